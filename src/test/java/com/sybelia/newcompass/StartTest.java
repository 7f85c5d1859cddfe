/*
 * Robolectric tests of the app's start and its compass tab, run the way a user would run them.
 * setUp starts StubServer as the HTTP proxy and gives the device camera 0 plus orientation, field
 * and accelerometer sensors. read() pushes a reading and then idles the main looper, and settle()
 * waits in real time so the server's replies get delivered. Most tests enter through tabs(), which
 * stores consent and the zoom-guide flag first so MainActivity1 opens without dialogs; tests that
 * need the consent dialog or the guides build the activity themselves. tearDown clears the
 * ParamManager config map, which is shared through a singleton.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelia.newcompass.activity.LgradienterActivity;
import com.sybelia.newcompass.dialog.GuideDialog;
import com.sybelia.newcompass.dialog.JiaoyanDialog;
import com.sybelia.newcompass.dialog.LuopanBizhiDialog;
import com.sybelia.newcompass.knowage.KnowageSortFragment;
import com.sybelia.newcompass.service.CaptureScreenService;
import com.sybelia.newcompass.service.ScreenCaptureManager;
import com.sybelia.newcompass.ui.view.LevelView;
import com.sybelia.newcompass.web.LuoPanInfoActivity;
import com.sybelia.newcompass.web.WebActivity;
import com.sybelia.weather.WeatherActivity;
import com.valsanor.MyXieyiDialog;
import com.valsanor.ParamManager;
import com.valsanor.mylogin.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (issue 10): splash and consent, the tab host and the compass tab, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private SensorManager sensorManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.StubServer.startAsProxy();
        // Camera 0 is the one whose torch the flashlight test reads.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Kept in a field so that read() and the listener checks use the same manager the
        // activities register with.
        sensorManager = (SensorManager) app.getSystemService(SensorManager.class);
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER}) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type));
        }
    }

    @After
    public void tearDown() {
        // Clears the channelIsOpen value set in vipAndAdGateOffGoStraightToTheTabs so it does not
        // reach later tests.
        ParamManager.getInstance().getSetAd(app, 295).clear();
    }

    private void read(int type, float... values) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        ShadowSensorManager shadow = shadowOf(sensorManager);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
        // Idling afterwards runs whatever the listener posted, so views can be checked right after
        // the call.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the stand-in server's answers reach the main thread. */
    private void settle() throws InterruptedException {
        // Fifteen real 100 ms sleeps, each followed by a looper idle, give replies about one and a
        // half seconds to arrive.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private MainActivity1 tabs() throws InterruptedException {
        // Consent and the zoom flag are stored first, so neither the consent dialog nor the zoom
        // and weather guides appear.
        com.valsanor.utils.SPUtils.saveXieyi(app, true);
        SPUtils.setZoom(app, true);
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        settle();
        return activity;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentAndOkGoesOnToTheTabs() {
        // Without stored consent, the splash shows MyXieyiDialog during setup.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        MyXieyiDialog dialog = (MyXieyiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Five seconds of looper time pass with the dialog up and still nothing is started,
        // because the splash waits for consent.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(next(splash));

        dialog.mTvOK.performClick();
        assertTrue(com.valsanor.utils.SPUtils.getXieyi(app));
        // Agreeing runs SevenUtils.init2, whose flag is set only once consent has been stored.
        assertTrue(SevenUtils.isInit2);
        assertFalse(dialog.isShowing());
        // No ad comes, so the splash waits its two seconds and opens the tabs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity1.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelLeavesAndALaterStartSkipsTheDialog() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        ((MyXieyiDialog) ShadowDialog.getLatestDialog()).mTvCancel.performClick();
        // Cancelling finishes the splash, starts nothing and stores no consent.
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertFalse(com.valsanor.utils.SPUtils.getXieyi(app));

        com.valsanor.utils.SPUtils.saveXieyi(app, true);
        int shown = ShadowDialog.getShownDialogs().size();
        splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // With consent already stored, the count of shown dialogs stays the same, so the consent
        // dialog is not shown again.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity1.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void vipAndAdGateOffGoStraightToTheTabs() {
        com.valsanor.utils.SPUtils.saveXieyi(app, true);
        SPUtils.setRespErrCode(app, 0);
        // A paid time of now with a frame of 30 makes the user VIP, so the splash starts the tabs
        // during setup with no looper time passing.
        SPUtils.setVipTime(app, "" + System.currentTimeMillis());
        SPUtils.setVipTimeFrame(app, "30");
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(MainActivity1.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SPUtils.setRespErrCode(app, 10000);
        // With a different error code stored and channelIsOpen set to 2 in config 295, the splash
        // again goes on at once.
        ParamManager.getInstance().getSetAd(app, 295).put("channelIsOpen", "2");
        splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertEquals(MainActivity1.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwapAndBackTwiceLeaves() throws Exception {
        MainActivity1 activity = tabs();
        // Tab fragments are tagged with their button's id written as a string, and the compass tab
        // is shown first.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("" + R.id.rbLuopan) instanceof LoanFragment);
        // The knowledge and tools buttons stay hidden while the day count is low.
        assertEquals(View.GONE, activity.findViewById(R.id.rbKnowledge).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rbYunshigongju).getVisibility());

        activity.findViewById(R.id.rbSetting).performClick();
        Fragment about = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Clicking a tab button puts its fragment into container.
        assertTrue(about instanceof AbouteFragment);
        ShadowLooper.idleMainLooper();
        TextView name = (TextView) ((ViewGroup) about.getView()).getChildAt(0);
        // The name is centred: the middle of its first line lies within 1 pixel of half the view's
        // width.
        assertEquals(name.getWidth() / 2f, (name.getLayout().getLineLeft(0) + name.getLayout().getLineRight(0)) / 2, 1);
        // Switching tabs detaches the previous fragment rather than removing it, so it can still
        // be found by tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("" + R.id.rbLuopan).isDetached());

        // A day count of 4 shows the knowledge and tools buttons on a new host.
        SPUtils.setHuaweiNum(app, 4);
        activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rbKnowledge).getVisibility());
        activity.findViewById(R.id.rbKnowledge).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("" + R.id.rbKnowledge) instanceof KnowageSortFragment);
        activity.findViewById(R.id.rbYunshigongju).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("" + R.id.rbYunshigongju) instanceof MainMore2Fragment);

        // The first back press only warns with a toast; a second press finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headingTurnsTheDialLockTurnsByHandTouchShowsTheMagnifier() throws Exception {
        MainActivity1 activity = tabs();
        read(Sensor.TYPE_ORIENTATION, 45f, 0f, 0f);
        // A heading of 45 is shown with one decimal, and the dial turns the opposite way, to -45.
        assertEquals("东北:45.0", text(activity, R.id.textview1));
        assertEquals("坐坤向艮", text(activity, R.id.textview2));
        assertEquals(-45f, activity.findViewById(R.id.compass_iv).getRotation(), 0.01f);

        // Locking shows GuideDialog and freezes the readout, so a heading of 90 leaves it at 45.0.
        activity.findViewById(R.id.btnLock).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        read(Sensor.TYPE_ORIENTATION, 90f, 0f, 0f);
        assertEquals("东北:45.0", text(activity, R.id.textview1));
        ShadowDialog.getLatestDialog().dismiss();
        // A second click unlocks without a dialog and leaves the dial at rotation 0.
        activity.findViewById(R.id.btnLock).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0f, activity.findViewById(R.id.compass_iv).getRotation(), 0.01f);

        ViewGroup root = activity.findViewById(R.id.parentview);
        // The magnifier is the last child of parentview.
        View magnifier = root.getChildAt(root.getChildCount() - 1);
        // The touch listener is called directly, so no touch dispatch is involved: DOWN shows the
        // magnifier and UP hides it.
        View.OnTouchListener touch = shadowOf(root).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        touch.onTouch(root, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        assertEquals(View.VISIBLE, magnifier.getVisibility());
        touch.onTouch(root, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(View.GONE, magnifier.getVisibility());

        // A fractional heading where the locale writes a decimal comma.
        Locale locale = Locale.getDefault();
        // Under a German default locale, 100.25 is formatted as 100,25, and the direction text
        // must still follow the heading. The previous locale is restored in finally so later tests
        // keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            read(Sensor.TYPE_ORIENTATION, 100.25f, 0f, 0f);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("坐辛向乙", text(activity, R.id.textview2));
    }

    @Test
    public void aPauseLetsTheSensorsGoAndALeaveRightAfterAResumeIsSafe() throws Exception {
        com.valsanor.utils.SPUtils.saveXieyi(app, true);
        SPUtils.setZoom(app, true);
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        controller.pause();
        // Pausing leaves no sensor listener registered.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        controller.resume();
        read(Sensor.TYPE_MAGNETIC_FIELD, 100f, 0f, 0f);
        // A field of 100 after resume brings up JiaoyanDialog, which shows the listener was
        // registered again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof JiaoyanDialog);

        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An uncaught exception from a thread that outlives the activity lands in this handler
        // instead of going unseen; the earlier handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            controller.pause().stop().destroy();
            // Waits in real time and then idles, so delayed work from the destroyed activity has
            // run before the check.
            Thread.sleep(700);
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
    }

    @Test
    public void aRecreatedHostKeepsTheCompassTabAndTakesThePickedCity() throws Exception {
        com.valsanor.utils.SPUtils.saveXieyi(app, true);
        SPUtils.setZoom(app, true);
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        settle();
        // recreate destroys the activity and rebuilds it from saved state, and the compass
        // fragment comes back in container.
        MainActivity1 activity = controller.recreate().get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoanFragment);
        settle();
        ((TextView) activity.findViewById(R.id.temperature)).setText("");
        // Result code 200 with a city extra is the form of answer the weather picker gives.
        activity.onActivityResult(0, 200, new Intent().putExtra("city", "上海"));
        settle();
        assertTrue(text(activity, R.id.temperature).endsWith("℃"));
    }

    @Test
    public void savedBackgroundAndLevelStyleShow() throws Exception {
        SPUtils.setBg(app, 3);
        MainActivity1 activity = tabs();
        // Background index 3 maps to MyDatas.bg_id[3]; with no level style stored, the level view
        // and the camera preview stay hidden.
        assertEquals(MyDatas.bg_id[3], shadowOf(activity.findViewById(R.id.imgBg).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.levelView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.camera_surfaceview).getVisibility());

        SPUtils.setBg(app, 0);
        // Level style 1 together with background 0 shows both the camera preview and the level.
        SPUtils.setLgPosistion(app, 1);
        activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_surfaceview).getVisibility());
        LevelView level = activity.findViewById(R.id.levelView);
        assertEquals(View.VISIBLE, level.getVisibility());
        // A sideways pull of 3 marks the level as not accurate; lying flat at (0, 0, 9.81) marks
        // it accurate, with the ball further right than when tilted.
        read(Sensor.TYPE_ACCELEROMETER, 3f, 0f, 9f);
        assertFalse(level.accuracy);
        int tilted = level.ballX;
        read(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        assertTrue(level.accuracy);
        assertTrue(tilted < level.ballX);
    }

    @Test
    public void weatherWidgetShowsTheCityAndTakesThePickedOne() throws Exception {
        MainActivity1 activity = tabs();
        // Before any pick, the fragment's static city holds its default.
        assertEquals("北京", LoanFragment.city);
        assertTrue(text(activity, R.id.temperature).endsWith("℃"));
        assertFalse(text(activity, R.id.weather_text).isEmpty());

        activity.findViewById(R.id.weather_layout).performClick();
        // The weather view starts WeatherActivity for a result and passes the current city along.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WeatherActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("北京", started.intent.getStringExtra("city"));

        ((TextView) activity.findViewById(R.id.temperature)).setText("");
        // receiveResult replies through the request the activity recorded, just as the picker
        // would.
        shadowOf(activity).receiveResult(started.intent, 200, new Intent().putExtra("city", "上海"));
        settle();
        assertEquals("上海", LoanFragment.city);
        // The picked city is also stored through UserUtil.
        assertEquals("上海", new UserUtil().getCity(activity));
        assertTrue(text(activity, R.id.temperature).endsWith("℃"));

        // A city the weather lookup does not know produces a toast.
        shadowOf(activity).receiveResult(started.intent, 200, new Intent().putExtra("city", "火星"));
        settle();
        assertEquals("未找到该城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenshotIsSavedIntoTheCompassFolder() throws Exception {
        MainActivity1 activity = tabs();
        activity.findViewById(R.id.llScreenshot).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The button asks for screen-capture permission with request code 1000.
        assertEquals(1000, asked.requestCode);

        Intent grant = new Intent();
        // Granting starts CaptureScreenService with the result code and the grant intent as
        // extras.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, grant);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CaptureScreenService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, service.getIntExtra("code", 0));
        assertNotNull(service.getParcelableExtra("data"));

        // The frame the projection hands back.
        Field callback = ScreenCaptureManager.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ScreenCaptureManager.ScreenCaptureCallback) callback.get(ScreenCaptureManager.getInstance()))
                .onBitmap(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888));
        assertEquals("截屏成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file ends up in the compass folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "compass").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void drawerAndButtonsOpenTheirScreens() throws Exception {
        MainActivity1 activity = tabs();
        // The heading of 45 read here is what btnZhuxiang passes on later.
        read(Sensor.TYPE_ORIENTATION, 45f, 0f, 0f);
        activity.findViewById(R.id.llFlashlight).performClick();
        // Each click toggles the torch of camera 0.
        assertTrue(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        activity.findViewById(R.id.llFlashlight).performClick();
        assertFalse(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));

        activity.findViewById(R.id.llluopanbizhi).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LuopanBizhiDialog);
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.btnMoreLuopan).performClick();
        assertEquals(MoreLuopanActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.btnLgradienter).performClick();
        assertEquals(LgradienterActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.btnZhuxiang).performClick();
        Intent info = next(activity);
        assertEquals(LuoPanInfoActivity.class.getName(), info.getComponent().getClassName());
        // The current heading travels as a float extra.
        assertEquals(45f, info.getFloatExtra(LuoPanInfoActivity.ACTION_TYPE, 0), 0.01f);
        activity.findViewById(R.id.btnRe).performClick();
        assertEquals(WebActivity.RECOMMEND, next(activity).getIntExtra(WebActivity.ACTION_TYPE, 0));
        activity.findViewById(R.id.llCalendar).performClick();
        Intent calendar = next(activity);
        assertEquals(com.welvador.chinacalendar.display.activity.MainActivity.class.getName(), calendar.getComponent().getClassName());
        // The calendar screen receives isLib set to true.
        assertTrue(calendar.getBooleanExtra("isLib", false));

        // btnShowOrHide switches the lock button between hidden and shown.
        activity.findViewById(R.id.btnShowOrHide).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.btnLock).getVisibility());
        activity.findViewById(R.id.btnShowOrHide).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLock).getVisibility());
    }

    @Test
    public void aFieldOutOfRangeAsksForCalibrationOnce() throws Exception {
        tabs();
        // The length here is √1925, about 43.9, which is in range, so no calibration dialog
        // appears.
        read(Sensor.TYPE_MAGNETIC_FIELD, 30f, 20f, -25f);
        assertFalse(ShadowDialog.getLatestDialog() instanceof JiaoyanDialog);
        // A length of 100 is out of range and brings up JiaoyanDialog.
        read(Sensor.TYPE_MAGNETIC_FIELD, 100f, 0f, 0f);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof JiaoyanDialog);
        int shown = ShadowDialog.getShownDialogs().size();
        // A second out-of-range field, of length 5, shows no further dialog.
        read(Sensor.TYPE_MAGNETIC_FIELD, 5f, 0f, 0f);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void guidesPromosAndTheConsentInTheTab() throws Exception {
        // Consent not yet given (the splash was skipped): the tab asks for it; OK closes it even with the guides seen.
        SPUtils.setZoom(app, true);
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        MyXieyiDialog consent = (MyXieyiDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        ViewGroup banner = controller.get().findViewById(R.id.ll_bottom);
        // A placeholder child in the bottom bar shows below whether the bar gets emptied.
        banner.addView(new View(app));
        consent.mTvOK.performClick();
        assertTrue(com.valsanor.utils.SPUtils.getXieyi(app));
        assertFalse(consent.isShowing());
        settle();
        // The banner asked for after the agreement goes into the bottom bar (no ad comes here).
        assertEquals(0, banner.getChildCount());
        assertTrue(text(controller.get(), R.id.temperature).endsWith("℃"));

        // First tab with consent: the zoom and weather guides, once.
        SPUtils.setZoom(app, false);
        // With the zoom flag cleared, exactly two more dialogs appear, the last being a
        // GuideDialog, and the flag is set again so they show only once.
        int shown = ShadowDialog.getShownDialogs().size();
        controller = Robolectric.buildActivity(MainActivity1.class).setup();
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        assertTrue(SPUtils.getZoom(app));

        // The rating request comes on the fourth resume, once.
        for (int i = 0; i < 3; i++) {
            // Setup counts as the first resume, so three more pause and resume cycles make four,
            // after which the feedback counter is 1.
            controller.pause().resume();
        }
        assertEquals(1, SPUtils.getFeedback(app));
    }
}
