/*
 * Wraps the question feature's calls: category list, questions in a category for a user, the
 * user's bought questions, placing an order, and confirming payment by order id. Most calls reuse
 * KnowageHttpApi.post with the bean class of the expected list. pay builds its own request because
 * its data is a single OrderBean object, not a list. notarize passes a null class, so only the
 * envelope is parsed.
 */
package com.sybelia.newcompass.net;

import android.content.Context;

import com.encore.libs.http.IDataParser;
import com.encore.libs.http.OnRequestListener;
import com.encore.libs.json.JacksonUtils;
import com.sybelia.newcompass.question.QuestionContentBean;
import com.sybelia.newcompass.question.QuestionTitleBean;
import com.sybelia.utils.HttpConnectManager2;
import com.sybelia.utils.Request2;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.OrderBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 命运问答：分类、分类下的问题、已购买、下单（payType "1" 微信 "2" 支付宝）、确认支付
 */
public class QuestionHttpApi {
    public static final String CLASSIFY = "http://api.weather-service.example:8081/question/queryValidClassify.do";
    public static final String QUERY_ALL = "http://api.weather-service.example:8081/question/queryAll.do";
    public static final String PAY_RECORD = "http://api.weather-service.example:8081/question/payRecord.do";
    public static final String PAY = "http://api.weather-service.example:8081/question/pay.do";
    public static final String NOTARIZE = "http://api.weather-service.example:8081/question/notarize.do";

    public static void queryValidClassify(Context context, OnRequestListener listener) {
        // No parameters are needed, but an empty map is still passed rather than null.
        KnowageHttpApi.post(context, CLASSIFY, new HashMap<String, String>(), QuestionTitleBean.class, listener);
    }

    public static void queryAll(Context context, String userid, String classifyId, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("classifyId", classifyId);
        // Replies become QuestionContentBean items, whose payStatus reports whether this user has
        // bought each one.
        KnowageHttpApi.post(context, QUERY_ALL, params, QuestionContentBean.class, listener);
    }

    public static void payRecord(Context context, String userid, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        // Bought items are parsed with the same QuestionContentBean class as the full question
        // list.
        KnowageHttpApi.post(context, PAY_RECORD, params, QuestionContentBean.class, listener);
    }

    /**
     * All values are sent as strings exactly as given; nothing is checked or converted here.
     */
    public static void pay(Context context, String userid, String faqId, String price, String payType, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("faqId", faqId);
        params.put("price", price);
        params.put("payType", payType);
        Request2 request2 = new Request2(PAY);
        request2.setOnRequestListener(listener);
        request2.setParser(new IDataParser() {
            @Override
            public Object parseData(String json) {
                MyApiResult result = JacksonUtils.shareJacksonUtils().parseJson2Obj(json, MyApiResult.class);
                if (result != null && result.getData() != null) {
                    // Uses parseJson2Obj, not parseJson2List, because the order comes back as one
                    // object. getResult therefore holds an OrderBean, or stays unset when data is
                    // missing.
                    result.setResult(JacksonUtils.shareJacksonUtils().parseJson2Obj(result.getData(), OrderBean.class));
                }
                return result;
            }
        });
        HttpConnectManager2.getInstance(context).doPost(request2, params);
    }

    public static void notarize(Context context, String orderId, OnRequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        // A null class makes KnowageHttpApi.post skip the second parse, so only the envelope's own
        // fields carry the outcome.
        KnowageHttpApi.post(context, NOTARIZE, params, null, listener);
    }
}
