/*
 * Feedback dialog whose confirm button checks that the text box is not blank, thanks the user and
 * closes.
 */
package com.valsanor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.sybelia.newcompass.R;

/**
 * 意见反馈
 */
public class FbTucaoDialog extends Dialog {
    private final Activity context;

    public FbTucaoDialog(Activity context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valsanor_dialog_fbtucao);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is four fifths of the screen width, as in the other dialogs.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        final EditText etContent = (EditText) findViewById(R.id.etContent);
        // The listener is bound in onCreate, so it exists only once the dialog has been shown.
        findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so the dialog shows a hint and stays
                // open.
                if (etContent.getText().toString().trim().length() == 0) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
