/*
 * Turns a weather code into an icon or background drawable id through two lazily built maps that
 * share the same code keys. getWeatherBackground picks the night variant of a code from the hour,
 * and the code it returns is then looked up in either map.
 */
package com.sybelia.utils;

import com.sybelia.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 天气图标与背景
 * 图标代码: qing 晴, yun 多云, yin 阴, xiaoyu 小雨, zhongyu 中雨, dayu 大雨, leizhenyu 雷阵雨,
 * xue 雪, wu 雾, mai 霾; 夜间的晴与多云加前缀 yewan
 */
public class WeatherUtils {

    private static Map<String, Integer> iconMap;
    private static Map<String, Integer> bgMap;

    public static Map<String, Integer> getIconMap() {
        // Built on the first call and reused afterwards; a code missing from the map gives null
        // from get.
        if (iconMap == null) {
            iconMap = new HashMap<String, Integer>();
            iconMap.put("qing", R.drawable.weather_qing);
            iconMap.put("yun", R.drawable.weather_yun);
            iconMap.put("yin", R.drawable.weather_yin);
            iconMap.put("xiaoyu", R.drawable.weather_xiaoyu);
            iconMap.put("zhongyu", R.drawable.weather_zhongyu);
            iconMap.put("dayu", R.drawable.weather_dayu);
            iconMap.put("leizhenyu", R.drawable.weather_leizhenyu);
            iconMap.put("xue", R.drawable.weather_xue);
            iconMap.put("wu", R.drawable.weather_wu);
            iconMap.put("mai", R.drawable.weather_mai);
            iconMap.put("yewanqing", R.drawable.weather_yewanqing);
            iconMap.put("yewanyun", R.drawable.weather_yewanyun);
        }
        return iconMap;
    }

    /** 背景, 与图标同一套代码 */
    public static Map<String, Integer> getBgMap() {
        if (bgMap == null) {
            bgMap = new HashMap<String, Integer>();
            bgMap.put("qing", R.drawable.weather_bg_qing);
            bgMap.put("yun", R.drawable.weather_bg_yun);
            // Both night codes share one background, fog and haze reuse the overcast one, and all
            // four rain codes share the rain one.
            bgMap.put("yewanqing", R.drawable.weather_bg_yewan);
            bgMap.put("yewanyun", R.drawable.weather_bg_yewan);
            bgMap.put("yin", R.drawable.weather_bg_yin);
            bgMap.put("wu", R.drawable.weather_bg_yin);
            bgMap.put("mai", R.drawable.weather_bg_yin);
            bgMap.put("xiaoyu", R.drawable.weather_bg_yu);
            bgMap.put("zhongyu", R.drawable.weather_bg_yu);
            bgMap.put("dayu", R.drawable.weather_bg_yu);
            bgMap.put("leizhenyu", R.drawable.weather_bg_yu);
            bgMap.put("xue", R.drawable.weather_bg_xue);
        }
        return bgMap;
    }

    public static int getHour() {
        // Hour from 0 to 23 in the device's default time zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** 6点前与18点后, 晴和多云用夜间背景 */
    public static String getWeatherBackground(String icon, int hour) {
        // Hours 6 through 18 count as day, so ("qing", 18) stays "qing" while ("qing", 19) and
        // ("yun", 5) become "yewanqing" and "yewanyun"; other codes such as "yin" never change.
        if ((hour < 6 || hour > 18) && ("qing".equals(icon) || "yun".equals(icon))) {
            return "yewan" + icon;
        }
        return icon;
    }
}
