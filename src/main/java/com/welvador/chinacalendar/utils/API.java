/*
 * Checks the default locale for Traditional Chinese.
 */
package com.welvador.chinacalendar.utils;

import java.util.Locale;

public class API {

    /**
     * 当前语言是否为繁体中文（台湾、香港、澳门）
     */
    public static boolean is_zh_TW() {
        Locale locale = Locale.getDefault();
        // Any locale whose language is not zh gives false. A zh locale with country TW, HK or MO,
        // or with script Hant, gives true.
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) || "Hant".equals(locale.getScript());
    }
}
