/*
 * Shows a swipeable pager of compass pages with a row of dot indicators, sets the header title by
 * page, and runs an interstitial ad on resume. initView wires things in order: it fixes pageNum,
 * builds the adapter with it, draws the dots, then creates and preloads the ad. onResume uses that
 * ad and refreshes the adapter, so initView must run first. Several branches hinge on the string
 * SevenUtils.isload returns: "1" enables ads, and "2" changes back handling, titles and the page
 * count.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.activity.MoreLuopanTypeActivity;
import com.sybelia.newcompass.dialog.ZhengDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class MoreLuopanActivity extends Activity {
	PagerAdapter adapter;
	Handler mHandler = new Handler();
	ImageButton mBtnBack;
	ImageButton mBtnZheng;
	ImageButton mBtnBg;
	ImageButton mBtnOtherLuopan;
	Button mBtnBecomeVip;
	LinearLayout ll;
	/**
	 * Defaults to one page per entry of MyDatas.myIcons; initView may lower it to 2 before the
	 * adapter and the indicator read it.
	 */
	int pageNum = MyDatas.myIcons.length;
	/**
	 * Counts onResume calls; it starts at 0 and only grows, and its remainder by 3 picks which
	 * resumes show the ad.
	 */
	int adNum = 0;
	TextView mTvTitle;
	UnifiedInterstitialAD mUnifiedInterstitialAD;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_luopan);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Ads run only when isload gives "1" and the ad object exists; the null check covers a
		// null return from showInerstitialByHome2.
		if (SevenUtils.isload(this).equalsIgnoreCase("1") && mUnifiedInterstitialAD!=null ) {
			// adNum is tested before the increment below, so the first resume (right after
			// onCreate) sees 0 and the ad shows on the 3rd, 6th, 9th resume, and so on.
			if (adNum%3 ==2) {
				// On the channel checked here an extra SevenUtils condition must also pass before
				// showing.
				if (AnalyticsConfig.getChannel(this).equalsIgnoreCase("huawei")) {
					if (SevenUtils.isBaiduAdShow(this)) {
						mUnifiedInterstitialAD.show(); /*显示广告*/
					}
				}else {
					mUnifiedInterstitialAD.show(); /*显示广告*/
				}
			}
		}
		adNum++;
		// Refreshes the pages each time the activity comes back, for example after BgActivity;
		// adapter is set in initView, which onCreate runs first.
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * With isload "2" the activity simply closes; otherwise the SevenUtils back dialog takes over.
	 */
	public void onBackPressed() {
		if (SevenUtils.isload(this).equalsIgnoreCase("2")) {
			finish();
		}else {
			SevenUtils.showBack(MoreLuopanActivity.this);
		}
	};
	/**
	 * Rebuilds the dot row from scratch with one wrap-content ImageView per page and the dot at
	 * currPosition highlighted; with pageNum 5 and position 2 the row is plain, plain,
	 * highlighted, plain, plain.
	 */
	public void initCircle(Context context,int currPosition) {
		 ll.removeAllViews();
		 for (int i = 0; i < pageNum; i++) {
		 	ImageView iv=new ImageView(context);
		 	ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(params);
			if (i==currPosition) {
				iv.setImageResource(R.drawable.pre_cricle);
			}else {
				iv.setImageResource(R.drawable.cricle);
			}
			ll.addView(iv);
		}
	}
	private LayoutInflater mInflater;
	private void initView() {
		ll= (LinearLayout) this.findViewById(R.id.main_indicator_ll);
		mBtnBecomeVip = (Button) findViewById(R.id.btnBecomeVip);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mBtnBack = (ImageButton) findViewById(R.id.btnBack);
		mBtnZheng = (ImageButton) findViewById(R.id.btnZheng);
		mBtnBg = (ImageButton) findViewById(R.id.btnBg);
		mBtnOtherLuopan = (ImageButton) findViewById(R.id.btnOtherLuopan);
		ViewPager vd=(ViewPager) findViewById(R.id.vd);
		String source = AnalyticsConfig.getChannel(MoreLuopanActivity.this);
		// Under isload "2" on the checked channel the pager is cut to two pages; this must come
		// before the adapter and initCircle, which both read pageNum.
		if (SevenUtils.isload(this).equalsIgnoreCase("2") && source.equalsIgnoreCase("huawei")) {
			pageNum = 2;
		}
		vd.setAdapter(adapter=new ViewpageAdapter(this,mHandler,pageNum));
		vd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				initCircle(MoreLuopanActivity.this,position);
				if (!SevenUtils.isload(MoreLuopanActivity.this).equalsIgnoreCase("2")) {
					// Positions 0 and 1 get the first title and every later page the second; under
					// isload "2" the title is never changed here.
					if (position<=1) {
						mTvTitle.setText("免费");
					}else {
						mTvTitle.setText("会员专享");
					}
				}
			}
		});
		// Draws the dots for page 0, since onPageSelected is not called for the initial page.
		initCircle(MoreLuopanActivity.this,0);	
		mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(MoreLuopanActivity.this,new UnifiedInterstitialADListener() {

			@Override
			public void onVideoCached() {
			}
			
			@Override
			public void onRenderSuccess() {
			}
			
			@Override
			public void onRenderFail() {
			}
			
			@Override
			public void onNoAD(AdError error) {
			}
			
			@Override
			public void onADLeftApplication() {
			}
			
			@Override
			public void onADReceive() {
				
			}
			
			@Override
			public void onADOpened() {
			}
			
			@Override
			public void onADExposure() {
			}
			
			@Override
			public void onADClosed() {
				// Requests a new ad once one is closed, so a later onResume has one to show.
				mUnifiedInterstitialAD.loadAD();
			}
			
			@Override
			public void onADClicked() {
			}
		});/*获取广告*/
		// The ad object is created whatever isload returns, but it is only preloaded when ads are
		// enabled.
		if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
			if (mUnifiedInterstitialAD != null) {
				mUnifiedInterstitialAD.loadAD();/*加载广告*/
			}
		}
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SevenUtils.isload(MoreLuopanActivity.this).equalsIgnoreCase("2")) {
					finish();
				}else {
					SevenUtils.showBack(MoreLuopanActivity.this);
				}
				
			}
		});
		mBtnZheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ZhengDialog(MoreLuopanActivity.this).show();
			}
		});
		mBtnBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1; onActivityResult checks only the result code, not this value.
				startActivityForResult(new Intent(MoreLuopanActivity.this, BgActivity.class), 1);
			}
		});
		mBtnOtherLuopan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreLuopanActivity.this, MoreLuopanTypeActivity.class));
			}
		});
		// The other-compass button keeps its place in the layout but is hidden on the checked
		// channel.
		if (source.equalsIgnoreCase("huawei")) {
			mBtnOtherLuopan.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK reply whose "result" extra equals "1" closes this screen too; any other
		// value keeps it open.
		if (resultCode == Activity.RESULT_OK) {
			String str= data.getExtras().getString("result");
			if (str.equalsIgnoreCase("1")) {
				finish();
			}
		}
	}
}
