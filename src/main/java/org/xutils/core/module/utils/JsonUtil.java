/*
 * Converts between JSON text and Java objects with fastjson. deserialize asks getJSONType what
 * kind of text it has, then parses it as an array or an object. Empty text, or text that starts
 * with anything but '{' or '[', gives null and is never parsed.
 */
package org.xutils.core.module.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.xutils.core.enumeration.JsonType;

public class JsonUtil {

    private static JsonValidatorUtil ValidatorUtil = new JsonValidatorUtil();

    /**
     * json to obj
     */
    public static <T> T deserialize(String json, Class<T> clazz ) {
        Object obj = null;
        switch ( getJSONType(json) ) {
            case JSON_TYPE_ARRAY:
                // For an array, the value returned is the List that parseArray builds, cast to T.
                obj = JSON.parseArray(json, clazz);
                break;
            case JSON_TYPE_OBJECT:
                obj = JSON.parseObject(json, clazz);
                break;
            default:
                break;
        }
        return obj == null ? null : (T)obj;
    }
    
    /**
     * obj to json
     */
    public static String serialize(Object object) {
        // UseSingleQuotes makes fastjson quote names and strings with single quotes.
        return JSON.toJSONString(object, SerializerFeature.UseSingleQuotes);
    }


    /**
     * 获取json字符串的类型
     */
    public static JsonType getJSONType(String str) {

        if (TextUtils.isEmpty(str)) {
            return JsonType.JSON_TYPE_ERROR;
        }

        // Only the first character is checked, so text with leading whitespace is classed as an
        // error.
        final char[] strChar = str.substring(0, 1).toCharArray();
        final char firstChar = strChar[0];

        return (firstChar == '{') ? JsonType.JSON_TYPE_OBJECT : (firstChar == '[') ? JsonType.JSON_TYPE_ARRAY :
                JsonType.JSON_TYPE_ERROR;
    }

}
