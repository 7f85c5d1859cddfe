/*
 * Endpoint addresses for the two luck queries that LuckHttpApi posts to.
 */
package com.sybelia.api;

public class LuckHttpUrl {

    public static final String QUERY_TODAY = "http://api.weather-service.example:8081/luck/today.do";

    public static final String QUERY_MORE  = "http://api.weather-service.example:8081/luck/more.do";
}
