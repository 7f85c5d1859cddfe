/*
 * Posts a city name to weather endpoints and hands the parsed reply to the caller's listener.
 * query targets QUERY_WEATHERV1 and parses into a WeatherVo, while currentWeather targets
 * CURRENT_WEATHER and parses into an EachHourVo. Both set listener and parser on the Request2
 * before passing it and the one-entry map to doPost.
 */
package com.sybelia.api;

import android.content.Context;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.entity.EachHourVo;
import com.sybelia.entity.WeatherVo;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.MyJsonParser;
import com.sybelia.utils.Request2;

import java.util.HashMap;
import java.util.Map;

public class WeatherHttpApi {


    /**
     * The parsed WeatherVo bundles today's info, hourly and daily lists and the life indices in
     * one reply.
     */
    public static void query(Context context,String city,OnRequestListener onRequestListener) {

        Request2 request2 = new Request2(WeatherHttpUrl.QUERY_WEATHERV1);
        request2.setOnRequestListener(onRequestListener);
        request2.setParser(new MyJsonParser(WeatherVo.class,false));
        Map<String,String> params = new HashMap<String, String>();
        try {
            params.put("city",city);
        }catch (Exception e){
            e.printStackTrace();
        }

        HttpConnectManager2.getInstance(context).doPost(request2,params);
    }

    /**
     * Fetches current conditions only, parsed as a single EachHourVo rather than a full WeatherVo.
     */
    public static void currentWeather(Context context,String city,OnRequestListener onRequestListener) {
        Request2 request2 = new Request2(WeatherHttpUrl.CURRENT_WEATHER);
        request2.setOnRequestListener(onRequestListener);
        request2.setParser(new MyJsonParser(EachHourVo.class,false));
        Map<String,String> map = new HashMap<String, String>();
        try {
            map.put("city",city);
        }catch (Exception e){
            e.printStackTrace();
        }
        HttpConnectManager2.getInstance(context).doPost(request2,map);
    }
}
