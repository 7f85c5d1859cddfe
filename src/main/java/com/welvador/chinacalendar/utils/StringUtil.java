/*
 * Provides string emptiness checks and an MD5 helper.
 */
package com.welvador.chinacalendar.utils;

import java.security.MessageDigest;

public class StringUtil {

    public static boolean isEmpty(String str) {
        // Null, blank text and the exact string "null" count as empty; " null " with spaces around
        // it does not.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 是否为可用的图片地址
     */
    public static boolean isValidPic(String url) {
        return !isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, giving 32 characters. Any failure
                // gives an empty string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
