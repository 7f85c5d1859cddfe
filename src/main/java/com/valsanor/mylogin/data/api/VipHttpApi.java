/*
 * Posts an order request for a set meal. The user's id and token, the set meal id and the payment
 * type go as POST parameters, and ResultParser turns the reply into an OrderBean for the listener.
 */
package com.valsanor.mylogin.data.api;

import android.content.Context;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.Request2;
import com.valsanor.mylogin.data.bean.OrderBean;
import com.valsanor.mylogin.data.bean.User;

import java.util.HashMap;
import java.util.Map;

public class VipHttpApi {
    /**
     * 下单，payType "1" 微信 "2" 支付宝，结果为 MyApiResult<OrderBean>
     */
    public static void majiangApply(Context context, User user, String setmealId, String payType, OnRequestListener listener) {
        Request2 request2 = new Request2(HttpUrl.MAJIANG_APPLY);
        request2.setOnRequestListener(listener);
        request2.setParser(new ResultParser(OrderBean.class));
        Map<String, String> params = new HashMap<String, String>();
        // A null user sends empty userid and token strings instead of failing with a
        // NullPointerException.
        params.put("userid", user == null ? "" : user.getUserid());
        params.put("token", user == null ? "" : user.getToken());
        params.put("setmealId", setmealId);
        params.put("payType", payType);
        HttpConnectManager2.getInstance(context).doPost(request2, params);
    }
}
