/*
 * Shows a single image banner whose address is read from ParamManager under "myad_banner" and
 * loaded with Glide.
 */
package com.valsanor.myad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valsanor.ParamManager;

/**
 * 自己配置的广告：配置服务没有给出广告时广告位留空
 */
public class YYUtils {
    public static void showBanner(Activity context, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // Old views are cleared first, so a null entry leaves the slot blank instead of keeping an
        // earlier banner.
        viewGroup.removeAllViews();
        String image = ParamManager.getInstance().getAdType("myad_banner");
        if (image == null) {
            return;
        }
        android.widget.ImageView imageView = new android.widget.ImageView(context);
        com.bumptech.glide.Glide.with(context).load(image).into(imageView);
        viewGroup.addView(imageView);
    }
}
