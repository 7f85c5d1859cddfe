/*
 * Settings screen that stores four on/off options in the "chinaCalendar" preferences, shares a
 * screenshot image to social apps, and offers an app upgrade. buildComponents loads the stored
 * options into the checkboxes, and each later change is written straight back; the push option
 * also adds or removes the daily push through EverydayPushUtil. Each share button picks one index
 * into mShareType and the matching package and activity name arrays loaded from resources. The
 * upgrade button either starts an upgrade task or, once onResume has seen the upgrade_ignore flag,
 * installs the downloaded package or opens the download screen.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.chinacalendar.app.SevenUtils;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.chinacalendar.utils.ShareTools;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.chinacalendar.utils.UpgradeTask;
import com.welvador.chinacalendar.utils.push.EverydayPushUtil;
import com.welvador.hlwnl2.R;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends Activity implements View.OnClickListener
														,CompoundButton.OnCheckedChangeListener{
	final String TAG="SettingActivity";
	/**
	 * Read in parallel with mPackages and mActivitys by index; onClick uses indices 0 to 3, so the
	 * weibo button (index 2) passes type 4, and a value of 5 would take the chooser branch in
	 * shareEvent.
	 */
	private int[] mShareType={0,1,4,2,3,2};
	/**
	 * Replaced in onCreate with resource string arrays, which need at least four entries for the
	 * indices used in onClick.
	 */
	private String[] mPackages={};
	private String[] mActivitys={};
	private Button mUpgradeBtn;
	private CheckBox mCbxGjjr;
	private CheckBox mCbxCtjr;
	private CheckBox mCbxJq;
	private CheckBox mCbxPush;
	private SharedPreferences mSpf;
	/**
	 * While false, the upgrade button constructs an UpgradeTask; once true, it installs the
	 * package file or opens the download screen.
	 */
	private boolean mUpgradeDownload=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_ca);
		
		// Keys used here: gjjieri, ctjieri, solar, push, upgrade_ignore,
		// upgrade_versionName.
		mSpf=getSharedPreferences("chinaCalendar", MODE_PRIVATE);
		
		Resources resource=getResources();
		mPackages=resource.getStringArray(R.array.share_package_names);
		mActivitys=resource.getStringArray(R.array.share_activity_names);
		
		buildComponents();
		
		showBannerAd();
		
		SevenUtils.showPicOrWorld(this, (ViewGroup) findViewById(R.id.adView));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume; once set to true for this instance, mUpgradeDownload is never
		// set back to false.
		boolean ignore=mSpf.getBoolean("upgrade_ignore", false);
		if(ignore){
			mUpgradeDownload=true;
			// Shows the updateto_latest text followed by the stored version name, or nothing after
			// it if none is stored.
			mUpgradeBtn.setText(getString(R.string.updateto_latest)+mSpf.getString("upgrade_versionName", ""));
		}
	}

	private void buildComponents(){
		TextView textview=(TextView)findViewById(R.id.topbar_common_title);
		textview.setText(R.string.menu_setting);
		
		View topbar_back=findViewById(R.id.topbar_common_back);
		topbar_back.setOnClickListener(this);
		
		mUpgradeBtn=(Button)findViewById(R.id.setting_btn_update);
		mUpgradeBtn.setOnClickListener(this);
		
		mCbxGjjr=(CheckBox)findViewById(R.id.setting_cbx0);
		mCbxCtjr=(CheckBox)findViewById(R.id.setting_cbx1);
		mCbxJq=(CheckBox)findViewById(R.id.setting_cbx2);
		mCbxPush=(CheckBox)findViewById(R.id.setting_cbx3);
		mCbxGjjr.setOnCheckedChangeListener(this);
		mCbxCtjr.setOnCheckedChangeListener(this);
		mCbxJq.setOnCheckedChangeListener(this);
		mCbxPush.setOnCheckedChangeListener(this);
		
		// Every option defaults to true, so on a first run all four boxes start checked.
		boolean gjjr=mSpf.getBoolean("gjjieri", true);
		boolean ctjr=mSpf.getBoolean("ctjieri", true);
		boolean jq=mSpf.getBoolean("solar", true);
		boolean push=mSpf.getBoolean("push", true);
		// The listeners are already attached, so these calls can run onCheckedChanged, writing
		// back the stored values and, for push, calling addPush or removePush.
		mCbxGjjr.setChecked(gjjr);
		mCbxCtjr.setChecked(ctjr);
		mCbxJq.setChecked(jq);
		mCbxPush.setChecked(push);
		
		findViewById(R.id.setting_tv_share_wxsession).setOnClickListener(this);
		findViewById(R.id.setting_tv_share_wxtimeline).setOnClickListener(this);
		findViewById(R.id.setting_tv_share_weibo).setOnClickListener(this);
		findViewById(R.id.setting_tv_share_qq).setOnClickListener(this);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(R.id.setting_cbx0==buttonView.getId()){
			// commit writes each change to storage immediately, one key per checkbox.
			mSpf.edit().putBoolean("gjjieri", isChecked).commit();
		}else if(R.id.setting_cbx1==buttonView.getId()){
			mSpf.edit().putBoolean("ctjieri", isChecked).commit();
		}else if(R.id.setting_cbx2==buttonView.getId()){
			mSpf.edit().putBoolean("solar", isChecked).commit();
		}else if(R.id.setting_cbx3==buttonView.getId()){
			mSpf.edit().putBoolean("push", isChecked).commit();
			if(isChecked){
				EverydayPushUtil.addPush(this);
			}else{
				EverydayPushUtil.removePush(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(R.id.topbar_common_back==v.getId()){
			finish();
		}else if(R.id.setting_tv_share_wxtimeline==v.getId()){
			shareEvent(mShareType[1], 
					mPackages[1],
					mActivitys[1]);
		}else if(R.id.setting_tv_share_wxsession==v.getId()){
			shareEvent(mShareType[0], 
					mPackages[0],
					mActivitys[0]);
		}else if(R.id.setting_tv_share_weibo==v.getId()){
			shareEvent(mShareType[2], 
					mPackages[2],
					mActivitys[2]);
		}else if(R.id.setting_tv_share_qq==v.getId()){
			shareEvent(mShareType[3], 
					mPackages[3],
					mActivitys[3]);
		}else if(R.id.setting_btn_update==v.getId()){
			if(!mUpgradeDownload){
				new UpgradeTask(this,false);
			}else{
				String fileNameString=CommonUtil.getUpgradePath(this);
				File file = new File(fileNameString);
				// An existing file at the upgrade path is passed to the package installer through
				// ACTION_VIEW with the APK MIME type; otherwise the download screen is opened.
				if(file.exists()){
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(fileNameString)),
							"application/vnd.android.package-archive");
					startActivity(intent);
				}else{
					startActivity(new Intent(this, UpgradeDownloadActivity.class));
				}
			}
		}
	}
	
	private void shareEvent(int shareType, String packageName, String className){
		ArrayList<Uri> uris = new ArrayList<Uri>();
		// Always shares the same fixed file name in the screenshot directory; the file is not
		// checked to exist here.
		File file = new File(FileUtil.getExternalScreenshotDirectPath(),"chinacalendar_share.jpg");
		uris.add(Uri.fromFile(file));
		Intent intent=null;
		// share type 5 opens the generic chooser, 0-4 target a specific app
		if(5==shareType){
			intent=ShareTools.getImagesTextShareIntentAll(file.getAbsolutePath(), "#\u8001\u9ec4\u5386#");
			startActivity(intent);
		}else{
			// The target app's package must be installed before a targeted intent is built;
			// otherwise only a toast is shown.
			if(!ShareTools.checkInstallation(this, packageName)){
				ToastHelper.showToast(this, R.string.share_sns_not_install, Toast.LENGTH_SHORT);
			}else if(shareType ==0 ||
					shareType ==1 ||
					shareType ==2 ||
					shareType ==3 ||
					shareType ==4){
				intent=ShareTools.getImagesTextShareIntent(packageName, className, uris, "#\u8001\u9ec4\u5386#");
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){		
		super.onActivityResult(requestCode, resultCode, data);	
		// Request code 2 with RESULT_OK installs the package stored at the upgrade path, the same
		// way the upgrade button does.
		if(requestCode==2
				&& resultCode==Activity.RESULT_OK){
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(CommonUtil.getUpgradePath(this))),
			"application/vnd.android.package-archive");
			startActivity(intent);
		}
		
	}
	
	private void showBannerAd(){
		
	}
	
}
