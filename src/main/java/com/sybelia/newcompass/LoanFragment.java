/*
 * Runs the main compass screen. onCreateView inflates the layout and initView looks up the views
 * and wires each button. The rest of onCreateView holds back location, weather and advert work
 * until a stored agreement flag is set, then binds pinch gestures to the compass. Each onResume
 * reloads the chosen background, compass face, pointer and level-ball bitmaps from preferences,
 * counts resumes in adNum to space out adverts and prompts, and registers sensor listeners that
 * onPause removes. Orientation events rotate the compass and refresh the two direction labels
 * through mPredegree; magnetic-field events can open a calibration dialog; weather replies arrive
 * through OnGridListener and are posted back to the main thread through mHandler.
 */
package com.sybelia.newcompass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alvotix.airycompass.util.GestureViewBinder;
import com.alvotix.airycompass.view.CompassView;
import com.donkingliang.imageselector.utils.UriUtils;
import com.encore.libs.http.OnRequestListener;
import com.lanvefen.fengshuicompass.widget.MagnifierView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.api.WeatherHttpApi;
import com.sybelia.entity.EachHourVo;
import com.sybelia.entity.MyApiResult;
import com.sybelia.newcompass.activity.LgradienterActivity;
import com.sybelia.newcompass.dialog.GuideDialog;
import com.sybelia.newcompass.dialog.JiaoyanDialog;
import com.sybelia.newcompass.dialog.LuopanBizhiDialog;
import com.sybelia.newcompass.dialog.LuopanLearnDialog;
import com.sybelia.newcompass.dialog.QingmingDialog;
import com.sybelia.newcompass.dialog.ShengpinDialog;
import com.sybelia.newcompass.dialog.YunchengDialog;
import com.sybelia.newcompass.service.CaptureScreenService;
import com.sybelia.newcompass.service.ScreenCaptureManager;
import com.sybelia.newcompass.ui.view.LevelView;
import com.sybelia.newcompass.utils.FengshuiUtils;
import com.sybelia.newcompass.utils.FileUtils;
import com.sybelia.newcompass.web.LuoPanInfoActivity;
import com.sybelia.newcompass.web.WebActivity;
import com.sybelia.utils.LocationUtils;
import com.sybelia.utils.WeatherUtils;
import com.sybelia.weather.WeatherActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.welvador.chinacalendar.display.activity.MainActivity;
import com.valsanor.MyXieyiDialog;
import com.valsanor.mylogin.utils.UserUtil;
import com.valsanor.tfboysplaycamera.camera.preview.CameraSurfaceView;
import com.valsanor.tfboysplaycamera.util.DisplayUtil;
import com.valsanor.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

/**
 * The fragment's view state lives in instance fields. city, curPage, curPosition, bgInt and
 * mUserUtil are static, so every instance and every caller of the class sees the same values.
 */
public class LoanFragment extends BaseFragment {

    private LinearLayout llCalendar;
    private ImageButton btnMoreLuopan;
    private LinearLayout llFlash;
    MagnifierView magnifierView;
    DisplayImageOptions options;
    private ImageButton btnMore;
    private ImageButton mBtnZhuxiang;

    private ImageButton mBtnLock;
    private TextView tvFangxiang;
    private TextView tvZuoxiang;
    private RelativeLayout rootView;

    private ImageButton mBtnShowOrHide;
    private ImageButton btnDrawer;
    private DrawerLayout drawerLayout;

    private ImageButton mBtnRe;
    CameraSurfaceView surfaceView;
    private SensorManager sensorManager;
    private MySensorEventListener sensorEventListener;
    private TextView tvTitle;
    private LinearLayout llScreenshop;
    private Sensor sensor;
    /**
     * Uses the shared loader instance. Nothing in this class displays an image through it;
     * backgrounds go through Glide or BitmapFactory instead.
     */
    ImageLoader mImageLoader = ImageLoader.getInstance();
    private FrameLayout root_fl;
    private CompassView compass_iv;
    private ImageView jiantou_iv;
    private GestureViewBinder gestureViewBinder;
    private LinearLayout mWeatherLayout;
    private LinearLayout llLuopanbizhi;
    private ImageButton btnLgradienter;
    private ImageView weather_icon;
    private TextView temperature;
    private TextView weather_text;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. The weather callback and the delayed compass redraw rely on that thread being
     * the UI thread.
     */
    Handler mHandler = new Handler();
    /**
     * Counts onResume calls. It is read before the increment for the interstitial check and after
     * it for every other prompt, so the two groups of checks are offset by one.
     */
    int adNum = 0;
    private LinearLayout mBannerViewContainer;
    private ImageView imgBg,imgUser,imgLoginFlag;
    public static UserUtil mUserUtil;
    private RelativeLayout rlVip;
    private ImageButton btnVip;
    private TextView tvUserName,tvUserTime;
    private Map<String, Integer> iconMap;
    private EachHourVo eachHourVo;
    public static String city;

    private CameraManager mCameraManager;
    private String mCameraId;
    private boolean islight = false;
    /**
     * curPage and curPosition index MyDatas.myBgs and MyDatas.myZhengsSizes together and are
     * reloaded from preferences in each onResume. The initial values only hold until the first
     * resume.
     */
    public static int curPage = 1;
    public static int curPosition = 0;
    /**
     * Background choice: 0 shows the camera preview, 1 shows a user image, and any other value
     * indexes MyDatas.bg_id. The initial 11 is overwritten from preferences in onResume before it
     * is used.
     */
    public static int bgInt = 11;
    UnifiedInterstitialAD mUnifiedInterstitialAD;


    /**
     * Must run before anything else in onCreateView, because the click handlers and registerSensor
     * depend on the fields it assigns. Listeners set here reference btnDrawer and drawerLayout,
     * which are assigned further down, so they are only safe because a click cannot happen before
     * the method returns.
     */
    private void initView(View view) {
        imgUser = view.findViewById(R.id.imgUser1);
        tvUserName = view.findViewById(R.id.tvUserName1);
        imgLoginFlag = view.findViewById(R.id.imgLoginFlag);
        tvUserTime = view.findViewById(R.id.tvUserTime1);
        btnVip = view.findViewById(R.id.btnVippermission);
        rlVip = view.findViewById(R.id.rlVip1);
        // Disables both the memory and the disc cache and decodes as RGB_565, which halves the
        // bytes per pixel compared with ARGB_8888.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mBtnZhuxiang = (ImageButton) view.findViewById(R.id.btnZhuxiang);
        mBtnLock = (ImageButton) view.findViewById(R.id.btnLock);

        llScreenshop = (LinearLayout) view.findViewById(R.id.llScreenshot);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new MySensorEventListener();

        rootView = (RelativeLayout) view.findViewById(R.id.parentview);
        // Every touch on the root layout goes to the magnifier; see mRootTouchListener.
        rootView.setOnTouchListener(mRootTouchListener);
        imgBg = (ImageView) view.findViewById(R.id.imgBg);

        // The magnifier is attached to rootView, the same view whose touch events drive it.
        magnifierView = new MagnifierView(getActivity(), rootView);

        llCalendar = (LinearLayout) view.findViewById(R.id.llCalendar);
        tvFangxiang = (TextView) view.findViewById(R.id.textview1);
        tvZuoxiang = (TextView) view.findViewById(R.id.textview2);
        btnMoreLuopan = view.findViewById(R.id.btnMoreLuopan);
        llFlash = (LinearLayout) view.findViewById(R.id.llFlashlight);
        mBtnShowOrHide = (ImageButton) view.findViewById(R.id.btnShowOrHide);
        btnMore = (ImageButton) view.findViewById(R.id.btnMore);
        mWeatherLayout = view.findViewById(R.id.weather_layout);
        weather_icon = view.findViewById(R.id.weather_icon);
        temperature = view.findViewById(R.id.temperature);
        weather_text = view.findViewById(R.id.weather_text);
        mBtnRe = (ImageButton) view.findViewById(R.id.btnRe);
        surfaceView = view.findViewById(R.id.camera_surfaceview);

        mLevelView = view.findViewById(R.id.levelView);
        // Both lookups are guarded, so a repeated initView on the same instance keeps the camera
        // manager and id it already has.
        if (mCameraManager == null) {
            mCameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        }
        try {
            if (mCameraId == null) {
                // Takes the first id in the camera list for torch control. An empty list would
                // throw an index exception, which this catch does not cover.
                mCameraId = mCameraManager.getCameraIdList()[0];
            } } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        mUserUtil = new UserUtil();

        // Toggles the torch. islight flips even on API levels below 23, where the turn-on and
        // turn-off methods do nothing.
        llFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (islight) {
                        turnOffFlashLight();
                        islight = false;
                    } else {
                        turnOnFlashLight();
                        islight = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnMoreLuopan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoreLuopanActivity.class));
                MobclickAgent.onEvent(getActivity(), "main_btn_luopan_change");

            }
        });

        // Sizes the camera preview to the full screen metrics, e.g. a 1080×2340 display gives a
        // 1080×2340 surface regardless of the layout file.
        surfaceView = (CameraSurfaceView) view. findViewById(R.id.camera_surfaceview);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        Point screenMetrics = DisplayUtil.getScreenMetrics(getActivity());
        layoutParams.width = screenMetrics.x;
        layoutParams.height = screenMetrics.y;
        surfaceView.setLayoutParams(layoutParams);

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(),"main_btn_more");
                SevenUtils.setVip(getActivity());

            }
        });

        // The drawer button's visibility stands for the whole toolbar state: if it is visible the
        // toolbar is hidden, otherwise it is shown, and the toggle icon is swapped to match.
        mBtnShowOrHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnDrawer.getVisibility() == View.VISIBLE) {
                    showOrHide(false);
                    mBtnShowOrHide.setBackgroundResource(R.drawable.btn_show);
                } else {
                    showOrHide(true);
                    mBtnShowOrHide.setBackgroundResource(R.drawable.btn_hide);
                }
                MobclickAgent.onEvent(getActivity(),"main_btn_show_or_hide");

            }
        });

        mBtnZhuxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LuoPanInfoActivity.class);
                // mPredegree holds the negated heading, so negating it again passes the current
                // rounded azimuth to the info screen, e.g. a stored -123.46 sends 123.46.
                intent.putExtra(LuoPanInfoActivity.ACTION_TYPE, -mPredegree);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(),"main_btn_luo_pan_info");
            }
        });




        // Closes the drawer first, then starts a capture. The callback stops the capture manager
        // and its service before saving, so a single bitmap is written to the "compass" data
        // directory.
        llScreenshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                MobclickAgent.onEvent(getActivity(),"main_btn_screenshot");
                ScreenCaptureManager screenCaptureManager = ScreenCaptureManager.getInstance();
                screenCaptureManager.init(getActivity());
                screenCaptureManager.setScreenCaptureCallback(new ScreenCaptureManager.ScreenCaptureCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        ScreenCaptureManager.getInstance().stop();
                        Intent intent = new Intent(getActivity(), CaptureScreenService.class);
                        getActivity().stopService(intent);
                        Log.e("TAG", "bitmap = " + bitmap);
                        FileUtils fileUtils = new FileUtils(getActivity());
                        fileUtils.saveBitmapToSD(bitmap, fileUtils.creatDataDir("compass") .getPath());
                        Toast.makeText(getActivity(), "截屏成功", Toast.LENGTH_SHORT) .show();
                    }
                });
            }
        });

        // The first press shows a guide dialog and records that it was shown. After that the
        // button toggles lock mode: locking removes sensorEventListener and makes
        // mImgSensorEventListener ignore events; unlocking resets the rotation to zero and
        // re-registers orientation only.
        mBtnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean rotate = SPUtils.getRotate(getActivity());
                if (!rotate) {
                    GuideDialog guideDialog = new GuideDialog(getActivity());
                    guideDialog.show();
                    SPUtils.setRotate(getActivity(), true);
                }
                if (isMaMode) {
                    isMaMode = false;
                    registerSensor();
                    mBtnLock.setBackgroundResource(R.drawable.btn_unlock);
                } else {
                    isMaMode = true;
                    unRegisterSensor();
                    mBtnLock.setBackgroundResource(R.drawable.btn_lock);
                }
                // Keeps the gesture binder's mode in step with isMaMode. gestureViewBinder is
                // assigned in onCreateView after initView, so this handler needs onCreateView to
                // have finished.
                gestureViewBinder.setMaMode(isMaMode);
                MobclickAgent.onEvent(getActivity(),"main_btn_lock_luopan");

            }
        });
        llLuopanbizhi = view.findViewById(R.id. llluopanbizhi);
        llLuopanbizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.START);
                LuopanBizhiDialog luopanBizhiDialog = new LuopanBizhiDialog(getActivity());
                luopanBizhiDialog.show();
                MobclickAgent.onEvent(getActivity(), "main_btn_luopan_bizhi");

            }
        });
        btnLgradienter = (ImageButton) view.findViewById(R.id.btnLgradienter);
        btnLgradienter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LgradienterActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "main_btn_lgradienter");
            }
        });
        btnDrawer = (ImageButton) view.findViewById(R.id.btn_drawer);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        btnDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });


        // The result of isload decides whether the recommend button is kept. In the else branch
        // isBaiduAdShow is called but its return value is not used.
        if (SevenUtils.isload(getActivity()).equalsIgnoreCase("2")) {
            mBtnRe.setVisibility(View.GONE);
        } else {
            SevenUtils.isBaiduAdShow(getActivity());
        }
        // huawei
        String channel = AnalyticsConfig.getChannel(getActivity());
        if (channel.equalsIgnoreCase("huawei")) {
            if (!SevenUtils.isHuaweiShow(getActivity())) {
                mBtnZhuxiang.setVisibility(View.GONE);
            }
            if (!SevenUtils.isBaiduAdShow(getActivity())) {
                llScreenshop.setVisibility(View.GONE);
                llLuopanbizhi.setVisibility(View.GONE);
                llFlash.setVisibility(View.GONE);
            }
        }
        if (channel.equalsIgnoreCase("huawei")) {
            if (!SevenUtils.isHuaweiShow(getActivity())) {
                mBtnRe.setVisibility(View.GONE);
                mBtnZhuxiang.setVisibility(View.GONE);
            }
        }
        if (channel.equalsIgnoreCase("xiaomi")) {
            if (SevenUtils.isload(getActivity()).equalsIgnoreCase("2")) {
                mWeatherLayout.setVisibility(View.GONE);
            }
        }

        if (channel.equalsIgnoreCase("huawei")) {
            if (SevenUtils.isload(getActivity()).equalsIgnoreCase("2")) {
                btnMore.setVisibility(View.GONE);
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        mWeatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent weatherIntent = new Intent(getActivity(), WeatherActivity.class);
                weatherIntent.putExtra("city", city);
                // Opens the weather screen for the current shared city with request code 0. No
                // onActivityResult handling is shown in this class.
                startActivityForResult(weatherIntent, 0);

                MobclickAgent.onEvent(getActivity(),"main_btn_weather");
            }
        });

        mBtnRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent incomeIntent = new Intent(getActivity(), WebActivity.class);
                incomeIntent.putExtra(WebActivity.ACTION_TYPE, WebActivity.RECOMMEND);
                startActivity(incomeIntent);
                MobclickAgent.onEvent(getActivity(),"main_btn_re");
            }
        });

        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("isLib", true);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(),"main_btn_serch");

            }
        });
        ViewGroup llBottom = (ViewGroup) view.findViewById(R.id.ll_bottom);

        // Places the home banner in the bottom container. The agreement dialog's OK handler
        // repeats this call for the first-run path.
        SevenUtils.showBannerByHome(getActivity(), llBottom);

    }

    private float mPredegree = 0;
    /**
     * Returning true for every event keeps the gesture stream on rootView, so ACTION_MOVE and
     * ACTION_UP follow the ACTION_DOWN that started the magnifier. Other actions, such as
     * ACTION_CANCEL, are consumed without a call to onEndMoving.
     */
    private View.OnTouchListener mRootTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    magnifierView.onBeginMoving(rootView, (int) event.getX(), (int) event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    magnifierView.onMoving(rootView, (int) event.getX(), (int) event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    magnifierView.onEndMoving();
                    break;
            }
            return true;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout parameters from the fragment container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_luopan, null);
        initView(view);

        iconMap = WeatherUtils.getIconMap();
        // 天气图标
        iconMap = WeatherUtils.getIconMap();
        // Location, version check, weather fetch and badge reset all wait until the agreement flag
        // is set. On a first run they happen in the dialog's OK handler instead.
        if (com.valsanor.utils.SPUtils.getXieyi(getActivity())) {
            CommonUtils.isVersion(getActivity());
            getCityStr();
            getWeatherData(city);
            JPushInterface.setBadgeNumber(getActivity(),0);

        }
        //广告
        if (com.valsanor.utils.SPUtils.getXieyi(getActivity()) || SevenUtils.isEndDay(getActivity()) || SevenUtils.isBaiduAdShow(getActivity())) {
            // The interstitial is created when any of the three conditions holds, but it is only
            // loaded below when isload returns "1", and only shown from onResume.
            mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(getActivity(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError error) {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    // Reloads after each close, so an ad is ready for the next show in onResume.
                    mUnifiedInterstitialAD.loadAD();
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                    //插屏广告渲染失败回调
                }
            });
        }

        // The inner condition repeats the one used when the ad was created, so loadAD only runs
        // for an ad that was built under the same rules.
        if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
            if (mUnifiedInterstitialAD != null) {
                if (com.valsanor.utils.SPUtils.getXieyi(getActivity()) || SevenUtils.isEndDay(getActivity()) || SevenUtils.isBaiduAdShow(getActivity())) {
                    mUnifiedInterstitialAD.loadAD();
                }
            }
        }

        //协议
        if (!com.valsanor.utils.SPUtils.getXieyi(getActivity())) {
            // First-run path. Pressing OK saves the agreement flag and then runs, in order, the
            // init, banner, version, city and weather steps that the accepted path ran earlier,
            // followed by the zoom guide.
            final MyXieyiDialog myXieyiDialog = SevenUtils.showXieyi(getActivity());
            myXieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.valsanor.utils.SPUtils.saveXieyi(getActivity(), true);
                    SevenUtils.init2(getActivity());
                    // The lookup uses the view inflated in this call, which is effectively final,
                    // so the banner lands in this fragment's own bottom container.
                    ViewGroup llBottom = (ViewGroup) view.findViewById(R.id.ll_bottom);
                    SevenUtils.showBannerByHome(getActivity(), llBottom);
                    CommonUtils.isVersion(getActivity());
                    getCityStr();
                    getWeatherData(city);
                    if (!SPUtils.getZoom(getActivity())) {
                        GuideDialog guideDialog = new GuideDialog(getActivity());
                        guideDialog.show();
                        guideDialog.setImg(R.drawable.dialog_img_zoom);
                        guideDialog.setTvTips("可放大缩小罗盘");
                        SPUtils.setZoom(getActivity(), false);
                    }
                    myXieyiDialog.dismiss();
                }
            });
        }

        // Both guide blocks test the same zoom flag. The first stores false and the second stores
        // true, so with an unset flag they run one after the other in the same call.
        if (com.valsanor.utils.SPUtils.getXieyi(getActivity())) {
            if (!SPUtils.getZoom(getActivity())) {
                GuideDialog guideDialog = new GuideDialog(getActivity());
                guideDialog.show();
                guideDialog.setImg(R.drawable.dialog_img_zoom);
                guideDialog.setTvTips("可放大缩小罗盘");
                SPUtils.setZoom(getActivity(), false);
            }
        }
        if (com.valsanor.utils.SPUtils.getXieyi(getActivity())) {
            if (!SPUtils.getZoom(getActivity())) {
                GuideDialog guideDialog = new GuideDialog(getActivity());
                guideDialog.show();
                guideDialog.setWeartherImg(R.drawable.img_indicate);
                guideDialog.setWeartherTvTips("点击此处可查看更多天气内容");
                SPUtils.setZoom(getActivity(), true);
            }
        }

        // The compass views are looked up here, after initView. registerSensor and the lock
        // handler use compass_iv, so they must not run before this point.
        root_fl = (FrameLayout) view.findViewById(R.id.root_fl);
        compass_iv = (CompassView) view.findViewById(R.id.compass_iv);
        jiantou_iv = (ImageView) view.findViewById(R.id.jiantou_iv);

        gestureViewBinder = GestureViewBinder.bind(getActivity(), root_fl, compass_iv);
        gestureViewBinder.setFullGroup(true);
        // Registers the orientation listener at the fastest rate. onResume later registers the
        // same listener again at the normal rate.
        registerSensor();
        // Posting defers the work until after layout, when the heights are known. The arrow's top
        // margin puts its bottom edge on the compass image's top, e.g. an image top of 300 px and
        // an arrow height of 40 px give a margin of 260.
        compass_iv.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) jiantou_iv.getLayoutParams();
                layoutParams.topMargin = compass_iv.getImgTop() - jiantou_iv.getHeight();
                jiantou_iv.setLayoutParams(layoutParams);
                jiantou_iv.setVisibility(View.VISIBLE);
            }
        });


        return view;

    }

    /**
     * Set true in onPause and false in onResume. The weather callback and the calibration check
     * read it to avoid touching UI or showing dialogs while paused.
     */
    boolean isFinish = false;

    @Override
    public void onResume() {
        isFinish = false;

        // TYPE_ORIENTATION drives mImgSensorEventListener at the game rate. That listener rotates
        // the compass and updates the labels.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(mImgSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);

        super.onResume();

        curPage = SPUtils.getCurPage(getActivity());
        curPosition = SPUtils.getCurPosition(getActivity());

        // Chooses the screen background. 0 shows the camera surface; 1 loads the stored image path
        // through Glide into imgBg; any other value hides the camera and uses a bundled drawable
        // from MyDatas.bg_id.
        bgInt = SPUtils.getBg(getActivity());
        if (bgInt == 0) {
            surfaceView.setVisibility(View.VISIBLE);
        } else if (bgInt == 1) {
            surfaceView.setVisibility(View.GONE);
            String local = SPUtils.getImageUrl(getActivity());
            // If no image path is stored, imgBg keeps whatever it showed before and only the
            // camera surface is hidden.
            if (local != null) {
                Glide.with(getActivity()).load(UriUtils.getImageContentUri(getActivity(), local))
                        .into(imgBg);
                imgBg.setBackgroundResource(android.R.color.transparent);
            }
        } else {
            surfaceView.setVisibility(View.GONE);
            imgBg.setImageResource(android.R.color.transparent);
            imgBg.setBackgroundResource(MyDatas.bg_id[bgInt]);
        }

        if (com.valsanor.utils.SPUtils.getXieyi(getActivity()) || SevenUtils.isEndDay(getActivity()) || SevenUtils.isBaiduAdShow(getActivity())) {
            MobclickAgent.onResume(getActivity());
        }

        // adNum has not been incremented yet, so the interstitial appears on the 4th, 8th, 12th …
        // resume (adNum 3, 7, 11). On one channel it also needs isBaiduAdShow to return true.
        if (adNum % 4 == 3 && SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
            if (mUnifiedInterstitialAD != null) {
                String channel = AnalyticsConfig.getChannel(getActivity());
                if (channel.equalsIgnoreCase("huawei")) {
                    if (SevenUtils.isBaiduAdShow(getActivity())) {
                        mUnifiedInterstitialAD.show();
                    }
                } else {
                    mUnifiedInterstitialAD.show();

                }
            }
        }

        // Every check below sees the incremented count, e.g. the 5th resume gives adNum 5.
        adNum++;
        if (adNum % 12 == 11 && adNum % 3 == 1 && SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
            CommonUtils.rate2(getActivity());
        }
        int isFeedback = SPUtils.getFeedback(getActivity());
        // Runs when the incremented count is 4, 9, 14 …, but the stored flag is set to 1 straight
        // away, so this prompt appears at most once across sessions.
        if (adNum % 5 == 4 && isFeedback == 0) {
            CommonUtils.rateByNet(getActivity());
            SPUtils.setFeedback(getActivity(), 1);
        }
        // Current time in seconds, compared with two fixed points from SevenUtils.getTime. The
        // dialog shows only between them and only while its stored flag is unset.
        long nowTime = System.currentTimeMillis() / 1000;
        if (nowTime - SevenUtils.getTime("2022-4-10-18-00-00") < 0 && nowTime - SevenUtils.getTime("2022-4-1-18-00-00") > 0 && !SPUtils.getQingming(getActivity())) {
            new QingmingDialog(getActivity()).show();
        }
        //罗盘学习
        boolean bHaowei = SevenUtils.isHuaweiShow(getActivity());
        if (bHaowei) {
            // With the incremented count, the learn dialog is considered on resumes 2, 5, 8 …; the
            // one below needs adNum % 6 == 5, i.e. resumes 5, 11, 17 ….
            if (adNum % 3 == 2 && SevenUtils.isload(getActivity()).equalsIgnoreCase("1") && !SPUtils.getLuopanlearn(getActivity())) {
                new LuopanLearnDialog(getActivity()).show();
            }
            //云程
            if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                if (!SPUtils.getYunshi(getActivity()) && adNum % 6 == 5) {
                    new YunchengDialog(getActivity()).show();
                }
            }
            //推销生品
            if (adNum % 12 == 10 && SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                // Both remainders must match at once, e.g. adNum 46 gives 46 % 12 = 10 and 46 % 5
                // = 1, and the dialog also needs the yunshi flag set and the shengpin flag unset.
                if (SPUtils.getYunshi(getActivity()) && !SPUtils.getShengpin(getActivity()) && adNum % 5 == 1) {
                    new ShengpinDialog(getActivity()).show();
                }
            }
        }

        // The compass face is picked from the stored page and position. The pointer set comes from
        // the stored zheng id, and its variant index comes from the same page and position in
        // myZhengsSizes.
        int bgResID = MyDatas.myBgs[curPage][curPosition];
        Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), bgResID);
        compass_iv.changeBg(bitmapBg);
        // 指针
        int zhengID = SPUtils.getZheng(getActivity());
        int[] icons = MyDatas.myZhengs[zhengID];
        // index is reused below to choose the level-ball icon set, so the pointer and the ball
        // follow the same size variant.
        int index = MyDatas.myZhengsSizes[curPage][curPosition];
        int mZhengResID = icons[index];
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mZhengResID);
        compass_iv.changePointer(bitmap);

        // The redraw waits 400 ms on a background thread after the new bitmaps are set.
        // invalidateByMy is then posted to the UI thread through mHandler, because views may only
        // be touched there and the fragment may have left its activity by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(400);
                } catch (Exception e) {
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        compass_iv.invalidateByMy();

                    }
                });

            } }).start();

        // A stored value of -1 turns the level ball off; any other value picks the ball and
        // ball-on images from the set chosen by index.
        int type = SPUtils.getLGPosition(getActivity());

        if (type == -1) {
            mLevelView.unregisterListener();
            mLevelView.setVisibility(View.GONE);
        } else {
            mLevelView.onResume();
            mLevelView.setVisibility(View.VISIBLE);
            int[] bitmaps = MyDatas.shuipingyi_icons[index];
            int[] bitmapOns = MyDatas.shuipingyi_icon_ons[index];
            Bitmap ballBitmap = BitmapFactory.decodeResource(getResources(), bitmaps[type]);
            Bitmap ballOnBitmap = BitmapFactory.decodeResource(getResources(), bitmapOns[type]);
            mLevelView.setBall(ballBitmap);
            mLevelView. setBallOn(ballOnBitmap);
            // The new ball bitmaps are applied by mynofity after both setters run.
            mLevelView.mynofity();

        }

        // 注册
        Sensor nSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorEventListener, nSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Sensor magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(sensorEventListener, magneticField, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onPause() {
        isFinish = true;

        // One unregister call per listener removes it from every sensor, which covers both the
        // orientation and magnetic registrations made in onResume.
        if (sensorManager != null) {
            sensorManager.unregisterListener(mImgSensorEventListener);
            sensorManager.unregisterListener(sensorEventListener);
        }
        super.onPause();
        if (com.valsanor.utils.SPUtils.getXieyi(getActivity()) || SevenUtils.isEndDay(getActivity()) || SevenUtils.isBaiduAdShow(getActivity())) {
            MobclickAgent.onPause(getActivity());
        }

        // The level view has its own listener, which onResume re-registers through
        // mLevelView.onResume when the level ball is enabled.
        mLevelView.unregisterListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any screen capture still running and its service, then switches off the torch so
        // it does not stay lit after the fragment is destroyed.
        ScreenCaptureManager.getInstance().stop();
        Intent intent = new Intent(getActivity(), CaptureScreenService.class);
        getActivity().stopService(intent);
        turnOffFlashLight();
        Log.e("TAG", "stopService");

    }

    /**
     * Moves from 0 to 10 px on both axes. CycleInterpolator repeats that motion counts times
     * within the 1000 ms duration, e.g. counts 5 gives five back-and-forth shakes.
     */
    public Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;

    }

    /**
     * Removes sensorEventListener from all its sensors, so magnetic-field checks stop as well;
     * mImgSensorEventListener stays registered.
     */
    private void unRegisterSensor() {
        sensorManager.unregisterListener(sensorEventListener);

    }

    /**
     * True while the compass is locked. mImgSensorEventListener then ignores readings, so the
     * compass keeps its current angle and the gesture binder is told the mode.
     */
    private boolean isMaMode = false;

    private void registerSensor() {
        // Resets the view rotation before new readings arrive. mImgSensorEventListener then sets
        // an absolute angle on each event.
        compass_iv.setRotation(0f);
        sensorManager.registerListener(
                sensorEventListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Rotates the compass to the negated azimuth from values[DATA_X], e.g. an azimuth of 90 gives
     * a rotation of -90. The class itself does not implement SensorEventListener.
     */
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            compass_iv.setRotation(-x);

        }
    }

    /**
     * In the show branch, the final isHuaweiShow check sets btnMore and mBtnZhuxiang either way,
     * so its result overrides the channel and isload blocks before it. The hide branch leaves
     * btnMore and mBtnRe as they are.
     */
    private void showOrHide(boolean show) {
        if (show) {
            btnLgradienter.setVisibility(View.VISIBLE);
            mBtnLock.setVisibility(View.VISIBLE);
            btnMoreLuopan.setVisibility(View.VISIBLE);
            btnDrawer.setVisibility(View.VISIBLE);
            mBtnZhuxiang.setVisibility(View.VISIBLE);
            if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
                btnMore.setVisibility(View.VISIBLE);
                mBtnRe.setVisibility(View.VISIBLE);
                SevenUtils.isBaiduAdShow(getActivity());
            }
            String channel = AnalyticsConfig.getChannel(getActivity());
            if (channel.equalsIgnoreCase("huawei")) {
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("2")) {
                    btnMore.setVisibility(View.GONE);
                }
            }
            if (channel.equalsIgnoreCase("huawei")) {
                if (SevenUtils.isHuaweiShow(getActivity())) {
                    mBtnZhuxiang.setVisibility(View.VISIBLE);
                }
            } else {
                mBtnZhuxiang.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
            }
            if (SevenUtils.isHuaweiShow(getActivity()) == true) {
                btnMore.setVisibility(View.VISIBLE);
                mBtnZhuxiang.setVisibility(View.VISIBLE);
            } else {
                btnMore.setVisibility(View.GONE);
                mBtnZhuxiang.setVisibility(View.GONE);
            }
        } else {
            btnLgradienter.setVisibility(View.GONE);
            mBtnZhuxiang.setVisibility(View.GONE);
            mBtnLock.setVisibility(View.GONE);
            btnMoreLuopan.setVisibility(View.GONE);
            btnDrawer.setVisibility(View.GONE);
        }
    }
    /**
     * setTorchMode exists from API 23, so on older versions the call is skipped and nothing
     * happens. Any exception, such as a missing camera id, is caught and logged.
     */
    public void turnOnFlashLight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOffFlashLight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * City precedence: a non-empty "city" extra on the activity intent, then the city saved
     * through UserUtil, then the device location, then a fixed default. The value is saved when it
     * comes from the intent and differs from the current one, and whenever it comes from location
     * or the default.
     */
    public void getCityStr() {
        String cityStr = (String) getActivity().getIntent().getSerializableExtra("city");
        if (null != cityStr && cityStr.length() > 0) {
            if (!cityStr.equals(city)) {
                city = cityStr;
                mUserUtil.saveCity(city, getActivity());
            }
        } else {
            String storeCity = mUserUtil.getCity(getActivity());
            if (null != storeCity && storeCity.length() > 0) {
                city = storeCity;
            } else {
                city = LocationUtils.getLocation(getActivity());
                if (city == null || city.length() < 1) {
                    city = "北京";
                }
                mUserUtil.saveCity(city, getActivity());
            }

        }

    }

    // 天气
    public void getWeatherData(String cityName) {
        // The request runs asynchronously. Its reply reaches OnGridListener.onResponse, which
        // posts to mHandler before touching views.
        WeatherHttpApi.currentWeather(getActivity(), cityName, new OnGridListener());
    }

    /**
     * Expects eachHourVo to be set and its icon code to be a key in iconMap. Temperature and
     * description are shown as the strings the API returned.
     */
    public void setWeatherData() {
        weather_icon.setImageResource(iconMap.get(eachHourVo.getIcon()));
        temperature.setText(eachHourVo.getTemperature());
        weather_text.setText(eachHourVo.getWea());
    }

    public class OnGridListener implements OnRequestListener {
        @Override
        public void onResponse(String tag, final int state, final Object result, int extra) {
            // Posting moves the response onto the UI thread. The check inside skips all UI work
            // once the fragment is paused or its activity is finishing.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinish || getActivity().isFinishing()) {
                        return;
                    }

                    // State 1 with a result means the request completed. Only API code 200
                    // replaces eachHourVo and refreshes the three weather views; other codes leave
                    // the last values shown and show the server's message.
                    if (state == 1 && result != null) {
                        MyApiResult apiResult = (MyApiResult) result;
                        if (apiResult != null) {
                            if (apiResult.getCode() == 200) {
                                String arrayStr = apiResult.getData();
                                eachHourVo = JSONObject.parseObject(arrayStr, EachHourVo.class);
                                setWeatherData();
                            } else {
                                Toast.makeText(getActivity(), apiResult.getMessage(), Toast.LENGTH_LONG) .show();
                            }
                        }
                    } else if (state == 2) {
                        Toast.makeText(getActivity(), "请求超时,请重试!",
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "请求超时,请重试!",
                                Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    /**
     * Handles orientation events: it negates azimuth values[0], rounds it, saves it in mPredegree,
     * rotates the compass, and derives both labels from the positive azimuth -mPredegree.
     */
    private SensorEventListener mImgSensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (isMaMode) {
                return;
            }
            float degreen = -event.values[0];
            // Rounds the heading to at most two decimals before it is stored and compared, e.g.
            // -123.456 becomes -123.46. The point is a dot in every locale, so the text parses.
            degreen = Float.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(degreen));
            // The comparison with zero holds for every finite value and only fails for NaN, so NaN
            // readings are the only ones that return here.
            if (!(Math.abs(mPredegree - degreen) >= 0)) return;
            Animation ra = new RotateAnimation(mPredegree, degreen,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setFillAfter(true);
            // mPredegree is updated before the labels are set, because both label calls read it.
            mPredegree = degreen;
            compass_iv.setRotation(degreen);
            tvFangxiang.setText(FengshuiUtils.getFangxiang(getActivity(), -mPredegree));
            tvZuoxiang.setText(FengshuiUtils.getZuoxiang(getActivity(), -mPredegree));
        }
    };

    private long mExitTime = 0;
    /**
     * Set after the calibration dialog is shown, so later out-of-range readings in the same
     * fragment instance do not open another one.
     */
    boolean isFirst = false;

    /**
     * Registered for both orientation and magnetic-field events, but only the magnetic branch does
     * anything.
     */
    private final class MySensorEventListener implements
            SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            DecimalFormat df = new DecimalFormat("0.00");
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                double x = event.values[0];
                double y = event.values[1];
                double z = event.values[2];
                float magnetic = (float) (Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2)));
                // magnetic is the field magnitude in microtesla, e.g. readings (30, 40, 0) give 50, which
                // is in range. Outside 20–70 the calibration dialog is shown at most once per
                // fragment instance (isFirst), and never after onPause or while the activity
                // finishes.
                if (magnetic < 20 || magnetic > 70) {

                    if (!isFirst && !isFinish && !getActivity().isFinishing()) {
                        // Besides the guards above, the dialog needs isload to return "1". If it
                        // does not, isFirst stays false and later readings check again.
                        if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1") ) {
                            JiaoyanDialog jiaoyanDialog = new JiaoyanDialog(getActivity());
                            jiaoyanDialog.show();
                            isFirst = true;
                        }
                    }
                }
            }
        }

    }

    /**
     * Assigned in initView. onResume and onPause call it without a null check, so a layout without
     * R.id.levelView would fail there.
     */
    LevelView mLevelView;




}
