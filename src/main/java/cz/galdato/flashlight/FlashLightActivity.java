/*
 * Drives a torch screen: one on/off button switches the camera torch (through CameraManager on API
 * 23 and up) together with a white, full-brightness background, a wheel picks a strobe delay that
 * the shared StrobeThread can read through getStrobe and isTorchOn, and a timer button counts down
 * and then ends the process. Preferences are read in onCreate and re-read in
 * onSharedPreferenceChanged, so the sound, vibration and screen flags follow the settings screen
 * while the activity lives. The torchOn, strobOn and paused flags are shared between button
 * handlers, the wheel listener and the lifecycle callbacks: onStop may clear torchOn and set
 * paused, and onStart restores the light from them. A notification from NotificationService
 * mirrors the torch state and the countdown.
 */
package cz.galdato.flashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.galdato.flashlight.services.NotificationService;
import cz.nowi.ledflashlight2.R;

import java.util.Arrays;
import java.util.List;

public class FlashLightActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener, StrobeSupport {

    public final static String LOG_TAG = "FlashLightActivity";
    /**
     * Message text for every caught exception; the stack trace goes in as the throwable argument.
     */
    public final static String ERROR = "error";

    /**
     * Click sound created in onCreate, played on toggles and strobe starts when sound is on,
     * released in onDestroy.
     */
    private MediaPlayer mp;
    private SharedPreferences sharedPreferences;
    private Handler mHandler = new Handler();
    /**
     * Whether the light is meant to be on; onCreate seeds it from the startup preference, and
     * onStop can clear it while setting paused.
     */
    boolean torchOn;
    private boolean strobOn;
    /**
     * Current delay taken from the wheel's delays list: -1 selects SOS, 0 a steady light, positive
     * values are exposed through getStrobe.
     */
    int strobe;
    private boolean vibration;
    private boolean sound;
    /**
     * When true, notifications for the torch are skipped; getFlashLightCameraId sets it back to
     * false whenever a CameraManager is obtained.
     */
    private boolean screen;
    private CameraManager mCameraManager;
    /**
     * First id from the camera list, or null when none could be read; the torch calls pass it
     * unchanged.
     */
    private String mCameraId;
    private ImageButton mTorchOnOffButton;
    private NotificationService notificationService;
    private WheelView wv;

    /**
     * Set by onStop when the exit preference turned the light off; turnFlashOn does nothing while
     * it is set, and onStart uses it to restore the light.
     */
    private boolean paused;

    /**
     * Receives this activity as its StrobeSupport callback.
     */
    final StrobeThread strobeThread = new StrobeThread(this);
    /**
     * The timer button treats null as no countdown and otherwise cancels the existing one.
     */
    private CountDownTimer timer = null;
    /**
     * Last position from the long-press dialog, in half-minute steps; 0 stands for a five-second
     * countdown.
     */
    private int progressTimer;


    /**
     * Takes the first id from the camera list and also stores the CameraManager used later by the
     * torch calls. An empty id list throws at the index, is logged, and yields null without
     * showing the dialog. When the id is still null and the notice has not been dismissed, screen
     * mode is stored and a dialog offers the screen light.
     */
    private String getFlashLightCameraId() {
        String cameraId = null;
        try {
            mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            if (mCameraManager != null) {
                cameraId = mCameraManager.getCameraIdList()[0];
                screen = false;
            }

            if (cameraId == null && sharedPreferences.getBoolean(getString(R.string.show_no_camera), true)) {
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                // Both flags are applied before the dialog shows, so screen mode is stored even if
                // the dialog is closed without pressing OK.
                edit.putBoolean(getString(R.string.pref_screen_key), true).putBoolean(getString(R.string.no_camera), true).apply();
                AlertDialog alertDialog = new AlertDialog.Builder(FlashLightActivity.this).create();
                alertDialog.setTitle(getString(R.string.text_error));
                alertDialog.setMessage(getString(R.string.text_no_flash));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Reuses the editor from above; show_no_camera is set false only
                                // here, so the notice returns on every start until OK is pressed.
                                edit.putBoolean(getString(R.string.show_no_camera), false).apply();
                                startActivity(new Intent(getApplicationContext(),
                                        ScreenLightActivity.class));
                            }
                        });
                alertDialog.show();
            }

        } catch (Exception e) {
            Log.e(FlashLightActivity.class.getName(), ERROR, e);
        }
        return cameraId;
    }

    /**
     * Fills the speed wheel and maps each wheel position to a delay by index, so items and delays
     * must keep the same length and order.
     */
    private void prepareStrobe() {
        // Strobe delays per wheel item: -1 means SOS, 0 means steady light
        final List<String> items = Arrays.asList("SOS", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        // Example: position 2 ("1") gives 50, position 10 ("9") gives 900; position 1 is the 0
        // entry that turnOffFlashLight selects.
        final List<Integer> delays = Arrays.asList(-1, 0, 50, 70, 100, 150, 220, 300, 400, 600, 900);

        wv.setItems(items);

        wv.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemChanged(WheelView parent, int position) {
                if (vibration) {
                    parent.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            }

            @Override
            public void onWheelItemSelected(WheelView parent, int position) {

                // A non-zero delay while not strobing turns the light on first (with the click
                // sound) if it was off, then starts the strobe; 0 stops strobing and leaves a
                // steady light; moving between non-zero delays only updates strobe.
                strobe = delays.get(position);
                if (!strobOn && strobe != 0) {
                    if (!torchOn) {
                        if (sound) {
                            mp.start();
                        }
                        turnOnFlashLight();
                    }
                    strobOn = true;
                    strobeThread.run();
                } else if (strobe == 0) {
                    turnFlashOn();
                    strobOn = false;
                }

                // Choosing SOS while strobing resets the SOS pattern, also when switching to it
                // from another delay.
                if (strobOn && strobe < 0) {
                    strobeThread.resetSos();
                }
            }
        });
    }

    /**
     * Takes an int, so callers use only 1 for full brightness and -1, which clears the window
     * override and falls back to the system brightness.
     */
    private void setBrightness(int brightness) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * minutes counts half-minute units: each step is 30000 ms and 0 means 5000 ms. The tap handler
     * doubles the stored preference first, so a preference of 1 gives 2 × 30000 = 60000 ms; the
     * dialog passes its seek position as is.
     */
    private void startTimer(int minutes, final TextView countDown, final ImageButton timerButton) {

        long lastingTimeMilis = minutes == 0 ? 5000 : minutes * 30000;
        this.timer = new CountDownTimer(lastingTimeMilis, 1000) {

            public void onTick(long millisUntilFinished) {

                // Example: 61500 ms left gives 61 s, split into 1 minute and 1 second and shown as
                // 1:01 because seconds below 10 get a leading zero.
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;

                String time = minutes + ((seconds < 10) ? ":0" : ":") + seconds;
                countDown.setText(time);
                // The notification carries the time on every tick and is flagged on only for a lit
                // torch outside screen mode.
                notificationService.notifyFlashOn(isTorchOn() && !screen, time);

            }

            // When the countdown ends, the notification is removed, the activity finishes and the
            // whole process exits.
            public void onFinish() {
                notificationService.removeNotification();
                FlashLightActivity.this.finish();
                System.exit(0);
            }

        };

        this.timer.start();
        // Shows the timer as running; the tap handler restores ic_timer when cancelling.
        timerButton.setImageResource(R.drawable.ic_timer_off);
    }

    /**
     * Clears both flags and resets the wheel to index 1, the 0 delay. With a camera id, the
     * notification is removed when no timer exists, otherwise kept in its off state so the
     * countdown can still appear.
     */
    private void turnOffFlashLight() {
        strobOn = false;
        torchOn = false;
        wv.selectIndex(1);
        turnFlashOff();

        if (mCameraId != null) {
            if (timer == null) {
                notificationService.removeNotification();
            } else {
                notificationService.notifyFlashOn(false, null);
            }
        }
        mTorchOnOffButton.setImageResource(R.drawable.off);

    }

    /**
     * Sets torchOn first, then lights the screen and torch, posts an on notification unless in
     * screen mode, and shows the on icon. In the branch without a camera id or screen mode, an
     * exception ends the method before the icon changes.
     */
    private void turnOnFlashLight() {
        torchOn = true;
        if (mCameraId != null || screen) {
            turnFlashOn();
            if (!screen) notificationService.notifyFlashOn(true, null);
            mTorchOnOffButton.setImageResource(R.drawable.on);
        } else {
            try {
                turnFlashOn();
                if (!screen) notificationService.notifyFlashOn(true, null);
                mTorchOnOffButton.setImageResource(R.drawable.on);

            } catch (Exception e) {
                return;
            }

        }
    }

    @Override
    public int getStrobe() {
        return strobe;
    }

    @Override
    public boolean isTorchOn() {
        return torchOn;
    }

    /**
     * Order matters: preferences are loaded before getFlashLightCameraId, which reads them, and
     * the on/off button is found before any light call, since turnFlashOn and turnFlashOff use its
     * root view. prepareStrobe needs wv, so it runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "onCreate()");
        setContentView(R.layout.activity_flash_light);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // The startup preference only sets the flag; onStart sees torchOn and calls
        // turnOnFlashLight.
        torchOn = sharedPreferences.getBoolean(getString(R.string.pref_startup_key), false);
        sound = sharedPreferences.getBoolean(getString(R.string.pref_sound_key), false);
        vibration = sharedPreferences.getBoolean(getString(R.string.pref_vibration_key), true);
        screen = sharedPreferences.getBoolean(getString(R.string.pref_screen_key), false);
        // Runs after screen is read and resets it to false when a CameraManager is available.
        mCameraId = getFlashLightCameraId();
        mp = MediaPlayer.create(getBaseContext(), R.raw.stapler);
        notificationService = new NotificationService(this);

        findViewById(R.id.preferences).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), SettingsActivity.class));
            }
        });

        mTorchOnOffButton = (ImageButton) findViewById(R.id.button_on_off);
        mTorchOnOffButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The click plays for both switching on and switching off.
                    if (sound) mp.start();
                    if (torchOn) {
                        turnOffFlashLight();
                    } else {
                        turnOnFlashLight();
                    }

                    if (vibration) {
                        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                } catch (Exception e) {
                    Log.e(FlashLightActivity.class.getName(), ERROR, e);
                }


            }
        });

        final ImageButton startTimer = (ImageButton) findViewById(R.id.timer);
        final TextView countDown = (TextView) findViewById(R.id.count_down);
        startTimer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (FlashLightActivity.this.timer == null) {
                    // The stored timer preference defaults to 1 and is doubled into half-minute
                    // units.
                    int minutes = sharedPreferences.getInt(getString(R.string.pref_timer_key), 1);
                    startTimer(minutes * 2, countDown, startTimer);
                } else {
                    // Cancelling clears the text, restores the icon and nulls the timer; the
                    // notification returns to the plain on state for a lit torch outside screen
                    // mode and is removed otherwise.
                    FlashLightActivity.this.timer.cancel();
                    countDown.setText(null);
                    startTimer.setImageResource(R.drawable.ic_timer);
                    FlashLightActivity.this.timer = null;
                    if (isTorchOn() && !screen) {
                        notificationService.notifyFlashOn(true, null);
                    } else {
                        notificationService.removeNotification();
                    }
                }


            }
        });

        startTimer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Dialog dialog = new Dialog(FlashLightActivity.this);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.seek_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;

                    // Clearing FLAG_DIM_BEHIND keeps the screen behind the bottom dialog undimmed.
                    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(params);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();

                final TextView dialogText = (TextView) dialog.findViewById(R.id.dialogSeekText);


                // Example: position 3 shows 1.5 with the singular unit, 4 shows 2.0 with the
                // plural, and 0 shows 5 with seconds.
                dialogText.setText(
                        progressTimer == 0 ? "5" + getString(R.string.seconds) :
                                (progressTimer) / 2.0f +
                                        (progressTimer > 3 ? getString(R.string.minutes) : getString(R.string.minute)));

                SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.dialogSeek);
                seekBar.setProgress(progressTimer);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        dialogText.setText(
                                progress == 0 ? "5" + getString(R.string.seconds) :
                                        (progress) / 2.0f +
                                                (progress > 3 ? getString(R.string.minutes) : getString(R.string.minute)));

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Any running countdown is replaced; the position is passed without
                        // doubling because it is already in half-minute units.
                        if (timer != null) {
                            timer.cancel();
                        }
                        progressTimer = seekBar.getProgress();
                        startTimer(progressTimer, countDown, startTimer);
                        dialog.cancel();

                    }
                });
                return true;
            }
        });


        findViewById(R.id.screenLight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), ScreenLightActivity.class));
            }
        });

        wv = (WheelView) findViewById(R.id.speed_selector);

        prepareStrobe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // turnOffFlashLight runs first while the wheel and button still exist; the timer is
        // cancelled before the notification is removed so no later tick posts it again.
        turnOffFlashLight();
        if (this.timer != null) {
            this.timer.cancel();
        }
        notificationService.removeNotification();
        if (mp != null) mp.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.settings)

        {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Sound and vibration are re-read on every change, whatever key changed.
        this.sound = sharedPreferences.getBoolean(getString(R.string.pref_sound_key), false);
        this.vibration = sharedPreferences.getBoolean(getString(R.string.pref_vibration_key), true);

        // While lit, the light is cycled off and back on around the screen flag change; when off,
        // only the flag is stored.
        if (key.equals(getString(R.string.pref_screen_key))) {
            if (torchOn) {
                turnFlashOff();
                this.screen = sharedPreferences.getBoolean(key, false);
                turnFlashOn();
            } else {
                this.screen = sharedPreferences.getBoolean(key, false);
            }
        }

        // Full screen follows the hide-bar preference, which defaults to true.
        final boolean hideBar = sharedPreferences.getBoolean(getString(R.string.pref_hide_bar_key), true);
        if (!hideBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only the show-bar case is applied here.
        if (!sharedPreferences.getBoolean(getString(R.string.pref_hide_bar_key), true)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Returning after onStop switched the light off: paused is cleared first because
        // turnFlashOn returns early while it is set, then strobing or a steady light resumes.
        if (paused) {
            paused = false;
            torchOn = true;
            if (strobOn) strobeThread.run();
            else turnFlashOn();
        } else if (torchOn) {
            turnOnFlashLight();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only with the exit preference on is the light switched off when the activity stops;
        // paused records that onStart should bring it back.
        if (torchOn && sharedPreferences.getBoolean(getString(R.string.pref_exit_key), false)) {
            turnFlashOff();
            torchOn = false;
            paused = true;
        } else {
            paused = false;
        }

    }

    @Override
    public void turnFlashOff() {
        // Restores the normal background and system brightness, then turns the torch off; below
        // API 23 only the screen changes. Torch failures are logged.
        mTorchOnOffButton.getRootView().setBackgroundResource(R.drawable.background);
        setBrightness(-1);


        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, false);
            }
        } catch (Exception e) {
            Log.e(FlashLightActivity.class.getName(), ERROR, e);
        }
    }

    @Override
    public void turnFlashOn() {
        // Returns early while paused, so a strobe step or preference change cannot relight the
        // screen or torch after onStop turned them off.
        if (paused) return;
        mTorchOnOffButton.getRootView().setBackgroundResource(android.R.color.white);
        setBrightness(1);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, true);
            }
        } catch (Exception e) {
            Log.e(FlashLightActivity.class.getName(), ERROR, e);
        }
    }

}
