/*
 * Hosts the app's main calendar screen: a pager with one fragment per day from 1970 onward, where
 * a page's index equals its number of days since 1970 and today's page is selected at start. The
 * shown date lives in mCurrentDateStr and is split into committed (mCurrent) and wheel-edited
 * (mTemp) year, month and day strings. The bottom date dialog's wheels, results from the month or
 * yi-ji screens, and a shake of the device all move the pager to another day. A bottom menu dialog
 * and the top-bar buttons forwarded from each fragment route through onClick to open the other
 * screens. On Android 6.0 and later, the schedule screen is gated behind calendar permissions.
 * buildComponents builds the dialogs and pages once in onCreate, and must run after setContentView
 * because it looks up the pager and sets the initial date.
 */
package com.welvador.chinacalendar.display.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.app.Controller;
import com.welvador.chinacalendar.app.SevenUtils;
import com.welvador.chinacalendar.display.widget.DirectionalViewPager;
import com.welvador.chinacalendar.display.widget.TosAdapterView;
import com.welvador.chinacalendar.display.widget.TosGallery;
import com.welvador.chinacalendar.display.widget.WheelTextView;
import com.welvador.chinacalendar.display.widget.WheelView;
import com.welvador.chinacalendar.display.widget.vp.MFragment;
import com.welvador.chinacalendar.display.widget.vp.MFragmentAdapter;
import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.ConstellationUtils;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.chinacalendar.utils.ResUtils;
import com.welvador.chinacalendar.utils.TimeUtil;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.chinacalendar.utils.push.EverydayPushUtil;
import com.welvador.hlwnl2.R;
import com.valsanor.MyBackDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Main Entrance
 */
public class MainActivity extends FragmentActivity implements OnClickListener {

    /** 子界面可能返回的值 */
    public static final int FORRESULT_MONTH    = 0;   // 日历
    public static final int FORRESULT_SHARE    = 1;   // 分享
    public static final int FORRESULT_RICHENG  = 2;   // 日程
    public static final int FORRESULT_YIJI     = 3;   // 宜忌
    public static final int FORRESULT_BROWSER  = 4;   // 浏览器
    public static final int FORRESULT_SETTING  = 5;   // 设置
    public static final int FORRESULT_NEWS     = 6;   // 资讯
    /**
     * Date of the shown page, as year, month and day joined by "-". setYearMonthDay splits it into
     * exactly three parts, so it must keep that shape.
     */
    private String          mCurrentDateStr      = "";
    private Dialog mDateChoiceDialog;
    private Dialog mMenuDialog;
    /**
     * Values under the date wheels. They change as the wheels scroll and only become the mCurrent
     * values when the finish button is pressed.
     */
    private String mTempYear = "", mTempMonth = "", mTempDay = "";
    /**
     * Committed date parts, re-derived from mCurrentDateStr on each page change.
     * prepareChoiceDateDialog parses year and month as integers, so these must hold numbers before
     * the dialog is shown.
     */
    private String mCurrentYear = "", mCurrentMonth = "", mCurrentDay = "";
    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    private CalendarUtil mCalendarUtil;
    private final String TAG = "MainActivity";
    private SharedPreferences mSpf;
    private DirectionalViewPager mViewPager;
    /**
     * Pager index of the shown page, which is also that page's number of days since 1970.
     */
    private int mCurrentPosition;
    /**
     * Page list indexed by days since 1970; onPageSelected and onResume index it with
     * mCurrentPosition.
     */
    public final List<MFragment> mFragments = new ArrayList<MFragment>();
    /** 1970年至今天相隔几天：用于初始化 ViewPager */
    public final int mSince1970ToToday = TimeUtil.getDaysSince1970ToToday();
    private boolean mShownDialog = false;
    private SensorManager mSensorManager;
    private SensorListener mSensorListener;
    /**
     * Holds eighty entries, filled as "1970" to "2049" in buildChoiceDateDialog. The month array
     * holds "01" to "12", and the day array is replaced with one sized to the chosen month.
     */
    private String[] mArrYear = new String[80];
    private String[] mArrMonth = new String[12];
    private String[] mArrDay = new String[31];
    private WheelViewAdapter mAdapterYear;
    private WheelViewAdapter mAdapterMonth;
    private WheelViewAdapter mAdapterDay;
    private boolean isLib = false;
    public static RelativeLayout mParentOfAdView = null; // 存放不同广告的View的父布局

    boolean mEnableShowAd = true;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9990) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    boolean isFinished = false;

    /**
     * Builds the date dialog only on the first call, so the year and month arrays and adapters are
     * created once and only the day list is swapped later.
     */
    private void buildChoiceDateDialog(){
        if (mDateChoiceDialog != null) {
            return;
        }
    
        for (int i = 0; i < mArrYear.length; i++) {
            mArrYear[i] = String.valueOf(i + 1970);
        }
        for (int i = 0; i < mArrMonth.length; i++) {
            // Example: i = 0 gives "01" and i = 9 gives "10". This matches the zero-padded month
            // text in mCurrentDateStr, so prepareChoiceDateDialog can find it by string equality.
            mArrMonth[i] = i < 9 ? "0"+String.valueOf(i + 1) : String.valueOf(i + 1);
        }
        
        mDateChoiceDialog = new Dialog(this, R.style.BottomMenuStyle);
        View contentView = this.getLayoutInflater().inflate(
                R.layout.selector_year_month_day, null);
        
        mWheelYear = (WheelView) contentView.findViewById(R.id.wheelview_year);
        // The mark passed to WheelListener picks which temp field the wheel writes: 0 for year, 1
        // for month, 2 for day.
        mWheelYear.setOnItemSelectedListener(new WheelListener(0));
        mWheelYear.setUnselectedAlpha(0.34f);
        mWheelYear.setScrollCycle(true);
        mAdapterYear = new WheelViewAdapter(mArrYear);
        mWheelYear.setAdapter(mAdapterYear);
        
        mWheelMonth = (WheelView) contentView.findViewById(R.id.wheelview_month);
        mWheelMonth.setOnItemSelectedListener(new WheelListener(1));
        mWheelMonth.setUnselectedAlpha(0.34f);
        mWheelMonth.setScrollCycle(true);
        mAdapterMonth = new WheelViewAdapter(mArrMonth);
        mWheelMonth.setAdapter(mAdapterMonth);
        
        mWheelDay = (WheelView) contentView.findViewById(R.id.wheelview_day);
        mWheelDay.setOnItemSelectedListener(new WheelListener(2));
        mWheelDay.setUnselectedAlpha(0.34f);
        mWheelDay.setScrollCycle(true);
        mAdapterDay = new WheelViewAdapter(mArrDay);
        mWheelDay.setAdapter(mAdapterDay);
        
    
    
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;// 屏幕的宽
        int height = dm.heightPixels;// 屏幕的高
        // Uses the shorter screen side as the width, so in landscape the dialog is no wider than
        // the screen height.
        if (width > height) {
            width = height;
        }
    
        mDateChoiceDialog.setContentView(contentView, new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mDateChoiceDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomMenuAnimStyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = height; // 新位置Y坐标
        mDateChoiceDialog.onWindowAttributesChanged(lp);
        mDateChoiceDialog.setCanceledOnTouchOutside(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The first menu key press only sets mShownDialog. Any other key, or a second
                    // menu press, clears the flag and dismisses the dialog. Returning true
                    // consumes every key while the content has focus.
                    if ((keyCode == KeyEvent.KEYCODE_MENU) && !mShownDialog) {
                        mShownDialog = true;
                    } else {
                        mShownDialog = false;
                        mDateChoiceDialog.dismiss();
                    }
                    return true;
                }
            });
        
        ((Button) contentView.findViewById(R.id.btn_cancel))
            .setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateChoiceDialog.dismiss();
                }
            });
        ((Button) contentView.findViewById(R.id.btn_finish))
            .setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date string is built from the temp values. onConfirmChoiceDate moves the
                    // pager and dismisses the dialog before the temp values are copied into the
                    // committed ones.
                    onConfirmChoiceDate(mTempYear + "-" + mTempMonth
                                        + "-" + mTempDay);
                    mCurrentYear = mTempYear;
                    mCurrentMonth = mTempMonth;
                    mCurrentDay = mTempDay;
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The month and yi-ji screens both return the picked date under "name_select_day". Other
        // request codes and non-OK results leave the page unchanged.
        switch (requestCode) {
            case MainActivity.FORRESULT_MONTH:
                if (resultCode == RESULT_OK) {
                    onConfirmChoiceDate(data.getStringExtra("name_select_day"));
                }
                break;
            case MainActivity.FORRESULT_YIJI:
            	if (resultCode == RESULT_OK) {
                    onConfirmChoiceDate(data.getStringExtra("name_select_day"));
                }
                break;
        }
    }

    private void buildComponents() {
        buildChoiceDateDialog();
        buildMenuDialog();


        // One fragment per day across the whole range, 2049-12-31 included, so mFragments.get(i)
        // is the page for day i since 1970. Math.abs keeps the loop running even if the helper
        // returns a negative count.
        int daysFrom1970 = TimeUtil.getDaysFrom1970To2049();
        for (int i = 0; i <= Math.abs(daysFrom1970); i++) {
            MFragment fragment = new MFragment(MainActivity.this, i);
            mFragments.add(fragment);
            fragment.setOnEventTopbarButton(new MFragment.OnEventTopbarButton() {
					@Override
					public void onClick(View view) {
						MainActivity.this.onClick(view);
					}

				});
        }
        // The adapter is created only to bind the fragment list to the pager; no reference to it
        // is kept.
        mViewPager = (DirectionalViewPager) findViewById(R.id.main_viewpager);
		new MFragmentAdapter(getSupportFragmentManager(), mViewPager, mFragments);
        mViewPager.setOnPageChangeListener(new DirectionalViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageSelected(int position) {
				// Recomputes the date from the page's offset relative to today. For example, the
				// page one past today's index gives tomorrow's date. It then refreshes the
				// committed and temp date parts and reloads that page.
				mCurrentPosition = position;
				mCurrentDateStr = TimeUtil.getDateFromToday(mCurrentPosition - mSince1970ToToday);
				setYearMonthDay();
				mFragments.get(mCurrentPosition).reloadAndShowAd();
				
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});
        // Starts on today's page, where an offset of 0 from today yields today's date string.
        mCurrentPosition = mSince1970ToToday;
        mViewPager.setCurrentItem(mCurrentPosition);
        mCurrentDateStr = TimeUtil.getDateFromToday(mCurrentPosition - mSince1970ToToday);
        setYearMonthDay();
        // After 50 ms, reloads whichever page the pager shows at that moment, reading it from the
        // pager rather than from mCurrentPosition.
        mViewPager.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFragments.get(mViewPager.getCurrentItem()).reloadAndShowAd();
			}
        }, 50);
        
    }

    private void buildMenuDialog() {
        // Built only on the first call; all six menu buttons share this activity's onClick.
        if (mMenuDialog != null) { return; }
        mMenuDialog = new Dialog(this, R.style.BottomMenuStyle);
        View contentView = getLayoutInflater().inflate(R.layout.menu_layout, null);
        contentView.findViewById(R.id.menubtn_month).setOnClickListener(this);
        contentView.findViewById(R.id.menubtn_richeng).setOnClickListener(this);
        contentView.findViewById(R.id.menubtn_yiji).setOnClickListener(this);
        contentView.findViewById(R.id.menubtn_browser).setOnClickListener(this);
        contentView.findViewById(R.id.menubtn_setting).setOnClickListener(this);
        contentView.findViewById(R.id.menubtn_dismiss).setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕的宽
        int height = dm.heightPixels; // 屏幕的高
        if (width > height) {
            width = height;
        }
        mMenuDialog.setContentView(contentView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mMenuDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomMenuAnimStyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = height;
        mMenuDialog.onWindowAttributesChanged(lp);
        mMenuDialog.setCanceledOnTouchOutside(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((keyCode == KeyEvent.KEYCODE_MENU) && !mShownDialog) {
                    mShownDialog = true;
                } else {
                    mShownDialog = false;
                    mMenuDialog.dismiss();
                }
                return true;
            }
        });
    }

    private void cancelFullScreen() {
        // 去掉全屏
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setAttributes(attrs);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onBackPressed() {
        // When launched with the isLib extra, back either finishes, if SevenUtils.isload returns
        // "2" (any case), or hands off to SevenUtils.showBack.
        if (isLib) {
            if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase("2")) {
                finish();
            } else {
                SevenUtils.showBack(MainActivity.this);
            }
        } else {
            // 退出当前Activity
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastHelper.showToast(getApplicationContext(), R.string.exit_confirm, Toast.LENGTH_SHORT);
                mExitTime = System.currentTimeMillis();
            } else {
                ToastHelper.cancel();
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Handles both the menu items and the top-bar buttons forwarded from each fragment; each
        // menu branch dismisses the menu after starting its screen.
        if (view.getId() == R.id.topbar_iv_menu) {
            onShowMenuDialog();
        } else if (view.getId() == R.id.topbar_iv_news) {
            Intent intent = new Intent(MainActivity.this, NewsCategoryActivity.class);
            startActivityForResult(intent, MainActivity.FORRESULT_MONTH);
        } else if (view.getId() == R.id.menubtn_month) {
            Intent intent = new Intent(MainActivity.this, MonthlyCalendarActivity.class);
            startActivityForResult(intent, MainActivity.FORRESULT_MONTH);
            mMenuDialog.dismiss();
        } else if (view.getId() == R.id.menubtn_richeng) {
            // Is android6.0?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final MyBackDialog myBackDialog = new MyBackDialog(this, "291", true);
                myBackDialog.show();
                // The buttons and title are set only when the dialog exposes its OK view.
                if (myBackDialog.mTvOK != null) {
                    myBackDialog.mTvOK.setText("开启权限");
                    myBackDialog.mTvOK.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            checkAndRequestPermission2();
                            myBackDialog.dismiss();
                        }
                    });
                    myBackDialog.mTvCancel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myBackDialog.dismiss();
                        }
                    });
                    myBackDialog.mTvTitle.setText("请给日历的权限，以便使用完整的功能");
                }
            } else {
                Intent intent = new Intent(MainActivity.this, RiChengActivity.class);
                startActivityForResult(intent, MainActivity.FORRESULT_RICHENG);
            }
            mMenuDialog.dismiss();
        } else if (view.getId() == R.id.menubtn_yiji) {
            Intent intent = new Intent(MainActivity.this, YiJiActivity.class);
            startActivityForResult(intent, MainActivity.FORRESULT_YIJI);
            mMenuDialog.dismiss();
        } else if (view.getId() == R.id.menubtn_browser) {
            Intent intent = new Intent(MainActivity.this, BrowserActivity.class);
            startActivityForResult(intent, MainActivity.FORRESULT_BROWSER);
            mMenuDialog.dismiss();
        } else if (view.getId() == R.id.menubtn_setting) {
            // turnToSetting dismisses the menu itself after building the share image.
            turnToSetting();
        } else if (view.getId() == R.id.menubtn_dismiss) {
            mMenuDialog.dismiss();
        }
    }

    private long mExitTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity_main);
        // The isLib extra switches onBackPressed between the SevenUtils path and the double-press
        // exit.
        isLib = getIntent().getBooleanExtra("isLib", false);
        // Registers this activity with the Controller; onTurnUrl reads it back from there and
        // onDestroy clears it.
        Controller.getInstance().setMainActivity(this);
        // Must follow setContentView, because it looks up the launcher ad layout in that content.
        showSplashAd();
        AppContext app = (AppContext) getApplication();

        mCalendarUtil = app.mCalendarUtil;
        mSpf = app.mSpf;
        // 摇一摇
        mSensorManager =  (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorListener = new SensorListener();
        // The daily push is scheduled unless the "push" preference is stored as false; a missing
        // value counts as on.
        if (mSpf.getBoolean("push", true)) {// 推送
            DebugLog.e("MainActivity", "~每~日~推~送~");
            EverydayPushUtil.addPush(MainActivity.this);
        }
        mHandler.sendEmptyMessage(9990);

        // Builds the dialogs, the day pages and the initial date. It needs the layout set above,
        // and mCurrent values must exist before any date dialog is shown.
        buildComponents();
        //极光推送
        Set<String> tagSet = new LinkedHashSet<String>();
        tagSet.add("android");
        mHandlerJpush.sendMessage(mHandlerJpush.obtainMessage(MSG_SET_TAGS, tagSet));

        String url = getIntent().getStringExtra("url");
        // A url extra opens the browser screen right after the main screen is built.
        if (url != null) {
            onTurnUrl(url);
        }

        SevenUtils.showBannerByHome(MainActivity.this, (ViewGroup) findViewById(R.id.adView));
        fanhui();
    }

    private void fanhui() {
        ImageView imageView = (ImageView) findViewById(R.id.topbar_common_back);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Controller reference so the destroyed activity is no longer reachable through
        // it.
        Controller.getInstance().setMainActivity(null);
        System.gc();
        isFinished = true;
        DebugLog.e("MainActivity", "- MainActivity onDestroy -");
    }

    @Override
	public void onPause () {
        super.onPause();
        // Accelerometer updates are delivered only between onResume and onPause; onStop
        // unregisters the same listener again.
        mSensorManager.unregisterListener(mSensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManager.registerListener(mSensorListener, 
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 
                SensorManager.SENSOR_DELAY_NORMAL);
        try {
        	// Refreshes the festival display of the page at mCurrentPosition each time the screen
        	// comes back to the foreground.
        	mFragments.get(mCurrentPosition).whetherShowFestival();
        } catch (Exception e) {
        }
    }

    public String mShareYi;

    private void onConfirmChoiceDate(String chosenDateStr) {
        // The previous date must be read before mCurrentDateStr is overwritten, because the day
        // count between the two moves the position relative to where it was. This relies on
        // mCurrentPosition matching the previous date string.
        final String previousDateStr = mCurrentDateStr;
        mCurrentDateStr = chosenDateStr;
        mCurrentPosition += TimeUtil.getDaysFromA2B(mCurrentDateStr, previousDateStr, false);
        mViewPager.setCurrentItem(mCurrentPosition);
        mDateChoiceDialog.dismiss();
    }

    public void onShowChoiceDateDialog() {
        // Rebuilds the day wheel and the wheel selections from the committed date each time,
        // before showing the dialog.
        prepareChoiceDateDialog();
        mDateChoiceDialog.show();
    }

    public void onShowMenuDialog() {
        mMenuDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(mSensorListener);
    }

    private void prepareChoiceDateDialog() {
        // Both indices stay 0 when the committed year or month is not found in the wheel arrays.
        int yearIndex = 0;
        int monthIndex = 0;
        for (int i = 0; i < mArrYear.length; i++) {
            if (mCurrentYear.equals(mArrYear[i])) {
                yearIndex = i;
                break;
            }
        }

        for (int i = 0; i < mArrMonth.length; i++) {
            if (mCurrentMonth.equals(mArrMonth[i])) {
                monthIndex = i;
                break;
            }
        }
        // Sizes the day list to the month; for example, year 2020 and month 02 give 29 entries,
        // "01" to "29". Parsing fails unless mCurrentYear and mCurrentMonth hold numbers.
        int daysOfThisMonth = TimeUtil.getDaysByYearMonth(Integer.parseInt(mCurrentYear),
                Integer.parseInt(mCurrentMonth));
        mArrDay = new String[daysOfThisMonth];
        for (int i = 0; i < mArrDay.length; i++) {
            mArrDay[i] = i < 9 ? "0"+String.valueOf(i + 1) : String.valueOf(i + 1);
        }
        mAdapterDay = new WheelViewAdapter(mArrDay);
        mWheelDay.setAdapter(mAdapterDay);
        // 只有找到当前日时才更新各滚轮的选中项
        for (int i = 0; i < mArrDay.length; i++) {
            if (mCurrentDay.equals(mArrDay[i])) {
                mWheelYear.setSelection(yearIndex, true);
                mWheelMonth.setSelection(monthIndex, true);
                mWheelDay.setSelection(i, true);
                return;
            }
        }
    }

    /**
     * Runs whenever the year or month wheel changes. The day wheel is rebuilt only when the month
     * length differs, so moving between two 31-day months keeps the existing adapter and day
     * selection.
     */
    private void resetDayListByWheel() {
        int daysOfThisMonth = TimeUtil.getDaysByYearMonth(Integer.parseInt(mTempYear),
                Integer.parseInt(mTempMonth));
        if (daysOfThisMonth != mArrDay.length) {
            mArrDay = new String[daysOfThisMonth];
            for (int i = 0; i < daysOfThisMonth; i++) {
                mArrDay[i] = i < 9 ? "0"+String.valueOf(i + 1) : String.valueOf(i + 1);
            }
            mAdapterDay = new WheelViewAdapter(mArrDay);
            mWheelDay.setAdapter(mAdapterDay);
            // Example: temp day "31" with a switch to a 30-day month gives 30 <= 31, so the day
            // becomes "30" at index 29. Temp day "15" instead keeps index 14.
            if (daysOfThisMonth <= Integer.valueOf(mTempDay)) { // 处理2月30日
                mTempDay = mArrDay[daysOfThisMonth - 1];
                mWheelDay.setSelection(daysOfThisMonth - 1, false);
            } else {
                mWheelDay.setSelection(Integer.valueOf(mTempDay) - 1, false);
            }
        }
    }

    private void setYearMonthDay() {
        // Expects three parts separated by "-". The temp values are reset to match, so the wheels
        // start from the shown date.
        String yearmonthday[] = mCurrentDateStr.split("-");
        mCurrentYear = yearmonthday[0];
        mCurrentMonth = yearmonthday[1];
        mCurrentDay = yearmonthday[2];
        mTempYear = mCurrentYear;
        mTempMonth = mCurrentMonth;
        mTempDay = mCurrentDay;
    }

    private static final int MSG_SET_TAGS = 1001;
    private final Handler mHandlerJpush = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:

                    break;
            }
        }
    };

    /**
     * Shake detection: only registered while the activity is resumed.
     */
    private class SensorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            int sensorType = event.sensor.getType();
            // An accelerometer reading above 18 on any axis, while not already on today's page,
            // counts as a shake and jumps the pager back to today.
            if (sensorType == Sensor.TYPE_ACCELEROMETER &&
                    (mSince1970ToToday != mCurrentPosition ) &&
                    (Math.abs(x) > 18.0 || Math.abs(y) > 18.0 || Math.abs(z) > 18.0)) {

                mViewPager.setCurrentItem(mSince1970ToToday);
                prepareChoiceDateDialog();
            }
        }
    }

    /**
     * Serves a string array to a wheel as rows 40 dp high. A new adapter is made whenever the
     * backing array is replaced, since it keeps its own reference.
     */
    private class WheelViewAdapter extends BaseAdapter {
        int mHeight = 40;
        String [] mData = null;

        public WheelViewAdapter(String[] data) {
            mHeight = WheelTextView.dipToPx(MainActivity.this, 40);
            mData = data;
        }

        @Override
        public int getCount() {
            return mData != null ? mData.length : 0;
        }

        @Override
        public View getItem(int position) {
            // Builds a fresh row on every call instead of reusing one.
            return getView(position, null, null);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            WheelTextView text = null;

            // Recycled rows already carry their size, color and gravity, so only their text is
            // updated.
            if (convertView == null) {
                text = new WheelTextView(MainActivity.this);
                TosGallery.LayoutParams params = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
                text.setLayoutParams(params);
                text.setTextSize(17);
                text.setTextColor(0xFF444444);
                text.setGravity(Gravity.CENTER);
            } else {
                text = (WheelTextView) convertView;
            }
            
			String item = mData[position];
            text.setText(item);
            
            return text;
        }
    }

    private void showSplashAd() {
    	RelativeLayout launcher_adsLayout = (RelativeLayout) this.findViewById(R.id.launcher_adsLayout);
    	launcher_adsLayout.setVisibility(View.GONE);
    }

    public static void showBannerAd(RelativeLayout layout) {
    }

    /**
     * Opens the browser as a new task with the url, then removes the url extra from the registered
     * main activity's intent. Because onCreate registers this activity, that is its own intent, so
     * later reads of "url" find nothing.
     */
    public void onTurnUrl(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        startActivity(intent);
        Controller.getInstance().getMainActivity().getIntent().removeExtra("url");
    }
    private void turnToSetting() {
        // Fills the share layout with fields for the shown date: list entries 18 to 25, plus
        // entries 10 and 11 parsed as integers for the constellation icon. It then captures that
        // layout as an image and passes the saved file's path to the settings screen.
        List<String> shareData = mCalendarUtil.getCurrentPageData(2, mCurrentDateStr);
        MFragment currentFragment = mFragments.get(mViewPager.getCurrentItem());

        ((TextView) findViewById(R.id.share_tv_month_nl)).setText(shareData.get(18));
        ((TextView) findViewById(R.id.share_tv_year_nl)).setText(shareData.get(19));
        ((TextView) findViewById(R.id.share_tv_year_sx)).setText(shareData.get(20));
        ((TextView) findViewById(R.id.share_tv_month_gz)).setText(shareData.get(21));
        ((TextView) findViewById(R.id.share_tv_day_gz)).setText(shareData.get(22));
        ((TextView) findViewById(R.id.share_tv_day)).setText(shareData.get(23));
        ((TextView) findViewById(R.id.share_tv_yearmonthday)).setText(shareData.get(24));
        ((TextView) findViewById(R.id.share_tv_week)).setText(shareData.get(25));
        ((TextView) findViewById(R.id.share_tv_zc)).setText(currentFragment.getZc());
        ((TextView) findViewById(R.id.share_tv_yi)).setText(currentFragment.getYi());
        ((TextView) findViewById(R.id.share_tv_ji)).setText(currentFragment.getJi());
        ((ImageView) findViewById(R.id.iv_ic_xz_share)).setImageDrawable(
                ResUtils.loadImageFromAsserts(this, String.format("xz/ic_xz_%s.png", ConstellationUtils
                        .getConstellationIcon(Integer.parseInt(shareData.get(10)), Integer
                                .parseInt(shareData.get(11))))));
        // 生成截图
        final String imgPath = "chinacalendar_share.jpg";
        // The screenshot is taken after all fields are set and written under the external
        // screenshot directory with a fixed name. The path sent on is null when no file comes
        // back.
        File file = CommonUtil.bitmap2Byte2File(new File(FileUtil.getExternalScreenshotDirectPath(), imgPath),
                CommonUtil.takeScreenShot(findViewById(R.id.layout_share_content)));
        String path = file != null ? file.getAbsolutePath() : null;
        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        intent.putExtra("share_picpath", path);
        startActivityForResult(intent, FORRESULT_SETTING);
        mMenuDialog.dismiss();
    }
    
	/**
	 * One listener per wheel, each with its own mark.
	 */
	private class WheelListener implements TosAdapterView.OnItemSelectedListener {
        private int mark;// 0:year 1:month 2:day
		public WheelListener(int mark) {
			this.mark = mark;
		}
		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view,
				int position, long id) {
			
			((WheelTextView)view).setTextSize(20);
			// The view's tag gives the selected row's index among the visible children. The
			// selected text grows to 20, and each neighbour, where present, is set back to 17.
			int indexBefore = Integer.parseInt(view.getTag().toString());
			int nextPosi = indexBefore + 1;
			if (indexBefore < parent.getChildCount() - 1) {
				((WheelTextView) parent.getChildAt(nextPosi)).setTextSize(17);
			}
			if (indexBefore > 0) {
				((WheelTextView) parent.getChildAt(indexBefore - 1)).setTextSize(17);
			}
			// Year and month changes can change the month length, so the day list is checked and
			// rebuilt if needed.
			if (mark == 0) {
				mTempYear = mArrYear[position];
				resetDayListByWheel();
			} else if (mark == 1) {
				mTempMonth = mArrMonth[position];
				resetDayListByWheel();
			} else if (mark == 2) {
				try {
					mTempDay = mArrDay[position];
				} catch (Exception e) {
				}
			}
		}
		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {
			
		}
    }
    
    /**
     * Collects only the calendar permissions not yet granted. With none missing, the schedule
     * screen opens directly; otherwise the system request uses code 1024, answered in
     * onRequestPermissionsResult.
     */
    private void checkAndRequestPermission2() {
        List<String> permissionsToRequest = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_CALENDAR);
        }

        if (permissionsToRequest.size() == 0) {
            Intent intent = new Intent(this, RiChengActivity.class);
            startActivityForResult(intent, MainActivity.FORRESULT_RICHENG);
        } else {
            String[] permissions = new String[permissionsToRequest.size()];
            permissionsToRequest.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the schedule screen only for request 1024 with every result granted. Any other
        // outcome shows the toast and sends the user to this app's system settings page.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            Intent intent = new Intent(this, RiChengActivity.class);
            startActivityForResult(intent, MainActivity.FORRESULT_RICHENG);
        } else {
            Toast.makeText(MainActivity.this,
                    "应用缺少必要的权限！请点击\"权限\"，打开所需要的\"日历权限\"。以便使用\"日历\"功能",
                    Toast.LENGTH_SHORT).show();
            Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settingIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(settingIntent);
        }
    }
    /**
     * Returns false at the first denied entry; an empty array returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) return false;
        }
        return true;
    }
}
