/*
 * Lists the questions the user has paid for, or shows an empty-state image when there are none.
 * Loading runs in two steps: registerGust obtains a guest user, then payRecord fetches that user's
 * records into OnListListener2, which chooses between the list and the image and fills the
 * adapter. A static field caches one instance, so newInstance returns the same fragment until it
 * is destroyed. isRequesEnd keeps a second load from starting while one is pending.
 */
package com.sybelia.newcompass.question;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.net.QuestionHttpApi;
import com.valsanor.mylogin.Constant;
import com.valsanor.mylogin.data.api.UserHttpApi;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.utils.PhoneUtil;

import java.util.List;

public final class PayQuestionFragment extends Fragment {
	ListView listView;
	ImageView imgNoPay;

	/**
	 * Set by newInstance and by onCreate, including for instances the framework recreates, and
	 * cleared in onDestroy only when it still points at the destroyed instance.
	 */
	static PayQuestionFragment fragment;

	public static PayQuestionFragment newInstance() {
		if (fragment == null) {
			fragment = new PayQuestionFragment();
		} 
		return fragment;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = this;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_pay_question,
				container, false);
		listView = (ListView) fragmentView.findViewById(R.id.listView);
		imgNoPay = (ImageView) fragmentView.findViewById(R.id.imgNoPay);
		mQuestionPayAdapter = new QuestionPayAdapter(getActivity());
		listView.setAdapter(mQuestionPayAdapter);
		// Loads every time the view is created, so returning to this tab after its view was
		// destroyed fetches the records again.
		doLoadList2();
		return fragmentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	Handler mHandler = new Handler();
	QuestionPayAdapter mQuestionPayAdapter;
	List<QuestionContentBean> contentList;
	/**
	 * True while no request is pending; doLoadList2 sets it false after sending, and the callbacks
	 * set it back.
	 */
	boolean isRequesEnd = true;

	public void doLoadList2() {
		if (!isRequesEnd) {
			return;
		}
		UserHttpApi.registerGust(getActivity(), Constant.appKey,
				PhoneUtil.getUdid(getActivity()), new OnRequestListener() {
					public void onResponse(String url, final int state,
							final Object result, int reserved) {
						mHandler.post(new Runnable() {
							public void run() {
								// Reset before the activity check, so a response that arrives
								// after detach still frees the flag.
								isRequesEnd = true;
								if (getActivity() == null) {
									return;
								}
								if (state == 1
										&& (result != null)) {
									@SuppressWarnings("unchecked")
									MyApiResult status = ((MyApiResult<User>) result);
									// Only code 200 goes on to the records query with the guest's
									// user id; any other code ends without a message.
									if (status.getCode() == 200) {
										User userinfo = (User) status
												.getResult();
										QuestionHttpApi.payRecord(
												getActivity(),
												userinfo.getUserid(),
												new OnListListener2());
										// Stays false until OnListListener2 responds.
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
		isRequesEnd = false;
	}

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
								Log.i("test",(contentList == null ? 0 : contentList.size()) +"test");
								
								// A null or empty result hides the list and shows the no-records
								// image; one or more records does the reverse.
								if (contentList != null && contentList.size() > 0) {
									imgNoPay.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								} else {
									imgNoPay.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								}
								
								// The adapter gets the same result even when it is empty, so
								// earlier rows are replaced rather than kept.
								mQuestionPayAdapter.setList(contentList);
								mQuestionPayAdapter.notifyDataSetChanged();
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
					// Cleared on each outcome that reaches this point, success or failure.
					isRequesEnd = true;
				}
			});
		}
	}

	/**
	 * Clears the cached instance only if it is this one, so a newer instance stored by onCreate is
	 * kept.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (fragment == this) {
			fragment = null;
		}
	}

}
