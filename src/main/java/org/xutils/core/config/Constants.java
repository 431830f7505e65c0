/*
 * Shared external-storage cache paths and the table and column names used for app-usage records.
 */
package org.xutils.core.config;

import android.os.Environment;

public class Constants {
    /**
     * Resolved once when the class is loaded, from the external storage root at that moment.
     */
    public static final String SDCARD_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cheqs/Cache/";
    public static final String SDCARD_CACHE_PATH_DATABASE = SDCARD_CACHE_PATH + "db/";
    /**
     * Same cache root as above but without a trailing separator, so appending a file name needs
     * one first.
     */
    public static final String SDCARD_CACHE_PATH_APKPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cheqs/Cache/apk";
    public static final String APPUSED_TABLE_NAME = "appused_info";
    public static final String ISUSED = "isused";
}
