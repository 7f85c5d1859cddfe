/*
 * Reads and writes the agreement flag "xieyi" in the "valsanor" preferences file. It defaults to
 * false, so the agreement dialog keeps showing until saveXieyi(true) is called.
 */
package com.valsanor.utils;

import android.content.Context;

/**
 * 用户协议是否已同意
 */
public class SPUtils {
    private static final String FILE = "valsanor";

    public static boolean getXieyi(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean("xieyi", false);
    }

    public static void saveXieyi(Context context, boolean xieyi) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("xieyi", xieyi).apply();
    }
}
