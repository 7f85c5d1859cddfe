/*
 * Lazily created singleton over the "mylogin" preferences file, which SPHelper and PhoneUtil also
 * use. UserInfo is stored as fastjson text under "userInfo". getUser and initToken read it back,
 * and initToken copies the token into HttpUrl.token. The city is kept as a separate plain string.
 */
package com.valsanor.mylogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.valsanor.mylogin.data.api.HttpUrl;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.bean.UserInfo;

/**
 * 用户信息和城市的保存
 */
public class UserUtil {
    private static UserUtil instance;

    /**
     * synchronized so two threads never build separate instances.
     */
    public static synchronized UserUtil getInstance() {
        if (instance == null) {
            instance = new UserUtil();
        }
        return instance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences("mylogin", Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo(Context context) {
        String json = sp(context).getString("userInfo", null);
        return json == null ? null : JSON.parseObject(json, UserInfo.class);
    }

    public User getUser(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo == null ? null : userInfo.getUser();
    }

    public void saveUserInfo(UserInfo userInfo, Context context) {
        // Passing null stores null, which removes the key, so getUserInfo returns null again.
        sp(context).edit().putString("userInfo", userInfo == null ? null : JSON.toJSONString(userInfo)).apply();
    }

    public void initToken(Context context) {
        User user = getUser(context);
        // Reflects only what was saved before the call: a missing user or UserInfo clears the
        // token.
        HttpUrl.token = user == null ? null : user.getToken();
    }

    public void saveCity(String city, Context context) {
        sp(context).edit().putString("city", city).apply();
    }

    public String getCity(Context context) {
        return sp(context).getString("city", null);
    }
}
