/*
 * Maps a yyyy-MM-dd date to a zodiac index, then turns an index into its name, icon or date range
 * through three parallel twelve-entry arrays.
 */
package com.sybelia.utils;

import com.sybelia.R;

/**
 * 星座: 索引 0 白羊座 ... 11 双鱼座
 */
public class ConstellationUtils {

    private static final String[] NAMES = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /** 起始日, 月*100+日 */
    private static final int[] STARTS = {321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222, 120, 219};
    private static final int[] ICONS = {R.drawable.constellation_baiyang, R.drawable.constellation_jinniu,
            R.drawable.constellation_shuangzi, R.drawable.constellation_juxie, R.drawable.constellation_shizi,
            R.drawable.constellation_chunv, R.drawable.constellation_tiancheng, R.drawable.constellation_tianxie,
            R.drawable.constellation_sheshou, R.drawable.constellation_mojie, R.drawable.constellation_shuiping,
            R.drawable.constellation_shuangyu};

    /** @param date yyyy-MM-dd */
    public static int getIndex(String date) {
        String[] ymd = date.split("-");
        int md = Integer.parseInt(ymd[1]) * 100 + Integer.parseInt(ymd[2]);
        // Index 9 is the fallback for January 1 to 19, where no start is reached.
        int index = 9;
        // 水瓶座(1月20日)起按起始日递增
        for (int i = 0; i < 12; i++) {
            // j runs 10, 11, 0 … 9, so the last start passed wins: 5-05 (505) passes 420 and ends
            // at index 1, 金牛座, while 12-25 passes 1222 and gives 9.
            int j = (i + 10) % 12;
            if (md >= STARTS[j]) {
                index = j;
            }
        }
        return index;
    }

    public static String getConstellation(int index) {
        return NAMES[index];
    }

    public static int getConstellationIcon(int index) {
        return ICONS[index];
    }

    public static String getConstellationDate(int index) {
        // The end is the next sign's start minus one, which works because no start falls on day 1:
        // index 9 gives "12.22-1.19", and index 11 wraps to "2.19-3.20".
        int end = STARTS[(index + 1) % 12] - 1;
        return STARTS[index] / 100 + "." + STARTS[index] % 100 + "-" + end / 100 + "." + end % 100;
    }
}
