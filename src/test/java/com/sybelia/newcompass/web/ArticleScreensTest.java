/*
 * Drives two article screens through an online start and an offline start. With a network, the
 * WebView loads a page under the expected host prefix. With no active network, a second instance
 * shows the offline panel and a dialog whose OK button opens system settings; once the network is
 * back, the retry button hides the panel and loads the same page. The back key on a WebView with
 * history goes back inside the page instead of finishing the screen.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.ZC_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    @Before
    public void init() {
        SevenUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * web, panel and retry are view ids, and host is the prefix that the first loaded URL must
     * start with.
     */
    private void check(Class<? extends Activity> type, int web, int panel, int retry, String host) {
        Activity online = Robolectric.buildActivity(type).setup().get();
        String page = shadowOf((WebView) online.findViewById(web)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(host));

        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved here so it can be put back before retry; clearing it makes
        // the next activity start offline.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(type).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(panel).getVisibility());
        // The offline start shows a dialog, and its OK button must launch the system settings
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.findViewById(retry).performClick();
        assertEquals(View.GONE, offline.findViewById(panel).getVisibility());
        // Retry reloads exactly the URL that the online instance loaded first.
        assertEquals(page, shadowOf((WebView) offline.findViewById(web)).getLastLoadedUrl());
        shadowOf((WebView) online.findViewById(web)).setCanGoBack(true);
        online.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!online.isFinishing() && shadowOf((WebView) online.findViewById(web)).getGoBackInvocations() == 1);
    }

    @Test
    public void articlesShowTheirPageOrTheOfflinePanelAndRetry() {
        // ZC_Activity only has to load an address beginning with http.
        check(ZC_Activity.class, R.id.webView6, R.id.netWork_no_r6, R.id.networkh_no_tautology_6, "http");
        check(LeanerActivity.class, R.id.webView1, R.id.netWork_no_rl, R.id.networkh_no_tautology,
                "https://wenku.baidu.com/");
    }
}
