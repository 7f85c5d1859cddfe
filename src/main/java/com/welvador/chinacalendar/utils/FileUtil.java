/*
 * Reads raw resources and files as UTF-8 text, writes text files, and picks the cache and
 * screenshot directories, using internal storage when external storage is unavailable. Reads and
 * writes report failure by returning null or false instead of throwing.
 */
package com.welvador.chinacalendar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.welvador.chinacalendar.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {

    public static Drawable getBitmapFromRes(Context context, int resId) {
        return context.getResources().getDrawable(resId, null);
    }

    public static String readRawFile(Context context, int rawId) {
        try (InputStream is = context.getResources().openRawResource(rawId)) {
            return readAll(is);
        } catch (Exception e) {
            // Any failure, including a missing resource, gives null.
            return null;
        }
    }

    /**
     * 读取文件内容，文件不存在时返回 null
     */
    public static String readStringFromPathFile(String dir, String name) {
        File file = new File(dir, name);
        // A missing path and a directory both give null.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            return readAll(is);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 写入文件内容，失败时返回 false
     */
    public static boolean writeStringToPathFile(String dir, String name, String content) {
        try (FileOutputStream os = new FileOutputStream(new File(dir, name))) {
            // Overwrites any existing file. A null content also ends in false.
            os.write(content.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getExternalCacheDirectPath() {
        // Uses the application context from AppContext, not a caller's context.
        Context context = AppContext.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getExternalScreenshotDirectPath() {
        Context context = AppContext.getInstance();
        File dir = context.getExternalFilesDir("screenshot");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "screenshot");
        }
        // Created on every call so callers can write into it at once.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static String readAll(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        // Collects every byte before decoding them as UTF-8 together, so characters split across
        // buffer reads stay intact.
        while ((len = is.read(buf)) > 0) {
            bos.write(buf, 0, len);
        }
        return bos.toString("UTF-8");
    }
}
