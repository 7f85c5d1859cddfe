/*
 * Converts between formatted date strings, epoch-millisecond timestamps and Date objects using
 * SimpleDateFormat in the default time zone, and derives relative-time labels, day offsets and day
 * counts from them. Timestamps travel as decimal strings: date2TimeStamp and getTimeStampNow
 * produce them, and distanceTimeWithBeforeTime parses them back with Long.parseLong. Day counting
 * flows from the 1970-based helpers through getDaysFromA2B, which parses yyyy-MM-dd text, into
 * getPeriod, which shifts both instants to local time before dividing by a day in milliseconds.
 * Every call builds its own formatter or Calendar, so no state is shared between calls.
 */
package com.welvador.chinacalendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 描述：时间工具类
 */
public class TimeUtil {
    /**
     * 将字符串转为时间戳
     *
     * @param datetime   文本时间
     * @param expression 文本时间格式
     * @return 时间戳
     */
    public static String date2TimeStamp(String datetime, String expression) {
        // A bad pattern, unparsable text or null input is caught here, and the method returns an
        // empty string instead of throwing.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(expression);
            return String.valueOf(sdf.parse(datetime).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取与当前时间的距离
     *
     * @param time          目标时间
     * @param convertSecond 是否要转换成毫秒,如果传的毫秒数注意将此参数修改成false
     * @return eg. 刚刚 / 5分钟前 / 2小时前 / 02/04 / 2015/02/04
     */
    public static String distanceTimeWithBeforeTime(long time, boolean convertSecond) {
        String result = "";
        // When convertSecond is true the value is taken as seconds and scaled to milliseconds,
        // e.g. 1454562000 becomes 1454562000000.
        long last = convertSecond ? time * 1000 : time;
        long now = Long.parseLong(getTimeStampNow());
        // The long difference is divided by 1000 before widening to double, so delta is whole
        // elapsed seconds, positive for past times and negative for future ones.
        double delta = (now - last) / 1000;
        Date lastDate = new Date(last);
        SimpleDateFormat shf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dhf = new SimpleDateFormat("dd");
        // Only the day-of-month is compared, so 23:50 yesterday against 00:10 today has different
        // dd values and falls through to the MM/dd branch even though it is under 24 hours old.
        String today = dhf.format(new Date());
        String lastTime = dhf.format(lastDate);
        // Only times more than 600 seconds ahead get this label; a time up to ten minutes ahead on
        // the same day reaches the 刚刚 branch, because its negative delta is also below 600.
        if (delta < -10 * 60) {//如果时间在十分钟后 则是时间问题 返回 --/--
            result = "--/--";
        } else if (delta < 24 * 3600 && Integer.parseInt(today) == Integer.parseInt(lastTime)) {
            // 转为24小时内的时间
            SimpleDateFormat shf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Debug output only; it does not affect the returned label.
            DebugLog.e("----", "-------" + shf1.format(lastDate));
            if (delta < 10 * 60) {// 如果小于10分钟显示刚刚
                result = "刚刚";
            } else if (delta < 3600) {  // 如果小于60分钟,显示xx分钟前
                // For example, delta 1500 gives 1500 / 60 = 25, so the label is 25分钟前.
                result = ((int) (delta / 60)) + "分钟前";
            } else {//如果在一小时以上,显示xx小时前
                // For example, delta 7300 gives 7300 / 3600 ≈ 2.03, truncated to 2, so the label
                // is 2小时前.
                result = ((int) (delta / 60 / 60)) + "小时前";
            }
        } else if (delta < 365 * 24 * 3600) {
            // Any other time less than 365 × 24 × 3600 = 31536000 seconds old shows month and day
            // only.
            shf = new SimpleDateFormat("MM/dd");
            result = shf.format(lastDate);
        } else {
            // Older times, and those exactly one 365-day year old, include the year.
            shf = new SimpleDateFormat("yyyy/MM/dd");
            result = shf.format(lastDate);
        }
        return result;
    }

    /**
     * 获取与当前时间的距离
     *
     * @param beforeTimeStr 历史时间字符串 eg. 2015-12-12 12:10:00
     * @return eg. 刚刚 / 5分钟前 / 2小时前 / 02/04 / 2015/02/04
     */
    public static String distanceTimeWithBeforeTime(String beforeTimeStr) {
        // The text must match yyyy-MM-dd HH:mm:ss; the parsed value is already in milliseconds,
        // hence convertSecond is false.
        long beforeStamp = Long.parseLong(date2TimeStamp(beforeTimeStr, "yyyy-MM-dd HH:mm:ss"));
        return distanceTimeWithBeforeTime(beforeStamp, false);
    }

    /**
     * 将时间戳转为String时间
     *
     * @param timestamp     时间戳
     * @param format        目标格式 eg. yyyy/MM/dd HH:mm
     * @param convertSecond 是否要转换成毫秒,如果传的毫秒数注意将此参数修改成false
     * @return eg. 2016/2/4 13:11
     */
    public static String timestamp2Date(long timestamp, String format,
                                        boolean convertSecond) {
        // Same seconds-to-milliseconds rule as distanceTimeWithBeforeTime.
        long temp = convertSecond ? timestamp * 1000 : timestamp;
        return new SimpleDateFormat(format).format(new Date(temp));
    }

    /**
     * 获取当前时间戳 in Milliseconds 1/1000 seconds
     *
     * @return String.valueOf(System.currentTimeMillis())
     */
    public static String getTimeStampNow() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取以今天为基准前后的yyyy-MM-dd格式的String日期
     *
     * @param days 如果是负数 则代表今天之前的日期 正数则表示今天之后的日期
     * @return yyyy-MM-dd格式的String日期
     */
    public static String getDateFromToday(int days) {
        Date today = new Date();
        Date target;
        // Zero and positive values both go to getDateAfter; the time of day is kept and only the
        // date moves.
        if (days < 0) {
            target = getDateBefore(today, Math.abs(days));
        } else {
            target = getDateAfter(today, Math.abs(days));
        }
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        return df2.format(target);
    }

    /**
     * 获取月和日 如我今天(2月4号) 输出 February 04
     *
     * @param locale java.util.Locale对象
     * @return 如我今天(2月4号) 输出 February 04
     */
    public static String getMonthDayNowOnLocate(Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd", locale);
        Date date = new java.util.Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * Calendar is lenient by default, so a day past the month's end rolls into the next month,
     * e.g. day 30 of a 31-day month plus 5 becomes day 4 of the next month.
     */
    public static Date getDateAfter(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return now.getTime();
    }

    /**
     * Subtracting past day 1 carries back into the previous month the same way, e.g. day 3 minus 5
     * lands near the end of the prior month.
     */
    public static Date getDateBefore(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
        return now.getTime();
    }

    /**
     * 判断是否是周末
     *
     * @param fDate yyyy-MM-dd
     * @return true周六周日 false周一到周五或日期无法解析
     */
    public static boolean isWeekend(String fDate) {
        // True is returned only from the Saturday and Sunday checks; weekdays and a ParseException
        // both reach the final return false.
        boolean result = true;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        try {
            Date fD = simpleDateFormat.parse(fDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(fD);
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                return result;
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                return result;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 计算2个日期之间的天数
    public static int getPeriod(Date date1, Date date2, boolean abs) {
        // Local time, so a daylight-saving switch between the dates does not cost an hour.
        long t1 = date1.getTime() + TimeZone.getDefault().getOffset(date1.getTime());
        long t2 = date2.getTime() + TimeZone.getDefault().getOffset(date2.getTime());
        // Integer division truncates toward zero, so 1.9 days counts as 1 and, with abs false,
        // −1.9 days counts as −1; midnight inputs from yyyy-MM-dd give exact multiples of a day.
        return (int) ((abs ? Math.abs((t1 - t2)) : (t1 - t2))
                / (24 * 60 * 60 * 1000));
    }

    /**
     * The result is fromDate minus toDate, so with abs false, going from the 1st to the 4th of a
     * month yields −3.
     */
    public static int getDaysFromA2B(String fromDate, String toDate, boolean abs) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date fD = null;
        Date tD = null;
        try {
            fD = simpleDateFormat.parse(fromDate);
            tD = simpleDateFormat.parse(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getPeriod(fD, tD, abs);
    }

    /**
     * Formatting today as yyyy-MM-dd drops the time of day, so the count is whole local days from
     * the fixed start date to today.
     */
    public static int getDaysSince1970ToToday() {
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String today = f.format(date);
        String tableDate = "1970-01-01";
        return getDaysFromA2B(tableDate, today, true);
    }

    /**
     * The span is fixed and does not depend on the current date.
     */
    public static int getDaysFrom1970To2049() {
        String tableDate = "1970-01-01";
        String lastDate = "2049-12-31";
        return getDaysFromA2B(tableDate, lastDate, true);
    }

    /**
     * month is 1-based here and shifted to Calendar's 0-based MONTH.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll wraps day 1 to the month's last day without changing the month, so the result is
        // the month length, e.g. 29 for February of a leap year.
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }
}
