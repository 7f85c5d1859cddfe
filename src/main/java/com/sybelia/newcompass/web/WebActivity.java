/*
 * Hosts a WebView for one of many web feature pages. The int extra under ACTION_TYPE picks a title
 * and address from the static PAGES table, OTHER uses a raw address, and subclasses skip the
 * lookup by overriding page. Links with the same scheme and host stay in the view; all others go
 * to a browser. Pages call the android bridge to unlock content: showAd either unlocks at once or
 * offers a rewarded video, and every unlock ends in the page's finishAd function. The ad listener
 * and the bridge share the video state through videoCached and videoIsNewLoad.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.valsanor.Header;
import com.valsanor.gdt.YYUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页工具：ACTION_TYPE 给出的类型决定标题和页面，OTHER 打开 ACTION_URL_TYPE 给出的地址
 */
public class WebActivity extends Activity {
    /**
     * Intent extra keys; any code starting this activity must use these same names.
     */
    public static String ACTION_TYPE = "WebActivity";
    public static String ACTION_URL_TYPE = "WebActivityUrl";
    /**
     * Every non-OTHER value is meant to be a key of PAGES, which the static block fills.
     */
    public static final int OTHER = 0;
    public static final int RECOMMEND = 1;
    public static final int KNOWAG_ASSERT = 2;
    public static final int LOUPAN_ZUOYONG = 3;
    public static final int XU_YUAN = 4;
    public static final int SHENPING = 5;
    public static final int YUSHI = 6;
    public static final int CALENDAR_TRANSFORM = 7;
    public static final int REALATIVE_CACULATOR = 8;
    public static final int SHUXIANGRENSHENG = 9;
    public static final int FARM = 10;
    public static final int RAISE = 11;
    public static final int ZHIXIANG = 12;
    public static final int ZHANGWENG = 13;
    public static final int CE_SHUAN = 14;
    public static final int FENG_SHUI = 15;
    public static final int CHENGGU = 16;
    public static final int LIKE = 17;
    public static final int YUCE = 18;
    public static final int MAGIC = 19;
    public static final int LOVE = 20;
    public static final int DREAM = 21;
    public static final int NAME = 22;
    public static final int KAIYU = 23;
    public static final int BEFORE_LOVE = 24;
    public static final int ZHOU_YI = 25;
    public static final int FORECAST = 26;

    /**
     * Base address shared by every page in the table.
     */
    private static final String HOST = "https://compass-web.example/ceshi/";
    private static final Map<Integer, String[]> PAGES = new HashMap<Integer, String[]>();

    static {
        // Order matters: an entry's position sets its type key, so inserting a row shifts every
        // later key.
        String[][] pages = {{"精品推荐", "recommend"}, {"文章版权声明", "assert"}, {"罗盘作用", "zuoyong"},
                {"许愿祈福", "xuyuan"}, {"开光圣品", "shengpin"}, {"2021年运势", "yunshi"}, {"日历转换", "rilizhuanhuan"},
                {"亲戚计算器", "qinqi"}, {"属相人生", "shuxiangrensheng"}, {"幸运农场", "farm"}, {"招财养成", "raise"},
                {"执香祈福", "zhixiang"}, {"掌纹解析", "zhangweng"}, {"测算大全", "cesuan"}, {"风水知识", "fengshui"},
                {"称骨算命", "chenggu"}, {"缘分配对", "like"}, {"八字预测", "yuce"}, {"神奇占卜", "magic"},
                {"爱情测试", "love"}, {"周公解梦", "dream"}, {"百家姓取名", "name"}, {"开运圣卡", "kaiyu"},
                {"前世姻缘", "beforelove"}, {"周易占卜", "zhouyi"}, {"运程预测", "forecast"},
                {"属相合婚", "shuxianghehun"}, {"生辰八字", "bazi"}, {"姓名解析", "xingming"}, {"数字密码", "shuzimima"},
                {"生日花", "shengrihua"}, {"守护神", "shouhushen"}, {"塔罗牌", "taluopai"}, {"决策系统", "juece"}};
        for (int i = 0; i < pages.length; i++) {
            // Entries 0 to 25 take keys 1 to 26, matching the constants RECOMMEND to FORECAST.
            // Later entries skip ahead: entry 26 gets key 36 and the last entry, 33, gets key 43.
            // Keys 27 to 35 are absent, so page returns null for them.
            PAGES.put(i < 26 ? i + 1 : i + 10, new String[]{pages[i][0], HOST + pages[i][1] + "/index.html"});
        }
    }

    protected WebView mWebView;
    protected Header mHeader;
    private RewardVideoAD rewardVideoAD;
    /**
     * True once an ad has been downloaded and not yet shown or failed, so onVideo can show it at
     * once.
     */
    private boolean videoCached;
    /**
     * Set when the user asked for a video that was not ready, so onVideoCached shows it as soon as
     * it arrives.
     */
    private boolean videoIsNewLoad = false;

    /**
     * 标题和地址；没有这个类型时为 null
     */
    protected String[] page() {
        // A missing extra counts as OTHER.
        int type = getIntent().getIntExtra(ACTION_TYPE, OTHER);
        if (type == OTHER) {
            // OTHER uses the app name as title. The address is null when its extra is missing, and
            // onCreate then closes the activity.
            return new String[]{getString(R.string.app_name), getIntent().getStringExtra(ACTION_URL_TYPE)};
        }
        // A type with no table entry gives null.
        return PAGES.get(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mWebView = findViewById(R.id.myWebView);
        mHeader = findViewById(R.id.header);
        String[] page = page();
        // Without a title and address there is nothing to load, so the activity shows a failure
        // toast and closes.
        if (page == null || page[1] == null) {
            Toast.makeText(this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mHeader.mTvTitle.setText(page[0]);
        WebSettings settings = mWebView.getSettings();
        // Pages need JavaScript and DOM storage; wide viewport with overview mode scales wide
        // pages to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Parsed once so every link can be compared against the start page's scheme and host.
        final Uri home = Uri.parse(page[1]);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本站的链接在页内打开，其他链接交给浏览器
                Uri uri = Uri.parse(url);
                // TextUtils.equals treats two nulls as equal, so a link without scheme or host
                // stays in the view when the start page also lacks one.
                if (TextUtils.equals(home.getScheme(), uri.getScheme()) && TextUtils.equals(home.getHost(), uri.getHost())) {
                    return false;
                }
                try {
                    // CATEGORY_BROWSABLE limits handlers to apps that accept links opened from a
                    // browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (ActivityNotFoundException e) {
                }
                // Returns true even when no app can open the link, so the WebView never navigates
                // to it.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposed to page scripts as the global android object; only methods marked
        // @JavascriptInterface can be called from them.
        mWebView.addJavascriptInterface(new WebViewJsInterface(), "android");
        mWebView.loadUrl(page[1]);
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button steps back through page history before it leaves the
                // activity.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // One ad object lives for the whole activity, and its callbacks work with the bridge
        // through videoCached and videoIsNewLoad.
        rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                // Only a load started from the dialog shows the ad automatically; a preload only
                // marks it cached.
                if (videoIsNewLoad) {
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                videoIsNewLoad = false;
                // Once shown, the cached ad is used up, so a later request must load a new one.
                videoCached = false;
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                // The unlock is triggered by watching to the end, not by onReward.
                finishAd("成功解锁!!!");
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
                // On failure, a request that was waiting still unlocks the page, without a tip.
                videoCached = false;
                if (videoIsNewLoad) {
                    videoIsNewLoad = false;
                    finishAd(null);
                }
            }
        });
        // The ad is preloaded only when SevenUtils.isload returns "1"; otherwise nothing loads up
        // front.
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            rewardVideoAD.loadAD();
        }
    }

    /**
     * Posted to the UI thread because WebView calls and toasts must run there, and ad callbacks
     * may arrive on another thread.
     */
    private void finishAd(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the page's global finishAd function and ignores its return value.
                mWebView.evaluateJavascript("javascript:finishAd()", null);
                if (tip != null) {
                    Toast.makeText(WebActivity.this, tip, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back also goes back through page history first, like the header button.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class WebViewJsInterface {
        /**
         * The WebView calls this on a background thread, so all UI work is posted. The device
         * brand is returned at once, before the user's choice is made.
         */
        @JavascriptInterface
        public String showAd() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Order of checks: with ads switched off the page unlocks silently, a VIP
                    // unlocks with a tip, and anyone else chooses in a dialog.
                    if (!SevenUtils.isload(WebActivity.this).equalsIgnoreCase("1")) {
                        finishAd(null);
                    } else if (SevenUtils.isVip(WebActivity.this)) {
                        finishAd("会员免费解锁!!!");
                    } else {
                        final VipOrAdDialog dialog = SevenUtils.showSuo(WebActivity.this);
                        dialog.setOnMyListener(new VipOrAdDialog.OnMyListener() {
                            @Override
                            public void onVideo() {
                                // A cached ad shows now; otherwise one is loaded and onVideoCached
                                // shows it.
                                if (videoCached) {
                                    rewardVideoAD.showAD();
                                } else {
                                    videoIsNewLoad = true;
                                    rewardVideoAD.loadAD();
                                }
                                dialog.dismiss();
                            }

                            // Cancelling leaves the page locked, because finishAd is not called.
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
            });
            return android.os.Build.BRAND;
        }

        @JavascriptInterface
        public String isVip() {
            // The boolean is returned as the text "true" or "false", since this bridge method
            // returns a String.
            return SevenUtils.isVip(WebActivity.this) + "";
        }

        @JavascriptInterface
        public String getChannel() {
            // Channel name from the analytics config, returned as text for the page to use.
            return AnalyticsConfig.getChannel(WebActivity.this);
        }
    }
}
