/*
 * Loads express ads from the bytedance ad SDK into a container view, with one public method per
 * static slot id. Each show method passes its id to load, which asks the SDK's ad manager for
 * express ads and replaces the container's children with the result.
 */
package com.valsanor.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.List;

/**
 * 穿山甲广告
 */
public class YYUtils {
    /**
     * All ids start as empty strings; load uses whatever value a field holds at call time.
     */
    public static String APPID = "";
    public static String SplashPosID = "";
    public static String PicID = "";
    public static String PicXiaohuaID = "";
    public static String PicOrWorldID = "";
    public static String BannerPosID2 = "";
    public static String InterteristalPosID2 = "";

    public static void showBanner2(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, BannerPosID2);
    }

    public static void showPicXiaoHua(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, PicXiaohuaID);
    }

    public static void showPicOrWorld(Activity context, ViewGroup viewGroup) {
        load(context, viewGroup, PicOrWorldID);
    }

    private static void load(Activity context, final ViewGroup viewGroup, String codeId) {
        if (viewGroup == null) {
            return;
        }
        // Requests express views with an accepted width of 350 and a height of 0.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(350, 0).build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load clears the container, so no stale ad stays visible.
                viewGroup.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<View> views) {
                // Old children are removed first, so repeated loads do not stack ads.
                viewGroup.removeAllViews();
                for (View v : views) {
                    viewGroup.addView(v);
                }
            }
        });
    }
}
