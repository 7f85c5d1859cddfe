/*
 * Groups a full weather reply for a city: today's summary, an hourly list, a daily list and the
 * life indices. WeatherHttpApi.query asks its parser for this type, and the daily list holds the
 * EverydayVo items that EverydayAdapter renders. The no-arg constructor leaves all four parts null
 * until the setters run.
 */
package com.sybelia.entity;

import java.util.List;

public class WeatherVo {
    private TodayInfoVo todayInfoVo;
    private List<EachHourVo> eachHourVoList;
    private List<EverydayVo> everydayVoList;
    private LiveServiceVo liveServiceVo;


    public WeatherVo() {
    }

    /**
     * Stores the four references without copying, so later changes to the passed lists show
     * through the getters.
     */
    public WeatherVo(TodayInfoVo todayInfoVo, List<EachHourVo> eachHourVoList, List<EverydayVo> everydayVoList,LiveServiceVo liveServiceVo) {
        this.todayInfoVo = todayInfoVo;
        this.eachHourVoList = eachHourVoList;
        this.everydayVoList = everydayVoList;
        this.liveServiceVo = liveServiceVo;
    }

    public TodayInfoVo getTodayInfoVo() {
        return todayInfoVo;
    }

    public void setTodayInfoVo(TodayInfoVo todayInfoVo) {
        this.todayInfoVo = todayInfoVo;
    }

    public List<EachHourVo> getEachHourVoList() {
        return eachHourVoList;
    }

    public void setEachHourVoList(List<EachHourVo> eachHourVoList) {
        this.eachHourVoList = eachHourVoList;
    }

    public List<EverydayVo> getEverydayVoList() {
        return everydayVoList;
    }

    public void setEverydayVoList(List<EverydayVo> everydayVoList) {
        this.everydayVoList = everydayVoList;
    }

    public LiveServiceVo getLiveServiceVo() {
        return liveServiceVo;
    }

    public void setLiveServiceVo(LiveServiceVo liveServiceVo) {
        this.liveServiceVo = liveServiceVo;
    }

    /**
     * Nests each part's own toString, so a full reply prints every hourly and daily entry.
     */
    @Override
    public String toString() {
        return "WeatherVo{" +
                "todayInfoVo=" + todayInfoVo +
                ", eachHourVoList=" + eachHourVoList +
                ", everydayVoList=" + everydayVoList +
                ", liveServiceVo=" + liveServiceVo +
                '}';
    }
}
