/*
 * Shows one of two compass web pages in a WebView, picked by an intent extra, and links the page
 * to native features. While the screen is in the foreground, the orientation sensor sends the
 * negated heading to the page's setluopan function each time it moves by 2 degrees or more. The
 * page calls back through the object exposed as "android". It can unlock content directly or after
 * a reward video, and both end by calling the page's finishAd(). It can also ask for the camera
 * preview. The ad listener and the bridge share videoCached and videoIsNewLoad to decide whether
 * to show a cached video or load one and show it on arrival.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.valsanor.tfboysplaycamera.camera.preview.CameraSurfaceView;
import com.valsanor.tfboysplaycamera.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public class JiShenActivity extends Activity {

    /**
     * Intent extra key whose value selects the page; only TYPE_JISHEN and TYPE_JIANZHU load
     * anything.
     */
    public static String ACTION_TYPE = "JiShenActivity";
    public static String TYPE_JISHEN = "type_jishen";
    public static String TYPE_JIANZHU = "type_jianzhu";
    public String curType = TYPE_JISHEN;
    WebView mWebView;
    /**
     * Set when the user asked for a video that was not cached yet, so onVideoCached shows it as
     * soon as it arrives.
     */
    private boolean videoIsNewLoad=false;
    Header mHeader;

    CameraSurfaceView surfaceView;

    private RewardVideoAD rewardVideoAD;
    Handler mHandler = new Handler();
    private SensorEventListener listener;
    private Sensor sensor;
    private SensorManager sensorManager;
    /**
     * Last heading sent to the page; starts at 0 and changes only when a new value is sent.
     */
    private float mPredegree = 0;
    /**
     * True between onVideoCached and the next exposure or error, meaning showAD can be called at
     * once.
     */
    private boolean videoCached;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_luopan_info);
        mWebView = (WebView) findViewById(R.id.myWebView);
        mHeader = (Header) findViewById(R.id.header);
        surfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);

        // Callers must supply this extra: if it is missing, curType is null and the
        // equalsIgnoreCase check below throws.
        curType = getIntent().getStringExtra(ACTION_TYPE);

        mHeader.mTvTitle.setText(getText(R.string.app_name));
        mHeader.mBtnRight.setText("使用教程");
        // The right button opens the tutorial screen; showCamera makes it visible and the back key
        // hides it again.
        mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JiShenActivity.this, LuopanInfo2Activity.class));
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);//启用js
        mWebView.getSettings().setSupportZoom(true);//开启缩放
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//启用缓存
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
// 本站的链接在当前WebView中打开,其他链接交给浏览器,并用页面标题作为标题栏文字
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && "compass-site.example".equals(uri.getHost())) {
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
                super.onPageFinished(view, url);
                // Replaces the app name set above with the page's own title after every finished
                // load.
                String title = view.getTitle();
                mHeader.mTvTitle.setText(title);
            }
        });
        // 内部接口访问,让JS和我们的Android交互
        mWebView.addJavascriptInterface(new WebViewJsInterface(this), "android");

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.setWebChromeClient(new WebChromeClient());

        int colorResource = getResources().getColor(R.color.transparent);
        mWebView.setBackgroundColor(colorResource);//设置背景色

        // For any other type value no page is loaded and the WebView stays empty.
        if(curType.equalsIgnoreCase(TYPE_JISHEN)){
            mWebView.loadUrl("https://compass-site.example/ceshi/jishen/index.html");
        }else if(curType.equalsIgnoreCase(TYPE_JIANZHU)){
            mWebView.loadUrl("https://compass-site.example/ceshi/architecture/index.html");
        }


        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    // Switching to LOAD_NO_CACHE before going back makes the earlier page load
                    // from the network rather than the cache. The mode stays set for every later
                    // load.
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        Point screenMetrics = DisplayUtil.getScreenMetrics(this);
        layoutParams.width = screenMetrics.x;
        layoutParams.height = screenMetrics.y;
        //相机与surface view保持一样大小,不保持的话,会发生extureView的内容只在左上角显示.
        surfaceView.setLayoutParams(layoutParams);
        // The preview stays hidden until the page calls showCamera. The back key hides it again,
        // but the header's left button does not.
        surfaceView.setVisibility(View.GONE);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {

                // For the orientation sensor, values[0] is the azimuth in degrees. It is negated,
                // then rounded to at most two decimals with US symbols so the string always uses
                // '.'. For example, 123.456 becomes -123.456, then "-123.46", then -123.46.
                float mydegree = -event.values[0];
                DecimalFormat df = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));// 保留两位小数
                float degree = Float.valueOf(df.format(mydegree));
                Log.i("mydegree", "mydegree=" + degree);
                // 移动距离至少2度,这样避免指针抖动严重
                if (Math.abs(mPredegree - degree) >= 2) {
                    // The stored value moves only when a heading is sent. Going from -10 to -11.5
                    // differs by 1.5 and is skipped; a later -12.0 differs by 2 and is sent.
                    mPredegree = degree;
                    // evaluateJavascript exists only from KitKat, so older devices run the same
                    // call as a javascript: URL.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        mWebView.loadUrl("javascript:setluopan('" + degree + "')");
                    } else {
                        mWebView.evaluateJavascript("javascript:setluopan('" + degree + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };

        // The listener drives the unlock flow. Caching sets videoCached, exposure clears both
        // flags, and completion calls the page's finishAd().
        rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                videoCached=true;
                // The video is shown here only when a user's request triggered the load; the
                // preload in onCreate leaves it cached.
                if(videoIsNewLoad){
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                // An exposed video counts as used, so the next request loads a new one instead of
                // showing it again.
                videoIsNewLoad=false;
                videoCached=false;
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {

                // The toast appears only on the evaluateJavascript path, after the script has
                // returned. Older devices unlock silently.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:finishAd()");
                } else {
                    mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Toast.makeText(JiShenActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

            @Override
            public void onADClose() {
                // The ad is loaded again only if videoIsNewLoad is still set when the ad closes.
                if(videoIsNewLoad){
                    rewardVideoAD.loadAD();
                }
            }

            @Override
            public void onError(AdError adError) {
                // After an error videoCached is false, so the next request from the dialog calls
                // loadAD again.
                videoCached=false;
            }
        });
        //首次展示前必须手动调用一次loadAD,需要在onCreate中调用，加载第一个预览
        if(SevenUtils.isload(JiShenActivity.this).equalsIgnoreCase("1")){
            videoIsNewLoad=false;
            rewardVideoAD.loadAD();
        }

    }


    @Override
    protected void onResume() {
        // The orientation listener is registered on every resume and removed in onPause, so no
        // headings reach the page while the screen is in the background.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(listener, sensor, sensorManager.SENSOR_DELAY_GAME);
        super.onResume();
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(listener);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Going back through the history also hides the camera preview and the tutorial button.
        // With no history left, the default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            surfaceView.setVisibility(View.GONE);
            mHeader.mBtnRight.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page calls these methods on a WebView background thread, not the UI thread. View work is
     * therefore posted with runOnUiThread or mHandler, which was created on the main thread when
     * the activity was built.
     */
    public class WebViewJsInterface {
        private static final String TAG = "WebViewJsInterface";
        private WeakReference<Context> weakReference;

        /**
         * 构造函数
         */
        public WebViewJsInterface(Context context) {
            weakReference = new WeakReference<Context>(context);
        }

        /**
         * 解锁内容:会员或无需广告时直接解锁,否则弹出会员/视频广告选择框
         */
        @JavascriptInterface
        public String showAd() {
            // The device brand is returned at once; the unlock itself happens later on the UI
            // thread.
            String brand = Build.BRAND;
            if(SevenUtils.isload(JiShenActivity.this).equalsIgnoreCase("1")) {
                JiShenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A VIP unlocks the content at once without any ad.
                        if (SevenUtils.isVip(JiShenActivity.this)) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                mWebView.loadUrl("javascript:finishAd()");
                            } else {
                                mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        Toast.makeText(JiShenActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            // In the dialog's video choice, a cached video is shown immediately.
                            // Otherwise loading starts and videoIsNewLoad makes onVideoCached show
                            // it. The dialog closes in both cases, and cancelling leaves the
                            // content locked.
                            final VipOrAdDialog vipOrAdDialog = SevenUtils.showSuo(JiShenActivity.this);
                            vipOrAdDialog.setOnMyListener(new VipOrAdDialog.OnMyListener() {
                                @Override
                                public void onVideo() {
                                    JiShenActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(videoCached) {
                                                rewardVideoAD.showAD();
                                            }else{
                                                rewardVideoAD.loadAD();
                                                videoIsNewLoad=true;
                                            }
                                            vipOrAdDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }


                    }
                });
            }else{
                JiShenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When isload is not "1", the content is unlocked with no dialog or ad.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }
                    }
                });
            }
            return brand;
        }

        /**
         * 显示相机预览和右上角按钮
         */
        @JavascriptInterface
        public String showCamera() {
            String brand = Build.BRAND;
            // Posted to mHandler because view visibility can only change on the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    surfaceView.setVisibility(View.VISIBLE);
                    mHeader.mBtnRight.setVisibility(View.VISIBLE);
                }
            });

            return brand;
        }

        @JavascriptInterface
        public String isVip(){
            // Returns the boolean as the text "true" or "false" for the page to compare.
            return ""+ SevenUtils.isVip(JiShenActivity.this);
        }

        @JavascriptInterface
        public String showVip() {
            String brand = Build.BRAND;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            return brand;
        }

        @JavascriptInterface
        public String getChannel() {
            // Returns the analytics channel name this build was packaged with.
            String channel = AnalyticsConfig.getChannel(JiShenActivity.this);
            return channel;
        }
    }

}
