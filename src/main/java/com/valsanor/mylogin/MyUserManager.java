/*
 * Static entry points for the login module: saving the app key, initialising the token through
 * UserUtil, and reading the stored user, which also registers the app with the WeChat SDK.
 */
package com.valsanor.mylogin;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsanor.mylogin.data.bean.UserInfo;
import com.valsanor.mylogin.data.shared.SPHelper;
import com.valsanor.mylogin.utils.UserUtil;

public class MyUserManager {
    /**
     * 设置钥匙
     */

    public static void setAppKey(String appKey,Context context){
        Constant.appKey = appKey;
        // The key is kept in the static Constant field and also saved through SPHelper.
        SPHelper.newInstance(context).saveAppkey(appKey);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLogined(Context context) {
        UserInfo userInfo = UserUtil.getInstance().getUserInfo(context);
        // Logged in means a stored user with a non-null token; an empty token still counts.
        return userInfo != null && userInfo.getUser() != null && userInfo.getUser().getToken() != null;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        UserUtil.getInstance().initToken(context);
    }

    /**
     * 读取用户信息，并向微信注册应用
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo = UserUtil.getInstance().getUserInfo(context);
        // Registration runs on every call, even when no user info is stored.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(Constant.WEIXING_APP_ID);
        return userInfo;
    }
}
