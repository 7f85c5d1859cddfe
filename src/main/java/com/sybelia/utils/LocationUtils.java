/*
 * Looks up the city name of the device's current position on Android. getLocation stores the
 * Activity in the static field, picks GPS if enabled and otherwise the network provider, checks
 * runtime permissions, starts updates through locationListener, and passes the last known fix to
 * getCity, which reverse-geocodes it with getAddress and trims the name. Failures end in a Toast
 * or a swallowed exception and a null return, and the finally block clears the Activity again.
 */
package com.sybelia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

/**
 *      获取地理位置工具类
 */

public class LocationUtils {

    /**
     * Request code handed to requestPermissions; the grant result reaches the Activity's
     * onRequestPermissionsResult with this value.
     */
    public static final int LOCATION_CODE = 0x12d;
    /**
     * Kept static because getAddress and getCity use it for the Geocoder and Toasts, so
     * getLocation must set it first; it is cleared when getLocation returns.
     */
    public static Activity activity;
    private static String locationProvider;


    /**
     * Set on each getLocation call and read by the listener to stop updates.
     */
    private static LocationManager locationManager;

    /**
     * The first fix ends the updates; the city is read from getLastKnownLocation.
     */
    public static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    public static String getLocation(Activity activity) {
        try {
            LocationUtils.activity = activity;
            //1、获取位置管理器
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            //2、获取位置提供器，GPS或是NetWork

            List<String> providers = locationManager.getProviders(true);

            // GPS wins when both providers are enabled.
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                //如果是GPS
                locationProvider = LocationManager.GPS_PROVIDER;
                Log.v("TAG", "定位方式GPS");
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //如果是Network
                locationProvider = LocationManager.NETWORK_PROVIDER;
                Log.v("TAG", "定位方式Network");
            }else {
                Toast.makeText(LocationUtils.activity, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
                // The finally block still runs, so the Activity is cleared on this early return
                // too.
                return null;
            }

            // Below Android 6.0 permissions are granted at install time, so the else branch
            // requests updates without a runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(ContextCompat.checkSelfPermission(LocationUtils.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(LocationUtils.activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED){
                    //监视地理位置变化
                    locationManager.requestLocationUpdates(locationProvider, 1000, 0, locationListener);
                    //获取上次的位置，一般第一次运行，此值为null
                    Location location = locationManager.getLastKnownLocation(locationProvider);
                    // Updates every 1000 ms with no minimum distance; the city comes from the
                    // cached last fix, which may be null, in which case getCity shows its failure
                    // Toast and returns null.
                    return getCity(location);
                }else {
                    // Without both permissions it only asks for them and falls through to return
                    // null, so a city needs another getLocation call after the user grants them.
                    Toast.makeText(LocationUtils.activity, "请开启位置权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(LocationUtils.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
                }
            }else {
                //监视地理位置变化
                locationManager.requestLocationUpdates(locationProvider, 1000, 0, locationListener);
                //获取上次的位置，一般第一次运行，此值为null
                Location location = locationManager.getLastKnownLocation(locationProvider);
                return getCity(location);
            }

        } catch (Exception e) {
            // 定位失败时返回 null
        } finally {
            LocationUtils.activity = null;
        }
        return null;
    }

    /**
     * 根据经纬度获取地理位置
     */
    private static List<Address> getAddress(Location location) {
        List<Address> result = null;
        try {
            if (location != null) {
                // Reads the static activity, so this works only while getLocation has it set.
                Geocoder gc = new Geocoder(activity,
                        Locale.getDefault());
                // At most one address is requested; geocoder errors are printed and leave the
                // result null.
                result = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 获取城市
     */
    private static String getCity(Location location) {
        String city = null;
        List<Address> addList = getAddress(location);
        if (addList != null) {
            // Keeps the locality of the last address, which is the only one given the limit of
            // one.
            for (Address add : addList) {
                city = add.getLocality();
            }
        }
        if (city != null) {
            // Removes every 市, 区 and 县 character anywhere in the name, so 北京市 becomes 北京.
            city = city.replace("市", "").replace("区", "").replace("县", "");
        }else{
            Toast.makeText(activity, "获取位置失败，请检查权限设置", Toast.LENGTH_LONG).show();
        }
        return city;
    }
}
