/*
 * Weather endpoint addresses on one host and port; WeatherHttpApi posts to QUERY_WEATHERV1 and
 * CURRENT_WEATHER.
 */
package com.sybelia.api;

public class WeatherHttpUrl {

    public static final String QUERY_WEATHER = "http://api.weather-service.example:8081/weather/query.do";

    public static final String QUERY_WEATHERV1 = "http://api.weather-service.example:8081/weather/queryV1.do";

    public static final String CURRENT_WEATHER = "http://api.weather-service.example:8081/weather/current.do";
}
