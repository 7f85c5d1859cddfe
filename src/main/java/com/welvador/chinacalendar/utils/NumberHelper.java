/*
 * Pads non-negative numbers below ten with one leading zero; 10 stays "10" and -3 stays "-3".
 */
package com.welvador.chinacalendar.utils;

public class NumberHelper {

    /**
     * 不足两位时左边补0，如 3 -> "03"
     */
    public static String LeftPad_Tow_Zero(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }
}
