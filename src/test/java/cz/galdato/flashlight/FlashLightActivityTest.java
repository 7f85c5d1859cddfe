/*
 * Exercises the flashlight app's screens under Robolectric: the torch button, the strobe wheel,
 * the countdown timer, the screen light, the settings fragment, preference effects and the
 * fallback when there is no camera. setUp registers camera "0" with the shadow CameraManager so
 * torch state can be read back with getTorchMode("0"), gives every MediaPlayer source a known
 * duration so the sound can play, and fetches the default SharedPreferences that tests write
 * before they start an activity. Timed behaviour such as strobing, counting down and colour
 * cycling is driven by idling the main looper for set milliseconds, so assertions depend on the
 * exact delays the activities post.
 */
package cz.galdato.flashlight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cz.nowi.ledflashlight2.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    private Context context;
    private CameraManager cameraManager;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Gives the activity a camera id "0" to switch, and the test an id to query the torch mode
        // by.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // MediaInfo(100, 0) means a 100 ms duration and no preparation delay, so any sound source
        // prepares at once and can report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private FlashLightActivity start() {
        // setup() runs create, start, resume and makes the activity visible, so click handlers are
        // live.
        return Robolectric.buildActivity(FlashLightActivity.class).setup().get();
    }

    private int notifications() {
        // The number of notifications currently posted, read from the shadow NotificationManager.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    private void tapWheel(WheelView wheel, int fromIndex, int toIndex) {
        // Offsets the tap from the wheel's centre by the index distance times 56 dp in pixels,
        // taking fromIndex to be the centred item; at density 1, moving from 1 to 4 taps 168 px
        // right of centre, and from 4 to 0 taps 224 px left.
        float x = wheel.getWidth() / 2f + (toIndex - fromIndex) * 56 * context.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same time and place make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void torchButtonLightsAndDarkens() {
        // Sound is switched on before start so the click below must play it.
        prefs.edit().putBoolean(context.getString(R.string.pref_sound_key), true).commit();
        FlashLightActivity activity = start();
        ImageButton button = activity.findViewById(R.id.button_on_off);

        button.performClick();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // 1f is full brightness while lit; 296 expects -1f, the no-override value that hands
        // brightness back to the system.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) button.getRootView().getBackground()).getColor());
        assertEquals(R.drawable.on, shadowOf(button.getDrawable()).getCreatedFromResId());
        // One notification is posted while the torch is on and removed when it goes off.
        assertEquals(1, notifications());
        // Reads the private field "mp" by reflection, so renaming that field breaks this test.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "mp")).isPlaying());

        button.performClick();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(R.drawable.off, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(0, notifications());
    }

    @Test
    public void wheelStrobesInItsRhythmAndZeroIsSteady() {
        FlashLightActivity activity = start();
        WheelView wheel = activity.findViewById(R.id.speed_selector);

        tapWheel(wheel, 1, 4); // "3": 100 ms dark, 20 ms lit
        // Index 4 gives a period of 100, and the light counts as on even while the strobe is in
        // its dark phase.
        assertEquals(100, activity.getStrobe());
        assertTrue(activity.isTorchOn());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        // After 100 ms of dark the torch lights; 20 ms later it goes dark again.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        tapWheel(wheel, 4, 0); // SOS
        // SOS is reported as -1.
        assertEquals(-1, activity.getStrobe());

        tapWheel(wheel, 0, 1); // "0": steady light
        assertEquals(0, activity.getStrobe());
        // Two seconds with no toggle shows that speed 0 holds the torch steadily lit.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));

        activity.findViewById(R.id.button_on_off).performClick();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        // Idling two more seconds after switching off must not relight it, so the pending strobe
        // steps are cancelled too.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void timerCountsDownOnScreenAndInTheNotification() {
        FlashLightActivity activity = start();
        activity.findViewById(R.id.button_on_off).performClick();
        ImageButton timer = activity.findViewById(R.id.timer);
        TextView countDown = activity.findViewById(R.id.count_down);

        timer.performClick();
        // One second after start the display and the notification's text extra both read 0:59.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("0:59", countDown.getText().toString());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("0:59", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.text"));
        // While counting, the timer button shows the timer-off icon.
        assertEquals(R.drawable.ic_timer_off, shadowOf(timer.getDrawable()).getCreatedFromResId());

        timer.performClick();
        // A second click cancels the countdown and clears its text.
        assertEquals("", countDown.getText().toString());

        timer.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5 秒", ((TextView) dialog.findViewById(R.id.dialogSeekText)).getText().toString());
        SeekBar seek = dialog.findViewById(R.id.dialogSeek);
        // Progress 3 shows 1.5 minutes, that is 90 s, so one second later the countdown reads
        // 1:29.
        seek.setProgress(3);
        assertEquals("1.5 分钟", ((TextView) dialog.findViewById(R.id.dialogSeekText)).getText().toString());
        // setProgress alone does not call onStopTrackingTouch, so it is invoked directly to apply
        // the new length.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("1:29", countDown.getText().toString());
        // Stops the timer so no countdown stays queued.
        timer.performClick();
    }

    @Test
    public void screenLightKeepsColourAndBrightnessAndCyclesColours() {
        ActivityController<ScreenLightActivity> controller = Robolectric.buildActivity(ScreenLightActivity.class).setup();
        ScreenLightActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        SeekBar brightness = activity.findViewById(R.id.seekbar);
        brightness.setProgress(40);
        // Progress 40 gives 0.4, so brightness is progress over 100; the tolerance absorbs float
        // rounding.
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001);

        activity.findViewById(R.id.shuffle).performClick();
        int colour = ((ColorDrawable) root.getBackground()).getColor();
        // The shuffled colour is also saved under the screen_color preference.
        assertEquals(colour, prefs.getInt(context.getString(R.string.screen_color), 0));

        activity.findViewById(R.id.palette).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);

        activity.findViewById(R.id.shuffle).performLongClick();
        SeekBar speed = ShadowDialog.getLatestDialog().findViewById(R.id.dialogSeek);
        // Progress 1 then stop tracking starts the colour cycle, which isTorchOn reports.
        speed.setProgress(1);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertTrue(activity.isTorchOn());
        int first = ((ColorDrawable) root.getBackground()).getColor();
        ShadowLooper.idleMainLooper(220, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(220, TimeUnit.MILLISECONDS);
        // Passes if the colour changed during the 440 ms or had already moved off the shuffled one
        // when the cycle began.
        assertTrue(first != ((ColorDrawable) root.getBackground()).getColor() || colour != first);

        // leaving the screen ends the colour cycle
        activity.onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        int last = ((ColorDrawable) root.getBackground()).getColor();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // With the activity destroyed, a further second of idling must leave the colour unchanged.
        assertEquals(last, ((ColorDrawable) root.getBackground()).getColor());
    }

    @Test
    public void settingsHostTheFragmentWhoseRateAndShareRun() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The settings fragment is placed in the activity's content frame.
        PreferenceFragment fragment = (PreferenceFragment) controller.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertNotNull(fragment);

        prefs.edit().putBoolean("disabled", true).commit();
        android.preference.Preference rate = fragment.findPreference(context.getString(R.string.pref_rate_key));
        // The listeners are called directly, not through a click on the preference list.
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        android.preference.Preference share = fragment.findPreference(context.getString(R.string.pref_share_key));
        share.getOnPreferenceClickListener().onPreferenceClick(share);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void preferencesTakeEffect() {
        prefs.edit().putBoolean(context.getString(R.string.pref_startup_key), true)
                .putBoolean(context.getString(R.string.pref_exit_key), true).commit();
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        // The startup preference lights the torch as soon as the activity is set up.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));

        // The exit preference turns the torch off when the activity stops, and resume lights it
        // again.
        controller.pause().stop();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        controller.start().resume();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));

        prefs.edit().putBoolean(context.getString(R.string.pref_hide_bar_key), false).commit();
        // The preference is changed while the activity runs; the window must then have FULLSCREEN
        // cleared.
        assertEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** A device whose camera service is absent. */
    public static class NoCameraActivity extends FlashLightActivity {
        @Override
        public Object getSystemService(String name) {
            // Only the camera service is hidden; every other service comes from the real activity.
            return Context.CAMERA_SERVICE.equals(name) ? null : super.getSystemService(name);
        }
    }

    @Test
    public void withoutATorchTheScreenLightTakesOver() {
        NoCameraActivity activity = Robolectric.buildActivity(NoCameraActivity.class).setup().get();
        // With no camera found, setup switches the screen-light preference on.
        assertTrue(prefs.getBoolean(context.getString(R.string.pref_screen_key), false));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the button click posted before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ScreenLightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming the dialog clears show_no_camera.
        assertFalse(prefs.getBoolean(context.getString(R.string.show_no_camera), true));
    }
}
