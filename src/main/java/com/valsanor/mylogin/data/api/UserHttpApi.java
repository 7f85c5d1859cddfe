/*
 * Sends the guest registration request. appKey and udid go as POST parameters through
 * HttpConnectManager2, and ResultParser turns the reply into a User delivered to the caller's
 * listener.
 */
package com.valsanor.mylogin.data.api;

import android.content.Context;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.Request2;
import com.valsanor.mylogin.data.bean.User;

import java.util.HashMap;
import java.util.Map;

public class UserHttpApi {
    /**
     * 游客注册，结果为 MyApiResult<User>
     */
    public static void registerGust(Context context, String appKey, String udid, OnRequestListener listener) {
        Request2 request2 = new Request2(HttpUrl.REGISTER_GUST);
        request2.setOnRequestListener(listener);
        // User.class tells ResultParser what the data field holds.
        request2.setParser(new ResultParser(User.class));
        Map<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("udid", udid);
        HttpConnectManager2.getInstance(context).doPost(request2, params);
    }
}
