// Stand-in for the JPush SDK (a push service). There is no push server here: init, resume and pause
// only record the state, and setAliasAndTags keeps the alias and answers its callback on the main
// thread with code 0 (set), as the service does once it has registered the device.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean resumed;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        alias = newAlias;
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
