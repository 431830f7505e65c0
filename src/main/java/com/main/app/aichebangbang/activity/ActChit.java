/*
 * Lists the user's coupons and, when the screen is opened from a store, turns a tapped coupon into
 * a new order. init asks the server for the first page of coupons and fills the list through
 * ChitAdapter. bundleValues stores the "isStoreStart" extra in type. When that value is "1", the
 * item listener takes the store and cart data from the intent extras and calls createOrder with
 * the tapped coupon's id. A successful order opens ActPayment with the order details.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ChitAdapter;
import com.main.app.aichebangbang.bean.response.ActShangJiaOrderResponse;
import com.main.app.aichebangbang.bean.response.ChitResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_personage_hongbao_layout)
public class ActChit extends TempActivity {

    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_personage_hongbao_list)
    private ListView chitList;
    private ChitAdapter adapter;
    private List<ChitResponse.DataEntity> list;

    /*标记调起的地方*/
    private String type;
    @ViewInject(R.id.act_hongbao_lay)
    private LinearLayout mLayout;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        biaoti.setText("代金券");
        // The extra layout is hidden, so only the title and the coupon list are shown.
        mLayout.setVisibility(View.GONE);
        biaoti.setTextSize(20);

        list = new ArrayList<>();

        chitPort();
    }

    /**
     * The listener is always attached, but it only acts when type is "1" and the intent has
     * extras. In every other case, tapping a coupon does nothing.
     */
    @Override
    protected void setListeners() {
        chitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type != null) {
                    if (type.equals("1")) {
                        Bundle extra = getIntent().getExtras();
                        if (extra != null) {
                            // The adapter's item at the tapped position is cast to a coupon entry.
                            // Its id becomes the couponId of the new order.
                            ChitResponse.DataEntity clickData = (ChitResponse.DataEntity) chitList.getItemAtPosition(position);

                            /*店铺id*/
                            String objectId = extra.getString("objectId");

                            /*店铺名称*/
                            String name = extra.getString("name");
                            /*商品分类id用*/
                            String type = extra.getString("type");
                            /*商品分类name用*/
                            String typename = extra.getString("typename");
                            /*标记购物车中商品id*/
                            String goodsIds = extra.getString("goodsIds");
                            /*标记购物车中商品个数*/
                            String numbers = extra.getString("numbers");


                            createOrder(objectId, goodsIds, numbers, name, type, typename, clickData.getId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void bundleValues() {
        type = getIntent().getStringExtra("isStoreStart");
    }

    /**
     * 新创建订单接口(多商品)
     *
     * @param objId 店铺id
     */
    private void createOrder(final String objId, String goodsIds, String goodNum, final String name, String shangPinFenLeiType, String shangPuFenleiName, String couponId) {
        Debug.info("店铺id=" + objId);
        Debug.info("店铺分类=" + shangPuFenleiName);
        Debug.info("商品分类=" + shangPinFenLeiType);
        Debug.info("店铺名称=" + name);
        Debug.info("goodsIds=" + goodsIds);
        Debug.info("goodNum=" + goodNum);
        Debug.info("couponId=" + couponId);
        // The progress dialog opened here is closed in onFinished, whether the request succeeds,
        // fails or is cancelled.
        showProgressDialog(false);
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "createOrder");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        // Each request sends the user id, the stored password and the online key from
        // SFLoginConfig, in the same way as the coupon list request.
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("platform", "1");
        params.addBodyParameter("objectId", objId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("type", shangPinFenLeiType);
        // The same store category name is sent twice, as typename and as mettypenamehod.
        params.addBodyParameter("typename", shangPuFenleiName);
        //二级分类
        params.addBodyParameter("mettypenamehod", shangPuFenleiName);

        params.addBodyParameter("goodsIds", goodsIds);
        params.addBodyParameter("numbers", goodNum);
        params.addBodyParameter("couponId", couponId);

        executeHttpPostMethod(params, new org.xutils.common.Callback.PrepareCallback<String, ActShangJiaOrderResponse>() {
            @Override
            public ActShangJiaOrderResponse prepare(String rawData) {
                Debug.info("createOrder=" + rawData);
                return JsonUtil.deserialize(rawData, ActShangJiaOrderResponse.class);
            }

            @Override
            public void onSuccess(ActShangJiaOrderResponse result) {
                // The server message is shown as a toast before the code is checked, so the user
                // sees it even when the order fails. Any code other than 1 stops there.
                Toast.makeText(ActChit.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                if (result.getRespcode() != 1) {
                    return;
                }
                Intent intent = new Intent(ActChit.this, ActPayment.class);
                // The order id and total price are joined to an empty string so they go into the
                // intent as strings, as payMoney and orderId.
                intent.putExtra("orderId", "" + result.getData().getOrderId());
                intent.putExtra("orderName", name + "商品");
                intent.putExtra("ordernumber", result.getData().getOrderno());
                intent.putExtra("payMoney", result.getData().getTotalprice() + "");
                // Sets the pay type "DIAN_PU" on the shared application instance before the
                // payment screen starts.
                MainApplication.getInstance().setPayType("DIAN_PU");
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActChit.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 代金券接口
     */
    private void chitPort() {
        // Asks for page 1 with a page size of 10, so at most the first ten coupons are requested.
        // No other page is ever loaded.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyCouponList");

        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "10");

        executeHttpPostMethod(params, new org.xutils.common.Callback.PrepareCallback<String, ChitResponse>() {
            @Override
            public void onSuccess(ChitResponse result) {
                // Code 4 opens the login screen. Code 1 with a non-empty list replaces list and
                // sets a new adapter. Code 1 with empty or null data shows a no-coupons toast. Any
                // other code shows a failure toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                }
                if (result.getRespcode() == 1) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        list = result.getData();
                        adapter = new ChitAdapter(list, ActChit.this, R.layout.item_chit_list);
                        chitList.setAdapter(adapter);
                    } else {
                        Toast.makeText(ActChit.this, "你目前还没有代金券！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActChit.this, "添加数据失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActChit.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public ChitResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, ChitResponse.class);
            }
        });
    }
}
