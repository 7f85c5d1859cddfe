/*
 * Lists the signed-in user's saved orientation records in a paged, pull-to-refresh list and
 * returns the chosen record's direction to the caller as an activity result. doLoadList asks
 * OrientationApi for one page, given by pageNum and pageSize. OnListListener applies the reply on
 * the main thread: page 1 replaces the list and later pages append to it. isRequesEnd allows only
 * one request at a time. Each row formats its direction with FengshuiUtils, returns it through the
 * info button, and can delete its record on the server, which removes the row when the deletion
 * succeeds.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.encore.libs.http.OnRequestListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.bean.OrientationBean;
import com.sybelia.newcompass.dialog.LoadingDailog;
import com.sybelia.newcompass.net.OrientationApi;
import com.sybelia.newcompass.utils.FengshuiUtils;
import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;
import com.valsanor.Header;
import com.valsanor.gdt.YYUtils;
import com.valsanor.list.XListView;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZuoxiangActivity extends Activity{

	Header mHeader;

	XListView mXListView;
	ImageView imgNoData;
	LinearLayout mAdView;
	ListAdapter mListAdapter;
	private RewardVideoAD rewardVideoAD;
	private boolean videoCached;
	private boolean videoIsNewLoad = false;

	private TipLoadDialog tipLoadDialog;
	/**
	 * Ten rows per request; pageNum counts from 1, returns to 1 on refresh and goes up by one on
	 * each load more.
	 */
	private int pageSize=10;
	private int pageNum=1;
	/**
	 * True while no list request is outstanding; doLoadList sets it false and each reply sets it
	 * back to true.
	 */
	boolean isRequesEnd = true;
	Handler mHandler = new Handler();
	 /**
	  * The backing list handed to the adapter by setList: page 1 replaces this reference and later
	  * pages append to it in place.
	  */
	 List<OrientationBean> orientationBeans = new ArrayList<OrientationBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zuoxiang);
		mHeader = (Header) findViewById(R.id.header);
		mHeader.mTvTitle.setText("坐向记录");
		mXListView = (XListView) findViewById(R.id.list);
		imgNoData = (ImageView) findViewById(R.id.imgNoData);
		mAdView = (LinearLayout) findViewById(R.id.adView);
		mListAdapter = new ListAdapter(this);
		mXListView.setAdapter(mListAdapter);
		mXListView.setHeaderDividersEnabled(false);
		mXListView.setXListViewListener(mIXListViewListener);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		
		rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
			@Override
			public void onVideoCached() {
				videoCached = true;
				if(videoIsNewLoad){
					rewardVideoAD.loadAD();	
				}
			}
				
			@Override
			public void onReward(Map<String, Object> map) {
				
			}
			
			@Override
			public void onADShow() {
				
			}
			
			@Override
			public void onADLoad() {
				
			}
			
			@Override
			public void onADExpose() {
				videoIsNewLoad = false;
				
			}
			
			@Override
			public void onADClose() {
			
			}
			
			@Override
			public void onADClick() {
				
			}
			
			@Override
			public void onVideoComplete() {
				
			}
			
			@Override
			public void onError(AdError adError) {
				videoCached =false;
			}
		});
		// When SevenUtils.isload returns "1", a video is preloaded with videoIsNewLoad false.
		if(SevenUtils.isload(this).equalsIgnoreCase("1")){
			videoIsNewLoad = false;
		  rewardVideoAD.loadAD();	
		}
		
		tipLoadDialog = new LoadingDailog(this);
		// The first page loads at creation; because pageNum is 1, the loading dialog is shown.
		doLoadList();
		 
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position 含列表头，故减一
				OrientationBean orientationBean = orientationBeans.get(position-1);
				// The launching Intent is reused as the result, with the record's direction stored
				// as a Float under LuoPanInfoActivity.ACTION_TYPE.
				Intent data = getIntent();
				data.putExtra(LuoPanInfoActivity.ACTION_TYPE,Float.valueOf(orientationBean.getDirection()));
				setResult(RESULT_OK,data);
			     finish();
			}
		});
		SevenUtils.showPicXiaohua(this, mAdView);
	}

	public XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// A refresh is ignored while a request is in flight. Otherwise onStopLoad is scheduled
			// 2000 ms later to close the header even if the reply is slow, and the list restarts
			// at page 1.
			if(isRequesEnd){
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						onStopLoad();
					}
				}, 2000);
				pageNum=1;
				doLoadList();
			}

		}

		@Override
		public void onLoadMore() {
			if(isRequesEnd){
				// pageNum goes up before the request, so the reply handler sees the page it asked
				// for, for example 2 on the first load more.
				pageNum++;
				doLoadList();
			}
		}
	};

	/**
	 * Closes both the refresh and load-more indicators and updates the refresh-time label.
	 */
	private void onStopLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");

	}
	
	/**
	 * Shows whatever list setList last gave it; getCount returns 0 until then, so the list is
	 * empty before the first reply.
	 */
	public class ListAdapter extends BaseAdapter {
		 public ImageLoader imageLoader;
			{
			imageLoader=ImageLoader.getInstance();
			
			}
	DisplayImageOptions options;
		public ListAdapter(Activity context) {
			this.context = context;
		}

		private Context context;
		private List<OrientationBean> list;

		/**
		 * Keeps the caller's list itself, so appends to orientationBeans show up after
		 * notifyDataSetChanged without calling setList again.
		 */
		public void setList(List<OrientationBean> list) {
			this.list = list;
			options = new DisplayImageOptions.Builder()
		   .cacheInMemory(true)
		   .cacheOnDisc(true)
		   .considerExifParams(true)
		   .showImageOnFail(R.drawable.img_notgraph)
		   .showImageOnLoading(R.drawable.img_notgraph)
		   .bitmapConfig(Bitmap.Config.RGB_565)
		   .build();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Recycled rows reuse the holder kept in the view tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_zuoxiang, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.setData(position);
			return convertView;
		}

		public class ViewHolder {
			TextView tvFangxiang,tvZuoxiang,tvTime;
			Button btnInfo;
			Button btnDelete;
			public ViewHolder(View view) {
				tvFangxiang = (TextView) view.findViewById(R.id.tvFangxiang);
				tvZuoxiang = (TextView) view.findViewById(R.id.tvZuoxiang);
				tvTime = (TextView) view.findViewById(R.id.tvTime);
				btnInfo = (Button) view.findViewById(R.id.btnInfo);
				btnDelete = (Button) view.findViewById(R.id.btnDelete);
			}

			public void setData(final int position) {

				// position is captured when the row is bound; the delete callback removes the
				// entry at that index.
				final OrientationBean orientationBean = list.get(position);
				final Float direction = Float.valueOf(orientationBean.getDirection());
				tvFangxiang.setText(FengshuiUtils.getFangxiang(context,direction));
				tvZuoxiang.setText(FengshuiUtils.getZuoxiang(context,direction));
				tvTime.setText("时间:"+orientationBean.getCreateTime());
				btnInfo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Returns the same result as tapping the row: the direction under
						// LuoPanInfoActivity.ACTION_TYPE, then the activity finishes.
						Intent data = getIntent();
						data.putExtra(LuoPanInfoActivity.ACTION_TYPE,direction);
						setResult(RESULT_OK,data);
						finish();
					}
				});
				btnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id is sent as a string, and the reply is posted through mHandler so
						// the list and toasts are touched on the main thread.
						OrientationApi.deleteOrientaion(ZuoxiangActivity.this, orientationBean.getId() + "", new OnRequestListener() {
							@Override
							public void onResponse(String tag, final int state, final Object result, int extra) {
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										// Only state 1 with a result of code 200 removes the row
										// and refreshes the adapter; any other code shows the
										// server message, and other states show the timeout toast.
										if (state == 1 && result != null) {
											MyApiResult myapiResult = (MyApiResult) result;
											if (myapiResult != null) {
												if (myapiResult.getCode() == 200 ) {
													list.remove(position);
													mListAdapter.notifyDataSetChanged();
													Toast.makeText(ZuoxiangActivity.this, myapiResult.getMessage(), Toast.LENGTH_LONG).show();
												} else {
													Toast.makeText(ZuoxiangActivity.this, myapiResult.getMessage(), Toast.LENGTH_LONG).show();
												}
											}
										} else if (state == 2) {
											Toast.makeText(ZuoxiangActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
										}else {
											Toast.makeText(ZuoxiangActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
										}
										// Whatever the outcome, the dialog closes and isRequesEnd
										// resets, the same as the list reply.
										tipLoadDialog.dismiss();
										isRequesEnd =true;
										mXListView.stopRefresh();
									}
								});
							}
						});
					}
				});
			}
		}

	}
	/**
	 * Handles replies to getOrientaion; its run step works on the shared orientationBeans and
	 * pageNum fields.
	 */
	public class OnListListener implements OnRequestListener {

		public OnListListener() {
		}

		@Override
		public void onResponse(String tag, final int state, final Object result, int extra) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (state == 1 && result != null) {
						MyApiResult myapiResult = (MyApiResult) result;

						if (myapiResult != null) {

							if (myapiResult.getCode() == 200) {

								List<OrientationBean> list = (List<OrientationBean>)myapiResult.getResult();
								// An empty page ends paging: load more is turned off. For example,
								// if page 3 comes back empty, the first two pages stay on screen.
								if (list != null && list.size() > 0) {
									if (pageNum == 1) {
										// Page 1 replaces the whole list, so a refresh drops rows
										// appended from earlier pages.
										orientationBeans = list;
									} else {
										for (int i = 0; i < list.size(); i++) {
											orientationBeans.add(list.get(i));
										}
									}
									mListAdapter.setList(orientationBeans);
									mListAdapter.notifyDataSetChanged();
									imgNoData.setVisibility(View.INVISIBLE);
								} else {
									mXListView.stopLoadMore();
									mXListView.setPullLoadEnable(false);
								}

							} else {
								Toast.makeText(ZuoxiangActivity.this, myapiResult.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					} else if (state == 2) {
						Toast.makeText(ZuoxiangActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
					}else {
						Toast.makeText(ZuoxiangActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
					}
					// Runs for every outcome: the dialog closes, the next request is allowed, and
					// both indicators stop.
					tipLoadDialog.dismiss();
					isRequesEnd =true;
					mXListView.stopRefresh();
					mXListView.stopLoadMore();
				}
			});

		}

	}

	/**
	 * Returns at once while a request is outstanding. Without a signed-in user it does nothing and
	 * isRequesEnd stays true. The loading dialog appears only for page 1, and isRequesEnd is set
	 * false after the request is sent.
	 */
	public void doLoadList() {
		if (!isRequesEnd) {
			return;
		}
		User user = UserUtil.getInstance().getUser(this);
		if (user != null) {
			if (pageNum == 1) {
				tipLoadDialog.setShadowTheme().setMsgAndType("加载数据中...", TipLoadDialog.ICON_TYPE_LOADING).show();
			}
			OrientationApi.getOrientaion(this,user.getUserid(),pageNum+"",pageSize+"", SevenUtils.TYPE_AD,new OnListListener());
			isRequesEnd=false;
		}
	}

}
