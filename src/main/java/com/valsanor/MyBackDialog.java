/*
 * Centred, dimmed confirm dialog whose width is four fifths of the screen. onCreate runs on the
 * first show: it inflates the layout, fills the public text views with exit-prompt defaults and
 * routes every button to onClick, which only dismisses. Subclasses change texts after calling
 * super.onCreate and can override onClick.
 */
package com.valsanor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sybelia.newcompass.R;

/**
 * 退出/确认弹窗，带一个广告位；控件在 show() 之后才有
 */
public class MyBackDialog extends Dialog implements View.OnClickListener {
    public TextView mTvTitle;
    public TextView mTvOK;
    public TextView mTvCancel;
    public ImageButton mBtnClose;
    private ViewGroup mViewAd;
    protected final Activity context;
    protected final String typeApp;
    protected final boolean withAd;

    public MyBackDialog(Activity context, String typeApp, boolean withAd) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.typeApp = typeApp;
        this.withAd = withAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Dims whatever is behind the dialog to half brightness.
        lp.dimAmount = 0.5f;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        setContentView(R.layout.valsanor_dialog_back);
        lp = win.getAttributes();
        // A screen 1080 pixels wide gives a dialog 864 pixels wide.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        win.setAttributes(lp);
        mTvTitle = (TextView) findViewById(R.id.dialog_text);
        mTvOK = (TextView) findViewById(R.id.dialog_sure);
        mTvCancel = (TextView) findViewById(R.id.dialog_cancel);
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        mViewAd = (ViewGroup) findViewById(R.id.adView);
        // When withAd is false the ad container is GONE, so it takes no space.
        mViewAd.setVisibility(withAd ? View.VISIBLE : View.GONE);
        mTvTitle.setText("确定要退出吗？");
        mTvOK.setText("确定");
        mTvCancel.setText("取消");
        mTvOK.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    /**
     * Returns null until the dialog has been shown once, because the container is looked up in
     * onCreate.
     */
    public ViewGroup getViewAd() {
        return mViewAd;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
