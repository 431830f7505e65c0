/*
 * Collects a phone number, an amount, a remark and a service type, then posts them to the server
 * to create an order. The type is picked from a popup list opened by tapping its row. The create
 * button checks that phone, amount and type are filled, turns the chosen label into a numeric code
 * and calls cardissuingPort. A reply code of 1 opens the follow-up screen with the entered values,
 * and 4 opens login. Touches outside the focused text field also close the soft keyboard through
 * dispatchTouchEvent.
 */
package com.main.app.aichebangbang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.InputFiltor;
import com.main.app.aichebangbang.adapter.DissuingPopupAdapter;
import com.main.app.aichebangbang.bean.response.AddVehicleResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_cardissuing_layout)
public class ActCarDissuing extends TempActivity {

    @ViewInject(R.id.actionBar_title)
    private TextView MyTitle;//标题

    /**
     * Filled only from the popup list, so its text is one of the six labels or still empty.
     */
    @ViewInject(R.id.act_insurance_spinnp_motorcycle_type)
    private TextView MyType;//类型选择
    /**
     * Despite the city view id, this field holds the phone number sent to the server.
     */
    @ViewInject(R.id.act_insurance_spinnp_city)
    private EditText MyPhone;//手机号
    @ViewInject(R.id.act_cardissuing_beizhu)
    private EditText MyBeiZhu;//备注
    @ViewInject(R.id.act_carwash_establishButton)
    private Button MyEstablish;//创建
    @ViewInject(R.id.act_cardissuing_money)
    private EditText MyMoney;//金额
    @ViewInject(R.id.act_insurance_type)
    private LinearLayout MyTypeLayout;

    private ListView MyList;// 列表

    //listview视图
    private View contentViwe;

    private List<String> tyotList;//类型数据

    private DissuingPopupAdapter typeAdapter;//类型适配器

    @Override
    protected void init() {
        MyTitle.setText("收单");
        MyTitle.setTextSize(20);
        // The popup content is inflated once here and reused by every popup shown later.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
        contentViwe = inflater.inflate(R.layout.body_insurance_popup_list, null);
        MyList = (ListView) contentViwe.findViewById(R.id.refreshing_popup_listView);
    }

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void setListeners() {
        //创建
        MyEstablish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, amount, type; only emptiness is tested, not
                // format.
                if(MyPhone.getText().toString().isEmpty()){
                    Toast.makeText(ActCarDissuing.this,"请填写手机号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(MyMoney.getText().toString().isEmpty()){
                    Toast.makeText(ActCarDissuing.this,"请填写金额",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each label maps to a fixed code sent as type, while the label itself goes as
                // typename; for example 保养 sends type 17 and typename 保养. Text matching none of
                // the six labels sends nothing and shows no message.
                if(MyType.getText().toString().isEmpty()){
                    Toast.makeText(ActCarDissuing.this,"请选择类型",Toast.LENGTH_SHORT).show();
                }else if(MyType.getText().toString().equals("洗车")){
                    cardissuingPort(MyType.getText().toString(),"21");
                }else if(MyType.getText().toString().equals("保养")){
                    cardissuingPort(MyType.getText().toString(),"17");
                }else if(MyType.getText().toString().equals("美容")){
                    cardissuingPort(MyType.getText().toString(),"14");
                }else if(MyType.getText().toString().equals("租车")){
                    cardissuingPort(MyType.getText().toString(),"10");
                }else if(MyType.getText().toString().equals("救援")){
                    cardissuingPort(MyType.getText().toString(),"8");
                }else if(MyType.getText().toString().equals("代驾")){
                    cardissuingPort(MyType.getText().toString(),"1");
                }
            }
        });

        //类型点击
        MyTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupDissuing(MyTypeLayout,v);
            }
        });

    }

    @Override
    protected void bundleValues() {
        //限制金额的输入
        InputFilter[] filters = {new InputFiltor(getContext(), "100000000", "0")};
        MyMoney.setFilters(filters);
    }

    /**
     * 类型选择
     */
    private void PopupDissuing(LinearLayout layout,View v){
        // The list and adapter are rebuilt on every tap, so the labels always come back in the
        // fixed order 洗车, 保养, 租车, 美容, 救援, 代驾.
        MyList= (ListView) contentViwe.findViewById(R.id.refreshing_popup_listView);
        tyotList=new ArrayList<>();
        //设置数据
        for (int i=0;i<1;i++){
            tyotList.add("洗车");
            tyotList.add("保养");
            tyotList.add("租车");
            tyotList.add("美容");
            tyotList.add("救援");
            tyotList.add("代驾");
        }

        typeAdapter=new DissuingPopupAdapter(tyotList,this);
        MyList.setAdapter(typeAdapter);

        // Width matches the type row and height is three times its height, so a 60-pixel row gives
        // a 180-pixel list that scrolls through the six labels.
        final PopupWindow popupWindow = new PopupWindow(contentViwe, layout.getWidth(),layout.getHeight()*3,true);

        // 设置触摸外面时消失
        popupWindow.setFocusable(true);
        // On older Android versions PopupWindow dismisses on outside touches only when a
        // background drawable is set, which the next step supplies.
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置PopupWindow显示在按钮的位置并设置显示方式
        popupWindow.showAsDropDown(v, 0, 5);
        // The listener closes over this popup, so picking a label both writes it to the type row
        // and dismisses the window that showed it.
        MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyType.setText(tyotList.get(position).toString());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 创建订单接口
     */
    private void cardissuingPort(String typename,String type){
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "createNewOrder");
        // User id, password and online key are all read from SFLoginConfig at send time.
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("platform", "1");
        params.addBodyParameter("type", type);
        params.addBodyParameter("typename", typename);
        params.addBodyParameter("remark", MyBeiZhu.getText().toString());
        params.addBodyParameter("phone", MyPhone.getText().toString());
        params.addBodyParameter("price", MyMoney.getText().toString());
        executeHttpPostMethod(params, new org.xutils.common.Callback.PrepareCallback<String, AddVehicleResponse>() {
            @Override
            public AddVehicleResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, AddVehicleResponse.class);
            }

            @Override
            public void onSuccess(AddVehicleResponse result) {
                // Any code other than 1 or 4 shows nothing to the user.
                if (result.getRespcode() == 4) { //判断登录
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) { // 加载成功
                    // The follow-up screen receives the text still in the fields, read again when
                    // the reply arrives rather than when the request was sent.
                    Intent intent=new Intent(ActCarDissuing.this,ActShangHuDaiShouDan.class);
                    intent.putExtra("BeiZhu",MyBeiZhu.getText().toString());
                    intent.putExtra("Phone", MyPhone.getText().toString());
                    intent.putExtra("Money",MyMoney.getText().toString());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActCarDissuing.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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

/*==============================================隐藏软键盘===========================================*/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on so the touched
        // view still reacts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在获得焦点的EditText以外，
     * 是则需要收起软键盘。
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // Any focus other than an EditText, including none, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates; for a field at left 100, top 200, 300 wide and 50
            // high, right is 400 and bottom is 250.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons count a touch exactly on an edge as outside; with the bounds
            // above, (150, 220) keeps the keyboard and (50, 220) hides it.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击位置如果是EditText的区域，忽略它，不收起键盘。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
        // A view that is not attached to a window yields a null token, in which case nothing is
        // done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
