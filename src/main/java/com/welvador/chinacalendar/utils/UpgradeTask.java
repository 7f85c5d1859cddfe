/*
 * Checks a remote JSON endpoint for a newer app version as soon as it is constructed, passes the
 * BOM-stripped response from the LiteHttp callback to a Handler, and decides there whether to open
 * UpgradeContentActivity. The chinaCalendar preferences hold the last fetched version fields and
 * an upgrade_ignore flag. A versionCode newer than the stored one clears the flag, and an
 * automatic check (auto true) stops while the flag is set. Manual checks also show a toast when
 * the installed version is already current.
 */
package com.welvador.chinacalendar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.display.activity.UpgradeContentActivity;
import com.welvador.hlwnl.R;

import org.json.JSONObject;

public class UpgradeTask {

	private static final String TAG = "UpgradeTask";

	private Activity mActivity;
	private boolean mAuto;
	private SharedPreferences mSpf;

	/**
	 * The constructor sends the request immediately, so creating the object is what starts the
	 * check.
	 */
	public UpgradeTask(Activity activity, boolean auto) {
		mActivity = activity;
		mAuto = auto;
		mSpf = activity.getSharedPreferences("chinaCalendar",
				Context.MODE_PRIVATE);
		requestUpdateApi();
	}
	
	/**
	 * Strips a leading U+FEFF byte order mark, which would otherwise make the JSON parse fail;
	 * null and empty input are returned unchanged.
	 */
	public static final String removeBOM(String data) {  
        if(TextUtils.isEmpty(data)){  
            return data;  
        }  
          
        if(data.startsWith("\ufeff")){  
            return data.substring(1);  
        }else{  
            return data;  
        }  
    }

	/**
	 * Created without a Looper argument, this Handler is bound to the thread that constructs
	 * UpgradeTask, which is where the intent and toast work runs.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String resultJson = msg.obj.toString();
				JSONObject resultObj = new JSONObject(resultJson);
				// A non-zero error code does nothing; the data field is read as a string and
				// parsed as JSON a second time.
				int errorCode = resultObj.getInt("error");
				if (errorCode == 0) {
					DebugLog.e(TAG, "----\nresultJson：" + resultJson);
					String descrJson = resultObj.getString("data");
					DebugLog.e(TAG, "----\ndescrJson：" + descrJson);
					JSONObject dataObj = new JSONObject(descrJson);
					int versionCode = dataObj.getInt("versionCode");
					String versionName = dataObj.getString("versionName");
					String des = dataObj.getString("des");
					String url = dataObj.getString("url");

					//如果最新版本大于上次勾选不再提示的版本 则设置为点击之前更新 可以再次提示更新
					if (versionCode > mSpf.getInt("upgrade_versionCode", 0)
							|| versionCode > mSpf.getInt("upgrade_versionCode", 0)) {
						mSpf.edit().putBoolean("upgrade_ignore", false).commit();
					}

					// For example, with stored code 5 and server code 6 the flag was just cleared,
					// so an automatic check goes on; if the server still says 5 and the flag is
					// set, the automatic check stops here.
					boolean ignore = mSpf.getBoolean("upgrade_ignore", false);

					if (mAuto && ignore) {
						return;
					}

					// The fetched fields are stored even when no upgrade screen opens, so the next
					// newer-version comparison uses this versionCode.
					mSpf.edit().putInt("upgrade_versionCode", versionCode).commit();
					mSpf.edit().putString("upgrade_versionName", versionName).commit();
					mSpf.edit().putString("upgrade_des", des).commit();
					mSpf.edit().putString("upgrade_url", url).commit();
					// The upgrade screen opens for both automatic and manual checks whenever the
					// installed code is lower.
					if (CommonUtil.getApplicationVersionCode(mActivity) < versionCode) {
						Intent intent = new Intent(mActivity, UpgradeContentActivity.class);
						intent.putExtra("versionCode", versionCode);
						intent.putExtra("versionName", versionName);
						intent.putExtra("des", des);
						intent.putExtra("url", url);
						mActivity.startActivity(intent);
					} else {
						if (!mAuto) {
							ToastHelper.showToast(mActivity, R.string.version_latest, ToastHelper.LENGTH_SHORT);
						}
					}
				}
			} catch (Exception e) {
				// Missing keys and malformed JSON end up here and are only logged.
				DebugLog.e(TAG, "升级检测JSON解析异常:" + e.toString());
			}
		}
	};

	public void requestUpdateApi() {
		LiteHttp liteHttp = AppContext.getInstance().getLiteHttpInstance();
		StringRequest request = new StringRequest("http://app.example/a/update.html");
		request.setHttpListener(new HttpListener<String>() {

			@Override
			public void onSuccess(String jsonStr, Response<String> response) {
				// onSuccess hands the text to the handler so that parsing and UI work run on the
				// handler's thread.
				Message msg = handler.obtainMessage();
				msg.obj = removeBOM(jsonStr);
				handler.sendMessage(msg);
				DebugLog.e(TAG, "请求检查新版本 JsonStr：" + jsonStr);
			}

			// Failures and cancellations are ignored, so the user gets no feedback in those cases.
			@Override
			public void onFailure(HttpException e, Response<String> response) {
			}

			@Override
			public void onCancel(String cancelTag,
					Response<String> cancelResponse) {

			}
		});
		liteHttp.executeAsync(request);
	}
}
