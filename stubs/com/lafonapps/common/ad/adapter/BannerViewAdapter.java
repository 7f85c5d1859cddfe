// Stand-in for lafonapps common: a banner slot; the ad stand-in has no ad, so it stays empty.
package com.lafonapps.common.ad.adapter;

import android.view.ViewGroup;

public class BannerViewAdapter {
    public static final int ERROR_NO_FILL = 3;
    private final ViewGroup container;

    public BannerViewAdapter(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
