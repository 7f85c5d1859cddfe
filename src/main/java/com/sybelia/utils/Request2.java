/*
 * Holds one request for HttpConnectManager2. The URL is fixed at construction, while the listener
 * and parser are optional and read when doPost runs; a null parser yields the raw body, and a null
 * listener means the result is dropped.
 */
package com.sybelia.utils;

import com.encore.libs.http.IDataParser;
import com.encore.libs.http.OnRequestListener;

public class Request2 {
    private String url;
    private OnRequestListener onRequestListener;
    private IDataParser parser;

    public Request2(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public OnRequestListener getOnRequestListener() {
        return onRequestListener;
    }

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    public IDataParser getParser() {
        return parser;
    }

    public void setParser(IDataParser parser) {
        this.parser = parser;
    }
}
