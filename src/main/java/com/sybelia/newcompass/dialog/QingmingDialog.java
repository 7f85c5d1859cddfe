/*
 * Shows a centred, full-width dialog over a half-dimmed background, with a close button and a
 * tappable content area. The host Activity creates it, may register an OnMyListener, then calls
 * show(), which runs onCreate to inflate the layout and route both views to onClick. Tapping the
 * content area starts QingmingActivity from the host, logs an analytics event and passes true to
 * SPUtils.saveQingming. The close button only notifies the listener, and both clicks end by
 * dismissing the dialog.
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
import com.sybelia.newcompass.web.QingmingActivity;
import com.umeng.analytics.MobclickAgent;

public class QingmingDialog extends Dialog implements View.OnClickListener {

    public TextView mTvTitle;
    public ImageButton mBtnClose;
    Handler mHandler = new Handler();

    /**
     * Held as an Activity, not a plain Context, because onCreate reads its WindowManager for the
     * screen width and onClick starts the next screen from it.
     */
    private Activity context;
    OnMyListener mOnMyListener;
    private RelativeLayout viewYuncheng;


    public QingmingDialog(Activity context) {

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

        setContentView(R.layout.dialog_qingming);

        Display display = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Only the width is overridden, to the full display width; on a 1080 px wide screen the
        // dialog becomes 1080 px wide.
        params.width = display.getWidth();
        dialogWindow.setAttributes(params);


        // A touch outside or the back key cancels the dialog without passing through onClick, so
        // neither the listener nor SPUtils is called then.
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
            Intent intent = new Intent(this.context, QingmingActivity.class);
            this.context.startActivity(intent);

            MobclickAgent.onEvent(context,"main_dialog_qingming");
            SPUtils.saveQingming(context, true);
        }
        // Reached after either branch, so any click on a wired view closes the dialog.
        dismiss();
    }

    public interface OnMyListener {
        public void onCancel();
    }

}
