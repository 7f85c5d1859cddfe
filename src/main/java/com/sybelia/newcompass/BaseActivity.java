/*
 * Base screen whose onResume shows a banner through SevenUtils only when a subclass overrides both
 * hooks, returning true and a non-null container. This check runs on every resume.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 带横幅广告位的页面：子类给出容器并决定是否显示
 */
public class BaseActivity extends Activity {
    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    protected boolean shouldShowBannerView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup container = getBannerViewContainer();
        if (shouldShowBannerView() && container != null) {
            SevenUtils.showBannerByHome(this, container);
        }
    }
}
