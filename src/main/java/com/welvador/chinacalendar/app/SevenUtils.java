/*
 * Decides whether ads show and which source fills each slot, using values read from ParamManager.
 * isload gives a show/hide code that each show method checks before drawing a banner, a native ad
 * or an exit dialog. isShowAdType picks the ad source for a slot. init fills the ad position IDs
 * and starts ParamManager with this app's type and a channel_version string.
 */
package com.welvador.chinacalendar.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.MyAppActivity;
import com.valsanor.MyBackDialog;
import com.valsanor.ParamManager;
import com.valsanor.gdt.YYUtils;
import com.valsanor.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SevenUtils {
	public static int TYPE_WJ = 1;
	public static int TYPE_AI = 2;
	public static int TYPE_APPX = 3;
	public static int TYPE_GDT = 4;
	public static int TYPE_SSP = 5;// SSP
	public static int TYPE_360 = 7;// 360广告
	public static int TYPE_MYAD = 6;// 自己的广告
	/**
	 * Same number as the 238 passed to ParamManager.init. It is also stored in
	 * MyAppActivity.typeApp.
	 */
	private static String TYPE_AD = "238";

	/**
	 * Codes from isload: "1" and "3" both let the show methods display ads, and "2" hides them.
	 */
	public static String showAd = "1";
	public static String hindAd = "2";
	public static String showAdNoInt = "3";
	public static String isShowAdType = "pjvoice_int";
	public static String isShowAdType2 = "pjvoice_banner";
	
	public static String isShowAdType3 = "pjvoice_int2";
	public static String isShowAdType4 = "pjvoice_banner2";

	/**
	 * 返回是否要显示广告
	 */
	public static String isload(Context context) {
		boolean isNewUser = isload2(context);
		String isAd = ParamManager.getInstance().getChannelIsOpen();
		// When the channel gives no value, the fallback uses isload2. That returns false, so the
		// result is "2" and ads stay hidden.
		if (isAd == null || isAd.equalsIgnoreCase("") || isAd.length() == 0) {
			if (isNewUser) {
				isAd = showAd;
			} else {
				isAd = hindAd;
			}
		}
		return isAd;
	}

	/**
	 * p0：准备的数据 格式例如： “2015-04-29-18-18-22”，返回秒级时间戳，解析失败返回 0
	 */
	public static int getTime(String p0) {
		int time = 0;
		SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		try {
			// The millisecond value is cut to its first 10 digits to get seconds, so 1430302702000
			// becomes 1430302702. A parse failure leaves 0.
			String s2 = String.valueOf(f1.parse(p0).getTime()).substring(0, 10);
			time = Integer.valueOf(s2);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * 是否按老用户显示广告，目前始终返回 false
	 */
	public static boolean isload2(Context context) {
		return false;
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();

			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			versionName = pi.versionName;
			// A null or empty versionName returns "". An exception before it is read also ends
			// with "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	public static void init(Context context) {

		YYUtils.APPID = "YOUR_GDT_APP_ID";
		YYUtils.SplashPosID = "YOUR_GDT_SPLASH_POS_ID";
		YYUtils.PicXiaohuaID = "YOUR_GDT_PIC_XIAOHUA_POS_ID";
		YYUtils.PicID = "YOUR_GDT_PIC_POS_ID";
		YYUtils.PicOrWorldID = "YOUR_GDT_PIC_OR_WORLD_POS_ID";

		MyAppActivity.typeApp = TYPE_AD;

		// Channel and version are joined with "_", so channel abc and version 1.2 give "abc_1.2".
		String appPakageName = AnalyticsConfig.getChannel(context) + "_"
				+ getAppVersionName(context);

		ParamManager.getInstance().init(context, TYPE_AD, appPakageName, 238);
	}

	public static int isShowAdType(Context context, String type) {
		int yzTYPE = TYPE_GDT;
		String isAdType = ParamManager.getInstance().getAdType(type);
		// An empty value defaults to TYPE_GDT (4). Any other value must parse as an integer.
		if (isAdType == null || isAdType.equalsIgnoreCase("")
				|| isAdType.length() == 0) {
			yzTYPE = TYPE_GDT;
		} else {
			yzTYPE = Integer.valueOf(isAdType);
		}
		return yzTYPE;
	}

	public static void showBannerByHome(Activity context, ViewGroup viewGroup) {
		if (isload(context).equalsIgnoreCase(SevenUtils.showAd)
				|| isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
			// The source set for the "pjvoice_banner" slot chooses between the GDT banner and the
			// app's own banner.
			if (SevenUtils.isShowAdType(context, SevenUtils.isShowAdType2) == SevenUtils.TYPE_GDT) {
				// 广点通
				YYUtils.showBanner2(context, viewGroup);
			} else {
				// 自己的广告
				com.valsanor.myad.YYUtils.showBanner(context, viewGroup);
			}
		}
	}

	public static void showPic(Activity context, ViewGroup viewGroup) {
		if (isload(context).equalsIgnoreCase(SevenUtils.showAd)
				|| isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
			YYUtils.showNativeExpressAd(context, viewGroup);
		}
	}

	public static void showPicOrWorld(Activity context, ViewGroup viewGroup) {
		if (isload(context).equalsIgnoreCase(SevenUtils.showAd)
				|| isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
			YYUtils.showNativeTuWeng(context, viewGroup);
		}
	}

	public static MyBackDialog showBack(final Activity context) {
		final MyBackDialog myBackDialog;
		// With ads on, the exit dialog gets the ad flag and a native ad in its ad view, and its OK
		// button dismisses it and finishes the activity. Otherwise the dialog is built with the
		// flag false and no listener is set here.
		if (isload(context).equalsIgnoreCase(SevenUtils.showAd)
				|| isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
			myBackDialog = CommonUtils
					.getMyBackDialog(context, TYPE_AD, true);
			showPic(context, myBackDialog.getViewAd());
			myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myBackDialog.dismiss();
					context.finish();
				}
			});
		} else {
			myBackDialog = CommonUtils
					.getMyBackDialog(context, TYPE_AD, false);
		}
		return myBackDialog;
	}
}
