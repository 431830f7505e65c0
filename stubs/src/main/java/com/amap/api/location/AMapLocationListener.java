// Stand-in for the AMap SDK (a renderer and a device): AMapLocationListener, what the location
// client reports each position (or its failure) to.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
