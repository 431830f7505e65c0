/*
 * Shows the user's car insurance orders under one of three status tabs and lets the user delete
 * one selected order. init highlights the first tab and requests status "0". Each tab click
 * re-highlights the tabs and calls cheXianDingDanPort, whose success callback builds the adapter
 * once and refreshes it on later loads. The delete icon turns on a selection mode (flag = 1) in
 * which tapping an item marks a single row. The delete button then sends that row's id to
 * deleteCarInsureOrders, which reloads the current tab on success. Both requests send the stored
 * login credentials, and response code 4 opens the login screen.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.GeRenCheLiangDingDanAdapter;
import com.main.app.aichebangbang.bean.response.GeRenCheLiangDingDanResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_geren_cheixiandingdan_layout)
public class ActGeRenCheLiangDingDan extends TempActivity {


    @ViewInject(R.id.act_cheliangdingdan_list)
    private ListView DingdanList;
    /**
     * Set to a new empty list in init after the first request is issued. Each successful load
     * replaces it with the server data, or with an empty list when data is null.
     */
    private List<GeRenCheLiangDingDanResponse.DataEntity> list;
    /**
     * Stays null until the first successful load, so every click handler checks it before use.
     */
    private GeRenCheLiangDingDanAdapter adapter;
    @ViewInject(R.id.act_chexiandingdan_daigujia)
    private TextView act_chexiandingdan_daigujia;
    @ViewInject(R.id.act_chexiandingdan_yigujia)
    private TextView act_chexiandingdan_yigujia;
    @ViewInject(R.id.chexiandingdan_goumai)
    private TextView chexiandingdan_goumai;
    private LayoutInflater inflater;
    private TextView guJiaButton, guJiaMoneyText, getGuJiaMoney;
    private TextView biaoti;
    @ViewInject(R.id.actionBar_menu)
    private TextView menu;
    @ViewInject(R.id.act_order_tip)
    private TextView act_order_tip;
    @ViewInject(R.id.act_lv_num)
    TextView mNum;
    @ViewInject(R.id.act_order_layout)
    private LinearLayout deleteLayout;
    @ViewInject(R.id.actionBar_menuLeft)
    private ImageView ivDelete;
    @ViewInject(R.id.act_order_delete_num)
    private TextView tvDeleteNum;
    /**
     * Is 1 while selection mode is on (entered from the delete icon) and 0 otherwise. Only item
     * taps read it, to decide whether a tap marks a row.
     */
    private int flag = 0;
    /**
     * status keeps the current tab's orderStatus so a deletion can reload the same tab. orderId
     * holds the id picked for deletion. ordertype records the last requested type and is passed to
     * the adapter when it is created.
     */
    private String status = "", orderId = "", ordertype = "";


    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        biaoti = (TextView) findViewById(R.id.actionBar_title);
        biaoti.setText("车险订单");
        biaoti.setTextSize(20);
        ivDelete.setImageResource(R.drawable.act_shopping_car_delete);
        ivDelete.setVisibility(View.VISIBLE);
        act_chexiandingdan_daigujia.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
        act_chexiandingdan_yigujia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
        chexiandingdan_goumai.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
        // Matches the first tab, which is highlighted just above. The request goes out before list
        // is assigned, and the callback reassigns list on success anyway.
        status = "0";
        cheXianDingDanPort(status);
        list = new ArrayList<GeRenCheLiangDingDanResponse.DataEntity>();
    }

    @Override
    protected void bundleValues() {

    }

    @Event(value = {R.id.actionBar_menu, R.id.actionBar_menuLeft, R.id.act_chexiandingdan_daigujia, R.id.act_chexiandingdan_yigujia, R.id.chexiandingdan_goumai, R.id.act_order_delete_num})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionBar_menu:
                // Leaves selection mode. It clears flag, hides the cancel text and the delete bar,
                // and shows the delete icon again.
                flag = 0;
                menu.setVisibility(View.INVISIBLE);
                deleteLayout.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.showDeleteView();
                }
                break;
            case R.id.actionBar_menuLeft:
                // Selection mode needs at least one loaded order; otherwise only a toast is shown.
                // All check marks are cleared first so the counter correctly starts at 0.
                if (adapter != null && adapter.getCount() != 0) {
                    flag = 1;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setCheck(false);
                    }
                    tvDeleteNum.setText("删除（0）");
                    ivDelete.setVisibility(View.GONE);
                    menu.setText("取消");
                    menu.setTextSize(18);
                    menu.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.showDeleteView();
                    }
                } else {
                    Toast.makeText(this, "当前没有订单", Toast.LENGTH_SHORT).show();
                }
                break;
            // Each tab gives itself the highlighted shape and the other two the plain shape, then
            // reloads with its own status: "0", "1" or "2".
            case R.id.act_chexiandingdan_daigujia:
                act_chexiandingdan_daigujia.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
                act_chexiandingdan_yigujia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                chexiandingdan_goumai.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                status = "0";
                cheXianDingDanPort(status);
                break;
            case R.id.act_chexiandingdan_yigujia:
                act_chexiandingdan_yigujia.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
                act_chexiandingdan_daigujia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                chexiandingdan_goumai.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                status = "1";
                cheXianDingDanPort(status);
                break;
            case R.id.chexiandingdan_goumai:
                chexiandingdan_goumai.setBackgroundResource(R.drawable.act_chexiandingdan2_shape);
                act_chexiandingdan_daigujia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                act_chexiandingdan_yigujia.setBackgroundResource(R.drawable.act_chexiandingdan_shape);
                status = "2";
                cheXianDingDanPort(status);
                break;
            // Reset first so that a previous deletion's id is never resent.
            case R.id.act_order_delete_num:
                orderId = "";
                if (adapter != null) {
                    // Keeps the id of the last checked row. Item taps leave at most one row
                    // checked, so this yields that single id. If none is checked, orderId stays
                    // empty and no request is made.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isCheck()) {
                            orderId = adapter.getData().get(i).getId();
                        }
                    }
                }
                Debug.error("-----------deleteCarInsureOrders(orderId);-----------" + orderId);
                if (!orderId.equals("")) {
                    deleteCarInsureOrders(orderId);
                }
                break;
        }
    }

    private void deleteCarInsureOrders(String orderId) {
        // The request goes to the server_head base address, with the user id, password and online
        // key read from SFLoginConfig.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "deleteCarInsureOrders");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("orderId", orderId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String result) {
                return JsonUtil.deserialize(result, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                // The server message is toasted for every response code.
                Toast.makeText(ActGeRenCheLiangDingDan.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                // Code 4 sends the user to log in. Code 1 resets the counter and reloads the tab
                // stored in status, so the deleted order drops out of the list.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    tvDeleteNum.setText("删除（0）");
                    cheXianDingDanPort(status);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The progress dialog is dismissed on error, on cancel and on finish alike.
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

    /**
     * 车险订单
     */
    private void cheXianDingDanPort(String type) {
        // Recorded before the request so the adapter can be created with the type that was
        // requested.
        ordertype = type;
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getCarInsureOrders");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("orderStatus", type);
        // Only the first page, with a page size of 10, is requested; there is no further paging
        // here.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "10");
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, GeRenCheLiangDingDanResponse>() {
            @Override
            public void onSuccess(GeRenCheLiangDingDanResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Null data becomes an empty list, so the count reads "共0笔" and the adapter
                    // never gets null.
                    list = result.getData() == null ? new ArrayList<GeRenCheLiangDingDanResponse.DataEntity>() : result.getData();
                    mNum.setText("共" + list.size() + "笔");
                    // The first successful load creates the adapter and attaches the item listener
                    // once. Later loads pass the new list to upDateReflash instead.
                    if (adapter == null) {
                        adapter = new GeRenCheLiangDingDanAdapter(list, ActGeRenCheLiangDingDan.this, R.layout.item_geren_cheliangdingdan, ordertype);
                        DingdanList.setAdapter(adapter);
                        DingdanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // In selection mode a tap unchecks every row and checks only the
                                // tapped one, which is why the counter is fixed at 1. For example,
                                // tapping row 2 and then row 0 leaves only row 0 checked.
                                if (flag == 1) {
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        adapter.getData().get(i).setCheck(false);
                                    }
                                    adapter.getData().get(position).setCheck(true);
                                    adapter.notifyDataSetChanged();
                                    tvDeleteNum.setText("删除（1）");
                                }
                            }
                        });
                    } else {
                        adapter.upDateReflash(list);
                    }
                    // The empty tip appears when data is null or has no entries, and is hidden
                    // otherwise.
                    if (result.getData() != null && result.getData().size() >= 1) {
                        act_order_tip.setVisibility(View.GONE);
                    } else {
                        act_order_tip.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Errors and cancellation are ignored here; onFinished still dismisses the progress
            // dialog.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public GeRenCheLiangDingDanResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, GeRenCheLiangDingDanResponse.class);
            }
        });
    }
}
