/*
 * Shows a centred, full-width dialog that holds a close button, a video button and an ad
 * container. After show() has run onCreate, the host may call showAd to fill the container through
 * SevenUtils.showPic. Neither button does any work itself: each one forwards to the registered
 * OnMyListener, onCancel for close and onVideo for the video button. Every click then dismisses
 * the dialog.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;

public class VipOrAdDialog extends Dialog implements View.OnClickListener {

    public ImageButton mBtnClose;
    Handler mHandler = new Handler();

    private Activity context;
    OnMyListener mOnMyListener;
    public ImageButton mBtnVideo;
    /**
     * Assigned only in onCreate, so it is null until the dialog has first been shown.
     */
    public LinearLayout mAdView;


    public VipOrAdDialog(Activity context) {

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

        setContentView(R.layout.dialog_viporad);

        Display display = context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = display.getWidth();
        dialogWindow.setAttributes(params);


        // Cancelling by an outside touch or the back key skips onClick, so neither listener method
        // is called.
        setCanceledOnTouchOutside(true);


        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        mBtnClose.setOnClickListener(this);

        mBtnVideo = (ImageButton) findViewById(R.id.btnVideo);
        mAdView = (LinearLayout) findViewById(R.id.adView);
        mBtnVideo.setOnClickListener(this);


        setCancelable(true);
    }

    /**
     * Call this only after show(). Before that, mAdView is still null.
     */
    public void showAd(){
        SevenUtils.showPic(context, mAdView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            if (mOnMyListener != null) {
                mOnMyListener.onCancel();
            }
        } else if (v.getId() == R.id.btnVideo) {
            // With no listener set, a video click does nothing more than close the dialog.
            if (mOnMyListener != null) {
                mOnMyListener.onVideo();
            }
        }
        // Runs for both buttons, so the dialog closes as soon as the listener returns.
        dismiss();
    }

    public interface OnMyListener {
        public void onCancel();
        public void onVideo();
    }

}
