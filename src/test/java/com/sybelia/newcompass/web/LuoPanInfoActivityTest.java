/*
 * Exercises the compass detail page and its saved-headings list against a stub server that is
 * reached as an HTTP proxy. The detail page gets the heading as a float extra and loads a local
 * page with the id, direction and sitting/facing pair in its query. It talks to that page through
 * a JavaScript bridge named "android" and through evaluated JavaScript, and forwards sensor events
 * while shown. Records are also added or deleted straight through OrientationApi to set up server
 * state behind the screens. Setting the proxy port to 9 makes requests fail, and tearDown restores
 * the stub's port.
 */
package com.sybelia.newcompass.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.net.OrientationApi;
import com.sybelia.newcompass.utils.FengshuiUtils;
import com.valsanor.Header;
import com.valsanor.MyBackDialog;
import com.valsanor.mylogin.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuoPanInfoActivityTest {
    private Context context;
    /**
     * Port of the stub proxy, read right after the stub starts, so tearDown can undo the tests
     * that point requests elsewhere.
     */
    private String proxyPort;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SevenUtils.init(context);
        StubServer.startAsProxy();
        proxyPort = System.getProperty("http.proxyPort");
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Registers an orientation sensor so that getDefaultSensor finds one, both for the screens
        // and for the events the tests send.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    @After
    public void tearDown() {
        System.setProperty("http.proxyPort", proxyPort);
    }

    /**
     * Polls up to 200 times, 25 ms apart (about five seconds), and runs queued main-looper tasks
     * each round so that callbacks posted to the main thread get delivered. The final assert fails
     * the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private LuoPanInfoActivity open(float heading) {
        return Robolectric.buildActivity(LuoPanInfoActivity.class,
                new Intent().putExtra(LuoPanInfoActivity.ACTION_TYPE, heading)).setup().get();
    }

    private static LuoPanInfoActivity.WebViewJsInterface bridge(Activity a) {
        return (LuoPanInfoActivity.WebViewJsInterface) shadowOf((WebView) a.findViewById(R.id.myWebView)).getJavascriptInterface("android");
    }

    private static String js(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastEvaluatedJavascript();
    }

    /**
     * Adds a record through the API without any screen and waits for state 1, which is the success
     * state these tests rely on.
     */
    private void saveDirect(String userid, String direction) throws InterruptedException {
        AtomicInteger state = new AtomicInteger();
        OrientationApi.add(context, userid, direction, SevenUtils.TYPE_AD, (u, s, r, e) -> state.set(s));
        await(() -> state.get() == 1);
    }

    @Test
    public void detailPageFollowsHeadingAndSavesItForAGuest() throws Exception {
        LuoPanInfoActivity a = open(120f);
        String url = shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastLoadedUrl();
        // At 120 degrees the heading falls in the 112.5 to 157.5 sector, so the query carries 东南.
        assertEquals("file:///android_asset/layout/index.html?id=" + FengshuiUtils.getId(120f) + "&fangxiang="
                + FengshuiUtils.getFangxiang(a, 120f) + "&zuoxiang=" + FengshuiUtils.getZuoxiang(a, 120f), url);
        assertTrue(url.contains("fangxiang=东南"));
        assertEquals("official", bridge(a).getChannel());

        bridge(a).showCamera();
        // The bridge's effect is only visible after the main looper runs what it posted.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.camera_surfaceview).getVisibility());
        Header header = a.findViewById(R.id.header);
        assertEquals("使用教程", header.mBtnRight.getText().toString());
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[]{200f, 0, 0}).build());
        // The sensor azimuth reaches the page negated and passed as a quoted string.
        assertEquals("javascript:setluopan('-200.0')", js(a));

        bridge(a).saveZuoxiang();
        await(() -> ShadowDialog.getLatestDialog() instanceof MyBackDialog);
        MyBackDialog saved = (MyBackDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存成功\n请到坐向记录查看!", saved.mTvTitle.getText().toString());
        // By the time the result dialog shows, the loading dialog must be closed, and the save
        // must have signed in a guest user named 游客.
        assertFalse(a.tipLoadDialog.isShowing());
        assertEquals("游客", UserUtil.getInstance().getUser(a).getName());
        saved.mTvOK.performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(ZuoxiangActivity.class.getName(), list.getComponent().getClassName());

        ZuoxiangActivity z = Robolectric.buildActivity(ZuoxiangActivity.class, list).setup().get();
        ListView lv = z.findViewById(R.id.list);
        // The list fills asynchronously from the server, so the count is awaited before the rows
        // are laid out.
        await(() -> z.mListAdapter.getCount() == 1);
        shadowOf(lv).populateItems();
        // The only record is read and clicked at position 1 of the laid-out list, not at 0.
        assertEquals("南:200.0", ((TextView) lv.getChildAt(1).findViewById(R.id.tvFangxiang)).getText().toString());
        shadowOf(lv).performItemClick(1);
        Intent picked = shadowOf(z).getResultIntent();
        assertEquals(200f, picked.getFloatExtra(LuoPanInfoActivity.ACTION_TYPE, 0), 0.01);
        // Returning the picked heading re-initialises the page through init, with the id,
        // direction label and sitting/facing pair joined by commas.
        shadowOf(a).receiveResult(list, Activity.RESULT_OK, picked);
        assertEquals("javascript:init('" + FengshuiUtils.getId(200f) + "," + FengshuiUtils.getFangxiang(a, 200f) + "," + FengshuiUtils.getZuoxiang(a, 200f) + "')", js(a));
    }

    @Test
    public void headingReachesThePageInACommaLocaleAndOnlyWhileShown() {
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma, but the page must still get a dot; 123.456 arrives
        // rounded to -123.46, while 200 stays -200.0.
        Locale.setDefault(Locale.GERMANY);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        try {
            ActivityController<LuoPanInfoActivity> c = Robolectric.buildActivity(LuoPanInfoActivity.class).setup();
            bridge(c.get()).showCamera();
            WebActivityTest.turn(sm, 123.456f);
            assertEquals("javascript:setluopan('-123.46')", js(c.get()));
            // While the screen is paused the sensor event is ignored, so the last script is still
            // the -123.46 one.
            c.pause();
            WebActivityTest.turn(sm, 200f);
            assertEquals("javascript:setluopan('-123.46')", js(c.get()));
            c.resume();
            WebActivityTest.turn(sm, 200f);
            assertEquals("javascript:setluopan('-200.0')", js(c.get()));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void savedHeadingsPageRefreshAndDeleteOnlyWhatTheServerDeletes() throws Exception {
        // Before any save, the list shows the no-data image.
        ZuoxiangActivity empty = Robolectric.buildActivity(ZuoxiangActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((ImageView) empty.findViewById(R.id.imgNoData)).getVisibility());

        LuoPanInfoActivity a = open(10f);
        // One save through the page at 10 degrees plus ten direct saves of 95.5 leave eleven
        // records, one more than the first page shows.
        bridge(a).saveZuoxiang();
        await(() -> ShadowDialog.getLatestDialog() instanceof MyBackDialog);
        String userid = UserUtil.getInstance().getUser(a).getUserid();
        for (int i = 0; i < 10; i++) {
            saveDirect(userid, "95.5");
        }
        ZuoxiangActivity z = Robolectric.buildActivity(ZuoxiangActivity.class).setup().get();
        ListView lv = z.findViewById(R.id.list);
        await(() -> z.mListAdapter.getCount() == 10);
        assertEquals(View.INVISIBLE, z.findViewById(R.id.imgNoData).getVisibility());
        // The last adapter view is the load-more footer. The next page brings the eleventh record,
        // the earliest one at 10.0, to the end of the list.
        View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        footer.performClick();
        await(() -> z.mListAdapter.getCount() == 11);
        assertEquals("10.0", z.orientationBeans.get(10).getDirection());
        footer.performClick();
        // Another click with nothing left to load hides the footer.
        await(() -> footer.getVisibility() == View.GONE);
        shadowOf(lv).populateItems();
        lv.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        await(() -> z.mListAdapter.getCount() == 10);
        AtomicInteger state = new AtomicInteger();
        // The first record is deleted on the server directly, so the row's own delete then fails
        // with 记录不存在 and the list keeps the row; only a refresh drops the count to 9.
        OrientationApi.deleteOrientaion(context, z.orientationBeans.get(0).getId() + "", (u, s, r, e) -> state.set(s));
        await(() -> state.get() == 1);
        shadowOf(lv).populateItems();
        lv.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, z.mListAdapter.getCount());
        z.mIXListViewListener.onRefresh();
        await(() -> z.mListAdapter.getCount() == 9);

        ZuoxiangActivity again = Robolectric.buildActivity(ZuoxiangActivity.class).setup().get();
        await(() -> again.mListAdapter.getCount() == 9);
        ListView list = again.findViewById(R.id.list);
        TextView more = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // With the proxy port at 9 the request cannot reach the stub, so loading more times out
        // and the footer text goes back to 查看更多.
        System.setProperty("http.proxyPort", "9");
        more.performClick();
        await(() -> "请求超时,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("查看更多", more.getText().toString());
    }

    @Test
    public void saveShowsVipPromptPastTheQuotaAndClosesLoadingWhenSignInFails() throws Exception {
        LuoPanInfoActivity a = open(300f);
        bridge(a).saveZuoxiang();
        await(() -> ShadowDialog.getLatestDialog() instanceof MyBackDialog);
        String userid = UserUtil.getInstance().getUser(a).getUserid();
        // One page save plus nineteen direct saves make twenty records, and the next save must
        // show a prompt mentioning 会员 instead of saving.
        for (int i = 1; i < 20; i++) {
            saveDirect(userid, String.valueOf(i));
        }
        // Dismissing the last dialog lets the wait below tell the new prompt apart from the
        // earlier success dialog.
        ShadowDialog.getLatestDialog().dismiss();
        bridge(a).saveZuoxiang();
        await(() -> ShadowDialog.getLatestDialog() instanceof MyBackDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((MyBackDialog) ShadowDialog.getLatestDialog()).mTvTitle.getText().toString().contains("会员"));

        // With no user saved and requests failing, saving must show request_fail, close the
        // loading dialog and leave no user behind.
        UserUtil.getInstance().saveUserInfo(null, a);
        System.setProperty("http.proxyPort", "9");
        bridge(a).saveZuoxiang();
        await(() -> context.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.tipLoadDialog.isShowing());
        assertNull(UserUtil.getInstance().getUser(a));
    }

    @Test
    public void showAdOpensVipOrAdDialogAndFinishesAdWithNoVideoOrForVip() throws Exception {
        LuoPanInfoActivity a = open(0f);
        ((WebView) a.findViewById(R.id.myWebView)).evaluateJavascript("", null);
        bridge(a).showAd();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.sybelia.newcompass.dialog.VipOrAdDialog);
        // With no video to play, the video button closes the dialog and tells the page to finish
        // the ad.
        dialog.findViewById(R.id.btnVideo).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("javascript:finishAd()", js(a));

        LuoPanInfoActivity vip = open(0f);
        // With these VIP settings, showAd opens no dialog and finishes the ad straight away.
        SPUtils.setRespErrCode(vip, 0);
        SPUtils.setVipTime(vip, System.currentTimeMillis() + "");
        SPUtils.setVipTimeFrame(vip, "30");
        // The reset stops a dialog left over from the first screen from failing the null check.
        ShadowDialog.reset();
        ((WebView) vip.findViewById(R.id.myWebView)).evaluateJavascript("", null);
        bridge(vip).showAd();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("javascript:finishAd()", js(vip));
    }
}
