/*
 * Application subclass that, on creation, opens the app database, sets up the shared image loader
 * and preferences, and fills mModelYijis with the yi/ji entries for each remaining day of the
 * current year. prepareYiJiOfThisYear walks the days and asks getModelOfDate for each one, which
 * reads a row from one of two tables. Both need mDatabase and mCalendarUtil, so onCreate sets
 * those first. Other code reaches the single instance through getInstance, which returns null
 * until onCreate has run.
 */
package com.welvador.chinacalendar.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;

import com.litesuits.http.LiteHttp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welvador.chinacalendar.db.IDBManager;
import com.welvador.chinacalendar.model.YiJiModel;
import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends Application {
	private static AppContext instance;
	public SharedPreferences mSpf;
	public SQLiteDatabase mDatabase;
	public CalendarUtil mCalendarUtil;
	public List<YiJiModel> mModelYijis = new ArrayList<YiJiModel>();
	public DisplayImageOptions defaultOptions;
	private LiteHttp mLiteHttp;

	public static AppContext getInstance() {
		return instance;
	}

	private IDBManager idbManager = null;

	/**
	 * 根据提供的日期返回宜忌模型，查不到时返回 null
	 */
	private YiJiModel getModelOfDate(int year, int month, int day) {
		// Month and day are not zero-padded, so 9 April 2015 becomes "2015-4-9", the exact form
		// matched against almanac_info.date.
		String dateStr = year + "-" + month + "-" + day;
		List<String> pageData = mCalendarUtil.getCurrentPageData(
				2, dateStr);

		String[] selectionArgs = null;

		Cursor cursor = null;
		YiJiModel model = null;
		// Years 2011 to 2017 are looked up by exact date. Any other year uses almanac_base,
		// matched on element 10 and the first two characters of element 6 of the page data.
		if (2011 <= year && year <= 2017) {
			cursor = mDatabase.rawQuery(
					"select * from almanac_info where date = '" + dateStr
							+ "'", selectionArgs);
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				model = new YiJiModel();
				// Full-width spaces in columns 2 and 3 become ASCII spaces, and only the first
				// matching row is used.
				model.setYi(cursor.getString(2).replaceAll("　", " "));
				model.setJi(cursor.getString(3).replaceAll("　", " "));

			}
			cursor.close();

		} else {

			cursor = mDatabase.rawQuery(
					"select * from almanac_base where lunar_month = "
							+ pageData.get(10) + " and lunar_day_ganzhi = '"
							+ pageData.get(6).substring(0, 2) + "'",
					selectionArgs);
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				model = new YiJiModel();
				model.setYi(cursor.getString(5).replaceAll("　", " "));
				model.setJi(cursor.getString(7).replaceAll("　", " "));
			}
			cursor.close();

		}

		if (model == null) {
			return null;
		}

		model.setDate(dateStr);
		model.setDateStr(year + "年" + month + "月" + day + "日");
		model.setYear(year + "");
		model.setMonth(month + "");
		model.setDay(day + "");

		return model;

	}

	/**
	 * 准备今年剩余日期的宜忌
	 */
	private void prepareYiJiOfThisYear() {
		Time today = new Time("GMT+8");
		today.setToNow();
		int year = today.year;
		// Time.month counts from 0, so adding 1 gives 1 to 12.
		int currMonth = today.month + 1;// [1-12]
		int currDay = today.monthDay;// [1-31]
		for (int month = currMonth; month < 13; month++) {
			int days = TimeUtil.getDaysByYearMonth(year, month);
			for (int day = 1; day < days + 1; day++) {
				// For example, on 28 November the loop covers 28 to 30 November, then all of
				// December.
				if (month == currMonth) {// 如果是当前月，则从今天开始
					if (day >= currDay) {
						YiJiModel model = getModelOfDate(year, month, day);
						if (model != null)
							mModelYijis.add(model);
					}
				} else {
					YiJiModel model = getModelOfDate(year, month, day);
					if (model != null)
						mModelYijis.add(model);
				}
			}
		}
	}

	public IDBManager getDBManager() {
		return idbManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		instanceImageLoader();
		mDatabase = CommonUtil.openDatabase(this);
		mCalendarUtil = new CalendarUtil();

		mSpf = getSharedPreferences("chinaCalendar", Context.MODE_PRIVATE);

		// This runs last because it reads mDatabase and mCalendarUtil. The list is only appended
		// to and never cleared here.
		prepareYiJiOfThisYear();

	}

	public void setDBManager(IDBManager dbManager) {
		idbManager = dbManager;
	}

	public LiteHttp getLiteHttpInstance() {
		// Built on the first call, then the same object is returned.
		if (mLiteHttp == null) {
			mLiteHttp = new LiteHttp();
		}
		return mLiteHttp;
	}

	private void instanceImageLoader() {
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(defaultOptions).build());
	}
}
