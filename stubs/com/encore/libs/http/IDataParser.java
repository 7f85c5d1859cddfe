// Stand-in for the encore http library: turns a response body into an object.
package com.encore.libs.http;

public interface IDataParser {
    Object parseData(String data);
}
