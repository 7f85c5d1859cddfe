/*
 * Shows question categories in one list and the questions of the selected category in a second
 * list, loading both from the server. onCreateView fetches the categories. When they arrive,
 * OnListListener stores them in list and loads the questions for index postion, and tapping a
 * category repeats that load for the new index. Each question load first registers a guest user
 * and saves it locally, then queries the category with that user's id, while isRequesEnd acts as a
 * busy flag that makes overlapping loads return early. A receiver for the "WeixinPay" action tells
 * the content adapter about a payment and is held only between onCreateView and onDestroyView.
 */
package com.sybelia.newcompass.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.dialog.LoadingDailog;
import com.sybelia.newcompass.net.QuestionHttpApi;
import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;
import com.valsanor.mylogin.Constant;
import com.valsanor.mylogin.data.api.UserHttpApi;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.utils.PhoneUtil;

import java.util.List;

public final class AllQuestionFragment extends Fragment {

	public static AllQuestionFragment newInstance() {
		AllQuestionFragment fragment = new AllQuestionFragment();
		return fragment;
	}

	ListView mListViewTitle;
	ListView mListViewContent;
	QuestionTitleAdapter mQuestionTitleAdapter;
	QuestionContentAdapter mQuestionContentAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_all_question,
				container, false);
		mListViewTitle = (ListView) fragmentView
				.findViewById(R.id.listview_title);
		mListViewContent = (ListView) fragmentView
				.findViewById(R.id.listview_content);

		mQuestionTitleAdapter = new QuestionTitleAdapter(getActivity());
		mQuestionContentAdapter = new QuestionContentAdapter(getActivity());
		mListViewTitle.setAdapter(mQuestionTitleAdapter);
		mListViewContent.setAdapter(mQuestionContentAdapter);

		tipLoadDialog = new LoadingDailog(getActivity());

		// Stores the tapped index before loading so doLoadList2 reads the new category; the title
		// adapter highlights it through selectedPosition.
		mListViewTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				postion = position;
				mQuestionTitleAdapter.selectedPosition = position;
				mQuestionTitleAdapter.notifyDataSetChanged();
				doLoadList2();
				mListViewTitle.setSelector(R.drawable.list_btn);

			}
		});
		// Registered on the activity, so it must be unregistered in onDestroyView; each
		// onCreateView creates and registers a new receiver.
		mWeixingReceiver = new WeixingReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("WeixinPay");
		getActivity().registerReceiver(mWeixingReceiver, mFilter);

		doLoadList();
		return fragmentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Index into list of the category whose questions are shown; it starts at 0, so the first
	 * category loads automatically once the categories arrive.
	 */
	int postion = 0;
	Handler mHandler = new Handler();
	List<QuestionTitleBean> list;
	List<QuestionContentBean> contentList;
	/**
	 * True when no question request is pending; doLoadList and doLoadList2 both return early while
	 * it is false.
	 */
	boolean isRequesEnd = true;
	private TipLoadDialog tipLoadDialog;
	WeixingReceiver mWeixingReceiver;

	/**
	 * 获取分类
	 */
	public void doLoadList() {
		if (!isRequesEnd) {
			return;
		}
		QuestionHttpApi.queryValidClassify(getActivity(),
				new OnListListener());
	}

	/**
	 * 获取分类中的问题
	 */
	public void doLoadList2() {
		// Returns before any network call when a request is pending, the categories have not
		// loaded, or postion is out of range, for example postion 3 with only 3 categories.
		if (!isRequesEnd || list == null || postion >= list.size()) {
			return;
		}
		// Captured as final so the asynchronous callback uses the category chosen at call time,
		// even if postion changes before the response.
		final QuestionTitleBean titleBean = list.get(postion);
		UserHttpApi.registerGust(getActivity(), Constant.appKey,
				PhoneUtil.getUdid(getActivity()), new OnRequestListener() {
					public void onResponse(String url, final int state,
							final Object result, int reserved) {
						// Posted to mHandler so the view, toast and flag updates run on the looper
						// that created the fragment.
						mHandler.post(new Runnable() {
							public void run() {
								// The flag is reset before the activity check, so a response
								// arriving after detach still clears it.
								tipLoadDialog.dismiss();
								isRequesEnd = true;
								if (getActivity() == null) {
									return;
								}
								// Only state 1 with code 200 continues. State 2 shows the timeout
								// message and any other state the failure message, while state 1
								// with another code ends without a message.
								if (state == 1
										&& (result != null)) {
									@SuppressWarnings("unchecked")
									MyApiResult status = ((MyApiResult<User>) result);
									if (status.getCode() == 200) {
										User userinfo = (User) status
												.getResult();
										// The guest user is saved locally before the question
										// query, which then runs with its user id and the category
										// id converted to a string.
										com.valsanor.mylogin.data.bean.UserInfo saved = new com.valsanor.mylogin.data.bean.UserInfo();
										saved.setUser(userinfo);
										com.valsanor.mylogin.utils.UserUtil.getInstance().saveUserInfo(saved, getActivity());
										QuestionHttpApi.queryAll(
												getActivity(),
												userinfo.getUserid(), ""
														+ titleBean.getId(),
												new OnListListener2());
										// Marks the follow-up query as pending; OnListListener2
										// clears the flag when it responds.
										isRequesEnd = false;
									}
								} else if (state == 2) {
									Toast.makeText(getActivity(),
											R.string.time_out, Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(getActivity(),
											R.string.request_fail, Toast.LENGTH_SHORT)
											.show();
								}
							}
						});
					}
				});
		// Set as soon as the guest request is sent, so a second tap is ignored until the response
		// callback resets the flag.
		isRequesEnd = false;
	}

	/**
	 * Handles the category response; on success it replaces list and immediately loads questions
	 * for the current postion.
	 */
	public class OnListListener implements OnRequestListener {

		public OnListListener() {

		}

		@Override
		public void onResponse(String url, final int state, final Object result,
				int reserved) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null) {
						return;
					}
					if (state == 1 && (result != null)) {
						@SuppressWarnings("unchecked")
						MyApiResult<List<QuestionTitleBean>> status = ((MyApiResult<List<QuestionTitleBean>>) result);
						if (status != null) {
							if (status.getCode() == 200) {
								list = (List<QuestionTitleBean>) status
										.getResult();
								mQuestionTitleAdapter.setList(list);
								mQuestionTitleAdapter.notifyDataSetChanged();
								doLoadList2();
							} else {
								Toast.makeText(getActivity(),
										status.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
						}
					} else if (state == 2) {
						Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		}
	}

	/**
	 * Handles the question response and replaces the content list on success; on every outcome
	 * past the activity check, it dismisses the loading dialog and clears the busy flag.
	 */
	public class OnListListener2 implements OnRequestListener {

		public OnListListener2() {

		}

		@Override
		public void onResponse(String url, final int state, final Object result,
				int reserved) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null) {
						return;
					}
					if (state == 1 && (result != null)) {
						@SuppressWarnings("unchecked")
						MyApiResult<List<QuestionContentBean>> status = ((MyApiResult<List<QuestionContentBean>>) result);
						if (status != null) {
							if (status.getCode() == 200) {
								contentList = (List<QuestionContentBean>) status
										.getResult();
								mQuestionContentAdapter.setList(contentList);
								mQuestionContentAdapter.notifyDataSetChanged();
							} else {
								Toast.makeText(getActivity(),
										status.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
						}
					} else if (state == 2) {
						Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG)
								.show();
					}
					tipLoadDialog.dismiss();
					isRequesEnd = true;
				}
			});
		}
	}

	/**
	 * Forwards any "WeixinPay" broadcast to the content adapter without reading the intent's
	 * extras.
	 */
	private class WeixingReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			mQuestionContentAdapter.weixingPaySussess();
		}

	}

	/**
	 * Pairs with the registration in onCreateView, so each created view registers and releases
	 * exactly one receiver.
	 */
	@Override
	public void onDestroyView() {
		// 注销在onCreateView()中注册的广播
		super.onDestroyView();
		if (mWeixingReceiver != null) {
			getActivity().unregisterReceiver(mWeixingReceiver);
		}
	}

}
