/*
 * Wraps the AMap location client and map so a screen can get a device position and have the map
 * react to it. The helper is both the map's LocationSource and the client's location listener.
 * activate stores the map's callback and starts a single high-accuracy fix. onLocationChanged
 * hands a successful fix to the map, sets the zoom and then calls the caller's callback.
 * deactivate or destory stops and releases the client. A callback must be set with
 * setOnHelperLocationCallBackListener before any fix arrives.
 */
package com.main.app.aichebangbang.module;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;

import org.xutils.core.module.debug.Debug;

/***
 * 搞地图的类
 */
public class MapHelper implements LocationSource, AMapLocationListener {

    /**
     * Set only when the constructor receives a non-null view, and mAMap is then taken from it;
     * otherwise both stay null until the setters are used.
     */
    private MapView mapView;
    private AMap mAMap;

    /**
     * Created lazily by initLocationOption and reset to null by deactivate, so the next start
     * builds a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Invoked on every successful fix with no null check.
     */
    private OnHelperLocationCallBackListener mLoactionCallback;
    private Context mContext;


    /**
     * Supplied by the map through activate and cleared in deactivate; it is null while the map has
     * not activated this source.
     */
    private OnLocationChangedListener mLocationChangedListener;


    /***
     * @param context
     * @param mapView 这个只是用来可以初始化 AMAP
     */
    public MapHelper(Context context, MapView mapView) {
        if (mapView != null) {
            this.mapView = mapView;
            mAMap = mapView.getMap();
        }
        mContext = context;
    }

    /***
     * 开始定位，获得一次
     */
    public void startOnceLocation() {
        // Registers this helper as the map's location source, and enabling my-location makes the
        // map call activate, which starts the client. This needs a non-null mAMap, so the helper
        // must be built with a MapView or given a map through setmAMap.
        setUpMap(mAMap, this);
    }

    /***
     * 开始定位
     */
    public void startLoaction() {
        // Starts the client without binding it to the map, so fixes reach the helper callback but
        // not the map unless mLocationChangedListener was set another way.
        Debug.error("call startLoaction");
        initLocationOption();
    }


    /***
     * 开始地图
     *
     * @param aMap
     */
    private void setUpMap(AMap aMap, LocationSource sourceListener) {
        aMap.setLocationSource(sourceListener);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        // LOCATION_TYPE_LOCATE locates once and moves the view to the point, which fits the
        // one-shot client option below.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }


    /***
     * 开始定位
     */
    private void initLocationOption() {
        // While a client exists, repeated calls do nothing; a new start happens only after
        // deactivate has cleared the client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setOnceLocation(true);
            mlocationClient.startLocation();
            Debug.error("-------startLoaction");
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Debug.info("MapHelper activate");
        mLocationChangedListener = onLocationChangedListener;
        initLocationOption();
    }

    @Override
    public void deactivate() {
        Debug.info("MapHelper activate");
        mLocationChangedListener = null;
        if (mlocationClient != null) {
            // The client is stopped and then destroyed, and it is not reused after onDestroy,
            // which is why the field is nulled below.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Debug.error("MapHelper onLocationChanged");

        if (amapLocation != null) {
            // Error code 0 means success. Any other code shows a short toast with the code and the
            // info text and skips every callback.
            if (amapLocation.getErrorCode() == 0) { //定位成功

                /*****
                 * 移动 定位的东西
                 */
                if (mLocationChangedListener != null) {
                    mLocationChangedListener.onLocationChanged(amapLocation);
                }

                // Traffic is set only when it is already enabled, so this branch never turns
                // traffic display on by itself.
                if (mAMap != null && mAMap.isTrafficEnabled()) {
                    mAMap.setTrafficEnabled(true);// 显示实时交通状况

                }


                /**
                 * 移动镜头,缩放
                 */
                if (mAMap != null) {
                    // Only the zoom changes here, to a fixed level 11 on each fix; no target
                    // position is set.
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(11));
                }


                // Runs after the map updates and throws NullPointerException if no helper callback
                // was registered.
                mLoactionCallback.onHelperLocationCallBack(amapLocation);
                Debug.error("MapHelper 获得定位数据AMapLocation:" + amapLocation.toString());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Toast.makeText(mContext, errText, Toast.LENGTH_SHORT).show();
            }
        }


    }


    /***
     * 销毁
     */
    public void destory() {
        // Stops and releases the client as deactivate does; a second call only clears fields
        // because the client is already null.
        deactivate();
    }


    public interface OnHelperLocationCallBackListener {

        /***
         * 地图的回调
         *
         * @param amapLocation
         */
        public void onHelperLocationCallBack(AMapLocation amapLocation);
    }

    /***
     * 获得定位的一些信息，用来外加些，自己写的代码到来
     *
     * @param loactionCallback
     */
    public void setOnHelperLocationCallBackListener(OnHelperLocationCallBackListener loactionCallback) {
        mLoactionCallback = loactionCallback;
    }


    public MapView getMapView() {
        return mapView;
    }

    /**
     * Replacing the view does not update mAMap, so the map has to be set separately.
     */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public AMap getmAMap() {
        return mAMap;
    }

    public void setmAMap(AMap mAMap) {
        this.mAMap = mAMap;
    }

    public AMapLocationClient getMlocationClient() {
        return mlocationClient;
    }

    public void setMlocationClient(AMapLocationClient mlocationClient) {
        this.mlocationClient = mlocationClient;
    }

    public AMapLocationClientOption getmLocationOption() {
        return mLocationOption;
    }

    public void setmLocationOption(AMapLocationClientOption mLocationOption) {
        this.mLocationOption = mLocationOption;
    }

    public OnLocationChangedListener getmLocationChangedListener() {
        return mLocationChangedListener;
    }

    public void setmLocationChangedListener(OnLocationChangedListener mLocationChangedListener) {
        this.mLocationChangedListener = mLocationChangedListener;
    }
}
