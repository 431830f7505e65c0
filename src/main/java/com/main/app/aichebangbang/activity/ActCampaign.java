/*
 * Shows a pull-to-refresh list of stores running events near the device's position, fetched page
 * by page from a server. Location comes first: getLocation starts a MapHelper whose callback
 * stores the fix in mLocationInfo and, when asked, loads page 1. StoreList and the item click both
 * refuse to work until that fix exists. Pull gestures reach StoreList through the
 * PullableViewHelper listener, and each successful reply is merged into a single adapter whose
 * list also backs item clicks. onStop releases the MapHelper, and onRestart locates again only if
 * no fix was ever obtained.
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
import com.main.app.aichebangbang.adapter.holder.CampaignAdapter;
import com.main.app.aichebangbang.bean.response.CampaignResponse;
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
public class ActCampaign extends TempActivity {
    private PullToRefreshLayout pullLayout;
    private PullableListView pullList;

    private PullableViewHelper mPullHelper;

    private AMapLocation mLocationInfo;//定位信息

    private MapHelper mMapHelper;

    /**
     * Created once on the first successful load and reused afterwards; its data list is what the
     * click handler indexes.
     */
    private CampaignAdapter MyAdapter;
    private TextView headline;
    /**
     * Replaced by the adapter's own list after each successful load, so a click position maps to
     * the row the user sees.
     */
    private List<CampaignResponse.DataBean> data;
    //标识是否是商铺
    private boolean isShop;


    @Override
    protected void init() {
        pullLayout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        pullList = (PullableListView) pullLayout.findViewById(R.id.refreshing_listView);
        headline = (TextView) findViewById(R.id.actionBar_title);
        headline.setText("活动");
        headline.setTextSize(20);
        data = new ArrayList<>();


        /**
         * 关于scorllToRefresh的辅助工具的使用
         */
        mPullHelper = new PullableViewHelper(this, pullLayout);
        // Both callbacks ignore the helper's pageSize and always request 10 rows; only the page
        // number from the helper is forwarded.
        mPullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener<List<CampaignResponse.DataBean>, CampaignAdapter>() {
            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                Debug.info("onHelperLoadMore");
                Debug.info("nextPage=" + nextPage);
                Debug.info("pageSize=" + pageSize);
                Debug.info("totalPage=" + totalPage);
                StoreList("活动", statu, nextPage + "", "10");
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                Debug.info("onHelperRefresh");
                Debug.info("refreshPage=" + refreshPage);
                Debug.info("pageSize=" + pageSize);
                Debug.info("totalPage=" + totalPage);
                StoreList("活动", statu, refreshPage + "", "10");
            }
        });
        // Loading starts through location rather than directly because StoreList aborts without a
        // fix; passing true makes the first fix trigger page 1.
        getLocation(true);
    }


    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void setListeners() {
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Debug.error("-----------------点击------------101");
                // Without a fix the store screen cannot be given coordinates, so the user is
                // offered a retry instead; the retry asks for no list reload.
                if (mLocationInfo == null) {
                    new AlertDialog.Builder(getContext()).setTitle("提示")
                            .setMessage("没有获取到定位信息，是否进行重新定位")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getLocation(false);
                                }
                            }).setNegativeButton("否", null).show();
                } else {
                    Intent intent = new Intent(getContext(), ActCarwashStore.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("lat", "" + mLocationInfo.getLatitude());
                    intent.putExtra("log", "" + mLocationInfo.getLongitude());
                    // Nothing in this class assigns isShop, so its default false is passed.
                    intent.putExtra("isShop", isShop);
                    intent.putExtra("event", data.get(position).getEventcaption());
                    Debug.error(data.get(position).getId());
                    Debug.error("Lat=" + mLocationInfo.getLatitude());
                    Debug.error("Log=" + mLocationInfo.getLongitude());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The listener, and the shouldRefreshData value it captures, is bound only when the helper is
     * created. While that helper lives, later calls just restart location and the first caller's
     * flag still decides whether page 1 reloads. For example, after init passes true, a retry from
     * the click dialog with false still reloads the list once the fix arrives.
     */
    private void getLocation(final boolean shouldRefreshData) {
        if (mMapHelper == null) {
            mMapHelper = new MapHelper(this, null);
            mMapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
                @Override
                public void onHelperLocationCallBack(AMapLocation amapLocation) {
                    Debug.info("定位成功");
                    mLocationInfo = amapLocation;
                    if (shouldRefreshData) {
                        StoreList("活动",
                                PullableViewHelper.PullSatu.INIT_DATA, "1", "10");
                    }
                }
            });
        }
        // Runs on every call, so an existing helper is reused to locate again.
        mMapHelper.startLoaction();
    }

    @Override
    protected void bundleValues() {

    }

    /**
     * 商铺列表
     *
     * @param dianpuType 店铺类型
     * @param statu      加载状态
     * @param page       第几页
     * @param pageSize   每页记录
     */
    private void StoreList(String dianpuType, final PullableViewHelper.PullSatu statu, String page, String pageSize) {
        Debug.error("-------------------page-----------" + page);
        // Both indicators are closed because the caller may be a refresh or a load-more gesture,
        // and leaving either open would keep its spinner showing.
        if (mLocationInfo == null) {
            pullLayout.refreshFinish(0);
            pullLayout.loadmoreFinish(0);
            Toast.makeText(this, "没有获取到定位信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request URL is the concatenation of two string resources.
        TempParams params = new TempParams(
                getResources().getString(R.string.campaign) + getResources().getString(R.string.campaign_server));
        params.addQueryStringParameter("method", "getEventStoreList");
        params.addQueryStringParameter("lng", "" + mLocationInfo.getLongitude());
        params.addQueryStringParameter("lat", "" + mLocationInfo.getLatitude());
        params.addQueryStringParameter("type", dianpuType);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pageSize", pageSize);
        executeHttpGetMethod(params, new org.xutils.common.Callback.PrepareCallback<String, CampaignResponse>() {
            @Override
            public CampaignResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CampaignResponse.class);
            }

            @Override
            public void onSuccess(CampaignResponse result) {
                // Respcode 4 sends the user to login, 1 is a usable page, and any other code
                // counts as a failure.
                if (result.getRespcode() == 4) { //判断登录
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) { // 加载成功
                    // A first load or pull-down replaces the list, so old rows are dropped before
                    // the helper merges the new page; load-more keeps them.
                    if (statu == PullableViewHelper.PullSatu.INIT_DATA && data != null) {
                        data.clear();
                    }
                    if (MyAdapter == null) {
                        Debug.info("创建adapter");
                        MyAdapter = new CampaignAdapter(result.getData(), getContext(), R.layout.item_carwash_shop);
                        pullList.setAdapter(MyAdapter);
                    }
                    // result.getAmount() is passed as the total so the helper can work out whether
                    // further pages remain.
                    mPullHelper.handleData(statu, result.getData(), pullList, MyAdapter, result.getAmount());
                    // 数据直接从Adapter中取出
                    data = MyAdapter.getData();
                } else {
                    Toast.makeText(ActCampaign.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCampaign.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Called after success, error or cancel alike, so the progress dialog closes on
                // every outcome.
                dismissProgressDialog();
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
        // Only a missing fix triggers a new lookup; a fix kept from before the stop is reused as
        // is.
        if (mLocationInfo == null) {
            getLocation(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapHelper != null) {
            // The helper is dropped so that the next getLocation builds a fresh one with a new
            // listener and flag.
            mMapHelper.destory();
            mMapHelper = null;
        }

    }
}
