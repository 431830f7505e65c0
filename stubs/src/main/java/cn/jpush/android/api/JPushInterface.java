// Stand-in for the JPush SDK (a push service). There is no push server here: init records that the
// service started, debug mode, resume and pause change nothing, and setAliasAndTags answers its
// callback on the main thread with code 0 (set) once init ran, as the service does once it has
// registered the device.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {

    private static boolean initialized;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(initialized ? 0 : 6001, newAlias, tags);
                }
            });
        }
    }

}
