/*
 * Passes the request address to xUtils' RequestParams and adds no fields or behaviour.
 */
package org.xutils.core.bean;

import org.xutils.http.RequestParams;

/**
 * 请求参数：xUtils 的 RequestParams，以请求地址创建
 */
public class TempParams extends RequestParams {

    public TempParams(String uri) {
        super(uri);
    }
}
