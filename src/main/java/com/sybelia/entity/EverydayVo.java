/*
 * Carries one forecast day as plain strings: date and weekday, high and low temperatures, two
 * weather texts, wind direction and speed, air, and day and night icon codes. It implements
 * Serializable and offers a no-arg constructor with a setter for each field, so every field stays
 * null until set. EverydayAdapter reads date, dateOfWeek, icon and both temperatures to build one
 * list row.
 */
package com.sybelia.entity;

import java.io.Serializable;

public class EverydayVo implements Serializable {

    private String dateOfWeek;

    /**
     * EverydayAdapter turns each "/" here into 月, so a month/day form such as "6/15" renders as
     * "6月15日".
     */
    private String date;

    private String maxWea;

    /**
     * Kept as text; the adapter joins min and max as "min/max" without parsing either.
     */
    private String maxTemperature;

    private String minTemperature;

    private String minWea;

    private String windDirCompass;

    private String windSpeed;

    private String air;
    //昼天气
    private String icon;
    //夜天气
    private String icon1;

    public EverydayVo() {
    }

    public String getDateOfWeek() {
        return dateOfWeek;
    }

    public void setDateOfWeek(String dateOfWeek) {
        this.dateOfWeek = dateOfWeek;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMaxWea() {
        return maxWea;
    }

    public void setMaxWea(String maxWea) {
        this.maxWea = maxWea;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public String getMinWea() {
        return minWea;
    }

    public void setMinWea(String minWea) {
        this.minWea = minWea;
    }

    public String getWindDirCompass() {
        return windDirCompass;
    }

    public void setWindDirCompass(String windDirCompass) {
        this.windDirCompass = windDirCompass;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getAir() {
        return air;
    }

    public void setAir(String air) {
        this.air = air;
    }

    /**
     * The adapter uses this value as the key into its icon map, so it has to match one of that
     * map's keys for the row to get a drawable.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon1() {
        return icon1;
    }

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    /**
     * Lists all eleven fields in declaration order, each quoted; a null field prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "EverydayVo{" +
                "dateOfWeek='" + dateOfWeek + '\'' +
                ", date='" + date + '\'' +
                ", maxWea='" + maxWea + '\'' +
                ", maxTemperature='" + maxTemperature + '\'' +
                ", minTemperature='" + minTemperature + '\'' +
                ", minWea='" + minWea + '\'' +
                ", windDirCompass='" + windDirCompass + '\'' +
                ", windSpeed='" + windSpeed + '\'' +
                ", air='" + air + '\'' +
                ", icon='" + icon + '\'' +
                ", icon1='" + icon1 + '\'' +
                '}';
    }
}
