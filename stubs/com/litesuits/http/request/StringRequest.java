// Stand-in for litesuits http: a GET whose body is read as text.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;

public class StringRequest {
    private final String url;
    private HttpListener<String> listener;

    public StringRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpListener<String> getHttpListener() {
        return listener;
    }

    public StringRequest setHttpListener(HttpListener<String> listener) {
        this.listener = listener;
        return this;
    }
}
