/*
 * Checks the web-based screens: which page and title each mode or tool opens, and how the course
 * list leads to a chapter page. It also checks that bridged pages keep foreign links out of the
 * WebView, and that compass pages take sensor headings only while resumed. The static helpers are
 * shared with LuoPanInfoActivityTest, which calls turn from here.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ListView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.activity.JiaoyanActivity;
import com.sybelia.newcompass.activity.LuopanLearnActivity;
import com.sybelia.newcompass.activity.TeachActivity;
import com.sybelia.newcompass.dialog.LuopanLearnDialog;
import com.valsanor.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void init() {
        SevenUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the activity through create, start and resume; a null intent becomes an empty one, so
     * screens without extras need no setup.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /**
     * The last URL the screen's WebView was asked to load, read from its Robolectric shadow.
     */
    static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastLoadedUrl();
    }

    static String title(Activity a) {
        return ((Header) a.findViewById(R.id.header)).mTvTitle.getText().toString();
    }

    /**
     * Builds an intent that selects WebActivity's mode through ACTION_TYPE.
     */
    static Intent web(int type) {
        return new Intent().putExtra(WebActivity.ACTION_TYPE, type);
    }

    @Test
    public void eachModeOpensItsPageWithItsTitleAndBackLeaves() {
        WebActivity farm = start(WebActivity.class, web(WebActivity.FARM));
        assertEquals("幸运农场", title(farm));
        assertEquals("https://compass-web.example/ceshi/farm/index.html", url(farm));
        // Type 42 opens the tarot page, and an OTHER screen loads whatever URL comes in
        // ACTION_URL_TYPE.
        WebActivity tarot = start(WebActivity.class, web(42));
        assertEquals("塔罗牌", title(tarot));
        assertTrue(url(tarot).contains("/taluopai/"));
        WebActivity other = start(WebActivity.class, web(WebActivity.OTHER).putExtra(WebActivity.ACTION_URL_TYPE, "http://course.example/html/two.html"));
        assertEquals("http://course.example/html/two.html", url(other));
        ((Header) farm.findViewById(R.id.header)).mBtnLeft.performClick();
        assertTrue(farm.isFinishing());
        // An unknown type such as 99 makes the screen finish as soon as it starts.
        assertTrue(start(WebActivity.class, web(99)).isFinishing());
    }

    @Test
    public void courseListOpensFromTheDialogAndAChapterOpensItsPage() {
        Activity host = start(Activity.class, null);
        new LuopanLearnDialog(host).show();
        // Picking the course entry in the dialog records it in preferences and starts the course
        // list.
        ShadowDialog.getLatestDialog().findViewById(R.id.viewYuncheng).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LuopanLearnActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getLuopanlearn(host));
        LuopanLearnActivity learn = start(LuopanLearnActivity.class, next);
        assertEquals("罗盘课程", title(learn));
        ListView list = learn.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // The fourth row opens WebActivity in OTHER mode, carrying that chapter's URL.
        list.getChildAt(3).performClick();
        Intent chapter = shadowOf(learn).getNextStartedActivity();
        assertEquals(WebActivity.OTHER, chapter.getIntExtra(WebActivity.ACTION_TYPE, -1));
        // The chapter page loads exactly the URL that the list passed.
        assertEquals("http://course.example/html/three.html", url(start(WebActivity.class, chapter)));
    }

    @Test
    public void webToolsOpenTheirPagesAndTheirTutorial() {
        assertTrue(url(start(XuankongActivity.class, null)).contains("/xuankong/"));
        assertTrue(url(start(LupanActivity.class, null)).contains("/luopan/"));
        assertEquals("放生云台", title(start(QingmingActivity.class, null)));
        JiShenActivity jianzhu = start(JiShenActivity.class, new Intent().putExtra(JiShenActivity.ACTION_TYPE, JiShenActivity.TYPE_JIANZHU));
        assertTrue(url(jianzhu).endsWith("/ceshi/architecture/index.html"));
        BaguajinActivity bagua = start(BaguajinActivity.class, null);
        assertTrue(url(bagua).startsWith("https://bagua.example/"));
        WebSettings settings = ((WebView) bagua.findViewById(R.id.myWebView)).getSettings();
        // The bagua page may not reach other files through file URLs.
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
        ((Header) bagua.findViewById(R.id.header)).mBtnRight.performClick();
        Intent help = shadowOf(bagua).getNextStartedActivity();
        assertEquals("使用教程", title(start(LuopanInfo2Activity.class, help)));
        JiaoyanActivity jiaoyan = start(JiaoyanActivity.class, null);
        ((ImageButton) jiaoyan.findViewById(R.id.but_zhun)).performClick();
        assertEquals(TeachActivity.class.getName(), shadowOf(jiaoyan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bridgedPagesComeOverHttpsAndKeepOtherLinksOutside() {
        Intent jishen = new Intent().putExtra(JiShenActivity.ACTION_TYPE, JiShenActivity.TYPE_JISHEN);
        // Every screen whose page is bridged must load its home page over https.
        for (Activity a : new Activity[]{start(BaguajinActivity.class, null), start(XuankongActivity.class, null),
                start(JiShenActivity.class, jishen), start(LupanActivity.class, null), start(WebActivity.class, web(WebActivity.RAISE))}) {
            WebView view = a.findViewById(R.id.myWebView);
            WebViewClient client = shadowOf(view).getWebViewClient();
            String home = url(a);
            assertTrue(home, home.startsWith("https://"));
            for (String link : new String[]{"http://other.example/page.html", "file:///sdcard/page.html"}) {
                // A link to another host or to a local file is taken by the client: the WebView
                // stays on the home page and the link goes out in an ACTION_VIEW intent instead.
                assertTrue(client.shouldOverrideUrlLoading(view, link));
                assertEquals(home, url(a));
                Intent out = shadowOf(a).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, out.getAction());
                assertEquals(link, out.getDataString());
            }
            // A link inside the home page itself starts nothing outside.
            client.shouldOverrideUrlLoading(view, home + "#two");
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    /**
     * Sends one orientation event whose first value, the azimuth, is the heading; an orientation
     * sensor must already be added to the manager.
     */
    static void turn(SensorManager sm, float azimuth) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[]{azimuth, 0, 0}).build());
    }

    static String js(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastEvaluatedJavascript();
    }

    @Test
    public void compassPagesFollowTheSensorOnlyWhileShown() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        Intent jishen = new Intent().putExtra(JiShenActivity.ACTION_TYPE, JiShenActivity.TYPE_JISHEN);
        // Both controllers are set up before the loop, so each one is resumed when its checks
        // start.
        for (ActivityController<?> c : new ActivityController<?>[]{
                Robolectric.buildActivity(XuankongActivity.class).setup(), Robolectric.buildActivity(JiShenActivity.class, jishen).setup()}) {
            turn(sm, 10f);
            assertEquals("javascript:setluopan('-10.0')", js(c.get()));
            c.pause();
            // While paused, the screen ignores the 50-degree event and keeps the last script;
            // after resume, the same heading gets through.
            turn(sm, 50f);
            assertEquals("javascript:setluopan('-10.0')", js(c.get()));
            c.resume();
            turn(sm, 50f);
            assertEquals("javascript:setluopan('-50.0')", js(c.get()));
            c.pause().stop().destroy();
        }
    }
}
