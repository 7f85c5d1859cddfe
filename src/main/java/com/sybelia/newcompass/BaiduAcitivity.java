/*
 * Shows a map with a selected compass image laid over it and turns that image against the device
 * heading. The image is chosen at creation from MyDatas.myBgsMap, using the page and position
 * stored through SPUtils, and the city text comes from LocationUtils. The MapView's lifecycle is
 * forwarded from onResume, onPause and onDestroy. The orientation sensor is listened to only
 * between onResume and onPause. The more button opens MoreLuopanMapActivity and finishes this
 * screen.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.sybelia.utils.LocationUtils;

/**
 * 地图罗盘：地图上叠加选中的地图罗盘，随方向转动；换罗盘到MoreLuopanMapActivity选择，选好后回到这里
 */
public class BaiduAcitivity extends Activity implements SensorEventListener {
    MapView mMapView;
    ImageView mImgLuopan;
    TextView mTvLocation;
    SensorManager mSensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        mMapView = (MapView) findViewById(R.id.mapView);
        mImgLuopan = (ImageView) findViewById(R.id.imgLuopan);
        mTvLocation = (TextView) findViewById(R.id.tvLocation);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The stored page and position must be valid indexes into myBgsMap, which has three rows
        // of two entries; any other value throws.
        mImgLuopan.setImageResource(MyDatas.myBgsMap[SPUtils.getCurPageMap(this)][SPUtils.getCurPositionMap(this)]);
        String city = LocationUtils.getLocation(this);
        mTvLocation.setText(city != null ? "当前位置：" + city : "未获取到位置");
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnMoreLuopan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaiduAcitivity.this, MoreLuopanMapActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees. Rotating by its negative keeps the image aligned
        // with north; for example, a heading of 90 turns the image by -90.
        mImgLuopan.setRotation(-event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
