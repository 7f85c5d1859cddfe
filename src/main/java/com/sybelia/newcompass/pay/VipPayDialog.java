/*
 * Shows a bottom-anchored, full-width payment sheet with a price, a description and two selectable
 * payment options, and reports the user's choice to a registered OnMyListener. The constructor
 * only stores the price and text. onCreate builds the window, binds the views and marks the option
 * held in the static cur_type, and onClick updates that same static on each option tap. Because
 * cur_type is static, the last option picked carries into every later dialog until the process
 * ends, and the OK button hands that value to onOk before dismissing.
 */
package com.sybelia.newcompass.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.valsanor.MyBackAdapter;

public class VipPayDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Activity context;
	public TextView mTvTitle;
	public ImageButton mBtnClose;
	public TextView mTvBaby;
	public TextView mTvOk;
	Handler mHandler = new Handler();
	OnMyListener mOnMyListener;
	MyBackAdapter mMyBackAdapter;
	LinearLayout mLLAlipay;
	LinearLayout mLLWeixing;
	ImageView mImgAlipay;
	ImageView mImgWeixing;

	/**
	 * Set this before the user taps OK or close; with no listener, both buttons still dismiss the
	 * dialog but report nothing.
	 */
	public void setOnMyListener(OnMyListener listener) {
		this.mOnMyListener = listener;
	}

	private String prices;
	private String boby;

	public VipPayDialog(Activity context, String prices, String boby) {
		super(context, R.style.dialog_custom);
		this.context = context;
		this.prices = prices;
		this.boby = boby;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Window win = this.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.dimAmount = 0.5F;
		win.setAttributes(lp);
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.bottom_menu_animation);// 设置窗口弹出动画
		
		setContentView(R.layout.dialog_vip);
		 // Widens the window to the full display width after the content view is set, so the sheet
		 // spans the screen edge to edge at the bottom.
		 Display display = context.getWindowManager().getDefaultDisplay();
         WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
         p.width = display.getWidth(); // 宽度设置为屏幕宽度
         getWindow().setAttributes(p);
         this.setCanceledOnTouchOutside(true);
		mMyBackAdapter = new MyBackAdapter(this.context);
		mTvTitle = (TextView) findViewById(R.id.dialog_text);
		mBtnClose = (ImageButton) findViewById(R.id.btnClose);

		mTvBaby = (TextView) findViewById(R.id.dialog_boby);
		mLLAlipay = (LinearLayout) findViewById(R.id.llAlipay);
		mLLWeixing = (LinearLayout) findViewById(R.id.llWeixing);
		mImgAlipay = (ImageView) findViewById(R.id.imgAlipay);
		mImgWeixing = (ImageView) findViewById(R.id.imgWeixing);

		// The price is shown exactly as passed after the currency sign, so a prices of "30"
		// displays "¥30"; no formatting or rounding is applied.
		mTvTitle.setText("¥" + this.prices);
		mTvBaby.setText(this.boby);
		(this.mTvOk = (TextView) findViewById(R.id.dialog_ok))
				.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);
		mLLAlipay.setOnClickListener(this);
		mLLWeixing.setOnClickListener(this);
		this.setCancelable(true);
		
		initWeixing();
	}

	/**
	 * Marks whichever option cur_type names; a value other than 1 or 2 leaves both indicators as
	 * the layout defines them.
	 */
	private void initWeixing() {
		if (VipPayDialog.cur_type == VipPayDialog.TYPE_WEIXING) {
			mImgWeixing.setBackgroundResource(R.drawable.vip_dialog_check);
			mImgAlipay.setBackgroundResource(R.drawable.vip_dialog_check_no);
		} else if (VipPayDialog.cur_type == VipPayDialog.TYPE_ALIPAY) {
			mImgWeixing.setBackgroundResource(R.drawable.vip_dialog_check_no);
			mImgAlipay.setBackgroundResource(R.drawable.vip_dialog_check);
		}
	}

	/**
	 * These constants and cur_type are static and mutable; cur_type starts at TYPE_ALIPAY and
	 * keeps the last tapped option across all dialog instances.
	 */
	public static int TYPE_ALIPAY = 2;
	public static int TYPE_WEIXING = 1;
	// 2表示支付宝，1表示微信
	public static int cur_type = TYPE_ALIPAY;

	/**
	 * OK and close both dismiss, but only the close button calls onCancel, so a back press or an
	 * outside touch reaches the listener through neither callback. Option taps swap the two check
	 * images and update cur_type without dismissing.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.dialog_ok) {
			if (this.mOnMyListener != null) {
				this.mOnMyListener.onOk(cur_type);
			}
			this.dismiss();
		} else if (view.getId() == R.id.btnClose) {
			if (this.mOnMyListener != null) {
				this.mOnMyListener.onCancel();
			}
			this.dismiss();
		} else if (view.getId() == R.id.llWeixing) {
			mImgWeixing.setBackgroundResource(R.drawable.vip_dialog_check);
			mImgAlipay.setBackgroundResource(R.drawable.vip_dialog_check_no);
			cur_type = TYPE_WEIXING;
		} else if (view.getId() == R.id.llAlipay) {
			mImgWeixing.setBackgroundResource(R.drawable.vip_dialog_check_no);
			mImgAlipay.setBackgroundResource(R.drawable.vip_dialog_check);
			cur_type = TYPE_ALIPAY;
		}
	}

	public interface OnMyListener {
		public abstract void onCancel();

		/**
		 *2表示支付宝，1表示微信
		 */
		public abstract void onOk(int type);
	}
}
