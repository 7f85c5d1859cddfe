/*
 * Static fields with no logic; endTime starts null and every day_ field starts at 0.
 */
package com.valsanor;

public class CommonData {
    /*开启广告的时间 yyyy-MM-dd-HH-mm-ss*/
    public static String endTime;
    public static int day_oppo;
    public static int day_vivo;
    public static int day_xiaomi;
    public static int day_huawei;
    public static int day_360;
    public static int day_qq;
    public static int day_baidu;
}
