/*
 * Holds the guest registration and order endpoints, plus a shared mutable token that
 * UserUtil.initToken sets.
 */
package com.valsanor.mylogin.data.api;

public class HttpUrl {
    public static String token;

    public static final String REGISTER_GUST = "http://api.weather-service.example:8081/user/registerGust.do";

    public static final String MAJIANG_APPLY = "http://api.weather-service.example:8081/vip/majiangApply.do";
}
