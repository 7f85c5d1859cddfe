/*
 * Shows a fixed online document in a WebView under a banner managed by BaseActivity. At launch, if
 * there is no active network, the WebView is hidden and a no-network panel and a dialog leading to
 * system settings are shown instead. Tapping the panel shows the WebView again and retries the
 * load. On each resume the banner is hidden when the payment product is valid.
 */
package com.sybelia.newcompass.web;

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
import com.sybelia.newcompass.BaseActivity;
import com.sybelia.newcompass.R;

public class LeanerActivity extends BaseActivity {
    WebView mWebview;
    WebSettings mWebSettings;

    LinearLayout netWork_no_rl;
    RelativeLayout networkh_no_tautology;
    private LinearLayout mBannerViewContainerlearn;

    /**
     * The dialog's OK opens general settings on API levels above 10. Older devices get an explicit
     * component for the wireless settings screen. Cancel only closes the dialog.
     */
    private void setNetwork() {
        final CustomDialog customDialog = new CustomDialog(this, R.style.customDialog,
                R.layout.net_dialog);
        customDialog.show();
        TextView cancel = (TextView) customDialog.findViewById(R.id.cancel);
        TextView ok = (TextView) customDialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent intent;
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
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

    @Override
    protected ViewGroup getBannerViewContainer() {
        // The banner container is looked up once and then reused; this needs setContentView to
        // have run first.
        if (mBannerViewContainerlearn == null) {
            mBannerViewContainerlearn = (LinearLayout) findViewById(R.id.ll_banner_learn);
        }
        return mBannerViewContainerlearn;
    }

    @Override
    protected boolean shouldShowBannerView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaner);

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network. This is checked only once, here in onCreate.
        NetworkInfo info = cm.getActiveNetworkInfo();
        Log.i("woshi", "woshi==" + info);

        netWork_no_rl = (LinearLayout) findViewById(R.id.netWork_no_rl);
        networkh_no_tautology = (RelativeLayout) findViewById(R.id.networkh_no_tautology);

        mWebview = (WebView) findViewById(R.id.webView1);
        mWebSettings = mWebview.getSettings();

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBlockNetworkImage(false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the WebView blocks HTTP content on HTTPS pages by default; this lets
            // it load.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (info == null) {
            mWebview.setVisibility(View.GONE);
            netWork_no_rl.setVisibility(View.VISIBLE);
            setNetwork();
        } else {
            mWebview.loadUrl("https://wenku.baidu.com/view/2931f96d25c52cc58bd6be54.html");
        }

        // The retry does not check the network again; it just shows the WebView and loads the
        // page.
        networkh_no_tautology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mWebview.setVisibility(View.VISIBLE);
                netWork_no_rl.setVisibility(View.GONE);
                mWebview.loadUrl("https://wenku.baidu.com/view/2931f96d25c52cc58bd6be54.html");
            }
        });


        //		WebView只加载网页而不调用系统浏览器
        mWebview.setWebViewClient(new WebViewClient() {
            // Every link, on any host, opens inside this WebView instead of going to a browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //show the web page in webview but not in web browser
                view.loadUrl(url);
                return true;
            }
        });


    }

    @Override
    protected void onDestroy() {

        if (mWebview != null) {
            // Teardown loads a blank page, clears the history, detaches the WebView from its
            // parent and then destroys it. The field is set to null so no later code reaches the
            // destroyed view.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through page history first and closes the screen only when there
        // is none left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack(); //goBack()表示返回WebView的上一页面

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Once hidden here the banner stays hidden, because this method never makes it visible
        // again.
        boolean productIsValid = AliPayCommonConfig.sharedCommonConfig.getProductIsValid(this);//判断支付宝支付服务是否有效

        if (productIsValid) {
            getBannerViewContainer().setVisibility(View.GONE);
        }

        super.onResume();
    }

}
