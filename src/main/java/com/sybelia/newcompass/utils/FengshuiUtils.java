/*
 * Maps an angle in degrees to compass labels for display. getFangxiang and getId split the circle
 * into eight 45-degree sectors with the same bounds, so the text from one and the index from the
 * other agree for any input, while getZuoxiang uses twenty-four 15-degree sectors. Nothing
 * normalises the input, so values outside [0, 360), negatives and NaN all fall to each method's
 * final else branch.
 */
package com.sybelia.newcompass.utils;

import android.content.Context;

import com.sybelia.newcompass.R;

import java.text.DecimalFormat;

public class FengshuiUtils {

    /**
     * Appends ':' and the angle to one decimal place to the string resource for its sector. The
     * else branch covers both [337.5, 360) and [0, 22.5), so 90f gives the R.string.dong text plus
     * ":90.0" and 10f gives the R.string.bei text plus ":10.0".
     */
    public static String getFangxiang(Context context, float zhuizhen) {
        DecimalFormat df = new DecimalFormat("###.##");
        String str = df.format(zhuizhen);
        // Only this one-decimal text is returned; 45.26f gives "45.3".
        str = new DecimalFormat("0.0").format(zhuizhen);
        if (zhuizhen >= 22.5 && zhuizhen < 67.5) {
            return context.getString(R.string.dongbei)+":"+str;
        } else if (zhuizhen >= 67.5 && zhuizhen < 112.5) {
            return context.getString(R.string.dong)+":"+str;
        } else if (zhuizhen >= 112.5 && zhuizhen < 157.5) {
            return context.getString(R.string.dongnan)+":"+str;
        } else if (zhuizhen >= 157.5 && zhuizhen < 202.5) {
            return context.getString(R.string.nan)+":"+str;
        } else if (zhuizhen >= 202.5 && zhuizhen < 247.5) {
            return context.getString(R.string.xinan)+":"+str;
        } else if (zhuizhen >= 247.5 && zhuizhen < 292.5) {
            return context.getString(R.string.xi)+":"+str;
        } else if (zhuizhen >= 292.5 && zhuizhen < 337.5) {
            return context.getString(R.string.xibei)+":"+str;
        } else {
            return context.getString(R.string.bei)+":"+str;
        }
    }

    /**
     * Picks two single-character labels by sector and places them after the R.string.zuo and
     * R.string.xiang texts. Each pair reverses the pair 180 degrees away, so 15f gives 丁 then 癸
     * and 195f gives 癸 then 丁.
     */
    public static String getZuoxiang(Context context,float zhuizhen) {
        // Every branch assigns both labels, so these empty values are never returned.
        String zuo = "";
        String xiang = "";
        if (zhuizhen >= 7.5 && zhuizhen < 22.5) {
            zuo = "丁";
            xiang = "癸";
        } else if (zhuizhen >= 22.5 && zhuizhen < 37.5) {
            zuo = "未";
            xiang = "丑";
        } else if (zhuizhen >= 37.5 && zhuizhen < 52.5) {
            zuo = "坤";
            xiang = "艮";
        } else if (zhuizhen >= 52.5 && zhuizhen < 67.5) {
            zuo = "申";
            xiang = "寅";
        } else if (zhuizhen >= 67.5 && zhuizhen < 82.5) {
            zuo = "庚";
            xiang = "甲";
        } else if (zhuizhen >= 82.5 && zhuizhen < 97.5) {
            zuo = "酉";
            xiang = "卯";
        } else if (zhuizhen >= 97.5 && zhuizhen < 112.5) {
            zuo = "辛";
            xiang = "乙";
        } else if (zhuizhen >= 112.5 && zhuizhen < 127.5) {
            zuo = "戌";
            xiang = "辰";
        } else if (zhuizhen >= 127.5 && zhuizhen < 142.5) {
            zuo = "乾";
            xiang = "巽";
        } else if (zhuizhen >= 142.5 && zhuizhen < 157.5) {
            zuo = "亥";
            xiang = "巳";
        } else if (zhuizhen >= 157.5 && zhuizhen < 172.5) {
            zuo = "壬";
            xiang = "丙";
        } else if (zhuizhen >= 172.5 && zhuizhen < 187.5) {
            zuo = "子";
            xiang = "午";
        } else if (zhuizhen >= 187.5 && zhuizhen < 202.5) {
            zuo = "癸";
            xiang = "丁";
        } else if (zhuizhen >= 202.5 && zhuizhen < 217.5) {
            zuo = "丑";
            xiang = "未";
        } else if (zhuizhen >= 217.5 && zhuizhen < 232.5) {
            zuo = "艮";
            xiang = "坤";
        } else if (zhuizhen >= 232.5 && zhuizhen < 247.5) {
            zuo = "寅";
            xiang = "申";
        } else if (zhuizhen >= 247.5 && zhuizhen < 262.5) {
            zuo = "甲";
            xiang = "庚";
        } else if (zhuizhen >= 262.5 && zhuizhen < 277.5) {
            zuo = "卯";
            xiang = "酉";
        } else if (zhuizhen >= 277.5 && zhuizhen < 292.5) {
            zuo = "乙";
            xiang = "辛";
        } else if (zhuizhen >= 292.5 && zhuizhen < 307.5) {
            zuo = "辰";
            xiang = "戌";
        } else if (zhuizhen >= 307.5 && zhuizhen < 322.5) {
            zuo = "巽";
            xiang = "乾";
        } else if (zhuizhen >= 322.5 && zhuizhen < 337.5) {
            zuo = "巳";
            xiang = "亥";
        } else if (zhuizhen >= 337.5 && zhuizhen < 352.5) {
            zuo = "丙";
            xiang = "壬";
        } else {
            zuo = "午";
            xiang = "子";
        }

        return context.getString(R.string.zuo) + zuo + context.getString(R.string.xiang) + xiang;
    }

    /**
     * Returns 1 to 7 for the sectors from 22.5 upward, in the same order as getFangxiang, and 0
     * for the else branch; 100f gives 2, while 10f and 350f give 0.
     */
    public static int getId(float zhuizhen) {
        if (zhuizhen >= 22.5 && zhuizhen < 67.5) {
            return 1;
        } else if (zhuizhen >= 67.5 && zhuizhen < 112.5) {
            return 2;
        } else if (zhuizhen >= 112.5 && zhuizhen < 157.5) {
            return 3;
        } else if (zhuizhen >= 157.5 && zhuizhen < 202.5) {
            return 4;
        } else if (zhuizhen >= 202.5 && zhuizhen < 247.5) {
            return 5;
        } else if (zhuizhen >= 247.5 && zhuizhen < 292.5) {
            return 6;
        } else if (zhuizhen >= 292.5 && zhuizhen < 337.5) {
            return 7;
        } else {
            return 0;
        }
    }

}
