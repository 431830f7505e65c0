// Stand-in for the AMap SDK (a renderer and a device): AMapNaviViewListener, what the guidance view
// tells the app about the user's taps on its own controls (settings, cancel, back, map mode, turn
// and next-road panels, overview, map lock).
package com.amap.api.navi;

public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);
}
