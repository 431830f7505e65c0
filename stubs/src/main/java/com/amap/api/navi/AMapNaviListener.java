// Stand-in for the AMap SDK (a renderer and a device): AMapNaviListener, what the navigation engine
// reports: that it is ready and the result of a route calculation.
package com.amap.api.navi;

public interface AMapNaviListener {

    void onInitNaviSuccess();

    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorCode);
}
