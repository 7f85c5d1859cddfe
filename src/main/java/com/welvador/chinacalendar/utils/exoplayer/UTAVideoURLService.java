/*
 * Turns a video page link into a direct video URL by loading it in an offscreen WebView with
 * JavaScript and a phone user agent, then waiting for the page to log a console message starting
 * with "src=". startService clears the previous result, tears down any earlier WebView through
 * stopService, builds a fresh one with initWebView, rewrites YouTube and Youku links into embed
 * player URLs with autoplay, and loads the result. The console handler reports the URL to the
 * listener and then calls stopService, which destroys the WebView and sets the field to null. A
 * null or empty link is reported as a failure instead.
 */
package com.welvador.chinacalendar.utils.exoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvador.hlwnl.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UTAVideoURLService {
    /**
     * The console handler calls getVideoUrlSuccess with the extracted URL, and startService calls
     * getVideoUrlFailed when given a null or empty link.
     */
    public interface OnVideoURLServiceListener {
        void getVideoUrlSuccess(String videoURL);

        void getVideoUrlFailed();

        void getVideoUrlCancel();
    }

    private static final String TAG = "UTAVideoURLService";
    private static final String USER_AGENT_PHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 8_0 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Mobile/13E238";

    private Context mContext;

    private OnVideoURLServiceListener mOnVideoURLServiceListener;

    /**
     * Set by initWebView and set to null by stopService, so it is non-null only while a lookup can
     * still report.
     */
    private WebView mWebView;

    /**
     * Holds the link as passed in, replaced by the embed URL for YouTube and Youku links.
     */
    private String mVideoLink = null;

    /**
     * Stays null until a URL is extracted.
     */
    private String mOriginLink = null;

    public UTAVideoURLService(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Returns the first run of letters and digits after "id_" or one of the player paths, or an
     * empty string if none matches. For example, ".../v_show/id_XMz12.html" gives "XMz12", because
     * '.' ends the match.
     */
    private String getYouKuVidWithLink(String link) {
        String v = "";
        Pattern pattern = Pattern.compile("(?<=(id_|player.youku.com/embed/|player.youku.com/player.php/sid/))([a-zA-Z0-9]+)");
        Matcher matcher = pattern.matcher(link);
        if (matcher.find()) {
            v = matcher.group();
        }
        return v;
    }

    private String getYouTuBeVidWithLink(String link) {
        String v = "";
        // For example, "youtube.com/watch?v=ab_1-2&t=5" gives "ab_1-2". Matching stops at the first
        // character that is not a letter, digit, underscore or hyphen.
        Pattern pattern = Pattern.compile("(?<=(youtube.com/embed/|youtu.be/|v=))([a-zA-Z0-9_-]+)");
        Matcher matcher = pattern.matcher(link);
        if (matcher.find()) {
            v = matcher.group();
        }
        return v;
    }

    /**
     * Replaces mWebView without destroying an existing instance, so startService runs stopService
     * before calling it.
     */
    public void initWebView() {
        mWebView = new WebView(this.mContext);
        // WebView timers are shared by the whole process, so this restarts them in case they were
        // paused.
        mWebView.resumeTimers();
        mWebView.getSettings().setUserAgentString(USER_AGENT_PHONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {

            // Only youku navigations are followed; everything else is blocked
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("youku") || url.contains("youkuhd")) {
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                // Returning null lets the WebView load every resource normally.
                return null;
            }

            // Loading waits until the user picks a button; either one cancels the load, as a page
            // with a certificate error is never shown.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                AlertDialog sslDialog;
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton(mContext.getString(R.string.notification_error_ssl_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(mContext.getString(R.string.notification_error_ssl_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                sslDialog = builder.create();
                sslDialog.show();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The first console message starting with "src=" carries the real video URL
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String log = consoleMessage.message();
                // The null check on mWebView ignores messages after stopService, and a non-null
                // mOriginLink suppresses any later report until the next startService.
                if (mWebView != null && mOriginLink == null && log != null && log.startsWith("src=")) {
                    mOriginLink = log.substring(4);
                    mOriginLink = mOriginLink.replaceAll("auto = undefined", "");
                    Log.e(TAG, String.format("[播放原地址] videourl=%s", mOriginLink));
                    if (mOnVideoURLServiceListener != null) {
                        mOnVideoURLServiceListener.getVideoUrlSuccess(mOriginLink);
                    }
                    // Destroys the WebView from inside its own callback, so mWebView is null
                    // afterwards.
                    stopService();
                }
                // The default handler still receives the message.
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    public void setOnVideoURLServiceListener(OnVideoURLServiceListener listener) {
        mOnVideoURLServiceListener = listener;
    }

    public void startService(String videourl) {
        mVideoLink = videourl;
        // Reset before the new WebView exists, so its console handler accepts a fresh report.
        mOriginLink = null;
        stopService();
        initWebView();
        // A WebView has already been built at this point, but nothing is loaded into it.
        if (mVideoLink == null || mVideoLink.length() == 0) {
            if (mOnVideoURLServiceListener != null) {
                mOnVideoURLServiceListener.getVideoUrlFailed();
            }
        } else {
            if ( mVideoLink.contains("youtube.com")){
                String vid = getYouTuBeVidWithLink(mVideoLink);
                Log.e(TAG, String.format("[YouTuBe-vid]=%s", vid));
                mVideoLink = String.format("https://www.youtube.com/embed/%s?autoplay=1", vid);
                mWebView.loadUrl(mVideoLink);
             }else if ( mVideoLink.contains("youku.com") ) {
                String vid = getYouKuVidWithLink(mVideoLink);
                Log.e(TAG, String.format("[YouKu-vid]=%s", vid));
                // The id is placed into the http embed player path with autoplay.
                mVideoLink = String.format("http://player.youku.com/embed/%s?autoplay=1", vid);
                mWebView.loadUrl(mVideoLink);
                Log.e(TAG, String.format("[YouKu-playLink]=%s", mVideoLink));
            }
            else {
                // Links from any other host, including youtu.be short links, are loaded unchanged.
                mWebView.loadUrl(mVideoLink);
             }
        }
    }

    /**
     * Does nothing when no WebView exists, so it can be called repeatedly.
     */
    public void stopService() {
        if (mWebView != null) {
            // Loading an empty URL and stopping halts the current page. Disabling JavaScript and
            // clearing both clients stops further callbacks from reaching this object.
            mWebView.loadUrl("");
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearCache(true);
            mWebView.clearHistory();

            try {
                // Any exception from destroy is ignored, so the field is still set to null.
                mWebView.destroy();
            } catch (Throwable ex) {
            }

            mWebView = null;
        }
    }
}
