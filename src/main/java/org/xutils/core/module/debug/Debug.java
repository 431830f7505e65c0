/*
 * Thin wrappers over android.util.Log at info, debug and error level; the one-argument forms log
 * under the tag "Debug", and String.valueOf turns any object into text, so null logs as "null".
 */
package org.xutils.core.module.debug;

import android.util.Log;

/**
 * 日志输出
 */
public class Debug {
    private static final String TAG = "Debug";

    public static void info(Object msg) {
        info(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        error(TAG, msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
