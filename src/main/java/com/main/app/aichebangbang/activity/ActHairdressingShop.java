/*
 * Lists beauty shops near the device. init starts a MapHelper location request, and each location
 * callback stores the fix and sends a getStoreList GET with the coordinates and the beauty shop
 * type constant. Successful replies are appended to data and shown through a new adapter, and
 * tapping a row opens ActHairdressingStore with that shop's id and the stored coordinates.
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

@ContentView(R.layout.act_carwash_shop_layout)
public class ActHairdressingShop extends TempActivity {
    /**
     * Only ever appended to, never cleared, so the adapter position in the click handler indexes
     * straight into it.
     */
    private List<VioateConditionResponse.DataEntity> data;//存储数据的集合
    private TextView headline;//标题
    private PullToRefreshLayout pullLayout;//刷新加载更多
    private PullableListView pullList;  //刷新列表
    private MVioateConditionAdapter MyAdapter;//适配器
    /**
     * Written by the location callback and read by StoreList and the click handler, so both depend
     * on a fix having arrived first.
     */
    private AMapLocation mLocationInfo;//定位信息
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        pullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        pullList = (PullableListView) pullLayout.findViewById(R.id.refreshing_listView);
        headline = (TextView) findViewById(R.id.actionBar_title);
        headline.setText("美容商店");
        headline.setTextSize(20);
        data=new ArrayList<>();
        MapHelper mapHelper = new MapHelper(this, null);
        mapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {
                mLocationInfo = amapLocation;
                // Each location callback sends a fresh request, and its results are added on top
                // of earlier ones.
                StoreList();
            }
        });
        mapHelper.startLoaction();


    }

    @Override
    protected void setListeners() {
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(),ActHairdressingStore.class);
                // Coordinates go out as strings built by concatenating with an empty string, under
                // the keys "lat" and "log".
                intent.putExtra("id",data.get(position).getId());
                intent.putExtra("lat", "" + mLocationInfo.getLatitude());
                intent.putExtra("log", "" + mLocationInfo.getLongitude());
                Debug.error(data.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void bundleValues() {

    }

    private void StoreList(){
        // The request URL is the server_head resource followed by the store_list_server resource.
        TempParams params=new TempParams(getResources().getString(R.string.server_head) +
                getResources().getString(R.string.store_list_server));
        params.addQueryStringParameter("method", "getStoreList");
        params.addQueryStringParameter("lng", "" + mLocationInfo.getLongitude());
        params.addQueryStringParameter("lat", "" + mLocationInfo.getLatitude());
        params.addQueryStringParameter("type",ConstantConfig.dianPuFenLei_meirong_type);

        executeHttpGetMethod(params, new Callback.PrepareCallback<String, VioateConditionResponse>() {
            @Override
            public void onSuccess(VioateConditionResponse result) {
                // Code 4 opens the login screen, code 1 fills the list, and any other code shows a
                // load-failure toast.
                if(result.getRespcode() == 4){
                    startActivity(new Intent(getContext(),ActLogin.class));
                }else if (result.getRespcode() == 1){
                    for (int i=0;i<result.getData().size();i++){
                        data.add(result.getData().get(i));
                    }
                    // A new adapter over the shared list is set on every success instead of
                    // refreshing the existing one.
                    MyAdapter=new MVioateConditionAdapter(data,getContext(),R.layout.item_carwash_shop);
                    pullList.setAdapter(MyAdapter);
                }else {
                    Toast.makeText(ActHairdressingShop.this,"加载失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActHairdressingShop.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            // Cancellation does nothing here; onFinished still dismisses the progress dialog.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ActHairdressingShop.this.dismissProgressDialog();
            }

            @Override
            public VioateConditionResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, VioateConditionResponse.class);
            }
        });
    }
}
