/*
 * Collects a car's insurance details on one form and posts them to the server as an addCarInsure
 * request. Brand, series and property come back from a separate chooser screen through
 * onActivityResult. Type, city, plate prefix and plate letter are picked from drop-down popups
 * that share one inflated list view and one PopupWindow field, and the figure code passed to
 * MyPopupItem decides which label a tapped row fills. The two expiry dates come from a date
 * picker. The submit button checks four fields in order before sending, with the checkbox state
 * sent as isown, and a tap outside the focused EditText hides the soft keyboard.
 */
package com.main.app.aichebangbang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.DissuingPopupAdapter;
import com.main.app.aichebangbang.adapter.InsurMotorcycleTypeAdapter;
import com.main.app.aichebangbang.adapter.InsurancePopupListAdapter;
import com.main.app.aichebangbang.bean.response.AddVehicleResponse;
import com.main.app.aichebangbang.bean.response.InsurMotorcycleTyptResponse;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.db.CityDbManager;
import org.xutils.core.module.db.dbarea;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_insurance_layout)
public class ActInsyurance extends TempActivity implements View.OnClickListener{

    @ViewInject(R.id.act_insurance_brand1)
    private LinearLayout MyBrandLayout1;
    /**
     * Brand label, set to "brand-type-property" by onActivityResult; its emptiness blocks both the
     * type popup and submission, and its text is sent as brandname.
     */
    @ViewInject(R.id.act_insurance_spinnp_series1)
    private TextView MySeries1;

    @ViewInject(R.id.act_insurance_type)
    private LinearLayout MyTypeLayout;
    /**
     * Type label, set from the chooser's typeName or from a type popup row, and sent as typename.
     */
    @ViewInject(R.id.act_insurance_spinnp_motorcycle_type)
    private TextView MyType;

    @ViewInject(R.id.act_insurance_city)
    private LinearLayout MyCityLayout;
    /**
     * City label, filled by the figure 3 popup handler and sent as cityname.
     */
    @ViewInject(R.id.act_insurance_spinnp_city)
    private TextView MyCity;

    /**
     * Plate number text; required by the submit check and sent as number.
     */
    @ViewInject(R.id.act_EditText)
    private EditText act_editText;

    @ViewInject(R.id.act_insurance_licence_layout)
    private LinearLayout MyLicenceLayout;
    /**
     * Plate prefix label, filled from arrayList by the figure 4 handler and sent as area.
     */
    @ViewInject(R.id.act_insurance_spinnp_licence)
    private TextView MyLicnce;

    @ViewInject(R.id.act_insurance_spinnp_A)
    private LinearLayout MyALayout;
    /**
     * Plate letter label, filled from abcList by the figure 5 handler and sent as abc.
     */
    @ViewInject(R.id.act_insurance_text)
    private TextView MyText;

    @ViewInject(R.id.act_insurance_time1)
    private LinearLayout MyTime1Lyout;
    /**
     * Compulsory insurance expiry date text written by calendarDate(1); required before submit and
     * sent as compulsoryend.
     */
    @ViewInject(R.id.act_insurance_spinnp_time1)
    private TextView MyTime1;

    @ViewInject(R.id.act_insurance_time2)
    private LinearLayout MyTime2Lyout;
    /**
     * Commercial insurance expiry date text written by calendarDate(2); required before submit and
     * sent as commercialend.
     */
    @ViewInject(R.id.act_insurance_spinnp_time2)
    private TextView Mytime2;

    /**
     * Not injected: init looks it up, so init must run before setListeners attaches the submit
     * listener to it.
     */
    private Button MyButton;
    /**
     * Checked sends isown "1", unchecked sends "0".
     */
    @ViewInject(R.id.act_insyurance_select)
    private CheckBox Myselect;

    /**
     * propertyid and propertyname are set only from the chooser result; until then both stay null
     * and are sent that way.
     */
    private String propertyid;
    private String propertyname;
    /**弹出框*/
    private View contentViwe;
    /**
     * The one list inside contentViwe. Each popup builder swaps its adapter and item listener, so
     * only the most recently opened popup's data is live.
     */
    private ListView MyList;
    /**标题*/
    private TextView biaoti;

    //    品牌获得参数
    private String seriesid;
    /**
     * Brand rows; the figure 1 handler indexes this list by the tapped position.
     */
    private List<InsurancePopuListResponse.DataEntity> list;
//    车型获得参数主题id
    private String typeid;
    /**
     * Type rows from the last getCarTypeList response; the figure 2 handler indexes it by
     * position, so it must be the same list the type adapter was built from.
     */
    private List<InsurMotorcycleTyptResponse.DataEntity> tyotList;

    private InsurMotorcycleTypeAdapter typeAdapter;
//    数据适配器
    private InsurancePopupListAdapter adapter;
//    下拉及数据源查询
    private ArrayList<String> arrayList;
    /**
     * Plate letters A to H; the figure 5 handler reads the tapped position back from this list.
     */
    private ArrayList<String> abcList;
    //    城市id
    private String cityId;

    /**
     * Holds only the latest popup; each builder overwrites it, so the open/close toggle in onClick
     * sees just the most recent one.
     */
    private PopupWindow popupWindow;
    private DissuingPopupAdapter popupAdapter;

    /**
     * Replaced on every calendarDate call; used only to start the picker on today's date.
     */
    private Calendar calendar;

/**
 * typeName and brandName only feed the composed brand label in onActivityResult.
 */
private String typeName;
    private String brandName;
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        MyButton = (Button) findViewById(R.id.act_insyurce_button);
        biaoti = (TextView) findViewById(R.id.actionBar_title);
//初始化弹出框
        contentViwe = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.body_insurance_popup_list, null);
        MyList = (ListView) contentViwe.findViewById(R.id.refreshing_popup_listView);
        biaoti.setText("填写车辆信息");
        biaoti.setTextSize(20);
        // Lists start empty, not null, so the item handlers index real lists even before any
        // response arrives.
        list =new ArrayList<>();
        tyotList =new ArrayList<>();

        // arrayList gets 33 one-character plate prefixes; the figure 4 handler reads the tapped
        // position back from this list, so the order here is the order shown.
        arrayList = new ArrayList<>();
        abcList = new ArrayList<>();
        for (int i = 0; i<1; i++){
            arrayList.add("京");
            arrayList.add("津");
            arrayList.add("沪");
            arrayList.add("渝");
            arrayList.add("蒙");
            arrayList.add("新");
            arrayList.add("藏");
            arrayList.add("宁");
            arrayList.add("桂");
            arrayList.add("港");
            arrayList.add("澳");
            arrayList.add("黑");
            arrayList.add("吉");
            arrayList.add("辽");
            arrayList.add("晋");
            arrayList.add("冀");
            arrayList.add("青");
            arrayList.add("鲁");
            arrayList.add("豫");
            arrayList.add("苏");
            arrayList.add("皖");
            arrayList.add("浙");
            arrayList.add("闽");
            arrayList.add("赣");
            arrayList.add("湘");
            arrayList.add("鄂");
            arrayList.add("粤");
            arrayList.add("琼");
            arrayList.add("甘");
            arrayList.add("陕");
            arrayList.add("黔");
            arrayList.add("滇");
            arrayList.add("川");
        }
        for (int i = 0; i<1; i++) {
            abcList.add("A");
            abcList.add("B");
            abcList.add("C");
            abcList.add("D");
            abcList.add("E");
            abcList.add("F");
            abcList.add("G");
            abcList.add("H");
        }
        // Every picker row routes to onClick, which branches on the clicked view's id.
        MyBrandLayout1.setOnClickListener(this);
        MyTypeLayout.setOnClickListener(this);
        MyCityLayout.setOnClickListener(this);
        MyALayout.setOnClickListener(this);
        MyLicenceLayout.setOnClickListener(this);
        MyTime1Lyout.setOnClickListener(this);
        MyTime2Lyout.setOnClickListener(this);
        Debug.error("result——————————————"+MySeries1.getText().toString());

    }

    @Override
    protected void setListeners() {
        // Checks run in a fixed order (brand label, plate number, compulsory date, commercial
        // date), and only the first empty one shows a toast; nothing is sent until all four have
        // text.
        MyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MySeries1.getText().length() ==0){
                    Toast.makeText(ActInsyurance.this,"请选择品牌车系",Toast.LENGTH_SHORT).show();
                }else if (act_editText.getText().length() ==0){
                    Toast.makeText(ActInsyurance.this,"请填写车牌号码",Toast.LENGTH_SHORT).show();
                }else if (MyTime1.getText().length() == 0){
                    Toast.makeText(ActInsyurance.this,"请选择交强险到期时间",Toast.LENGTH_SHORT).show();
                } else if (Mytime2.getText().length() == 0){
                    Toast.makeText(ActInsyurance.this,"请选择商业险到期时间",Toast.LENGTH_SHORT).show();
                }else if(Myselect.isChecked()){
                    addInsurancePort("1");
                }else if(!Myselect.isChecked()){
                    addInsurancePort("0");

                }
            }
        });
    }

    @Override
    protected void bundleValues() {

    }

    @Override
    public void onClick(View v) {
        // Popup rows toggle: a tap while the current popup is showing only dismisses it, and the
        // next tap opens a fresh one.
        switch (v.getId()){
            case R.id.act_insurance_brand1:
                // The prompt goes to the hint, so the label stays empty (or keeps the brand
                // chosen before) when the picker is left without a choice.
                MySeries1.setHint("请选择品牌车系");
                // Request code 100; onActivityResult, however, tests the result code, so the
                // chooser has to return 100 as its result code.
                Intent intent = new Intent(this,ActChooseCarInfo.class);
                startActivityForResult(intent,100);
                break;

            case R.id.act_insurance_type:
                if(popupWindow !=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    // Only an empty label blocks the type request; the label is filled only
                    // together with seriesid.
                    if (MySeries1.getText().toString().equals("")){
                        Toast.makeText(this,"请先选择车辆品牌",Toast.LENGTH_SHORT).show();
                    }else {
                        // Fetches types for the chosen seriesid and opens them with figure 2 once
                        // the response arrives.
                        motorcycleType(2, MyTypeLayout,v,seriesid);
                    }
                }
                break;
            case R.id.act_insurance_city:
                if(popupWindow !=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    // City rows come from the local city database, not from a network call, so
                    // this popup opens at once.
                    List<dbarea> cityList = CityDbManager.getCity_parent2();
                    initPopAndShow(cityList,MyCityLayout,v,3);
                }
                break;
            case R.id.act_insurance_licence_layout:
                if(popupWindow !=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    // Figure 4 ties item clicks to arrayList; figure 5 below ties them to abcList.
                    ChePaiPopup(4,MyLicenceLayout,v,arrayList);
                }
                break;

            case R.id.act_insurance_spinnp_A:
                if(popupWindow !=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    ChePaiPopup(5,MyALayout,v,abcList);
                }
                break;
            // The argument picks the target label: 1 writes MyTime1, 2 writes Mytime2.
            case R.id.act_insurance_time1:
                calendarDate(1);
                break;
            case R.id.act_insurance_time2:
                calendarDate(2);
                break;
        }
    }

    private void calendarDate(final int timeText){
        // The picker opens on today's year, month and day.
        calendar = Calendar.getInstance();
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

                // DatePickerDialog months are zero-based, so month index 2 and day 5 are written
                // as "…-3-5"; there is no zero padding.
                int mounth = monthOfYear+1;
                switch (timeText){
                    case 1:
                        MyTime1.setText(year+"-"+mounth+"-"+dayOfMonth);
                        break;
                    case 2:
                        Mytime2.setText(year+"-"+mounth+"-"+dayOfMonth);
                        break;
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(),"datePicker");

    }

//    车品牌的网络适配
    private void pingpaiPort(final int figure, final LinearLayout layout,final View v){
        if(popupWindow!=null){
        }
        TempParams params = new TempParams(getResources().getString(R.string.server_head)+getResources().getString(R.string.insyurance_server));
        params.addQueryStringParameter("method","getCarBrandList");
        executeHttpGetMethod(params, new PrepareCallback<String, InsurancePopuListResponse>() {
            @Override
            public InsurancePopuListResponse prepare(final String rawData) {
                Debug.error("rawData"+rawData.toString());
                return JsonUtil.deserialize(rawData,InsurancePopuListResponse.class);
            }

            @Override
            public void onSuccess(InsurancePopuListResponse insurancePopuListResponse) {
                if(insurancePopuListResponse.getRespcode()==4){
                    Intent intent= new Intent(getContext(),ActLogin.class);
                    startActivity(intent);
                }else if(insurancePopuListResponse.getRespcode()==1){
                    list = insurancePopuListResponse.getData();
                    Debug.error("result——————————————"+insurancePopuListResponse.getData().get(1).getName());
                    inintDemio(figure, layout,v);

                }else {
                    Toast.makeText(ActInsyurance.this,"111",Toast.LENGTH_SHORT).show();
                }
                Debug.error("result——————————————"+insurancePopuListResponse);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Toast.makeText(ActInsyurance.this,"222",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Toast.makeText(ActInsyurance.this,getResources().getString(R.string.load_failed),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }
//    车辆型号的网络适配
    private void motorcycleType(final int figure, final LinearLayout layout,final View v,String id){
        // GET to server_head plus motorcycle_type_server with the series id as objectId; the popup
        // opens only after a successful response.
        TempParams params = new TempParams(getResources().getString(R.string.server_head)+getResources().getString(R.string.motorcycle_type_server));
        params.addQueryStringParameter("method","getCarTypeList");
        params.addQueryStringParameter("objectId",id);
        executeHttpGetMethod(params, new PrepareCallback<String, InsurMotorcycleTyptResponse>() {
            @Override
            public InsurMotorcycleTyptResponse prepare(final String rawData) {
                Debug.error("rawData" + rawData);
                return JsonUtil.deserialize(rawData,InsurMotorcycleTyptResponse.class);
            }

            @Override
            public void onSuccess(InsurMotorcycleTyptResponse insurMotorcycleTyptResponse) {
                // Respcode 4 sends the user to the login screen, 1 shows the list, and any other
                // code shows a toast.
                if(insurMotorcycleTyptResponse.getRespcode()==4){
                    Intent intent= new Intent(getContext(),ActLogin.class);
                    startActivity(intent);
                }else if(insurMotorcycleTyptResponse.getRespcode()==1){
                    // tyotList is replaced before initType so that the adapter and the figure 2
                    // handler index the same list.
                    tyotList= insurMotorcycleTyptResponse.getData();
                    Debug.error("result"+insurMotorcycleTyptResponse);
                    initType(figure, layout,v);

                }else {
                    Toast.makeText(ActInsyurance.this,"111",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Toast.makeText(ActInsyurance.this,getResources().getString(R.string.load_failed),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog is dismissed in
                // every case.
                dismissProgressDialog();
            }
        });
    }
// 车辆添加网络适配
    private void addInsurancePort(String number){
        // POST to server_head alone, with every value in the body.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method","addCarInsure");
        // userId, password and onlineKey are read from SFLoginConfig at send time.
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey",SFLoginConfig.sf_getOnLineKey());
        // brand and type ids come from the chooser result or a popup pick. The names are the
        // labels' current text, so brandname is the composed "brand-type-property" string when the
        // chooser was used.
        params.addBodyParameter("brand",seriesid);
        params.addBodyParameter("brandname",MySeries1.getText().toString());
        params.addBodyParameter("type",typeid);
        params.addBodyParameter("typename",MyType.getText().toString());
        params.addBodyParameter("area",MyLicnce.getText().toString());
        params.addBodyParameter("abc",MyText.getText().toString());
        params.addBodyParameter("number",act_editText.getText().toString());
        // cityId stays null until a city row is tapped; the submit check does not require it.
        params.addBodyParameter("city",cityId);
        params.addBodyParameter("cityname",MyCity.getText().toString());
        params.addBodyParameter("isown",number);
        params.addBodyParameter("compulsoryend",MyTime1.getText().toString());
        Debug.error(MyTime1.getText().toString());
        params.addBodyParameter("commercialend",Mytime2.getText().toString());
        params.addBodyParameter("mycar","");
        params.addBodyParameter("propertyid",propertyid);
        params.addBodyParameter("propertyname",propertyname);


        executeHttpPostMethod(params, new PrepareCallback<String, AddVehicleResponse>() {
            @Override
            public AddVehicleResponse prepare(final String rawData) {
                Debug.error("rawData = "+rawData);
                return JsonUtil.deserialize(rawData,AddVehicleResponse.class);
            }

            @Override
            public void onSuccess(AddVehicleResponse addVehicleResponse) {
                // Respcode 4 opens login; 1 reports success, returns result 1 to the caller and
                // closes the form. Any other code does nothing.
                if(addVehicleResponse.getRespcode()==4){
                    Intent intent= new Intent(getContext(),ActLogin.class);
                    startActivity(intent);
                }else if (addVehicleResponse.getRespcode()==1){
                    Toast.makeText(ActInsyurance.this,"车辆添加成功",Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
             // Dismisses the progress dialog on success, error or cancel alike.
             dismissProgressDialog();
            }
        });
    }

//    对话框适配
    public void inintDemio(int figure, LinearLayout layout, View v){
        adapter= new InsurancePopupListAdapter(list,this,R.layout.item_body_popup_list);
        MyList.setAdapter(adapter);
        popupWindow = new PopupWindow(contentViwe,layout.getWidth(),layout.getHeight()*3,true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v,0,5);
        MyPopupItem(figure);
    }
    /**
     * Converts local city rows into DataEntity objects so the same list adapter type that shows
     * server rows can show them too.
     */
    public void initPopAndShow(List<dbarea> areaData,LinearLayout layout,View v, int clickViewPosition){
        List<InsurancePopuListResponse.DataEntity> data = new ArrayList<>();
        for(int i=0;i<areaData.size();i++){
            InsurancePopuListResponse.DataEntity entity = new InsurancePopuListResponse.DataEntity();
            entity.setName(areaData.get(i).getA_name());
            // The numeric area id is turned into a String by concatenation, to match the String id
            // that cityId expects.
            entity.setId(areaData.get(i).getA_id()+"");
            Debug.info(areaData.get(i).getA_name());
            data.add(entity);
        }
        // The adapter is replaced along with its data.
        adapter = null;
        adapter= new InsurancePopupListAdapter(data,this, R.layout.item_body_popup_list);
        MyList.setAdapter(adapter);
        // The popup is as wide as the row it drops from and three rows tall: a 120px row gives a
        // 360px list. The last argument makes it focusable.
        popupWindow = new PopupWindow(contentViwe,layout.getWidth(),layout.getHeight()*3,true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on older platform releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v,0,5);
        // Figure 3 makes the item handler read the tapped row from the list's own adapter.
        MyPopupItem(clickViewPosition);
    }

    private void initType(int figure, LinearLayout layout,View v){
        // Built from the same tyotList that the figure 2 handler indexes.
        typeAdapter= new InsurMotorcycleTypeAdapter(tyotList,this,R.layout.item_body_popup_list);
        MyList.setAdapter(typeAdapter);
        popupWindow = new PopupWindow(contentViwe,layout.getWidth(),layout.getHeight()*3,true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v,0,5);
        MyPopupItem(figure);
    }
    private void ChePaiPopup(int figure,LinearLayout layout,View v,ArrayList<String> items){
        // The items are shown in list order, and MyPopupItem reads the tapped position back from
        // the same list.
        popupAdapter = new DissuingPopupAdapter(items,this);
        MyList.setAdapter(popupAdapter);
        popupWindow = new PopupWindow(contentViwe,layout.getWidth(),layout.getHeight()*3,true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v,0,5);
        MyPopupItem(figure);
    }
// 适配器item监听
    private void MyPopupItem(final int figure){
        // A fresh listener replaces the previous one on every popup, with figure captured to pick
        // the target label and the source list.
        MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (figure){
                    case 1:
                        // Figure 1 fills the brand label and seriesid, which a later type request
                        // sends as objectId.
                        MySeries1.setText(list.get(position).getName());
                        seriesid = list.get(position).getId();
                        Debug.error(list.get(position).getId());
                        popupWindow.dismiss();
                        break;
                    case 2:
                        // Sets both the type label and typeid, so a later submit sends the picked
                        // type, not the chooser's.
                        MyType.setText(tyotList.get(position).getName());
                        Debug.error(tyotList.get(position).getName());
                        typeid =tyotList.get(position).getId();
                        popupWindow.dismiss();
                        break;
                    case 3:
                        // The city rows live only in initPopAndShow's local list, so they are read
                        // back through the list's adapter by position.
                        MyCity.setText(((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getName());
                        cityId =((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getId();
                        Debug.error(((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getName());
                        popupWindow.dismiss();
                        break;
                    case 4:
                        // Each pick also dismisses the popup, so reopening needs only one tap.
                        MyLicnce.setText(arrayList.get(position).toString());
                        popupWindow.dismiss();
                        break;
                    case 5:
                        MyText.setText(abcList.get(position).toString());
                        popupWindow.dismiss();
                        break;

                }

            }
        });
    }
// 如果有输入状态，触摸其他界面隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once at the start of a gesture, not
        // on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }
    /**根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏*/
    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText counts; with any other focus, or none, the keyboard is left
        // alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            // The EditText's window bounds are compared with the touch point. With left 40, top
            // 300, width 600 and height 80, a touch at (100, 350) falls inside and is ignored,
            // while (100, 400) hides the keyboard. Points exactly on an edge count as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }
    /**获取InputMethodManager，隐藏软键盘*/
    private void HideSoftInput(IBinder token) {
        // A null token means there is no window to act on, so nothing is done; HIDE_NOT_ALWAYS
        // leaves the keyboard up if it was shown explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
// 选择车的车牌品牌
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that returns 100 with these extras fills
        // the form. Other results leave the fields unchanged.
        if(resultCode == 100){
            Bundle bundle = data.getExtras();
            seriesid  = bundle.getString("PortId");
            typeid = bundle.getString("typeId");
            propertyid = bundle.getString("propertyid");
            propertyname = bundle.getString("propertyname");
            typeName = bundle.getString("typeName");
            brandName = bundle.getString("brandName");
            // With brandName A, typeName B and propertyname C the label becomes "A-B-C", and the
            // type label gets B.
            MySeries1.setText(brandName+"-"+typeName+"-"+propertyname);
            MyType.setText(typeName);

        }

    }
}
