/*
 * Static login settings: the appKey and WEIXING_APP_ID strings, both mutable.
 */
package com.valsanor.mylogin;

public class Constant {
    /*登录的key*/
    public static String appKey = "295";
    public static String WEIXING_APP_ID = "YOUR_WECHAT_APP_ID";
}
