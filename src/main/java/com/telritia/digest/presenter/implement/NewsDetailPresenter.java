package com.telritia.digest.presenter.implement;

import android.app.Activity;

import com.telritia.digest.display.view.INewsDetailView;
import com.telritia.digest.presenter.contract.INewsDetailPresenter;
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
        // Null or empty content yields the template with an empty body.
        if (StringUtil.isEmpty(htmlOriginal))
            htmlOriginal = "";
        // The article's inline style attributes are renamed so the WebView ignores them.
        htmlOriginal = htmlOriginal.replaceAll("style=\"", "style99=\"");

        String htmlTemplate = FileUtil.readRawFile(activity, R.bool.abc_config_actionMenuItemAllCaps);
        // This is a literal replacement, not a regex, and it fills every placeholder occurrence.
        htmlTemplate = htmlTemplate.replace("[#UTA_CONTENT#]", htmlOriginal);

        return htmlTemplate;
    }

    private String readCache(String url) {
        // The cache file name is the MD5 of the full URL, so lookups must build the URL exactly
        // the same way.
        String md5Strr = StringUtil.getMD5Str(url);
        String cacheStr = FileUtil.readStringFromPathFile(FileUtil.getExternalCacheDirectPath(), md5Strr);
        return cacheStr;
    }

    @Override
    public void loadDetail(News news) {
        // The article id is appended directly to the base address.
        String url = String.format("%s%s", "http://m.sundaily.com//api-", news.getArtid());
        DebugLog.e("NewsDetailPresenter", "- 详情接口 -" + url);
        String htmlJson = readCache(url);
        // On a cache miss, no view callback is made.
        if (htmlJson != null) {
            newsDetailView.loadHtml(prepareHtml(htmlJson, news));
        }


    }
}
