// Stand-in for the AMap SDK (a renderer and a device): UiSettings, the map's own controls. It keeps
// whether the "locate me" button is shown.
package com.amap.api.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    /**
     * Only stored here; the real setting shows the map's locate button.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
