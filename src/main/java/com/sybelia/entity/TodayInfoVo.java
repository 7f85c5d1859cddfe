/*
 * Mutable holder for one day's weather details: eleven string fields, each exposed by a plain
 * getter and setter. Nothing is parsed, validated or converted. Values such as temperatures, wind
 * speed and humidity therefore carry whatever text and units they were set with, and any field not
 * set stays null.
 */
package com.sybelia.entity;

/**
 * 今日天气详情
 */
public class TodayInfoVo {

    private String city;
    /**
     * Maximum and minimum are kept as independent strings; nothing checks that the maximum is not
     * below the minimum.
     */
    private String maxTemperature;
    private String minTemperature;
    private String air;
    private String airNum;
    private String sunrise;
    private String sunset;
    private String windDirCompass;
    private String windSpeed;
    private String humidity;
    private String feelsLike;

    /**
     * The public no-argument constructor sets nothing, so a fresh instance has all fields null,
     * and callers that display them must handle null.
     */
    public TodayInfoVo() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getAir() {
        return air;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public String getAirNum() {
        return airNum;
    }

    public void setAirNum(String airNum) {
        this.airNum = airNum;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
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

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getFeelsLike() {
        return feelsLike;
    }

    public void setFeelsLike(String feelsLike) {
        this.feelsLike = feelsLike;
    }
}
