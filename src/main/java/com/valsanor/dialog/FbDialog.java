/*
 * Five-star rating dialog. Five star images are created in code, and tapping one sets startNum to
 * that star's position and redraws the row. Set startNum before the first show to preselect stars,
 * and read it afterwards to get the rating.
 */
package com.valsanor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelia.newcompass.R;

/**
 * 五星评分：startNum 为选中的星数（0-5），好评按钮由调用者处理
 */
public class FbDialog extends Dialog {
    public TextView mTvTitle;
    public TextView mBtnHaoping;
    /**
     * Read by onCreate to draw the first state, then rewritten by every tap.
     */
    public int startNum = 0;
    private final Activity context;
    private final ImageView[] mStars = new ImageView[5];

    public FbDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valsanor_dialog_fb);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        mTvTitle = (TextView) findViewById(R.id.dialog_text);
        mBtnHaoping = (TextView) findViewById(R.id.dialog_sure);
        LinearLayout llStars = (LinearLayout) findViewById(R.id.llStars);
        // 40 dp per star, so at density 3 each star is 120 pixels square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mStars.length; i++) {
            // Copied into a final local so each click listener keeps its own star number, from 1
            // to 5.
            final int num = i + 1;
            mStars[i] = new ImageView(context);
            mStars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(num);
                }
            });
            llStars.addView(mStars[i], new LinearLayout.LayoutParams(size, size));
        }
        setStar(startNum);
        setCanceledOnTouchOutside(true);
    }

    private void setStar(int num) {
        startNum = num;
        for (int i = 0; i < mStars.length; i++) {
            // Stars before num are on: tapping the third sets startNum to 3, lighting stars 0 to 2
            // and dimming 3 and 4, while 0 dims all.
            mStars[i].setImageResource(i < num ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
