/*
 * Builds form parameters for three article endpoints and posts them through one shared helper. The
 * helper's parser turns each reply into a MyApiResult and then parses that result's data string
 * into a list of the given bean class. Each public method only fills a fresh parameter map. post
 * attaches the caller's listener and the parser to a Request2 and hands it to the
 * HttpConnectManager2 singleton, so parsing is done before the listener sees the result.
 * QuestionHttpApi also calls post, so post is package-private rather than private.
 */
package com.sybelia.newcompass.net;

import android.content.Context;

import com.encore.libs.http.IDataParser;
import com.encore.libs.http.OnRequestListener;
import com.encore.libs.json.JacksonUtils;
import com.sybelia.newcompass.bean.KnowageBean;
import com.sybelia.newcompass.bean.KnowageSortTitleBean;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.Request2;
import com.valsanor.mylogin.data.bean.MyApiResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章知识：分类、推荐文章（分页）、分类下的文章（分页）；getResult 为对应的 List
 */
public class KnowageHttpApi {
    /**
     * Endpoint addresses; each public method posts to exactly one of them.
     */
    public static final String SORT = "http://api.weather-service.example:8081/knowage/sort.do";
    public static final String RECOMMEND = "http://api.weather-service.example:8081/knowage/recommend.do";
    public static final String LIST = "http://api.weather-service.example:8081/knowage/list.do";

    public static void getName(Context context, String channel, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel", channel);
        post(context, SORT, params, KnowageSortTitleBean.class, listener);
    }

    public static void getRecommendList(Context context, String channel, int pageSize, int pageNum, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel", channel);
        // The map holds only strings, so page values are turned into text with "" + pageSize, for
        // example 20 becomes "20".
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        post(context, RECOMMEND, params, KnowageBean.class, listener);
    }

    public static void getList(Context context, String sortId, int pageSize, int pageNum, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sortId", sortId);
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        post(context, LIST, params, KnowageBean.class, listener);
    }

    /**
     * listClass may be null. In that case setResult is never called and the listener gets only the
     * parsed envelope; notarize relies on this.
     */
    static void post(Context context, String url, Map<String, String> params, final Class listClass, OnRequestListener listener) {
        Request2 request2 = new Request2(url);
        request2.setOnRequestListener(listener);
        request2.setParser(new IDataParser() {
            @Override
            public Object parseData(String json) {
                MyApiResult result = JacksonUtils.shareJacksonUtils().parseJson2Obj(json, MyApiResult.class);
                // This step is skipped when the envelope failed to parse or has no data. The
                // listener may then get null, or a result whose getResult was never set.
                if (listClass != null && result != null && result.getData() != null) {
                    result.setResult(JacksonUtils.shareJacksonUtils().parseJson2List(result.getData(), listClass));
                }
                return result;
            }
        });
        HttpConnectManager2.getInstance(context).doPost(request2, params);
    }
}
