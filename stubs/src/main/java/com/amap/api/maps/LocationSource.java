// Stand-in for the AMap SDK (a renderer and a device): LocationSource, what feeds the map's
// "my location" layer. The map activates it when the layer is switched on and gives it a listener
// for the positions to show; it deactivates it when the layer is switched off or the map ends.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
