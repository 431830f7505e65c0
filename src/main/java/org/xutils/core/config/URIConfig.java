/*
 * Builds image download URLs by appending a stored file ID, and optionally size parameters, to a
 * fixed server endpoint.
 */
package org.xutils.core.config;

import android.text.TextUtils;

public class URIConfig {

    private static final String BASE_IMG_URL = "http://192.168.0.2:8099/filemanage/download.do?storeFileName=";

    // imgId : 图片 ID 为了获取图片
    public static String makeImageUrl(String imgId) {
        // A null or empty ID yields an empty string rather than a URL.
        if (TextUtils.isEmpty(imgId)) {
            return "";
        }
        return BASE_IMG_URL + imgId;
    }

    public static String makeImageUrl(String imgId, int imgWidth, int imgHeight) {
        if (TextUtils.isEmpty(imgId)) {
            return "";
        }
        // If either size is not positive, both are dropped; e.g. (id, 200, 0) returns the plain
        // URL without size parameters.
        if (imgWidth <= 0 || imgHeight <= 0) {
            return BASE_IMG_URL + imgId;
        }
        return BASE_IMG_URL + imgId + "&imgwidth=" + imgWidth + "&imgheight=" + imgHeight;
    }

}
