// Stand-in for the AMap SDK (a renderer and a device): AMapNavi, the navigation engine (one per
// application). It answers its listeners on the main thread as the app's flow expects: ready
// (onInitNaviSuccess) once a listener is added, a drive route between the given points
// (onCalculateRouteSuccess, or onCalculateRouteFailure when a start or end point is missing). It
// keeps the route and whether guidance along it runs for a reader; it computes no real roads.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    public static final int GPSNaviMode = 1;

    /** The code onCalculateRouteFailure gives when a start or end point is missing. */
    public static final int ERROR_NO_POINT = 2;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private List<NaviLatLng> routeStart;
    private List<NaviLatLng> routeEnd;
    private int naviType;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AMapNavi(app);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /**
     * No roads are computed here: any non-empty start and end succeed, unlike the real engine.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> start, List<NaviLatLng> end,
                                       List<NaviLatLng> wayPoints, int strategy) {
        final boolean ok = !start.isEmpty() && !end.isEmpty();
        routeStart = ok ? new ArrayList<NaviLatLng>(start) : null;
        routeEnd = ok ? new ArrayList<NaviLatLng>(end) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
                    if (ok) {
                        listener.onCalculateRouteSuccess();
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NO_POINT);
                    }
                }
            }
        });
        return true;
    }

    /** Starts guidance along the calculated route; false when there is none. */
    public boolean startNavi(int type) {
        if (routeStart == null) {
            return false;
        }
        naviType = type;
        return true;
    }

    public void stopNavi() {
        naviType = 0;
    }

    /** Ends the engine: no more reports; the next getInstance makes a new one. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** The start points of the calculated route, null if none was calculated. */
    public List<NaviLatLng> getRouteStart() {
        return routeStart;
    }

    /** The end points of the calculated route, null if none was calculated. */
    public List<NaviLatLng> getRouteEnd() {
        return routeEnd;
    }

    /** The mode guidance runs in (GPSNaviMode), 0 when it is not running. */
    public int getNaviType() {
        return naviType;
    }
}
