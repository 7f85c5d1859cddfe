/*
 * Lets the user pick a style from a grid of images and keeps the choice as a stored position.
 * Tapping a grid cell opens a preview dialog for that position. The settings button finishes only
 * once a position is stored, while the cancel button resets it to -1 and finishes. When the helper
 * flag reads "1", the header's right button is shown and plays a reward video ad, which is loaded
 * again after each close. A channel check at the end can hide that button again.
 */
package com.sybelia.newcompass.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.dialog.LgradienterDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.Header;
import com.valsanor.gdt.YYUtils;

import java.util.Map;

public class LgradienterActivity extends Activity {
    public static final int REQUEST_CODE = 17;
    GridView mGridView;
    BgAdapter mBgAdapter;
    Button btnSettings;
    Button btnCancelSettings;
    Header mHeader;
    private String title;
    private RewardVideoAD rewardVideoAD;
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgradienter);
        mHeader = (Header) findViewById(R.id.header);
        mHeader.setBackground(R.color.tab_text_on);
        mGridView = (GridView) findViewById(R.id.gridView);
        btnSettings = (Button) findViewById(R.id.btnSettings);
        btnCancelSettings = (Button) findViewById(R.id.btnCancelSettings);
        mBgAdapter = new BgAdapter(this);
        mGridView.setAdapter(mBgAdapter);

        // The title falls back to the fixed text when it is null, empty or the literal "null", in
        // any letter case.
        if (title != null && !title.equalsIgnoreCase("") && !title.equalsIgnoreCase("null")) {
            mHeader.mTvTitle.setText(title);
        } else {
            mHeader.mTvTitle.setText("水平仪");
        }
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This listener is replaced below when the flag reads "1"; both versions check the flag
        // again at tap time before showing the ad.
        mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SevenUtils.isload(LgradienterActivity.this).equalsIgnoreCase("1")) {
                    rewardVideoAD.showAD();
                }
            }
        });
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            mHeader.mBtnRight.setVisibility(View.VISIBLE);
            mHeader.mBtnRight.setText(R.string.recommend);
            mHeader.mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SevenUtils.isload(LgradienterActivity.this).equalsIgnoreCase("1")) {
                        rewardVideoAD.showAD();
                    }
                }
            });
        }
        SevenUtils.showBannerByJiaoyan(this, (ViewGroup) findViewById(R.id.viewAd));
        // The ad object is created after the header listeners are set, but taps can only reach
        // those listeners once onCreate has returned, so it already exists by then.
        rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                // Loading again on close prepares the next ad, so each later tap of the right
                // button has one to play.
                rewardVideoAD.loadAD();
            }

            @Override
            public void onError(AdError adError) {

            }
        });
        // The first load happens only under the same flag, so with any other value no ad is ever
        // requested.
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            rewardVideoAD.loadAD();
        }

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the "nothing chosen" value, the same value the cancel button writes.
                int p = SPUtils.getLGPosition(LgradienterActivity.this);
                if (p == -1) {
                    Toast.makeText(LgradienterActivity.this, "请先选择水平仪的样式", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });

        btnCancelSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setLgPosistion(LgradienterActivity.this, -1);
                finish();
            }
        });
        // For that one channel, the helper's result can hide the right button even after the flag
        // showed it; this check runs last, so it overrides the earlier visibility.
        if (AnalyticsConfig.getChannel(this).equalsIgnoreCase("huawei")) {
            if (!SevenUtils.isHuaweiShow(this)) {
                mHeader.mBtnRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class BgAdapter extends BaseAdapter {
        private Context context;
        LgradienterDialog dialog;

        /**
         * One dialog is created per adapter and reused for every cell; each tap only points it at
         * the new position before showing it.
         */
        public BgAdapter(Activity context) {
            this.context = context;
            dialog = new LgradienterDialog(context);
        }

        @Override
        public int getCount() {
            // A null style array gives an empty grid instead of a crash.
            return MyDatas.shuipingyi_id == null ? 0 : MyDatas.shuipingyi_id.length;
        }

        @Override
        public Object getItem(int i) {
            return MyDatas.shuipingyi_id[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_lgradienter, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.setData(position);
            // The listener is rebuilt on every bind, so a recycled view always captures its
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebinding refreshes the check marks from the stored position; the dialog is
                    // then pointed at the tapped position and shown.
                    notifyDataSetChanged();
                    dialog.setCurPosition(position);
                    dialog.setImg();
                    dialog.show();
                }
            });
            return view;
        }

        public class ViewHolder {
            ImageView img;
            ImageView iconChecked;

            public ViewHolder(View view) {
                img = (ImageView) view.findViewById(R.id.img);
                iconChecked = (ImageView) view.findViewById(R.id.iconChecked);
            }

            public void setData(int position) {
                img.setImageResource(MyDatas.shuipingyi_id[position]);
                // Only the cell whose index equals the stored position shows the check mark; while
                // the stored value is -1, no cell does.
                if (position == SPUtils.getLGPosition(context)) {
                    iconChecked.setVisibility(View.VISIBLE);
                } else {
                    iconChecked.setVisibility(View.GONE);
                }
            }
        }
    }

}
