/*
 * Maps a Gregorian month and day to one of twelve star signs. It returns the sign's name, its
 * description text or its icon name, taken from three arrays kept in the same sign order.
 */
package com.welvador.chinacalendar.utils;

/**
 * 根据公历月日计算星座
 */
public class ConstellationUtils {

    /** 每月中进入下一个星座的日子 */
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    private static final String[] ICONS = {"capricorn", "aquarius", "pisces", "aries", "taurus", "gemini",
            "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"};
    private static final String[] INFOS = {
            "日期：12月22日-1月19日\n属性：土象星座\n守护星：土星\n特点：踏实稳重，有耐心，做事有计划。",
            "日期：1月20日-2月18日\n属性：风象星座\n守护星：天王星\n特点：独立理性，思想新颖，重视友情。",
            "日期：2月19日-3月20日\n属性：水象星座\n守护星：海王星\n特点：温柔浪漫，富有同情心和想象力。",
            "日期：3月21日-4月19日\n属性：火象星座\n守护星：火星\n特点：热情直率，勇于开拓，行动力强。",
            "日期：4月20日-5月20日\n属性：土象星座\n守护星：金星\n特点：稳定可靠，讲究品味，有毅力。",
            "日期：5月21日-6月21日\n属性：风象星座\n守护星：水星\n特点：机智灵活，好奇心强，善于沟通。",
            "日期：6月22日-7月22日\n属性：水象星座\n守护星：月亮\n特点：重感情，顾家，细腻敏感。",
            "日期：7月23日-8月22日\n属性：火象星座\n守护星：太阳\n特点：自信大方，有领导力，乐于付出。",
            "日期：8月23日-9月22日\n属性：土象星座\n守护星：水星\n特点：细心谨慎，追求完美，善于分析。",
            "日期：9月23日-10月23日\n属性：风象星座\n守护星：金星\n特点：平和优雅，重视公平，善于交际。",
            "日期：10月24日-11月22日\n属性：水象星座\n守护星：冥王星\n特点：意志坚定，洞察力强，爱憎分明。",
            "日期：11月23日-12月21日\n属性：火象星座\n守护星：木星\n特点：乐观开朗，热爱自由，向往远方。"};

    private static int index(int month, int day) {
        // Month must be 1 to 12. A day before the month's edge day gives index month - 1, and any
        // later day gives month, with % 12 wrapping past December. For month 12, day 22 gives 12 %
        // 12 = 0, the first sign, while day 21 gives 11.
        return (day < EDGE_DAYS[month - 1] ? month - 1 : month) % 12;
    }

    public static String getConstellationName(int month, int day) {
        return NAMES[index(month, day)];
    }

    public static String getConstellationInfo(int month, int day) {
        return INFOS[index(month, day)];
    }

    /**
     * 星座图标名，对应 assets 中的 xz/ic_xz_<名>.png
     */
    public static String getConstellationIcon(int month, int day) {
        return ICONS[index(month, day)];
    }
}
