/*
 * Acts as the launch screen, first showing an agreement dialog and then either a splash ad or
 * MainActivity1 directly. onCreate shows the dialog until SPUtils records acceptance; after that,
 * VIP users go straight to MainActivity1 and everyone else goes through startMyActivity.
 * startMyActivity picks between the ad and the main screen from SevenUtils flags, then calls
 * fetchSplashAD. fetchSplashAD tries a TTAdNative splash first when that ad type is selected, and
 * falls back to SplashAD on error or timeout. SplashAD reports back through this activity's
 * SplashADListener callbacks, which share canJump with onPause and onResume so the jump to
 * MainActivity1 happens only while the screen is in the foreground.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.MyXieyiDialog;
import com.valsanor.gdt.YYUtils;
import com.valsanor.utils.CommonUtils;

/**
 * The activity is its own SplashADListener, and startMyActivity passes it to fetchSplashAD as
 * adListener, so every SplashAD callback below arrives here.
 */
public class SplashActivity2 extends Activity implements SplashADListener {

    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    /**
     * The format has one %d, which onADTick fills with the remaining whole seconds.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * 是否需要跳过开屏的标识
     */
    public boolean canJump = false;
    /**
     * This comes from the need_start_demo_list extra and defaults to true. When it is false,
     * onNoAD and next only finish this activity and start nothing.
     */
    private boolean needStartDemoList = true;//是否需要启动DemoList

    /**
     * 无广告时开屏页最少停留的时间，单位：ms
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * 记录拉取广告的时间
     */
    private long fetchSplashADTime = 0;
    /**
     * This is bound to the main looper so the delayed jump posted by onNoAD runs on the UI thread.
     * onDestroy clears it so the jump cannot fire after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This is set once in onCreate and read only by the no-argument startActivity() to measure the
     * 4 second minimum.
     */
    private long firstTime;
    FrameLayout bgSplash; //启动图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the splash layout is laid out
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash2);
        firstTime = System.currentTimeMillis();
        bgSplash = (FrameLayout) findViewById(R.id.bgSplash);
        // When the channel reported by AnalyticsConfig matches this one value (case ignored), the
        // splash frame gets a plain black background instead of the layout's default.
        if (AnalyticsConfig.getChannel(this).equalsIgnoreCase("huawei")) {
            bgSplash.setBackgroundResource(R.color.black);
        }
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        getIntent().getBooleanExtra("custom_skip_btn", false);

        skipView = (TextView) findViewById(R.id.skip_view);
        skipView.setVisibility(View.VISIBLE);

        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        // Both extras default to true, so a plain launch with no extras shows the logo and later
        // opens MainActivity1.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            this.findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        // The dialog is obtained on every launch, but its buttons are wired only when the
        // agreement has not yet been accepted.
        final MyXieyiDialog myXieyiDialog = CommonUtils.getMyXieyiDialog(this, "291", false);
        // A false getXieyi means the user has not accepted yet. The activity then waits here until
        // one of the dialog buttons is pressed.
        if (!com.valsanor.utils.SPUtils.getXieyi(this)) {
            if (myXieyiDialog != null) {
                if (myXieyiDialog.mTvOK != null) {
                    myXieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is saved before startMyActivity runs, so its getXieyi check
                            // sees true and the ad path is taken. SevenUtils is initialised first
                            // because the ad fetch relies on it.
                            com.valsanor.utils.SPUtils.saveXieyi(SplashActivity2.this, true);
                            if (!SevenUtils.isInit2)
                                SevenUtils.init2(SplashActivity2.this);
                            startMyActivity();
                            myXieyiDialog.dismiss();
                        }
                    });
                }
            }

            // Cancel closes the splash without saving anything, so the dialog appears again on the
            // next launch.
            myXieyiDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    myXieyiDialog.dismiss();
                }
            });
            // Making it non-cancelable forces the user to choose OK or Cancel instead of
            // dismissing the dialog with back.
            myXieyiDialog.setCancelable(false);
        } else {
            // Once the agreement has been accepted, VIP users skip every ad and go straight to the
            // main screen.
            if (SevenUtils.isVip(this)) {
                startActivity(new Intent(this, MainActivity1.class));
                finish();
            } else {
                startMyActivity();
            }
        }
    }

    /**
     * Routes to the splash ad or to MainActivity1 based on the string from SevenUtils.isload. Only
     * "1" or "3" can lead to an ad. For example, "2" opens MainActivity1 at once and finishes.
     */
    public void startMyActivity() {
        if (SevenUtils.isload(this).equalsIgnoreCase("1") || SevenUtils.isload(this).equalsIgnoreCase("3")) {

            skipView.setVisibility(View.VISIBLE);

            // If any one of the three flags is true, the ad is fetched. Both callers in onCreate
            // reach this point after the agreement is saved, so getXieyi alone satisfies the test
            // there.
            if ((com.valsanor.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this))) {//是否显示开屏广告
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
                } else {
                    fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
                }
            } else {
                startActivity(new Intent(this, MainActivity1.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, MainActivity1.class));
            finish();
        }
    }

    /**
     * Returns false at the first denied result and true otherwise, including for an empty array.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike startMyActivity, only the "1" value fetches the ad here. A "3" goes straight to
     * MainActivity1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
        } else {
            startActivity(new Intent(this, MainActivity1.class));
            finish();
        }
    }


    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长，设为0表示使用SDK默认的超时时长。
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               final String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {
        // SevenUtils must be initialised before the ad SDKs are used. The isInit2 guard keeps this
        // to a single init even when the dialog's OK handler has already run it.
        if (!SevenUtils.isInit2)
            SevenUtils.init2(this);
        // Under the TYPE_CSJ choice, the ad is loaded through TTAdNative using the code id from
        // the csj YYUtils, not from posId. The request asks for a 1080x1920 image and gives a 3000
        // ms timeout.
        if (SevenUtils.isShowAdType(this, SevenUtils.isShowAdType) == SevenUtils.TYPE_CSJ) {//头条广告
            TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdSlot.Builder().setCodeId(com.valsanor.csj.YYUtils.SplashPosID)
                    .setImageAcceptedSize(1080, 1920)
                    .build(), new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    // This is the fallback path. The fetch time is reset here so the minimum delay
                    // in onNoAD is measured from the SplashAD request, not from the first attempt.
                    fetchSplashADTime = System.currentTimeMillis();
                    splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
                    splashAD.fetchAndShowIn(adContainer);
                }

                @Override
                public void onTimeout() {
                    // A timeout takes the same fallback as an error: it records the time and then
                    // requests a SplashAD with this activity as the listener.
                    fetchSplashADTime = System.currentTimeMillis();
                    splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
                    splashAD.fetchAndShowIn(adContainer);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {

                    // A null ad returns with no navigation, so the screen stays as it is.
                    if (ttSplashAd == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ttSplashAd.getSplashView();
                    // The ad view is attached only if it exists, a container is available and the
                    // activity is not finishing. Otherwise the user is sent to MainActivity1.
                    if (view != null && adContainer != null && !SplashActivity2.this.isFinishing()) {
                        adContainer.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        adContainer.addView(view);
                    } else {
                        startActivity(new Intent(SplashActivity2.this, MainActivity1.class));
                        finish();
                    }
                    //设置SplashView的交互监听器
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        // Whether the user skips the ad or its countdown ends, the result is the
                        // same: MainActivity1 starts and this screen closes.
                        @Override
                        public void onAdSkip() {
                            startActivity(new Intent(SplashActivity2.this, MainActivity1.class));
                            finish();
                        }

                        @Override
                        public void onAdTimeOver() {
                            startActivity(new Intent(SplashActivity2.this, MainActivity1.class));
                            finish();
                        }
                    });
                }
            }, 3000);
            // The custom skip text is hidden on this path because only SplashAD's onADTick updates
            // it.
            skipContainer.setVisibility(View.INVISIBLE);
        } else {
            // For any ad type other than TYPE_CSJ, SplashAD is used directly, with the fetch time
            // recorded for onNoAD.
            fetchSplashADTime = System.currentTimeMillis();
            splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
            splashAD.fetchAndShowIn(adContainer);
        }

    }


    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
    }

    /**
     * 倒计时回调，返回广告还将被关闭的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Remaining milliseconds are rounded to whole seconds. For example, 2600 ms gives 2.6,
            // which rounds to 3, and 400 ms gives 0.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告加载成功的回调
     *
     * @param expireTimestamp : 广告的有效期
     */
    @Override
    public void onADLoaded(long expireTimestamp) {

    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Dismissal goes through next(), so it navigates only if canJump says the activity is in
        // the foreground.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        /**
         * 无广告时从拉取广告开始算起，最少延时minSplashTimeWhenNoAD时间再跳转页面
         */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // For example, if onNoAD arrives 500 ms after the fetch, the jump waits another 1500 ms.
        // At 2500 ms it waits 0, and at exactly 2000 ms the else branch also gives 0.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;//根据设置的minSplashTimeWhenNoAD
        // 计算出还需要延时多久
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable is posted on handler, so onDestroy drops it if the activity dies
                // before the delay ends.
                if (needStartDemoList) {
                    startActivity(new Intent(SplashActivity2.this, MainActivity1.class));
                }
                SplashActivity2.this.finish();
            }
        }, shouldDelayMills);
    }

    /**
     * 通过canJump控制当前开屏页面是否可以跳转：第一次调用只置位标识，再次调用时才跳转到主页面
     */
    private void next() {
        // If the ad is dismissed while the activity is paused, canJump is false, so this call only
        // sets it. onResume then sees true and calls next() again, which navigates.
        if (canJump) {
            if (needStartDemoList) {
                this.startActivity(new Intent(this, MainActivity1.class));
            }
            this.finish();
        } else {
            canJump = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause defers any ad dismissal until the user returns.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is true only if next() ran while paused, so a dismissal that happened in the
        // background is completed here.
        if (canJump) {
            this.next();
        }
        // This is set on every resume, so a dismissal while the activity is visible navigates on
        // the first call to next().
        canJump = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed jump from onNoAD so it cannot start MainActivity1 after
        // destroy.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and home key events are consumed here, so the back key cannot close the splash
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * {开启一个线程,保证启动页至少展示4秒后再跳转到主页面,然后关闭此页面}
     */
    private void startActivity() {
        // This no-argument overload is separate from Activity.startActivity(Intent). It ensures at
        // least 4 seconds have passed since firstTime before opening MainActivity1.
        runOnUiThread(new Runnable() {
            public void run() {
                long curTime = System.currentTimeMillis();
                // Integer division truncates to whole seconds. For example, 4999 ms elapsed gives
                // 4, which is not over 4, so the wait branch runs.
                long skipTime = (curTime - firstTime) / 1000;
                if (skipTime > 4) {
                    startActivity(new Intent(SplashActivity2.this, MainActivity1.class));
                    finish();
                } else {
                    // The sleep runs on a new thread so the UI thread is not blocked, then
                    // navigation is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        public void run() {
                            // The gap uses the curTime captured earlier. For example, 4999 ms
                            // elapsed gives -999, which is clamped to 0 so the sleep is immediate.
                            long gapTime = (4 * 1000 - (curTime - firstTime));
                            if (gapTime < 0) {
                                gapTime = 0;
                            }
                            try {
                                Thread.sleep(Math.abs(gapTime));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    startActivity(new Intent(SplashActivity2.this, MainActivity1.class));
                                    finish();
                                }
                            });
                        }
                    }).start();
                }
            }


        });

    }


}
