/*
 * Shows the map-background variant of the compass pager, with dot indicators, a per-page header
 * title and an interstitial ad on resume. initView fixes pageNum, builds the ViewpageMapAdapter,
 * draws the dots and preloads the ad, so it must run before onResume touches the adapter. The
 * string from SevenUtils.isload turns ads on with "1"; with "2" it can trim the pages, hides the
 * VIP button and makes the back key open BaiduAcitivity.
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
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.valsanor.MyBackDialog;

public class MoreLuopanMapActivity extends Activity {
	PagerAdapter adapter;
	Handler mHandler = new Handler();
	ImageButton mBtnBack;
	Button mBtnBecomeVip;
	LinearLayout ll;
	/**
	 * Defaults to one page per entry of MyDatas.myBgsMap; initView may lower it to 2 before the
	 * adapter and the indicator read it.
	 */
	int pageNum = MyDatas.myBgsMap.length;
	int adNum = 0;
	TextView mTvTitle;
	UnifiedInterstitialAD mUnifiedInterstitialAD;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_luopan_map);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (SevenUtils.isload(this).equalsIgnoreCase("1") && mUnifiedInterstitialAD!=null) {
			// adNum is read before the increment below, so with the first resume seeing 0 the ad
			// shows on the 3rd, 6th, 9th resume, and so on.
			if (adNum%3 == 2) {
				if (AnalyticsConfig.getChannel(this).equalsIgnoreCase("huawei")) {
					// On the checked channel an extra SevenUtils condition must also pass before
					// showing.
					if (SevenUtils.isBaiduAdShow(this)) {
						mUnifiedInterstitialAD.show(); /*显示广告*/
					}
				}else {
					mUnifiedInterstitialAD.show(); /*显示广告*/
				}
			}
		}
		adNum++;
		// Refreshes the pages whenever the activity returns; the adapter comes from initView,
		// which onCreate runs first.
		adapter.notifyDataSetChanged();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Both branches end in BaiduAcitivity: under isload "2" at once, otherwise only after OK is
	 * pressed in the back dialog.
	 */
	public void onBackPressed() {
		if (SevenUtils.isload(this).equalsIgnoreCase("2")) {
			startActivity(new Intent(this, BaiduAcitivity.class));
			finish();
		}else {
			final MyBackDialog mMyBackDialog = SevenUtils.showBack(MoreLuopanMapActivity.this);
			// Replaces the OK handler of the dialog that showBack returns, so confirming dismisses
			// it, opens BaiduAcitivity and closes this screen.
			mMyBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mMyBackDialog.dismiss();
					startActivity(new Intent(MoreLuopanMapActivity.this, BaiduAcitivity.class));
					finish();
				}
			});
		}
	};
	/**
	 * Rebuilds the dot row from scratch with one ImageView per page, highlighting the one at
	 * currPosition; with pageNum 2 and position 1 the row is plain, highlighted.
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
		ViewPager vd=(ViewPager) findViewById(R.id.vd);
		String source = AnalyticsConfig.getChannel(MoreLuopanMapActivity.this);
		// Under isload "2" on the checked channel only two pages are kept; this must precede the
		// adapter and initCircle, which both use pageNum.
		if (SevenUtils.isload(this).equalsIgnoreCase("2") && source.equalsIgnoreCase("huawei")) {
			pageNum = 2;
		}
		vd.setAdapter(adapter=new ViewpageMapAdapter(this,mHandler,pageNum));
		vd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				initCircle(MoreLuopanMapActivity.this,position);
				if (!SevenUtils.isload(MoreLuopanMapActivity.this).equalsIgnoreCase("2")) {
					// Positions 0 and 1 get the first title and later pages the second; under
					// isload "2" the title stays as laid out.
					if (position<=1) {
						mTvTitle.setText("免费");
					}else {
						mTvTitle.setText("会员专享");
					}
				}
			}
		});
		// Draws the dots for page 0, since onPageSelected is not called for the initial page.
		initCircle(MoreLuopanMapActivity.this,0);
		mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(MoreLuopanMapActivity.this,new UnifiedInterstitialADListener() {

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
				// Requests a fresh ad after one is closed, so a later onResume has one ready.
				mUnifiedInterstitialAD.loadAD();
			}

			@Override
			public void onADClicked() {
			}
		});/*获取广告*/
		// The ad object is always created above, but it is preloaded only when ads are enabled.
		if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
			if (mUnifiedInterstitialAD != null) {
				mUnifiedInterstitialAD.loadAD();/*加载广告*/
			}
		}
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the back key, this button only finishes or shows the plain dialog and
				// never opens BaiduAcitivity.
				if (SevenUtils.isload(MoreLuopanMapActivity.this).equalsIgnoreCase("2")) {
					finish();
				}else {
					SevenUtils.showBack(MoreLuopanMapActivity.this);
				}

			}
		});
		// The VIP button keeps its layout space but is hidden under isload "2".
		if (SevenUtils.isload(this).equalsIgnoreCase("2")) {
			mBtnBecomeVip.setVisibility(View.INVISIBLE);
		}
	}
}
