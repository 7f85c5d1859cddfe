/*
 * Shows the text and image handed over in the launching intent ("share_content" and
 * "share_picpath") in an editable field and a preview, with a banner ad below, and lets the user
 * send them to one of six social platforms. The top-bar share icon opens a bottom menu dialog that
 * buildMenuDialog builds once. Each platform button's view tag is parsed into an integer code for
 * shareByType, which builds ShareSDK parameters for that platform and starts the share. ShareSDK
 * reports the outcome to shareActionListener, which posts a code (0 success, 1 cancel, 2 failure)
 * to mHandlerShare, and the handler shows the matching toast.
 */
package com.welvador.chinacalendar.display.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.umeng.analytics.MobclickAgent;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.hlwnl.R;

import java.util.HashMap;

import org.json.JSONObject;

/** 
 * 分享
 */

public class ShareActivity extends Activity implements OnClickListener {
	/**
	 * Used both as the log tag and as the page name given to MobclickAgent in onPause and
	 * onResume.
	 */
	final String TAG = "ShareActivity";
	private EditText mEdtContent;
	private ImageView mImgScan;

	private Dialog mShareDialog;
	/**
	 * Toggled only by the dialog's key listener; a MENU key press while false sets it instead of
	 * dismissing.
	 */
	private boolean mShownDialog;

	/**
	 * Must run after setContentView, because every lookup here uses findViewById. The dialog is
	 * built first so mShareDialog is never null when the share icon is clicked.
	 */
	private void buildComponents() {
		buildMenuDialog();
		((TextView) findViewById(R.id.topbar_common_title)).setText(R.string.menu_share);

		findViewById(R.id.topbar_common_back).setOnClickListener(this);
		ImageView imgshare = (ImageView) findViewById(R.id.topbar_common_share);
		imgshare.setVisibility(View.VISIBLE);
		imgshare.setOnClickListener(this);
		mEdtContent = (EditText) findViewById(R.id.share_edt_content);
		mImgScan = (ImageView) findViewById(R.id.share_iv_pic);

		// The field only displays the text; shareByType reads the intent extra again, so edits
		// made here are not part of what is shared.
		mEdtContent.setText(getIntent().getStringExtra("share_content"));
		Bitmap bm = CommonUtil.tryGetBitmap(getIntent().getStringExtra("share_picpath"), 460, 640);
		mImgScan.setImageBitmap(bm);
	}

	private void buildMenuDialog() {
		// The null check makes repeat calls reuse the existing dialog, so listeners are attached
		// only once.
		if (null == mShareDialog) {
			mShareDialog = new Dialog(this, R.style.BottomMenuStyle);

			View view = getLayoutInflater().inflate(R.layout.layout_share, null);
			((Button) view.findViewById(R.id.sharebtn_weixin_time)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_weixin_session)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_qq)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_qzone)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_sina)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_tqq)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_dismiss)).setOnClickListener(this);

			final DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			final int width = dm.widthPixels;

			// The menu width is the shorter screen side. For example, a 1920x1080 landscape screen
			// gives w = 1080, so the menu is no wider than it would be in portrait.
			int h = dm.heightPixels;
			int w = width;
			if (w > h)
				w = h;

			mShareDialog.setContentView(view, new android.widget.LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));

			final Window window = mShareDialog.getWindow();
			window.setWindowAnimations(R.style.BottomMenuAnimStyle);
			final WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			// Offsets the dialog window by the full screen height so it opens at the bottom;
			// onWindowAttributesChanged applies the changed attributes.
			wl.y = dm.heightPixels;
			mShareDialog.onWindowAttributesChanged(wl);

			mShareDialog.setCanceledOnTouchOutside(true);
			view.setFocusableInTouchMode(true);
			// The first MENU key while mShownDialog is false only sets the flag; any other key, or
			// the next MENU, clears it and dismisses. Returning true consumes every key, so the
			// dialog handles back itself.
			view.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_MENU && mShownDialog == false) {
						mShownDialog = true;
					} else {
						mShownDialog = false;
						mShareDialog.dismiss();
					}
					return true;
				}
			});
		}
	}

	/**
	 * Never shows UI directly; each outcome becomes a message code for mHandlerShare, which does
	 * the toast.
	 */
	private PlatformActionListener shareActionListener = new PlatformActionListener() {
		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			DebugLog.e(TAG, "onError:" + throwable);
			mHandlerShare.sendEmptyMessage(2);
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			DebugLog.e(TAG, "onComplete");
			mHandlerShare.sendEmptyMessage(0);
		}

		@Override
		public void onCancel(Platform platform, int action) {
			DebugLog.e(TAG, "onCancel");
			mHandlerShare.sendEmptyMessage(1);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandlerShare = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ToastHelper.showToast(ShareActivity.this, R.string.str_sharefrom_result_success, Toast.LENGTH_SHORT);
				break;
			case 1:
				ToastHelper.showToast(ShareActivity.this, R.string.str_sharefrom_result_cancel, Toast.LENGTH_SHORT);
				break;
			case 2:
				ToastHelper.showToast(ShareActivity.this, R.string.str_sharefrom_result_failure, Toast.LENGTH_SHORT);
				break;
			}
		}
	};

	/**
	 * 0、微信朋友圈;1、微信好友；2、QQ好友；3、QQ空间；4、新浪微博；5、腾讯微博
	 * */
	private void shareByType(int shareType) {
		mShareDialog.dismiss();

		String shareTitle = getString(R.string.app_name);
		String shareAddress = getString(R.string.app_sharelink);
		String shareContent = "";
		String shareImgPath = "";
		// If reading the extras throws, both values keep their empty-string defaults.
		try {
			shareContent = getIntent().getStringExtra("share_content");

			Intent inIntent = getIntent();
			shareImgPath = inIntent.getStringExtra("share_picpath");
		} catch (Exception e) {
		}

		String platformName = "";
		Platform.ShareParams shareParams = null;
		switch (shareType) {
		case 0:
			// Both WeChat cases copy the text to the clipboard before sharing.
			CommonUtil.clipboardCopy(this, shareContent);

			platformName = WechatMoments.NAME;
			// Moments reuses Wechat.ShareParams and puts the content, not the app name, in the
			// title.
			Wechat.ShareParams wcmoments = new Wechat.ShareParams();
			wcmoments.setTitle(shareContent);
			wcmoments.setText(shareContent);
			wcmoments.setImagePath(shareImgPath);
			wcmoments.shareType = Platform.SHARE_IMAGE;
			shareParams = wcmoments;
			break;
		case 1:
			CommonUtil.clipboardCopy(this, shareContent);

			platformName = Wechat.NAME;
			Wechat.ShareParams wc = new Wechat.ShareParams();
			wc.setTitle(shareTitle);
			wc.setText(shareContent);
			wc.setImagePath(shareImgPath);
			wc.shareType = Platform.SHARE_IMAGE;
			shareParams = wc;
			break;
		case 2:
			platformName = QQ.NAME;
			QQ.ShareParams qq_sharequestion = new QQ.ShareParams();
			qq_sharequestion.setTitle(shareTitle);
			qq_sharequestion.setText(shareContent);
			qq_sharequestion.setTitleUrl(shareAddress);
			qq_sharequestion.setSite(getString(R.string.app_name));
			qq_sharequestion.setImagePath(shareImgPath);
			qq_sharequestion.setShareType(Platform.SHARE_IMAGE);
			shareParams = qq_sharequestion;
			break;
		case 3:
			platformName = QZone.NAME;
			QZone.ShareParams qz_share = new QZone.ShareParams();

			qz_share.setTitle(shareTitle);
			qz_share.setTitleUrl(shareAddress);

			qz_share.setImagePath(shareImgPath);

			qz_share.setText(shareContent);
			qz_share.setShareType(Platform.SHARE_IMAGE);
			shareParams = qz_share;
			break;
		case 4:
			platformName = SinaWeibo.NAME;
			SinaWeibo.ShareParams sina_share = new SinaWeibo.ShareParams();
			sina_share.setTitle(shareTitle);
			// The link is appended after a space. For example, content "Hi" becomes "Hi " followed
			// by the app_sharelink string.
			sina_share.setText(shareContent + " " + shareAddress);
			sina_share.setImagePath(shareImgPath);
			sina_share.setShareType(Platform.SHARE_IMAGE);
			shareParams = sina_share;
			break;
		case 5:
			// This platform shares inside its own try block, so an exception here is only logged
			// and no failure toast is shown.
			try {
				platformName = TencentWeibo.NAME;
				TencentWeibo.ShareParams tencent_share = new TencentWeibo.ShareParams();
				tencent_share.setTitle(shareTitle);
				tencent_share.setText(shareContent + " " + shareAddress);
				tencent_share.setTitleUrl(shareAddress); // 标题的超链接
				tencent_share.setSite(getString(R.string.app_name));
				tencent_share.setImagePath(shareImgPath);
				tencent_share.setShareType(Platform.SHARE_IMAGE);
				shareParams = tencent_share;
				Platform tencentPlatform = ShareSDK.getPlatform(platformName);
				tencentPlatform.setPlatformActionListener(shareActionListener);
				tencentPlatform.share(shareParams);
			} catch (Exception e) {
				DebugLog.e(TAG, "腾讯微博分享失败:" + e.toString());
			}
			// Returns early so the common share call below does not run a second time for this
			// platform.
			return;
		default:
			return;
		}

		// Common path for codes 0 to 4, each of which has set platformName and shareParams.
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(shareActionListener);
		platform.share(shareParams);
	}

	/**
	 * The ad container is shown when an ad switches in and hidden when loading fails, so a failed
	 * ad leaves no empty space.
	 */
	private void showBannerAd() {
		final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.layout_ad_contain);
		AdSettings.setKey(new String[] { "baidu", "chinaCalendar" });

		AdView baiduView = new AdView(this, getString(R.string.baidu_bannerid));
		baiduView.setListener(new AdViewListener() {
			@Override
			public void onAdSwitch() {
				adLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdShow(JSONObject info) {
			}

			@Override
			public void onAdReady(AdView adView) {
			}

			@Override
			public void onAdFailed(String reason) {
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			}

			@Override
			public void onAdClick(JSONObject info) {
			}
		});
		// The ad fills the container and is aligned to its bottom edge.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adLayout.addView(baiduView, rlp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// The layout must be set before buildComponents looks up views, and the ad is added after
		// the views exist.
		buildComponents();
		showBannerAd();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_common_back:// 返回
			ShareActivity.this.finish();
			break;
		case R.id.topbar_common_share:// 分享
			mShareDialog.show();
			break;
		case R.id.sharebtn_weixin_time:
		case R.id.sharebtn_weixin_session:
		case R.id.sharebtn_qq:
		case R.id.sharebtn_qzone:
		case R.id.sharebtn_sina:
		case R.id.sharebtn_tqq:
			// Requires each platform button's tag to be a numeric string matching a shareByType
			// code; a non-numeric tag makes parseInt throw.
			shareByType(Integer.parseInt(v.getTag().toString()));
			break;
		case R.id.sharebtn_dismiss:
			mShareDialog.dismiss();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart and onResume below, so the analytics page timing covers only the
		// time this screen is in the foreground.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
