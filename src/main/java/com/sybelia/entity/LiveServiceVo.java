/*
 * Holds eight life-index values as plain strings, one field each with a getter and setter and no
 * checks on content. WeatherVo carries one instance next to the forecast lists, so a reply's
 * indices travel with its weather data.
 */
package com.sybelia.entity;

/**
 * 生活指数
 */
public class LiveServiceVo {

    private String chuanyi;//穿衣
    private String yundong;//运动
    private String ganmao;//感冒
    private String ziwaixian;//紫外线
    private String xiche;//洗车
    private String diaoyu;//钓鱼
    private String guomin;//过敏
    private String lvyou;//旅游


    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public LiveServiceVo(){

    }

    public String getChuanyi() {
        return chuanyi;
    }

    public void setChuanyi(String chuanyi) {
        this.chuanyi = chuanyi;
    }

    public String getYundong() {
        return yundong;
    }

    public void setYundong(String yundong) {
        this.yundong = yundong;
    }

    public String getGanmao() {
        return ganmao;
    }

    public void setGanmao(String ganmao) {
        this.ganmao = ganmao;
    }

    public String getZiwaixian() {
        return ziwaixian;
    }

    public void setZiwaixian(String ziwaixian) {
        this.ziwaixian = ziwaixian;
    }

    public String getXiche() {
        return xiche;
    }

    public void setXiche(String xiche) {
        this.xiche = xiche;
    }

    public String getDiaoyu() {
        return diaoyu;
    }

    public void setDiaoyu(String diaoyu) {
        this.diaoyu = diaoyu;
    }

    public String getGuomin() {
        return guomin;
    }

    public void setGuomin(String guomin) {
        this.guomin = guomin;
    }

    public String getLvyou() {
        return lvyou;
    }

    public void setLvyou(String lvyou) {
        this.lvyou = lvyou;
    }

    /**
     * Prints all eight fields quoted in declaration order, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "LiveServiceVo{" +
                "chuanyi='" + chuanyi + '\'' +
                ", yundong='" + yundong + '\'' +
                ", ganmao='" + ganmao + '\'' +
                ", ziwaixian='" + ziwaixian + '\'' +
                ", xiche='" + xiche + '\'' +
                ", diaoyu='" + diaoyu + '\'' +
                ", guomin='" + guomin + '\'' +
                ", lvyou='" + lvyou + '\'' +
                '}';
    }
}
