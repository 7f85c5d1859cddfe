/*
 * Configures the library's subscription description screen by supplying the close icon, the
 * navigation bar colour resource and two benefit lines; onCreate passes straight through to the
 * base class.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lafonapps.alipaycommon.acitivity.SubscribeToIllustrate;
import com.lanvefen.fengshuicompass.R;

public class SubscribeTolllustrateActivity extends SubscribeToIllustrate {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public int getBackBtnResId() {
        return R.drawable.nav_icon_close;
    }

    @Override
    public int getNavigationbarColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.nav_color;
    }

    @Override
    public String[] getTexts() {
        return new String[]{"解锁所有罗盘样式。", "移除底部广告，完美体验。"};

    }
}
