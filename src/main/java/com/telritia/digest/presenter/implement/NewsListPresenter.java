/*
 * Supplies news lists to the list view from two sources that the caller triggers separately.
 * readCache parses a file stored under the MD5 of the URL and passes it to cache. requestApi
 * fetches the URL asynchronously, stores the raw JSON under the same key, and passes the parsed
 * list to request followed by complete. A cache miss delivers nothing, and a network failure goes
 * to failed. Because the raw JSON is cached rather than the parsed list, both paths parse through
 * News.parseModelWithResponseJsonStr.
 */
package com.telritia.digest.presenter.implement;

import android.app.Activity;

import com.telritia.digest.display.view.INewsListView;
import com.telritia.digest.presenter.contract.INewsListPresenter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.chinacalendar.utils.StringUtil;

import java.util.List;

public class NewsListPresenter implements INewsListPresenter{

    private Activity activity;
    private INewsListView newsListView;

    public NewsListPresenter(Activity activity, INewsListView newsListView) {
        this.activity = activity;
        this.newsListView = newsListView;
    }

    @Override
    public void readCache(String url) {
        String md5Str = StringUtil.getMD5Str(url);
        String cacheStr = FileUtil.readStringFromPathFile(FileUtil.getExternalCacheDirectPath(), md5Str);
        // On a miss the view receives no callback at all, so it must not wait for cache before
        // requesting.
        if (cacheStr != null) {
            List<News> newsList = News.parseModelWithResponseJsonStr(cacheStr);
            newsListView.cache(newsList);
        }
    }

    @Override
    public void requestApi(final String url) {
        StringRequest request = new StringRequest(url);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String jsonStr, Response<String> response) {
                List<News> newsList = News.parseModelWithResponseJsonStr(jsonStr);
                // The unparsed response is written, replacing any earlier copy under the same URL
                // key, so the next readCache parses exactly what was fetched.
                FileUtil.writeStringToPathFile(FileUtil.getExternalCacheDirectPath(), StringUtil.getMD5Str(url), jsonStr);
                newsListView.request(newsList);
                newsListView.complete();
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                newsListView.failed(e.getMessage());
            }

            @Override
            public void onCancel(String cancelTag, Response<String> cancelResponse) {
            }
        });
        // Runs asynchronously; requestApi returns before onSuccess or onFailure is called.
        AppContext.getInstance().getLiteHttpInstance().executeAsync(request);
    }

}
