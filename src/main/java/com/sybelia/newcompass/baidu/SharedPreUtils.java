package com.sybelia.newcompass.baidu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 不需要Context的存储，取当前进程的Application
 */
public class SharedPreUtils {
    private final SharedPreferences sp;

    private SharedPreUtils(Context context) {
        sp = context.getSharedPreferences("baidu_cpu", Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new SharedPreUtils(app);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
