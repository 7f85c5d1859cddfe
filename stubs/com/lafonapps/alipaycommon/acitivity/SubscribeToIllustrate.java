// Stand-in for lafonapps alipaycommon: the subscription explanation page (a bar with a back button, then the texts).
package com.lafonapps.alipaycommon.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SubscribeToIllustrate extends Activity {
    public abstract int getBackBtnResId();

    public abstract int getNavigationbarColor();

    public abstract String[] getTexts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(getResources().getColor(getNavigationbarColor()));
        ImageButton back = new ImageButton(this);
        back.setImageResource(getBackBtnResId());
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        root.addView(bar);
        for (String text : getTexts()) {
            TextView tv = new TextView(this);
            tv.setText(text);
            tv.setPadding(32, 16, 32, 16);
            root.addView(tv);
        }
        setContentView(root);
    }
}
