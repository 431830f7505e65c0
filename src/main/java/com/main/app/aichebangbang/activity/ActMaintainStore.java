/*
 * Shows one maintenance store's details and its goods, using the store id and position passed by
 * ActMaintainShop. init starts two independent GET requests for the same id. detailsPort fills the
 * title and the distance, stores the store record in data and shows the navigation icon.
 * commodityPort loads the first page of goods into the list view. The two replies can arrive in
 * either order, and the dial button works only once detailsPort has filled data.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.CawashStoreAdapter;
import com.main.app.aichebangbang.bean.response.CarwashCommodityResponse;
import com.main.app.aichebangbang.bean.response.CawashStoreResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述 ：保养   商店 详情
 */
@SuppressWarnings("deprecation")
@ContentView(R.layout.act_carwash_store_layout)//保养 商店 详情
public class ActMaintainStore extends TempActivity {

    /**
     * Dial button, which uses the phone number from the loaded store record.
     */
    @ViewInject(R.id.act_carwash_dianhua)
    private ImageView dadianhua;//打电话
    @ViewInject(R.id.actionBar_title)    //商店名称
    private TextView headline;
    @ViewInject(R.id.actionBar_menuLeft)  //导航
    private ImageView menuLeft;
    @ViewInject(R.id.act_car_wash_site)    //地址
    private TextView site;
    @ViewInject(R.id.act_carwash_lucheng)
    private TextView journey;
    /**
     * Store record from the details request, and null until that request succeeds.
     */
    private CawashStoreResponse.DataEntity data;
    /**
     * Goods from the latest goods response, which are handed straight to the adapter.
     */
    private List<CarwashCommodityResponse.DataEntity> list;//商品
    private CawashStoreAdapter MyAdapter;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {

        list = new ArrayList<>();
        // The same intent id is sent as objectId to both requests.
        detailsPort(getIntent().getStringExtra("id"));
        commodityPort(getIntent().getStringExtra("id"));

    }

    @Override
    protected void setListeners() {

        dadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is only set once the details request succeeds; until then a tap does nothing.
                if (data == null) {
                    return;
                }
                // ACTION_DIAL opens the dialer with the store's number, and the user still has to
                // place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone().toString())));
            }
        });


    }

    @Override
    protected void bundleValues() {


    }


    private void detailsPort(String id) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.details_server));
        params.addQueryStringParameter("method", "getStoreDetails");
        // These position strings are the ones ActMaintainShop put into the Intent, and the server
        // uses them to work out the distance.
        params.addQueryStringParameter("lng", getIntent().getStringExtra("log"));
        params.addQueryStringParameter("lat", getIntent().getStringExtra("lat"));
        params.addQueryStringParameter("objectId", id);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, CawashStoreResponse>() {
            @Override
            public CawashStoreResponse prepare(String rawData) {

                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CawashStoreResponse.class);
            }

            @Override
            public void onSuccess(CawashStoreResponse result) {


                // Code 4 opens the login screen, and the goods request handles code 4 the same way
                // on its own.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                } else if (result.getRespcode() == 1) {
                    data = result.getData();

                    headline.setText(data.getName());
                    // The distance is read as metres and divided by 1000 for kilometres, so "1500"
                    // becomes 1.5 before FormatUtil formats it to two decimals with the 公里 suffix.
                    journey.setText(FormatUtil.doubleToString(Double.valueOf(data.getDistance()) / 1000, 2) + "公里");//路程
                    menuLeft.setBackgroundResource(R.drawable.act_shangdian_daohang);
                    // The navigation icon is shown only after the details load, and no click
                    // listener is attached to it here.
                    menuLeft.setVisibility(View.VISIBLE);

                    Debug.error(data.getName());
                    headline.setTextSize(20);//标题
                } else {
                    Toast.makeText(ActMaintainStore.this, "加载失败", Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or parse failure in this request shows the same load_fail toast as the
                // goods request.
                Toast.makeText(ActMaintainStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // This onFinished is empty, so only commodityPort's onFinished closes the progress
            // dialog.
            @Override
            public void onFinished() {
            }
        });
    }

    private void commodityPort(String id) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.commodity_server));
        params.addQueryStringParameter("method", "getGoodsList");
        params.addQueryStringParameter("objectId", id);
        // Only the first page of 10 goods is ever requested, because this screen never asks for
        // another page.
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("pagesize", "10");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, CarwashCommodityResponse>() {
            @Override
            public CarwashCommodityResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CarwashCommodityResponse.class);
            }

            @Override
            public void onSuccess(CarwashCommodityResponse result) {

                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                } else if (result.getRespcode() == 1) {
                    // The success toast appears each time the goods load.
                    Toast.makeText(ActMaintainStore.this, "显示数据成功", Toast.LENGTH_SHORT).show();
                    // The list is replaced by the response's list rather than appended to.
                    list = result.getData();
                    // The list view is looked up by id at the moment of use and given a new
                    // adapter.
                    MyAdapter = new CawashStoreAdapter(list, ActMaintainStore.this, R.layout.item_carwash_store);
                    ((ListView) findViewById(R.id.refreshing_listView)).setAdapter(MyAdapter);

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActMaintainStore.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog on every outcome of the goods request.
                dismissProgressDialog();
            }
        });
    }


}
