/*
 * A single Robolectric test that walks from screen to screen. Each pass builds one activity from
 * an intent, and the intent that activity starts feeds the next pass. device() runs before the
 * first activity is built, so the sensors and the camera exist when screens look them up; read()
 * then reaches whatever listeners the current screen registered. show() and texts() only observe:
 * they print visible text depth-first and draw the decor view into a bitmap, and native graphics
 * mode makes that PNG hold real pixels.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowLooper;

import com.valsanor.MyXieyiDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host. Launches the launcher activity, or the one named with
 * -Dactivity=, through its lifecycle, with the stand-in server as the HTTP proxy; a first start's consent is agreed to; follows the activities it starts, lets the main looper run its timers, and
 * prints each screen's visible texts and writes its PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        server.StubServer.startAsProxy();
        device();
        // When no property is set, this defaults to SplashActivity2 in the app's package.
        String name = System.getProperty("activity", "com.sybelia.newcompass.SplashActivity2");
        Intent intent = new Intent().setClassName("com.sybelia.newcompass", name);
        // Six passes bound the walk, so screens that keep starting each other cannot loop forever.
        for (int screens = 0; intent != null && screens < 6; screens++) {
            // This throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Advances the main looper clock by five seconds, which fires delayed tasks such as a
            // splash timer.
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            Activity activity = controller.get();
            read(Sensor.TYPE_ORIENTATION, 45f, 0f, 0f);
            read(Sensor.TYPE_MAGNETIC_FIELD, 30f, 20f, -25f);
            // Gravity along z alone means the device lies flat.
            read(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
            // Real sleeps, each followed by a looper idle, let replies from other threads such as
            // the proxy reach the main thread; this takes about two seconds in all.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a consent dialog that is still on screen is handled. The screen behind it and
            // the dialog's texts are recorded first, then OK is pressed and the looper run so that
            // whatever follows can start.
            if (dialog instanceof MyXieyiDialog && dialog.isShowing()) {
                show(activity);
                texts(dialog.getWindow().getDecorView());
                System.out.println("   -> " + ((MyXieyiDialog) dialog).mTvOK.getText());
                ((MyXieyiDialog) dialog).mTvOK.performClick();
                ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            }
            show(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent without a component points outside the app and cannot be built here, so
            // the walk ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                intent = null;
            }
            // Each screen is taken down completely before the next pass builds its successor.
            controller.pause().stop().destroy();
        }
    }

    /** The host device: a back camera with a torch, and compass, field and tilt sensors. */
    private void device() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER}) {
            sensors().addSensor(ShadowSensor.newInstance(type));
        }
    }

    /**
     * Every call returns a shadow of the same application SensorManager.
     */
    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    private void read(int type, float... values) {
        Sensor sensor = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(type);
        // The sensor is passed in addition to being set on the event, so only listeners of that
        // sensor receive the reading.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(root);
        // A view that has not been laid out yet has zero size; 480 by 800 is then used so
        // createBitmap gets positive dimensions.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple name, so a screen shown twice overwrites
        // its earlier picture, such as the one taken behind the consent dialog.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private void texts(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
