// Stand-in for JPush: no push service here; calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setBadgeNumber(Context context, int num) {
    }
}
