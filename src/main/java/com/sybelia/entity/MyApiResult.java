package com.sybelia.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Server envelope {code, message, data}; data is a JSON text that the parser turns into result.
 */
public class MyApiResult {
    private int code;
    private String message;
    private String data;
    private Object result;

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

    @JsonIgnore
    public Object getResult() {
        return result;
    }

    @JsonIgnore
    public void setResult(Object result) {
        this.result = result;
    }
}
