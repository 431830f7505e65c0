/*
 * Shows one rescue provider's company name, phone and score over an AMap map, with buttons to
 * navigate there or dial it. Every value shown comes from the launching Intent's extras, which
 * bundleValues reads. The MapView is created in onCreate, and each lifecycle callback is passed on
 * to it so the map keeps pace with the activity. MapHelper asks for one location fix, but its
 * callback ignores the result. The nav button passes the start and end coordinates on to
 * ActMapNavigation, and the contact button opens the dialer with the "tel" extra.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.MapHelper;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述 ：救援 地图   详情
 */
@ContentView(R.layout.act_jiuyuan_detail_map_layout)
public class ActJiuYuanMapDetail extends TempActivity {

    MapView mMapView;
    private AMap mAmap;
    private MapHelper mMapHelper;
    @ViewInject(R.id.actionBar_title)   //标题
            TextView title;
    @ViewInject(R.id.act_carwash_nav)  //导航
            ImageView act_carwash_nav;
    @ViewInject(R.id.act_carwash_lianxi) //联系电话
            ImageView act_carwash_lianxi;

    @ViewInject(R.id.act_carwash_fenshu)
    //得分
            TextView act_carwash_fenshu;

    @ViewInject(R.id.act_jiuyuan_detail_company)
    TextView act_jiuyuan_detail_company;


    @ViewInject(R.id.act_jiuyuan_detail_pingfen)
    RatingBar act_jiuyuan_detail_pingfen;


    @ViewInject(R.id.act_jiuyuan_detail_phone)
    //救援 联系电话
            TextView act_jiuyuan_detail_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView is looked up by hand here rather than injected, because mMapView.onCreate
        // must receive savedInstanceState inside this method.
        mMapView = (MapView) findViewById(R.id.act_jiuyuan_detail_map);
        mMapView.onCreate(savedInstanceState);
        mAmap = mMapView.getMap();
        // MapHelper is given this map view, unlike ActMaintainShop, which builds its helper with a
        // null map.
        mMapHelper = new MapHelper(this, mMapView);

        // The callback body is empty, so the location fix changes nothing on this screen.
        mMapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {
            }
        });

        mMapHelper.startOnceLocation();// 定位一次
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume, onPause, onSaveInstanceState and onDestroy forwards must each call the
        // MapView's method of the same name, or the map stops drawing or leaks its resources.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    // 初始化ActionbarTitle
    @Override
    protected void initActionbarTitle() {

        title.setText("救援");

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {


        Intent intent = getIntent();
        String tel = intent.getStringExtra("tel");

        String fenshu = intent.getStringExtra("fenshu");


        // "fenshu" must be a numeric string, because Float.valueOf throws on a missing or
        // non-numeric extra.
        float score = Float.valueOf(fenshu);

        // The score is halved to fit the rating bar, so "9" gives 4.5 stars and "7.3" gives 3.65.
        float rating = score / 2;

        act_jiuyuan_detail_pingfen.setRating(rating);


        // Sets half-star granularity on the bar.
        act_jiuyuan_detail_pingfen.setStepSize(0.5f);

        // The raw score text is shown unhalved with the 分 suffix, so "9" reads "9分".
        act_carwash_fenshu.setText(fenshu + "分");

        act_jiuyuan_detail_company.setText(intent.getStringExtra("company"));
        act_jiuyuan_detail_phone.setText(intent.getStringExtra("tel"));

    }

    @Event(value = {R.id.act_carwash_nav, R.id.act_carwash_lianxi})
    private void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.act_carwash_nav://导航
                Intent intent = new Intent(this, ActMapNavigation.class);

                // A coordinate extra that is missing arrives as 0, and that zero is passed on to
                // ActMapNavigation unchanged.
                intent.putExtra("start_lat", getIntent().getDoubleExtra("start_lat", 0));
                intent.putExtra("start_lng", getIntent().getDoubleExtra("start_lng", 0));
                intent.putExtra("end_lat", getIntent().getDoubleExtra("end_lat", 0));
                intent.putExtra("end_lng", getIntent().getDoubleExtra("end_lng", 0));

                startActivity(intent);


                break;
            case R.id.act_carwash_lianxi://联系电话

                // The phone is read again from the Intent, so it always matches the number shown
                // in act_jiuyuan_detail_phone.
                String phone = getIntent().getStringExtra("tel");

                // ACTION_DIAL only fills in the dialer, and the user still has to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;


        }
    }


}
