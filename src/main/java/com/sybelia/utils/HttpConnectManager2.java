/*
 * Posts form data to a URL on a pool of three daemon threads and reports back through the
 * request's listener. doPost queues the work. post builds a UTF-8 form body, sends it and reads
 * the whole reply as a string, and the optional parser then turns that string into the result.
 * Every exception is folded into one of the three state codes, so the listener is the only place a
 * caller learns the outcome.
 */
package com.sybelia.utils;

import android.content.Context;

import com.encore.libs.http.OnRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form POST off the main thread; the listener hears state 1 (ok), 2 (timeout) or 3 (failure) on the
 * worker thread. HttpURLConnection follows the JVM proxy settings (http.proxyHost/http.proxyPort).
 */
public class HttpConnectManager2 {
    public static final int STATE_OK = 1;
    public static final int STATE_TIMEOUT = 2;
    public static final int STATE_ERROR = 3;
    /**
     * Milliseconds, applied separately to connecting and to reading; package-visible, and read
     * afresh for each request.
     */
    static int timeout = 15000;

    private static HttpConnectManager2 instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "HttpConnectManager2");
        t.setDaemon(true);
        return t;
    });

    /**
     * Creates the single shared instance lazily under the class lock.
     */
    public static synchronized HttpConnectManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new HttpConnectManager2();
        }
        return instance;
    }

    public void doPost(final Request2 request, final Map<String, String> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int state;
                Object result = null;
                try {
                    String body = post(request.getUrl(), params);
                    // With no parser, the raw body string is the result; an exception thrown by
                    // the parser lands in STATE_ERROR with a null result.
                    result = request.getParser() == null ? body : request.getParser().parseData(body);
                    state = STATE_OK;
                } catch (SocketTimeoutException e) {
                    // Raised when either the connect timeout or the read timeout expires.
                    state = STATE_TIMEOUT;
                } catch (Exception e) {
                    state = STATE_ERROR;
                }
                OnRequestListener listener = request.getOnRequestListener();
                if (listener != null) {
                    // Called on the pool thread, not the main thread; the last argument is always
                    // 0 here.
                    listener.onResponse(request.getUrl(), state, result, 0);
                }
            }
        });
    }

    private String post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Null params send an empty body and null values become empty strings. Pairs follow the
        // map's iteration order, so {q: "a b"} gives "q=a+b".
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, becomes an IOException and so
            // STATE_ERROR.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return buf.toString("UTF-8");
        } finally {
            // Runs both on success and when an exception is thrown.
            conn.disconnect();
        }
    }
}
