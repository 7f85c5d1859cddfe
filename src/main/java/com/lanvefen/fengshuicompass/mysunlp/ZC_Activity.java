/*
 * Shows a web page in an embedded WebView next to a banner ad area. When no active network is
 * found at start, it shows a no-network layout and a settings prompt instead. onCreate checks
 * connectivity once, configures the WebView, and either loads the page or shows the fallback; the
 * retry area loads the page again without checking again. Links stay inside the WebView, the back
 * key walks its history, onResume hides the banner once the shared config reports a valid product,
 * and onDestroy tears the WebView down.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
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
import com.lafonapps.common.ad.adapter.BannerViewAdapter;
import com.lafonapps.common.base.BaseActivity;
import com.lanvefen.fengshuicompass.R;

public class ZC_Activity extends BaseActivity {

    WebView mWebview6 ;
    WebSettings mWebSettings;
    LinearLayout netWork_no_r6;
    RelativeLayout networkh_no_tautology_6;
    private LinearLayout mBannerViewCont;
    // 无网络
    private void setNetwork() {
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog,
                R.layout.net_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                dialog.dismiss();
                // 跳转到系统的网络设置界面
                Intent intent = null;
                // 先判断当前系统版本
                if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){  // 3.0以上
                    intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                }else{
                    intent = new Intent();
                    // When the version check fails, the wireless settings screen of the system
                    // settings app is opened by explicit component name with ACTION_VIEW.
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction(Intent.ACTION_VIEW);
                }

                startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                dialog.dismiss();
            }
        });
    }

    @Override
    protected ViewGroup getBannerViewContainer()
    {
        // Looked up lazily and cached, so onAdFailedToLoad and onResume share one container once
        // it has been fetched.
        if (mBannerViewCont == null)
        {
            mBannerViewCont = (LinearLayout) findViewById(R.id.ll_banner_zhaocai);
        }
        return mBannerViewCont;
    }
    @Override
    public void onAdFailedToLoad(BannerViewAdapter adapter, int errorCode) {
        super.onAdFailedToLoad(adapter, errorCode);
        Log.d("sdd", "jiazaishibai");
        // The null check covers an ad failure reported before getBannerViewContainer has cached
        // the container; in that case nothing is hidden.
        if(null != mBannerViewCont
                &&mBannerViewCont.getVisibility() == View.VISIBLE){
            mBannerViewCont.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean shouldShowBannerView()
    {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaocai_layout);


        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network. This is the only connectivity check; the retry
        // click later does not ask again.
        NetworkInfo info = manager.getActiveNetworkInfo();
        Log.i("woshi","woshi=="+info);


        // 没有网络布局
        netWork_no_r6 =  ((LinearLayout) findViewById(R.id.netWork_no_r6));
        // 无网络时点击重新加载布局
        networkh_no_tautology_6 = (RelativeLayout) findViewById(R.id.networkh_no_tautology_6);

        //获得WebView
        mWebview6 = (WebView) findViewById(R.id.webView6);
        //获得webview设置属性
        mWebSettings = mWebview6.getSettings();
        mWebSettings.setJavaScriptEnabled(true);

        //android 5.0后 引入了HTTPS与HTTP混合的问题。
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, secure pages may load insecure subresources. The version check
            // keeps this call off older versions, which lack the method.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // With no network, the WebView is hidden and the fallback layout with its retry area is
        // shown, together with the settings dialog.
        if(null == info){
            mWebview6.setVisibility(View.GONE);
            netWork_no_r6.setVisibility(View.VISIBLE);
            setNetwork();
        }else {
            mWebview6.loadUrl("https://baike.baidu.com/item/%E9%A3%8E%E6%B0%B4%E8%BD%AC%E8%BF%90%E7%9F%A5%E8%AF%86/4223893?fr=aladdin");
        }

        //无网络时，点击重新加载按钮
        networkh_no_tautology_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps back to the WebView and reloads, whether or not a network is present now.
                mWebview6.setVisibility(View.VISIBLE);
                netWork_no_r6.setVisibility(View.GONE);
                mWebview6.loadUrl("https://baike.baidu.com/item/%E9%A3%8E%E6%B0%B4%E8%BD%AC%E8%BF%90%E7%9F%A5%E8%AF%86/4223893?fr=aladdin");
            }
        });
        //设置在webview上打开网页
        mWebview6.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps link clicks inside
                // this WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {

        if (mWebview6 != null) {
            // Teardown order: blank the page, clear history, detach the view from its parent, and
            // only then destroy it. The field is then nulled so the destroyed view is not used
            // again.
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
        // 返回键且网页可后退时后退一页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview6.canGoBack()) {
            mWebview6.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a purchase made on another screen hides the banner when the
        // user comes back here.
        if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(this)) {
            getBannerViewContainer().setVisibility(View.GONE);
        }
        super.onResume();
    }
}
