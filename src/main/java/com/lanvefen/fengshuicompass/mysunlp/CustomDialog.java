/*
 * Dialog that applies its theme at construction and inflates the stored layout only when the
 * dialog is first created, so the layout id must be given to the constructor.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog with the given theme whose content is the given layout.
 */
public class CustomDialog extends Dialog {

    private int layoutResId;

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
    }
}
