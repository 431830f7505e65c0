/*
 * Shows a paged list of stores near the device's position, fetched with the getStoreList call.
 * bundleValues starts locating through MapHelper, and each fix is kept in mLocationInfo and
 * triggers an INIT_DATA load, which builds the adapter. Pull-to-refresh and load-more come from
 * PullableViewHelper into the same Port method, which hands each page back to the helper. A load
 * asked for before any fix ends at once. The action-bar button opens the order records when the
 * user is logged in, or the login screen otherwise.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.ConstantConfig;
import com.main.app.aichebangbang.adapter.DesignatedDriverAdapter;
import com.main.app.aichebangbang.bean.response.VioateConditionResponse;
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
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_designateddriver_layout)
public class ActDesignatedDriver extends TempActivity {
    @ViewInject(R.id.actionBar_menuLeft)
    private ImageView actionBar_menuLeft;
    private PullToRefreshLayout layout;
    private PullableListView listView;
    /**
     * Replaced by each successful page. The adapter is built only from the INIT_DATA page, and
     * later pages go to handleData together with that adapter.
     */
    private List<VioateConditionResponse.DataEntity> list;
    private DesignatedDriverAdapter adapter;
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    private AMapLocation mLocationInfo;//定位信息
    private MapHelper mMapHelper;//地图
    private PullableViewHelper mPullHelper;//列表辅助类


    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        actionBar_title.setText("代驾");
        actionBar_title.setTextSize(20);
        actionBar_menuLeft.setVisibility(View.VISIBLE);
        actionBar_menuLeft.setBackgroundResource(R.drawable.act_daijia_jilu_icon);
        layout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        listView = (PullableListView) layout.findViewById(R.id.refreshing_listView);
        list = new ArrayList<VioateConditionResponse.DataEntity>();
        mPullHelper = new PullableViewHelper(getContext(), layout);
        // The helper's refresh and load-more callbacks ignore the page numbers they receive; Port
        // works out the page from the helper's current page.
        mPullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener() {
            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                Port(PullableViewHelper.PullSatu.LOADMORE);
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                Port(PullableViewHelper.PullSatu.REFRESH);
            }
        });


    }

    @Override
    protected void setListeners() {
        actionBar_menuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records need a logged-in user, so without one the login screen opens instead.
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getContext(), ActDaiJiaJiLu.class));
                } else {
                    startActivity(new Intent(ActDesignatedDriver.this, ActLogin.class));
                }
            }
        });
    }

    @Override
    protected void bundleValues() {
        // Locating starts with data loading on, so the list's first load comes from the location
        // callback rather than from here.
        getLocation(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the map helper built in getLocation before the activity is torn down.
        mMapHelper.destory();
        super.onDestroy();
    }

    private void getLocation(final boolean shouldRefreshData) {
        // The helper is created once and reused; a later call only replaces the listener and
        // starts locating again.
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(this, null);
        }
        mMapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
            @Override
            public void onHelperLocationCallBack(AMapLocation amapLocation) {
                Toast.makeText(ActDesignatedDriver.this, "定位成功", Toast.LENGTH_SHORT).show();
                mLocationInfo = amapLocation;
                // Each fix replaces the stored position. With the flag set, it also reloads from
                // page 1 and builds a new adapter.
                if (shouldRefreshData) {
                    ActDesignatedDriver.this.Port(PullableViewHelper.PullSatu.INIT_DATA);
                }
            }
        });
        mMapHelper.startLoaction();
    }

    private void Port(final PullableViewHelper.PullSatu statu) {
        // Before the first fix there is no position to ask with; that fix loads the list.
        if (mLocationInfo == null) {
            layout.refreshFinish(0);
            layout.loadmoreFinish(0);
            return;
        }
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addQueryStringParameter("method", "getStoreList");
        params.addQueryStringParameter("lng", "" + mLocationInfo.getLongitude());
        params.addQueryStringParameter("lat", "" + mLocationInfo.getLatitude());
        params.addQueryStringParameter("type", ConstantConfig.dianPuFenLei_daijia_type);
        // Load-more asks for the helper's current page plus one, while refresh and the first load
        // ask for page 1. For example, with current page 2, load-more sends page=3.
        params.addQueryStringParameter("page", "" + (statu == PullableViewHelper.PullSatu.LOADMORE ? mPullHelper.getmCurrentPage() + 1 : 1));
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, VioateConditionResponse>() {

            @Override
            public void onSuccess(VioateConditionResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    list = result.getData();
                    // Only the first load builds a new adapter; refresh and load-more reuse it.
                    // handleData gets the page and the total, which is the reply's amount parsed
                    // as an integer.
                    if (statu == PullableViewHelper.PullSatu.INIT_DATA) {
                        adapter = new DesignatedDriverAdapter(list, ActDesignatedDriver.this, R.layout.item_designateddriver);
                    }
                    mPullHelper.handleData(statu, list, listView, adapter, Integer.valueOf(result.getAmount()));
                } else {
                    Toast.makeText(ActDesignatedDriver.this, "数据添加失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public VioateConditionResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, VioateConditionResponse.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the load-failed text, a cancelled one shows nothing, and
                // onFinished closes the progress dialog in either case.
                Toast.makeText(ActDesignatedDriver.this, ActDesignatedDriver.this.getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
}
