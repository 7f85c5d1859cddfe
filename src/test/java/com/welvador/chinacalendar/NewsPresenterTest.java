/*
 * Robolectric tests of NewsListPresenter and NewsDetailPresenter against StubServer. The view
 * stubs record each callback as a string in calls, so order and count can be checked in one
 * assertion. Requests finish on other threads and are waited for with CalendarSettingsTest.await.
 * The failure test points http.proxyPort at a closed port and restores it afterwards.
 */
package com.welvador.chinacalendar;

import static com.welvador.chinacalendar.CalendarSettingsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telritia.digest.display.view.INewsDetailView;
import com.telritia.digest.display.view.INewsListView;
import com.telritia.digest.presenter.implement.NewsDetailPresenter;
import com.telritia.digest.presenter.implement.NewsListPresenter;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.FileUtil;
import com.welvador.chinacalendar.utils.StringUtil;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The presenters' cache hit, miss then fetch, and failure. */
@RunWith(RobolectricTestRunner.class)
public class NewsPresenterTest {

    private static final String LIST = "http://m.sundaily.com/api/list?cat=health";
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /**
     * Only list sizes are recorded, so the assertions check counts, not article content.
     */
    private final INewsListView listView = new INewsListView() {
        public void cache(List<News> l) { calls.add("cache " + l.size()); }
        public void request(List<News> l) { calls.add("request " + l.size()); }
        public void failed(String e) { calls.add("failed"); }
        public void complete() { calls.add("complete"); }
    };
    private final INewsDetailView detailView = new INewsDetailView() {
        // The whole HTML is recorded, so a cached page can be compared verbatim with a fetched
        // one.
        public void loadHtml(String html) { calls.add(html); }
        public void failed(String e) { calls.add("failed"); }
        public void complete() { calls.add("complete"); }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.startAsProxy();
    }

    @Before
    public void open() {
        // A bare activity with no layout serves as the presenters' context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only artid is set, so it is all the detail presenter has to build its request from.
     */
    private static News article(String artid) {
        News news = new News();
        news.setArtid(artid);
        return news;
    }

    @Test
    public void listReadsTheCacheThatARequestFills() throws Exception {
        NewsListPresenter presenter = new NewsListPresenter(activity, listView);
        // The cache is empty before any request, and readCache must then call nothing at all, not
        // even complete.
        presenter.readCache(LIST);
        assertTrue(calls.isEmpty());
        presenter.requestApi(LIST);
        await(() -> calls.contains("complete"));
        // The fetch reports five items and completes without also calling cache.
        assertEquals("[request 5, complete]", calls.toString());
        // readCache answers synchronously, with no await, from what the request stored under LIST.
        presenter.readCache(LIST);
        assertEquals("cache 5", calls.get(2));
    }

    @Test
    public void detailFetchesOnAMissAndReadsTheCacheAfter() throws Exception {
        NewsDetailPresenter presenter = new NewsDetailPresenter(activity, detailView);
        presenter.loadDetail(article("10003"));
        await(() -> calls.contains("complete"));
        // The first callback is the page, which must be a full document with the content filled
        // into the [#UTA_CONTENT#] slot.
        String html = calls.get(0);
        assertTrue(html.startsWith("<!DOCTYPE html>"));
        assertTrue(html.contains("宜早睡晚起") && html.contains("style99=\"") && !html.contains("[#UTA_CONTENT#]"));
        // The page must also be cached in the external cache directory under the MD5 of this key
        // string.
        assertNotNull(FileUtil.readStringFromPathFile(FileUtil.getExternalCacheDirectPath(),
                StringUtil.getMD5Str("http://m.sundaily.com//api-10003")));
        calls.clear();
        // A second load of the same artid is answered from that cache at once, with identical
        // HTML.
        presenter.loadDetail(article("10003"));
        assertEquals(html, calls.get(0));
        calls.clear();
        // An unknown artid must end in failed alone, with no complete, so calls holds exactly one
        // entry.
        presenter.loadDetail(article("99999"));
        await(() -> calls.contains("failed"));
        assertEquals(1, calls.size());
    }

    @Test
    public void unreachableServerReportsFailure() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 gets a free port, and closing it leaves nothing listening there, so
        // requests through that proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            new NewsListPresenter(activity, listView).requestApi(LIST);
            new NewsDetailPresenter(activity, detailView).loadDetail(article("10004"));
            // Both presenters run at once, and each must report one failed and no complete.
            await(() -> calls.size() == 2);
            assertEquals("[failed, failed]", calls.toString());
        } finally {
            // System.setProperty rejects a null value, so this restore relies on http.proxyPort
            // having been set before the test.
            System.setProperty("http.proxyPort", port);
        }
    }
}
