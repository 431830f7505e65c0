/*
 * Shows a pull-to-refresh list of stores of one category, fetched from the server using the
 * device's location. init reads the "shangPuType" extra to pick the title and wires the pull
 * helper. The first location fix from getLocation triggers the initial load through StoreList, and
 * later pulls call StoreList with REFRESH or LOADMORE. The shared data list is filled in place and
 * read by the adapter and the item-click handler. onStop releases the map helper, and onRestart
 * asks for a location again when no fix is held.
 */
package com.main.app.aichebangbang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ActRentCarAdapter;
import com.main.app.aichebangbang.adapter.MVioateConditionAdapter;
import com.main.app.aichebangbang.bean.response.VioateConditionResponse;
import com.main.app.aichebangbang.module.ConstantConfig;
import com.main.app.aichebangbang.module.MapHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_carwash_shop_layout)
public class ActRentCarShop extends TempActivity{
    private MapHelper mMapHelper;
    /**
     * Latest location fix, null until the map helper's callback first runs; both StoreList and row
     * clicks check it before use.
     */
    private AMapLocation mLocationInfo;
    /**
     * Rows shown by the list; the same object is handed to the adapter, so it is only ever cleared
     * and refilled, never reassigned.
     */
    private List<VioateConditionResponse.DataEntity> data;
    private PullToRefreshLayout pullLayout;
    private PullableListView pullList;
    private PullableViewHelper mPullHelper;
    private ActRentCarAdapter MyAdapter;
    private String mTitleType="";
    private TextView headline;
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {

        pullLayout= (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        pullList= (PullableListView) pullLayout.findViewById(R.id.refreshing_listView);
        headline = (TextView) findViewById(R.id.actionBar_title);
        // The extra must be present, since equals is called on the returned value; a type matching
        // none of the four constants leaves the layout's own title text.
        mTitleType=getIntent().getStringExtra("shangPuType");
       if(mTitleType.equals(ConstantConfig.dianPuFenLei_xiche_type)){
           headline.setText("洗车");
       }else if(mTitleType.equals(ConstantConfig.dianPuFenLei_meirong_type)){
           headline.setText("美容");
       }else if(mTitleType.equals(ConstantConfig.dianPuFenLei_baoyang_type)){
           headline.setText("保养");
       }else if(mTitleType.equals(ConstantConfig.dianPuFenLei_zuche_type)){
           headline.setText("租车");
       }
        headline.setTextSize(20);
        data=new ArrayList<>();
        // The helper is bound to pullLayout and calls back for pull gestures, and handleData later
        // gives it each page of results.
        mPullHelper = new PullableViewHelper(ActRentCarShop.this, pullLayout);
        mPullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener<List<VioateConditionResponse.DataEntity>, MVioateConditionAdapter>() {
            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                Debug.info("onHelperLoadMore");
                Debug.info("nextPage=" + nextPage);
                Debug.info("pageSize=" + pageSize);
                Debug.info("totalPage=" + totalPage);
                // StoreList turns LOADMORE into a request for the page after the helper's current
                // one.
                StoreList(getIntent().getStringExtra("shangPuType") , PullableViewHelper.PullSatu.LOADMORE);
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                Debug.info("onHelperRefresh");
                Debug.info("refreshPage=" + refreshPage);
                Debug.info("pageSize=" + pageSize);
                Debug.info("totalPage=" + totalPage);
                // REFRESH asks for page 1 again and replaces the existing rows.
                StoreList(getIntent().getStringExtra("shangPuType") , PullableViewHelper.PullSatu.REFRESH);
            }
        });
        // Nothing is fetched here directly; with true, the first location fix starts the INIT_DATA
        // load.
        getLocation(true);
    }


    @Override
    protected void setListeners() {

        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Debug.error("-----------------点击------------101");
                // Without a fix the store page cannot get coordinates, so the user is offered a
                // new location attempt instead of navigation.
                if(mLocationInfo==null){
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("没有获取到定位信息，是否进行重新定位")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Passes false, but if the helper already exists its callback
                                    // keeps the flag given when it was created, which was true
                                    // from init.
                                    getLocation(false);
                                }
                            }).setNegativeButton("否",null).show();
                }else{
                    Intent intent=new Intent(getContext(),ActCarwashStore.class);
                    // The position indexes data, which holds the rows shown.
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("shangPuFenLei",getIntent().getStringExtra("shangPuFenLei"));
                    intent.putExtra("shangPuType",getIntent().getStringExtra("shangPuType"));
                    intent.putExtra("shangPinFenLeiType",getIntent().getStringExtra("shangPinFenLeiType"));
                    // Coordinates go out as strings under the keys "lat" and "log".
                    intent.putExtra("lat",mLocationInfo.getLatitude()+"");
                    intent.putExtra("log",mLocationInfo.getLongitude()+"");
                    Debug.error(data.get(position).getId());
                    Debug.error("Lat="+mLocationInfo.getLatitude());
                    Debug.error("Log="+mLocationInfo.getLongitude());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取地址信息
     */
    private void getLocation(final boolean shouldRefreshData) {
        // The helper and its callback are built only when none exists, so the shouldRefreshData
        // captured here applies to every later fix until onStop discards the helper.
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(this, null);
            mMapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
                @Override
                public void onHelperLocationCallBack(AMapLocation amapLocation) {
                    Debug.info("定位成功");
                    mLocationInfo = amapLocation;
                    if (shouldRefreshData) {
                        StoreList(getIntent().getStringExtra("shangPuType"), PullableViewHelper.PullSatu.INIT_DATA);
                    }
                }

            });
        }
        // Runs on every call, including when the helper was reused.
        mMapHelper.startLoaction();
    }
    @Override
    protected void bundleValues() {

    }
    /**
     * This reads mLocationInfo for lng and lat; before a location fix has arrived it only ends the
     * pull.
     */
    private void StoreList(String dianpuType,final PullableViewHelper.PullSatu statu){
        // A pull can arrive before any fix; both the refresh and load-more indicators are ended
        // because the caller may be either kind of pull.
        if (mLocationInfo == null) {
            pullLayout.refreshFinish(0);
            pullLayout.loadmoreFinish(0);
            Toast.makeText(this, "没有获取到定位信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request URL joins the server_head and store_list_server string resources.
        TempParams tempParams = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.store_list_server));
        tempParams.addQueryStringParameter("method","getStoreList");
        tempParams.addQueryStringParameter("lng",""+mLocationInfo.getLongitude());
        tempParams.addQueryStringParameter("lat",""+mLocationInfo.getLatitude());
        tempParams.addQueryStringParameter("type",dianpuType);
        // With the helper on page 2, LOADMORE requests "3"; INIT_DATA and REFRESH always request
        // "1". Pages hold 10 rows.
        tempParams.addQueryStringParameter("page", statu == PullableViewHelper.PullSatu.LOADMORE ? mPullHelper.getmCurrentPage() + 1 + "" : "1");
        tempParams.addQueryStringParameter("pageSize", "10");
        executeHttpGetMethod(tempParams, new org.xutils.common.Callback.PrepareCallback<String, VioateConditionResponse>() {
            @Override
            public void onSuccess(VioateConditionResponse result) {
                // Response code 4 sends the user to the login screen, 1 means success, and any
                // other code only shows a failure toast.
                if(result.getRespcode()==4){
                    Intent intent=new Intent(getContext(),ActLogin.class);
                    startActivity(intent);
                }else  if(result.getRespcode()==1){
                    // The same list object is held by the adapter. It is cleared and refilled in
                    // place rather than replaced, so the adapter sees the new rows; LOADMORE adds
                    // its rows after the earlier pages.
                    if(data!=null && statu != PullableViewHelper.PullSatu.LOADMORE){
                        data.clear();
                    }
                    // The rows of this response are appended one by one after whatever the clear
                    // step left in data.
                    for(int i=0;i<result.getData().size();i++){
                        data.add(result.getData().get(i));
                    }
                    // The first successful load builds the adapter. Later loads reuse it.
                    if (MyAdapter == null) {
                        Debug.info("创建adapter");
                        MyAdapter = new ActRentCarAdapter(data, ActRentCarShop.this.getContext(), R.layout.item_carwash_shop);
                        pullList.setAdapter(MyAdapter);
                    }
                    // The amount field is parsed with Integer.valueOf, so a non-numeric value
                    // throws NumberFormatException here.
                    mPullHelper.handleData(statu, data, pullList, MyAdapter,Integer.valueOf(result.getAmount()));

                }else{
                    Toast.makeText(ActRentCarShop.this,"加载失败",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parsing failures only show the load_fail toast.
                Toast.makeText(ActRentCarShop.this,getResources().getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, closing any progress dialog.
                dismissProgressDialog();
            }

            @Override
            public VioateConditionResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                // Turns the raw JSON text into the response object before onSuccess receives it.
                return JsonUtil.deserialize(rawData, VioateConditionResponse.class);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A fix kept from before the stop is reused; only a missing one triggers a new location
        // request and load.
        if (mLocationInfo == null) {
            getLocation(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Destroying and nulling the helper means the next getLocation builds a new one with a
        // fresh callback and flag.
        if (mMapHelper != null) {
            mMapHelper.destory();
            mMapHelper = null;
        }
    }



}
