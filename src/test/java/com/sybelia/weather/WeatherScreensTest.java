/*
 * Runs the weather, horoscope and almanac screens end to end against a local HTTP server that is
 * started once for the class. Their requests finish on worker threads, so every check of loaded
 * content goes through await instead of asserting straight after a click. Screens pass data to one
 * another through started intents and activity results, which the tests deliver by hand with
 * Robolectric's shadow helpers. The last test points the proxy port at a socket that never
 * answers, to reach the timeout path.
 */
package com.sybelia.weather;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelia.R;
import com.sybelia.adapter.MyScrollView;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.utils.ConstellationUtils;
import com.sybelia.utils.DateUtils;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.WeatherUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather screens against the stand-in server, which the proxy settings point the app's URLs at. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.startAsProxy();
    }

    @Before
    public void initAsTheApplicationDoes() {
        // Runs before every test because Robolectric gives each test a fresh application, which
        // must be initialised again.
        SevenUtils.init(RuntimeEnvironment.getApplication());
    }

    /** Lets the worker threads answer and the main looper run what they post. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 400 times, 25 ms apart, so a condition gets about ten seconds
        // before "timed out" fails the test. Each pass idles the main looper after sleeping, so
        // posts made during the sleep are delivered before the next check.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 400);
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens WeatherActivity for the given city and returns once both the year text and the summary
     * are non-empty, which the tests take as proof that the first responses arrived.
     */
    static WeatherActivity weather(String city) throws InterruptedException {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class,
                new Intent().putExtra("city", city)).setup().get();
        await(() -> text(activity, R.id.year_text).length() > 0 && text(activity, R.id.summary).length() > 0);
        return activity;
    }

    @Test
    public void weatherShowsTheCityOpensMoreDaysAndReturnsTheCity() throws Exception {
        WeatherActivity activity = weather("上海");
        await(() -> text(activity, R.id.index_tem).length() > 0);
        assertEquals("上海", text(activity, R.id.btn_location));
        LinearLayout hours = activity.findViewById(R.id.each_hour);
        assertEquals(24, hours.getChildCount());
        // The first hour row is WeatherUtils.getHour() padded to two digits, so a value of 7 reads
        // "07:00".
        assertEquals(String.format("%02d:00", WeatherUtils.getHour()),
                ((TextView) hours.getChildAt(0).findViewById(R.id.hour_time)).getText().toString());
        assertEquals(7, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
        assertTrue(text(activity, R.id.chuanyi).length() > 0);

        activity.findViewById(R.id.btn_renovate).performClick();
        // Two seconds of looper time are idled so that work posted with a delay can run and set
        // the "上次更新时间: H:M" label.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(text(activity, R.id.renovate_text).matches("上次更新时间: \\d+:\\d+"));

        ((MyScrollView) activity.findViewById(R.id.scrollview)).scrollTo(0, 100000);
        assertEquals("天气预报", text(activity, R.id.title_text));

        activity.findViewById(R.id.btn_skip).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        // The intent from the skip button is passed straight into MoreWeatherActivity, and its
        // "/2" total shows that the forwarded list fills two pages of five.
        MoreWeatherActivity pages = Robolectric.buildActivity(MoreWeatherActivity.class, more).setup().get();
        assertEquals("/2", text(pages, R.id.count_page));

        activity.findViewById(R.id.ico_return).performClick();
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("上海", shadowOf(activity).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void horoscopeCyclesSignsAndOpensDetails() throws Exception {
        WeatherActivity activity = weather("北京");
        int index = ConstellationUtils.getIndex(LocalDate.now().toString());
        assertEquals(ConstellationUtils.getConstellation(index), text(activity, R.id.constellation_text));
        // Signs cycle through twelve indices, so from index 11 the next button wraps to 0.
        String next = ConstellationUtils.getConstellation((index + 1) % 12);
        activity.findViewById(R.id.next_constellation).performClick();
        assertEquals(next, text(activity, R.id.constellation_text));
        ShadowActivity shadow = shadowOf(activity);
        Intent[] details = new Intent[1];
        // The click is repeated on every poll until the started intent's "data" extra names the
        // newly selected sign, because earlier clicks can carry data that does not yet mention it.
        await(() -> {
            activity.findViewById(R.id.query_luck).performClick();
            details[0] = shadow.getNextStartedActivity();
            return details[0].getStringExtra("data").contains(next);
        });

        LuckActivity luck = Robolectric.buildActivity(LuckActivity.class, details[0]).setup().get();
        await(() -> luck.findViewById(R.id.week_health) != null && text(luck, R.id.week_health).length() > 0);
        luck.findViewById(R.id.btn_month).performClick();
        assertFalse(luck.findViewById(R.id.btn_month).isEnabled());
        assertFalse(text(luck, R.id.month_synthesize).startsWith("总运势"));
        luck.findViewById(R.id.btn_year).performClick();
        assertTrue(text(luck, R.id.year_title).contains(next));
    }

    @Test
    public void almanacStepsDaysAndHandsTheDayBack() throws Exception {
        WeatherActivity activity = weather("广州");
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        // date_text puts the day before the month, each padded to two digits, so day 3 of month 7
        // reads "0307月".
        assertEquals(String.format("%02d%02d月", today.getDayOfMonth(), today.getMonthValue()), text(activity, R.id.date_text));
        activity.findViewById(R.id.query_almanac).performClick();
        // The almanac is started for a result, so the request is kept in order to deliver the
        // answer back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AlmanacActivity almanac = Robolectric.buildActivity(AlmanacActivity.class, request.intent).setup().get();
        assertEquals(text(activity, R.id.year_text), text(almanac, R.id.text_year));

        almanac.findViewById(R.id.btn_right2).performClick();
        String day = String.format("%02d%02d月", tomorrow.getDayOfMonth(), tomorrow.getMonthValue());
        await(() -> text(almanac, R.id.text_date).equals(day));
        almanac.findViewById(R.id.ico_return).performClick();
        // Result code 100 carries the chosen day back, and receiveResult replays it into the
        // weather screen, which then shows that day.
        assertEquals(100, shadowOf(almanac).getResultCode());
        shadowOf(activity).receiveResult(request.intent, 100, shadowOf(almanac).getResultIntent());
        assertEquals(day, text(activity, R.id.date_text));
        assertEquals("2026-03-01", DateUtils.getDay(1, "2026-02-28", null, null));
    }

    @Test
    public void unknownCityShowsTheServersMessageAndAChosenCityReloads() throws Exception {
        WeatherActivity activity = weather("火星");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未找到该城市", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.index_tem));

        activity.findViewById(R.id.btn_location).performClick();
        Intent location = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Result code 0 with a "city" extra, the same shape as the picker's own answer, makes the
        // weather screen load that city.
        shadowOf(activity).receiveResult(location, 0, new Intent().putExtra("city", "苏州"));
        await(() -> text(activity, R.id.btn_location).equals("苏州"));
    }

    @Test
    public void timeoutShowsToastAndLeavesTheScreenUsable() throws Exception {
        String data = "{\"yangli\":\"2026-05-01\",\"yinli\":\"三月十五\",\"yi\":\"-\",\"ji\":\"-\",\"wuxing\":\"-\","
                + "\"chongsha\":\"-\",\"baiji\":\"-\",\"jishen\":\"-\",\"xiongshen\":\"-\"}";
        AlmanacActivity almanac = Robolectric.buildActivity(AlmanacActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        String port = System.getProperty("http.proxyPort");
        // The socket is bound with a backlog of 5 but never accepted, so connections complete yet
        // no reply ever comes and the request runs into its timeout.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // The static timeout is cut to 500 ms so the failure arrives well inside await's
            // ten-second limit.
            ReflectionHelpers.setStaticField(HttpConnectManager2.class, "timeout", 500);
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            almanac.findViewById(R.id.btn_right2).performClick();
            await(() -> "请求超时,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Both settings are static and shared across the whole process, so they are restored
            // in finally even if the await fails, and the following tests reach the server again.
            System.setProperty("http.proxyPort", port);
            ReflectionHelpers.setStaticField(HttpConnectManager2.class, "timeout", 15000);
        }
        assertEquals("三月十五", text(almanac, R.id.text_year));
        almanac.findViewById(R.id.btn_right2).performClick();
        // With the proxy restored, the same button succeeds. The expected "0205月" is one day after
        // the yangli in the opening data, which shows that the failed step did not move the date.
        await(() -> text(almanac, R.id.text_date).equals("0205月"));
    }
}
