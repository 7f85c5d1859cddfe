/*
 * Shows a centred, full-width dialog over a half-dimmed background, with a close button and a
 * tappable content area. The host Activity creates it, may register an OnMyListener, and calls
 * show(), which runs onCreate to wire both views to onClick. Tapping the content opens WebActivity
 * with the SHENPING action type and logs an analytics event. Both the close and the content click
 * pass true to SPUtils.saveShengpin before the dialog dismisses itself.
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

public class ShengpinDialog extends Dialog implements View.OnClickListener {

    public TextView mTvTitle;
    public ImageButton mBtnClose;
    Handler mHandler = new Handler();

    private Activity context;
    OnMyListener mOnMyListener;
    private RelativeLayout viewYuncheng;


    public ShengpinDialog(Activity context) {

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

        setContentView(R.layout.dialog_shengpin);

        Display display = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Sets the full display width after setContentView, so it applies to the window that holds
        // the inflated layout.
        params.width = display.getWidth();
        dialogWindow.setAttributes(params);


        // Outside touches and the back key cancel without calling onClick, so saveShengpin is not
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
            // The close path records the same value as the content path, so either button gives
            // the same saved result.
            SPUtils.saveShengpin(context, true);
        } else if (v.getId() == R.id.viewYuncheng) {
            Intent intent = new Intent(this.context, WebActivity.class);
            // WebActivity is reused by several dialogs. The ACTION_TYPE extra, set here to
            // SHENPING, is the only difference from those other launches.
            intent.putExtra(WebActivity.ACTION_TYPE, WebActivity.SHENPING);
            this.context.startActivity(intent);

            MobclickAgent.onEvent(context,"main_dialog_shengpin");
            SPUtils.saveShengpin(context, true);
        }
        dismiss();
    }

    public interface OnMyListener {
        public void onCancel();
    }

}
