/*
 * Decides whether and where ads appear, picks the ad network for each slot, and starts the
 * analytics and ad SDKs. init writes a cut-off timestamp, per-channel day offsets and ad unit IDs
 * into static fields, and init2 starts the SDKs from those fields, so init must run first. The
 * banner and native show methods check VIP status, the switch returned by isload, and the
 * agreement, date and day-counter conditions. Only then do they pass a container to one network's
 * helper, chosen by the number isShowAdType returns. The dialog helpers build a MyBackDialog or
 * MyXieyiDialog and fill its ad slot through showPic.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.valsanor.CommonData;
import com.valsanor.MyAppActivity;
import com.valsanor.MyBackDialog;
import com.valsanor.MyXieyiDialog;
import com.valsanor.ParamManager;
import com.valsanor.csj.TTCustomController;
import com.valsanor.gdt.YYUtils;
import com.valsanor.mylogin.Constant;
import com.valsanor.mylogin.MyUserManager;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.shared.SPHelper;
import com.valsanor.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SevenUtils {
    public static String JUBAOPEN = "9021086474829791";
    /*穿山甲*/
    public static int TYPE_CSJ = 8;
    /**
     * Network codes compared against the number isShowAdType parses from remote config; only
     * TYPE_GDT (4) and TYPE_CSJ (8) get their own branches below, and any other code falls through
     * to the custom-ad branch or to GDT.
     */
    public static int TYPE_WJ = 1;
    /*ai*/
    public static int TYPE_AI = 2;
    /*APPX*/
    public static int TYPE_APPX = 3;
    /*广点通*/
    public static int TYPE_GDT = 4;
    /*讯飞ssp自有平台*/
    public static int TYPE_SSP = 5;
    /*三方聚合*/
    public static int TYPE_MYAD = 6;
    /*360*/
    public static int TYPE_360 = 7;

    /**
     * 是否已过了开启广告的时间（结束时间加上endDay天）
     */
    public static boolean isEndDay(Context context) {
        //当前时间
        long endTime555 = System.currentTimeMillis() / 1000;
        //关闭时间
        String time2 = CommonData.endTime;
        // getTime returns seconds and endDay is in days, so the sum is the deadline in seconds;
        // with endDay 30 the result turns true 2,592,000 seconds after CommonData.endTime. If
        // endTime fails to parse, getTime returns 0, the deadline falls near the epoch and this is
        // true.
        if (endTime555 - (getTime(time2) + endDay * 24 * 60 * 60) > 0) {
            //已过时间
            return true;
        } else {
            return false;
        }
    }

    /**
     * Days added to CommonData.endTime by isEndDay; init overwrites it per channel, and channels
     * it does not match keep 30.
     */
    public static int endDay = 30;

    /**
     * 是否已过了按渠道天数开启广告的时间
     */
    public static boolean isload2(Context context) {
        //当前时间
        long endTime555 = System.currentTimeMillis() / 1000;
        //关闭时间
        String time2 = CommonData.endTime;
        // The channel comes from the analytics config, the same source init and init2 use, so the
        // three channel switches agree for a given build.
        String channel = AnalyticsConfig.getChannel(context);
        // A channel that matches none of the branches keeps 0 days, so its ads depend only on
        // CommonData.endTime itself.
        int myday = 0;
        if (channel.equalsIgnoreCase("oppo")) {
            myday = CommonData.day_oppo;
        } else if (channel.equalsIgnoreCase("vivo")) {
            myday = CommonData.day_vivo;
        } else if (channel.equalsIgnoreCase("xiaomi")) {
            myday = CommonData.day_xiaomi;
        } else if (channel.equalsIgnoreCase("baidu")) {
            myday = CommonData.day_baidu;
        } else if (channel.equalsIgnoreCase("qq")) {
            myday = CommonData.day_qq;
        } else if (channel.equalsIgnoreCase("360")) {
            myday = CommonData.day_360;
        } else if (channel.equalsIgnoreCase("huawei")) {
            myday = CommonData.day_huawei;
        }
        // Same seconds arithmetic as isEndDay but with the channel's day count: a day value of 1
        // moves the deadline 86,400 seconds past endTime.
        if (endTime555 - (getTime(time2) + myday * 24 * 60 * 60) > 0) {
            //已过时间
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ad switch values shared by isload and its callers: "1" enables all ads, "2" disables them,
     * and "3" enables banners, native ads and ad dialogs but not the interstitial, which checks
     * for "1" only.
     */
    public static String hindAd = "2";
    public static String showAd = "1";
    public static String showAdNoInt = "3";
    /**
     * Set true only at the end of init2's body, so it stays false while the agreement has not been
     * accepted.
     */
    public static boolean isInit2 = false;

    /**
     * A non-empty channel switch from ParamManager wins as-is; only when it is null or empty does
     * the date rule in isload2 decide between "1" and "2".
     */
    public static String isload(Context context) {
        String adIsOpen = ParamManager.getInstance().getChannelIsOpen();
        if (adIsOpen == null || adIsOpen.equalsIgnoreCase("") || adIsOpen.length() == 0) {
            if (isload2(context)) {
                return showAd;//如果到时间了，就显示
            }

            return hindAd;
        } else {
            return adIsOpen;
        }
    }

    /**
     * 将字符串转为时间戳
     */
    public static int getTime(String user_time) {
        // SimpleDateFormat is lenient by default, so fields without leading zeros, as in the value
        // init stores, still parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date d;
        String times = "";
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            // Date.getTime is in milliseconds; keeping the first 10 digits turns a 13-digit value
            // such as 1700000000123 into 1700000000 seconds. The int return holds this only while
            // the seconds fit in a signed 32-bit value.
            times = String.valueOf(l).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields 0 instead of throwing, which the date checks above treat as a
            // deadline near the epoch.
            return 0;
        }
        return Integer.valueOf(times);
    }

    /**
     * Remote-config keys, one per ad slot, passed to isShowAdType to look up which network serves
     * that slot.
     */
    public static String isShowAdType = "pjcompass_splash_new";
    public static String isShowAdType3 = "pjcompass_banner_jiaozhui";
    public static String isShowAdType2 = "pjcompass_banner_new";
    public static String isShowAdType4 = "pjcompass_pic_new";
    public static String isShowAdType5 = "ppjcompass_pic_or_world_new";

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName comes back as "", so init2's channelVersion becomes
            // "<channel>_" in that case.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Must run before init2 and before any isload/isEndDay call, because those read the static
     * values written here.
     */
    public static void init(Context context) {

        //友盟预初始化
        UMConfigure.preInit(context, null, null);

        // The cut-off from which isEndDay and isload2 count days, in the yyyy-MM-dd-HH-mm-ss form
        // that getTime parses.
        CommonData.endTime = "2024-4-3-18-00-00";

        CommonData.day_oppo = 0;
        CommonData.day_vivo = 0;
        CommonData.day_xiaomi = 0;
        CommonData.day_huawei = 0;
        CommonData.day_360 = 1;
        CommonData.day_qq = 0;
        CommonData.day_baidu = 0;
        // Read after the day values are set; it drives the endDay switch at the end of this
        // method.
        String channel = AnalyticsConfig.getChannel(context);

        //腾讯广告id
        YYUtils.APPID = "YOUR_GDT_APP_ID";//appid
        // Ad unit IDs are stored in static fields that the GDT helper reads later when it loads
        // each slot.
        YYUtils.SplashPosID = "5094607662846782";
        YYUtils.PicXiaohuaID = "4094705682679041";
        YYUtils.PicID = "5094007642160641";
        YYUtils.PicOrWorldID = "5084504662265383";
        YYUtils.BannerPosID2 = "5044507642957908";
        YYUtils.InterteristalPosID2 = "5094405672156740";
        YYUtils.RewardVideo = "1084902652758450";

        //穿山甲id
        com.valsanor.csj.YYUtils.APPID = "YOUR_CSJ_APP_ID";
        // buildConfig reads this helper's APPID when init2 runs, which is another reason init must
        // come first.
        com.valsanor.csj.YYUtils.SplashPosID = "887930997";
        com.valsanor.csj.YYUtils.PicID = "949778921";
        com.valsanor.csj.YYUtils.PicXiaohuaID = "949778923";
        com.valsanor.csj.YYUtils.PicOrWorldID = "949778924";
        com.valsanor.csj.YYUtils.BannerPosID2 = "949778939";
        com.valsanor.csj.YYUtils.InterteristalPosID2 = "949778945";

        // Sets the isEndDay offset per channel; an unmatched channel leaves endDay at its current
        // value, 30 unless changed earlier.
        if (channel.equalsIgnoreCase("oppo")) {
            endDay = 100;
        } else if (channel.equalsIgnoreCase("vivo")) {
            endDay = 100;
        } else if (channel.equalsIgnoreCase("xiaomi")) {
            endDay = 100;
        } else if (channel.equalsIgnoreCase("baidu")) {
            endDay = 0;
        } else if (channel.equalsIgnoreCase("qq")) {
            endDay = 100;
        } else if (channel.equalsIgnoreCase("360")) {
            endDay = 1;
        } else if (channel.equalsIgnoreCase("huawei")) {
            endDay = 0;
        }
    }

    public static void init2(Context context) {
        String channel = AnalyticsConfig.getChannel(context);

        // The analytics and ad SDKs start only once the agreement has been accepted.
        if (com.valsanor.utils.SPUtils.getXieyi(context)) {
            UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");//友盟统计
            UMConfigure.setLogEnabled(false);


            MyUserManager.setAppKey(Constant.appKey, context);//登录的key
            // Joins channel and version name, e.g. "oppo_1.2.0", and passes the result to
            // ParamManager.init together with the app type 295.
            String channelVersion = channel + "_" + getAppVersionName(context);
            // Registers the app type with ParamManager before init, under the same "295" that
            // TYPE_AD and MyAppActivity.typeApp use.
            ParamManager.getInstance().getSetAd(context, 295);
            ParamManager.getInstance().init(context, "295", channelVersion, 295);
            //退出弹窗
            CommonUtils.initMyBackDialog(context, TYPE_AD);

            MyAppActivity.typeApp = "295";

            //腾讯广告初始化
            GDTAdSdk.init(context, YYUtils.APPID);
            // 999 is the fallback passed to GlobalSetting.setChannel for any channel not mapped
            // below, including the one branch that leaves it unchanged.
            int channelId = 999;
            if (channel.equalsIgnoreCase("oppo")) {
                channelId = 6;
            } else if (channel.equalsIgnoreCase("vivo")) {
                channelId = 7;
            } else if (channel.equalsIgnoreCase("xiaomi")) {
                channelId = 10;
            } else if (channel.equalsIgnoreCase("baidu")) {
                channelId = 12;
            } else if (channel.equalsIgnoreCase("qq")) {
                channelId = 9;
            } else if (channel.equalsIgnoreCase("360")) {
                // 360 保持默认值
            } else if (channel.equalsIgnoreCase("huawei")) {
                channelId = 8;
            }
            // Applied right after GDTAdSdk.init, inside the same agreement-gated block.
            GlobalSetting.setChannel(channelId);

            //穿山甲广告初始化
            TTAdSdk.init(context, buildConfig(context));
            // The start callbacks are empty, so a failed start is neither logged nor retried, and
            // later CSJ ad calls run without a completed start.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {
                }
            });

            //百度广告初始化
            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppName(context.getString(R.string.app_name))
                    .setAppsid("YOUR_BAIDU_APP_SID")
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(context);
            // The BDAdConfig is built and initialised before the MobadsPermissionSettings flags
            // below are set.
            bdAdConfig.init();

            // Always true here, since the enclosing block already required getXieyi; the
            // permission flags are set only after the agreement.
            if (com.valsanor.utils.SPUtils.getXieyi(context)) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                MobadsPermissionSettings.setPermissionLocation(true);
                MobadsPermissionSettings.setPermissionStorage(true);
                MobadsPermissionSettings.setPermissionAppList(true);
            }

            // Marks that every SDK start in this block has been issued; it is not set when the
            // agreement check fails.
            SevenUtils.isInit2 = true;

        }
    }

    //穿山甲广告初始化
    private static TTAdConfig buildConfig(Context context) {
        // Uses the CSJ APPID that init stored, so calling this before init would configure the SDK
        // with whatever value the field held then.
        return new TTAdConfig.Builder()
                .appId(com.valsanor.csj.YYUtils.APPID)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType()
                .supportMultiProcess(false)//是否支持多进程，true支持
                .customController(new TTCustomController() {

                    //是否允许sdk使用AndroidId
                    @Override
                    public boolean isCanUseAndroidId() {
                        // Returns the parent class's answer, so Android ID access is whatever
                        // TTCustomController allows by default.
                        return super.isCanUseAndroidId();
                    }
                })
                .build();
    }

    /**
     * App type key passed to CommonUtils for the exit and agreement dialogs; it matches the "295"
     * registered in init2.
     */
    public static String TYPE_AD = "295";

    /**
     * Returns the network code configured for a slot key, e.g. "4" gives TYPE_GDT; a null or empty
     * value gives TYPE_CSJ (8). A non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int isShowAdType(Context context, String type) {
        String ad = ParamManager.getInstance().getAdType(type);
        if (ad == null || ad.equalsIgnoreCase("") || ad.length() == 0) {
            return TYPE_CSJ; // 如果没配置，就默认穿山甲
        } else {
            return Integer.valueOf(ad);
        }
    }

    public static void showBannerByHome(Activity context, ViewGroup viewGroup) {
        // VIP users never get a banner; the checks run cheapest first, and isBaiduAdShow comes
        // last because each call can advance its stored counter.
        if (isVip(context)) {
            return;
        }
        // isload is called twice; both calls read the same ParamManager value unless it changes in
        // between.
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
        } else {
            return;
        }
        if (com.valsanor.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
            // 4 goes to the GDT helper, 8 to the CSJ helper, and any other code to the custom-ad
            // helper.
            if (isShowAdType(context, isShowAdType2) == TYPE_GDT) {
                YYUtils.showBanner2(context, viewGroup);
            } else if (isShowAdType(context, isShowAdType2) == TYPE_CSJ) {
                com.valsanor.csj.YYUtils.showBanner2(context, viewGroup);
            } else {
                com.valsanor.myad.YYUtils.showBanner(context, viewGroup);//自己在配置的那个自定义广告id
            }
        }
    }


    public static void showBannerByJiaoyan(Activity context, ViewGroup viewGroup) {
        if (isVip(context)) {
            return;
        }
        // Unlike the home banner, this slot also requires the day counter to have passed 3 before
        // any other check.
        if (isBaiduAdShow(context) == true) {
        } else {
            return;
        }
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
        } else {
            return;
        }
        if (com.valsanor.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
            // Routes by the value stored under isShowAdType3 instead of isShowAdType2, with the
            // same 4 / 8 / other branches as the home banner.
            if (isShowAdType(context, isShowAdType3) == TYPE_GDT) {
                YYUtils.showBanner2(context, viewGroup);
            } else if (isShowAdType(context, isShowAdType3) == TYPE_CSJ) {
                com.valsanor.csj.YYUtils.showBanner2(context, viewGroup);
            } else {
                com.valsanor.myad.YYUtils.showBanner(context, viewGroup);//自己在配置的那个自定义广告id
            }
        }
    }

    /**
     * Every non-VIP ad dialog fills its slot through this method, so the counter, agreement and
     * switch checks here also gate those dialogs.
     */
    public static void showPic(Activity context, ViewGroup viewGroup) {
        if (isVip(context)) {
            return;
        }
        if (isBaiduAdShow(context)) {
        } else {
            return;
        }
        if (com.valsanor.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
        } else {
            return;
        }
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
        } else {
            return;
        }
        // Always uses the GDT native express helper; no slot key is read for this placement.
        YYUtils.showNativeExpressAd(context, viewGroup);

    }

    public static void showPicXiaohua(Activity context, ViewGroup viewGroup) {
        if (isVip(context)) {
            return;
        }
        if (isBaiduAdShow(context)) {
        } else {
            return;
        }
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
        } else {
            return;
        }
        if (com.valsanor.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
        } else {
            return;
        }

        // Only CSJ has a branch here; every other configured code, including unknown ones, falls
        // back to GDT instead of the custom-ad helper.
        if (isShowAdType(context, isShowAdType4) == TYPE_CSJ) {
            com.valsanor.csj.YYUtils.showPicXiaoHua(context, viewGroup);
        } else {
            YYUtils.showNativeXiaohuaExpressAd(context, viewGroup);
        }

    }

    public static void showPicOrWorld(Activity context, ViewGroup viewGroup) {
        if (isVip(context)) {
            return;
        }
        if (isBaiduAdShow(context)) {
        } else {
            return;
        }
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
        } else {
            return;
        }
        if (com.valsanor.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
        } else {
            return;
        }

        // Same CSJ-or-GDT split as showPicXiaohua, keyed by isShowAdType5.
        if (isShowAdType(context, isShowAdType5) == TYPE_CSJ) {
            com.valsanor.csj.YYUtils.showPicOrWorld(context, viewGroup);
        } else {
            YYUtils.showNativeTuWeng(context, viewGroup);
        }
    }

    public static MyBackDialog showBack(final Activity context) {
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
        } else {
            // With ads off the dialog is built with the ad flag false and returned without an OK
            // handler set here.
            MyBackDialog dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, false);
            return dialog;
        }
        final MyBackDialog dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
        // The close button is shown only on the ad variant; showPic returns early for VIP users,
        // but the explicit check below skips it anyway.
        dialog.mBtnClose.setVisibility(View.VISIBLE);
        if (isVip(context)) {

        } else {
            // For the huawei channel the day counter must also pass before showPic; showPic checks
            // it again, so the counter is read twice.
            if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("huawei")) {
                if (isBaiduAdShow(context)) {
                    showPic(context, dialog.getViewAd());
                }
            } else {
                showPic(context, dialog.getViewAd());
            }
        }
        dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing the passed Activity after dismiss makes the OK button exit the screen
                // that opened the dialog.
                context.finish();
            }
        });
        return dialog;
    }

    /**
     * Only switch value "1" shows the interstitial; "2" and "3" return null, so callers must
     * handle a null result.
     */
    public static UnifiedInterstitialAD showInerstitialByHome2(Activity context, UnifiedInterstitialADListener listener) {
        if (isload(context).equalsIgnoreCase(showAd)) {
        } else {
            return null;
        }
        return YYUtils.showInerstitial2(context, listener, null);
    }

    public static MyXieyiDialog showXieyi(final Activity context) {
        // The ad variant appears only when ads are fully on and the agreement has not yet been
        // accepted; every other case gets the plain dialog.
        if (isload(context).equalsIgnoreCase(showAd) && (!com.valsanor.utils.SPUtils.getXieyi(context))) {
        } else {
            MyXieyiDialog myxDialog = CommonUtils.getMyXieyiDialog(context, TYPE_AD, false);
            return myxDialog;
        }
        MyXieyiDialog dialog = CommonUtils.getMyXieyiDialog(context, TYPE_AD, true);
        // The null check guards CommonUtils returning no dialog; in that case null is returned to
        // the caller.
        if (dialog != null) {
            // The returned view is discarded; the same getter is called again below to get the
            // container passed to showPic.
            dialog.getViewAd();
            dialog.mBtnClose.setVisibility(View.VISIBLE);
            if (isVip(context)) {

            } else {
                if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("huawei")) {
                    if (isBaiduAdShow(context)) {
                        showPic(context, dialog.getViewAd());
                    }
                } else {
                    showPic(context, dialog.getViewAd());
                }
            }
        }
        return dialog;
    }

    public static void setVip(final Context context) {
    }

    public static VipOrAdDialog showSuo(final Activity context) {
        // show runs before showAd, so the dialog is on screen when its ad is requested.
        VipOrAdDialog dialog = new VipOrAdDialog(context);
        dialog.show();
        dialog.showAd();
        return dialog;
    }

    /**
     * 是否是vip
     */
    public static boolean isVip(final Context context) {
        // These reads resolve to this package's SPUtils, not the com.valsanor.utils one used for
        // the agreement flag.
        int respErrCode = SPUtils.getRespErrCode(context);
        String vipTime = SPUtils.getVipTime(context);
        String day = SPUtils.getVipTimeFrame(context);
        long time = System.currentTimeMillis();
        // vipTime is a start time in milliseconds and day a length in days; e.g. day "30" gives
        // 2,592,000,000 ms, and the user stays VIP until start plus that has passed.
        if (respErrCode == 0 && (time - (Long.valueOf(vipTime) + Long.valueOf(day) * 24 * 60 * 60 * 1000) < 0)) {
            return true;
        } else {
            //如果是听课用户，也是vip
            User user = SPHelper.newInstance(context).getUserInfo().getUser();
            if (user.getIsVip() == 1) {
                long time2 = user.getVipEndTime().getTime();
                // A VIP flag of 1 counts only until getVipEndTime; once the current time is past
                // it the result is false.
                if (time - time2 > 0) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    }


    public static MyBackDialog showPermissions(final Activity context, final String string) {
        MyBackDialog dialog;
        // The title, button text and handler below are set in both branches, so only the ad slot
        // and close button depend on the switch.
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
            dialog.mBtnClose.setVisibility(View.VISIBLE);
            showPic(context, dialog.getViewAd());
        } else {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, false);
        }
        dialog.mTvTitle.setText(string);
        dialog.mTvOK.setText("开启");
        dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转APP设置界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens this app's own details page in system settings, where the
                // user can grant the permission named in the title.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        });
        return dialog;
    }


    /**
     * Same ad gating as showPermissions, but OK only dismisses; VIP users get no ad because
     * showPic checks isVip itself.
     */
    public static MyBackDialog saveZuoxiang(final Activity context, String string) {
        MyBackDialog dialog;
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
            dialog.mBtnClose.setVisibility(View.VISIBLE);
            showPic(context, dialog.getViewAd());
        } else {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, false);
        }
        dialog.mTvTitle.setText(string);
        dialog.mTvOK.setText("好的");
        dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static MyBackDialog showVip(final Activity context, String string) {
        MyBackDialog dialog;
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
            dialog.mBtnClose.setVisibility(View.VISIBLE);
            // The explicit VIP check here is redundant with showPic's own check but skips the call
            // entirely.
            if (isVip(context)) {

            } else {
                showPic(context, dialog.getViewAd());
            }
        } else {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, false);
        }
        dialog.mTvTitle.setText(string);
        dialog.mTvOK.setText("好的");
        dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 每过一天计数加一，计数超过3后返回true
     */
    public static boolean isHuaweiShow(Context context) {
        // Shares both stored keys with isBaiduAdShow, so a call to either one advances the same
        // counter and timestamp.
        String huaweiTime = SPUtils.getHuaweiTime(context);
        long aLong = 0;
        if (huaweiTime != null) {
            aLong = Long.valueOf(huaweiTime);
        }
        int huaweiNum = SPUtils.getHuaweiNum(context);
        long l = System.currentTimeMillis() / 1000;

        // The timestamp is in seconds; once more than 86,400 have passed since the stored time,
        // the count goes up and the time is reset to now. A missing time counts as 0, so the first
        // call always increments.
        if ((l - (aLong + 1 * 24 * 60 * 60)) > 0) {
            huaweiNum++;
            SPUtils.setHuaweiNum(context, huaweiNum);
            SPUtils.setHuaweiTime(context, "" + l);
        }


        // Starting from a stored count of 0, four increments are needed: the first call, then
        // three more calls each over a day apart, so ads begin on roughly the fourth day of use.
        if (huaweiNum > 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断百度广告是否显示：每过一天计数加一，计数超过3后显示
     */
    public static boolean isBaiduAdShow(Context context) {
        String huaweiTime = SPUtils.getHuaweiTime(context);
        long aLong = 0;
        if (huaweiTime != null) {
            aLong = Long.valueOf(huaweiTime);
        }
        int huaweiNum = SPUtils.getHuaweiNum(context);
        long l = System.currentTimeMillis() / 1000;

        // Same rule as isHuaweiShow: several calls within one day add at most one, because the
        // first call rewrites the stored time.
        if ((l - (aLong + 1 * 24 * 60 * 60)) > 0) {
            huaweiNum++;
            SPUtils.setHuaweiNum(context, huaweiNum);
            SPUtils.setHuaweiTime(context, "" + l);
        }

        // Callers such as showPic and the banner methods call this repeatedly; only the first call
        // after each 24-hour gap changes the count.
        if (huaweiNum > 3) {
            return true;
        } else {
            return false;
        }
    }

    public static MyBackDialog showPre(final Activity context, String string, String btn) {
        // The dialog is always built with the ad flag false, and its title, button text and close
        // button are set before the switch check, so an early return still carries the text.
        final MyBackDialog dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, false);
        dialog.mBtnClose.setVisibility(View.VISIBLE);
        dialog.mTvTitle.setText(string);
        dialog.mTvOK.setText(btn);
        // Requires "1" exactly; switch value "3", which the other dialogs accept, gets no ad here.
        if (isload(context).equalsIgnoreCase(showAd)) {
        } else {
            return dialog;
        }
        if (isVip(context)) {

        } else {
            //当前渠道
            String channel = CommonUtils.getMetaDataFromAppication(context, "UMENG_CHANNEL");
            if (channel.equalsIgnoreCase("huawei")) {
                if (isBaiduAdShow(context)) {
                    showPic(context, dialog.getViewAd());
                }
            } else {
                showPic(context, dialog.getViewAd());
            }
        }
        return dialog;
    }

}
