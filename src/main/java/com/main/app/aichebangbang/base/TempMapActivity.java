package com.main.app.aichebangbang.base;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;

import org.xutils.core.base.TempActivity;
import org.xutils.core.module.debug.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for route guidance: holds the navigation engine and the route points. The
 * subclass binds naviView in its onCreate, fills the lists once the engine is ready
 * (onInitNaviSuccess) and asks for a route; guidance starts when the route is calculated.
 */
public abstract class TempMapActivity extends TempActivity implements AMapNaviListener {

	/**
	 * The subclass must assign naviView in its onCreate; onResume, onPause, onSaveInstanceState
	 * and onDestroy all call it directly.
	 */
	protected AMapNaviView naviView;
	protected AMapNavi aMapNavi;
	protected NaviLatLng startLatlng;
	protected NaviLatLng endLatlng;
	/**
	 * These lists start empty; the subclass fills them in onInitNaviSuccess before asking for a
	 * route.
	 */
	protected List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
	protected List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
	protected List<NaviLatLng> wayPointList = new ArrayList<NaviLatLng>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getInstance gives the shared engine; this activity listens to it and destroys it in
		// onDestroy.
		aMapNavi = AMapNavi.getInstance(getApplicationContext());
		// The engine reports onInitNaviSuccess after onCreate, once the subclass has bound naviView.
		aMapNavi.addAMapNaviListener(this);
	}

	@Override
	public void onInitNaviSuccess() {
		Debug.info("导航初始化成功");
	}

	@Override
	public void onCalculateRouteSuccess() {
		// 路线计算成功，开始导航
		aMapNavi.startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		// The engine's error code is shown to the user; no retry is attempted.
		Toast.makeText(this, "路线计算失败," + errorCode, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		naviView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		naviView.onDestroy();
		// stopNavi comes before destroy so guidance ends before the engine is released.
		aMapNavi.stopNavi();
		aMapNavi.destroy();
	}
}
