/*
 * Shows a paged list of nearby shops of one category, fetched from a server once a device location
 * fix is known. init reads the category from the intent extra "shangPuType", sets the title,
 * routes the pull-to-refresh helper's refresh and load-more callbacks to StoreList, and then asks
 * for a location; the first fix loads page 1. StoreList sends the coordinates, category, page and
 * page size as a GET query. On success the helper merges the rows into the adapter, and data then
 * mirrors the adapter's list. Tapping a row opens ActCarwashStore with that shop's id, the
 * category extras and the coordinates. The location helper is released in onStop and rebuilt in
 * onRestart if there is still no fix.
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
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_carwash_shop_layout)
public class ActCarwashShop extends TempActivity {

    private MapHelper mMapHelper;
    /**
     * Last location fix, null until the first callback arrives; StoreList and row clicks both
     * depend on it, and nothing here clears it once it is set.
     */
    private AMapLocation mLocationInfo;
    /**
     * Replaced by MyAdapter.getData() after each successful load, so click positions index the
     * same list the rows were drawn from.
     */
    private List<VioateConditionResponse.DataEntity> data;
    private PullToRefreshLayout pullLayout;
    private PullableListView pullList;
    private PullableViewHelper mPullHelper;
    /**
     * Created lazily on the first successful response and attached to the list only then.
     */
    private MVioateConditionAdapter MyAdapter;
    private TextView headline;
    /**
     * Never changed here; passed to the store screen as its "isShop" extra.
     */
    private boolean isShop = true;
    private String mTitleType = "";

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        pullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        pullList = (PullableListView) pullLayout.findViewById(R.id.refreshing_listView);
        headline = (TextView) findViewById(R.id.actionBar_title);
        // The launching intent is expected to carry "shangPuType"; a value matching none of the
        // four category constants leaves the title as the layout set it.
        mTitleType =getIntent().getStringExtra("shangPuType");

        if (mTitleType.equals(ConstantConfig.dianPuFenLei_xiche_type)){
            headline.setText("洗车");
        }else if (mTitleType.equals(ConstantConfig.dianPuFenLei_meirong_type)){
            headline.setText("美容");
        }else if (mTitleType.equals(ConstantConfig.dianPuFenLei_baoyang_type)){
            headline.setText("保养");
        }else if (mTitleType.equals(ConstantConfig.dianPuFenLei_zuche_type)){
            headline.setText("租车");
        }

        headline.setTextSize(20);
        data = new ArrayList<>();

        mPullHelper = new PullableViewHelper(ActCarwashShop.this, pullLayout);
        // Refresh and load-more both call StoreList with the helper's page number, but always send
        // a page size of "10" rather than the helper's pageSize.
        mPullHelper.setOnHelperListener(
                new PullableViewHelper.OnHelperListener<List<VioateConditionResponse.DataEntity>, MVioateConditionAdapter>() {
                    @Override
                    public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                        Debug.info("onHelperLoadMore");
                        Debug.info("nextPage=" + nextPage);
                        Debug.info("pageSize=" + pageSize);
                        Debug.info("totalPage=" + totalPage);
                        StoreList(getIntent().getStringExtra("shangPuType"),statu,(nextPage)+"", "10");

                    }

                    @Override
                    public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                        Debug.info("onHelperRefresh");
                        Debug.info("refreshPage=" + refreshPage);
                        Debug.info("pageSize=" + pageSize);
                        Debug.info("totalPage=" + totalPage);
                        StoreList(getIntent().getStringExtra("shangPuType"),statu,refreshPage+"", "10");
                    }
                });

        // Passing true makes the first fix load page 1 as INIT_DATA, which replaces any existing
        // rows.
        getLocation(true);
    }

    @Override
    protected void bundleValues() {
    }

    @Override
    protected void setListeners() {
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Debug.error("-----------------点击------------101");
                // Without a fix the row cannot be opened, because the store screen is given the
                // coordinates, so the user is offered a new location attempt instead.
                if (mLocationInfo == null) {

                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("没有获取到定位信息，是否进行重新定位").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getLocation(false);
                        }
                    }).setNegativeButton("否", null).show();
                } else {
                    Intent intent = new Intent(getContext(), ActCarwashStore.class);
                    // position comes from the tapped row and indexes data; coordinates go out as
                    // strings under "lat" and "log".
                    intent.putExtra("id",data.get(position).getId());
                    intent.putExtra("shangPuFenLei",getIntent().getStringExtra("shangPuFenLei"));
                    intent.putExtra("shangPuType",getIntent().getStringExtra("shangPuType"));
                    intent.putExtra("shangPinFenLeiType", getIntent().getStringExtra("shangPinFenLeiType"));
                    intent.putExtra("lat", "" + mLocationInfo.getLatitude());
                    intent.putExtra("log", "" + mLocationInfo.getLongitude());
                    intent.putExtra("isShop", isShop);
                    Debug.error(data.get(position).getId());
                    Debug.error("Lat="+mLocationInfo.getLatitude());
                    Debug.error("Log="+mLocationInfo.getLongitude());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts a location fix; the listener is attached only when the helper is first created, so
     * shouldRefreshData is fixed at that first call (true from init and onRestart, false from the
     * retry dialog) until onStop clears the helper.
     */
    private void getLocation(final boolean shouldRefreshData) {
        // The helper and its listener are built only once per start cycle; later calls reuse them.
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(ActCarwashShop.this, null);
            mMapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
                @Override
                public void onHelperLocationCallBack(AMapLocation amapLocation) {
                    Debug.info("定位成功");
                    mLocationInfo = amapLocation;
                    if (shouldRefreshData) {
                        StoreList(getIntent().getStringExtra("shangPuType"),PullableViewHelper.PullSatu.INIT_DATA , "1", "10");
                    }
                }
            });
        }
        // Every call requests a new fix, including when the helper already existed.
        mMapHelper.startLoaction();
    }

    /**
     * Needs a location fix; the pull callbacks can fire before one has arrived, and then only end
     * the pull.
     */
    private void StoreList(String dianpuType,final PullableViewHelper.PullSatu statu, String page, String pageSize) {
        Debug.error("-------------------page-----------" + page);
        if (mLocationInfo == null) {
            // Both finish calls are made because the caller may be either a refresh or a
            // load-more, and either gesture must be closed to stop its indicator.
            pullLayout.refreshFinish(0);
            pullLayout.loadmoreFinish(0);
            Toast.makeText(this, "没有获取到定位信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request URL is the server head string resource followed by the store-list path
        // resource.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.store_list_server));
        params.addQueryStringParameter("method", "getStoreList");
        params.addQueryStringParameter("lng", "" + mLocationInfo.getLongitude());
        params.addQueryStringParameter("lat", "" + mLocationInfo.getLatitude());
        params.addQueryStringParameter("type", dianpuType);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pageSize", pageSize);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, VioateConditionResponse>() {
            @Override
            public void onSuccess(VioateConditionResponse result) {
                // 4: login required, 1: success
                if(result.getRespcode() == 4){
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                }else if(result.getRespcode() == 1){
                    // An INIT_DATA load (first fix or pull-to-refresh) drops the old rows so the
                    // helper starts from an empty list; load-more keeps them.
                    if (statu == PullableViewHelper.PullSatu.INIT_DATA && data != null) {
                        data.clear();
                    }
                    if (MyAdapter == null) {
                        Debug.info("创建adapter");
                        // The adapter is built from the first successful response's rows and set
                        // on the list only this once.
                        MyAdapter = new MVioateConditionAdapter(result.getData(), getContext(), R.layout.item_carwash_shop);
                        pullList.setAdapter(MyAdapter);
                    }
                    // The helper gets the pull status, this page's rows and the server's total
                    // amount, which it uses to decide how to merge rows and whether more pages
                    // remain.
                    mPullHelper.handleData(statu, result.getData(),
                            pullList, MyAdapter, result.getAmount());
                    //处理数据
                    data = MyAdapter.getData();
                }else{
                    // Any response code other than 1 or 4 lands here.
                    Toast.makeText(ActCarwashShop.this,"加载失败",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCarwashShop.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after onSuccess or onError, so the progress dialog is closed either way.
                dismissProgressDialog();
            }

            @Override
            public VioateConditionResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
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
        // Only retries when no fix was obtained, since mLocationInfo survives onStop and an
        // existing fix is reused.
        if (mLocationInfo == null) {
            getLocation(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Destroying and nulling the helper makes the next getLocation build a new one with a
        // fresh listener and a new shouldRefreshData value.
        if (mMapHelper != null) {
            mMapHelper.destory();
            mMapHelper = null;
        }
    }
}
