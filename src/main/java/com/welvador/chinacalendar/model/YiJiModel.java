/*
 * A mutable holder for one day's suitable and unsuitable activities, kept as the yi and ji
 * strings. It also stores that day's date in several string forms: date, dateStr, and separate
 * year, month and day. It has no logic; every field starts null and is set and read only through
 * its accessors.
 */
package com.welvador.chinacalendar.model;

/**
 * 一天的宜忌，供宜忌查询使用
 */
public class YiJiModel {

    private String yi;
    private String ji;
    private String date;
    private String dateStr;
    private String year;
    private String month;
    private String day;

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
