/*
 * Creates a named folder in external storage and writes a Bitmap there as a timestamped PNG; the
 * Context given to the constructor is not kept.
 */
package com.sybelia.newcompass.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图保存：外部存储下的目录
 */
public class FileUtils {
    public FileUtils(Context context) {
    }

    public File creatDataDir(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dir;
    }

    public File saveBitmapToSD(Bitmap bitmap, String dirPath) {
        // The name holds the current time in milliseconds, so saved screenshots sort by the time
        // they were taken.
        File file = new File(dirPath, "screenshot_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even if compress throws; PNG is lossless and
        // ignores the quality value 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // null tells the caller the file could not be written.
            return null;
        }
        return file;
    }
}
