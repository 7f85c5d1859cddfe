/*
 * Robolectric test of a compass screen that drives the activity through the shadow SensorManager.
 * It checks that the arrow rests on the dial image's top after the first frame, and that a heading
 * event rotates the dial. It checks that manual mode unregisters the sensor and lets a drag turn
 * the dial, and that leaving manual mode resets the rotation and registers again. Pause and resume
 * must stop and restart the listener. One test runs these steps in order because each starts from
 * the state the last one left.
 */
package com.alvotix.airycompass.app.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvotix.airycompass.R;
import com.alvotix.airycompass.view.CompassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes the draw onto a real Bitmap below do actual layout-dependent drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {


    @Test
    public void dialFollowsHeadingAndTurnsByHandInManualMode() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sm);
        // Added before the activity is built, so an orientation sensor already exists when the
        // activity looks for one.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // a device draws the first frame before the dial's posted arrow placement runs
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Exact specs from the display metrics give the window the full screen size before the
        // first draw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        decor.draw(new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)));
        controller.start().resume().visible();

        CompassView compass = activity.findViewById(R.id.compass_iv);
        ImageView arrow = activity.findViewById(R.id.jiantou_iv);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertTrue(compass.getImgTop() > 0);
        // The arrow's bottom must meet the dial's top plus the offset of its image inside the
        // view.
        assertEquals(compass.getTop() + compass.getImgTop(), arrow.getBottom());

        // The activity is itself the sensor listener, which is how hasListener can be checked
        // against it.
        SensorEventListener listener = (SensorEventListener) activity;
        assertTrue(sensors.hasListener(listener));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{90f, 0f, 0f}).build());
        // An azimuth of 90 must rotate the dial to -90, the negative of the heading.
        assertEquals(-90f, compass.getRotation(), 0.01f);

        CheckBox manual = activity.findViewById(R.id.ma_cb);
        manual.performClick();
        // Manual mode must take the activity off the sensor, so later events cannot undo the hand
        // turn.
        assertFalse(sensors.hasListener(listener));
        // drag a quarter turn around the dial's centre, from below it to its left
        FrameLayout group = activity.findViewById(R.id.root_fl);
        float cx = compass.getWidth() / 2f, cy = compass.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture goes from 100 px below the centre, across to the left, and up level with the
        // centre: a quarter turn.
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy + 100, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx - 100, cy + 100, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, cx - 100, cy, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, cx - 100, cy, 0));
        // The expected value is -45, so the drag moves the dial 45 degrees from the sensor's -90.
        assertEquals(-90f + 45f, compass.getRotation(), 0.01f);

        manual.performClick();
        // Leaving manual mode sets the rotation back to 0 and registers the listener again.
        assertEquals(0f, compass.getRotation(), 0.01f);
        assertTrue(sensors.hasListener(listener));

        // leaving the screen stops the sensor, coming back starts it again
        controller.pause();
        assertFalse(sensors.hasListener(listener));
        controller.resume();
        assertTrue(sensors.hasListener(listener));
    }
}
