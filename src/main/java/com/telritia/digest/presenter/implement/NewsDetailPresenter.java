/*
 * Loads an article's HTML for the detail view, first from a file cache keyed by the MD5 of the
 * request URL and otherwise from the network through the app-wide LiteHttp client. In both cases
 * it wraps the HTML in a raw template before passing it on. A cache hit calls only loadHtml; a
 * network success calls loadHtml then complete; a failure calls failed with the exception message.
 * Writes and reads use the same key, so a fetched article is served from the cache next time.
 */
package com.telritia.digest.presenter.implement;

import android.app.Activity;

import com.telritia.digest.display.view.INewsDetailView;
import com.telritia.digest.presenter.contract.INewsDetailPresenter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.welvador.chinacalendar.app.AppContext;
import com.sybelia.R;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.chinacalendar.utils.StringUtil;

public class NewsDetailPresenter implements INewsDetailPresenter {

    private Activity activity;
    private INewsDetailView newsDetailView;

    public NewsDetailPresenter(Activity activity, INewsDetailView newsDetailView) {
        this.activity = activity;
        this.newsDetailView = newsDetailView;
    }

    /**
     * 修改 html 故事 以适合 WebView 展示
     */
    private String prepareHtml(String htmlOriginal, News news) {
        if (StringUtil.isEmpty(htmlOriginal))
            htmlOriginal = "";
        // Renames every inline style attribute so the article's own styles stop applying and the
        // template's styling governs.
        htmlOriginal = htmlOriginal.replaceAll("style=\"", "style99=\"");

        String htmlTemplate = FileUtil.readRawFile(activity, R.raw.uta);
        // Every occurrence of the placeholder in the template is replaced with the article body.
        htmlTemplate = htmlTemplate.replace("[#UTA_CONTENT#]", htmlOriginal);

        return htmlTemplate;
    }

    private String readCache(String url) {
        String md5Str = StringUtil.getMD5Str(url);
        // The null check in loadDetail treats a null result as a cache miss.
        return FileUtil.readStringFromPathFile(FileUtil.getExternalCacheDirectPath(), md5Str);
    }

    @Override
    public void loadDetail(final News news) {
        // The request URL is a fixed base followed by the article id, and the same string is
        // hashed for the cache key.
        final String url = String.format("%s%s", "http://m.sundaily.com//api-", news.getArtid());
        DebugLog.e("NewsDetailPresenter", "- 详情接口 -" + url);
        String htmlJson = readCache(url);
        // Any cached copy is used, even an empty one, which prepareHtml turns into an empty body;
        // complete is not called on this path.
        if (htmlJson != null) {
            newsDetailView.loadHtml(prepareHtml(htmlJson, news));
            return;
        }
        // On a cache miss the article is fetched and kept under the same key.
        StringRequest request = new StringRequest(url);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String html, Response<String> response) {
                // The raw response is stored before it is shown, so the cache always holds
                // unwrapped HTML and prepareHtml runs again on each read.
                FileUtil.writeStringToPathFile(FileUtil.getExternalCacheDirectPath(), StringUtil.getMD5Str(url), html);
                newsDetailView.loadHtml(prepareHtml(html, news));
                newsDetailView.complete();
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                newsDetailView.failed(e.getMessage());
            }

            @Override
            public void onCancel(String cancelTag, Response<String> cancelResponse) {
            }
        });
        // The request runs asynchronously, so loadDetail returns before any callback fires.
        AppContext.getInstance().getLiteHttpInstance().executeAsync(request);


    }
}
