/*
 * Downloads one URL fully into memory on a background thread, reports percentage progress to a
 * ProgressBar, then on the UI thread writes the bytes to CommonUtil's upgrade path and calls the
 * activity's afterDownload. mTempByte starts as 1024 zero bytes and is replaced only when the
 * whole stream is read without an exception, so onPostExecute treats a result of 1024 bytes or
 * fewer as failure and shows a toast instead.
 */
package com.welvador.chinacalendar.utils;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.welvador.chinacalendar.display.activity.UpgradeDownloadActivity;
import com.welvador.hlwnl2.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级内容页面下载
 */
public class UpgradeDownloadTask extends AsyncTask<String, Integer, byte[]> {

	private static final String TAG = "UpgradeDownloadTask";

	private String mDownloadUrl;
	private UpgradeDownloadActivity mActivity;
	private ProgressBar mProgressBar;
	private byte[] mTempByte;

	public UpgradeDownloadTask(UpgradeDownloadActivity activity,
			String downloadUrl, ProgressBar progressBar) {
		mActivity = activity;
		mDownloadUrl = downloadUrl;
		mProgressBar = progressBar;
		mTempByte = new byte[1024];
	}

	@Override
	protected byte[] doInBackground(String... params) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			URL url = new URL(mDownloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			connection.setDoInput(true);
			connection.connect();

			InputStream inputStream = connection.getInputStream();
			// getContentLength returns -1 when the server sends no length.
			int totalLength = connection.getContentLength();
			int currentLength = 0;
			int tempLength = 0;
			byte[] temp = new byte[1024];

			while ((tempLength = inputStream.read(temp)) != -1) {
				bos.write(temp, 0, tempLength);
				bos.flush();
				currentLength += tempLength;
				publishProgress(totalLength, currentLength);
			}
			// Reached only after the stream ends normally; any exception skips this and the
			// initial 1024-byte buffer is returned.
			mTempByte = bos.toByteArray();
			inputStream.close();
			bos.close();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mTempByte;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		// This threshold rejects the initial placeholder buffer; a real download of 1024 bytes or
		// fewer is also rejected.
		if (result.length > 1024) {
			BufferedOutputStream bos = null;
			try {
				DebugLog.e(TAG, "下载路径：" + CommonUtil.getUpgradePath(mActivity));
				File file = new File(CommonUtil.getUpgradePath(mActivity));
				FileOutputStream fos = new FileOutputStream(file);
				bos = new BufferedOutputStream(fos);
				bos.write(result);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// This call follows the write attempt whether or not the write threw.
			mActivity.afterDownload();
		} else {
			ToastHelper.showToast(mActivity, R.string.request_fail, ToastHelper.LENGTH_SHORT);
		}
	}

	@Override
	protected void onPreExecute() {
		mProgressBar.setProgress(0);

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		int currentProgress = 0;
		try {
			// Multiplying by 100L keeps the product in long so large byte counts cannot overflow
			// int, e.g. 512 of 2048 bytes gives 25; a zero total throws ArithmeticException, which
			// is swallowed and leaves the bar unchanged.
			currentProgress = (int) (progress[1] * 100L / progress[0]);
			mProgressBar.setProgress(currentProgress);
		} catch (Exception e) {
		}
	}
}
