/*
 * Displays one news article with a recommendation list, an optional embedded video, share actions
 * and banner ads, and lets the reader jump to another article without leaving the screen. onCreate
 * reads the current article and the article list from the intent, then initViews wires the views
 * and, after a short delay, calls loadNewsDetail. loadNewsDetail tears down the previous article
 * WebView, asks the presenter for the article and picks random recommendations; loadHtml and
 * failed, the view methods this activity implements, build a fresh WebView for the result. Tapping
 * a recommendation swaps mNewsModel and reruns loadNewsDetail, while MWebChromeClient moves the
 * video into a full-screen container and back.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.telritia.digest.display.view.INewsDetailView;
import com.telritia.digest.presenter.contract.INewsDetailPresenter;
import com.telritia.digest.presenter.implement.NewsDetailPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.welvador.chinacalendar.app.AppContext;
import com.sybelia.newcompass.knowage.NoScrollWebView;
import com.welvador.chinacalendar.display.widget.ProgressWheel;
import com.sybelia.adapter.ScrollViewWithListView;
import com.welvador.chinacalendar.lib.news.ObservableScrollView;
import com.welvador.chinacalendar.lib.news.RecNewsAdapter;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.API;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.StringUtil;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.hlwnl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

public class NewsDetailActivity extends FragmentActivity implements View.OnClickListener, INewsDetailView,AdapterView.OnItemClickListener{

    /**
     * TAG is both the log tag and the page name reported to the analytics calls in onPause and
     * onResume.
     */
    final String TAG = "NewsDetailActivity";

    private ObservableScrollView mScrollView = null;
    private WebView mWebView = null;
    private RelativeLayout mLayoutWebView = null;
    private ImageView mIvScrollTop = null;
    private ImageView mIvVideoThumb;

    private ScrollViewWithListView mLvRec;
    private RecNewsAdapter mRecNewsAdapter;

    /**
     * mNewsModel is the article currently shown; onItemClick replaces it, and loadNewsDetail,
     * showBannerAd and shareByType all read it.
     */
    private News mNewsModel;
    /**
     * mNewsModels is the pool recommendations are drawn from; onCreate replaces this empty list
     * with the intent extra.
     */
    private List<News> mNewsModels = new ArrayList<News>();
    /**
     * mRecNews is the list backing mRecNewsAdapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<News> mRecNews = new ArrayList<News>();

    /**
     * Created lazily on the first loadNewsDetail and reused for every later article.
     */
    private INewsDetailPresenter mINewsDetailPresenter;
    private Dialog mShareDialog;
    private ProgressWheel mProgressWheelVideoDetail;

    /**
     * Tracks the first menu-key press seen by the share dialog's key listener; see
     * buildMenuDialog.
     */
    private boolean mShownDialog;

    /**
     * mVideoView is the container that receives the full-screen video view; mVideoWebView plays
     * the inline video and is set to null once a back path closes the screen.
     */
    private FrameLayout mVideoView;
    private NoScrollWebView mVideoWebView;
    private MWebChromeClient mWebchromeclient;
    /**
     * Non-null exactly while a full-screen video view is attached, which is what inCustomView
     * tests; the callback is kept so onHideCustomView can tell the WebView the view was released.
     */
    private View mWebCustomView;
    private WebChromeClient.CustomViewCallback mWebCustomViewCallback;
    /**
     * Order matters here: the share dialog is built before listeners are wired, showBannerAd reads
     * mNewsModel so onCreate must set it first, and the first article load waits until the scroll
     * view fades in.
     */
    private void initViews(){

        buildMenuDialog();

        findViewById(R.id.iv_share_weixin).setOnClickListener(this);
        findViewById(R.id.iv_share_weixinfriend).setOnClickListener(this);
        findViewById(R.id.iv_share_qzone).setOnClickListener(this);
        findViewById(R.id.iv_share_weibo).setOnClickListener(this);

        showBannerAd();
        ((TextView)findViewById(R.id.topbar_common_title)).setText(R.string.news_detail_title);
        ((ImageView)findViewById(R.id.topbar_common_back)).setOnClickListener(this);
        ImageView ivShare = ((ImageView)findViewById(R.id.topbar_common_share));
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this);
        mScrollView = (ObservableScrollView) findViewById(R.id.layout_scroll);
        mScrollView.setVisibility(View.INVISIBLE);
        mScrollView.setVerticalScrollBarEnabled(false);
        mIvScrollTop = (ImageView) findViewById(R.id.iv_scrolltotop);
        mIvScrollTop.setVisibility(View.INVISIBLE);
        mIvScrollTop.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The scroll-to-top button appears after scrolling past three fifths of the screen height,
        // e.g. 1152 px on a 1920 px tall display.
        final float distanceOfLimit = dm.heightPixels * 3.0f / 5.0f;
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {

                boolean isShow = (y > distanceOfLimit);
                // Visibility and animation change only when the threshold is crossed, so ordinary
                // scroll events do not restart the fade each frame.
                if((isShow && mIvScrollTop.getVisibility() == View.INVISIBLE) ||
                        (!isShow && mIvScrollTop.getVisibility() == View.VISIBLE)) {
                    mIvScrollTop.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                    final AlphaAnimation animation = new AlphaAnimation(isShow ? 0 : 1, isShow ? 1 : 0);
                    animation.setDuration(500);
                    // Fill-after keeps the ending alpha once the 500 ms fade ends; without it the
                    // button would snap back to its earlier alpha.
                    animation.setFillAfter(true);
                    mIvScrollTop.startAnimation(animation);
                }
            }
        });
        mLayoutWebView = (RelativeLayout) findViewById(R.id.webview_contain);
        mProgressWheelVideoDetail = (ProgressWheel) findViewById(R.id.progressbar_loading);
        mLvRec = (ScrollViewWithListView) findViewById(R.id.lv_news);
        mLvRec.setOnItemClickListener(this);
        // The adapter holds mRecNews itself, so later clear and addAll calls on that list are what
        // it displays after notifyDataSetChanged.
        mRecNewsAdapter = new RecNewsAdapter(this,mRecNews);
        mLvRec.setAdapter(mRecNewsAdapter);

        initVideoPlayerView();
        mIvVideoThumb = (ImageView) findViewById(R.id.video_iv_thumb);

        // The scroll view starts invisible; after 350 ms it fades in over the 350 ms used by
        // setAlphaAnim, and only then is the first article requested.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                setAlphaAnim(mScrollView, true);
                mScrollView.setVisibility(View.VISIBLE);
                loadNewsDetail();
            }
        }, 350);

    }
    /**
     * The inline video WebView gets a transparent background, JavaScript and DOM storage, plus the
     * custom chrome and view clients that handle full-screen playback and in-page navigation.
     */
    private void initVideoPlayerView () {

        mVideoView = (FrameLayout) findViewById(R.id.video_view);
        mVideoWebView = (NoScrollWebView) findViewById(R.id.video_webview);
        mVideoWebView.setBackgroundColor(Color.TRANSPARENT);
        mVideoWebView.getBackground().setAlpha(0);
        final WebSettings webSettings = mVideoWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小

        webSettings.setJavaScriptEnabled(true);//设置使用支持JavaScript脚本
        webSettings.setDomStorageEnabled(true);
        mWebchromeclient = new MWebChromeClient();
        mVideoWebView.setWebChromeClient(mWebchromeclient);
        mVideoWebView.setWebViewClient(new MWebViewClient());
    }

    /**
     * Plays a one-shot fade, in from 0 to 1 or out from 1 to 0, over 350 ms; fill-after is not
     * set, so the view returns to its own alpha when it ends.
     */
    public void setAlphaAnim(View view, boolean isIn) {

        AlphaAnimation animation = new AlphaAnimation(isIn ? 0 : 1, isIn ? 1 : 0);
        animation.setDuration(350);
        view.startAnimation(animation);
    }
    /**
     * Builds the bottom share dialog once; later calls return at once because mShareDialog is
     * already set.
     */
    private void buildMenuDialog () {

        if (mShareDialog == null) {
            mShareDialog = new Dialog(NewsDetailActivity.this, R.style.BottomMenuStyle);
            View shareView = getLayoutInflater().inflate(R.layout.layout_share, null);

            ((Button)shareView.findViewById(R.id.sharebtn_weixin_time)).setOnClickListener(this);
            ((Button)shareView.findViewById(R.id.sharebtn_weixin_session)).setOnClickListener(this);
            ((Button)shareView.findViewById(R.id.sharebtn_qq)).setOnClickListener(this);
            ((Button)shareView.findViewById(R.id.sharebtn_qzone)).setOnClickListener(this);
            ((Button)shareView.findViewById(R.id.sharebtn_sina)).setOnClickListener(this);
            ((Button)shareView.findViewById(R.id.sharebtn_tqq)).setOnClickListener(this);
            ((Button)shareView.findViewById(R.id.sharebtn_dismiss)).setOnClickListener(this);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int dialogWidth = dm.widthPixels;
            int dialogHeight = dm.heightPixels;
            // The width is the shorter screen side, so the dialog is 1080 px wide on both a
            // 1080x1920 portrait and a 1920x1080 landscape screen.
            dialogWidth = dialogWidth > dialogHeight ? dialogHeight : dialogWidth;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mShareDialog.setContentView(shareView, layoutParams);

            Window dialogWindow = mShareDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.BottomMenuAnimStyle);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            // y is set to the full screen height so the window is pushed toward the bottom edge.
            lp.y = dialogHeight;

            mShareDialog.onWindowAttributesChanged(lp);
            mShareDialog.setCanceledOnTouchOutside(true);

            shareView.setFocusableInTouchMode(true);
            // The first menu press while mShownDialog is false only sets the flag; any other key,
            // or a second menu press, clears the flag and dismisses the dialog. Returning true
            // consumes every key the content view receives.
            shareView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_MENU && !mShownDialog) {
                        mShownDialog = true;
                    } else {
                        mShownDialog = false;
                        mShareDialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Share results are not shown here directly; each callback posts a code to mHandlerShare: 0
     * for complete, 1 for cancel, 2 for error.
     */
    private PlatformActionListener shareActionListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            DebugLog.e(TAG,"onError:"+throwable);
            mHandlerShare.sendEmptyMessage(2);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            DebugLog.e(TAG,"onComplete");
            mHandlerShare.sendEmptyMessage(0);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            DebugLog.e(TAG,"onCancel");
            mHandlerShare.sendEmptyMessage(1);
        }
    };

    /**
     * Built with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that constructs the activity and shows the toast there; unknown codes
     * are ignored.
     */
    private Handler mHandlerShare = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastHelper.showToast(NewsDetailActivity.this, R.string.str_sharefrom_result_success, Toast.LENGTH_SHORT);
                    break;
                case 1:
                    ToastHelper.showToast(NewsDetailActivity.this, R.string.str_sharefrom_result_cancel, Toast.LENGTH_SHORT);
                    break;
                case 2:
                    ToastHelper.showToast(NewsDetailActivity.this, R.string.str_sharefrom_result_failure, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };
    /**
     * Resets the screen for mNewsModel and starts loading it; initViews calls it for the first
     * article and onItemClick for later ones.
     */
    private void loadNewsDetail () {

        findViewById(R.id.layout_newsdetail_bottom).setVisibility(View.GONE);

        if(mWebView != null) {
            // pauseTimers in onItemClick pauses timers for every WebView in the process, so they
            // are resumed here before the old article view is discarded.
            mWebView.resumeTimers();
            // The old WebView is detached from its parent first, so the destroyed view is no
            // longer part of the layout.
            ViewParent parent = mWebView.getParent();
            if(parent != null){
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        // Clears anything else left in the article container so loadHtml adds its new WebView to
        // an empty layout.
        mLayoutWebView.removeAllViews();

        mRecNews.clear();
        mRecNewsAdapter.notifyDataSetChanged();

        mScrollView.smoothScrollTo(0,0);

        mProgressWheelVideoDetail.setVisibility(View.VISIBLE);
        mScrollView.setVerticalScrollBarEnabled(false);

        if(mINewsDetailPresenter == null)
            mINewsDetailPresenter = new NewsDetailPresenter(this, this);
        // The activity is handed to the presenter as its view; the recommendations below are built
        // after the request is made.
        mINewsDetailPresenter.loadDetail(mNewsModel);

        mRecNews.clear();
        List<News> recNewsRandomList = new ArrayList<News>();
        // only news with a different title can be recommended
        int candidateCount = 0;
        // candidateCount caps the number of picks, so the loop below never waits for more
        // non-matching articles than the pool holds; with five articles of which one shares the
        // current title, four are picked, and with ten such articles, six are.
        for (News candidate : mNewsModels) {
            if (!candidate.getTitle().equals(mNewsModel.getTitle()))
                candidateCount++;
        }
        while (recNewsRandomList.size() < Math.min(6, candidateCount)) {
            // Rounding random times size minus one gives an index from 0 to size - 1, with the two
            // end indices half as likely as the others; for a pool of 5, values in [0, 4) round to
            // 0 through 4.
            int index = (int) Math.round(Math.random() * (mNewsModels.size() - 1) + 0.0);
            // Rejected draws are repeats or carry the current article's title; the loop simply
            // draws again.
            if (recNewsRandomList.contains(mNewsModels.get(index)) ||
                    mNewsModels.get(index).getTitle().equals(mNewsModel.getTitle()))
                continue;
            recNewsRandomList.add(mNewsModels.get(index));
        }
        // The adapter is not notified here; loadHtml calls notifyDataSetChanged, so the list
        // refreshes when the article body arrives.
        mRecNews.addAll(recNewsRandomList);

        ((TextView)findViewById(R.id.tv_title)).setText(mNewsModel.getTitle());
        ((TextView)findViewById(R.id.tv_source)).setText(String.format("%s %s", mNewsModel.getSource(), mNewsModel.getPost_time()));

        // An article counts as a video when its video URL is non-empty, which both shows the
        // player layouts and loads the URL into the inline WebView.
        boolean isVideo = !StringUtil.isEmpty(mNewsModel.getVideourl());
        findViewById(R.id.layout_videoplayer_empty).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_videoplayer).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if(isVideo) {
            mVideoWebView.loadUrl(mNewsModel.getVideourl());
        }
        // The thumbnail is requested for every article, video or not; only a non-null bitmap
        // replaces the image, and start, failure and cancel are ignored.
        mIvVideoThumb.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(mNewsModel.getImage(),
                AppContext.getInstance().defaultOptions,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (bitmap != null && mIvVideoThumb != null)
                            mIvVideoThumb.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

    }

    /**
     * Adds two banner ads: the bottom container is made visible only for articles without a video,
     * while the top container is always shown and is the only one given a listener.
     */
    private void showBannerAd() {

        RelativeLayout adscontain = (RelativeLayout) findViewById(R.id.layout_ad_contain);
        if (StringUtil.isEmpty(mNewsModel.getVideourl()))
            adscontain.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams rlpParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        AdSettings.setKey(new String[] { "baidu", "chinaCalendar" });
        AdView adView1 = new AdView(this, getString(R.string.baidu_bannerid));
        adscontain.addView(adView1, rlpParams);

        adscontain = (RelativeLayout) findViewById(R.id.layout_ad_oftop);
        adscontain.setVisibility(View.VISIBLE);

        AdSettings.setKey(new String[] { "baidu", "chinaCalendar" });
        AdView adView2 = new AdView(this, getString(R.string.baidu_bannerid));
        // The same layout params object is reused for the second ad, so the center rule is already
        // present.
        rlpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adscontain.addView(adView2, rlpParams);
        adView2.setListener(new MAdListener());
    }
    /**
     * Only onAdShow acts, making the top ad container visible again; the other ad events are
     * ignored.
     */
    private class MAdListener implements AdViewListener {
        @Override
        public void onAdShow(JSONObject jsonObject) {
            findViewById(R.id.layout_ad_oftop).setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdReady(AdView adView) {

        }

        @Override
        public void onAdFailed(String reason) {

        }

        @Override
        public void onAdClick(JSONObject jsonObject) {

        }

        @Override
        public void onAdSwitch() {

        }

        @Override
        public void onAdClose(JSONObject jsonObject) {

        }
    }

    /**
     * setFlags replaces only the bits in the mask, so this sets the full-screen flag.
     */
    private void setFullScreen() {

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * With FLAG_FULLSCREEN as the mask, only that bit is written and it is written as zero, so
     * this leaves full-screen mode.
     */
    private void cancelFullScreen() {

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * Shared click dispatcher for the toolbar, the inline share icons, the scroll-to-top button
     * and the dialog buttons.
     */
    public void eventTouch(View view) {

        switch (view.getId()) {

            case R.id.sharebtn_weixin_time:
            case R.id.sharebtn_weixin_session:
            case R.id.sharebtn_qq:
            case R.id.sharebtn_qzone:
            case R.id.sharebtn_sina:
            case R.id.sharebtn_tqq:
                // Dialog buttons carry their share type as a view tag that must parse as an
                // integer matching a case in shareByType; a non-numeric tag throws
                // NumberFormatException.
                shareByType(Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.iv_share_weixin:
                // Inline icons map directly: 0 WeChat Moments, 1 WeChat chat, 3 QZone, 4 Sina
                // Weibo.
                shareByType(0);
                break;
            case R.id.iv_share_weixinfriend:
                shareByType(1);
                break;
            case R.id.iv_share_qzone:
                shareByType(3);
                break;
            case R.id.iv_share_weibo:
                shareByType(4);
                break;
            case R.id.topbar_common_share:
                mShareDialog.show();
                break;
            case R.id.sharebtn_dismiss:
                mShareDialog.dismiss();
                break;
            case R.id.iv_scrolltotop:
                mScrollView.smoothScrollTo(0,0);
                break;
            case R.id.topbar_common_back:

                // The video page is blanked before finishing so playback stops. It is null once a
                // back path has run.
                if (mVideoWebView != null)
                    mVideoWebView.loadUrl("about:blank");
                mVideoWebView = null;
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Maps a type code to a ShareSDK platform and parameter set; types 0 to 4 fall through to the
     * common share call at the end, type 5 shares on its own inside a try block and returns, and
     * any other code returns without sharing once the dialog is dismissed.
     */
    private void shareByType(int type) {

        mShareDialog.dismiss();

        String title = mNewsModel.getTitle();
        String text = mNewsModel.getDescr();
        String imageUrl = mNewsModel.getImage();
        String linkUrl = mNewsModel.getLink();

        Platform.ShareParams shareParams = null;
        String platform = null;

        switch (type) {
            case 0:
                platform = WechatMoments.NAME;
                Wechat.ShareParams toWechatParams = (Wechat.ShareParams) (shareParams = new Wechat.ShareParams());
                toWechatParams.setTitle(text);
                toWechatParams.setText(text);
                toWechatParams.setImageUrl(imageUrl);
                toWechatParams.setUrl(linkUrl);
                toWechatParams.setTitleUrl(linkUrl);
                toWechatParams.shareType = Platform.SHARE_WEBPAGE;
                break;
            case 1:
                platform = Wechat.NAME;
                Wechat.ShareParams wechatParams = (Wechat.ShareParams) (shareParams = new Wechat.ShareParams());
                wechatParams.setTitle(title);
                wechatParams.setText(text);
                wechatParams.setImageUrl(imageUrl);
                wechatParams.setUrl(linkUrl);
                wechatParams.setTitleUrl(linkUrl);
                wechatParams.shareType = Platform.SHARE_WEBPAGE;
                break;
            case 2:
                platform = QQ.NAME;
                QQ.ShareParams qqParams = (QQ.ShareParams) (shareParams = new QQ.ShareParams());
                qqParams.setTitle(title);
                qqParams.setText(text);
                qqParams.setUrl(linkUrl);
                qqParams.setTitleUrl(linkUrl);
                qqParams.setSite(getString(R.string.app_name));
                qqParams.setImageUrl(imageUrl);
                qqParams.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case 3:
                platform = QZone.NAME;
                QZone.ShareParams qzoneParams = (QZone.ShareParams) (shareParams = new QZone.ShareParams());
                qzoneParams.setTitle(title);
                qzoneParams.setTitleUrl(linkUrl);
                qzoneParams.setUrl(linkUrl);
                qzoneParams.setImageUrl(imageUrl);
                qzoneParams.setText(text);
                qzoneParams.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case 4:
                platform = SinaWeibo.NAME;
                SinaWeibo.ShareParams sinaParams = (SinaWeibo.ShareParams) (shareParams = new SinaWeibo.ShareParams());
                sinaParams.setTitle(title);
                // The link is appended to the text after a space, and this platform's share type
                // is image rather than webpage.
                sinaParams.setText(text + " " + linkUrl);
                sinaParams.setImageUrl(imageUrl);
                sinaParams.setShareType(Platform.SHARE_IMAGE);
                break;
            case 5:
                try {
                    TencentWeibo.ShareParams tcWeiboParams = new TencentWeibo.ShareParams();
                    tcWeiboParams.setTitle(title);
                    tcWeiboParams.setText(title + " " + linkUrl);
                    tcWeiboParams.setUrl(linkUrl);
                    tcWeiboParams.setTitleUrl(linkUrl);
                    tcWeiboParams.setSite(getString(R.string.app_name));
                    tcWeiboParams.setImageUrl(imageUrl);
                    tcWeiboParams.setShareType(Platform.SHARE_WEBPAGE);
                    Platform tcPlat = ShareSDK.getPlatform(TencentWeibo.NAME);
                    tcPlat.setPlatformActionListener(shareActionListener);
                    tcPlat.share(tcWeiboParams);
                } catch (Exception e) {
                    DebugLog.e(TAG, "腾讯微博分享失败:" + e.toString());
                }
                return;
            default:
                return;
        }
        // platform and shareParams are both set here, because only the cases that assign both
        // reach this point.
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(shareActionListener);
        plat.share(shareParams);
    }

    /**
     * Receives the article HTML and shows it in a WebView created for this article; loadNewsDetail
     * destroys it when another article is loaded.
     */
    @Override
    public void loadHtml(String html) {

        // For Traditional Chinese locales the HTML is converted from Simplified to Traditional; if
        // conversion throws, the unconverted HTML is shown.
        if(API.is_zh_TW()) {
            try {

                html = JChineseConvertor.getInstance().s2t(html);
            }catch (Exception e){

            }
        }
        // The scroll bar, turned off while loading, comes back once content is present.
        mScrollView.setVerticalScrollBarEnabled(true);
        mWebView = new WebView(this);
        mLayoutWebView.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 8_0 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Mobile/13E238");
        // JavaScript stays off for article bodies, while a mobile user agent string and
        // single-column layout shape the page.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // The base URL is used to resolve relative links and images inside the HTML string.
        mWebView.loadDataWithBaseURL("http://m.sundaily.com/", html, "text/html", "utf-8", null);
        mRecNewsAdapter.notifyDataSetChanged();
        // The bottom section appears and the progress wheel hides 1000 ms after the HTML is handed
        // to the WebView, not on a page-finished callback.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                findViewById(R.id.layout_newsdetail_bottom).setVisibility(View.VISIBLE);
                mProgressWheelVideoDetail.setVisibility(View.GONE);

            }
        }, 1000);

    }

    @Override
    public void failed(String msg) {
        // A failure is shown as a short message rendered through the normal loadHtml path, so the
        // page still gets its WebView and bottom section.
        loadHtml("无法加载...");
    }

    @Override
    public void complete() {

    }

    @Override
    public void onClick(View v) {
        eventTouch(v);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both extras must be read before initViews, because showBannerAd and the delayed first
        // load use mNewsModel and mNewsModels.
        super.setContentView(R.layout.activity_newsdetail);
        mNewsModel = getIntent().getParcelableExtra("model");
        mNewsModels = getIntent().getParcelableArrayListExtra("array");

        initViews();
    }

    /**
     * Destroys both WebViews if they still exist, drops the image loader's memory cache and
     * requests a garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null)
            mWebView.destroy();
        if (mVideoWebView != null)
            mVideoWebView.destroy();
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    /**
     * Marks the tapped recommendation as read, makes it the current article, pauses WebView timers
     * and blanks the video so playback stops, then reloads the screen 300 ms later.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News model = mRecNews.get(position);
        AppContext.getInstance().getDBManager().addRead(model.getArtid(), model.getLink());
        mNewsModel = model;
        if(mWebView != null)
            mWebView.pauseTimers();
        if (mVideoWebView != null)
            mVideoWebView.loadUrl("about:blank");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNewsDetail();
            }
        }, 300);
    }

    /**
     * Every key is consumed by returning true. Back first leaves full-screen video if active,
     * otherwise blanks the video and finishes; volume keys step the music stream by one and show
     * the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Back continues into the volume checks, which do nothing for that key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            if (mVideoWebView != null)
                mVideoWebView.loadUrl("about:blank");
            mVideoWebView = null;
            finish();
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }
    public boolean inCustomView() {
        return (mWebCustomView != null);
    }

    public void hideCustomView() {
        mWebchromeclient.onHideCustomView();
    }

    /**
     * Handles full-screen video from the inline video WebView: the view it supplies goes into
     * mVideoView in landscape and full-screen, and onHideCustomView restores portrait and the
     * inline WebView.
     */
    public class MWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mVideoWebView.setVisibility(View.GONE);
            // If a custom view is already shown, the new one is released at once through its
            // callback instead of being added.
            if (mWebCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mVideoView.addView(view);
            mWebCustomView = view;
            mWebCustomViewCallback = callback;
            mVideoView.setVisibility(View.VISIBLE);
            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            // Returns early when nothing is shown, so hideCustomView outside full-screen does
            // nothing.
            if (mWebCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mWebCustomView.setVisibility(View.GONE);
            mVideoView.removeView(mWebCustomView);
            mWebCustomView = null;
            mVideoView.setVisibility(View.GONE);
            // The saved callback is told the view is gone only after it has been removed from the
            // container.
            mWebCustomViewCallback.onCustomViewHidden();
            mVideoWebView.setVisibility(View.VISIBLE);
            cancelFullScreen();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }

    /**
     * Returning false lets the WebView load each navigated URL itself; the URL is only logged.
     */
    public class MWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest","shouldOverrideUrlLoading: " + url);
            return false;
        }
    }

    /**
     * Pairs with onResume to report page start and end for this screen to Umeng analytics under
     * TAG.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
