// Stand-in for xiaokun dialogtiplib: keeps the application context for the tip dialogs.
package com.xiaokun.dialogtiplib.util;

import android.content.Context;

public class AppUtils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
