// Stand-in for the GDT (Tencent ads) SDK: posts a "no ad" answer on the main thread.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class NoAd {
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
