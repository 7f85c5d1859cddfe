/*
 * Static helpers for app-wide dialogs and store links. They cover the agreement dialog gated by
 * SPUtils, a back dialog reused as an update prompt, and manifest meta-data lookup. A rating
 * dialog sends five stars to the app market and lower scores to FbTucaoDialog. Every path that
 * leaves for the market goes through openMarket, which shows a toast when no activity can handle
 * the market link.
 */
package com.valsanor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valsanor.MyAppActivity;
import com.valsanor.MyBackDialog;
import com.valsanor.MyXieyiDialog;
import com.valsanor.ParamManager;
import com.valsanor.dialog.FbDialog;
import com.valsanor.dialog.FbTucaoDialog;

public class CommonUtils {

    /**
     * 协议弹窗：只在还没同意时显示，已同意返回null
     */
    public static MyXieyiDialog getMyXieyiDialog(Activity context, String typeApp, boolean withAd) {
        // Once SPUtils.getXieyi reports agreement no dialog is built, so callers must handle the
        // null.
        if (SPUtils.getXieyi(context)) {
            return null;
        }
        MyXieyiDialog dialog = new MyXieyiDialog(context, typeApp, withAd);
        dialog.show();
        return dialog;
    }

    public static MyBackDialog getMyBackDialog(Activity context, String typeApp, boolean withAd) {
        MyBackDialog dialog = new MyBackDialog(context, typeApp, withAd);
        dialog.show();
        return dialog;
    }

    /**
     * Only stores typeApp in the static MyAppActivity.typeApp, which isVersion later passes to the
     * dialog. context is not used.
     */
    public static void initMyBackDialog(Context context, String typeApp) {
        MyAppActivity.typeApp = typeApp;
    }

    public static String getMetaDataFromAppication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metadata bundle, a missing key or a failed package lookup all give an
            // empty string, never null. Non-string values such as numbers come back through
            // String.valueOf.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 新版本提示：配置里的最新版本号和当前版本不同才提示
     */
    public static void isVersion(final Activity context) {
        String version = ParamManager.getInstance().getAdType("version");
        String current = "";
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // No configured version, or an exact string match with versionName, means no prompt. If
        // the package lookup fails, current stays empty, so any configured version prompts.
        if (version == null || version.equals(current)) {
            return;
        }
        // getMyBackDialog has already shown the dialog, so the title and button are changed while
        // it is visible.
        final MyBackDialog dialog = getMyBackDialog(context, MyAppActivity.typeApp, false);
        dialog.mTvTitle.setText("发现新版本 " + version + "，是否更新？");
        dialog.mTvOK.setText("更新");
        dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openMarket(context);
            }
        });
    }

    /**
     * 直接去应用市场评分
     */
    public static void rate2(Activity context) {
        openMarket(context);
    }

    /**
     * 有网络时弹出评分：五星去应用市场，其他去反馈
     */
    public static void rateByNet(final Activity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network or a network that is not connected skips the
        // dialog entirely.
        if (info == null || !info.isConnected()) {
            return;
        }
        final FbDialog dialog = new FbDialog(context);
        dialog.show();
        dialog.mBtnHaoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startNum 0 means no star was chosen, so the dialog stays open with a toast.
                if (dialog.startNum == 0) {
                    Toast.makeText(context, "请先打分", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // Only exactly 5 opens the market; any other nonzero score opens FbTucaoDialog.
                if (dialog.startNum == 5) {
                    openMarket(context);
                } else {
                    new FbTucaoDialog(context).show();
                }
            }
        });
    }

    private static void openMarket(Activity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
