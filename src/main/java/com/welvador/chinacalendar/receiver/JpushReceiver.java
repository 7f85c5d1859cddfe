/*
 * Listens for JPush broadcasts and acts only when a notification is opened: it starts MainActivity
 * and, if the push's extra JSON carries a non-empty "url", passes that value on under the same
 * key.
 */
package com.welvador.chinacalendar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.welvador.chinacalendar.display.activity.MainActivity;

import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush-Almanac";
	/**
	 * Being a constant false, the bundle dump below never runs unless this is changed.
	 */
	private static final boolean DEBUG = false;

	/**
	 * Used both as the key read from the push's extra JSON and as the extra name on the Intent
	 * sent to MainActivity.
	 */
	public static final String JPUSH_EXTRA_KEY = "url";

	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (DEBUG) {
			Log.d(TAG, intent.getAction() + printBundle(bundle));
		}
		// 打开通知：进入万年历，带网址时由万年历打开该网址
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent i = new Intent(context, MainActivity.class);
			// A null bundle is treated as having no URL, so the activity still opens without one.
			String url = bundle == null ? "" : getExtraURL(bundle);
			if (url.length() > 0) {
				i.putExtra(JPUSH_EXTRA_KEY, url);
			}
			// NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
			// brings an existing MainActivity forward instead of stacking another copy.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}

	private static String getExtraURL(Bundle bundle) {
		try {
			// A missing extra falls back to "{}", and optString yields "" for an absent key, so
			// both cases give "" rather than null; malformed JSON is caught and also returns "".
			return new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}")).optString(JPUSH_EXTRA_KEY);
		} catch (Exception e) {
			return "";
		}
	}
}
