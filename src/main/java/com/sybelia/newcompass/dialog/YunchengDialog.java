/*
 * Shows a centred, full-width dialog over a half-dimmed background, with a close button and a
 * tappable content area. The host Activity creates it, may register an OnMyListener, and calls
 * show(), which runs onCreate to wire both views to onClick. Tapping the content opens WebActivity
 * with the YUSHI action type and logs an analytics event. Both the close and the content click
 * pass true to SPUtils.saveYunshi before the dialog dismisses itself.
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

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.web.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class YunchengDialog extends Dialog implements View.OnClickListener {

    public TextView mTvTitle;
    public ImageButton mBtnClose;
    Handler mHandler = new Handler();

    /**
     * Must be an Activity, because onCreate asks it for the WindowManager and onClick launches
     * WebActivity from it.
     */
    private Activity context;
    OnMyListener mOnMyListener;
    private RelativeLayout viewYuncheng;

    public YunchengDialog(Activity context) {

        super(context, R.style.dialog_custom);
        this.context = context;
    }



    public void setOnMyListener(OnMyListener listener){
        this.mOnMyListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window win =this.getWindow();
        WindowManager.LayoutParams wl = win.getAttributes();

        wl.dimAmount = 0.5f;
        win.setAttributes(wl);
        win.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_yuncheng);

        Display display = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = display.getWidth();
        // Applied after setContentView, so the full display width takes effect on the shown
        // window.
        dialogWindow.setAttributes(params);


        // Canceling by an outside touch or the back key bypasses onClick, so saveYunshi is not
        // called on that path.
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
            // Saving on close as well as on open means the same value is recorded however the user
            // leaves through a button.
            SPUtils.saveYunshi(context, true);
        } else if (v.getId() == R.id.viewYuncheng) {
            Intent intent = new Intent(this.context, WebActivity.class);
            intent.putExtra(WebActivity.ACTION_TYPE, WebActivity.YUSHI);
            this.context.startActivity(intent);
            MobclickAgent.onEvent(context,"main_dialog_yushi");
            SPUtils.saveYunshi(context, true);
        }
        // Shared by both branches, so the dialog closes after any wired click.
        dismiss();
    }

    public interface OnMyListener {
        public void onCancel();
    }

}
