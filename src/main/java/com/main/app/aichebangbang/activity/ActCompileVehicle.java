/*
 * Edits one saved vehicle: init fills the form from the launching intent's extras, and the user
 * can change the fields and photos and then either submit or delete. Brand and series come back
 * from ActChooseCarInfo in onActivityResult. The plate province and letter come from fixed popup
 * lists, the model type from a server list, and the city from the local city database. Up to three
 * photos come from the camera or the gallery. Submitting with new photos first posts them to the
 * upload server, and only that reply triggers ChangingInterfaces, which posts editMyCar; with no
 * new photos, ChangingInterfaces runs at once. The id fields seeded by initVehicleInfo and
 * replaced by later picks are what both requests send.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.PickPhotoDialog;
import com.main.app.aichebangbang.adapter.DissuingPopupAdapter;
import com.main.app.aichebangbang.adapter.InsurancePopupListAdapter;
import com.main.app.aichebangbang.bean.response.AddVehicleResponse;
import com.main.app.aichebangbang.bean.response.CompileVehicleResponse;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * The layout comes from the ContentView annotation, and the xUtils view injection fills each
 * ViewInject field from its id before the widgets are used in init.
 */
@ContentView(R.layout.act_compile_vehicle_layout)
public class ActCompileVehicle extends TempActivity {
   @ViewInject(R.id.frag_iv_package_up1)
   private ImageView frag_iv_package_up1;
   /**
    * Only one popup is referenced at a time; every popup builder replaces this field, and the
    * click handlers test it to decide between dismissing and opening.
    */
   private PopupWindow popupWindow;
   @ViewInject(R.id.act_compile_licence_layout)
   private LinearLayout act_compile_licence_layout;
   PickPhotoDialog pkdialog;
   @ViewInject(R.id.act_insurance_spinnp_licence)
   private TextView act_insurance_spinnp_licence;
   /**
    * The list inside the current popup. PopupLicense and PopupData always rebuild it, while
    * initPopAndShow reuses it when present; MyPopupItem attaches its listener to whichever list is
    * current.
    */
   private ListView MyList;
   /**
    * Province abbreviations in popup order; listener case 1 indexes this list by the clicked
    * position, so its order must match what DissuingPopupAdapter shows.
    */
   private ArrayList<String> arrayList;
   private InsurancePopupListAdapter adapter;
   @ViewInject(R.id.act_compile_series)
   private TextView act_compile_series;
   @ViewInject(R.id.act_compile_series_layou)
   private LinearLayout act_compile_series_layou;
   private String PortId;
   private ActVehicleGuanLi guanLi=null;
   @ViewInject(R.id.act_compile_spinnp_A)
   private LinearLayout act_compile_spinnp_A;
   /**
    * Plate letters A to H, indexed by position in listener case 2 just like the province list.
    */
   private ArrayList<String> abcList;
   @ViewInject(R.id.act_insurance_text)
   private TextView act_insurance_text;
   @ViewInject(R.id.actionBar_menuLeft)
   private ImageView actionBar_menuLeft;
   /**
    * Entries of the last successful getCarTypeList reply; listener cases 0 and 4 read name and id
    * from it by clicked position, so it must match the adapter the popup was built with.
    */
   private List<InsurancePopuListResponse.DataEntity> list;
   @ViewInject(R.id.act_compile_chexing_layout)
   private LinearLayout act_compile_chexing_layout;
   @ViewInject(R.id.act_compile_chexing)
   private TextView act_compile_chexing;
   @ViewInject(R.id.act_compile_chengshi_layout)
   private LinearLayout act_compile_chengshi_layout;
   @ViewInject(R.id.act_compile_chengshi)
   private TextView act_compile_chengshi;
   /**
    * City id taken from the local database row, sent as the "city" parameter; starts as the
    * intent's "city" extra.
    */
   private String chengshiId;
   @ViewInject(R.id.act_comilpe_chepaihao_edit)
   private EditText act_comilpe_chepaihao_edit;
   /**
    * Model type id sent as "type"; set from the intent, from the type popup, or from the chooser
    * result.
    */
   private String typeId;
   @ViewInject(R.id.act_compile_chejiahao_layout)
   private EditText act_compile_chejiahao_layout;
   @ViewInject(R.id.frag_iv_package_up2)
   private ImageView frag_iv_package_up2;
   @ViewInject(R.id.frag_iv_package_up3)
   private ImageView frag_iv_package_up3;
   private Uri      headUri;
   /**
    * Brand id sent as "brand" and as objectId when fetching the type list; while null the type
    * popup refuses to open.
    */
   private String setId;
   /**
    * Id of the vehicle record, from the "id" extra; both editMyCar and deleteMyCar send it as
    * objectId.
    */
   private String ObjId;
   /**
    * Divisor for both sides of each thumbnail: a 4000x3000 photo becomes 800x600, a twenty-fifth
    * of the pixels.
    */
   int SCALE = 5;
   /**
    * Cursor from the last gallery path query, kept so onDestroy can close it.
    */
   private Cursor cursor = null;
   private DissuingPopupAdapter popupAdapter;
   private View contentViwe;
   private TextView biaoti;
   private String propertyid;
   private String propertyname;
   private String city_pinyin;
   private String typeName;
   private String brandname;
   private ProgressDialog dialog;
   private String picPath;
   @ViewInject(R.id.act_fadan_next1_btn)
   private Button act_fadan_next1_btn;
   /**
    * One slot per photo tile (front, side, bottom). Null means the tile still shows its original
    * photo; a non-null value is a local file path waiting to be uploaded.
    */
   private String[] imageurl;
   int count = 0;
   @Override
   protected void initActionbarTitle() {
   }

   @Override
   protected void init() {
      // Three slots, allocated before initVehicleInfo and before any activity result can write
      // into them.
      imageurl=new String[3];
      biaoti = (TextView) findViewById(R.id.actionBar_title);
      biaoti.setText("编辑车辆");
      biaoti.setTextSize(20f);

       // The "image" extra is required. If it is null, this throws, and initVehicleInfo relies on it
       // too. A value of "1" hides the delete button. Any other value turns the button into a red
       // delete button.
       if (this.getIntent().getStringExtra("image").equals("1"))
       {
           act_fadan_next1_btn.setVisibility(View.GONE);
       }else
       {
           act_fadan_next1_btn.setText("删除");
           act_fadan_next1_btn.setBackgroundResource(R.color.account_number_de6553);
       }
      // The left action bar icon becomes the submit control, handled by the first case in onClick.
      actionBar_menuLeft.setVisibility(View.VISIBLE);
      actionBar_menuLeft.setBackgroundResource(R.drawable.act_compile_vehicle_ok_icon);
      list = new ArrayList<>();
      arrayList = new ArrayList<String>();
      abcList = new ArrayList<String>();
      // The insertion order here is the order shown in the province popup and the order case 1
      // reads back.
      for (int i = 0; i < 1; i++) {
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

      for (int i = 0; i < 1; i++) {
         abcList.add("A");
         abcList.add("B");
         abcList.add("C");
         abcList.add("D");
         abcList.add("E");
         abcList.add("F");
         abcList.add("G");
         abcList.add("H");
      }

      // Runs last, so the widgets and ids it fills are ready before any click handler can read
      // them.
      initVehicleInfo();


   }

   @Override
   protected void setListeners() {

   }

   @Override
   protected void bundleValues() {

   }

   /**
    * 点击事件监听
    * */
   @Event(value ={R.id.actionBar_menuLeft,R.id.act_compile_series_layou,R.id.act_compile_licence_layout,R.id.act_compile_spinnp_A,R.id.act_compile_chexing_layout,R.id.act_compile_chengshi_layout,R.id.frag_iv_package_up1,R.id.frag_iv_package_up2,R.id.frag_iv_package_up3,R.id.act_fadan_next1_btn,2131689635})
   private void  onClick(View  v){
      // Routes each registered view. Every popup opener dismisses an open popup instead of opening
      // a new one, so a second tap while any popup is showing only closes it.
      switch (v.getId()){
         // Any non-null slot means a new photo, so the upload runs first and its success handler
         // calls ChangingInterfaces with the returned names; otherwise null is passed and the
         // original image string is sent unchanged.
         case R.id.actionBar_menuLeft://提交
             //上传图片
             if (imageurl[0]!=null || imageurl[1]!=null || imageurl[2]!=null)
             {
                 upLoadImages(imageurl);
             }else
             {
                 ChangingInterfaces(null);
             }

            break;
         case R.id.act_compile_series_layou:// 车系
            // The prompt goes to the hint, so a chooser left without a choice keeps the brand.
            // onActivityResult fills the label with brand-type-property on resultCode 100.
            act_compile_series.setHint("请选择品牌车系");
            Intent  intent=new Intent(ActCompileVehicle.this,ActChooseCarInfo.class);
            startActivityForResult(intent,100);
            break;
         case R.id.act_compile_licence_layout://车牌
            // A tap while a popup is open closes it; otherwise a new province popup is anchored
            // under the tapped view.
            if (popupWindow != null && popupWindow.isShowing()) {
               popupWindow.dismiss();
            }else {
               PopupLicense(act_compile_licence_layout, 1,v,arrayList);
            }
            break;
         case R.id.act_compile_spinnp_A://A
            if (popupWindow != null && popupWindow.isShowing()) {
               popupWindow.dismiss();
            }else {
               PopupLicense(act_compile_spinnp_A, 2, v,abcList);
            }
            break;
         case R.id.act_compile_chexing_layout://典型车型
            if (popupWindow != null && popupWindow.isShowing()) {
               popupWindow.dismiss();
            }else {
               // The type list is fetched per brand, so a brand id, from the intent or the
               // chooser, is required first.
               if(setId==null){
                  Toast.makeText(ActCompileVehicle.this, "请先选择品牌车系", Toast.LENGTH_SHORT).show();
               }else {
                  // 4 selects the type case of the popup listener, 2 makes loadPopupData add
                  // objectId=setId, and the string resource is appended to the server head to form
                  // the URL.
                  loadPopupData(4, act_compile_chexing_layout, v, "getCarTypeList", 2, R.string.motorcycle_type_server);
               }
            }
            break;
         case R.id.act_compile_chengshi_layout://城市
            if (popupWindow != null && popupWindow.isShowing()) {
               popupWindow.dismiss();
            }else {
                // Cities are read from the local database, so this popup needs no network request.
                List<dbarea> cityList = CityDbManager.getCity_parent2();//获取所有省份城市信息
                initPopAndShow(cityList,act_compile_chengshi_layout,v,5);
            }
            break;
         case R.id.frag_iv_package_up1://车身正面照片
            // Each tile passes its own flag: the gallery uses it as the request code (11, 22, 33)
            // and the camera adds one (12, 23, 34); onActivityResult maps both back to the tile
            // and its slot.
            chooseImage("11");
            break;
         case R.id.frag_iv_package_up2://车身侧面照片
            chooseImage("22");
            break;
         case R.id.frag_iv_package_up3://刹车底叉照片
            chooseImage("33");
            break;
         case R.id.act_fadan_next1_btn:
             // Posts the delete request at once; the result code 11 set on success tells the
             // caller the record is gone.
             deletePort();
            break;

      }
   }

    /**
     * 显示popWindow
     *
     * @param layout
     *            用于确定popWindow尺寸的布局
     * @param v
     *            点击的View
     * @param clickViewPosition
     *            用于添加popWindow的监听
     */
    public void initPopAndShow(List<dbarea> areaData,LinearLayout layout,View v,int clickViewPosition){

        // Converts database rows into list entries, with the numeric id turned into a string and
        // the pinyin kept. Listener case 5 reads the clicked entry back through the adapter rather
        // than the list field, so a city popup leaves the type list untouched.
        List<InsurancePopuListResponse.DataEntity> data = new ArrayList<InsurancePopuListResponse.DataEntity>();

        for (int i = 0;i<areaData.size();i++){
            InsurancePopuListResponse.DataEntity  entity = new InsurancePopuListResponse.DataEntity();
            entity.setName(areaData.get(i).getA_name());
            entity.setId(areaData.get(i).getA_id() + "");
            entity.setCity_pinying(areaData.get(i).getA_pinyin());
            Debug.info(areaData.get(i).getA_name());
            data.add(entity);
        }
        // Inflates the popup content only the first time; later city popups reuse it with a fresh
        // adapter.
        if (contentViwe == null || MyList == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            contentViwe = inflater.inflate(
                    R.layout.body_insurance_popup_list, null);
            MyList = (ListView) contentViwe
                    .findViewById(R.id.refreshing_popup_listView);
        }
        adapter = null;
        adapter = new InsurancePopupListAdapter(data, this,
                R.layout.item_body_popup_list);


        MyList.setAdapter(adapter);
        // The popup is as wide as the anchor layout and three times its height, and it takes focus
        // so keys and outside taps reach it.
        popupWindow = new PopupWindow(contentViwe,
                layout.getWidth(), layout.getHeight() * 3, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable is set so outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 5);
        // 调用点击监听
        MyPopupItem(clickViewPosition);
    }
    /**
     * Builds a fresh popup over one of the fixed string lists; number 1 is the province list and 2
     * the letter list, matching the listener cases.
     */
    private void PopupLicense(LinearLayout layout,int number, View v,ArrayList<String> list) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        contentViwe = inflater.inflate(
                R.layout.body_insurance_popup_list, null);
        MyList = (ListView) contentViwe
                .findViewById(R.id.refreshing_popup_listView);
        popupAdapter = new DissuingPopupAdapter(list,this);

        MyList.setAdapter(popupAdapter);
        Debug.error(""+list);
        popupWindow = new PopupWindow(contentViwe,
                layout.getWidth(), layout.getHeight() * 3, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 5);
        // 调用点击监听
        MyPopupItem(number);
    }
    // popup的点击监听
    private void MyPopupItem(final int number) {
        // The number decides which field the clicked row fills and where its value comes from:
        // cases 0 and 4 read the list field, 1 and 2 read the fixed string lists, and 5 reads the
        // adapter item. Any other number leaves the popup open with no effect.
        MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (number) {
                    case 0://车系
                        act_compile_series.setText(list.get(position)
                                .getName());
                        setId     = list.get(position).getId();
                        Debug.error(MyList.getItemAtPosition(position).toString());
                        popupWindow.dismiss();
                        break;
                    case 1://车牌
                        act_insurance_spinnp_licence.setText(arrayList.get(position).toString());
                        popupWindow.dismiss();
                        break;
                    case 2://车牌Q
                        act_insurance_text.setText(abcList.get(position).toString());
                        popupWindow.dismiss();
                        break;
                    case 4://车型
                        act_compile_chexing.setText(list.get(position)
                                .getName());
                        typeId = list.get(position).getId();
                        popupWindow.dismiss();
                        break;
                    case 5://城市
                        act_compile_chengshi
                                .setText(((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getName());
                        city_pinyin = ((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getCity_pinying();
                        Debug.info("fdafda","city_pinyin = " + ((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getCity_pinying());
                        chengshiId = ((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getId();
                        Debug.error(((InsurancePopuListResponse.DataEntity)MyList.getItemAtPosition(position)).getName());
                        popupWindow.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * Shows the list field fetched by loadPopupData, with an inline listener that mirrors
     * MyPopupItem for brand, province, letter and type, while its city case writes the clicked
     * item's text.
     */
    private void PopupData(final LinearLayout layout, final int number,  View v) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        contentViwe = inflater.inflate(
                R.layout.body_insurance_popup_list, null);
        MyList = (ListView) contentViwe
                .findViewById(R.id.refreshing_popup_listView);
        adapter = new InsurancePopupListAdapter(list,this,R.layout.item_body_popup_list);

        MyList.setAdapter(adapter);
        Debug.error("" + list);
        popupWindow = new PopupWindow(contentViwe,
                layout.getWidth(), layout.getHeight() * 3, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 5);
        // 调用点击监听
        MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (number) {
                    case 0://车系
                        act_compile_series.setText(list.get(position)
                                .getName());
                        setId = list.get(position).getId();
                        Debug.error(MyList.getItemAtPosition(position).toString());
                        popupWindow.dismiss();
                        break;
                    case 1:
                        act_insurance_spinnp_licence.setText(MyList
                                .getItemAtPosition(position).toString());
                        popupWindow.dismiss();
                        break;
                    case 2:
                        act_insurance_text.setText(MyList.getItemAtPosition(position)
                                .toString());
                        popupWindow.dismiss();
                        break;
                    case 4:
                        act_compile_chexing.setText(list.get(position)
                                .getName());
                        typeId = list.get(position).getId();
                        popupWindow.dismiss();
                        break;
                    case 5:
                        act_compile_chengshi
                                .setText(MyList.getItemAtPosition(position).toString());
                        popupWindow.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 获取车系车型车城市信息
     * */
    private void loadPopupData(final int figure,LinearLayout layout,View v,String method,int number,int servers){
        // GETs the popup data from server head plus the given resource, always with the method
        // name.
        TempParams params = new TempParams(
                (this.getResources().getString(R.string.server_head))
                        + (this.getResources().getString(servers)));
        params.addQueryStringParameter("method",
                method);
        // Number 1 sends only the method; number 2 scopes the request to the chosen brand.
        if (number == 1) {
        } else if (number ==  2) {
            params.addQueryStringParameter("objectId", setId);
        }
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, InsurancePopuListResponse>() {
            @Override
            public InsurancePopuListResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, InsurancePopuListResponse.class);
            }

            @Override
            public void onSuccess(InsurancePopuListResponse result) {
                // Code 4 opens the login screen, and code 1 replaces the list field; any other
                // code keeps the previous list.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                }else if(result.getRespcode() == 1){
                    list = result.getData();
                    Toast.makeText(ActCompileVehicle.this, "数据加载成功", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ActCompileVehicle.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                // The popup opens after every parsed reply, so after a failure it shows whatever
                // list was held before.
                PopupData(layout,figure,v);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Toast.makeText(ActCompileVehicle.this, ActCompileVehicle.this.getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Whether the request succeeded, failed or was cancelled, the progress dialog is
                // dismissed here.
                dismissProgressDialog();
            }
        });
    }
    /**
     * 提交修改后的车辆信息
     * */
    private void ChangingInterfaces(String[] images) { StringBuilder stringBuilder=new StringBuilder();
        // Stays empty when no photos were uploaded, which makes the request below resend the
        // original image extra.
        String imagesUrls="";
        if(images!=null) {
            // One entry per tile: the next uploaded name (the reply lists them in slot order) for
            // a tile given a new photo, else the photo the tile had.
            String[] old = this.getIntent().getStringExtra("image").split("#,#|,");
            // Worked example: old "a.jpg,b.jpg,c.jpg", slots [null, "/p.jpg", null] and uploaded
            // ["x.jpg"] give "a.jpg,x.jpg,c.jpg,", and the trailing comma is removed below.
            for (int i = 0, n = 0; i < imageurl.length; i++) {
                Debug.error("-----publishPackage---------");
                // A slot with no matching uploaded name or old entry yields "" and is left out, so
                // the list can hold fewer than three names.
                String image = imageurl[i] != null ? (n < images.length ? images[n++] : "") : i < old.length ? old[i] : "";
                if (!image.equals("")) {
                    stringBuilder.append(image);
                    stringBuilder.append(",");
                }
            }

            String urls = stringBuilder.toString();
            // Drops the comma appended after the last name.
            imagesUrls = urls.substring(0, urls.length() - 1);
            Debug.error("-----imagesUrls---------" + imagesUrls);

        }
        TempParams params = new TempParams(
                this.getResources().getString(R.string.server_head));
        params.addBodyParameter("method","editMyCar");
        params.addBodyParameter("objectId",ObjId);
        // The user id, password and online key are read from the login config for each request.
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // The ids are those initVehicleInfo loaded, unless a later pick in a popup or the chooser
        // replaced them.
        params.addBodyParameter("brand",setId);
        params.addBodyParameter("type",typeId);
        params.addBodyParameter("area",act_insurance_spinnp_licence.getText().toString());
        params.addBodyParameter("abc",act_insurance_text.getText().toString());
        params.addBodyParameter("number",act_comilpe_chepaihao_edit.getText().toString());
        params.addBodyParameter("city",chengshiId);
        params.addBodyParameter("propertyid", propertyid);
        params.addBodyParameter("propertyname", propertyname);
        // With no upload the intent's "image" extra is passed through in its original separator
        // format.
        if (imagesUrls != null && !imagesUrls.equals("")) {
            params.addBodyParameter("image", imagesUrls);
        }else {
            params.addBodyParameter("image", this.getIntent().getStringExtra("image"));
        }
        params.addBodyParameter("carframe",act_compile_chejiahao_layout.getText().toString());
        // Names are taken from label text, so after the chooser the brand name is the combined
        // "brand-type-property" string.
        params.addBodyParameter("brandname",act_compile_series.getText().toString());
        params.addBodyParameter("typename",act_compile_chexing.getText().toString());
        params.addBodyParameter("cityname",act_compile_chengshi.getText().toString());
        params.addBodyParameter("citysimpname",city_pinyin);
        Debug.info("上传拼音="+city_pinyin);

        executeHttpPostMethod(params, new Callback.PrepareCallback<String, CompileVehicleResponse>() {
            @Override
            public CompileVehicleResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, CompileVehicleResponse.class);
            }

            @Override
            public void onSuccess(CompileVehicleResponse result) {
                // Code 4 opens the login screen; any other code shows the server's message in a
                // dialog.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {

                       // Only the dialog's confirm button sets result 22 and finishes, so the
                       // caller sees the result after the user acknowledges.
                       new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(result.getRespmessage()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                             ActCompileVehicle.this.setResult(22);
                             ActCompileVehicle.this.finish();
                          }
                       }).create().show();
                    }

                }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Debug.error("____________");

                Toast.makeText(ActCompileVehicle.this, ActCompileVehicle.this.getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancelling also dismisses the progress dialog, as onFinished does.
                dismissProgressDialog();

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }
    /****
     * 用传入的车辆信息初始化界面
     * */
    private void initVehicleInfo(){
        // Fills every field from the extras the caller passes; ids are copied last so that
        // untouched fields go back to the server unchanged.
        Intent  intent=this.getIntent();
        act_compile_series.setText(intent.getStringExtra("Brandname"));
        act_insurance_spinnp_licence.setText(intent.getStringExtra("Area"));
        act_insurance_text.setText(intent.getStringExtra("Abc"));
        act_compile_chexing.setText(intent.getStringExtra("Typename"));
        act_compile_chengshi.setText(intent.getStringExtra("Cityname"));
        city_pinyin = intent.getStringExtra("citysimpname");
        act_comilpe_chepaihao_edit.setText(intent.getStringExtra("Number"));
        act_compile_chejiahao_layout.setText(intent.getStringExtra("Carframe"));
        // "#,#" is tested before ",", so "a#,#b" fills tiles one and two; names past the third are
        // ignored.
        if(intent.getStringExtra("image").contains("#,#")){

            Debug.error("intent.getStringExtra--,-"+intent.getStringExtra("image"));
            String[] Images =intent.getStringExtra("image").split("#,#");
            for(int i=0;i<Images.length;i++){
                Debug.error("Images[i]"+i+"----"+Images[i]);
            }
            if(Images.length==1){
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[0]),frag_iv_package_up1);
            }else if(Images.length==2){
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[0]),frag_iv_package_up1);
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[1]),frag_iv_package_up2);

            }else if(Images.length>2){
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[0]),frag_iv_package_up1);
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[1]),frag_iv_package_up2);
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[2]),frag_iv_package_up3);
            }
        }else if(intent.getStringExtra("image").contains(",")){
            Debug.error("intent.getStringExtra--#,#-"+intent.getStringExtra("image"));
            // The comma format maps to tiles the same way: "a,b,c" fills all three.
            String[] Images =intent.getStringExtra("image").split(",");
            for(int i=0;i<Images.length;i++){
                Debug.error("Images[i]"+i+"----"+Images[i]);
            }
            if(Images.length==1){
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[0]),frag_iv_package_up1);
            }else if(Images.length==2){
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[0]),frag_iv_package_up1);
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[1]),frag_iv_package_up2);

            }else if(Images.length>2){
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[0]),frag_iv_package_up1);
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[1]),frag_iv_package_up2);
                ImageLoader.getInstance().displayImage(makeImageUrl(Images[2]),frag_iv_package_up3);
            }
        }else {
            // A value with neither separator is treated as one image for the first tile.
            ImageLoader.getInstance().displayImage(makeImageUrl(intent.getStringExtra("image")),frag_iv_package_up1);
        }
        // These ids seed what ChangingInterfaces and deletePort send when the user changes
        // nothing.
        ObjId=intent.getStringExtra("id");
        setId=intent.getStringExtra("brand");
        typeId=intent.getStringExtra("type");
        chengshiId=intent.getStringExtra("city");
        Debug.error(intent.getStringExtra("id"));


    }
    /**
     * 删除车辆
     * */
    private void deletePort() {

        // Posts deleteMyCar with the login credentials and the record id.
        TempParams params = new TempParams(
                this.getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "deleteMyCar");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", ObjId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, AddVehicleResponse>() {
            @Override
            public AddVehicleResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, AddVehicleResponse.class);
            }

            @Override
            public void onSuccess(AddVehicleResponse result) {
                // Code 4 opens the login screen; any other code toasts the server message, sets
                // result 11 and closes.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                      Toast.makeText(ActCompileVehicle.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                      ActCompileVehicle.this.setResult(11);
                      ActCompileVehicle.this.finish();
                }

                Debug.error("result = " + result);
            }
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
        });
    }
    /**
     * 上传图片
     * */
    private void upLoadImages(String[] imageurl) {

        TempParams params = new TempParams(this
                .getResources().getString(R.string.upload_image_server));
        // Multipart mode lets the File values below be sent as file parts.
        params.setMultipart(true);//告知框架 会传送文件
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        // Parts are named by slot, image0 to image2, and empty slots are skipped, so changing only
        // the side photo sends just image1.
        for (int i = 0; i < imageurl.length; i++) {
            Debug.error("imageurl:" + i + ":>" + imageurl[i]);
            if (imageurl[i] != null) {

                File    file=new File(imageurl[i]);
                // Existence is only logged; the file part is added either way.
                if (file.exists()){
                    Debug.error("图片 true");
                }
                String  image="image"+i;
                params.addBodyParameter(image, file);
            }
        }
        executeHttpPostMethod(params, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

                // The dialog is created when the upload starts and updated by onLoading.
                dialog = new ProgressDialog(ActCompileVehicle.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("文件正在上传...");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMax(100);
                dialog.setProgress(0);
                dialog.show();
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {
                dialog.show();
                // Percent is computed in long arithmetic: 512 KB sent of 2048 KB gives 25.
                dialog.setProgress((int) ((current * 100) / total));
                Debug.error((((int) ((current * 100) / total)) + "%"));
            }

            @Override
            public void onSuccess(String result) {
                Debug.error(result.toString());
                dialog.dismiss();

                // A reply with nothing after "###" is reported as a failure and no edit is posted.
                if (result.split("###").length < 2) {
                    Toast.makeText(ActCompileVehicle.this,
                            "对不起，操作失败，请重试！", Toast.LENGTH_SHORT).show();
                } else {
                    Debug.error("onSuccess" + result.toString());
                    // The upload reply holds "###" and then paths joined by "#,#,#" (a reply
                    // without paths after "###" is a failure, above). Example:
                    // "x###a.jpg#,#,#b.jpg" gives ["a.jpg","b.jpg"].
                    String[] images = result.split("###")[1].split("#,#,#");
                    for (int i = 0; i < images.length; i++) {
                        Debug.error("image" + i + ":" + images[i]);
                    }
                    if (images != null && images.length > 0) {
                        ChangingInterfaces(images);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(ActCompileVehicle.this, "对不起，操作失败，请重试！", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 启动图片选择的dialog
     */
    private void chooseImage(final String  flag) {
        // Opens the photo source dialog for one tile; the flag travels through to the request
        // code.
        pkdialog=new PickPhotoDialog();
        pkdialog.initPublishVideoMenuDialog(this);
        // The upper button takes a photo, the middle one picks from the gallery, and each closes
        // the dialog after starting the picker.
        pkdialog.setOnPcikClickListener(new PickPhotoDialog.PickClickListener() {
            @Override
            public void onUpperClick(View v) {
                doTakePhoto(flag);
                pkdialog.dismissDialog();
            }

            @Override
            public void onMiddleClick(View v) {
                pickPhotos(flag);
                pkdialog.dismissDialog();
            }

            // The lower button does nothing.
            @Override
            public void onLowerClick(View v) {
            }
        });
    }
    /**
     * 相机拍照，存储到本地获取
     */
    private void doTakePhoto(String  flag) {
        // Each capture is written to one fixed file name, so a new photo overwrites the previous
        // capture.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri  imageUri;
        // 判断存储卡是否可以用，可用进行存储
        if (ExistSDCard()) {
            // External storage holds the capture when it is mounted; otherwise a file under the
            // app's data directory is used, the same choice onActivityResult makes when reading it
            // back.
            imageUri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory() +"/DCIM/Camera/","image.jpg"));
            Debug.error("11111111111111111");
        }else{
            Debug.error("22222222222222222");
             imageUri = Uri.fromFile(new File("/data/data/" +getPackageName()+"/image.jpg"));
        }
        headUri = imageUri;
        // 指定拍照后照片的存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        int   mFlag=Integer.valueOf(flag);
        // The camera request code is the tile flag plus one: "22" gives 23.
        startActivityForResult(intent, mFlag+1);
    }

    private boolean ExistSDCard() {
        // True only for MEDIA_MOUNTED, so storage mounted read-only counts as unavailable.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }
    /**
     * 本地相册选择图片
     */
    private void pickPhotos(String  flag){
        // Lets the user pick any image; the request code is the tile flag itself.
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        int   mFlag=Integer.valueOf(flag);
        Debug.error("mflag:---------",""+mFlag);
        startActivityForResult(openAlbumIntent, mFlag);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three independent branches follow: the chooser result, gallery results and camera
        // results.
        super.onActivityResult(requestCode, resultCode, data);
        Debug.error("onActivityResult");
        // The chooser reports with result code 100, which is not RESULT_OK, so this branch must
        // run before the RESULT_OK check below.
        if(resultCode==100){
            Bundle  bundle=data.getExtras();
            PortId=bundle.getString("PortId");
            // The chooser's PortId is the brand id, so later type lists are fetched for it.
            setId=bundle.getString("PortId");
            typeId=bundle.getString("typeId");
            propertyid=bundle.getString("propertyid");
            propertyname=bundle.getString("propertyname");
            typeName=bundle.getString("typeName");
            brandname=bundle.getString("brandName");
            // The label combines three chooser values: brand "A", type "B" and property "C" give
            // "A-B-C".
            act_compile_series.setText(brandname+"-"+typeName+"-"+propertyname);
            act_compile_chexing.setText(typeName);
        }
        // Everything below handles only picks the user confirmed.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 11 || requestCode == 22 || requestCode == 33) { //用户从图库选择图片后会返回所选图片的Uri
            // The gallery branch needs both the result intent and its content Uri; either missing
            // shows an error toast.
            if (data == null) {
                Toast.makeText(ActCompileVehicle.this, "选择图片文件出错", Toast.LENGTH_LONG)
                        .show();
                Debug.error("选择图片文件出错");
            } else {
                ContentResolver resolver = getContentResolver();
                // 用户从图库选择图片后会返回所选图片的Uri
                Uri originalUri = data.getData();

                if(originalUri==null){
                    Toast.makeText(ActCompileVehicle.this, "选择图片文件出错", Toast.LENGTH_LONG)
                            .show();
                    Debug.error("选择图片文件出错");
                }else {
                    try {
                        // Decodes the full image, shows a copy scaled by SCALE, and frees the full
                        // bitmap; a decode failure is only logged and the path lookup still runs.
                        Bitmap photo = MediaStore.Images.Media
                                .getBitmap(resolver, originalUri);//先得到bitmap图片
                        if (photo != null) {
                            Bitmap smallBitmap = zoomBitmap(photo,
                                    photo.getWidth() / SCALE,
                                    photo.getHeight() / SCALE);
                            photo.recycle();
                            Debug.error("requestCode---------:", "" + requestCode);
                            if (requestCode == 11) {
                                Debug.error("requestCode---------:", "" + requestCode);
                                frag_iv_package_up1.setImageBitmap(smallBitmap);
                            }
                            if (requestCode == 22) {
                                Debug.error("requestCode---------:", "" + requestCode);
                                frag_iv_package_up2.setImageBitmap(smallBitmap);
                            }
                            if (requestCode == 33) {
                                Debug.error("requestCode---------:", "" + requestCode);
                                frag_iv_package_up3.setImageBitmap(smallBitmap);
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // 这里开始的第二部分，获取图片的路径：
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 查询所选图片的文件路径
                    cursor = managedQuery(originalUri, proj, null, null, null);
                    // The DATA column gives the picked image's file path, which goes into the
                    // tile's slot for upload; the cursor stays in the field and onDestroy closes
                    // it.
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(proj[0]);
                        // 将光标移至开头 ，这个很重要，
                        // 不小心很容易引起越界
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        picPath = cursor.getString(column_index);
                        Debug.error("count0::" + count);
                        // Each tile has its own slot: 11→0, 22→1, 33→2; a new pick replaces it.
                        imageurl[requestCode / 11 - 1] = picPath;
                        Debug.error("imageurl[count]::" + count + "::" + imageurl[count]);
                        count++;
                        Debug.error("count1::" + count);
                        if (count == 3) {
                            count = 0;
                        }

                    }
                }

            }
        }
        // Reads the fixed capture file that doTakePhoto set as the camera's output, using the same
        // storage test to choose its location.
        if (requestCode == 12||requestCode==23||requestCode==34) {
            Bitmap photo;
            if (ExistSDCard()){
                 Debug.error("ExistSDCard()==true");
                photo=BitmapFactory.decodeFile(Environment
                        .getExternalStorageDirectory() +"/DCIM/Camera/image.jpg");
            }else{
                Debug.error("ExistSDCard()==false");
                 photo=BitmapFactory.decodeFile("/data/data/" +getPackageName()+"/image.jpg");
            }

            Debug.error("SCALE:" + SCALE);

            // Only the scaled copy is kept in memory and shown in the tile.
            Bitmap smallBitmap = zoomBitmap(photo, photo.getWidth() / SCALE,
                    photo.getHeight() / SCALE);
            Debug.error("内存占用较大:" + SCALE);
            photo.recycle(); // 释放大图占用的内存
            if(requestCode==12){
                frag_iv_package_up1.setImageBitmap(smallBitmap);
            }
            if(requestCode==23){
                frag_iv_package_up2.setImageBitmap(smallBitmap);
            }
            if(requestCode==34){
                frag_iv_package_up3.setImageBitmap(smallBitmap);
            }

            Debug.error("保存到本地:" + SCALE);
            double currentTime = System.currentTimeMillis();
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");//设置格式
            String currentTimeString = dateFormat.format(date);//获取当前时间
            // Saves the scaled copy under DCIM with a name made of the current time to the second,
            // so each capture keeps its own file.
            boolean ok = savePhotoToSDCard(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/" , currentTimeString + ".jpg",
                    smallBitmap);
            // The slot is filled only when the save reports success.
            if (ok) {
                Debug.error("ok:" + ok);
                Debug.error("count2:"+count);
                // Camera results fill the tile's slot too: 12→0, 23→1, 34→2. The stored path
                // points to the scaled copy just saved, not to the original capture.
                imageurl[requestCode / 11 - 1]=Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/"+ currentTimeString + ".jpg";
                Debug.error("imageurl[count]:"+count+"::"+imageurl[count]);
                count++;
                if (count==3){
                    count=0;
                }
                Debug.error("count3:"+count);
                Debug.error("保持到本地："+imageurl);
            }


        }

    }
    /**
     * 按指定宽高缩放图片
     * */
    public Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // Builds the scaled copy with a matrix whose factors are target over source size, e.g.
        // 800/4000 gives 0.2; the last argument turns on filtering to smooth the result.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbmp;
    }
    /**
     * 保存图片到指定目录
     *
     * @param path
     * @param photoName
     * @param photoBitmap
     */
    public static boolean savePhotoToSDCard(String path, String photoName,
                                            Bitmap photoBitmap) {
        // Starts true and only an exception makes it false, so unmounted storage or a null bitmap
        // returns true with nothing written.
        boolean isOk = true;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            // Missing parent directories are created too.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File photoFile = new File(path, photoName);

            Debug.error("path:" + path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (photoBitmap != null) {
                    // The stream is flushed only when compress reports success.
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 50,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (FileNotFoundException e) {
                // A failed write deletes the partial file before reporting false.
                photoFile.delete();
                isOk = false;
                e.printStackTrace();
            } catch (IOException e) {
                isOk = false;
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed in every case, including after a failed write.
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isOk;
    }
   @Override
   protected void onDestroy() {
      // Releases the gallery query cursor before the activity is torn down.
      if (cursor != null) {
         cursor.close();
      }

      super.onDestroy();
   }
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      // 获取点击事件
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         // On each touch down, a focused text field loses its keyboard when the touch lands
         // outside it; the event is always passed on afterwards.
         View v = getCurrentFocus();
         if (isHideInput(v, ev)) {
            HideSoftInput(v.getWindowToken());
         }
      }
      return super.dispatchTouchEvent(ev);

   }
   private boolean isHideInput(View v, MotionEvent ev) {
      if (v != null && (v instanceof EditText)) {
         // Compares the touch point with the view's window bounds, using strict comparisons: for a
         // field at left 100, top 200, 300 wide and 50 high, (150, 220) is inside and gives false,
         // while (50, 220) gives true.
         int[] leftTop = { 0, 0 };
         v.getLocationInWindow(leftTop);
         int left = leftTop[0];
         int top = leftTop[1];
         int bottom = top + v.getHeight();
         int right = left + v.getWidth();
         if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                 && ev.getY() < bottom) {
            return false;
         } else {
            return true;
         }
      }
      return false;
   }

   private void HideSoftInput(IBinder token) {
      if (token != null) {
         InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
         // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
         manager.hideSoftInputFromWindow(token,
                 InputMethodManager.HIDE_NOT_ALWAYS);
      }
   }
}
