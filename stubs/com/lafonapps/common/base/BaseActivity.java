// Stand-in for lafonapps common: activity base with the banner hooks; a banner load reports "no ad".
package com.lafonapps.common.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.lafonapps.common.ad.adapter.BannerViewAdapter;

public class BaseActivity extends Activity {
    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    protected boolean shouldShowBannerView() {
        return false;
    }

    public void onAdFailedToLoad(BannerViewAdapter adapter, int errorCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup container = getBannerViewContainer();
        if (shouldShowBannerView() && container != null) {
            final BannerViewAdapter adapter = new BannerViewAdapter(container);
            container.post(() -> onAdFailedToLoad(adapter, BannerViewAdapter.ERROR_NO_FILL));
        }
    }
}
