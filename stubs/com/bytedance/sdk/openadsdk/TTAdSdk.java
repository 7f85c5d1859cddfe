// Stand-in for the Pangle (bytedance) ads SDK: init keeps the config; start reports failure (no ad service here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig c) {
        config = c;
    }

    public static void start(Callback callback) {
        callback.fail(4000, "no ad service");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
