/*
 * Wedding-car bid form for the request named by the needId extra. The add button turns the car
 * fields into an AddCar row held in cars, which the adapter shows. The submit button checks the
 * contact fields and that at least one car was added, then calls apply. apply posts applyMerryCar
 * with the cars as a JSON array. On code 1 it stores the QIANG_DAN pay type on the application
 * object and hands the pay order to ActPayment.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.ListViewForScrollView;
import com.main.app.aichebangbang.adapter.AddCarAdapter;
import com.main.app.aichebangbang.bean.response.AddCar;
import com.main.app.aichebangbang.bean.response.FindRegResponse;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 婚车抢单：为 needId 这条婚车需求报名，填联系人、电话和提供的车辆，提交后支付（QIANG_DAN）
 */
@ContentView(R.layout.act_find_reg_layout)
public class ActFindReg extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_find_reg_name)
    private EditText name;
    @ViewInject(R.id.act_find_reg_phone)
    private EditText phone;
    @ViewInject(R.id.act_find_reg_car_name)
    private EditText carName;
    @ViewInject(R.id.act_find_reg_car_type)
    private EditText carType;
    @ViewInject(R.id.act_find_reg_car_color)
    private EditText carColor;
    @ViewInject(R.id.act_find_reg_car_number)
    private EditText carNumber;
    @ViewInject(R.id.act_find_reg_car_price)
    private EditText carPrice;
    @ViewInject(R.id.act_find_reg_car_isPoint)
    private EditText carIsPoint;
    @ViewInject(R.id.act_find_reg_add)
    private Button add;
    @ViewInject(R.id.act_find_reg_list)
    private ListViewForScrollView listView;
    @ViewInject(R.id.act_find_reg_submit)
    private Button submit;
    /**
     * Shared with AddCarAdapter by reference and only appended to, so notifyDataSetChanged is
     * enough to show a new row.
     */
    private ArrayList<AddCar> cars = new ArrayList<>();
    private AddCarAdapter adapter;
    private String needId;

    @Override
    protected void initActionbarTitle() {
        biaoti.setText("婚车抢单");
    }

    @Override
    protected void init() {
        // Read once when the screen starts. If the extra is missing, needId is null and is posted
        // as null.
        needId = getIntent().getStringExtra("needId");
        adapter = new AddCarAdapter(this, cars);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the car name is required. The other car fields may be empty and are stored
                // as empty strings.
                if (TextUtils.isEmpty(carName.getText())) {
                    Toast.makeText(ActFindReg.this, "请填写车名", Toast.LENGTH_SHORT).show();
                    return;
                }
                AddCar car = new AddCar();
                car.setName(carName.getText().toString());
                car.setType(carType.getText().toString());
                car.setColor(carColor.getText().toString());
                car.setNumber(carNumber.getText().toString());
                car.setPrice(carPrice.getText().toString());
                car.setIsPoint(carIsPoint.getText().toString());
                cars.add(car);
                adapter.notifyDataSetChanged();
                // Only the name field is cleared. The other car fields keep their values for the
                // next car.
                carName.setText("");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: contact name and phone first, then at least one car. Only
                // when both pass is the request sent.
                if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(phone.getText())) {
                    Toast.makeText(ActFindReg.this, "请填写联系人和电话", Toast.LENGTH_SHORT).show();
                } else if (cars.isEmpty()) {
                    Toast.makeText(ActFindReg.this, "请添加车辆", Toast.LENGTH_SHORT).show();
                } else {
                    apply();
                }
            }
        });
    }

    @Override
    protected void bundleValues() {

    }

    //提交抢单，成功后去支付
    private void apply() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "applyMerryCar");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("needId", needId);
        params.addBodyParameter("applyUserName", name.getText().toString());
        params.addBodyParameter("applyUserTel", phone.getText().toString());
        // fastjson serializes the whole list as a JSON array, with keys taken from AddCar's
        // properties.
        params.addBodyParameter("carInfo", JSON.toJSONString(cars));
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, FindRegResponse>() {
            @Override
            public void onSuccess(FindRegResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Set before ActPayment starts, so the pay type is already on the application
                    // object when the payment screen opens.
                    MainApplication.getInstance().setPayType("QIANG_DAN");
                    Intent intent = new Intent(getContext(), ActPayment.class);
                    intent.putExtra("orderName", "婚车抢单");
                    intent.putExtra("payMoney", result.getData().getPayMoney());
                    // orderId and ordernumber both carry the pay order number.
                    intent.putExtra("orderId", result.getData().getPayOrderNum());
                    intent.putExtra("ordernumber", result.getData().getPayOrderNum());
                    startActivity(intent);
                    // Finishing here means Back from payment does not return to this filled form.
                    finish();
                } else {
                    Toast.makeText(ActFindReg.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActFindReg.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public FindRegResponse prepare(String rawData) {
                Debug.info("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, FindRegResponse.class);
            }
        });
    }
}
