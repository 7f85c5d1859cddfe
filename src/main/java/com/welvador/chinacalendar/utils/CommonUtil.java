/*
 * Holds independent static helpers for the app: opening the bundled almanac database, building the
 * upgrade file path, reading the app's version code, drawing a View into a Bitmap and saving it as
 * JPEG, decoding a scaled-down image file, copying text to the clipboard and checking for the
 * system calendar provider. takeScreenShot's result can go straight to bitmap2Byte2File, which
 * also accepts a null bitmap.
 */
package com.welvador.chinacalendar.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.welvador.hlwnl2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtil {

    private static final String DB_NAME = "almanac_db_2017.db";

    /**
     * 第一次使用时把raw中的黄历数据库复制到databases目录，然后以只读方式打开
     */
    public static SQLiteDatabase openDatabase(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        // Copies only on first use. An existing file is opened as it is, so changing the raw
        // database alone does not replace an earlier copy.
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            // Writing to a .tmp file and renaming it afterwards keeps a half-written copy from
            // ever sitting under the real name, where the exists check would accept it.
            File tmp = new File(dbFile.getPath() + ".tmp");
            try (InputStream is = context.getResources().openRawResource(R.raw.almanac_db_2017);
                 OutputStream os = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                }
            } catch (Exception e) {
                // Any copy failure is rethrown as an unchecked exception, so callers never get
                // back a database opened from a partial copy.
                throw new IllegalStateException("copy almanac database failed", e);
            }
            tmp.renameTo(dbFile);
        }
        // Opened read-only and without localized collators, so this connection cannot write to the
        // file.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public static String getUpgradePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // External app storage may be unavailable; in that case the internal files directory is
        // used.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "chinacalendar_upgrade.apk").getAbsolutePath();
    }

    public static int getApplicationVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any lookup failure gives 0.
            return 0;
        }
    }

    /**
     * 把View画成一张图，View还没有大小时返回 null
     */
    public static Bitmap takeScreenShot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // Texts set just before the call are laid out first, so the first picture holds them.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Lays the view out to the height it measured at its current width, so the bitmap below
        // takes that height: a view 400 px wide whose content measures 600 px tall is captured at
        // 400 x 600.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File bitmap2Byte2File(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // Saves as JPEG at quality 90. Any write error is logged and gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file;
        } catch (Exception e) {
            DebugLog.e("CommonUtil", "save bitmap failed: " + e);
            return null;
        }
    }

    /**
     * 按给定的大小缩小解码图片文件，文件不存在时返回 null
     */
    public static Bitmap tryGetBitmap(String path, int width, int height) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while the halved image still covers the target size. Decoding
        // 4000 x 3000 for 1000 x 750 goes 1, 2, 4 and decodes at 1000 x 750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void clipboardCopy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 系统日历的内容提供者是否存在
     */
    public static boolean providerGoogleCalendar(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient("com.android.calendar");
        if (client == null) {
            return false;
        }
        // The client is only probed for existence and released at once.
        client.close();
        return true;
    }
}
