/*
 * Title bar built from an inflated layout, with the left button wired to close the hosting
 * activity.
 */
package com.valsanor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelia.newcompass.R;

/**
 * 标题栏：返回按钮、标题、右边按钮（默认隐藏）
 */
public class Header extends RelativeLayout {
    public ImageButton mBtnLeft;
    public TextView mTvTitle;
    public Button mBtnRight;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children directly to this view, which is why findViewById below
        // can reach them.
        LayoutInflater.from(context).inflate(R.layout.valsanor_header, this, true);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFF8D4B2A);
        mBtnLeft = (ImageButton) findViewById(R.id.btnLeft);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnRight = (Button) findViewById(R.id.btnRight);
        if (context instanceof Activity) {
            // Set only when the context is an Activity; otherwise the left button has no click
            // action.
            mBtnLeft.setOnClickListener(v -> ((Activity) context).finish());
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it before applying it.
     */
    public void setBackground(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }
}
