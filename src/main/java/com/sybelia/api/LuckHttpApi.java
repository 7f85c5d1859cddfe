/*
 * Posts a constellation value to one of two luck endpoints and hands the reply, parsed into a
 * HashMap, to the caller's listener. Each method builds a Request2, attaches listener and parser,
 * fills a one-entry parameter map and then passes both to the HttpConnectManager2 instance for the
 * context.
 */
package com.sybelia.api;

import android.content.Context;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.MyJsonParser;
import com.sybelia.utils.Request2;

import java.util.HashMap;
import java.util.Map;

public class LuckHttpApi {

    /**
     * Sends the value under the key "constellation" to LuckHttpUrl.QUERY_TODAY.
     */
    public static void queryToday(Context context,String constellationType,OnRequestListener onRequestListener){
        Map<String,String> params = new HashMap<String, String>();
        Request2 request2 = new Request2(LuckHttpUrl.QUERY_TODAY);
        request2.setOnRequestListener(onRequestListener);
        request2.setParser(new MyJsonParser(HashMap.class,false));
        try {
            params.put("constellation",constellationType);
        }catch (Exception e){
            e.printStackTrace();
        }

        HttpConnectManager2.getInstance(context).doPost(request2,params);
    }

    /**
     * Same steps and key as queryToday, but against LuckHttpUrl.QUERY_MORE.
     */
    public static void queryMore(Context context,String constellation,OnRequestListener onRequestListener){
        Map<String,String> params = new HashMap<String, String>();
        Request2 request2 = new Request2(LuckHttpUrl.QUERY_MORE);
        request2.setOnRequestListener(onRequestListener);
        request2.setParser(new MyJsonParser(HashMap.class,false));
        try {
            params.put("constellation",constellation);
        }catch (Exception e){
            e.printStackTrace();
        }

        HttpConnectManager2.getInstance(context).doPost(request2,params);
    }
}
