/*
 * Shows a compass reading page for a heading passed in the launching intent, loaded from a bundled
 * HTML asset into a WebView, and keeps that page in step with the phone's orientation sensor. The
 * page calls into the activity through a JavaScript bridge named "android" to unlock content with
 * a rewarded video ad, save the current heading to a server, show the camera preview or start live
 * sensor updates. The activity answers by evaluating page functions such as setluopan, init,
 * finishAd and order. Shared state lives in fields: mPredegree holds the heading, isLock gates
 * sensor updates, videoCached and videoIsNewLoad track the ad, and orderBean holds the last
 * payment order read by both payment callbacks.
 */
package com.sybelia.newcompass.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.encore.libs.http.OnRequestListener;
import com.lafonapps.alipaycommon.utils.PayResult;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.alipay.AlipayUtils;
import com.sybelia.newcompass.dialog.LoadingDailog;
import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.sybelia.newcompass.net.OrientationApi;
import com.sybelia.newcompass.pay.VipPayDialog;
import com.sybelia.newcompass.utils.FengshuiUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.valsanor.Header;
import com.valsanor.MyBackDialog;
import com.valsanor.gdt.YYUtils;
import com.valsanor.mylogin.Constant;
import com.valsanor.mylogin.MyUserManager;
import com.valsanor.mylogin.data.api.HttpUrl;
import com.valsanor.mylogin.data.api.UserHttpApi;
import com.valsanor.mylogin.data.api.VipHttpApi;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.OrderBean;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.bean.UserInfo;
import com.valsanor.mylogin.data.shared.SPHelper;
import com.valsanor.mylogin.utils.PhoneUtil;
import com.valsanor.mylogin.utils.UserUtil;
import com.valsanor.tfboysplaycamera.camera.preview.CameraSurfaceView;
import com.valsanor.tfboysplaycamera.util.DisplayUtil;
import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LuoPanInfoActivity extends Activity {
   /**
    * Intent extra key for the heading as a float. It is read both from the launching intent and
    * from the result that ZuoxiangActivity returns.
    */
   public static String ACTION_TYPE="LuoPanInfoActivity";
    WebView mWebView;
    Header mHeader;
    WeixingReceiver mWeixingReceiver;
    VipPayDialog mVipPayDialog;
    /**
     * Set only when a payment apply request answers with code 200. It is read later by mHandler2
     * and WeixingReceiver to tell the page which order completed.
     */
    OrderBean orderBean;
    /**
     * Sized to the full screen in onCreate and kept GONE until the page calls showCamera; the
     * hardware back key hides it again.
     */
    CameraSurfaceView surfaceView;
    public LoadingDailog tipLoadDialog;
    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener listener;
    private RewardVideoAD rewardVideoAD;
    /**
     * True from onVideoCached until the ad is exposed or fails. showAd uses it to choose between
     * showing at once and loading first.
     */
    private boolean videoCached;
    /**
     * True only when the user asked for a video that was not yet cached, so onVideoCached shows it
     * immediately. The startup preload leaves it false.
     */
    private boolean videoIsNewLoad=false;
    /**
     * Derived from the heading by FengshuiUtils.getId and passed to the page as the id parameter
     * or as the first field of init.
     */
    private int curId=0;
    /**
     * Created on the main thread, so runnables posted here run on the UI thread. Bridge methods
     * and network callbacks use it to reach views.
     */
    Handler mHandler=new Handler();
    /**
     * Current heading in degrees. It starts from the intent extra and moves in steps of at least 2
     * degrees from the sensor. A heading picked in ZuoxiangActivity replaces it.
     */
    private float mPredegree=0f;
    /**
     * While true, onSensorChanged ignores every reading. showCamera and showMajian clear it, and
     * the hardware back key inside page history sets it again.
     */
    private boolean isLock=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luopan_info);
        // Defaults to 0 when the intent carries no heading.
        mPredegree=getIntent().getFloatExtra(ACTION_TYPE,0);
        curId= FengshuiUtils.getId(mPredegree);
        mWebView=findViewById(R.id.myWebView);
        mHeader=findViewById(R.id.header);
        surfaceView=findViewById(R.id.camera_surfaceview);
        tipLoadDialog=new LoadingDailog(this);
        mHeader.mTvTitle.setText(getText(R.string.app_name));
        // The right button's text also works as a mode flag; its click handler compares the text
        // to pick a destination, and showCamera switches it to "使用教程".
        mHeader.mBtnRight.setText("坐向记录");
        mHeader.mBtnRight.setVisibility(View.VISIBLE);
        mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "坐向记录" opens the record list for a result; any other text, such as the one
                // showCamera sets, opens LuopanInfo2Activity.
                if (mHeader.mBtnRight.getText().toString().equalsIgnoreCase("坐向记录")){

                    MobclickAgent.onEvent(LuoPanInfoActivity.this,"ZuoxiangActivity");
                    // Request code 3 is the one onActivityResult checks before reading a heading
                    // back from the result.
                    startActivityForResult(new Intent(LuoPanInfoActivity.this,ZuoxiangActivity.class),3);

                }else{
                    MobclickAgent.onEvent(LuoPanInfoActivity.this,"LuopanInfo2Activity");
                    startActivity(new Intent(LuoPanInfoActivity.this,LuopanInfo2Activity.class));
                }
            }
        });
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Caps the app cache at 8 MiB, that is 1024 * 1024 * 8 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only bundled asset URLs without ".." stay in the WebView; every other link goes
                // to an outside app. Returning true in both branches stops WebView's own loading.
                if (isAssetUrl(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // The header title follows the page's title after each load, replacing the app
                // name set earlier.
                mHeader.mTvTitle.setText(title);
            }
        });
        // The page reaches the bridge methods below as android.showAd(), android.saveZuoxiang()
        // and so on.
        mWebView.addJavascriptInterface(new WebViewJsInterface(this), "android");
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        int transparent=getResources().getColor(R.color.transparent);
        mWebView.setBackgroundColor(transparent);
        // The start page gets the derived id plus the fangxiang and zuoxiang strings for the
        // starting heading as query parameters.
        mWebView.loadUrl("file:///android_asset/layout/index.html?id="+curId+"&fangxiang="+FengshuiUtils.getFangxiang(this,mPredegree)+"&zuoxiang="+FengshuiUtils.getZuoxiang(this,mPredegree));
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button walks page history with caching off, and closes the
                // activity when there is no history. Unlike the hardware back key in onKeyDown, it
                // leaves isLock, the preview and the right button as they are.
                if (mWebView.canGoBack()) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Stretches the preview to the screen size from DisplayUtil, then hides it until
        // showCamera.
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        lp.width = p.x;
        lp.height = p.y;
        surfaceView.setLayoutParams(lp);
        surfaceView.setVisibility(View.GONE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
         listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Readings are dropped until the page unlocks them through showCamera or
                // showMajian.
                if (isLock){
                    return;
                }
                // The azimuth in values[0] is negated before it is used.
                float degree = -event.values[0];
                // Locale.US keeps the decimal separator a dot so Float.valueOf can parse the text.
                // For example, azimuth 123.456 becomes -123.456, which is formatted as "-123.46"
                // and parsed back to -123.46.
                DecimalFormat df1 = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
                float roundedDegree=Float.valueOf(df1.format(degree));
                Log.i("mydegree","mydegree="+roundedDegree);
                // Updates the page only when the heading moves 2 degrees or more from the last
                // pushed value. From -120, a reading of -121.5 (difference 1.5) is skipped, while
                // -122.1 (2.1) is pushed and becomes the new baseline.
                if (Math.abs(mPredegree-roundedDegree)>=2){
                    mPredegree=roundedDegree;
                    // evaluateJavascript exists only from API 19 (KITKAT); older devices run the
                    // same call through a javascript: URL. The same split is repeated at every
                    // page call in this class.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        mWebView.loadUrl("javascript:setluopan('"+roundedDegree+"')");
                    } else {
                        mWebView.evaluateJavascript("javascript:setluopan('"+roundedDegree+"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                }

            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // The listener below drives the ad state. Expose and error clear the cache flag, and
        // completion, close or error each send finishAd to the page.
        rewardVideoAD=new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                // Marks the video ready so the next showAd request can show it without loading.
                videoCached = true;
                // A load the user asked for is shown as soon as it is cached; the startup preload
                // sets the flag to false.
                if (videoIsNewLoad){
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                // Once the ad is on screen both flags are cleared, so a later request loads a new
                // video.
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
                // The ad callback may arrive off the UI thread, so the WebView call is moved to
                // it. The success toast comes from the ValueCallback and so appears only on API 19
                // and above.
                LuoPanInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Toast.makeText(LuoPanInfoActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onADClose() {
                // A fresh load starts here only while videoIsNewLoad is still set.
                if (videoIsNewLoad){
                    rewardVideoAD.loadAD();
                }
                // The page is sent finishAd on close as well, whether or not onVideoComplete fired
                // first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:finishAd()");
                } else {
                    mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Toast.makeText(LuoPanInfoActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onError(AdError adError) {
                // After a load or play error the cache flag is cleared, and the page still
                // receives finishAd along with the same toast.
                videoCached=false;
                LuoPanInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Toast.makeText(LuoPanInfoActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        });
        // Preloads a video only when SevenUtils.isload returns "1". With videoIsNewLoad false,
        // onVideoCached just marks the cache and shows nothing.
        if (SevenUtils.isload(this).equalsIgnoreCase("1")){
            videoIsNewLoad=false;
            rewardVideoAD.loadAD();
        }
        // Listens for the "WeixinPay" broadcast for this activity's lifetime; onDestroy
        // unregisters it.
        mWeixingReceiver=new WeixingReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("WeixinPay");
        registerReceiver(mWeixingReceiver,intentFilter);
        // Asks for the camera permission at startup, for the preview shown by showCamera.
        checkAndRequestPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the unregister so it runs only when a receiver was created.
        if (mWeixingReceiver!=null){
            unregisterReceiver(mWeixingReceiver);
        }
    }
    /**
     * Dismisses the loading dialog first, then posts the absolute heading with the logged-in
     * user's id and SevenUtils.TYPE_AD. A heading of -123.46 is sent as "123.46". The response is
     * handled on the main thread through mHandler.
     */
    private void saveZuoxiangToNet(){
        tipLoadDialog.dismiss();
        OrientationApi.add(this, MyUserManager.getUserInfo(LuoPanInfoActivity.this).getUser().getUserid(),Math.abs(mPredegree)+"", SevenUtils.TYPE_AD, new OnRequestListener() {
            @Override
            public void onResponse(String url, int state, Object result, int extra) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // State 1 with a result is a server reply, and state 2 gets the time-out
                        // toast; any other state shows the request-failed toast. Reply codes other
                        // than 200 and 201 show nothing.
                        if (state==1 && result!=null){
                            MyApiResult apiResult= (MyApiResult) result;
                            if (apiResult.getCode()==200){
                                // On success the server message is shown in a dialog whose OK
                                // button opens the record list with request code 3, the same as
                                // the header button.
                                final MyBackDialog myBackDialog= SevenUtils.saveZuoxiang(LuoPanInfoActivity.this,apiResult.getMessage()+"\n请到坐向记录查看!");
                                myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myBackDialog.dismiss();
                                        MobclickAgent.onEvent(LuoPanInfoActivity.this,"ZuoxiangActivity_Success");
                                        startActivityForResult(new Intent(LuoPanInfoActivity.this,ZuoxiangActivity.class),3);
                                    }
                                });
                            }else if (apiResult.getCode()==201){
                                // A 201 message containing "会员" goes to the VIP prompt; any other
                                // 201 message is shown as a toast.
                                if (apiResult.getMessage().contains("会员")){
                                    SevenUtils.showVip(LuoPanInfoActivity.this,apiResult.getMessage());
                                }else{
                                    Toast.makeText(LuoPanInfoActivity.this, apiResult.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }else if (state==2){
                            Toast.makeText(LuoPanInfoActivity.this, R.string.time_out, Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(LuoPanInfoActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    @Override

    protected void onResume() {
        // Registering in onResume and unregistering in onPause keeps sensor updates to the time
        // the activity is in front; SENSOR_DELAY_GAME sets the delivery rate.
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
        // Inside page history the hardware back key goes back with caching off. It also relocks
        // sensor updates, hides the preview and restores the record button, undoing showCamera and
        // showMajian. At the first page it falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();

            isLock = true;
            surfaceView.setVisibility(View.GONE);
            mHeader.mBtnRight.setText("坐向记录");
            mHeader.mBtnRight.setVisibility(View.VISIBLE);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK is handled, and data is read without a null check.
        // The chosen heading replaces mPredegree and curId.
        if (requestCode==3 && resultCode==RESULT_OK){
            mPredegree=data.getFloatExtra(ACTION_TYPE,0);
            curId= FengshuiUtils.getId(mPredegree);
            // The page's init receives one comma-joined string, for example
            // "5,<fangxiang>,<zuoxiang>" when getId returns 5.
            String addStr=curId+","+FengshuiUtils.getFangxiang(this,mPredegree)+","+FengshuiUtils.getZuoxiang(this,mPredegree);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl("javascript:init('"+addStr+"')");
            } else {
                mWebView.evaluateJavascript("javascript:init('"+addStr+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        }
    }

    public class WebViewJsInterface {

        private static final String TAG = "WebViewJsInterface";
        private WeakReference<Context> weakReference;

        public WebViewJsInterface(Context activity) {
            weakReference = new WeakReference<Context>(activity);
        }

        @JavascriptInterface
        public String isShowMajian() {
            return "true";
        }
        @JavascriptInterface
        public String isVip() {
            return "true";
        }
        /**
         * showAd returns the device brand right away, and its work runs later on the UI thread.
         * When isload is "1", a non-VIP user gets the lock dialog and a VIP user gets finishAd
         * with a toast. Otherwise finishAd is sent without a toast.
         */
        @JavascriptInterface
        public String showAd() {
            String brand = Build.BRAND;
            if (SevenUtils.isload(LuoPanInfoActivity.this).equalsIgnoreCase("1")){
                LuoPanInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!SevenUtils.isVip(LuoPanInfoActivity.this)){
                            final VipOrAdDialog vipOrAdDialog= SevenUtils.showSuo(LuoPanInfoActivity.this);
                            vipOrAdDialog.setOnMyListener(new VipOrAdDialog.OnMyListener() {
                                @Override
                                public void onVideo() {
                                    // Already on the UI thread here, so runOnUiThread runs the
                                    // block immediately.
                                    LuoPanInfoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A cached video is shown at once. Otherwise a load
                                            // starts and videoIsNewLoad tells onVideoCached to
                                            // show it when it arrives. In both cases the dialog
                                            // closes.
                                            if (videoCached) {
                                                rewardVideoAD.showAD();
                                            } else {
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
                        }else{
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                mWebView.loadUrl("javascript:finishAd()");
                            } else {
                                mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        Toast.makeText(LuoPanInfoActivity.this, "会员免费解锁!!!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                    }
                });

            }else{
                LuoPanInfoActivity.this.runOnUiThread(new Runnable() {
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
            // Returns the channel name that the analytics library reads from the app's
            // configuration.
            return AnalyticsConfig.getChannel(LuoPanInfoActivity.this);
        }
        /**
         * The page triggers a save of the current heading. The work runs on the UI thread after
         * this returns the brand.
         */
        @JavascriptInterface
        public String saveZuoxiang() {
            String brand = Build.BRAND;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The loading dialog is shown before the login check and is dismissed in
                    // saveZuoxiangToNet, or when the guest registration fails.
                    tipLoadDialog.setShadowTheme().setMsgAndType("保存数据中", TipLoadDialog.ICON_TYPE_LOADING).show();
                    // A logged-in user saves directly. Otherwise a guest account is first
                    // registered with the app key and device id, and the save follows only on code
                    // 200.
                    if (MyUserManager.isLogined(LuoPanInfoActivity.this)) {
                        saveZuoxiangToNet();
                    } else {
                        UserHttpApi.registerGust(LuoPanInfoActivity.this, Constant.appKey, PhoneUtil.getUdid(LuoPanInfoActivity.this), new OnRequestListener() {
                            @Override
                            public void onResponse(String url, int state, Object result, int extra) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loading dialog closes here whatever the outcome, so
                                        // a non-200 reply leaves the user with no message.
                                        tipLoadDialog.dismiss();
                                        if (state==1 && result!=null){
                                            MyApiResult apiResult= (MyApiResult) result;
                                            if (apiResult.getCode()==200){
                                                User user= (User) apiResult.getResult();
                                                // The new guest's token goes into HttpUrl.token, and
                                                // the user is stored as non-VIP under the name "游客"
                                                // before the save uses that user's id.
                                                HttpUrl.token=user.getToken();
                                                user.setIsVip(0);
                                                user.setName("游客");

                                                UserInfo userInfo=new UserInfo();
                                                userInfo.setUser(user);
                                                UserUtil.getInstance().saveUserInfo(userInfo, LuoPanInfoActivity.this);
                                                saveZuoxiangToNet();
                                            }
                                        }else if (state==2){
                                            Toast.makeText(LuoPanInfoActivity.this, R.string.time_out, Toast.LENGTH_SHORT).show();
                                        }else{
                                            Toast.makeText(LuoPanInfoActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        });
                    }
                }
            });
            return brand;
        }
        @JavascriptInterface
        public String userid() {
            // Reads the user stored by the login library; after a guest registration this is the
            // user that saveUserInfo saved.
            UserInfo userInfo = SPHelper.newInstance(LuoPanInfoActivity.this).getUserInfo();
            return userInfo.getUser().getUserid();
        }


        @JavascriptInterface
        public String showCamera() {
            String brand = Build.BRAND;
            // isLock is cleared on the bridge thread right away; only the view changes are posted.
            isLock=false;

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    surfaceView.setVisibility(View.VISIBLE);
                    // Changing the text moves the right button into its second mode, where a click
                    // opens LuopanInfo2Activity.
                    mHeader.mBtnRight.setText("使用教程");
                }
            });
            return brand;
        }

        @JavascriptInterface
        public String showMajian() {
            // Starts live sensor updates and hides the right button. The hardware back key inside
            // page history makes it visible again.
            isLock=false;
            String brand = Build.BRAND;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHeader.mBtnRight.setVisibility(View.GONE);
                }
            });
            return brand;
        }
    }

    /**
     * Shows the payment dialog for a package id. The chosen index selects pay channel "1" or "2"
     * for VipHttpApi.majiangApply, and each reply is handled on the main thread through mHandler.
     */
    private void  showPayDiadog(String message,String price,final String spSetmealId){
        mVipPayDialog=new VipPayDialog(this,price,message);
        mVipPayDialog.setOnMyListener(new VipPayDialog.OnMyListener() {
            @Override
            public void onOk(int index) {
                // Records the purchase kind in the shared MyDatas.payType before either channel
                // starts.
                MyDatas.payType=MyDatas.PAY_MAJIANG;
                if (index==VipPayDialog.TYPE_WEIXING){
                    tipLoadDialog.setShadowTheme().setMsgAndType("支付中...", TipLoadDialog.ICON_TYPE_LOADING).show();
                    User user= UserUtil.getInstance().getUser(LuoPanInfoActivity.this);
                    VipHttpApi.majiangApply(LuoPanInfoActivity.this, user, spSetmealId, "1", new OnRequestListener() {
                        @Override
                        public void onResponse(String url, int state, Object result, int extra) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tipLoadDialog.dismiss();
                                    if (state==1 &&  result!=null){
                                        MyApiResult apiResult= (MyApiResult) result;
                                        if (apiResult!=null){
                                            int code=apiResult.getCode();
                                            String message=apiResult.getMessage();
                                            if (code==200){
                                                orderBean= (OrderBean) apiResult.getResult();
                                                // Builds the WeChat pay request from fields the
                                                // server returned. This activity hears the payment's
                                                // outcome only through WeixingReceiver.
                                                IWXAPI msgApi =WXAPIFactory.createWXAPI(LuoPanInfoActivity.this,orderBean.getAppid(), true);
                                                msgApi.registerApp(orderBean.getAppid());
                                                PayReq request = new PayReq();
                                                request.appId =orderBean.getAppid();
                                                request.partnerId = orderBean.getPartnerid();
                                                request.prepayId= orderBean.getPrepayid();
                                                request.packageValue = orderBean.getPackageName();
                                                request.nonceStr= orderBean.getNoncestr();
                                                request.timeStamp= orderBean.getTimestamp();
                                                request.signType="MD5";
                                                request.sign= orderBean.getSign();
                                                msgApi.sendReq(request);
                                                tipLoadDialog.dismiss();
                                                // The WeChat path stores noncestr as the pay id
                                                // while the Alipay path stores orderId. Each matches
                                                // the field its own callback later sends to the
                                                // page's order function.
                                                SPUtils.setPayId(LuoPanInfoActivity.this,orderBean.getNoncestr());

                                            }else{
                                                Toast.makeText(LuoPanInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }else if (state==2){
                                        Toast.makeText(LuoPanInfoActivity.this, R.string.time_out, Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(LuoPanInfoActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    });
                }else if (index==VipPayDialog.TYPE_ALIPAY){
                    tipLoadDialog.setShadowTheme().setMsgAndType("支付中...", TipLoadDialog.ICON_TYPE_LOADING).show();
                    User user= UserUtil.getInstance().getUser(LuoPanInfoActivity.this);
                    VipHttpApi.majiangApply(LuoPanInfoActivity.this, user, spSetmealId, "2", new OnRequestListener() {
                        @Override
                        public void onResponse(String url, int state, Object result, int extra) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tipLoadDialog.dismiss();
                                    if (state==1 && result!=null){
                                        MyApiResult apiResult= (MyApiResult) result;
                                        if (apiResult!=null){
                                            int code=apiResult.getCode();
                                            String message=apiResult.getMessage();
                                            if (code==200){
                                                 orderBean= (OrderBean) apiResult.getResult();
                                                // AlipayUtils.startPay is handed mHandler2, which
                                                // expects the result as a message with what == 1.
                                                AlipayUtils.startPay(orderBean.getOrderInfo(),LuoPanInfoActivity.this,mHandler2);
                                                SPUtils.setPayId(LuoPanInfoActivity.this,orderBean.getOrderId());
                                            }else{
                                                Toast.makeText(LuoPanInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }else if (state==2){
                                        Toast.makeText(LuoPanInfoActivity.this, R.string.time_out, Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(LuoPanInfoActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void onCancel() {
            }
        });
        mVipPayDialog.show();
    }
    /**
     * Handles the Alipay result on the main thread. Only message 1 is handled, and only a result
     * status of "9000" counts as success, which passes the order id to the page. Every other
     * status shows a failure toast.
     */
    public Handler mHandler2=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 1:
                    PayResult payResult=new PayResult((Map)msg.obj);
                    String memo=payResult.getResult();
                    String resultStatus=payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus,"9000")){
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:order('"+orderBean.getOrderId()+"')");
                        } else {
                            mWebView.evaluateJavascript("javascript:order('"+orderBean.getOrderId()+"')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }

                    }else{
                        Toast.makeText(LuoPanInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Reacts to any "WeixinPay" broadcast by passing the stored order's noncestr to the page; the
     * intent's contents are not read. Receivers registered without a handler run on the main
     * thread, so the WebView can be called directly.
     */
    private class WeixingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWebView.loadUrl("javascript:order('"+orderBean.getNoncestr()+"')");
            } else {
                mWebView.evaluateJavascript("javascript:order('"+orderBean.getNoncestr()+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        }
    }
    private static boolean isAssetUrl(String url) {
        return url != null && url.startsWith("file:///android_asset/")
                && !url.contains("..");
    }

    /**
     * A null URL is ignored. The link is offered to browsable apps, and when none can handle it
     * the failure is logged and the link dropped.
     */
    private void openExternally(String url) {
        if (url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LuoPanInfoActivity", "no activity for " + url);
        }
    }

    /**
     * Collects the permissions not yet granted, only the camera here, and requests them with code
     * 1024 when the list is not empty.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }

        if (!(lackedPermission.size() == 0)) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

}
