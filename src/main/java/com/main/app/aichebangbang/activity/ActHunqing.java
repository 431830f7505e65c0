/*
 * Wedding-car request form that posts publishMerryCar. onClick requires title, start time, car
 * count, day count and price before publish runs. End time, the four route stops and car type may
 * be left empty. On code 1 the HUN_CHE pay type is stored on the application object, and
 * ActPayment is opened with the returned order id, order number and price.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActUpGradeSortResponse;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 婚车：发布用车需求，付款后在"我的婚车"（ActFindList）中显示
 */
@ContentView(R.layout.act_hunqing_layout)
public class ActHunqing extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_hunqing_title)
    private EditText mTitle;
    @ViewInject(R.id.act_hunqing_begin_time)
    private EditText mBeginTime;
    @ViewInject(R.id.act_hunqing_end_time)
    private EditText mEndTime;
    @ViewInject(R.id.act_hunqing_car_total)
    private EditText mCarTotal;
    @ViewInject(R.id.act_hunqing_total_day)
    private EditText mTotalDay;
    @ViewInject(R.id.act_hunqing_zhahua)
    private EditText mZhaHua;
    @ViewInject(R.id.act_hunqing_xinniang)
    private EditText mXinNiang;
    @ViewInject(R.id.act_hunqing_nanfang)
    private EditText mNanFang;
    @ViewInject(R.id.act_hunqing_jiudian)
    private EditText mJiuDian;
    @ViewInject(R.id.act_hunqing_car_type)
    private EditText mCarType;
    @ViewInject(R.id.act_hunqing_price)
    private EditText mPrice;
    @ViewInject(R.id.act_hunqing_button)
    private Button mButton;

    @Override
    protected void initActionbarTitle() {
        biaoti.setText("婚车");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }

    @Event(R.id.act_hunqing_button)
    private void onClick(View v) {
        // End time, the route fields and car type are not checked, so they can be posted empty.
        if (mTitle.getText().toString().equals("") || mBeginTime.getText().toString().equals("")
                || mCarTotal.getText().toString().equals("") || mTotalDay.getText().toString().equals("")
                || mPrice.getText().toString().equals("")) {
            Toast.makeText(this, "请填写完整的用车信息", Toast.LENGTH_SHORT).show();
        } else {
            publish();
        }
    }

    //发布婚车需求，成功后去付款
    private void publish() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "publishMerryCar");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("marryCarInfoTille", mTitle.getText().toString());
        params.addBodyParameter("beginTime", mBeginTime.getText().toString());
        params.addBodyParameter("endTime", mEndTime.getText().toString());
        params.addBodyParameter("needCarTotal", mCarTotal.getText().toString());
        params.addBodyParameter("totalDay", mTotalDay.getText().toString());
        // 路线：扎花-新娘-男方-酒店，ActFindInfor 按 "-" 分开显示
        params.addBodyParameter("lineInfo", mZhaHua.getText() + "-" + mXinNiang.getText() + "-" + mNanFang.getText() + "-" + mJiuDian.getText());
        params.addBodyParameter("carType", mCarType.getText().toString());
        params.addBodyParameter("pricePerDay", mPrice.getText().toString());
        // The reply is read as ActUpGradeSortResponse, whose data supplies orderId, ordernumber
        // and price.
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActUpGradeSortResponse>() {
            @Override
            public ActUpGradeSortResponse prepare(String rawData) {
                Debug.info("publishMerryCar" + rawData);
                return JsonUtil.deserialize(rawData, ActUpGradeSortResponse.class);
            }

            @Override
            public void onSuccess(ActUpGradeSortResponse result) {
                // Code 4 opens the login screen, code 1 goes to payment, and any other code shows
                // the server message while the form stays open.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    MainApplication.getInstance().setPayType("HUN_CHE");
                    Intent intent = new Intent(getContext(), ActPayment.class);
                    // The order id is passed as a string through String.valueOf. Unlike
                    // ActFindReg, orderId and ordernumber here come from different reply fields.
                    intent.putExtra("orderId", String.valueOf(result.getData().getOrderId()));
                    intent.putExtra("orderName", "婚车");
                    intent.putExtra("ordernumber", result.getData().getOrdernumber());
                    intent.putExtra("payMoney", result.getData().getPrice());
                    startActivity(intent);
                    // Closing the form after starting payment keeps Back from reopening a request
                    // that was already published.
                    finish();
                } else {
                    Toast.makeText(ActHunqing.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActHunqing.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
