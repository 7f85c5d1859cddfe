// Stand-in for the GDT (Tencent ads) SDK: a reward video load answers "no ad" on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(() -> listener.onError(AdError.noAd()));
    }

    /**
     * Does nothing here; in the GDT SDK it plays a loaded reward video.
     */
    public void showAD() {
    }
}
