/*
 * Add-vehicle form that posts to addMyCar. Brand, series and model ids and names come back from
 * ActChooseCarInfo through onActivityResult. Plate province, plate letter and city are picked
 * through choose, and the city pick also sets cityId and cityPinyin. On submit, addVehicle sends
 * the collected fields with the stored login values. A success reply closes the screen with result
 * code 33.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.DissuingPopupAdapter;
import com.main.app.aichebangbang.bean.response.AddVehicleResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.db.CityDbManager;
import org.xutils.core.module.db.dbarea;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加车辆：品牌车系车辆（ActChooseCarInfo）、车牌省份和字母、车牌号、车架号、城市（本地城市库），
 * 用 addMyCar 保存，成功后以结果码 33 返回。
 */
@ContentView(R.layout.act_add_vehicle_layout)
public class ActAddVehicle extends TempActivity {
    /**
     * Province abbreviations offered for the first plate character. The list order is the order
     * shown in the picker.
     */
    private static final List<String> AREAS = Arrays.asList("京", "津", "沪", "渝", "蒙", "新", "藏", "宁", "桂", "港", "澳",
            "黑", "吉", "辽", "晋", "冀", "青", "鲁", "豫", "苏", "皖", "浙", "闽", "赣", "湘", "鄂", "粤", "琼", "甘", "陕", "黔", "滇", "川");
    /**
     * Only the letters A to H are offered for the plate's second character.
     */
    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H");
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_add_vehicle_series)
    private TextView series;
    @ViewInject(R.id.act_add_vehicle_area)
    private TextView area;
    @ViewInject(R.id.act_add_vehicle_abc)
    private TextView abc;
    @ViewInject(R.id.act_add_vehicle_number)
    private EditText number;
    @ViewInject(R.id.act_add_vehicle_carframe)
    private EditText carframe;
    @ViewInject(R.id.act_add_vehicle_city)
    private TextView city;
    /**
     * These ids and names are filled only by onActivityResult. Until a car is picked they stay
     * null and are posted as they are.
     */
    private String brandId;
    private String brandName;
    private String typeId;
    private String typeName;
    private String propertyid;
    private String propertyname;
    /**
     * Set only when a city is picked in choose. Until then they are null and posted as they are.
     */
    private String cityId;
    private String cityPinyin;

    @Override
    protected void initActionbarTitle() {
    }

    @Override
    protected void init() {
        biaoti.setText("添加车辆");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bundleValues() {
    }

    @Event(value = {R.id.act_add_vehicle_series, R.id.act_add_vehicle_area, R.id.act_add_vehicle_abc,
            R.id.act_add_vehicle_city, R.id.act_add_vehicle_commit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_add_vehicle_series:
                // The request code is 100, but onActivityResult matches on the result code, not on
                // this value.
                startActivityForResult(new Intent(this, ActChooseCarInfo.class), 100);
                break;
            case R.id.act_add_vehicle_area:
                choose(AREAS, area, null);
                break;
            case R.id.act_add_vehicle_abc:
                choose(LETTERS, abc, null);
                break;
            case R.id.act_add_vehicle_city:
                // names is built in the same order as cities, so the index the dialog reports
                // selects the matching dbarea.
                List<dbarea> cities = CityDbManager.getCity_parent2();
                List<String> names = new ArrayList<>();
                for (dbarea c : cities) {
                    names.add(c.getA_name());
                }
                choose(names, city, cities);
                break;
            case R.id.act_add_vehicle_commit:
                addVehicle();
                break;
        }
    }

    /**
     * Shows items in a list dialog and writes the tapped item into target. cities is null for the
     * plate pickers. For the city picker it must be index-parallel to items.
     */
    private void choose(final List<String> items, final TextView target, final List<dbarea> cities) {
        new AlertDialog.Builder(this).setAdapter(new DissuingPopupAdapter(items, this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                target.setText(items.get(which));
                if (cities != null) {
                    // Appending "" turns the area id into the string the request body needs.
                    cityId = cities.get(which).getA_id() + "";
                    cityPinyin = cities.get(which).getA_pinyin();
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActChooseCarInfo must finish with result code 100 and these extras. Any other result,
        // such as a back press, leaves the earlier choice in place.
        if (resultCode == 100) {
            brandId = data.getStringExtra("PortId");
            brandName = data.getStringExtra("brandName");
            typeId = data.getStringExtra("typeId");
            typeName = data.getStringExtra("typeName");
            propertyid = data.getStringExtra("propertyid");
            propertyname = data.getStringExtra("propertyname");
            // Shown as brand-series-model. A missing extra would appear as "null" in this text.
            series.setText(brandName + "-" + typeName + "-" + propertyname);
        }
    }

    private void addVehicle() {
        // The server address comes from the server_head string resource. The method name travels
        // in the body.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "addMyCar");
        // Every request in these screens carries userId, the stored password and the onlineKey
        // from SFLoginConfig.
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("brand", brandId);
        params.addBodyParameter("type", typeId);
        params.addBodyParameter("propertyid", propertyid);
        params.addBodyParameter("propertyname", propertyname);
        params.addBodyParameter("brandname", brandName);
        params.addBodyParameter("typename", typeName);
        // Form fields are read as the text currently shown. Nothing is checked here before
        // posting, so an empty or unpicked field goes out as an empty string or null.
        params.addBodyParameter("area", area.getText().toString());
        params.addBodyParameter("abc", abc.getText().toString());
        params.addBodyParameter("number", number.getText().toString());
        params.addBodyParameter("carframe", carframe.getText().toString());
        params.addBodyParameter("city", cityId);
        params.addBodyParameter("cityname", city.getText().toString());
        params.addBodyParameter("citysimpname", cityPinyin);
        // Uses the framework's JsonUtil from org.xutils, not the app's Utils.JsonUtil, to turn the
        // raw reply into AddVehicleResponse.
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, AddVehicleResponse>() {
            @Override
            public AddVehicleResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, AddVehicleResponse.class);
            }

            @Override
            public void onSuccess(AddVehicleResponse result) {
                // The server message is shown for every reply code, before the code is acted on.
                Toast.makeText(ActAddVehicle.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                if (result.getRespcode() == 4) {
                    // Code 4 opens the login screen and leaves this form open.
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Result code 33 tells the caller a vehicle was added. It goes out only on
                    // code 1.
                    setResult(33);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActAddVehicle.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the progress dialog is closed
                // in every case.
                dismissProgressDialog();
            }
        });
    }
}
