/*
 * Loads a Drawable from the assets folder by file name and returns null on any failure.
 */
package com.welvador.chinacalendar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ResUtils {

    /**
     * 从assets中读取图片，读取失败时返回 null
     */
    public static Drawable loadImageFromAsserts(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            return Drawable.createFromStream(is, fileName);
        } catch (Exception e) {
            DebugLog.e("ResUtils", "load " + fileName + " failed: " + e);
            return null;
        } finally {
            // The stream is closed on every path, and any error while closing it is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
