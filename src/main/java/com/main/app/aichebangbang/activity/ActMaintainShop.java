/*
 * Lists nearby maintenance stores. init starts MapHelper location updates without a map, and every
 * location callback stores the fix in mLocationInfo and calls MaintainPort. MaintainPort asks the
 * store list for that position, filtered by the maintenance type constant. A response code of 4
 * opens the login screen, a code of 1 appends the stores to the shared data list and sets a new
 * adapter on it, and any other code shows a toast. Tapping a row opens ActMaintainStore with the
 * store id and the current position.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.MVioateConditionAdapter;
import com.main.app.aichebangbang.bean.response.VioateConditionResponse;
import com.main.app.aichebangbang.module.ConstantConfig;
import com.main.app.aichebangbang.module.MapHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.view.annotation.ContentView;

/**
 * 功能描述 ：保养
 */
@SuppressWarnings("deprecation")
@ContentView(R.layout.act_carwash_shop_layout)
public class ActMaintainShop extends TempActivity {


    private PullToRefreshLayout pullLayout;
    private PullableListView pullList;
    private TextView actionBar_title;//标题

    /**
     * The adapter is rebuilt on every successful response and always wraps the shared data list.
     */
    private MVioateConditionAdapter MyAdapter;
    /**
     * The list is shared between the adapter and the click handler, and a row's position indexes
     * straight into it.
     */
    private List<VioateConditionResponse.DataEntity> data;
    /**
     * The last fix from MapHelper, which is set before any request is made, so it is never null
     * once rows exist.
     */
    private AMapLocation mLocationInfo;

    @Override
    protected void initActionbarTitle() {


    }

    @Override
    protected void init() {

        pullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        pullList = (PullableListView) pullLayout.findViewById(R.id.refreshing_listView);
        actionBar_title = (TextView) findViewById(R.id.actionBar_title);
        actionBar_title.setText("保养");
        actionBar_title.setTextSize(20);

        data = new ArrayList<VioateConditionResponse.DataEntity>();
        // The null map means MapHelper is used here only to get positions.
        MapHelper mapHelper = new MapHelper(this, null);
        mapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {
                mLocationInfo = amapLocation;
                // Each callback sends a fresh request, and its results are appended to the same
                // data list.
                MaintainPort();
            }
        });
        mapHelper.startLoaction();


    }

    @Override
    protected void setListeners() {

        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The position is passed as strings under the keys "lat" and "log", which are the
                // keys ActMaintainStore reads back.
                startActivity(new Intent(getContext(), ActMaintainStore.class)
                        .putExtra("id", data.get(position).getId())
                        .putExtra("lat", "" + mLocationInfo.getLatitude()).putExtra("log", "" + mLocationInfo.getLongitude()));

            }
        });


    }

    @Override
    protected void bundleValues() {

    }


    private void MaintainPort() {
        TempParams paramss = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.store_list_server));
        paramss.addQueryStringParameter("method", "getStoreList");
        // The store list is asked for at the device's position.
        paramss.addQueryStringParameter("lng", "" + mLocationInfo.getLongitude());
        paramss.addQueryStringParameter("lat", "" + mLocationInfo.getLatitude());

        // The type parameter limits the list to maintenance stores.
        paramss.addQueryStringParameter("type", ConstantConfig.dianPuFenLei_baoyang_type);


        executeHttpGetMethod(paramss, new Callback.PrepareCallback<String, VioateConditionResponse>() {
            @Override
            public VioateConditionResponse prepare(String rawData) {
                // prepare runs before onSuccess and turns the raw JSON into the typed response.
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, VioateConditionResponse.class);
            }


            @Override
            public void onSuccess(VioateConditionResponse result) {

                // Code 4 sends the user to log in and leaves the list unchanged.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                } else if (result.getRespcode() == 1) {

                    // Rows are appended rather than replacing the list, so the list grows with
                    // each successful response.
                    for (int i = 0; i < result.getData().size(); i++) {
                        data.add(result.getData().get(i));
                    }

                    MyAdapter = new MVioateConditionAdapter(data, getContext(), R.layout.item_carwash_shop);

                    pullList.setAdapter(MyAdapter);

                } else {
                    // Any code other than 1 or 4 gets a plain load-failure toast.
                    Toast.makeText(ActMaintainShop.this, "加载失败", Toast.LENGTH_SHORT).show();


                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Transport and parse errors show the shared load_fail string.
                Toast.makeText(ActMaintainShop.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog whatever the outcome.
                dismissProgressDialog();
            }
        });
    }

}
