/*
 * Generic reply envelope: code, message and data map from JSON, while result holds the object that
 * ResultParser later parses from data.
 */
package com.valsanor.mylogin.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class MyApiResult<T> {
    private int code;
    private String message;
    private String data;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * JsonIgnore keeps result out of JSON mapping, because it is filled by a second parse and
     * never read from the reply.
     */
    @JsonIgnore
    public T getResult() {
        return result;
    }

    @JsonIgnore
    public void setResult(T result) {
        this.result = result;
    }
}
