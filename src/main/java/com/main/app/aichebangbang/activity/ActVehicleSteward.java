/*
 * Serves as a hub screen whose six tappable views open the FAQ, rescue, whole-car hosting web page
 * and violation query screens, dial a service line, or send an immediate steward request. The
 * steward request posts "askHelpRightNow" with type 5, the login username as the phone, and a
 * member flag derived from the stored grade. createOrder posts an order-creation method by name
 * and opens ActPayment with the order details, first recording the pay type on the application
 * instance. All requests send the stored user id, password and online key.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActUpGradeSortResponse;

import org.xutils.core.app.MainApplication;
import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 车管家
 */
@ContentView(R.layout.act_vehicle_steward_layout)
public class ActVehicleSteward extends TempActivity {

    /**
     * Views are injected by ViewInject and clicks are bound by the Event annotation, so
     * setListeners has nothing to do.
     */
    @ViewInject(R.id.act_steward_issue)
    private ImageView MyIssue;
    @ViewInject(R.id.act_steward_rescue)
    private ImageView MyRescue;
    @ViewInject(R.id.act_steward_collocation)
    private ImageView MyCollocation;
    @ViewInject(R.id.act_steward_inquire)
    private ImageView MyInquire;
    @ViewInject(R.id.act_steward_askGuanJia)
    private LinearLayout mHuJiao;
    @ViewInject(R.id.act_steward)
    private ImageView MySteward;
    @ViewInject(R.id.actionBar_title)
    private TextView headline;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        headline.setText("车管家");
        headline.setTextSize(20);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }
    /**
     * The Event annotation routes clicks on all six ids to this private method, which branches on
     * the clicked view's id.
     */
    @Event({R.id.act_steward_issue,R.id.act_steward_rescue,R.id.act_steward_collocation,R.id.act_steward_inquire,R.id.act_steward_askGuanJia,R.id.act_steward})
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.act_steward_issue:
                startActivity(new Intent(this, ActOftenIssue.class));
                break;
            case R.id.act_steward_rescue:
                startActivity(new Intent(this, ActRescue.class));

                break;
            case R.id.act_steward_collocation:
                //全车托管
                Intent intent = new Intent(getContext(), ActPrePayWeb.class);
                intent.putExtra("title", "全车托管介绍");
                intent.putExtra("method",  "createWholeCarOrder");

                intent.putExtra("name",  "全车托管");
                intent.putExtra("url", getResources().getString(R.string.server_head) + getResources().getString(R.string.quan_che_tuo_guan));
                startActivity(intent);
                break;
            case R.id.act_steward_inquire:
                startActivity(new Intent(this, ActVioateConditino.class));
                break;
            case R.id.act_steward_askGuanJia:
                //请求管家服务
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;
            case R.id.act_steward:
                // Type 5 marks the request as a steward request.
                int type = 5; //请求类型 5车管家

                String isvip = "";//1是会员，0非会员

                // Grade "3" maps to non-member "0" and grade "4" to member "1". Any other grade
                // leaves isvip as "".
                String gradesort = SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT);
                if (gradesort.equals("3")) {
                    isvip = "0";
                } else if (gradesort.equals("4")) {
                    isvip = "1";
                }
                // The steward request sends an empty content field.
                String content = "";

                // The login username is sent as the phone parameter.
                askForHelp(type + "", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_USERNAME), isvip, content);
                break;


        }

    }

    /**
     * 创建订单
     */
    private void createOrder(String createWholeCarOrder) {
        // The server method name comes from the caller, for example "createWholeCarOrder".
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", createWholeCarOrder);
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActUpGradeSortResponse>() {
            @Override
            public ActUpGradeSortResponse prepare(String rawData) {
                Debug.info("生成全车托管订单=" + rawData);
                return JsonUtil.deserialize(rawData, ActUpGradeSortResponse.class);
            }

            @Override
            public void onSuccess(ActUpGradeSortResponse result) {
                Intent intent = new Intent(ActVehicleSteward.this, ActPayment.class);
                // The order id and price have "" prepended so they are passed as String extras.
                intent.putExtra("orderId", "" + result.getData().getOrderId());
                intent.putExtra("orderName", "全车托管");
                intent.putExtra("ordernumber", result.getData().getOrdernumber());
                intent.putExtra("payMoney", "" + result.getData().getPrice());// 支付金额
                // The pay type is stored on the shared application instance before the payment
                // screen opens, so later screens can read which order kind is being paid.
                MainApplication.getInstance().setPayType("QUAN_CHE_TUO_GUAN");
                startActivity(intent);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActVehicleSteward.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The progress dialog is closed in onFinished, which runs after either success or
                // error.
                dismissProgressDialog();


            }
        });
    }

    /**
     * 发送请求到服务器
     *
     * @param type
     * @param phone
     * @param isvip
     * @param content
     */
    private void askForHelp(String type, String phone, String isvip, String content) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "askHelpRightNow");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("type", type);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("isvip", isvip);
        params.addBodyParameter("content", content);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {

            @Override
            public TempResponse prepare(String rawData) {
                Debug.info("askForHelp" + rawData);
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {


                // The server's message is shown whatever the respcode. Code 4 also opens the login
                // screen.
                Toast.makeText(ActVehicleSteward.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                }



            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActVehicleSteward.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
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
