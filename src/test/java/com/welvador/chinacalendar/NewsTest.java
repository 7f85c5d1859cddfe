/*
 * Robolectric tests of the news screens against StubServer. The main screen's news button opens
 * the category list, which pages articles 15 at a time, marks opened ones read and opens the
 * article view. A recreated category screen must load again. The video URL service is driven
 * through its WebView's clients to check link rewriting, URLs reported by console message, and the
 * SSL error dialog. Network results are waited for with CalendarSettingsTest.await.
 */
package com.welvador.chinacalendar;

import static com.welvador.chinacalendar.CalendarSettingsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.display.activity.MainActivity;
import com.welvador.chinacalendar.display.activity.NewsCategoryActivity;
import com.welvador.chinacalendar.display.activity.NewsDetailActivity;
import com.welvador.chinacalendar.display.widget.DirectionalViewPager;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.exoplayer.UTAVideoURLService;
import com.welvador.hlwnl2.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.startAsProxy();
    }

    @Test
    public void newsButtonListsTheCategoryPagesAndOpensAnArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what start-up posted, so the pager has its current page.
        shadowOf(Looper.getMainLooper()).idle();
        DirectionalViewPager pager = (DirectionalViewPager) main.findViewById(R.id.main_viewpager);
        ((View) pager.getAdapter().instantiateItem((ViewGroup) pager, pager.getCurrentItem()))
                .findViewById(R.id.topbar_iv_news).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsCategoryActivity.class.getName(), intent.getComponent().getClassName());

        NewsCategoryActivity activity = Robolectric.buildActivity(NewsCategoryActivity.class, intent).setup().get();
        // The strip's first child holds one view per category, and five are expected.
        assertEquals(5, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.category_strip)).getChildAt(0)).getChildCount());
        ListView list = activity.findViewById(R.id.lv_news);
        TextView footer = activity.findViewById(R.id.tv_footerview);
        // The adapter count includes the footer row, so more than 1 means articles arrived.
        await(() -> list.getAdapter().getCount() > 1);
        // 20 articles on the server, 15 shown per page
        assertEquals(15 + 1, list.getAdapter().getCount());
        assertEquals("加载更多...", footer.getText().toString());
        // Position 15 is the footer, and clicking it must not open an article.
        list.performItemClick(null, 15, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Selecting the footer and laying the list out again brings it into view, which must start
        // loading the next page.
        list.setSelection(15);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        // The second page adds the remaining five, giving 20 articles plus the footer.
        await(() -> list.getAdapter().getCount() == 20 + 1);
        assertEquals("已显示全部数据", footer.getText().toString());

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The intent carries the tapped article as model and all 20 loaded articles as array.
        News first = detail.getParcelableExtra("model");
        assertEquals("10001", first.getArtid());
        assertEquals(20, detail.getParcelableArrayListExtra("array").size());
        // The article must be marked read in the database as it is opened.
        assertTrue(AppContext.getInstance().getDBManager().findRead(first.getArtid()));
        // A freshly built row for the read article shows its title in grey, #8E8E8E.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Color.parseColor("#8E8E8E"), ((TextView) row.findViewById(R.id.cell_tv_title)).getCurrentTextColor());

        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        ViewGroup web = article.findViewById(R.id.webview_contain);
        // Waits until the WebView has been added and the loading spinner is hidden.
        await(() -> web.getChildCount() > 0 && article.findViewById(R.id.progressbar_loading).getVisibility() == View.GONE);
        // The body is loaded as data with a base URL and must contain paragraph markup.
        assertTrue(shadowOf((WebView) web.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("<p"));
        assertEquals(first.getTitle(), ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(6, ((ListView) article.findViewById(R.id.lv_news)).getAdapter().getCount());
        // The player area is shown only when the article has a video URL.
        assertEquals(first.getVideourl().isEmpty() ? View.GONE : View.VISIBLE,
                article.findViewById(R.id.layout_videoplayer).getVisibility());
        article.findViewById(R.id.iv_share_weixin).performClick();
        // Sharing fails here and must toast 分享失败 once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // back tapped, then the back key before the screen is gone
        article.findViewById(R.id.topbar_common_back).performClick();
        // A back key arriving after the back button must not throw, and the screen must be
        // finishing.
        article.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(article.isFinishing());
    }

    @Test
    public void recreatedCategoryScreenLoadsThePageItShows() throws Exception {
        ActivityController<NewsCategoryActivity> controller = Robolectric.buildActivity(NewsCategoryActivity.class).setup();
        // recreate() replaces the activity, and controller.get() then returns the new instance,
        // whose list must load the page it shows.
        controller.recreate();
        ListView list = controller.get().findViewById(R.id.lv_news);
        await(() -> list.getAdapter().getCount() > 1);
    }

    @Test
    public void videoServiceReportsEachLinksUrlAndCancelsACertificateError() throws Exception {
        UTAVideoURLService service = new UTAVideoURLService(Robolectric.setupActivity(Activity.class));
        List<String> urls = new ArrayList<>();
        service.setOnVideoURLServiceListener(new UTAVideoURLService.OnVideoURLServiceListener() {
            public void getVideoUrlSuccess(String url) { urls.add(url); }
            public void getVideoUrlFailed() {}
            public void getVideoUrlCancel() {}
        });
        // mWebView is private, so it is read by reflection, and read again after each startService
        // call in case a new WebView was made.
        Field field = UTAVideoURLService.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        // For these links the id runs from v= to the next &, keeping - and _, and is loaded as an
        // embed URL with autoplay=1; the t parameter is dropped.
        for (String id : new String[]{"ab_1-2", "cd3"}) {
            service.startService("https://www.youtube.com/watch?v=" + id + "&t=5");
            WebView web = (WebView) field.get(service);
            assertEquals("https://www.youtube.com/embed/" + id + "?autoplay=1", shadowOf(web).getLastLoadedUrl());
            // The service learns the playable URL from a console message of the form src=<url>,
            // passing the text after src= to getVideoUrlSuccess.
            shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("src=http://v/" + id, "", 0, ConsoleMessage.MessageLevel.LOG));
        }
        assertEquals("[http://v/ab_1-2, http://v/cd3]", urls.toString());

        service.startService("http://v.youku.com/v_show/id_XMz123.html");
        WebView web = (WebView) field.get(service);
        // A shadow-made handler records whether cancel was called; the error itself is passed as
        // null.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The error must raise an AlertDialog. Pressing its positive button, then idling the
        // looper, must leave the handler cancelled.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(handler)).wasCancelCalled());
    }
}
