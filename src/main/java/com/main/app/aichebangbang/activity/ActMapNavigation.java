/*
 * Turn-by-turn driving navigation built on TempMapActivity, which supplies naviView, aMapNavi, the
 * point lists and startLatlng and endLatlng. onCreate binds the AMapNaviView, passes it
 * savedInstanceState and registers this class as the view's listener. When the navigation engine
 * reports that it is ready, onInitNaviSuccess reads the start and end coordinates from the Intent,
 * fills the start and end lists, and asks for a driving route. Cancelling navigation closes the
 * screen.
 */
package com.main.app.aichebangbang.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.base.TempMapActivity;

import org.xutils.core.module.debug.Debug;
import org.xutils.view.annotation.ContentView;

/**
 * 类描述：UI模式导航Activity
 */
@ContentView(R.layout.act_map_navigation_layout)/*导航页面*/
public class ActMapNavigation extends TempMapActivity implements AMapNaviViewListener {


    /**
     * Becomes true only when the Intent has extras, and it controls whether a route is requested.
     */
    private boolean shouldRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        naviView = (AMapNaviView) findViewById(R.id.act_AMap_navigationView);

        // The view must get onCreate with the saved state before it is used.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);


    }

    /**
     * 功能描述 : 路线起点终点
     */
    private void initNav() {
        // Appends to the inherited lists without clearing them, and expects startLatlng and
        // endLatlng to be set first.
        startList.add(startLatlng);
        endList.add(endLatlng);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {


    }

    @Override
    protected void bundleValues() {


    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the activity.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }


    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    protected void initActionbarTitle() {

    }

   @Override
    public void onInitNaviSuccess() {
        // super runs first so that the base class finishes its own engine setup before a route is
        // requested.
        super.onInitNaviSuccess();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)

        {

            shouldRun = true;

            // Any coordinate missing from the extras reads as 0.0.
            double start_lat = bundle.getDouble("start_lat");
            double start_lng = bundle.getDouble("start_lng");
            double end_lat = bundle.getDouble("end_lat");
            double end_lng = bundle.getDouble("end_lng");

            // The points must be built before initNav adds them to the lists.
            endLatlng = new NaviLatLng(end_lat, end_lng);
            startLatlng = new NaviLatLng(start_lat, start_lng);


            initNav();
            Debug.info("获取到导航数据");

            Debug.info("start_lat=" + start_lat);
            Debug.info("start_lng=" + start_lng);
            Debug.info("end_lat=" + end_lat);
            Debug.info("end_lng=" + end_lng);
        } else

        {

            // Without extras, only a toast with empty text is shown and no route is planned.
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

        }

        // The route is calculated only once the lists hold the start and end points taken from the
        // extras.
        if (shouldRun)

        {
            // 驾车路线规划，策略 5
            aMapNavi.calculateDriveRoute(startList, endList, wayPointList, 5);
        }

    }


}
