// Stand-in for the encore http library: the answer of a request (state 1 ok, 2 timeout, other failure).
package com.encore.libs.http;

public interface OnRequestListener {
    void onResponse(String url, int state, Object result, int extra);
}
