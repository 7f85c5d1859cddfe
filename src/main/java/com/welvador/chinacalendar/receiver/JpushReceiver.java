package com.welvador.chinacalendar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JpushReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush-Almanac";
	private static final boolean DEBUG = false;

	/**
	 * Public so other classes can read this extra by the same key name.
	 */
	public static final String JPUSH_EXTRA_KEY = "url";

	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getExtras();
	}

	private static String getExtraURL(Bundle bundle) {
		return "";
	}
}
