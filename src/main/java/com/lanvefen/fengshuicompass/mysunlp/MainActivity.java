/*
 * Drives a compass screen. While the activity is resumed, an orientation sensor listener rotates
 * the compass layout on every reading and writes two text lines: an eight-sector direction label
 * with the heading, and a 24-sector zuo/xiang pair. initView fetches the SensorManager during
 * onCreate; onResume registers the listener and onPause removes it. Touches on the root layout are
 * forwarded to a MagnifierView. Five pan buttons swap the luopan and arrow_img images, four of
 * them only for a valid product. The banner container is hidden after a failed ad load or for a
 * valid product, and two back presses within two seconds end the process.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lafonapps.alipaycommon.base.AliPayCommonConfig;
import com.lafonapps.common.ad.adapter.BannerViewAdapter;
import com.lafonapps.common.base.BaseActivity;
import com.lanvefen.fengshuicompass.R;
import com.lanvefen.fengshuicompass.widget.MagnifierView;

import java.text.DecimalFormat;

public class MainActivity extends BaseActivity {
    MagnifierView magnifierView;
    RelativeLayout compassImg;
    RelativeLayout serch, pro, rootView;
    private long mExitTime = 0;
    /**
     * Forwards each touch on the root layout to the magnifier as begin, move and end calls with
     * integer pixel coordinates taken relative to rootView; each touch-down also sets text_action
     * to GONE.
     */
    private View.OnTouchListener mRootTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {



            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    magnifierView.onBeginMoving(rootView, (int) event.getX(), (int) event.getY());
                    text_action.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    magnifierView.onMoving(rootView, (int) event.getX(), (int) event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    magnifierView.onEndMoving();
                    break;

            }
            // Every event returns true, including ACTION_DOWN, so this listener claims the
            // gesture. If the down event were not consumed, the layout would not receive the
            // following MOVE and UP events, and the magnifier would never get onMoving or
            // onEndMoving.
            return true;
        }
    };
    private TextView textview1;
    private TextView textview2;

    private ImageView secle;
    private LinearLayout ll_small_campss;
    TextView text_action;

    /**
     * Looks up the views of activity_main and wires their listeners, so it must run after
     * setContentView. It also fetches the SensorManager that onResume dereferences directly, so it
     * has to run from onCreate before the first onResume.
     */
    private void initView() {

        compassImg = (RelativeLayout) findViewById(R.id.compass_img);
        compassImg.setKeepScreenOn(true);//保持屏幕一直亮

        //获取系统级的sensor系统服务
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);

        rootView = (RelativeLayout) findViewById(R.id.parentview);
        rootView.setOnTouchListener(mRootTouchListener);
        // The magnifier is built against rootView, the same layout whose coordinates the touch
        // listener passes in.
        magnifierView = new MagnifierView(this, rootView);

        serch = (RelativeLayout) findViewById(R.id.serch);
        serch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MainActivity.this,ZC_Activity.class);
                startActivity(intent);
            }
        });

        textview1 = (TextView) findViewById(R.id.textview1);
        textview2 = (TextView) findViewById(R.id.textview2);
        secle = (ImageView) findViewById(R.id.secle);
        luopan = (ImageView) findViewById(R.id.luopan);
        arrow_img = (ImageView) findViewById(R.id.arrow_img);


        pro = (RelativeLayout) findViewById(R.id.pro);
        pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, AbouteActivity.class);
                startActivity(intent);
            }
        });
        // Toggles the small compass panel between GONE and VISIBLE; a panel that is INVISIBLE
        // matches neither branch and is left as it is. ll_small_campss is only assigned at the end
        // of initView, which works because a click can only arrive after initView has returned.
        secle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_small_campss.getVisibility() == View.GONE) {
                    ll_small_campss.setVisibility(View.VISIBLE);
                } else if (ll_small_campss.getVisibility() == View.VISIBLE) {
                    ll_small_campss.setVisibility(View.GONE);
                }
            }
        });
        // Each pan button sets a matching pair of luopan and arrow_img images. pan1 restores the
        // default pair with no check. pan2 to pan5 apply their pair only when AliPayCommonConfig
        // reports a valid product; otherwise they open PromptBuyActivity with request code 101 and
        // leave the current images unchanged.
        pan1 = (ImageView) findViewById(R.id.pan1);
        pan2 = (ImageView) findViewById(R.id.pan2);
        pan3 = (ImageView) findViewById(R.id.pan3);
        pan4 = (ImageView) findViewById(R.id.pan4);
        pan5 = (ImageView) findViewById(R.id.pan5);
        //默认
        pan1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                luopan.setImageResource(R.mipmap.luopan);
                arrow_img.setImageResource(R.mipmap.zhizhen);
                Log.d("ni", "ni");

            }
        });
        pan2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //跳转 弹出购买界面
                if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(MainActivity.this)) {
                    luopan.setImageResource(R.mipmap.luopan02);
                    arrow_img.setImageResource(R.mipmap.zhizhen02);
                } else {
                    Intent intent = new Intent(MainActivity.this, PromptBuyActivity.class);
                    startActivityForResult(intent, 101);
                }


            }
        });
        pan3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(MainActivity.this)) {
                    luopan.setImageResource(R.mipmap.luopan03);
                    arrow_img.setImageResource(R.mipmap.zhizhen03);
                } else {
                    Intent intent = new Intent(MainActivity.this, PromptBuyActivity.class);
                    startActivityForResult(intent, 101);
                }
               }
        });

        pan4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(MainActivity.this)) {
                    luopan.setImageResource(R.drawable.luopan_4);
                    arrow_img.setImageResource(R.mipmap.zhizhen04);
                } else {
                    Intent intent = new Intent(MainActivity.this, PromptBuyActivity.class);
                    startActivityForResult(intent, 101);
                }
                // This log line runs on both branches, whether or not the images changed.
                Log.d("tata4", "tata4");
                }


        });
        pan5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(MainActivity.this)) {
                    luopan.setImageResource(R.drawable.luopan_5);
                    arrow_img.setImageResource(R.mipmap.zhizhen05);
                } else {
                    Intent intent = new Intent(MainActivity.this, PromptBuyActivity.class);
                    startActivityForResult(intent, 101);
                }
                Log.d("nini5", "nini5");
            }
        });

        ll_small_campss = (LinearLayout) findViewById(R.id.ll_small_campss);
    }

    /**
     * ***************************************************************************
     * 定义广告的方法
     * **************************************************************************
     */
    private LinearLayout mBannerViewContainer;

    /**
     * Returns true unconditionally; any hiding is done on the container itself in onResume and
     * onAdFailedToLoad.
     */
    @Override
    protected boolean shouldShowBannerView() {

        return true;
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks the container up once and caches it, so later callers get the same LinearLayout;
        // the first call needs setContentView to have run.
        if (mBannerViewContainer == null) {
            mBannerViewContainer = (LinearLayout) findViewById(R.id.ll_banner_container);
            Log.i("tothis", "tothis==" + mBannerViewContainer);
        }
        return mBannerViewContainer;
    }

    @Override
    public void onAdFailedToLoad(BannerViewAdapter adapter, int errorCode) {
        super.onAdFailedToLoad(adapter, errorCode);
        Log.d("sdd", "jiazaishibai==");
        // mBannerViewContainer is only filled by getBannerViewContainer, so it is still null if
        // the container was never requested, and then there is nothing to hide.
        if (mBannerViewContainer != null) {
            Log.d("sdd", "jiazaishibai++");
            if (mBannerViewContainer.getVisibility() == View.VISIBLE) {
                mBannerViewContainer.setVisibility(View.GONE);
            }
        }

    }

    ImageView luopan, arrow_img, pan1, pan2, pan3, pan4, pan5;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A CustomDialog built from R.layout.dialog is shown on every onCreate, including
        // recreation after a configuration change; both of its buttons only dismiss it.
        final CustomDialog dialog = new CustomDialog(this,R.style.customDialog,R.layout.dialog);
        dialog.show();
        TextView ok= (TextView) dialog.findViewById(R.id.ok);
        TextView cancel= (TextView) dialog.findViewById(R.id.cancel);
            // Looked up before initView runs; the root touch listener reads it on each touch-down.
            text_action=(TextView) this.findViewById(R.id.text_action);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        initView();





    }
    /**
     * Back presses use a two-second window. mExitTime starts at 0, so the first press always shows
     * the exit toast and records the time. For example, a press at t followed by one at t+1500 ms
     * calls System.exit(0). A second press at t+2500 ms instead shows the toast again and restarts
     * the window; a gap of exactly 2000 ms also exits. Returning true keeps the default back
     * handling from finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The null check covers a pause before initView has set sensorManager. Unregistering here
        // pairs with the registration in onResume, so no readings arrive while the activity is in
        // the background.
        if (sensorManager!=null)
        sensorManager.unregisterListener(listener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // For a valid product the banner container is hidden on every resume;
        // getBannerViewContainer performs the lookup if the container has not been fetched yet.
        if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(MainActivity.this)){
            getBannerViewContainer().setVisibility(View.GONE);
        }

        //为获取方向的 sensor 注册listener
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        //第一个参数： 监听器
        //第二个参数： 监听的sensor
        //第三个参数： 刷新的频率
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        super.onResume();
    }

    /**
     * Re-fetched on each resume as the default TYPE_ORIENTATION sensor, whose values[0] is the
     * azimuth in degrees, from 0 up to 360 clockwise from magnetic north.
     */
    private Sensor sensor;
    /**
     * Each reading is negated into degree, so the -degree used in the sector tests below is the
     * raw azimuth again.
     */
    private SensorEventListener listener = new SensorEventListener() {

        // Starts at 0, so the first animation turns from the unrotated position.
        private float predegree = 0;//上一次触发的角度
        // Recomputed on every reading; as fields they keep the last values between events.
        String zuo, xiang, direction;

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Example: an azimuth of 100 gives degree -100, so the compass layout turns 100
            // degrees counterclockwise and its drawn north stays pointing at magnetic north.
            float degree = sensorEvent.values[0];
            degree = -1 * degree;

            Log.i("mydegree", "mydegree=" + degree);

            //旋转指南针图片，动画效果
            RotateAnimation ra = new RotateAnimation(predegree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Keeps the layout at the end angle once the animation finishes; without it the layout
            // would snap back to 0 degrees between readings.
            ra.setFillAfter(true);
            compassImg.startAnimation(ra);
            // Stored so the next animation starts where this one ended.
            predegree = degree;

            // Prints one decimal place, so an azimuth of 100 shows as 100.0.
            DecimalFormat format = new DecimalFormat("0.0");
            String heading = format.format(-degree);
            //判断方位
            if (-degree >= 22.5 && -degree < 67.5) {
                direction = getString(R.string.dongbei);
            } else if (-degree >= 67.5 && -degree < 112.5) {
                direction = getString(R.string.dong);
            } else if (-degree >= 112.5 && -degree < 157.5) {
                direction = getString(R.string.dongnan);
            } else if (-degree >= 157.5 && -degree < 202.5) {
                direction = getString(R.string.nan);
            } else if (-degree >= 202.5 && -degree < 247.5) {
                direction = getString(R.string.xinan);
            } else if (-degree >= 247.5 && -degree < 292.5) {
                direction = getString(R.string.xi);
            } else if (-degree >= 292.5 && -degree < 337.5) {
                direction = getString(R.string.xibei);
            } else {
                direction = getString(R.string.bei);
            }
            textview1.setText(direction + ":" + heading);

            // Twenty-four 15-degree sectors starting at 7.5, each lower bound inclusive; the else
            // branch joins 352.5 up to 360 with everything below 7.5. Each pair's xiang is the zuo
            // of the sector 180 degrees away: 7.5 to 22.5 gives 丁 and 癸, while 187.5 to 202.5
            // gives 癸 and 丁. An azimuth of 100 lands in 97.5 to 112.5 and gives 辛 and 乙.
            if (-degree >= 7.5 && -degree < 22.5) {
                zuo = "丁";
                xiang = "癸";
            } else if (-degree >= 22.5 && -degree < 37.5) {
                zuo = "未";
                xiang = "丑";
            } else if (-degree >= 37.5 && -degree < 52.5) {
                zuo = "坤";
                xiang = "艮";
            } else if (-degree >= 52.5 && -degree < 67.5) {
                zuo = "申";
                xiang = "寅";
            } else if (-degree >= 67.5 && -degree < 82.5) {
                zuo = "庚";
                xiang = "甲";
            } else if (-degree >= 82.5 && -degree < 97.5) {
                zuo = "酉";
                xiang = "卯";
            } else if (-degree >= 97.5 && -degree < 112.5) {
                zuo = "辛";
                xiang = "乙";
            } else if (-degree >= 112.5 && -degree < 127.5) {
                zuo = "戌";
                xiang = "辰";
            } else if (-degree >= 127.5 && -degree < 142.5) {
                zuo = "乾";
                xiang = "巽";
            } else if (-degree >= 142.5 && -degree < 157.5) {
                zuo = "亥";
                xiang = "巳";
            } else if (-degree >= 157.5 && -degree < 172.5) {
                zuo = "壬";
                xiang = "丙";
            } else if (-degree >= 172.5 && -degree < 187.5) {
                zuo = "子";
                xiang = "午";
            } else if (-degree >= 187.5 && -degree < 202.5) {
                zuo = "癸";
                xiang = "丁";
            } else if (-degree >= 202.5 && -degree < 217.5) {
                zuo = "丑";
                xiang = "未";
            } else if (-degree >= 217.5 && -degree < 232.5) {
                zuo = "艮";
                xiang = "坤";
            } else if (-degree >= 232.5 && -degree < 247.5) {
                zuo = "寅";
                xiang = "申";
            } else if (-degree >= 247.5 && -degree < 262.5) {
                zuo = "甲";
                xiang = "庚";
            } else if (-degree >= 262.5 && -degree < 277.5) {
                zuo = "卯";
                xiang = "酉";
            } else if (-degree >= 277.5 && -degree < 292.5) {
                zuo = "乙";
                xiang = "辛";
            } else if (-degree >= 292.5 && -degree < 307.5) {
                zuo = "辰";
                xiang = "戌";
            } else if (-degree >= 307.5 && -degree < 322.5) {
                zuo = "巽";
                xiang = "乾";
            } else if (-degree >= 322.5 && -degree < 337.5) {
                zuo = "巳";
                xiang = "亥";
            } else if (-degree >= 337.5 && -degree < 352.5) {
                zuo = "丙";
                xiang = "壬";
            } else {
                zuo = "午";
                xiang = "子";
            }

            textview2.setText(getString(R.string.zuo) + zuo + getString(R.string.xiang) + xiang);
        }
    };


}
