/*
 * Lists the user's orders from the getMyOrderList call (type "1") and starts payment for one of
 * them. Each of two tabs asks indentListPort for a single page of up to 100 orders with its own
 * status code, and each reply rebuilds the adapter. Tapping a row makes it the only checked order,
 * and the pay button hands that checked order's name, number, price and id to ActPayment. The
 * adapter is the shared state: the pay handler reads its checked item, so a load must have
 * finished before payment can start.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.DingDanGuanLiAdapter;
import com.main.app.aichebangbang.bean.response.DingDanGuanLiResponse;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_daijiajilu_layout)
public class ActDaiJiaJiLu extends TempActivity {
    @ViewInject(R.id.act_daijiajilu_weikaishi)
    private TextView act_daijiajilu_weikaishi;
    @ViewInject(R.id.act_daijiajilu_wancheng)
    private TextView act_daijiajilu_wancheng;
    @ViewInject(R.id.act_daijia_fukuan)//代驾支付
    private Button mFuKuan;
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    @ViewInject(R.id.act_order_list_size)
    private TextView tvListSize;
    private PullableListView listView;
    private PullToRefreshLayout layout;
    /**
     * list holds the orders of the last reply with code 1 and is what every rebuilt adapter shows.
     */
    private List<DingDanGuanLiResponse.DataEntity> list, dataEntities;
    private DingDanGuanLiAdapter adapter;
    private String name, Orderno, positionS;
    private String Id;
    private String money;
    /**
     * Running total changed by each row tap and only logged. It is never reset on a tab change or
     * a new load, and the pay handler uses the checked item's own price instead.
     */
    private int Price = 0;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        actionBar_title.setText("代驾记录");
        layout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        listView = (PullableListView) layout.findViewById(R.id.refreshing_listView);
        // Starts on the first tab: status "1" is loaded and that tab highlighted, as its click
        // does, but the pay button's visibility and the other tab's background are left as they
        // are.
        indentListPort("1");
        act_daijiajilu_weikaishi.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);

    }

    @Override
    protected void setListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Orderno, name and Id take the tapped row's values even when that tap leaves it
                // unchecked; the pay handler does not read them.
                positionS = position + "";
                Integer uu = 0;
                Debug.error("position = " + position);
                // One order at a time, as its check box does: ActPayment pays a single orderId.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i != position) {
                        adapter.getItem(i).setCheckStatu(false);
                    }
                }
                adapter.setCheckedPosition(position);
                Orderno = adapter.getItem(position).getOrderno();
                name = adapter.getItem(position).getOrdertypename();
                // The check state is read after setCheckedPosition, so whether the price is added
                // or subtracted follows whatever state the adapter leaves on this row.
                if (adapter.getItem(position).isCheckStatu()) {
                    Price += Integer.valueOf(adapter.getItem(position).getPrice());
                }
                if (!adapter.getItem(position).isCheckStatu()) {
                    Price -= Integer.valueOf(adapter.getItem(position).getPrice());
                }
                Debug.error("___________" + Price);
                Id = adapter.getItem(position).getId();
            }
        });
    }


    @Override
    protected void bundleValues() {

    }

    @Event({R.id.act_daijiajilu_weikaishi, R.id.act_daijiajilu_wancheng, R.id.act_daijia_fukuan})
    private void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.act_daijiajilu_weikaishi:
                act_daijiajilu_weikaishi.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
                act_daijiajilu_wancheng.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                // The status "1" tab shows the pay button and the status "5" tab hides it, so
                // payment is only offered from the first list.
                mFuKuan.setVisibility(View.VISIBLE);
                indentListPort("1");

                break;
            case R.id.act_daijiajilu_wancheng:
                act_daijiajilu_wancheng.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
                act_daijiajilu_weikaishi.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                mFuKuan.setVisibility(View.GONE);
                indentListPort("5");
                break;
            case R.id.act_daijia_fukuan:
                // The order checked in the list shown now (by its row or its box) is paid.
                DingDanGuanLiResponse.DataEntity checked = adapter == null ? null : adapter.getCheckedData();
                if (checked == null) {
                    Toast.makeText(this, "请选择您要结算的订单", Toast.LENGTH_SHORT).show();
                } else {
                    Debug.error("Price == == " + checked.getPrice());
                    Debug.error("Id ==== " + checked.getId());
                    // An order with a null or empty id is skipped without any message.
                    if (checked.getId() != null && !checked.getId().equals("")) {
                        it = new Intent(this, ActPayment.class);
                        it.putExtra("orderName", checked.getOrdertypename());
                        it.putExtra("ordernumber", checked.getOrderno());
                        it.putExtra("payMoney", checked.getPrice());
                        Debug.error("money = " + checked.getPrice());

                        it.putExtra("orderId", checked.getId());
                        // Marks the payment as an order payment on the application object before
                        // ActPayment starts.
                        MainApplication.getInstance().setPayType("ORDER");
                        startActivity(it);
                    }
                }

                break;
        }
    }

    /**
     * Posts the stored user id, password and online key with the given status. Only page 1 is ever
     * asked for, with pageSize 100, so there is no paging here.
     */
    private void indentListPort(String state) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyOrderList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("orderStatus", state);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "100");
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, DingDanGuanLiResponse>() {
            @Override
            public void onSuccess(DingDanGuanLiResponse result) {
                // Code 4 opens the login screen, code 1 stores the orders and any other code shows
                // the server's message. The adapter is then rebuilt in every case from list, which
                // still holds the last code-1 orders (or null before any), and the count shows the
                // reply's amount.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    list = result.getData();
                } else {
                    Toast.makeText(getContext(), "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT).show();
                }

                adapter = new DingDanGuanLiAdapter(list, getContext(), R.layout.item_dingdanguanli, mFuKuan);
                listView.setAdapter(adapter);
                tvListSize.setText("共" + result.getAmount() + "笔");
            }

            @Override
            public DingDanGuanLiResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, DingDanGuanLiResponse.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error, cancel and finish all close the progress dialog.
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });


    }
}
