/*
 * Downloads the upgrade package from the URL stored under "upgrade_url" in the "chinaCalendar"
 * preferences, showing the version name and a progress bar. buildComponents starts an
 * UpgradeDownloadTask that is given this activity and the progress bar. The public afterDownload
 * then hands the file at CommonUtil.getUpgradePath to the system installer. The cancel button
 * finishes the activity, and onDestroy cancels the task, so the download stops when the screen
 * goes away.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.chinacalendar.utils.UpgradeDownloadTask;
import com.welvador.hlwnl2.R;

import java.io.File;

public class UpgradeDownloadActivity extends Activity implements OnClickListener {
	private static final String TAG = "UpgradeDownloadActivity";
	private SharedPreferences mSpf;

	private TextView mVersionNameTv;

	private Button mCancelBtn;

	private ProgressBar mProgressBar;

	/**
	 * Owned by this activity: started in buildComponents and cancelled in onDestroy.
	 */
	private UpgradeDownloadTask mDownloadTask;

	private void buildComponents() {
		mVersionNameTv = (TextView) findViewById(R.id.upgrade_download_versionname_tv);
		mCancelBtn = (Button) findViewById(R.id.upgrade_download_cancel_btn);
		mProgressBar = (ProgressBar) findViewById(R.id.upgrade_download_progressbar);

		mCancelBtn.setOnClickListener(this);

		try {
			mVersionNameTv.setText(mSpf.getString("upgrade_versionName", ""));

			// A missing key gives the task an empty URL string.
			mDownloadTask = new UpgradeDownloadTask(this, mSpf.getString("upgrade_url", ""), mProgressBar);
			mDownloadTask.execute();
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the downloaded file with ACTION_VIEW and the package-archive MIME type, so the system
	 * package installer handles it. NEW_TASK lets the installer run in its own task. If starting
	 * it throws, the file is deleted and a request_fail toast is shown.
	 */
	public void afterDownload() {
		try {
			DebugLog.e(TAG, "版本下载路径：" + CommonUtil.getUpgradePath(UpgradeDownloadActivity.this));
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 执行动作
			intent.setAction(Intent.ACTION_VIEW);
			// 执行的数据类型
			intent.setDataAndType(Uri.fromFile(new File(CommonUtil.getUpgradePath(UpgradeDownloadActivity.this))), "application/vnd.android.package-archive");
			startActivity(intent);

			// Finishing is delayed by 1000 ms so the installer launch gets going before this
			// activity closes.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					UpgradeDownloadActivity.this.finish();
				}
			}, 1000);
		} catch (Exception e) {
			File file = new File(CommonUtil.getUpgradePath(this));
			file.delete();
			ToastHelper.showToast(this, R.string.request_fail, ToastHelper.LENGTH_SHORT);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_download);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Must be set before buildComponents reads the version name and URL.
		mSpf = getSharedPreferences("chinaCalendar", MODE_PRIVATE);

		buildComponents();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.upgrade_download_cancel_btn) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the cancel button is the only way out while downloading.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// cancel(true) also interrupts the task's background work if it is still running.
		if (!mDownloadTask.isCancelled()) {
			mDownloadTask.cancel(true);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
