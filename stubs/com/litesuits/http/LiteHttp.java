// Stand-in for litesuits http: runs a StringRequest over HttpURLConnection and answers on the main thread.
package com.litesuits.http;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LiteHttp {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void executeAsync(final StringRequest request) {
        new Thread(() -> {
            final HttpListener<String> listener = request.getHttpListener();
            int status = 0;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                status = conn.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + status);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
                in.close();
                conn.disconnect();
                final String body = buf.toString("UTF-8");
                final Response<String> response = new Response<>(status, body);
                if (listener != null) {
                    main.post(() -> listener.onSuccess(body, response));
                }
            } catch (final Exception e) {
                final Response<String> response = new Response<>(status, null);
                if (listener != null) {
                    main.post(() -> listener.onFailure(new HttpException(e.getMessage(), e), response));
                }
            }
        }).start();
    }
}
