/*
 * Shows a fixed web page in an embedded WebView, with a banner container handed to the base class
 * through its overrides. onCreate checks for an active network. Without one it swaps the WebView
 * for a no-network panel and opens a dialog that can jump to system settings. Tapping the retry
 * area then shows the WebView again and loads the page. Links stay inside the same WebView, the
 * back key walks its history first, onDestroy tears the WebView down, and onResume hides the
 * banner once the shared config reports the product as valid.
 */
package com.sybelia.newcompass;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lafonapps.alipaycommon.base.AliPayCommonConfig;
import com.lanvefen.fengshuicompass.mysunlp.CustomDialog;

public class ZC_Activity extends BaseActivity {

    WebView mWebview6;
    WebSettings mWebSettings;
    LinearLayout netWork_no_r6;
    RelativeLayout networkh_no_tautology_6;

    /**
     * Builds and shows the no-network dialog: "ok" closes it and opens the system settings, while
     * "cancel" only closes it.
     */
    private void setNetwork() {
        final CustomDialog customDialog = new CustomDialog(ZC_Activity.this,R.style.customDialog,R.layout.net_dialog);
        customDialog.show();
        TextView cancel = (TextView) customDialog.findViewById(R.id.cancel);
        TextView ok = (TextView) customDialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent intent = null;
                // GINGERBREAD_MR1 is API 10, so API 11 and up get the general settings screen;
                // older releases are sent to the wireless settings activity by an explicit
                // component name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction(Intent.ACTION_VIEW);
                }
                startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    private LinearLayout mBannerViewCont;                      //  banner容器

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looked up once and cached, so later calls from the base class and from onResume return
        // the same view; it stays null if the layout lacks that id.
        if (mBannerViewCont == null) {
            mBannerViewCont = (LinearLayout) findViewById(R.id.ll_banner_zhaocai);       //  获取id为ll_banner_zhaocai的  LinearLayout
        }
        return mBannerViewCont;
    }

    @Override
    protected boolean shouldShowBannerView() {
        return true;  //  默认开启BannerView   设置false则不显示
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaocai_layout);

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and that null alone decides below whether the
        // page loads or the offline panel shows.
        NetworkInfo activeInfo = cm.getActiveNetworkInfo();

        Log.i("woshi", "woshi==" + activeInfo);

        netWork_no_r6 = (LinearLayout) findViewById(R.id.netWork_no_r6);
        networkh_no_tautology_6 = (RelativeLayout) findViewById(R.id.networkh_no_tautology_6);

        mWebview6 = (WebView) findViewById(R.id.webView6);

        mWebSettings = mWebview6.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the guard; ALWAYS_ALLOW lets a secure
        // page pull in plain http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (activeInfo == null) {
            //  设置网络
            mWebview6.setVisibility(View.GONE);
            netWork_no_r6.setVisibility(View.VISIBLE);
            setNetwork();

        } else {
            mWebview6.loadUrl("http://www.360doc.com/content/18/0114/07/31062201_721746178.shtml");
        }


        // The retry area reloads without checking connectivity again; it only restores the WebView
        // and hides the offline panel before loading.
        networkh_no_tautology_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview6.setVisibility(View.VISIBLE);
                netWork_no_r6.setVisibility(View.GONE);
                mWebview6.loadUrl("http://www.360doc.com/content/18/0114/07/31062201_721746178.shtml");
            }
        });

        mWebview6.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });


    }
    @Override
    protected void onResume() {
        // This runs before super.onResume, so the banner container is already hidden when the base
        // class's resume logic runs.
        if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(this)) {
            getBannerViewContainer().setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        if (mWebview6 != null) {
            // Content and history are blanked first, then the view is detached from its parent
            // before destroy(); nulling the field makes the guard skip this block on any later
            // pass.
            mWebview6.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview6.clearHistory();

            ((ViewGroup) mWebview6.getParent()).removeView(mWebview6);
            mWebview6.destroy();
            mWebview6 = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and only when there is none left does it
        // fall through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview6.canGoBack()) {
            mWebview6.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
