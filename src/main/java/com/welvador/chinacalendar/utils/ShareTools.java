/*
 * Builds share Intents for images and text, either aimed at one named app component or offered
 * through the system chooser. It also checks whether a package is installed.
 */
package com.welvador.chinacalendar.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * 通过系统分享把图片和文字发给指定应用
 */
public class ShareTools {

    public static boolean checkInstallation(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; an unknown package throws, which gives
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getImagesTextShareIntent(String packageName, String className, ArrayList<Uri> uris, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(packageName, className));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getImagesTextShareIntentAll(String imagePath, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The same text is used both as the shared text and as the chooser title.
        return Intent.createChooser(intent, text);
    }
}
