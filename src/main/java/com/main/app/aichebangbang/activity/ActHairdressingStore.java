/*
 * Shows one store's details and its goods, and lets the user pick goods to order, dial the store,
 * or navigate to it. init sends two independent GET requests with the intent's "id": detailsPort
 * fills `data` and the header views, and commodityPort builds the adapter whose choose callback
 * keeps mCleckedOrderData in step with the checked items. The dial, navigation and order handlers
 * all depend on `data`, so they do nothing, or show a toast, until the details response has
 * arrived with respcode 1. Ordering also needs at least one checked item, and navigation first
 * gets a location fix before it opens ActMapNavigation.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.CawashStoreAdapter;
import com.main.app.aichebangbang.bean.response.CarwashCommodityResponse;
import com.main.app.aichebangbang.bean.response.CawashStoreResponse;
import com.main.app.aichebangbang.module.MapHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_carwash_store_layout)
public class ActHairdressingStore extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView headline;   //店铺的名称
    @ViewInject(R.id.act_carwash_lucheng)
    private TextView journey;    //距离
    @ViewInject(R.id.act_carwash_dianhua)
    private ImageView dadianhua;   //打电话的按钮
    @ViewInject(R.id.actionBar_menuLeft)
    private ImageView menuLeft;      //导航
    @ViewInject(R.id.act_car_wash_site)
    private TextView site;   //地址
    private CawashStoreAdapter MyAdapter;  //所要展示的数据的适配器
    /**
     * Replaced by the server's list in commodityPort; the empty list made in init only holds until
     * that response arrives.
     */
    private List<CarwashCommodityResponse.DataEntity> list;   //数据所在的集合
    /**
     * Stays null until detailsPort gets respcode 1; every handler that reads it checks for null
     * first.
     */
    private CawashStoreResponse.DataEntity data;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        // Both requests use the same id and neither waits for the other, so their responses can
        // arrive in either order.
        detailsPort(getIntent().getStringExtra("id"));     //调用商铺的详情接口
        commodityPort(getIntent().getStringExtra("id"));
    }

    @Override
    protected void setListeners() {

        dadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the details have loaded, a tap does nothing instead of reading the phone
                // from a null `data`.
                if (data == null) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent dianhua = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone().toString()));       //打电话的按钮
                startActivity(dianhua);
            }
        });
    }

    /**
     * Both ids are bound to this one method, and the switch tells the two buttons apart.
     */
    @Event({R.id.act_body_button, R.id.actionBar_menuLeft})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_body_button:
                //点击按钮后开始调取接口，创建订单，参数为店铺的id，店铺名称，商品的分类，以商品的id拼接的字符串
                if (mCleckedOrderData == null || mCleckedOrderData.isEmpty() || data == null) {
                    Toast.makeText(ActHairdressingStore.this, "没有可支付的内容!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The string "21" is passed through unchanged as the "type" body parameter of the
                // order request.
                createOrder(mCleckedOrderData, data, "21");
                break;
            case R.id.actionBar_menuLeft:
                if (data != null) {
                    // The dialog stays up until the location callback dismisses it.
                    showProgressDialog(false);
                    MapHelper mapHelper = new MapHelper(this, null);
                    mapHelper.setOnHelperLocationCallBackListener(new MapHelper.OnHelperLocationCallBackListener() {
                        @Override
                        public void onHelperLocationCallBack(AMapLocation aMapLocation) {
                            dismissProgressDialog();
                            Intent map = new Intent(ActHairdressingStore.this, ActMapNavigation.class);
                            map.putExtra("start_lat", aMapLocation.getLatitude());
                            map.putExtra("start_lng", aMapLocation.getLongitude());
                            // The store coordinates arrive as strings and are parsed here, so a
                            // non-numeric value makes Double.valueOf throw.
                            map.putExtra("end_lat", Double.valueOf(data.getLat()));
                            map.putExtra("end_lng", Double.valueOf(data.getLng()));
                            startActivity(map);
                        }
                    });
                    // Locating begins only here, and the navigation screen is opened from the
                    // callback above once a fix arrives.
                    mapHelper.startLoaction();
                }
                break;
        }
    }

    @Override
    protected void bundleValues() {

    }

    /**
     * Builds two parallel comma-separated strings, one of goods ids and one of quantities, with a
     * quantity of 1 for each chosen item.
     */
    private void createOrder(List<CarwashCommodityResponse.DataEntity> orderData,
                             CawashStoreResponse.DataEntity CawashData, String shangPinFenLei) {

        //创建订单所需要的数据有以下4个：
        //店铺id
        //商品的分类
        //店铺名称
        //以商品id拼接的字符串
        CawashData.getCartypes();
        String goodsIds = "";
        String goodNum = "";
        for (int i = 0; i < orderData.size(); i++) {
            // A comma follows every entry except the last. For example, items with goodsId 5 and 9
            // give goodsIds "5,9" and numbers "1,1".
            if (i == orderData.size() - 1) {
                goodsIds += orderData.get(i).getGoodsId();
                goodNum += "1";
            } else {
                goodsIds += orderData.get(i).getGoodsId() + ",";
                goodNum += "1,";
            }
        }
        Debug.info("店铺id=" + CawashData.getId());
        Debug.info("商品分类=" + shangPinFenLei);
        Debug.info("店铺名称=" + CawashData.getName());
        Debug.info("goodsIds=" + goodsIds);
        Debug.info("goodNum=" + goodNum);
        Toast.makeText(this, "正在为您生成订单", Toast.LENGTH_SHORT).show();
        showProgressDialog(false);
        // The order is posted to server_head alone, while both GET requests add a path string to
        // it.
        TempParams tp = new TempParams(getResources().getString(R.string.server_head));
        tp.addBodyParameter("method", "createOrder");                               //接口名
        tp.addBodyParameter("userId", SFLoginConfig.sf_getUserid());                //用户ID
        // The user id, password and online key from the login config go in the body along with the
        // order.
        tp.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));     //密码
        tp.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        tp.addBodyParameter("platform", "1");                                       //平台
        tp.addBodyParameter("objectId", CawashData.getId());                           //店铺ID
        tp.addBodyParameter("name", CawashData.getName());                             //门店名称
        tp.addBodyParameter("type", shangPinFenLei);                       //商品分类
        tp.addBodyParameter("mettypenamehod", "洗车");
        tp.addBodyParameter("goodsIds", goodsIds);                           //商品ID字符串
        tp.addBodyParameter("numbers", goodNum);                                 //每个商品的数量
        // prepare gets the raw response text, and whatever it returns is the value handed to
        // onSuccess.
        executeHttpPostMethod(tp, new Callback.PrepareCallback<String, String>() {

            @Override
            public String prepare(String rawData) {
                Debug.info("createOrder=" + rawData);
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog shown before the request is closed in onFinished, not here.
                Toast.makeText(ActHairdressingStore.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Holds the adapter's checked items; it stays null until the user first taps a goods row.
     */
    private List<CarwashCommodityResponse.DataEntity> mCleckedOrderData;

    //加载商铺详情的接口
    private void detailsPort(String id) {
        // Store details are read with a GET, whose parameters go in the query string.
        TempParams tp = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.details_server));
        tp.addQueryStringParameter("method", "getStoreDetails");         //接口名
        // The intent extra named "log" is sent as the longitude.
        tp.addQueryStringParameter("lng", getIntent().getStringExtra("log"));                 //经度
        tp.addQueryStringParameter("lat", getIntent().getStringExtra("lat"));                  //纬度
        tp.addQueryStringParameter("objectId", id);                //商户ID
        executeHttpGetMethod(tp, new Callback.PrepareCallback<String, CawashStoreResponse>() {

            @Override
            public void onSuccess(CawashStoreResponse result) {
                // A respcode of 4 opens ActLogin on top of this screen, 1 fills the views, and any
                // other value only shows a toast.
                if (result.getRespcode() == 4) {
                    Intent intent = new Intent(getContext(), ActLogin.class);
                    startActivity(intent);
                } else if (result.getRespcode() == 1) {
                    data = result.getData();
                    headline.setText(data.getName());
                    // The distance string is read as meters and shown in kilometers. For example,
                    // "2345" becomes 2.345, which FormatUtil then renders to two decimals before
                    // "公里" is added.
                    journey.setText(FormatUtil.doubleToString((Double.valueOf(data.getDistance()) / 1000), 2) + "公里");
                    // The navigation button stays hidden until the store's coordinates are known.
                    menuLeft.setBackgroundResource(R.drawable.act_shangdian_daohang);
                    menuLeft.setVisibility(View.VISIBLE);
                    Debug.error(data.getName());
                    headline.setTextSize(20);
                } else {
                    Toast.makeText(ActHairdressingStore.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public CawashStoreResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                // The JSON text is turned into CawashStoreResponse, the object that onSuccess
                // receives.
                return JsonUtil.deserialize(rawData, CawashStoreResponse.class);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActHairdressingStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void commodityPort(String id) {
        final TempParams tp = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.commodity_server));
        tp.addQueryStringParameter("method", "getGoodsList");         //接口名
        tp.addQueryStringParameter("objectId", id);                //商户ID
        // Only the first page of at most 10 goods is requested, and no later pages are fetched
        // here.
        tp.addQueryStringParameter("page", "1");                 //第几页
        tp.addQueryStringParameter("pagesize", "10");                 //每页数量
        executeHttpGetMethod(tp, new Callback.PrepareCallback<String, CarwashCommodityResponse>() {

            @Override
            public void onSuccess(CarwashCommodityResponse result) {
                if (result.getRespcode() == 4) {
                    Intent intent = new Intent(getContext(), ActLogin.class);
                    startActivity(intent);
                } else if (result.getRespcode() == 1) {
                    Toast.makeText(ActHairdressingStore.this, "显示数据成功", Toast.LENGTH_SHORT).show();
                    // The server list replaces the field, and a new adapter is built around it
                    // each time this succeeds.
                    list = result.getData();
                    MyAdapter = new CawashStoreAdapter(list, ActHairdressingStore.this, R.layout.item_carwash_store);
                    MyAdapter.setOnChooseListener(new CawashStoreAdapter.onChooseListener() {
                        @Override
                        public void onChooseListener(View view, int position) {
                            // The adapter records the tapped position first, and the checked items
                            // are then read back from it, so the order button always sees the
                            // adapter's current selection.
                            MyAdapter.setCheckedPosition(position);
                            mCleckedOrderData = MyAdapter.getCheckedData();
                        }
                    });
                    ((ListView) findViewById(R.id.refreshing_listView)).setAdapter(MyAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActHairdressingStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog whether the goods request succeeded, failed or was
                // cancelled.
                dismissProgressDialog();
            }

            @Override
            public CarwashCommodityResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                // The JSON text is turned into CarwashCommodityResponse, the object that onSuccess
                // receives.
                return JsonUtil.deserialize(rawData, CarwashCommodityResponse.class);
            }
        });

    }


}
