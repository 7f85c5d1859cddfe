/*
 * Writes error logs only while the static DEBUG flag, off by default, is set.
 */
package com.welvador.chinacalendar.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {

    public static boolean DEBUG = false;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
