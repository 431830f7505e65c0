/*
 * Shows the details of one order that is awaiting payment or review. The order identifiers and a
 * status code come from the launching Intent, and the order's line items are fetched from the
 * server to fill a list, a price label and a status label. The fetched list is kept in
 * dataEntityList and is shared with the action button. The button opens the payment screen for
 * status "1" or the comment screen for status "2", and it reads its extras from the first fetched
 * entry.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ActOrderDetailAdapter;
import com.main.app.aichebangbang.bean.response.ActOrderDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_order_detail_wait_layout)
public class ActOrderDetailWait extends TempActivity {
    /**
     * Sent as the order key in the detail request, and passed unchanged to the comment screen.
     */
    private String objectId = "";//订单id
    private String orderno="";//订单号
    private String status="";//状态
    /**
     * Passed to the payment screen as its "orderId" extra; it is not used for the detail request.
     */
    private String orderId="";//订单标号
    private String orderTypeName="";

    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;//标题


    @ViewInject(R.id.actionBar_menu)
    private TextView actionBar_menu;

    @ViewInject(R.id.act_order_detail_lv)
    private ListView mListview;//订单项目列表
    @ViewInject(R.id.act_order_detail_price)
    private TextView orderMoney;//订单价格
    @ViewInject(R.id.act_order_detail_code)
    private TextView orderCode;//订单编号
    @ViewInject(R.id.act_order_detail_status)
    private TextView orderStatus;//订单状态
    @ViewInject(R.id.act_order_detail_pay)
    private Button orderPay;//未付款时表示 付款 待评价 时 表示 评价

    private ActOrderDetailAdapter adapter;//订单详情适配器
    /**
     * Starts as an empty list in init and is replaced by the server data on success, so taps made
     * before the response arrives fail the size check and do nothing.
     */
    List<ActOrderDetailResponse.DataEntity> dataEntityList;//订单详情数据

    @Override
    protected void initActionbarTitle() {
        actionBar_title.setVisibility(View.VISIBLE);
        actionBar_menu.setVisibility(View.INVISIBLE);
        actionBar_title.setText("订单详情");
    }

    @Override
    protected void init() {
        // The caller must supply the "status" extra, because status is compared with equals below
        // without a null check.
        objectId = getIntent().getStringExtra("objectId");
        orderno=getIntent().getStringExtra("orderno");
        status=getIntent().getStringExtra("status");
        orderId=getIntent().getStringExtra("orderId");
        orderTypeName=getIntent().getStringExtra("orderTypeName");
        orderCode.setText(orderno);
        // The button stays hidden at this point for every status; only a successful fetch for a
        // status other than "5" makes it visible.
        orderPay.setVisibility(View.INVISIBLE);
        //1:待付款,2:待评价,5:已完成
        if (status.equals("1")){
            orderStatus.setText("待付款");
            orderPay.setText("付款");
        }
        if (status.equals("2")){
            orderStatus.setText("待评价");
            orderPay.setText("评价");
        }
        if (status.equals("5")){
            orderStatus.setText("已完成");
            orderPay.setVisibility(View.INVISIBLE);
        }

        dataEntityList=new ArrayList<>();
    }

    @Override
    protected void setListeners() {
        orderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment needs loaded data, because the order number and price come from the
                // first entry of the response rather than from the Intent.
                if (status.equals("1")){
                    if (dataEntityList!=null&&dataEntityList.size()>0){
                        Intent intent=new Intent(ActOrderDetailWait.this,ActPayment.class);
                        intent.putExtra("orderId",orderId);
                        // The first goods item's name is the payment title when one exists;
                        // otherwise the order type name from the Intent is used.
                        if (dataEntityList.get(0).getGoodsList()!=null&&dataEntityList.get(0).getGoodsList().size()>0){
                            intent.putExtra("orderName",dataEntityList.get(0).getGoodsList().get(0).getGoodsname());
                        }else {
                            intent.putExtra("orderName",orderTypeName);
                        }

                        intent.putExtra("ordernumber",dataEntityList.get(0).getOrderno());
                        intent.putExtra("payMoney",dataEntityList.get(0).getPrice());
                        // Records the payment kind "ORDER" on the application singleton before the
                        // payment screen starts.
                        MainApplication.getInstance().setPayType("ORDER");
                        startActivity(intent);
                    }

                }else if (status.equals("2")){
                if (dataEntityList!=null&&dataEntityList.size()>0){
                    Intent intent=new Intent(ActOrderDetailWait.this,ActOrderComment.class);
                    intent.putExtra("objectId",objectId);
                    startActivity(intent);
                }
            }
        }
    });

    }

    @Override
    protected void bundleValues() {

        // Starts the fetch using the objectId read in init.
        getOrderDetail("getMyOrderDetails", objectId);
    }

    private void initViews(ListView lv, List<ActOrderDetailResponse.DataEntity> data){
        //item适配器
        adapter = new ActOrderDetailAdapter(data, getContext(), R.layout.item_act_order_detail_layout);
            lv.setAdapter(adapter);

    }

    /**
     * 订单详情
     */
    private void getOrderDetail(String method, String objectId) {
        // The request is a POST to the server head URL; the body carries the method name, the
        // stored login credentials and the order objectId.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", method);
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId",objectId);
        executeHttpPostMethod(params, new PrepareCallback<String,ActOrderDetailResponse>() {

            @Override
            public ActOrderDetailResponse prepare(String rawData) {
                Debug.error("订单详情："+rawData.toString());
                // Turns the raw JSON string into the response bean before onSuccess receives it.
                return JsonUtil.deserialize(rawData, ActOrderDetailResponse.class);
            }

            @Override
            public void onSuccess(ActOrderDetailResponse result) {
                Debug.error("-----------result----------------"+result.toString());
                // Response code 4 sends the user to the login screen, 1 means success, and any
                // other code shows the server's message in a toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) { // 成功
                    //保存订单详情数据
                    dataEntityList=result.getData();


                    // The price is read from the first data entry, so a successful response is
                    // expected to carry at least one entry.
                    orderMoney.setText(result.getData().get(0).getPrice());
                    // Completed orders ("5") keep the button hidden; statuses 1 and 2 reveal it
                    // now that the click handler has data to use.
                    if (!status.equals("5")){//非已完成状态下 可操作框显示类容
                        orderPay.setVisibility(View.VISIBLE);
                    }

                    initViews(mListview, result.getData());

                } else {
                    Toast.makeText(ActOrderDetailWait.this, "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure leaves dataEntityList empty, so the button stays hidden and
                // unusable.
                Toast.makeText(ActOrderDetailWait.this, "对不起，网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                // The progress dialog is also closed here, so it is dismissed whether the request
                // succeeded, failed or was cancelled.
                dismissProgressDialog();
            }

        });
    }
}
