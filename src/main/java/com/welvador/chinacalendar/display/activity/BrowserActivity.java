/*
 * Shows a web page in an in-app WebView with a title bar, a toolbar for navigation and a bottom
 * share sheet. onCreate sets the layout and then buildComponents binds the views, configures the
 * WebView and loads either the "url" intent extra or the default home site. The WebView callbacks
 * and each toolbar click call enableButton or set visibility directly, so back, forward, refresh
 * and stop follow the page's history and load progress. A share button picks a platform by its
 * tag, shares the current title and URL through ShareSDK, and the result arrives at mHandlerShare,
 * which shows a toast.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.hlwnl2.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class BrowserActivity extends Activity implements View.OnClickListener {
	final String TAG = "BrowserActivity";

	private WebView mWebView;
	private ProgressBar mProgressBar;

	private ImageView mBtnGoBack;
	private ImageView mBtnGoForward;
	private ImageView mBtnRefresh;
	private ImageView mBtnStop;
	private ImageView mBtnHome;
	private TextView mTvTitle;

	/**
	 * Default start page; buildComponents replaces it with the "url" extra when one is given, and
	 * the home button reloads whatever value it holds.
	 */
	private String mHomeSite = "http://m.wzdhz.com/";
	private Dialog mShareDialog;
	/**
	 * Set by the share sheet's key listener when a Menu key event arrives while the flag is clear;
	 * the next key event clears it and dismisses the sheet.
	 */
	private boolean mShownDialog;

	/**
	 * WebView.onPause found by reflection in buildComponents and called when Back is pressed.
	 */
	private Method mMethodPause;

	/**
	 * Sent on every request in place of the WebView's default user agent.
	 */
	private static final String USER_AGENT_PHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 8_0 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Mobile/13E238";

	private void buildComponents() {
		// Everything in this block runs only after the reflective lookup of onPause succeeds; if
		// it throws, control jumps to the catch blocks and none of the views below are bound.
		try {
			mMethodPause = WebView.class.getMethod("onPause");

			((ImageView) findViewById(R.id.browser_iv_back)).setOnClickListener(this);
			((ImageView) findViewById(R.id.browser_iv_share)).setOnClickListener(this);

			mTvTitle = (TextView) findViewById(R.id.browser_title);
			mBtnHome = (ImageView) findViewById(R.id.browser_btnhome);
			mBtnGoBack = (ImageView) findViewById(R.id.browser_btngoback);
			mBtnGoForward = (ImageView) findViewById(R.id.browser_btngoforward);
			mBtnRefresh = (ImageView) findViewById(R.id.browser_btnrefresh);
			mBtnStop = (ImageView) findViewById(R.id.browser_btnstop);

			mBtnHome.setOnClickListener(this);
			mBtnGoBack.setOnClickListener(this);
			mBtnGoForward.setOnClickListener(this);
			mBtnRefresh.setOnClickListener(this);
			mBtnStop.setOnClickListener(this);

			mProgressBar = (ProgressBar) findViewById(R.id.browser_progressbar);

			mWebView = (WebView) findViewById(R.id.browser_webview);
			// Settings and clients are installed before the first loadUrl, so the first page
			// already uses the custom user agent and keeps its links inside this WebView.
			initWebView();

			if (getIntent().getStringExtra("url") != null) {
				mHomeSite = getIntent().getStringExtra("url");
			}

			mWebView.loadUrl(mHomeSite);

			initShareDialog();
		} catch (SecurityException e) {
			mMethodPause = null;
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			mMethodPause = null;
			e.printStackTrace();
		}
	}

	private void enableButton() {
		mBtnGoBack.setEnabled(mWebView.canGoBack());
		mBtnGoForward.setEnabled(mWebView.canGoForward());

		// Refresh shows only when loading is complete (progress 100) and stop shows in every other
		// case; isShown reports refresh's state on screen, so stop always takes the opposite.
		mBtnRefresh.setVisibility(mWebView.getProgress() == 100 ? View.VISIBLE : View.GONE);
		mBtnStop.setVisibility(mBtnRefresh.isShown() ? View.GONE : View.VISIBLE);
	}

	private void initShareDialog() {
		// The sheet is built once and reused; later calls leave the existing dialog as it is.
		if (mShareDialog == null) {
			mShareDialog = new Dialog(this, R.style.BottomMenuStyle);
			View view = getLayoutInflater().inflate(R.layout.layout_share, null);

			((Button) view.findViewById(R.id.sharebtn_weixin_time)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_weixin_session)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_qq)).setOnClickListener(this);

			((Button) view.findViewById(R.id.sharebtn_qzone)).setOnClickListener(this);

			((Button) view.findViewById(R.id.sharebtn_sina)).setOnClickListener(this);
			((Button) view.findViewById(R.id.sharebtn_tqq)).setOnClickListener(this);

			((Button) view.findViewById(R.id.sharebtn_dismiss)).setOnClickListener(this);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			int widthPixels = dm.widthPixels;
			int heightPixels = dm.heightPixels;
			// The sheet's width is the shorter screen side, so it keeps a portrait width in
			// landscape; for example, 1920 by 1080 gives 1080.
			widthPixels = widthPixels > heightPixels ? heightPixels : widthPixels;

			mShareDialog.setContentView(view, new LinearLayout.LayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

			Window window = mShareDialog.getWindow();
			window.setWindowAnimations(R.style.BottomMenuAnimStyle);
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = 0;
			// Offsets the window by the full screen height, which places the sheet at the bottom
			// edge.
			params.y = heightPixels;
			mShareDialog.onWindowAttributesChanged(params);
			mShareDialog.setCanceledOnTouchOutside(true);

			view.setFocusableInTouchMode(true);
			// onKey fires for both key down and key up, so a Menu press sets the flag on down and
			// dismisses on up, while any other key, Back included, dismisses at once; returning
			// true consumes every key.
			view.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_MENU && !mShownDialog) {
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

	private void initWebView() {
		WebSettings webSettings = mWebView.getSettings();

		webSettings.setUserAgentString(USER_AGENT_PHONE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				enableButton();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				enableButton();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				// While loading, the progress bar shows the percentage and stop replaces refresh;
				// at 100 the bar hides and refresh returns.
				if (newProgress < 100) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);

					mBtnStop.setVisibility(View.VISIBLE);
					mBtnRefresh.setVisibility(View.GONE);
				} else {
					mProgressBar.setVisibility(View.GONE);

					mBtnStop.setVisibility(View.GONE);
					mBtnRefresh.setVisibility(View.VISIBLE);
				}
			}

			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				// A null title falls back to the app name.
				mTvTitle.setText(title == null ? getString(R.string.app_name) : title);
			};
		});

	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.browser_iv_back) {
			mWebView.stopLoading();

			finish();
		} else if (id == R.id.browser_iv_share) {
			mShareDialog.show();
		} else if (id == R.id.sharebtn_weixin_time || id == R.id.sharebtn_weixin_session || id == R.id.sharebtn_qq || id == R.id.sharebtn_qzone
				|| id == R.id.sharebtn_sina || id == R.id.sharebtn_tqq) {
			// Each share button's tag must parse as an integer index into the platform list in
			// shareByType; a value outside it makes shareByType return without sharing.
			shareByType(Integer.parseInt(v.getTag().toString()));
		} else if (id == R.id.sharebtn_dismiss) {
			mShareDialog.dismiss();
		} else if (id == R.id.browser_btnhome) {
			mWebView.stopLoading();
			// Stops the current load before going home so the two loads don't overlap.
			mWebView.loadUrl(mHomeSite);
			enableButton();
		} else if (id == R.id.browser_btngoforward) {
			mWebView.goForward();
			enableButton();
		} else if (id == R.id.browser_btngoback) {
			mWebView.goBack();
			enableButton();

			// Once the history is empty, the title is reset to the news heading rather than
			// waiting for the page's own title.
			if (!mWebView.canGoBack()) {
				mTvTitle.setText(getString(R.string.news_recommend));
			}
		} else if (id == R.id.browser_btnrefresh) {
			mWebView.reload();
			enableButton();
		} else if (id == R.id.browser_btnstop) {
			mWebView.stopLoading();
			enableButton();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);

        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clears the fullscreen and no-limits flags so the status bar shows and the content is
        // laid out below it.
        params.flags &= ~ WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		buildComponents();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// Back pauses the WebView through the reflected method and finishes; if the call
				// throws, the event falls through to the default handling below.
				mMethodPause.invoke(mWebView);
				finish();
				return true;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Hides the WebView's built-in zoom controls by replacing its private zoom controller.
	 *
	 * @param webView
	 */
	public void setZoomControlGone(View webView) {
		// A SecurityException is swallowed silently, and NoSuchFieldException is raised when
		// WebView has no field of that name; either way the zoom controls are left as they are.
		try {
			Field field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
			zoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(webView, zoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			// Ignore
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created as a field, so it is bound to the thread that builds the activity and the toasts run
	 * there whatever thread the share callbacks use.
	 */
	private Handler mHandlerShare = new Handler() {
		/*
		 * (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			int toastId = 0;
			// 0 means success, 1 cancel and 2 failure, matching the listener in shareByType; any
			// other value leaves toastId at 0 and no toast is shown.
			switch (msg.what) {
			case 0:
				toastId = R.string.str_sharefrom_result_success;
				break;
			case 1:
				toastId = R.string.str_sharefrom_result_cancel;
				break;
			case 2:
				toastId = R.string.str_sharefrom_result_failure;
				break;
			default:
				break;
			}

			if (toastId > 0) {
				ToastHelper.showToast(BrowserActivity.this, toastId, Toast.LENGTH_SHORT);
			}
		}
	};

	/**
	 * Shares the page's title and URL to the platform of the button's tag, as ShareActivity does
	 * for the same tags, and reports the outcome to mHandlerShare.
	 */
	private void shareByType(int type) {
		// The sheet is dismissed before the range check, so it closes even when the type is out of
		// range.
		mShareDialog.dismiss();
		// The order here defines the tag values: 0 is moments, 1 is chat session, 2 is QQ, 3 is
		// QZone, 4 is Sina Weibo and 5 is Tencent Weibo.
		String[] platforms = { WechatMoments.NAME, Wechat.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME, TencentWeibo.NAME };
		if (type < 0 || type >= platforms.length) {
			return;
		}
		String title = mTvTitle.getText().toString();
		String url = mWebView.getUrl();
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.setTitle(title);
		// The body text joins the title and URL with a space, so the link still appears on
		// platforms that show only text.
		shareParams.setText(title + " " + url);
		shareParams.setTitleUrl(url);
		shareParams.setUrl(url);
		shareParams.setSite(getString(R.string.app_name));
		shareParams.setShareType(Platform.SHARE_WEBPAGE);
		Platform platform = ShareSDK.getPlatform(platforms[type]);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				mHandlerShare.sendEmptyMessage(2);
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				mHandlerShare.sendEmptyMessage(0);
			}

			@Override
			public void onCancel(Platform platform, int action) {
				mHandlerShare.sendEmptyMessage(1);
			}
		});
		platform.share(shareParams);
	}

}
