// Stand-in for the GDT (Tencent ads) SDK: an interstitial load answers "no ad" on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            NoAd.post(() -> listener.onNoAD(AdError.noAd()));
        }
    }

    /**
     * Does nothing here; in the GDT SDK it displays a loaded interstitial.
     */
    public void show() {
    }
}
