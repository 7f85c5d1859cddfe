package com.sybelia.entity;

/**
 * Server envelope {code, message, data}; data is a JSON text that the parser turns into result. The same envelope
 * as the login library's.
 */
public class MyApiResult extends com.valsanor.mylogin.data.bean.MyApiResult<Object> {
}
