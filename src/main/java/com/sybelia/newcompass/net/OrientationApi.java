/*
 * Saves, pages through and deletes direction records for a user by posting form fields, and parses
 * every reply into a MyApiResult. Its own post takes a flag where KnowageHttpApi's takes a class.
 * When the flag is true, the data string is parsed into a list of OrientationBean; only the query
 * call sets it. Add and delete pass false, so their listeners get the envelope alone.
 */
package com.sybelia.newcompass.net;

import android.content.Context;

import com.encore.libs.http.IDataParser;
import com.encore.libs.http.OnRequestListener;
import com.encore.libs.json.JacksonUtils;
import com.sybelia.newcompass.bean.OrientationBean;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.Request2;
import com.valsanor.mylogin.data.bean.MyApiResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 坐向记录：保存、分页查询、删除；结果为 MyApiResult（查询时 getResult 为 List<OrientationBean>）
 */
public class OrientationApi {
    public static final String ADD = "http://api.weather-service.example:8081/orientation/add.do";
    public static final String QUERY = "http://api.weather-service.example:8081/orientation/query.do";
    public static final String DELETE = "http://api.weather-service.example:8081/orientation/delete.do";

    public static void add(Context context, String userid, String direction, String type, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("direction", direction);
        params.put("type", type);
        post(context, ADD, params, false, listener);
    }

    /**
     * Paging values arrive as strings and are sent unchanged, and type is sent under the same key
     * that add uses.
     */
    public static void getOrientaion(Context context, String userid, String pageNum, String pageSize, String type, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        post(context, QUERY, params, true, listener);
    }

    public static void deleteOrientaion(Context context, String id, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        post(context, DELETE, params, false, listener);
    }

    /**
     * The flag is captured by the anonymous parser, which is why it is final. Parsing happens when
     * the reply arrives, after this method has already returned.
     */
    private static void post(Context context, String url, Map<String, String> params, final boolean list, OnRequestListener listener) {
        Request2 request2 = new Request2(url);
        request2.setOnRequestListener(listener);
        request2.setParser(new IDataParser() {
            @Override
            public Object parseData(String json) {
                MyApiResult result = JacksonUtils.shareJacksonUtils().parseJson2Obj(json, MyApiResult.class);
                // A null envelope or missing data leaves getResult unset even for the query, so
                // listeners must check both.
                if (list && result != null && result.getData() != null) {
                    result.setResult(JacksonUtils.shareJacksonUtils().parseJson2List(result.getData(), OrientationBean.class));
                }
                return result;
            }
        });
        HttpConnectManager2.getInstance(context).doPost(request2, params);
    }
}
