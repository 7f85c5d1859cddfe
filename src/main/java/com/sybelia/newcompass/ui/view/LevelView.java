/*
 * Bubble level on the compass. Accelerometer readings set the inherited ballX and ballY and the
 * inherited accuracy flag, which is true when the device lies flat. The host must call onResume
 * and unregisterListener from its own lifecycle, because the view never registers itself. Each
 * reading recomputes the position and redraws.
 */
package com.sybelia.newcompass.ui.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;

/**
 * 罗盘上的水平仪：倾斜传感器移动气泡，水平时显示"on"气泡
 */
public class LevelView extends MyView implements SensorEventListener {
    /** 两个方向的倾斜都小于这个值(m/s²，约3°)算水平 */
    private static final float LEVEL = 0.5f;
    private SensorManager sensorManager;
    /**
     * Last accelerometer x and y readings in m/s², kept so a size change can re-place the bubble
     * without waiting for a new reading.
     */
    private float tiltX;
    private float tiltY;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void onResume() {
        // On devices without an accelerometer nothing is registered, so the bubble never moves.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // SENSOR_DELAY_UI gives an update rate suited to redrawing.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterListener() {
        sensorManager.unregisterListener(this);
    }

    public void mynofity() {
        place();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Placement depends on the view size, so it is redone once the size is known; before that,
        // getWidth is 0.
        place();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        tiltX = event.values[0];
        tiltY = event.values[1];
        // Example: x 0.3 and y -0.4 are both under LEVEL, so accuracy is true; an x of 0.6 makes
        // it false.
        accuracy = Math.abs(tiltX) < LEVEL && Math.abs(tiltY) < LEVEL;
        mynofity();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** 气泡往高的一边跑：倾斜按重力比例换成离中心的距离 */
    private void place() {
        // Half the free travel for the bubble, which is also its centre position: a view 300 wide
        // with a ball 40 wide gives rangeX 130.
        float rangeX = (getWidth() - ball.getWidth()) / 2f;
        float rangeY = (getHeight() - ball.getHeight()) / 2f;
        // Tilt as a fraction of gravity, clamped to -1..1; x is negated so the bubble moves
        // against the raw reading. Example: tiltX -4.9 gives dx of about 0.5, so ballX is about
        // 130 + 65 = 195.
        float dx = Math.max(-1, Math.min(1, -tiltX / SensorManager.GRAVITY_EARTH));
        float dy = Math.max(-1, Math.min(1, tiltY / SensorManager.GRAVITY_EARTH));
        ballX = (int) (rangeX + dx * rangeX);
        ballY = (int) (rangeY + dy * rangeY);
    }
}
