/*
 * Wraps a private preferences file opened through the shared application, so callers need no
 * Context. getInstance builds a new wrapper on each call, a missing key reads as an empty string
 * rather than null, and writes are applied asynchronously.
 */
package com.sybelia.newcompass.baidu;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvefen.fengshuicompass.mysunlp.MyApplication;

/**
 * 不需要Context的存储，取应用的Application
 */
public class SharedPreUtils {
    private final SharedPreferences sp;

    private SharedPreUtils(Context context) {
        sp = context.getSharedPreferences("baidu_cpu", Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        return new SharedPreUtils(MyApplication.getSharedApplication());
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
