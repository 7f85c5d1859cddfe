/*
 * Previews one compass image from MyDatas.myBgs, chosen by the page and position given to the
 * constructor, and saves that choice through SPUtils when the user confirms. curPage and
 * curPosition are static, so the constructor's writes through this replace the values for every
 * instance, and the last dialog built decides what any of them shows and saves. Each click tells
 * the listener and then dismisses the dialog; touching outside cancels it without a callback.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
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

public class LuopanDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Defaults to 1 until a constructor runs; pages above 1 may relabel the ok button in onCreate.
     */
    public static int curPage = 1;
    public static int curPosition = 0;
    private Activity context;
    public ImageButton mBtnClose;
    public TextView mTvTitle;
    OnMyListener mOnMyListener;
    Handler mHandler = new Handler();
    private Button mBtnOk;
    private ImageView mImg;

    public LuopanDialog(Activity context, int curPage, int curPosition) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.curPage = curPage;
        this.curPosition = curPosition;
    }

    public void setOnMyListener(OnMyListener onMyListener) {
        this.mOnMyListener = onMyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_luopan);

        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic: a 1080 px display gives 1080 / 10 * 9 = 972 px.
        params.width = display.getWidth() / 10 * 9;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        mImg = (ImageView) findViewById(R.id.img);
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        mBtnOk = (Button) findViewById(R.id.ok);

        mBtnClose.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        setCancelable(true);

        // Both indices must lie within MyDatas.myBgs, or this throws
        // ArrayIndexOutOfBoundsException.
        mImg.setBackgroundResource(MyDatas.myBgs[curPage][curPosition]);
        SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));

        // The label changes only when SevenUtils.isload does not return "2" (compared ignoring
        // case), SevenUtils.isVip is false and curPage is above 1. For example, page 2 with isload
        // "1" and no VIP relabels, while page 1 never does. The result of isload is dereferenced,
        // so it must be non-null.
        if (!SevenUtils.isload(context).equalsIgnoreCase("2")) {
            if (!SevenUtils.isVip(context)) {
                if (curPage > 1) {
                    mBtnOk.setText("成为会员解锁");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            if (mOnMyListener != null) {
                mOnMyListener.onCancel();
            }
        } else if (v.getId() == R.id.ok) {
            // Both branches store the same page and position through SPUtils and then notify the
            // listener.
            if (SevenUtils.isload(context).equalsIgnoreCase("2")) {
                SPUtils.setCurPage(context, curPage);
                SPUtils.setCurPosition(context, curPosition);
                if (mOnMyListener != null) {
                    mOnMyListener.onOk();
                }
            } else {
                SPUtils.setCurPage(context, curPage);
                SPUtils.setCurPosition(context, curPosition);
                if (mOnMyListener != null) {
                    mOnMyListener.onOk();
                }
            }
        }
        this.dismiss();
    }

    public interface OnMyListener {
        void onOk();

        void onCancel();
    }

}
