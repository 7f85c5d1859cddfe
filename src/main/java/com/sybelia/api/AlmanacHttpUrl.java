/*
 * Holds the almanac endpoint that AlmanacHttpApi posts to.
 */
package com.sybelia.api;

/**
 * 万年历
 */
public class AlmanacHttpUrl {
    public static final String QUERY_ALMANAC = "http://api.weather-service.example:8081/almanac/query.do";
}
