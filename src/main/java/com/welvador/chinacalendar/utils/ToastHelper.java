/*
 * Keeps a single shared Toast so repeated calls replace its text instead of queueing new toasts,
 * and uses a Handler to cancel it five seconds after the most recent show.
 */
package com.welvador.chinacalendar.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastHelper {
    private static Handler mhandler = new Handler();
    private static Runnable cancelToast = new Runnable() {
        public void run() {
            mToast.cancel();
        }
    };
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    private static Toast mToast;

    public static void cancel(){
        if (null != mToast){
            mToast.cancel();
        }
    }

    public static void showToast(Context context, int resId, int duration){
        showToast(context,context.getString(resId),duration);
    }


    public static void showToast(Context context, String text, int duration) {
        //  防止取消上次的
        mhandler.removeCallbacks(cancelToast);
        // The first call's context and duration create the toast; later calls reuse it and only
        // change the text.
        if (mToast != null)
            mToast.setText(text);
        else
            mToast = Toast.makeText(context, text, duration);
        //设置超时间
        mhandler.postDelayed(cancelToast, 5000);
        mToast.show();
    }
}
