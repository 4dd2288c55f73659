/*
 * Turns a JSON field holding a boolean into an Integer code: null or missing gives 0, true gives
 * 1, false gives 2, and a number is read as its int value.
 */
package com.telrenor.pod.common.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Deserializes boolean->Integer 
 *
 */
public class BooleanToIntegerDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

        JsonToken jsonToken = p.currentToken();
        if (jsonToken == null || "null".equals(jsonToken.asString()) || JsonToken.VALUE_NULL.equals(jsonToken)) {
            return 0;
        }

        if (JsonToken.VALUE_TRUE.equals(jsonToken)) {
            return 1;
        }

        if (JsonToken.VALUE_FALSE.equals(jsonToken)) {
            // False becomes 2 rather than 0, so 0 still means the value was absent.
            return 2;
        }
        
        if(jsonToken.isNumeric()){
        	 // Numeric tokens, such as 1 or 2 sent as numbers, are read as int, so values that are
        	 // already coded are accepted.
        	 return p.getIntValue();
        }

        // Strings such as "true", objects and arrays all end here.
        throw new IllegalArgumentException("unknown boolean token : " + jsonToken.asString());
    }

    /**
     * Jackson hands a JSON null to this method, not to deserialize, so it gives 0 as well.
     */
    @Override
    public Integer getNullValue(DeserializationContext ctxt) {
        return 0;
    }
}
