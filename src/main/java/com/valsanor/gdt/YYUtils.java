/*
 * Loads express ads from Tencent's ad SDK into a container view, with one show method per static
 * slot id, and builds interstitial ads on request. Each show method passes its id to load, which
 * requests one ad and replaces the container's children with the returned views.
 */
package com.valsanor.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 腾讯广告（优量汇）
 */
public class YYUtils {
    /**
     * All ids start as empty strings; each call uses whatever value the field holds at that
     * moment.
     */
    public static String APPID = "";
    public static String SplashPosID = "";
    public static String PicXiaohuaID = "";
    public static String PicID = "";
    public static String PicOrWorldID = "";
    public static String BannerPosID2 = "";
    public static String InterteristalPosID2 = "";
    public static String RewardVideo = "";

    public static void showBanner2(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, BannerPosID2);
    }

    public static void showNativeExpressAd(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, PicID);
    }

    public static void showNativeXiaohuaExpressAd(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, PicXiaohuaID);
    }

    public static void showNativeTuWeng(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, PicOrWorldID);
    }

    public static UnifiedInterstitialAD showInerstitial2(Activity context, UnifiedInterstitialADListener listener, String posId) {
        // A null posId falls back to InterteristalPosID2. The ad is only constructed and returned
        // here, so loading and showing it are left to the caller.
        return new UnifiedInterstitialAD(context, posId == null ? InterteristalPosID2 : posId, listener);
    }

    private static void load(Activity context, final ViewGroup viewGroup, String posId) {
        if (viewGroup == null) {
            return;
        }
        new NativeExpressAD(context, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<View> views) {
                viewGroup.removeAllViews();
                for (View v : views) {
                    viewGroup.addView(v);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // When no ad is returned the container is cleared, so an old ad does not stay on
                // screen.
                viewGroup.removeAllViews();
            }
        }).loadAD(1);
    }
}
