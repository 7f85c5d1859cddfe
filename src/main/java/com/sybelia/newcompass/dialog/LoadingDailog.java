/*
 * Subclass of TipLoadDialog that adds nothing and only forwards the context to its constructor.
 */
package com.sybelia.newcompass.dialog;

import android.content.Context;

import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;

public class LoadingDailog extends TipLoadDialog {

    public LoadingDailog(Context context) {
        super(context);
    }
}
