/*
 * Shows a map centred on the device's one-shot location and marks parking lots near it. The map
 * calls activate, which starts the location client. Each fix goes through onLocationChanged to
 * getQueryData, which moves the camera and requests the lot list for that point. A successful
 * reply becomes markers whose snippet packs name, fee and free spaces. Tapping a marker highlights
 * it, fills the detail panel and keeps its position as the route end. The navigation button sends
 * the last fix and that position to ActMapNavigation, and the lifecycle methods forward to the
 * MapView.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.RespActCarPort;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;

/**
 * 停车场页面
 */
public class ActCarPortMap extends TempActivity implements LocationSource, AMapLocationListener {
	TextView title;
	TextView act_jiuyuan_detail_company;
	MapView mapView;
	private AMap aMap;
	private ImageView mBack;
	private String mAdLinkAddress;
	private String mAdLinkTitle;
	private AMapLocation mLocation;
	private ImageView act_carwash_nav;
	TextView actCarPort_shoufeibiaozhun;
	TextView actCarPort_kongwei;
	
	/**
	 * Position of the last tapped marker, used as the navigation destination; both stay 0.0 until
	 * a marker is tapped.
	 */
	private double lat;
	private double lng;
	/**
	 * Markers from the latest lot list; the click listener resets every one of them to the
	 * unselected icon before highlighting the tapped one.
	 */
	private List<Marker>markerlst;
	/**
	 * Callback handed in by the map in activate; forwarding a fix to it draws the location dot,
	 * and it is null after deactivate or onDestroy.
	 */
	private OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private boolean isLocationSuccess;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_carport_layout);
		
		title=(TextView) findViewById(R.id.actionBar_title);
		act_jiuyuan_detail_company=(TextView) findViewById(R.id.act_jiuyuan_detail_company);
		actCarPort_shoufeibiaozhun=(TextView) findViewById(R.id.actCarPort_shoufeibiaozhun);
		actCarPort_kongwei=(TextView) findViewById(R.id.actCarPort_kongwei);
		carPortLayout=(LinearLayout) findViewById(R.id.actCarPort_detail_layout);
		mBack=(ImageView) findViewById(R.id.actionbar_back);
		act_carwash_nav=(ImageView) findViewById(R.id.act_carwash_nav);
		title.setText("停车场");
		mapView = (MapView) findViewById(R.id.actCarPort_mapView);
		// The MapView must get onCreate with the saved state before initmap asks it for the map.
		mapView.onCreate(savedInstanceState);
		initmap();

	}

	@Override
	protected void initActionbarTitle() {
	}

	@Override
	protected void init() {
		
		
	}

	@Override
	protected void setListeners() {
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Returning true marks the tap as handled, so only the custom highlight and detail panel
		// react to it.
		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				
				for(int i=0;i<markerlst.size();i++){
					markerlst.get(i).setIcon(
							BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_p));
				}
				marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_on));
				lat=marker.getPosition().latitude;
				lng=marker.getPosition().longitude;
				// The snippet is built in addMarkers2Map as name,fee,empty count, so "Lot A,5,12"
				// gives data[0]="Lot A", data[1]="5" and data[2]="12".
				String[]data=marker.getSnippet().split(",");
				
				act_jiuyuan_detail_company.setText(data[0]);
				actCarPort_shoufeibiaozhun.setText(data[1]);
				actCarPort_kongwei.setText(data[2]);
				carPortLayout.setVisibility(View.VISIBLE);
				return true;
			}
		});
		
		act_carwash_nav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The start is the last successful fix stored in getQueryData, and the end is the
				// last tapped marker.
				Intent intent=new Intent(getContext(),ActMapNavigation.class);
				intent.putExtra("start_lat",mLocation.getLatitude());
				intent.putExtra("start_lng", mLocation.getLongitude());
				intent.putExtra("end_lat", lat);
				intent.putExtra("end_lng", lng);
				startActivity(intent);
			}
		});
	
	}

	@Override
	protected void bundleValues() {
		
	}

	/**
	 * Only the first call fetches and configures the map, so later calls leave the existing aMap
	 * untouched.
	 */
	private void initmap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();

		}
	}

	private void setUpMap() {
		// Registering this activity as the location source makes the map call activate and
		// deactivate on it.
		aMap.setLocationSource(this);// 设置定位监听

		// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
	}

	/**
	 * 地图定位
	 * 
	 * @param amapLocation
	 */
	private void getQueryData(AMapLocation amapLocation) {
		// Fixes are dropped when no listener is registered, for example after deactivate; error
		// code 0 is the success case, and any other code only shows a toast.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				isLocationSuccess = true;
				mLocation = amapLocation;
				mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				if (aMap.isTrafficEnabled() == true) {
					aMap.setTrafficEnabled(true);
				}
				// The camera is centred on the fix first and then zoomed to level 12, in two
				// separate moves.
				CameraUpdate update = CameraUpdateFactory.zoomTo(12);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude())));
				aMap.moveCamera(update);
				// Longitude goes first to match the parameter order of getParkingLotList(lng,
				// lat).
				getParkingLotList(amapLocation.getLongitude()+"", amapLocation.getLatitude()+"");
				Debug.error("获得定位数据AMapLocation:"+amapLocation.toString());
			} else {
				isLocationSuccess = false;
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Toast.makeText(this, errText, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * 定位回调
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
      getQueryData(amapLocation);
   }

	/**
	 * 激活定位
	 * 
	 * @param listener
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// The client is built only while none exists; deactivate nulls it, so a later activate
		// creates a fresh one.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			mLocationOption.setNeedAddress(true);
			// 设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			// One-shot mode means a single fix, so the lot list is requested once for each
			// activation.
			mLocationOption.setOnceLocation(true);
			mlocationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}
	
	private LinearLayout carPortLayout;
	/**
	 * 根据返回的数据标出marker
	 */
	private void addMarkers2Map(RespActCarPort data){
	
		
		// Entries with an empty lat or lng are skipped; the others are parsed with Double.valueOf,
		// which throws NumberFormatException on non-numeric text.
		List<RespActCarPort.DataEntity>list= data.getData();
		ArrayList<MarkerOptions>listMark=new ArrayList<MarkerOptions>();
		for(int i=0;i<list.size();i++){
			RespActCarPort.DataEntity info=list.get(i);
			if(info.getLat().equals("")||info.getLng().equals("")){
				continue;
			}
			MarkerOptions markerOption = new MarkerOptions()
					.anchor(0.5f, 0.5f)
					.position(
							new LatLng(Double.valueOf(info.getLat()).doubleValue(), Double.valueOf(info
									.getLng()).doubleValue())).title(info.getName()).perspective(true)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_p))
					.snippet(info.getName()+","+info.getBill_standard()+","+info.getEmpty_num())
					.draggable(false).setFlat(true);
			
			listMark.add(markerOption);
		}
		// Replaces markerlst with the markers just added; the false flag leaves the camera where
		// getQueryData placed it.
		markerlst= aMap.addMarkers(listMark, false);
	}
	
	/**
	 * 获得停车场列表
	 * @param lng
	 * @param lat
	 */
	private void getParkingLotList(String lng,String lat){
		Debug.error("--------------------------------"+getResources().getString(R.string.server_head)
				+ getResources().getString(R.string.getParkingLotList)+"&lng="+lng+"&lat="+lat);
		// The URL is the server_head and getParkingLotList strings followed by the lng and lat
		// query parameters.
		TempParams tempParams=new TempParams(getResources().getString(R.string.server_head)
				+ getResources().getString(R.string.getParkingLotList)+"&lng="+lng+"&lat="+lat);
		executeHttpGetMethod(tempParams, new Callback.PrepareCallback<String, RespActCarPort>() {

			@Override
			public RespActCarPort prepare(String rawData) {
				return JsonUtil.deserialize(rawData, RespActCarPort.class);
			}

			@Override
			public void onSuccess(RespActCarPort result) {
				Debug.error(result.toString());
				// The map is reloaded and the markers redrawn only for respcode 1 with a non-empty
				// list; any other reply leaves the current markers as they are.
				if(result.getRespcode()==1&&result.getData()!=null&&result.getData().size()>0){
					aMap.reloadMap();
					addMarkers2Map(result);
				}
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(ActCarPortMap.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				dismissProgressDialog();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				dismissProgressDialog();
			}
		});
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Repeats deactivate's cleanup so the location client is stopped and released even if the
		// map never called deactivate.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}
}
