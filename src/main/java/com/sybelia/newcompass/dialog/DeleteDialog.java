/*
 * Centered, dimmed confirmation dialog sized to four fifths of the screen width. Set the listener
 * before the user can click; without one, a click only dismisses. Touching outside or pressing
 * back closes the dialog without calling either callback, because only the two text buttons go
 * through onClick.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.valsanor.MyBackAdapter;

/**
 * Yes/no confirmation dialog. The sure button calls onOk, the cancel button onCancel, and every click closes the dialog.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
    public TextView mTvTitle;
    public TextView mTvOk;
    public TextView mTvCancel;
    Handler mHandler = new Handler();
    MyBackAdapter mMyBackAdapter;

    OnMyListener mOnMyListener;


    public void setOnMyListener(OnMyListener mOnMyListener) {
        this.mOnMyListener = mOnMyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // 一定要在setContentView之前调用。
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.dimAmount = 0.5f;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_delete);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The multiplication runs before the division, so there is no early truncation: a
        // 1080-pixel display gives 1080 * 4 / 5 = 864.
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);//点击区域之外的地方可以食dialog消失

        mMyBackAdapter = new MyBackAdapter(context);
        mTvTitle = (TextView) findViewById(R.id.dialog_text);
        mTvCancel = (TextView) findViewById(R.id.dialog_cancel);
        mTvOk = (TextView) findViewById(R.id.dialog_sure);
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        setCancelable(true);
    }

    /**
     * Kept as an Activity because onCreate reads its WindowManager to size the dialog.
     */
    private Activity context;

    public DeleteDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public interface OnMyListener {
        public void onCancel();

        public void onOk();
    }

    @Override
    public void onClick(View view) {
        // A view other than the two buttons matches neither branch and only dismisses.
        if (view.getId() == R.id.dialog_sure) {
            if (mOnMyListener != null)
                mOnMyListener.onOk();
        } else if (view.getId() == R.id.dialog_cancel) {
            if (mOnMyListener != null)
                mOnMyListener.onCancel();
        }
        dismiss();
    }

}
