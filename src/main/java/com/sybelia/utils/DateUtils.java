/*
 * Converts between date strings, Date objects and epoch milliseconds, and shifts a parsed date by
 * one day. getDay parses with strangToDate, steps through longTodate, which formats and re-parses
 * so only the fields of the input pattern survive, then renders with dateToString. Each method
 * falls back to the shared yyyy-MM-dd format when the pattern is null or at most one character
 * long, and reports failures as RuntimeException.
 */
package com.sybelia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final int THE_DAY_AFTER = 1;
    public static final int THE_DAY_BEFOR = -1;
    public static final int NOW = 0;
    /**
     * 24 * 60 * 60 * 1000 milliseconds, the fixed step getDay adds or subtracts.
     */
    private static long ONE_DAY =86400000l;

    /**
     * 获取相对某天的时间
     * @param offset 偏差量   目前仅假如 NOW（当天）  THE_DAY_AFTER（明天） THE_DAY_BEFOR（昨天）
     * @param timestr 时间字符串
     * @param pattern 传入的格式
     * @param filterPattern 过滤的格式
     * @return 过滤后的时间字符串
     */
    public static String getDay(int offset, String timestr, String pattern, String filterPattern) {
        // Only -1, 0 and 1 pass, so offset 2 throws before any parsing.
        if (offset < THE_DAY_BEFOR || offset > THE_DAY_AFTER){
            throw new RuntimeException("日期获取失败");
        }else {
            Date date=strangToDate(timestr,pattern);
            long time=date.getTime();
            // timestr is still parsed above, so a bad string throws even for NOW, whose result is
            // the current time rather than the parsed one.
            if (offset==NOW){
                date=new Date();
            }else if (offset==THE_DAY_BEFOR){
                // With pattern yyyy-MM-dd, a parsed midnight minus 86400000 ms is midnight of the
                // previous day.
                date=longTodate(time-ONE_DAY,pattern);
            }else if (offset==THE_DAY_AFTER){
                date=longTodate(time+ONE_DAY,pattern);
            }
            return dateToString(date,filterPattern);
        }
    }

    /**
     * 时间字符串转换成时间对象
     * @param timestr 带转换的时间字符串
     * @param pattern 带转换字符串格式
     * @return 返回时间对象  如果失败  抛出异常
     */
    public static Date strangToDate(String timestr,String pattern){
        // A null or empty string yields the current time instead of an error.
        if (timestr==null|| timestr.length()<1){
            return new Date();
        }
        SimpleDateFormat dateFormat = pattern==null || pattern.length()<=1 ? DateUtils.dateFormat : new SimpleDateFormat(pattern);
        Date date=null;
        try {
            date = dateFormat.parse(timestr);
        } catch (ParseException e) {
            throw new RuntimeException(timestr+"转换时间失败");
        }
        return date;
    }

    /**
     * 根据时间戳和格式生成时间对象
     */
    public static Date longTodate(long time,String pattern){
        if (time < 0){
            throw new RuntimeException("无效的时间time:"+time);
        }
        SimpleDateFormat dateFormat;
        if (pattern==null || pattern.length()<=1){
            dateFormat=DateUtils.dateFormat;
        }else {
            try {
                dateFormat=new SimpleDateFormat(pattern);
            }catch (Exception e){
                throw new RuntimeException("无效的时间格式:"+pattern);
            }
        }
        // Formatting then parsing with the same pattern drops every field the pattern lacks, so
        // with yyyy-MM-dd a time of 15:30 comes back as that day's midnight.
        return strangToDate(dateFormat.format(time),pattern);
    }

    /**
     *  将时间对象转换成时间字符串
     * @param date 时间对象
     * @param pattern 转换格式
     * @return 时间字符串
     */
    public static String dateToString(Date date,String pattern){
        if (date==null){
            throw new RuntimeException("无效的时间对象date:"+date);
        }
        SimpleDateFormat simpleDateFormat;
        if (pattern==null || pattern.length()<=1){
            simpleDateFormat=dateFormat;
        }else {
            try {
                simpleDateFormat=new SimpleDateFormat(pattern);
            }catch (Exception e){
                throw new RuntimeException("无效的时间格式:"+pattern);
            }

        }
        return simpleDateFormat.format(date);
    }
}
