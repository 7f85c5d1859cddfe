/*
 * Runs the blocking PayTask.payV2 call on a new thread for each call, then posts the result map to
 * the handler with what set to SDK_PAY_FLAG, so the handler's own thread receives it.
 */
package com.sybelia.newcompass.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果 Map 以 what=1 交给 handler
 */
public class AlipayUtils {
    public static final int SDK_PAY_FLAG = 1;

    public static void startPay(final String orderInfo, final Activity activity, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
