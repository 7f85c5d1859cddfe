/*
 * Exercises the knowledge tab fragment and the list and detail screens it opens, against a stub
 * server reached as the HTTP proxy. Each test hosts a new fragment in a bare FragmentActivity,
 * then waits with until, which sleeps and idles the main looper so that network callbacks posted
 * to it can run. Because the proxy comes from the http.proxyPort system property, tests that break
 * the network change that property and restore it in finally. The notice dialog appears on first
 * open until its ok click stores a preference, so one test presets that preference to keep the
 * dialog away.
 */
package com.sybelia.newcompass.knowage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.activity.LuopanLearnActivity;
import com.sybelia.newcompass.bean.KnowageBean;
import com.sybelia.newcompass.bean.KnowageSortBean;
import com.sybelia.newcompass.dialog.KnowageDialog;
import com.valsanor.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KnowageSortFragmentTest {

    @Before
    public void init() throws Exception {
        SevenUtils.init(RuntimeEnvironment.getApplication());
        StubServer.startAsProxy();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, then asserts the condition so that a
     * timeout fails the test instead of passing silently. Public and static because
     * QuestionActivityTest reuses it.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * commitNow attaches the fragment synchronously, so its views and its first dialog exist when
     * this returns.
     */
    static KnowageSortFragment host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KnowageSortFragment fragment = new KnowageSortFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Removes and returns the oldest unread started intent, so each call gives the launch after
     * the previous one.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tabShowsNoticeGridsAndPagedArticlesThatOpenTheirScreens() throws Exception {
        KnowageSortFragment f = host();
        // With the preference unset, opening the tab shows the notice dialog first.
        KnowageDialog notice = (KnowageDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.ok).performClick();
        assertTrue(SPUtils.getIsSuoOpenKnowageAssert(f.getActivity()));

        // The first page holds 10 articles. Load more appends 2, giving 12. Refresh then replaces
        // the list with a new first page whose first id is 1.
        until(() -> f.knowageBeans.size() == 10);
        assertEquals("罗盘入门", f.tvTitle1.getText().toString());
        assertEquals("家居风水", f.tvTitle2.getText().toString());
        assertEquals(5, f.gridView1.getAdapter().getCount());
        assertEquals(4, f.gridView2.getAdapter().getCount());
        f.mIXListViewListener.onLoadMore();
        until(() -> f.knowageBeans.size() == 12);
        f.mIXListViewListener.onRefresh();
        until(() -> f.knowageBeans.size() == 10 && f.knowageBeans.get(0).getId() == 1);

        // Position 1 of the second grid opens KnowageListActivity, with the sort bean named "客厅"
        // in the sort extra.
        f.gridView2.performItemClick(null, 1, 1);
        Intent list = next(f.getActivity());
        assertEquals(KnowageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("客厅", ((KnowageSortBean) list.getSerializableExtra("sort")).getName());
        // The clicked article row passes its KnowageBean as the detail extra.
        f.listView.performItemClick(null, 2, 2);
        assertEquals("罗盘的构造", ((KnowageBean) next(f.getActivity()).getSerializableExtra("detail")).getTitle());
        f.imgHeader.performClick();
        assertEquals(LuopanLearnActivity.class.getName(), next(f.getActivity()).getComponent().getClassName());

        // The category's articles, then one of them.
        KnowageListActivity sort = Robolectric.buildActivity(KnowageListActivity.class, list).setup().get();
        assertEquals("客厅", ((Header) sort.findViewById(R.id.header)).mTvTitle.getText().toString());
        until(() -> sort.knowageBeans.size() == 1);
        ListView rows = sort.findViewById(R.id.listView);
        rows.performItemClick(null, 1, 1);
        // The row click's intent builds the detail screen, which shows the article's title and
        // date.
        KnowageDetailActivity detail = Robolectric.buildActivity(KnowageDetailActivity.class, next(sort)).setup().get();
        assertEquals("客厅的布置", ((TextView) detail.findViewById(R.id.tvArticleTitle)).getText().toString());
        assertEquals("2022-03-14", ((TextView) detail.findViewById(R.id.tvArticleTime)).getText().toString());
    }

    @Test
    public void acceptedNoticeStaysAwayAndFailedRequestToasts() throws Exception {
        // Set before the fragment exists, so the notice is never shown in this test.
        SPUtils.setIsSuoOpenKnowageAssert(RuntimeEnvironment.getApplication(), true);
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port, and the try block closes it at once, so the proxy now
        // points at a port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            KnowageSortFragment f = host();
            assertFalse(ShadowDialog.getLatestDialog() instanceof KnowageDialog);
            // Waits until two toasts have been shown and the latest is the timeout text.
            // Afterwards neither the grid nor the article list holds any data.
            until(() -> "请求超时,请重试!".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
            assertEquals(0, f.gridView1.getAdapter().getCount());
            assertEquals(0, f.knowageBeans.size());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void leavingBeforeTheCategoriesComeIsSafe() throws Exception {
        KnowageSortFragment f = host();
        // The fragment is removed right after being added. The fixed one-second idle lets any late
        // callbacks run, and the test passes only if they neither throw nor add items.
        f.getActivity().getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, f.knowageBeans.size());
    }

    @Test
    public void unknownCategoryAnswersItsErrorAndAnEmptyPageEndsLoading() throws Exception {
        // Id 99 is a category the stub does not know, and the list screen shows the server's error
        // text as a toast.
        KnowageSortBean missing = new KnowageSortBean();
        missing.setId(99);
        missing.setName("无");
        Robolectric.buildActivity(KnowageListActivity.class, new Intent().putExtra("sort", missing)).setup();
        until(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));

        KnowageSortFragment f = host();
        until(() -> f.knowageBeans.size() == 10);
        // The last adapter position is the footer that loads more. The view is built once and
        // reused for both clicks.
        View footer = f.listView.getAdapter().getView(f.listView.getAdapter().getCount() - 1, null, f.listView);
        footer.performClick();
        until(() -> f.knowageBeans.size() == 12);
        // The next page is empty, so the footer hides and the count stays at 12.
        footer.performClick();
        until(() -> footer.getVisibility() == View.GONE);
        assertEquals(12, f.knowageBeans.size());
    }
}
