// Stand-in for lafonapps alipaycommon: subscriptions through Alipay, which is not here, so it answers unpaid.
package com.lafonapps.alipaycommon.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lafonapps.alipaycommon.utils.PayResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AliPayCommonConfig {
    public static AliPayCommonConfig sharedCommonConfig = new AliPayCommonConfig();

    public double ONEMONTH_PRICE = 6;
    public double THREEMONTH_PRICE = 15;
    public double ONEYEAR_PRICE = 45;

    private long deadTime(Context context) {
        return context.getSharedPreferences("alipaycommon", Context.MODE_PRIVATE).getLong("deadTime", 0);
    }

    /** Paid only while a subscription's end lies ahead; only a completed payment stores one. */
    public boolean getProductIsValid(Context context) {
        return deadTime(context) > System.currentTimeMillis();
    }

    public String getDeadTime(Context context) {
        long time = deadTime(context);
        return time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public void pay(final String buyType, final Activity activity, final PayCallBack callBack) {
        new Thread(() -> {
            final PayResult result = new PayResult(new PayTask(activity).payV2("subject=" + buyType, true));
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("9000".equals(result.getResultStatus())) {
                    callBack.paySuccess();
                } else {
                    callBack.payFailure(result.getMemo());
                }
            });
        }).start();
    }
}
