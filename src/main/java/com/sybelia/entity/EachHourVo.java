/*
 * Plain holder for one hourly entry with four string fields, each with a getter and setter and no
 * validation or conversion. The no-argument constructor leaves every field null until it is set.
 */
package com.sybelia.entity;

/**
 * 每小时天气, time/icon/wea/temperature 均为原样文本
 */
public class EachHourVo {

    private String time;
    private String icon;
    private String wea;
    private String temperature;

    public EachHourVo() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWea() {
        return wea;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
