/*
 * Turns a Gregorian date into display strings using the Solar and Lunar types: the lunar month and
 * day, the ganzhi year, month and day, the zodiac animals, the solar term, the festivals and the
 * luck of each two-hour period. An instance fixes one date when it is built, and
 * getCurrentPageData can override that date per call with a date string. The static methods take a
 * Calendar instead. Two private helpers format the lunar month-day and join lists with single
 * spaces.
 */
package com.welvador.chinacalendar.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 农历计算：公历日期对应的农历、干支、节气、节日和时辰吉凶
 */
public class CalendarUtil {

    /**
     * Indexed by month minus one and by Solar's week number, where 0 is Sunday and 6 is Saturday.
     */
    private static final String[] MONTH_EN = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    private static final String[] WEEK_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday"};

    private final Solar mSolar;

    public CalendarUtil() {
        this(Calendar.getInstance());
    }

    public CalendarUtil(Calendar cal) {
        // Calendar.MONTH counts from 0, hence the +1. Only the date is kept; the time of day is
        // dropped.
        mSolar = Solar.fromYmd(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 一天的页面数据。dateStr 为 "yyyy-MM-dd" 或 "yyyy-M-d"，为 null 时取本对象的日期。
     * 0 年月 1 英文月 2 日 3 农历月日 4 农历年 5 月干支 6 日干支 7 英文星期 8 星期 9/10/11 年月日数字
     * 12 十二时辰吉凶 13 周末y/n 14 生肖 15 节气 16 公历节日 17 农历节日 18 农历月日 19 农历年 20 生肖年
     * 21 月干支 22 日干支 23 日 24 年月日 25 星期
     */
    public List<String> getCurrentPageData(int type, String dateStr) {
        Solar solar = mSolar;
        if (dateStr != null) {
            // Splitting "2015-4-9" gives 2015, 4 and 9, so padded and unpadded forms both parse.
            // Fewer than three parts, or a part that is not a number, throws.
            String[] ymd = dateStr.trim().split("-");
            solar = Solar.fromYmd(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        }
        Lunar lunar = solar.getLunar();
        String month = NumberHelper.LeftPad_Tow_Zero(solar.getMonth());
        String day = NumberHelper.LeftPad_Tow_Zero(solar.getDay());
        String week = "星期" + solar.getWeekInChinese();
        String lunarMonthDay = lunarMonthDay(lunar);
        String lunarYear = lunar.getYearInGanZhi() + "年";
        String monthGz = lunar.getMonthInGanZhiExact() + "月";
        String dayGz = lunar.getDayInGanZhi() + "日";

        StringBuilder luck = new StringBuilder();
        List<LunarTime> times = lunar.getTimes();
        // Takes the first twelve periods of the day and joins their luck values with single
        // spaces.
        for (int i = 0; i < 12; i++) {
            if (i > 0) {
                luck.append(' ');
            }
            luck.append(times.get(i).getTianShenLuck());
        }

        // Entries are added strictly in the index order listed above, and several values repeat at
        // later indexes. Callers depend on these positions, so new entries belong only at the end.
        List<String> list = new ArrayList<String>();
        list.add(solar.getYear() + "年" + month + "月");
        list.add(MONTH_EN[solar.getMonth() - 1]);
        list.add(day);
        list.add(lunarMonthDay);
        list.add(lunarYear);
        list.add(monthGz);
        list.add(dayGz);
        list.add(WEEK_EN[solar.getWeek()]);
        list.add(week);
        list.add(String.valueOf(solar.getYear()));
        list.add(String.valueOf(solar.getMonth()));
        list.add(String.valueOf(solar.getDay()));
        list.add(luck.toString());
        // "y" for Saturday or Sunday, "n" for any other day.
        list.add(solar.getWeek() == 0 || solar.getWeek() == 6 ? "y" : "n");
        list.add(lunar.getDayShengXiao());
        list.add(lunar.getJieQi());
        list.add(join(solar.getFestivals()));
        list.add(join(lunar.getFestivals()));
        list.add(lunarMonthDay);
        list.add(lunarYear);
        list.add(lunar.getYearShengXiao() + "年");
        list.add(monthGz);
        list.add(dayGz);
        list.add(day);
        list.add(solar.getYear() + "年" + month + "月" + day + "日");
        list.add(week);
        return list;
    }

    /**
     * 本对象日期的文字，如 "2015年04月09日"
     */
    public String getDay() {
        // Month and day are zero-padded, so month 4 and day 9 read as 04 and 09.
        return mSolar.getYear() + "年" + NumberHelper.LeftPad_Tow_Zero(mSolar.getMonth()) + "月"
                + NumberHelper.LeftPad_Tow_Zero(mSolar.getDay()) + "日";
    }

    /**
     * 本对象日期的节气和节日，没有时返回 ""
     */
    public String getSolarOrFestival() {
        Lunar lunar = mSolar.getLunar();
        List<String> all = new ArrayList<String>();
        // A day with no solar term gives an empty string, which is left out so the join adds no
        // stray space. The order is term, then lunar festivals, then solar festivals.
        if (lunar.getJieQi().length() > 0) {
            all.add(lunar.getJieQi());
        }
        all.addAll(lunar.getFestivals());
        all.addAll(mSolar.getFestivals());
        return join(all);
    }

    public static String getWeek(Calendar cal) {
        return "星期" + Solar.fromCalendar(cal).getWeekInChinese();
    }

    /**
     * 农历日期，如 "乙未年二月廿一"
     */
    public static String getChinaDay(Calendar cal) {
        Lunar lunar = Solar.fromYmd(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)).getLunar();
        return lunar.getYearInGanZhi() + "年" + lunarMonthDay(lunar);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String getDay(Calendar cal) {
        return cal.get(Calendar.YEAR) + "-" + NumberHelper.LeftPad_Tow_Zero(cal.get(Calendar.MONTH) + 1) + "-"
                + NumberHelper.LeftPad_Tow_Zero(cal.get(Calendar.DAY_OF_MONTH));
    }

    private static String lunarMonthDay(Lunar lunar) {
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    /**
     * Puts a space only between items, so a single item comes back unchanged and an empty list
     * gives an empty string.
     */
    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
