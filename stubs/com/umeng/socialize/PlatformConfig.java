// Stand-in for Umeng share: platform keys are kept, nothing reads them.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> CONFIG = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        // The secret is ignored here; Umeng's PlatformConfig keeps it along with the id.
        CONFIG.put("weixin", id);
    }

    public static void setWXFileProvider(String authority) {
        CONFIG.put("wxFileProvider", authority);
    }

    public static void setQQZone(String id, String key) {
        CONFIG.put("qq", id);
    }

    public static void setQQFileProvider(String authority) {
        CONFIG.put("qqFileProvider", authority);
    }
}
