/*
 * Process-wide singleton that holds ad parameters in a map this class never fills.
 */
package com.valsanor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置：远程的广告配置服务不在这里，所以什么都没有配置（返回null），由各自的日期和渠道规则决定。
 */
public class ParamManager {
    private static ParamManager instance;
    private final Map<String, String> params = new HashMap<>();
    private String typeApp;
    private String channelVersion;

    public static synchronized ParamManager getInstance() {
        if (instance == null) {
            instance = new ParamManager();
        }
        return instance;
    }

    public void init(Context context, String typeApp, String channelVersion, int appId) {
        this.typeApp = typeApp;
        // Only typeApp and channelVersion are kept; the context and appId arguments are not
        // stored.
        this.channelVersion = channelVersion;
    }

    public Map<String, String> getSetAd(Context context, int appId) {
        // Returns the live internal map, so entries a caller puts in are what getChannelIsOpen and
        // getAdType read.
        return params;
    }

    /**
     * "1" 显示广告, "2" 不显示, "3" 显示但不要插屏; null 未配置
     */
    public String getChannelIsOpen() {
        return params.get("channelIsOpen");
    }

    public String getAdType(String key) {
        return params.get(key);
    }
}
