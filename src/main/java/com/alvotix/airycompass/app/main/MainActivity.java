/*
 * Shows a compass dial that turns against the device heading reported by the orientation sensor. A
 * checkbox switches to a mode where the sensor is off and the dial is left to gestureViewBinder,
 * which is bound to root_fl and compass_iv. onCreate wires the views, the checkbox listener and a
 * post-layout step that places jiantou_iv just above the dial image. The isMaMode flag is shared
 * between the checkbox and the lifecycle: onResume starts sensor updates only while it is false,
 * onPause always stops them, and toggling the checkbox stops or starts them while the activity
 * runs.
 */
package com.alvotix.airycompass.app.main;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvotix.airycompass.R;
import com.alvotix.airycompass.util.GestureViewBinder;
import com.alvotix.airycompass.view.CompassView;

public class MainActivity extends Activity implements SensorEventListener {
	private CheckBox ma_cb;
	private SensorManager sm;
	private boolean isMaMode = false;

	private FrameLayout root_fl;
	private CompassView compass_iv;
	private ImageView jiantou_iv;
	private GestureViewBinder gestureViewBinder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airycompass);

		sm = (SensorManager) getSystemService(SENSOR_SERVICE);

		root_fl = (FrameLayout) findViewById(R.id.root_fl);

		compass_iv = (CompassView) findViewById(R.id.compass_iv);
		jiantou_iv = (ImageView) findViewById(R.id.jiantou_iv);

		ma_cb = (CheckBox) findViewById(R.id.ma_cb);
		// The listener reads gestureViewBinder, which is assigned further down in onCreate; it
		// only fires on a user toggle, by which time onCreate has finished.
		ma_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isMaMode = isChecked;
				gestureViewBinder.setMaMode(isMaMode);
				if (isMaMode) {
					unRegisterSensor();
				} else {
					registerSensor();
				}
			}
		});

		gestureViewBinder = GestureViewBinder.bind(this, root_fl, compass_iv);
		gestureViewBinder.setFullGroup(true);

		//为了能准确地获取到iv的高度,以便坐标值在iv的正中心
		compass_iv.post(new Runnable() {
			@Override
			public void run() {
				// Runs after the views are laid out. The top margin is the dial image's top minus
				// the arrow's height, so the arrow's bottom edge meets the image's top edge; for
				// example, an image top of 200 and an arrow height of 48 give a margin of 152.
				FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) jiantou_iv.getLayoutParams ();

				layout.topMargin =  compass_iv.getImgTop() - jiantou_iv.getHeight() ;
				jiantou_iv.setLayoutParams(layout);
				// The arrow becomes visible only once its margin is set, so it never shows at a
				// wrong position.
				jiantou_iv.setVisibility(View.VISIBLE);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The sensor runs only while the screen is shown and not in manual mode.
		if (!isMaMode) {
			registerSensor();
		}
	}

	@Override
	protected void onPause() {
		// Stopping before super.onPause means no sensor events reach the activity once it is
		// paused.
		unRegisterSensor();
		super.onPause();
	}

	private void unRegisterSensor(){
		sm.unregisterListener(this);
	}

	private void registerSensor() {
		// Clears any rotation left over from manual gestures, so the dial does not keep a stale
		// angle before the first sensor event arrives.
		compass_iv.setRotation(0);
		sm.registerListener(this,
				sm.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			float direction = event.values[0];// z轴方向的角度 0-359
			// values[0] is the azimuth in degrees. It is negated so the dial turns opposite to the
			// heading: a heading of 90 gives a rotation of -90, which keeps the dial's north mark
			// pointing north.
			compass_iv.setRotation(-direction);
		}
	}
}
