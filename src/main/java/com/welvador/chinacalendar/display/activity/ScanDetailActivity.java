/*
 * Shows a title and a body, both passed in the launching Intent, in a window that fills the screen
 * width but is only as tall as its content, with a cancel button and an open button. The open
 * button is visible only when the caller sets NAME_OPENMARK to OPENMARK_MONTHCALENDAR. Pressing it
 * returns RESULT_OK and copies the caller's NAME_SELECTDAY extra into the result. Both buttons
 * close the screen through finish, which plays the bottom-menu animations.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welvador.hlwnl2.R;

public class ScanDetailActivity extends Activity implements View.OnClickListener{
	final String TAG="ScanDetailActivity";
	/**
	 * Intent extra keys read from the launching Intent; NAME_SELECTDAY is also the key used in the
	 * result.
	 */
	public static final String NAME_OPENMARK="name_openmark";
	public static final String NAME_TITLE="name_title";
	public static final String NAME_CONTENT="name_content";
	public static final String NAME_SELECTDAY="name_select_day";
	
	/**
	 * Values for the NAME_OPENMARK extra.
	 */
	public static final int OPENMARK_MAIN=0;
	public static final int OPENMARK_MONTHCALENDAR=1;
	
	private int openMark;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scandetail_layout);
		
		WindowManager.LayoutParams params=getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height=WindowManager.LayoutParams.WRAP_CONTENT;
		// Applied after setContentView so the window is resized to full width and content height.
		getWindow().setLayout(params.width, params.height);
		
		buildComponents();
	}
	
	private void buildComponents(){
		Button btnCancel=(Button)findViewById(R.id.btn_detail_cancel);
		btnCancel.setOnClickListener(this);
		Button btnOpen=(Button)findViewById(R.id.btn_detail_open);
		btnOpen.setOnClickListener(this);
		
		Intent i=getIntent();
		if(i!=null){
			// A missing extra gives 0, which is OPENMARK_MAIN, so the open button stays hidden.
			openMark=i.getIntExtra(NAME_OPENMARK, 0);
			btnOpen.setVisibility(OPENMARK_MONTHCALENDAR==openMark ? View.VISIBLE : View.GONE);
			String title=i.getStringExtra(NAME_TITLE);
			String content=i.getStringExtra(NAME_CONTENT);
			TextView tvTitle=(TextView)findViewById(R.id.detail_title);
			tvTitle.setText(title==null ? "" : title);
			TextView tvContent=(TextView)findViewById(R.id.detail_content);
			tvContent.setText(content==null ? "" : content);
		}
	}
	
	@Override
	public void finish(){
		super.finish();
		// Called right after super.finish so the animations apply to this close, whichever button
		// caused it.
		overridePendingTransition(R.anim.bottommenu_in_anim, R.anim.bottommenu_out_anim);
	}

	@Override
	public void onClick(View v) {
		if(R.id.btn_detail_cancel==v.getId()){
			finish();
		}else if(R.id.btn_detail_open==v.getId()){
			Intent i=new Intent();
			// Read again from the launching Intent, so a caller that omitted the extra gets a null
			// value back.
			i.putExtra(NAME_SELECTDAY, getIntent().getStringExtra(NAME_SELECTDAY));
			setResult(Activity.RESULT_OK,i);
			finish();
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
}
