/*
 * Classifies a JSON string as an object, an array, or invalid.
 */
package org.xutils.core.enumeration;

public enum JsonType {
    // Json串所代表的类的对象
    JSON_TYPE_OBJECT,
    // Json串所代表的类型的数组
    JSON_TYPE_ARRAY,
    // 非法Json字符串
    JSON_TYPE_ERROR
}
