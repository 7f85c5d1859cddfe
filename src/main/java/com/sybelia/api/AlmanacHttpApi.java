/*
 * Posts a date to the almanac query endpoint and delivers the reply, parsed into a HashMap, to the
 * caller's listener. The listener and parser are set on the Request2 before HttpConnectManager2
 * for the context sends it with the one-entry parameter map.
 */
package com.sybelia.api;

import android.content.Context;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.MyJsonParser;
import com.sybelia.utils.Request2;

import java.util.HashMap;
import java.util.Map;

/**
 * 万年历查询
 */
public class AlmanacHttpApi {

    public static void query(Context context,String date,OnRequestListener onRequestListener) {
        Map<String,String> params = new HashMap<String, String>();
        Request2 request2 = new Request2(AlmanacHttpUrl.QUERY_ALMANAC);
        request2.setOnRequestListener(onRequestListener);
        request2.setParser(new MyJsonParser(HashMap.class,false));
        try {
            params.put("date",date);
        }catch (Exception e){
            e.printStackTrace();
        }

        HttpConnectManager2.getInstance(context).doPost(request2,params);
    }
}
