/*
 * Shows a web page in a WebView whose title drives the header, and lets the page call native code
 * through a bridge registered as "android". When the page calls showAd, the activity either runs
 * the page's finishAd() at once or offers a dialog whose video choice plays a reward video ad; the
 * ad listener then runs finishAd() on completion, close or failure. The shared flags videoCached
 * and videoIsNewLoad decide whether a click shows a preloaded ad or starts a load that plays once
 * cached. A full-screen camera preview stays hidden until the page calls showCamera.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.Header;
import com.valsanor.gdt.YYUtils;
import com.valsanor.mylogin.data.shared.SPHelper;
import com.valsanor.tfboysplaycamera.camera.preview.CameraSurfaceView;
import com.valsanor.tfboysplaycamera.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BaguajinActivity extends Activity {

    WebView mWebView;
    Header mHeader;
    CameraSurfaceView surfaceView;

    public static String URL_TYPE = "URL_TYPE";
    public static String ACTION_TYPE = "LuoPanInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luopan_info);
        mWebView = (WebView) findViewById(R.id.myWebView);
        mHeader = (Header) findViewById(R.id.header);
        surfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);

        mHeader.mTvTitle.setText(getText(R.string.app_name));
        mHeader.mBtnRight.setText("使用教程");
        // This button is hidden at the end of setup and only shown again by showCamera, so the
        // page decides when LuopanInfo2Activity can be opened.
        mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaguajinActivity.this,LuopanInfo2Activity.class));
            }
        });
        //启用支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true); // 支持js
        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setBuiltInZoomControls(false);//隐藏原生的缩放控件
        mWebView.getSettings().setUseWideViewPort(true);// 扩大比例的缩放
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //缓存
        mWebView.getSettings().setDomStorageEnabled(true);//开启DOM storage API 功能
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);//缓存文件最大值8MB
        String cacheDirPath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);

        //开启Application Caches 功能
        mWebView.getSettings().setAllowFileAccess(true);// can access file
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // Only https links on the start page's host are reloaded in this WebView; any other
            // scheme or host, including plain http on the same host, goes to an external app with
            // the BROWSABLE category and is dropped without notice if nothing can open it.
            // Returning true in both cases stops the WebView from loading the request itself, so
            // in-site links load through the explicit loadUrl.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本站网页内跳转保持在本页，其他链接交给浏览器
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && "bagua.example".equals(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //获取网页标题
                super.onPageFinished(view, url);
                // Replaces the app name set earlier with the page title after every finished load.
                String title = view.getTitle();
                mHeader.mTvTitle.setText(title);

            }
        });

        /**
         * 注入JS接口
         */
        mWebView.addJavascriptInterface(new WebViewJsInterface(this), "android");
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);//不允许WEBVIEW本地跨域访问
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);//不允许WEBVIEW本地跨域访问
        // The bridge and settings are in place before the first load, so the start page can call
        // the bridge from the beginning.
        mWebView.setWebChromeClient(new WebChromeClient());

        int transparent = this.getResources().getColor(R.color.transparent);
        mWebView.setBackgroundColor(transparent);
        mWebView.loadUrl("https://bagua.example/ceshi/bagua/");
        mHeader.mBtnRight.setVisibility(View.GONE);

        surfaceView.setCameraId(1);




        // Steps back through page history before closing the activity. LOAD_NO_CACHE is never
        // switched back in this class, so it also applies to every later load. Unlike the back
        // key, this leaves the camera preview and right button as they are.
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The preview is sized to the full screen metrics now but kept GONE until showCamera makes
        // it visible.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        surfaceView.setLayoutParams(params);
        surfaceView.setVisibility(View.GONE);


        //创建激励视频广告
        rewardVideoAD = new RewardVideoAD(this, /**广告位id*/YYUtils.RewardVideo, new RewardVideoADListener() {

            // Posts to the UI thread because WebView methods must be called there.
            // evaluateJavascript exists only from KITKAT on, so older devices run finishAd()
            // through a javascript: URL and show no toast.
            @Override
            public void onVideoComplete() {
                BaguajinActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Toast.makeText(BaguajinActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });

            }

            // Marks the ad as ready; if the user already chose to watch before it was cached,
            // videoIsNewLoad is true and the video plays now without another click.
            @Override
            public void onVideoCached() {
                videoCached = true;

                // 用户点击观看时视频尚未缓存，缓存完成后直接播放
                if(videoIsNewLoad){
                    rewardVideoAD.showAD();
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

            // Clears both flags once the ad is shown, so the next click starts a fresh load
            // instead of reusing this ad.
            @Override
            public void onADExpose() {
                videoIsNewLoad = false;
                videoCached = false;
            }

            // Reloads only if videoIsNewLoad is still true at close, then runs finishAd() on every
            // close.
            @Override
            public void onADClose() {


                if (videoIsNewLoad) {
                    rewardVideoAD.loadAD();
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:finishAd()");
                } else {
                    mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Toast.makeText(BaguajinActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }

            @Override
            public void onADClick() {
            }

            // A failed load or playback also runs finishAd(), so the page is unlocked without an
            // ad; videoCached is cleared so the next click loads again.
            @Override
            public void onError(AdError adError) {
                videoCached = false;
                BaguajinActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Toast.makeText(BaguajinActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });
            }
        });
        // Preloads an ad only when SevenUtils.isload returns "1", the same condition showAd uses
        // to offer the dialog; videoIsNewLoad is false here, so onVideoCached only records
        // readiness.
        if (SevenUtils.isload(BaguajinActivity.this).equalsIgnoreCase("1")) {
            videoIsNewLoad = false;
            rewardVideoAD.loadAD();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    /**
     * With page history, back navigates inside the WebView, resets isLock, hides the camera
     * preview and right button, and consumes the event; without history the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            //返回上一页面
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();

            isLock = true;
            surfaceView.setVisibility(View.GONE);
            mHeader.mBtnRight.setVisibility(View.GONE);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }




    public class WebViewJsInterface {

        private static final String TAG = "WebViewJsInterface";
        private WeakReference<Context> weakReference;

        public WebViewJsInterface(Context c) {
            weakReference = new WeakReference<>(c);
        }

        /**
         * Returns the device brand at once while the unlock work runs later on the UI thread. When
         * isload is "1", a non-VIP user gets the dialog and a VIP user gets finishAd() with a
         * toast; otherwise finishAd() runs with no toast. If the dialog is cancelled nothing calls
         * back into the page, so it stays locked.
         */
        @JavascriptInterface
        public String showAd() {
            String brand = android.os.Build.BRAND;
            if (SevenUtils.isload(BaguajinActivity.this).equalsIgnoreCase("1")) {
                BaguajinActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!SevenUtils.isVip(BaguajinActivity.this)) {
                            VipOrAdDialog vipOrAdDialog = SevenUtils.showSuo(BaguajinActivity.this);
                            vipOrAdDialog.setOnMyListener(new VipOrAdDialog.OnMyListener() {
                                @Override
                                public void onVideo() {

                                    BaguajinActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows a preloaded ad, or starts a load and sets
                                            // videoIsNewLoad so onVideoCached plays it once ready;
                                            // the dialog closes either way.
                                            if (videoCached) {
                                                rewardVideoAD.showAD();
                                            } else {
                                                rewardVideoAD.loadAD();
                                                videoIsNewLoad = true;
                                            }

                                            vipOrAdDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                mWebView.loadUrl("javascript:finishAd()");
                            } else {
                                mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        Toast.makeText(BaguajinActivity.this, "会员免费解锁!!!", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        }
                    }
                });
            } else {
                BaguajinActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });

                        }
                    }
                });
            }
            return brand;
        }

        /**
         * Returns the channel name that the Umeng analytics SDK reports for this app.
         */
        @JavascriptInterface
        public String getChannel() {
            String channel = AnalyticsConfig.getChannel(BaguajinActivity.this);
            return channel;
        }

        @JavascriptInterface
        public String showVip() {
            String brand = android.os.Build.BRAND;
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            return brand;
        }

        /**
         * Reads the stored user's id through SPHelper.
         */
        @JavascriptInterface
        public String userid() {
            return SPHelper.newInstance(BaguajinActivity.this)
                    .getUserInfo()
                    .getUser()
                    .getUserid();
        }

        /**
         * Clears isLock and, on the UI thread, reveals the camera preview and the right header
         * button; the device brand is returned immediately.
         */
        @JavascriptInterface
        public String showCamera() {
            String brand = android.os.Build.BRAND;
            isLock = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    surfaceView.setVisibility(View.VISIBLE);
                    mHeader.mBtnRight.setVisibility(View.VISIBLE);
                }
            });
            return brand;
        }

        /**
         * Always answers "true" to the page.
         */
        @JavascriptInterface
        public String isVip() {
            return "true";
        }


    }

    /**
     * True from onVideoCached until the ad is shown or fails.
     */
    private boolean videoCached;
    private RewardVideoAD rewardVideoAD;
    /**
     * True while a load started by a user click is pending, telling onVideoCached to play the ad
     * right away.
     */
    private boolean videoIsNewLoad = false;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    Handler mHandler = new Handler();

    /**
     * Set true by the back key and false by showCamera.
     */
    private boolean isLock = true;

}
