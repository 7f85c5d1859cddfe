// Stand-in for the encore json library, on jackson-databind: null instead of an exception on bad input.
package com.encore.libs.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class JacksonUtils {
    private static final JacksonUtils INSTANCE = new JacksonUtils();
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static JacksonUtils shareJacksonUtils() {
        return INSTANCE;
    }

    public <T> T parseJson2Obj(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public List parseJson2List(String json, Class clazz) {
        try {
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (Exception e) {
            return null;
        }
    }
}
