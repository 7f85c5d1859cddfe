/*
 * Holds the twelve zodiac animal names, indexed from the first earthly branch.
 */
package com.welvador.chinacalendar.utils;

public class Constant {

    /**
     * 十二生肖，按地支子丑寅卯辰巳午未申酉戌亥的顺序
     */
    public static final String[] Animals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
}
