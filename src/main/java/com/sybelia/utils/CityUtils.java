/*
 * Searches a fixed comma-separated city table by substring, so a province name returns every city
 * listed under it; cityAnalysis strips the province suffix from a result entry.
 */
package com.sybelia.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线城市查询: 条目为 "城市" 或 "城市 - 省份"
 */
public class CityUtils {

    private static final String[] CITYS = ("北京,上海,天津,重庆,香港,澳门,台北 - 台湾,广州 - 广东,深圳 - 广东,珠海 - 广东,"
            + "东莞 - 广东,杭州 - 浙江,宁波 - 浙江,温州 - 浙江,南京 - 江苏,苏州 - 江苏,无锡 - 江苏,长沙 - 湖南,成都 - 四川,"
            + "贵阳 - 贵州,武汉 - 湖北,西安 - 陕西,郑州 - 河南,济南 - 山东,青岛 - 山东,沈阳 - 辽宁,大连 - 辽宁,长春 - 吉林,"
            + "哈尔滨 - 黑龙江,石家庄 - 河北,太原 - 山西,呼和浩特 - 内蒙古,合肥 - 安徽,福州 - 福建,厦门 - 福建,南昌 - 江西,"
            + "南宁 - 广西,桂林 - 广西,海口 - 海南,三亚 - 海南,昆明 - 云南,拉萨 - 西藏,兰州 - 甘肃,西宁 - 青海,银川 - 宁夏,"
            + "乌鲁木齐 - 新疆").split(",");

    /** 按城市名或省份查询, 无结果返回空列表 */
    public static List<String> queryCity(String text) {
        List<String> list = new ArrayList<String>();
        String key = text.trim();
        // A trailing 市 or 省 is dropped only when something remains: "广东省" becomes "广东" and matches
        // the four 广东 entries, while a lone "市" is kept and matches nothing.
        if (key.length() > 1 && (key.endsWith("市") || key.endsWith("省"))) {
            key = key.substring(0, key.length() - 1);
        }
        if (key.length() < 1) {
            return list;
        }
        for (String city : CITYS) {
            if (city.contains(key)) {
                list.add(city);
            }
        }
        return list;
    }

    /** 条目转为查询天气用的城市名 */
    public static String cityAnalysis(String item) {
        // "广州 - 广东" gives "广州"; an entry without the separator, such as "北京", comes back
        // unchanged.
        int i = item.indexOf(" - ");
        return i < 0 ? item : item.substring(0, i);
    }
}
