/*
 * Shows the name and description of an available upgrade, read from the "chinaCalendar" shared
 * preferences, with two choices: ignore or download. Both choices set "upgrade_ignore" to true and
 * finish; download first starts UpgradeDownloadActivity. The back key is consumed, so the user can
 * leave only through one of the two buttons.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welvador.hlwnl2.R;

public class UpgradeContentActivity extends Activity implements OnClickListener {
	final String TAG = "UpgradeContentActivity";
	private SharedPreferences mSpf;

	private TextView mVersionNameTv;
	private TextView mVersionDesTv;

	private Button mIgnoreBtn;
	private Button mDownloadBtn;

	/**
	 * commit writes synchronously, so the flag is stored before finish runs.
	 */
	private void afterClick() {
		Editor ed = mSpf.edit();
		ed.putBoolean("upgrade_ignore", true);
		ed.commit();
	}

	private void buildComponents() {
		mVersionNameTv = (TextView) findViewById(R.id.upgrade_content_versionname_tv);
		mVersionDesTv = (TextView) findViewById(R.id.upgrade_content_versiondes_tv);
		mIgnoreBtn = (Button) findViewById(R.id.upgrade_content_ignore_btn);
		mDownloadBtn = (Button) findViewById(R.id.upgrade_content_download_btn);

		mIgnoreBtn.setOnClickListener(this);
		mDownloadBtn.setOnClickListener(this);

		// If a key was never stored, the view shows an empty string.
		try {
			mVersionNameTv.setText(mSpf.getString("upgrade_versionName", ""));
		} catch (Exception e) {
		}

		try {
			mVersionDesTv.setText(mSpf.getString("upgrade_des", ""));
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_content);
		// Full width with height fitted to the content gives the activity a dialog-like window.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// mSpf must be assigned before buildComponents, which reads from it.
		mSpf = getSharedPreferences("chinaCalendar", MODE_PRIVATE);

		buildComponents();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.upgrade_content_ignore_btn) {
			afterClick();
			finish();
		} else if (v.getId() == R.id.upgrade_content_download_btn) {
			startActivity(new Intent(this, UpgradeDownloadActivity.class));

			afterClick();
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows back so this screen can't be dismissed without choosing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
