/*
 * Parses the two-stage reply envelope. The whole reply becomes a MyApiResult, then its data string
 * is parsed again into the class the caller chose and stored as the result.
 */
package com.valsanor.mylogin.data.api;

import com.encore.libs.http.IDataParser;
import com.encore.libs.json.JacksonUtils;
import com.valsanor.mylogin.data.bean.MyApiResult;

/**
 * {code, message, data}: data (JSON text) is parsed into resultClass and set as the result.
 */
class ResultParser implements IDataParser {
    private final Class resultClass;

    ResultParser(Class resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public Object parseData(String json) {
        MyApiResult result = JacksonUtils.shareJacksonUtils().parseJson2Obj(json, MyApiResult.class);
        if (result != null && result.getData() != null) {
            // Skipped when the envelope failed to parse or had no data, so callers then see a null
            // result.
            result.setResult(JacksonUtils.shareJacksonUtils().parseJson2Obj(result.getData(), resultClass));
        }
        return result;
    }
}
