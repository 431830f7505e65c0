// Stand-in for the AMap SDK (a renderer and a device): MapView, the view the map is drawn in. The
// stand-in draws no map (the real renderer needs native libraries); it is a plain view holding an
// AMap that keeps what the app puts on it (markers, camera, location layer) for a reader.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; the real view needs these calls to run.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The map ends: its location layer's source is deactivated. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
