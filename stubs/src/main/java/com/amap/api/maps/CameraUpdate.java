// Stand-in for the AMap SDK (a renderer and a device): CameraUpdate, one change of the map's camera
// (a new centre and/or a new zoom level; null / NaN leaves that part as it is).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
