// Stand-in for the AMap SDK (a renderer and a device): AMapLocationClient. The device side of the
// SDK: startLocation reports once, on the main thread, the newest position Android's
// LocationManager knows (under Robolectric a test or the start sets it through the LocationManager
// shadow); when there is none the report carries a non-zero error code. (The app always asks for
// a single fix, so no further positions are reported.)
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The code a report carries when no position is known. */
    private static final int ERROR_NO_POSITION = 12;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                started = false;
                Location known = lastKnown();
                AMapLocation report = known == null ? new AMapLocation("") : new AMapLocation(known);
                if (known == null) {
                    report.setErrorCode(ERROR_NO_POSITION);
                    report.setErrorInfo("无法获取位置信息");
                }
                listener.onLocationChanged(report);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
