// Stand-in for litesuits http: the answer of a request.
package com.litesuits.http.response;

public class Response<T> {
    private final int httpStatus;
    private final T result;

    public Response(int httpStatus, T result) {
        this.httpStatus = httpStatus;
        this.result = result;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public T getResult() {
        return result;
    }
}
