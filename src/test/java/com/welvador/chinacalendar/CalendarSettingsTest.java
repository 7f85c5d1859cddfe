/*
 * Robolectric tests of the settings flow. The main screen's menu renders a day picture and opens
 * SettingActivity with it. The check boxes there write SharedPreferences, which the main screen
 * reads again on resume. The share buttons check for an installed target package, and the update
 * button chains the upgrade-content and download screens against StubServer. The static await
 * helper, which other test classes import, polls for results that worker threads post back.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvador.chinacalendar.display.activity.MainActivity;
import com.welvador.chinacalendar.display.activity.SettingActivity;
import com.welvador.chinacalendar.display.activity.UpgradeContentActivity;
import com.welvador.chinacalendar.display.activity.UpgradeDownloadActivity;
import com.welvador.chinacalendar.display.widget.DirectionalViewPager;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.hlwnl2.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so the server is up before the first activity
        // sends a request. Without it, the update and download tests would end in await's timeout.
        StubServer.startAsProxy();
    }

    /** Lets the worker threads answer and the main looper run what they post, its clock moving with the wait. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about 10 s of wall time, before failing with "timed
        // out". The condition is checked before the first sleep, so one that already holds returns
        // at once.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 400);
            Thread.sleep(25);
            // Sleeping alone would leave whatever the worker threads posted to the main looper
            // unrun. Idling the looper by the same 25 ms also moves its clock, so delayed posts
            // come due.
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    static String text(View root, int id) {
        // The cast is unchecked, so id must name a TextView inside root; an id not found there
        // gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void menuSettingMakesTheDayPictureAndTheSwitchesPersistAndRule() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the lifecycle through resume; idling the main looper then runs what
        // start-up posted, so the pager has its pages.
        shadowOf(Looper.getMainLooper()).idle();
        DirectionalViewPager pager = (DirectionalViewPager) main.get().findViewById(R.id.main_viewpager);
        // instantiateItem at the current position returns the page view the adapter holds there,
        // which gives access to its top bar and day fields.
        View page = (View) pager.getAdapter().instantiateItem((ViewGroup) pager, pager.getCurrentItem());
        page.findViewById(R.id.topbar_iv_menu).performClick();
        // The menu opens as a dialog, and its settings entry must write the day picture before
        // starting SettingActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.menubtn_setting).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(new File(intent.getStringExtra("share_picpath")).length() > 0);
        // A positive width shows the share layout was measured and laid out, not only inflated.
        assertTrue(main.get().findViewById(R.id.share_tv_day).getWidth() > 0);
        View picture = main.get().findViewById(R.id.share_tv_day).getRootView();
        // The picture's share_tv_zc, share_tv_yi and share_tv_ji must match the page's fields,
        // with the page's zc text wrapped as 正冲【…】. Both sides join the three parts with single
        // spaces, so one comparison covers all of them.
        assertEquals("正冲【" + text(page, R.id.calendar_zc) + "】 " + text(page, R.id.calendar_yi) + " " + text(page, R.id.calendar_ji),
                text(picture, R.id.share_tv_zc) + " " + text(picture, R.id.share_tv_yi) + " " + text(picture, R.id.share_tv_ji));

        // Built from the same intent so it receives share_picpath.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        CheckBox gjjr = setting.findViewById(R.id.setting_cbx0), push = setting.findViewById(R.id.setting_cbx3);
        // Both boxes start checked.
        assertTrue(gjjr.isChecked() && push.isChecked());
        // Each click toggles a box. The preferences are read back without pausing the activity, so
        // the click itself must write the new value.
        gjjr.performClick();
        push.performClick();
        SharedPreferences spf = setting.getSharedPreferences("chinaCalendar", 0);
        // Each default is the opposite of the expected value, so a missing key fails too. ctjieri
        // was not clicked and must read true.
        assertFalse(spf.getBoolean("gjjieri", true));
        assertFalse(spf.getBoolean("push", true));
        assertTrue(spf.getBoolean("ctjieri", false));
        // With push turned off, no alarm may remain scheduled; EverydayPushTest covers the
        // scheduled case.
        assertNull(shadowOf((AlarmManager) setting.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // Pausing and resuming makes the main activity read the preferences again. calendar_gjjr
        // must then be hidden while calendar_ctjr stays visible.
        main.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.calendar_gjjr).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.calendar_ctjr).getVisibility());
    }

    @Test
    public void sharingTheDayPictureNeedsTheTargetApp() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No target package is installed, so the session-share button must only toast 没有安装该应用 and
        // start nothing.
        setting.findViewById(R.id.setting_tv_share_wxsession).performClick();
        assertEquals("没有安装该应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());

        // A bare PackageInfo with just a package name is enough for the installed check.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(setting.getPackageManager()).installPackage(qq);
        setting.findViewById(R.id.setting_tv_share_qq).performClick();
        Intent share = shadowOf(setting).getNextStartedActivity();
        // The share goes to that package as ACTION_SEND_MULTIPLE with exactly one stream.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void updateShowsTheNewVersionAndDownloadsTheApk() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_btn_update).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the intent it polled.
        Intent[] next = new Intent[1];
        // The version check finishes off the main thread; await idles the looper until its result
        // starts the next screen.
        await(() -> (next[0] = shadowOf(setting).getNextStartedActivity()) != null);
        assertEquals(UpgradeContentActivity.class.getName(), next[0].getComponent().getClassName());

        UpgradeContentActivity content = Robolectric.buildActivity(UpgradeContentActivity.class, next[0]).setup().get();
        // The version name and description come from the server's answer, so these expected values
        // are tied to what StubServer serves.
        assertEquals("2.3", text(content.getWindow().getDecorView(), R.id.upgrade_content_versionname_tv));
        assertTrue(text(content.getWindow().getDecorView(), R.id.upgrade_content_versiondes_tv).contains("新闻频道"));
        content.findViewById(R.id.upgrade_content_download_btn).performClick();
        Intent download = shadowOf(content).getNextStartedActivity();
        assertEquals(UpgradeDownloadActivity.class.getName(), download.getComponent().getClassName());

        UpgradeDownloadActivity activity = Robolectric.buildActivity(UpgradeDownloadActivity.class, download).setup().get();
        // The download starts the installer intent when it completes, and that intent is what this
        // waits for.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        File apk = new File(CommonUtil.getUpgradePath(activity));
        // The file is compared by size with target/resources.ap_, so the server must deliver
        // exactly that many bytes; a truncated or padded write fails here.
        assertEquals(Files.size(Paths.get("target/resources.ap_")), apk.length());
        // The bar must be driven to 100, not left at the last chunk's value.
        assertEquals(100, ((android.widget.ProgressBar) activity.findViewById(R.id.upgrade_download_progressbar)).getProgress());
    }

    @Test
    public void aDownloadTheServerLacksSaysItFailed() throws Exception {
        ActivityController<UpgradeDownloadActivity> download = Robolectric.buildActivity(UpgradeDownloadActivity.class);
        // The activity is built but not yet created, so the URL is stored before onCreate reads
        // it. commit() writes synchronously, before setup() starts the download.
        download.get().getSharedPreferences("chinaCalendar", 0).edit()
                .putString("upgrade_url", "http://app.example/a/none.apk").commit();
        download.setup();
        // The server answers but has no such file, and that must end in the 请求失败 toast.
        await(() -> "请求失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must not start the installer.
        assertNull(shadowOf(download.get()).getNextStartedActivity());
    }

    @Test
    public void updateAtTheServersVersionSaysLatest() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Sets the installed versionCode to 23, so the check must find nothing newer. This holds
        // only while the server's version code is at most 23.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 23;
        setting.findViewById(R.id.setting_btn_update).performClick();
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}
