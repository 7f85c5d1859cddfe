/*
 * Hosts the tab screens as fragments in R.id.container, switching between them when MyRadioGroup
 * reports a checked id. Each fragment is tagged with its tab id as a string: switching detaches
 * the previous fragment and then attaches the tagged one or adds a new one. attachFristFragment
 * shows LoanFragment under the compass tab tag, and onCheckedChanged later finds it by that tag.
 * The back key first pops the current fragment's child back stack and otherwise needs a second
 * press within 2000 ms to exit. Activity results start or stop screen capture, or update
 * LoanFragment.city and refresh its weather.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.sybelia.newcompass.knowage.KnowageSortFragment;
import com.sybelia.newcompass.service.CaptureScreenService;
import com.sybelia.newcompass.service.ScreenCaptureManager;
import com.sybelia.newcompass.widget.MyRadioGroup;

public class MainActivity1 extends FragmentActivity implements MyRadioGroup.OnCheckedChangeListener {

    public static final int STATE_PLAY_ACTIVITY_FRIST = 1;
    public static final int STATE_PLAY_ACTIVITY_NOMAL = 0;
    public static final int STATE_PLAY_ACTIVITY_SHOW_TIPS = 2;

    private RadioButton rbKnowledge;
    private RadioButton rbYunshigongju;


    private MyRadioGroup mRgTabs;
    private BaseFragment mLastFragment;
    private String mCurrentTag;
    LoanFragment mLoanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initUI();
        attachFristFragment();
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initUI() {
        mRgTabs = (MyRadioGroup) findViewById(R.id.rgTabs);
        rbKnowledge = (RadioButton) this.findViewById(R.id.rbKnowledge);
        rbYunshigongju = (RadioButton) this.findViewById(R.id.rbYunshigongju);
        mRgTabs.setOnCheckedChangeListener(this);
        // When the SevenUtils show check returns false, the knowledge and tools tabs are hidden,
        // leaving only the remaining tabs.
        if (! SevenUtils.isHuaweiShow(this)) {
            rbKnowledge.setVisibility(View.GONE);
            rbYunshigongju.setVisibility(View.GONE);
        }
    }

    /**
     * Set by the first back press and reset by mHandler 2000 ms later. A second press while it is
     * true finishes the activity.
     */
    public boolean mIsExitApp = false;

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mIsExitApp = false;
        }
    };

    public void attachFristFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction contentTransaction = fragmentManager.beginTransaction();
            // The tag is the tab id as a string, the same format onCheckedChanged uses, so
            // selecting that tab later finds this fragment and does not add a second one.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(R.id.rbLuopan + "");
            if (fragment == null) {
                fragment = new LoanFragment();
            }
            // Kept for the weather refresh in onActivityResult, also when the fragment was restored.
            mLoanFragment = (LoanFragment) fragment;

            if (fragment != mLastFragment) {
                if (mLastFragment != null) {
                    contentTransaction.detach(mLastFragment);
                }
                // A fragment restored with the activity is already added and is only attached.
                if (fragment.isAdded()) {
                    contentTransaction.attach(fragment);
                } else {
                    contentTransaction.add(R.id.container, fragment, R.id.rbLuopan + "");
                }
                mLastFragment = fragment;
            }
            contentTransaction.commit();
            // Running the transaction at once means the fragment is in place before onCreate
            // returns.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            // Any failure while setting up the first tab closes the activity.
            finish();
        }
    }


    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        mCurrentTag = "" + checkedId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction contentTransaction = fragmentManager.beginTransaction();
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("" + checkedId);
        boolean isNeedAdd = false;
        if (fragment == null) {
            isNeedAdd = true;
            switch (checkedId) {
                case R.id.rbLuopan:
                    // A new LoanFragment is made only when no tab has been shown yet; otherwise
                    // the instance kept in mLoanFragment is added again under the tag.
                    if (mLastFragment == null) {
                        mLoanFragment = new LoanFragment();
                    }
                    fragment = mLoanFragment;
                    break;
                case R.id.rbYunshigongju:
                    fragment = new MainMore2Fragment();
                    break;
                case R.id.rbKnowledge:
                    fragment = new KnowageSortFragment();
                    break;
                case R.id.rbSetting:
                    fragment = new AbouteFragment();
                    break;
                default:
                    break;
            }
        }
        // An id with no matching case leaves fragment null, so the transaction is dropped without
        // being committed.
        if (fragment == null) {
            Toast.makeText(this, "No tab known for tag " + checkedId, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reselecting the current tab changes nothing, and an empty transaction is committed.
        if (fragment != mLastFragment) {
            if (mLastFragment != null) {
                contentTransaction.detach(mLastFragment);
            }

            if (isNeedAdd) {
                contentTransaction.add(R.id.container, fragment, mCurrentTag);
            } else {
                contentTransaction.attach(fragment);
            }
            mLastFragment = fragment;
        }
        contentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // A back press first unwinds the current tab's child fragments and tells its listener,
            // without starting the exit countdown.
            if (null != mLastFragment) {
                FragmentManager fm = mLastFragment.getChildFragmentManager();
                int backStackEntryCount = fm.getBackStackEntryCount();
                if (backStackEntryCount > 0) {
                    fm.popBackStack();
                    if (mLastFragment.getOnBackStatckListener() != null) {
                        mLastFragment.getOnBackStatckListener().onBack();
                    }
                    return false;
                }
            }
            // Example: a press at time t shows the toast and sets the flag. A press before t+2000
            // ms finishes the activity; after that the handler clears the flag and the next press
            // shows the toast again.
            if (!mIsExitApp) {
                mIsExitApp = true;
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // 利用handler延迟发送更改状态信息
                mHandler.sendEmptyMessageDelayed(0, 2000);
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏图标按钮条
     */
    public void hiddenTabBar() {
        mRgTabs.setVisibility(View.GONE);

    }

    /**
     * 显示图标按钮条
     */
    public void showTabBar() {
        mRgTabs.setVisibility(View.VISIBLE);
    }


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity1.class));
    }

    /**
     * Finishes the activity on any broadcast it receives.
     */
    BroadcastReceiver mFinishBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == ScreenCaptureManager.REQUEST_CODE) {
            // 接收录屏数据
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent service = new Intent(this, CaptureScreenService.class);
                service.putExtra("code", resultCode);
                service.putExtra("data", intent);
                startForegroundService(service);
            } else {
                ScreenCaptureManager.getInstance().start(resultCode, intent);
            }
        } else if (Activity.RESULT_CANCELED == resultCode && requestCode == ScreenCaptureManager.REQUEST_CODE) {
            ScreenCaptureManager.getInstance().stop();
            Intent service = new Intent(this, CaptureScreenService.class);
            stopService(service);
        } else if (resultCode == 200) {
            String city = (String) intent.getSerializableExtra("city");
            if (city == null || !city.equals(LoanFragment.city)) {
                LoanFragment.city = city;
                LoanFragment.mUserUtil.saveCity(LoanFragment.city, MainActivity1.this);
            }
            mLoanFragment.getWeatherData(LoanFragment.city);
        }
    }

}
