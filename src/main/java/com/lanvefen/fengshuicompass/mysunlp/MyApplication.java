/*
 * An Application subclass that stores itself in a static field for getSharedApplication and
 * initialises SDKs at process start. SevenUtils.init, AppUtils.init and the sharing platform keys
 * always run. The WeChat registration, SevenUtils.init2, JPush, the StrictMode VM policy, the
 * analytics channel lookup and the Baidu map SDK run only when SPUtils.getXieyi returns true, so
 * they stay uninitialised for the whole process otherwise.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.os.Build;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.SevenUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.PlatformConfig;
import com.welvador.chinacalendar.app.AppContext;
import com.xiaokun.dialogtiplib.util.AppUtils;
import com.valsanor.utils.SPUtils;

public class MyApplication extends AppContext {
    private static final String TAG = MyApplication.class.getName();
    private static MyApplication sharedApplication;

    public static MyApplication getSharedApplication() {
        return sharedApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK call, so the static accessor already returns this instance while the
        // initialisers run.
        sharedApplication = this;
        SevenUtils.init(this);
        if (SPUtils.getXieyi(this)) {
            initAliPayConfig();
            SevenUtils.init2(this);
            JPushInterface.setDebugMode(false); // 发布时关闭日志
            JPushInterface.init(this);

            // On Android N and later, an empty VmPolicy replaces the current one, which turns off
            // VM-level StrictMode detections such as the file URI exposure check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            MyDatas.channel = AnalyticsConfig.getChannel(this);
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
        }

        AppUtils.init(this);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.tencent.sample2.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.tencent.sample2.fileprovider");


    }

    /**
     * Creates a WeChat API handle without an app id, then registers appId on it; the handle itself
     * is not kept.
     */
    private void initAliPayConfig() {
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(appId);
    }

}
