/*
 * Gives a device id: a random UUID with its hyphens removed (32 hex characters). It is made once
 * and then kept under "udid" in "mylogin".
 */
package com.valsanor.mylogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PhoneUtil {
    /**
     * 本机的标识：第一次生成后保存
     */
    public static String getUdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mylogin", Context.MODE_PRIVATE);
        String udid = sp.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
