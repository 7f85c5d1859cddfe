/*
 * Parses a JSON response into a MyApiResult envelope, then parses its data string into
 * parserClass, as a list when isList is set, and stores that through setResult.
 */
package com.sybelia.utils;

import com.encore.libs.http.IDataParser;
import com.encore.libs.json.JacksonUtils;
import com.sybelia.entity.MyApiResult;

public class MyJsonParser implements IDataParser {
    private Class parserClass;
    private boolean isList;

    public MyJsonParser(Class parserClass,boolean isList){
        this.parserClass=parserClass;
        this.isList=isList;
    }

    public MyJsonParser(Class parserClass){
        this(parserClass,false);
    }


    @Override
    public Object parseData(String jsonStr) {
        MyApiResult result=JacksonUtils.shareJacksonUtils().parseJson2Obj(jsonStr, MyApiResult.class);
        // An unparseable envelope yields null; a null data field leaves the result unset but still
        // returns the envelope.
        if (result==null){
            return null;
        }else if (result.getData()!=null){
            String data=result.getData();
            if (isList){
                result.setResult(JacksonUtils.shareJacksonUtils().parseJson2List(data,parserClass));
            }else {
                result.setResult(JacksonUtils.shareJacksonUtils().parseJson2Obj(data,parserClass));
            }
        }
        return result;
    }
}
