// Stand-in for xiaokun dialogtiplib: a small dialog with a spinner (type 1) and a message.
package com.xiaokun.dialogtiplib.dialog_tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TipLoadDialog {
    public static final int ICON_TYPE_LOADING = 1;
    private final Dialog dialog;
    private final ProgressBar progress;
    private final TextView msg;
    private final LinearLayout box;

    public TipLoadDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        progress = new ProgressBar(context);
        msg = new TextView(context);
        box.addView(progress);
        box.addView(msg);
        dialog.setContentView(box);
        dialog.setCancelable(false);
    }

    public TipLoadDialog setShadowTheme() {
        box.setBackgroundColor(0xCC000000);
        msg.setTextColor(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public TipLoadDialog setMsgAndType(String text, int type) {
        msg.setText(text);
        progress.setVisibility(type == ICON_TYPE_LOADING ? android.view.View.VISIBLE : android.view.View.GONE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
