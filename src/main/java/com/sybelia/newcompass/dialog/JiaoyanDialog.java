/*
 * Full-width dimmed dialog with an ad container, a close button and a tappable viewYuncheng area.
 * Close notifies onCancel. The area starts JiaoyanActivity and records the Umeng event
 * "main_dialog_jiaoyan". Each click on either view ends with dismiss, and the listener is
 * optional.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.activity.JiaoyanActivity;
import com.umeng.analytics.MobclickAgent;

public class JiaoyanDialog extends Dialog implements View.OnClickListener {
    public TextView mTvTitle;
    public ImageButton mBtnClose;
    private RelativeLayout viewYuncheng;

    Handler mHandler = new Handler();

    OnMyListener mOnMyListener;

    public void setOnMyListener(OnMyListener mOnMyListener) {
        this.mOnMyListener = mOnMyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // 一定要在setContentView之前调用。
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.dimAmount = 0.5f;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_jiaoyan);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is set to the display width; the height comes from the layout.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);//点击区域之外的地方可以食dialog消失
        viewYuncheng = (RelativeLayout) findViewById(R.id.viewYuncheng);
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);

        mBtnClose.setOnClickListener(this);
        viewYuncheng.setOnClickListener(this);
        setCancelable(true);
        // Must run after setContentView, because adView is looked up in the inflated layout.
        SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));
    }

    private Activity context;

    public JiaoyanDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    /**
     * Offers only a cancel callback. The listener is not told when JiaoyanActivity is opened.
     */
    public interface OnMyListener {
        public void onCancel();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnClose) {
            if (mOnMyListener != null)
                mOnMyListener.onCancel();
        } else if (view.getId() == R.id.viewYuncheng) {
            // The activity is started from the host, and the analytics event is logged after the
            // start request.
            context.startActivity(new Intent(context, JiaoyanActivity.class));
            MobclickAgent.onEvent(context,"main_dialog_jiaoyan");
        }
        dismiss();
    }
}
