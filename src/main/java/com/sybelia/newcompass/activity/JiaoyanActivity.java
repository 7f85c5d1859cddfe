/*
 * Displays live sensor readings so the user can judge whether the compass needs calibration. A
 * single inner listener receives both orientation and magnetic-field events. It prints the
 * orientation angles, the three field components and their combined strength, and rates that
 * strength with a colored label. Both sensors are registered in onPostResume and removed together
 * in onPause, so readings arrive only while the screen is in the foreground. A button opens
 * TeachActivity, and a banner is placed in the adView container.
 */
package com.sybelia.newcompass.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class JiaoyanActivity extends Activity{
    private SensorManager sensorManager; //声明sensorManager
    /**
     * One listener instance serves both sensors, and onSensorChanged tells them apart by sensor
     * type.
     */
    private MySensorEventListener sensorEventListener;
    private TextView magneticView, orientationView, totalMageticView, staye;
    private ImageButton but_zhun;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyan);
        //初始化参数事件监听器
        sensorEventListener = new MySensorEventListener();
        //获取磁力传感器参数手机
        magneticView = (TextView) findViewById(R.id.magneticView);
        //方向
        orientationView = (TextView) findViewById(R.id.orientationView);
        totalMageticView = (TextView) findViewById(R.id.totalMageticView);
        staye = (TextView) findViewById(R.id.staye);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        but_zhun = (ImageButton) findViewById(R.id.but_zhun);



        //获取传感器参数
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE); //获取传感器管理者对象
        but_zhun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JiaoyanActivity.this, TeachActivity.class);
                startActivity(intent);
            }
        });
        SevenUtils.showBannerByJiaoyan(this, (ViewGroup) findViewById(R.id.adView));
    }


    @Override
    protected void onPostResume() {
        // Sensor.TYPE_MAGNETIC_FIELD：磁力传感器
        // Sensor.TYPE_ORIENTATION：方向传感器

        // 注册方向传感器监听器
        Sensor orieSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Both registrations use the same listener object, so the single unregisterListener call
        // in onPause removes both of them.
        sensorManager.registerListener(sensorEventListener, orieSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

        //注册磁场传感器监视器
        Sensor magneticSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(sensorEventListener, magneticSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

        super.onPostResume();
    }

    @Override
    protected void onPause() {
        // Registered again in onPostResume.
        sensorManager.unregisterListener(sensorEventListener);
        super.onPause();
    }



    private final class MySensorEventListener implements SensorEventListener {

        //传感器精度改变
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            // A new two-decimal formatter is built for each event; for example, 12.3456 prints as
            // "12.35".
            NumberFormat decimalFormat = new DecimalFormat("0.00");

            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // DATA_X, DATA_Y and DATA_Z index the values array at 0, 1 and 2; for the
                // orientation sensor these hold azimuth, pitch and roll in degrees.
                float x = event.values[SensorManager.DATA_X];
                float y = event.values[SensorManager.DATA_Y];
                float z = event.values[SensorManager.DATA_Z];

                orientationView.setText("磁场方向: "
                        + decimalFormat.format(x) + ", "
                        + decimalFormat.format(y) + ", "
                        + decimalFormat.format(z));
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float x = event.values[SensorManager.DATA_X];
                float y = event.values[SensorManager.DATA_Y];
                float z = event.values[SensorManager.DATA_Z];

                magneticView.setText("磁场强度X、Y、Z分量: "
                        + decimalFormat.format(x) + ", "
                        + decimalFormat.format(y) + ", "
                        + decimalFormat.format(z));

                // The field magnitude in microtesla is sqrt(x² + y² + z²); for x=30, y=40, z=0 it
                // gives sqrt(900 + 1600) = 50, which falls in the good band.
                float magnetic = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
                totalMageticView.setText("磁场强度: "
                        + decimalFormat.format(magnetic)
                        + "uT");

                // A strength strictly between 20 and 70 counts as good and is shown in green;
                // below 20 is weak and above 70 is too strong, both in red. A value of exactly 20
                // or 70 matches no branch, so the label keeps its previous text and color.
                if (magnetic > 20 && magnetic < 70){
                    staye.setText("准确度：良好");
                    staye.setTextColor(Color.parseColor("#8BC34A"));
                } else if ( magnetic < 20) {
                    staye.setText("准确度：偏弱  需要校准");
                    staye.setTextColor(Color.parseColor("#F44336"));
                } else if (magnetic > 70){
                    staye.setText("准确度：太强  需要校准");
                    staye.setTextColor(Color.parseColor("#F44336"));
                }
            }
        }
    }
}
