// Stand-in for the AMap SDK (a renderer and a device): BitmapDescriptor, the image a marker is drawn
// with (here the app resource it names).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
