/*
 * Per-call helper that reads the saved UserInfo through UserUtil and writes the app key into the
 * "mylogin" preferences file. getUserInfo never returns null and never returns a null user.
 */
package com.valsanor.mylogin.data.shared;

import android.content.Context;

import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.bean.UserInfo;
import com.valsanor.mylogin.utils.UserUtil;

public class SPHelper {
    private final Context context;

    private SPHelper(Context context) {
        // The application context is kept instead of the caller's, so the helper never holds an
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    public static SPHelper newInstance(Context context) {
        return new SPHelper(context);
    }

    /**
     * 保存的用户信息；没有时返回一个空用户（非会员）
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = UserUtil.getInstance().getUserInfo(context);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (userInfo.getUser() == null) {
            userInfo.setUser(new User());
        }
        return userInfo;
    }

    public void saveAppkey(String appKey) {
        context.getSharedPreferences("mylogin", Context.MODE_PRIVATE).edit().putString("appKey", appKey).apply();
    }
}
