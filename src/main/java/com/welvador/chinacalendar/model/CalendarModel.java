/*
 * Holds the values for one calendar day as a plain mutable bean: twenty-one String fields and one
 * int, each with a getter and setter that read or write the field directly. No step checks,
 * converts or derives anything, so every value stays exactly as the caller set it.
 */
package com.welvador.chinacalendar.model;

/**
 * Fields start as null (Strings) or 0 (the int) until a setter runs, so readers must handle unset
 * values themselves.
 */
public class CalendarModel {

	private String animals_bgcolor;
	/**
	 * The only numeric field; it reads 0 both when unset and when set to 0, so the two cases
	 * cannot be told apart.
	 */
	private int animals_index;
	/**
	 * Day and year are kept as text, so sorting or comparing them as numbers needs parsing first.
	 */
	private String day;
	/**
	 * Stored as a String rather than a boolean, so callers must compare the exact text they
	 * expect.
	 */
	private String isweekend;
	private String ji;
	private String jishen;
	private String lfestival;
	private String lunar_day;
	private String lunar_month;
	private String lunar_year;
	private String month_cn;
	private String month_en;
	private String sfestival;
	private String shichenxiongji;
	private String solarterm;
	private String taishen;
	private String week_cn;
	private String week_en;
	private String xiongshen;
	private String year;
	private String yi;
	private String zhengchong;

	public String getAnimals_bgcolor() {
		return animals_bgcolor;
	}

	public int getAnimals_index() {
		return animals_index;
	}

	public String getDay() {
		return day;
	}

	public String getIsweekend() {
		return isweekend;
	}

	public String getJi() {
		return ji;
	}

	public String getJishen() {
		return jishen;
	}

	public String getLfestival() {
		return lfestival;
	}

	public String getLunar_day() {
		return lunar_day;
	}

	public String getLunar_month() {
		return lunar_month;
	}

	public String getLunar_year() {
		return lunar_year;
	}

	public String getMonth_cn() {
		return month_cn;
	}

	public String getMonth_en() {
		return month_en;
	}

	public String getSfestival() {
		return sfestival;
	}

	public String getShichenxiongji() {
		return shichenxiongji;
	}

	public String getSolarterm() {
		return solarterm;
	}

	public String getTaishen() {
		return taishen;
	}

	public String getWeek_cn() {
		return week_cn;
	}

	public String getWeek_en() {
		return week_en;
	}

	public String getXiongshen() {
		return xiongshen;
	}

	public String getYear() {
		return year;
	}

	public String getYi() {
		return yi;
	}

	public String getZhengchong() {
		return zhengchong;
	}

	/**
	 * Setters accept any value, including null or an empty string, and simply overwrite the
	 * previous one.
	 */
	public void setAnimals_bgcolor(String animals_bgcolor) {
		this.animals_bgcolor = animals_bgcolor;
	}

	/**
	 * No range is enforced, so any int, negative ones included, is kept as given.
	 */
	public void setAnimals_index(int animals_index) {
		this.animals_index = animals_index;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setIsweekend(String isweekend) {
		this.isweekend = isweekend;
	}

	public void setJi(String ji) {
		this.ji = ji;
	}

	public void setJishen(String jishen) {
		this.jishen = jishen;
	}

	public void setLfestival(String lfestival) {
		this.lfestival = lfestival;
	}

	public void setLunar_day(String lunar_day) {
		this.lunar_day = lunar_day;
	}

	public void setLunar_month(String lunar_month) {
		this.lunar_month = lunar_month;
	}

	public void setLunar_year(String lunar_year) {
		this.lunar_year = lunar_year;
	}

	public void setMonth_cn(String month_cn) {
		this.month_cn = month_cn;
	}

	public void setMonth_en(String month_en) {
		this.month_en = month_en;
	}

	public void setSfestival(String sfestival) {
		this.sfestival = sfestival;
	}

	public void setShichenxiongji(String shichenxiongji) {
		this.shichenxiongji = shichenxiongji;
	}

	public void setSolarterm(String solarterm) {
		this.solarterm = solarterm;
	}

	public void setTaishen(String taishen) {
		this.taishen = taishen;
	}

	public void setWeek_cn(String week_cn) {
		this.week_cn = week_cn;
	}

	public void setWeek_en(String week_en) {
		this.week_en = week_en;
	}

	public void setXiongshen(String xiongshen) {
		this.xiongshen = xiongshen;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setYi(String yi) {
		this.yi = yi;
	}

	public void setZhengchong(String zhengchong) {
		this.zhengchong = zhengchong;
	}

}
