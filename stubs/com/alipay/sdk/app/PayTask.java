// Stand-in for the Alipay SDK: Alipay is not here, so every payment answers a failed resultStatus (4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Returns at once and ignores orderInfo, whereas Alipay's payV2 blocks while paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝未安装");
        return result;
    }
}
