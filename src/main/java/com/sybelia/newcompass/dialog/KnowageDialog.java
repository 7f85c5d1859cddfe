/*
 * Dialog at nine tenths of the screen width with an ad container, an ok button and a red clickable
 * link appended to tvAssert. The link opens WebActivity with KNOWAG_ASSERT. The close button calls
 * cancel() directly, while the ok button goes through onClick, which notifies onOk if a listener
 * is set and then dismisses.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.web.WebActivity;

public class KnowageDialog extends Dialog implements View.OnClickListener {
    public ImageButton mBtnClose;
    Handler mHandler = new Handler();
    OnMyListener mOnMyListener;

    private Button ok;
    private TextView tvAssert;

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
        setContentView(R.layout.dialog_knowage);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The division runs first: 1080 / 10 * 9 = 972, and any remainder below 10 is dropped
        // before the multiplication.
        params.width = display.getWidth() / 10 * 9;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);//点击区域之外的地方可以食dialog消失
        SevenUtils.showPic(context, (ViewGroup) findViewById(R.id.adView));
        mBtnClose = (ImageButton) findViewById(R.id.btnClose);
        ok = (Button) findViewById(R.id.ok);
        tvAssert = (TextView) findViewById(R.id.tvAssert);

        // This listener takes the close button away from the class's onClick, so close runs
        // cancel() without calling the OnMyListener.
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        ok.setOnClickListener(this);


        // The span covers the whole string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE means
        // text later inserted at either edge is not clickable.
        SpannableString ss = new SpannableString("文章版权声明");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.ACTION_TYPE, WebActivity.KNOWAG_ASSERT);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling, such as the underline, and the color is
                // then forced to red.
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already put in tvAssert and adds the link after it.
        tvAssert.append(ss);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        tvAssert.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Activity context;

    public KnowageDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public interface OnMyListener {
        public void onCancel();

        public void onOk();
    }

    @Override
    public void onClick(View view) {
        // Reached from the ok button. The listener is notified if set, and the dialog is then
        // dismissed.
        if (view.getId() == R.id.btnClose) {
            if (mOnMyListener != null)
                mOnMyListener.onCancel();
        } else if (view.getId() == R.id.ok) {
            if (mOnMyListener != null)
                mOnMyListener.onOk();
        }
        dismiss();
    }

}
