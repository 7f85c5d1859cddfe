/*
 * Shows a centred, dimmed dialog that previews the image at curPosition in MyDatas.shuipingyi_id.
 * The caller sets curPosition with setCurPosition before showing the dialog, or calls setImg
 * afterwards to swap the image in place. Confirming saves the position through SPUtils, tells the
 * listener, returns RESULT_OK with a "result" extra to the host activity and finishes it. Closing
 * only tells the listener, and every click dismisses the dialog.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;

public class LgradienterDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Activity context;
	public ImageButton mBtnClose;
	public TextView mTvTitle;
	OnMyListener mOnMyListener;
	Handler mHandler = new Handler();
	private Button mBtnOk;
	private ImageView mImg;
	/**
	 * Index into MyDatas.shuipingyi_id; it defaults to 0 and must be a valid index whenever
	 * onCreate or setImg reads it.
	 */
	int curPosition;

	public LgradienterDialog(Activity context) {
		super(context, R.style.dialog_custom);
		this.context = context;
	}

	public void setOnMyListener(OnMyListener onMyListener) {
		this.mOnMyListener = onMyListener;
	}



	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.5f;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);

		setContentView(R.layout.dialog_lgradienter);

		Display display = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Integer division runs first, so a 1080 px display gives 1080 / 10 * 9 = 972 px, and 1085
		// px also gives 972 because the remainder is dropped.
		params.width = display.getWidth() / 10 * 9;
		getWindow().setAttributes(params);
		// Touching outside cancels the dialog without going through onClick, so the listener's
		// onCancel is not called in that case.
		setCanceledOnTouchOutside(true);


		mImg = (ImageView) findViewById(R.id.img);
		mBtnClose = (ImageButton) findViewById(R.id.btnClose);
		mBtnOk = (Button) findViewById(R.id.ok);

		mBtnClose.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
		setCancelable(true);
		
		mImg.setBackgroundResource(MyDatas.shuipingyi_id[curPosition]);
		SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));
	}
	
	/**
	 * Before onCreate has run, mImg is still null and nothing happens; onCreate reads curPosition
	 * itself, so the shown image matches either way.
	 */
	public void setImg(){
		if (mImg != null) {
			mImg.setBackgroundResource(MyDatas.shuipingyi_id[curPosition]);
		} 
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnClose) {
			if (mOnMyListener != null) {
				mOnMyListener.onCancel();
			}
		} else if (v.getId() == R.id.ok) {
			if (mOnMyListener != null) {
				mOnMyListener.onOk();
			}
			// The listener is told before the position is saved and before finish() is called on
			// the host activity.
			SPUtils.setLgPosistion(context, curPosition);
			Intent intent = new Intent();
			intent.putExtra("result", "1");
			context.setResult(Activity.RESULT_OK, intent);
			context.finish();
		}

		// Reached for both buttons, so the dialog closes whichever one was pressed.
		this.dismiss();

	}

	public interface OnMyListener {
		void onOk();

		void onCancel();
	}

}
