/*
 * Builds a full-width dialog whose only actions are a close button and a clickable area,
 * viewYuncheng. The host's OnMyListener hears only about the close button. The clickable area
 * starts the activity, logs an analytics event and stores a flag with SPUtils. Either click
 * dismisses the dialog.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelia.newcompass.activity.LuopanLearnActivity;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Full-width prompt linking to LuopanLearnActivity. Tapping the link also records that the user has seen
 * it.
 */
public class LuopanLearnDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Activity context;
    public ImageButton mBtnClose;
    public TextView mTvTitle;
    OnMyListener mOnMyListener;
    Handler mHandler = new Handler();
    private RelativeLayout viewYuncheng;

    public LuopanLearnDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public void setOnMyListener(OnMyListener onMyListener) {
        this.mOnMyListener = onMyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_luopanlearn);

        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The full display width is used here rather than a fraction of it.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        // Touching outside or pressing back cancels without reaching onClick, so in those cases
        // neither onCancel runs nor the flag is stored.
        setCanceledOnTouchOutside(true);

        viewYuncheng = (RelativeLayout) findViewById(R.id.viewYuncheng);
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);

        mBtnClose.setOnClickListener(this);
        viewYuncheng.setOnClickListener(this);
        setCancelable(true);


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            if (mOnMyListener != null) {
                mOnMyListener.onCancel();
            }
        } else if (v.getId() == R.id.viewYuncheng) {
            Intent intent = new Intent(context, LuopanLearnActivity.class);
            context.startActivity(intent);
            MobclickAgent.onEvent(context, "main_dialog_luopan_learn");
            // Written after the activity is started and on every tap, so repeated taps just store
            // true again.
            SPUtils.setIsLuopanlearn(context, true);
        }
        // Reached for both views, so the dialog closes after either action.
        this.dismiss();

    }

    /**
     * Only a cancel callback exists, since the other action is handled inside the dialog itself.
     */
    public interface OnMyListener {
        void onCancel();
    }

}
