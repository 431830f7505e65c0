/*
 * Shows car listings and lets the user set up a search. init sends two requests: one for the car
 * list and one for the colour options. On first load, the list shows at most three entries. When
 * more than three came back, a "load more" layout appears, and tapping it hands every fetched
 * entry to the adapter. Tapping the colour layout opens a popup of the fetched colours, and
 * picking one stores its name and id. The view button passes the checkbox state, the typed model
 * and the colour id to ActCarRentalShop. Tapping a row opens ActCheYuanParticulars for that entry.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.CheYuanAdapter;
import com.main.app.aichebangbang.adapter.InsurMotorcycleTypeAdapter;
import com.main.app.aichebangbang.bean.response.CheYuanResponse;
import com.main.app.aichebangbang.bean.response.InsurMotorcycleTyptResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_cheyan_layout)
public class ActCheYuan extends TempActivity {
    // 车型
    @ViewInject(R.id.act_cheyuan_type_edit)
    private EditText myType;
    // 颜色
    @ViewInject(R.id.act_cheyuan_color)
    private TextView myColor;
    // 颜色布局
    @ViewInject(R.id.act_cheyuan_color_layout)
    private LinearLayout myColorLayout;
    /**
     * Together with checkBox2 below, this decides the "isnew" value put on the search intent.
     */
    @ViewInject(R.id.act_cheyuan_checBox1)
    private CheckBox checkBox1;
    @ViewInject(R.id.act_cheyuan_checBox2)
    private CheckBox checkBox2;
    // 查看按钮
    @ViewInject(R.id.act_cheyuan_button)
    private Button myBtn;
    // 车源列表
    @ViewInject(R.id.act_cheyuan_list)
    private ListView myList;
    // 顶部标题
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    // 加载更多布局
    @ViewInject(R.id.act_cheyuan_jiazai)
    private LinearLayout myJiaZai;
    // 车源数据
    private List<CheYuanResponse.DataEntity> dataEntities;
    // 车辆颜色Popup
    private List<InsurMotorcycleTyptResponse.DataEntity> colorPopup;

    private PullableViewHelper mpullHelper;
    /**
     * A new popup is built on every tap of the colour layout; the item listener dismisses the
     * current one.
     */
    private PopupWindow popupWindow;
    /**
     * List inside the colour popup, separate from myList, which shows the car listings.
     */
    private ListView MyList;
    private InsurMotorcycleTypeAdapter typeAdapter;
    // 车源适配器
    private CheYuanAdapter adapter;
    // 车源颜色id
    private String colorId;
    // 车源列表数据
    private List<CheYuanResponse.DataEntity> list;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        actionBar_title.setText("车源");
        actionBar_title.setTextSize(20);

        // The lists are created before the requests go out, so they are non-null before any reply
        // arrives. list holds the rows on screen, and dataEntities holds the whole fetched page.
        dataEntities = new ArrayList<>();
        list = new ArrayList<>();
        colorPopup = new ArrayList<>();

        // "1" marks the first load, so the callback shows at most three rows and may reveal the
        // load-more layout; all three filters are sent as empty strings.
        cheyuanPort("", "", "","1");
        // 加载PopWindow用的颜色数据
        PopupPort();


        // These checks run once, against the layout's initial checked state. They change
        // focusability, not checked state.
        if (checkBox1.isChecked()) {
            checkBox2.setFocusable(false);
        }

        if (checkBox2.isChecked()) {
            checkBox1.setFocusable(false);
        }


    }
    @Override
    protected void setListeners() {
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataEntities, the full fetched list. This matches the rows
                // on screen because the preview holds its first three items in the same order.
                Intent intent=new Intent(ActCheYuan.this,ActCheYuanParticulars.class);
                intent.putExtra("ObjectId",dataEntities.get(position).getId());
                startActivity(intent);
            }
        });
    }
    @Override
    protected void bundleValues() {

    }

    /**
     * 车源
     *
     * @param isnew
     * @param queryStr
     * @param color
     */
    private void cheyuanPort(String isnew, String queryStr, String color,final String number) {
        // The URL joins the server_head and cheyuan_port resources. The request always asks for
        // page 1 with pageSize 10, whatever number is passed.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.cheyuan_port));
        params.addQueryStringParameter("method", "getCarList");
        params.addQueryStringParameter("isnew", isnew);
        params.addQueryStringParameter("queryStr", queryStr);
        params.addQueryStringParameter("color", color);
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("pageSize", "10");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, CheYuanResponse>() {
            @Override
            public void onSuccess(CheYuanResponse result) {
                // Respcode 4 opens ActLogin and stops, respcode 1 is the data path, and any other
                // code changes nothing.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                    return;
                } else if (result.getRespcode() == 1) {
                    // dataEntities always takes the whole returned page, so row clicks and
                    // load-more can reach entries beyond the three shown.
                    dataEntities = result.getData();
                    if (number.equals("1")){

                        Debug.info("车源数据个数"+result.getData().size());
                        // With 7 results, the first three are copied into list and the adapter
                        // shows 3 rows; the check below then shows load-more, since 3 < 4 and 7 >
                        // 3. With 2 results, list becomes the returned list itself and load-more
                        // stays hidden.
                        if (result.getData().size()>3){
                            for (int i=0;i<3;i++){
                                list.add(result.getData().get(i));
                            }
                            adapter = new CheYuanAdapter(list, ActCheYuan.this, R.layout.item_cheyuan_listview);
                            myList.setAdapter(adapter);
                        }else {
                            list = result.getData();
                            adapter = new CheYuanAdapter(list, ActCheYuan.this, R.layout.item_cheyuan_listview);
                            myList.setAdapter(adapter);
                            Debug.info("显示车源数据");
                        }
                    }
                    // This check runs for any number value; list.size() below 4 holds while only
                    // the preview is shown.
                    if (list.size()<4&&dataEntities.size()>3){
                        myJiaZai.setVisibility(View.VISIBLE);
                    }
                    // "2" skips the preview and binds every fetched entry to a new adapter at
                    // once.
                    if (number.equals("2")){
                        adapter=new CheYuanAdapter(dataEntities,ActCheYuan.this,R.layout.item_cheyuan_listview);
                        myList.setAdapter(adapter);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished closes the progress dialog whether the request succeeded, failed or
                // was cancelled.
                dismissProgressDialog();
            }

            @Override
            public CheYuanResponse prepare(String rawData) {
                Debug.error("rawData 车源数据 = " + rawData);
                // prepare logs the raw JSON and deserializes it before onSuccess gets the result.
                return JsonUtil.deserialize(rawData, CheYuanResponse.class);
            }
        });
    }

    @Event({R.id.act_cheyuan_color_layout, R.id.act_cheyuan_button,R.id.act_cheyuan_jiazai})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_cheyuan_color_layout:
                PopupWindow(myColorLayout, v);
                break;
            case R.id.act_cheyuan_jiazai:

                    // Passes the full fetched list to the existing adapter and redraws the rows.
                    // The load-more layout is then hidden and only shows again after another load.
                    adapter.upDateReflash(dataEntities);
                    adapter.notifyDataSetChanged();
                    myJiaZai.setVisibility(View.GONE);

                break;
            case R.id.act_cheyuan_button:
                Intent intent = new Intent(this, ActCarRentalShop.class);
                // No box checked sends "", checkBox1 sends "0", and checkBox2 sends "1". If both
                // are checked, "1" is sent, because the checkBox2 putExtra runs last and
                // overwrites.
                if (!checkBox1.isChecked() && !checkBox2.isChecked()) {
                    intent.putExtra("isnew", "");
                }
                if (checkBox1.isChecked()) {
                    intent.putExtra("isnew", "0");
                }
                if (checkBox2.isChecked()) {
                    intent.putExtra("isnew", "1");
                }

                intent.putExtra("queryStr", myType.getText().toString());
                // colorId stays null until a colour is picked in the popup.
                intent.putExtra("color", colorId);
                intent.putExtra("Judge","2");
                startActivity(intent);
                break;
        }
    }

    /**
     * 颜色适配Popup
     */
    private void PopupPort() {
        // The colour reply only replaces colorPopup. A popup opened before the reply arrives is
        // built on the initial empty list.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.car_color_port));
        params.addQueryStringParameter("method", "getCarColors");
        params.addQueryStringParameter("orderId", "");
        params.addBodyParameter("userId", "");
        params.addBodyParameter("password", "");
        params.addBodyParameter("onlineKey", "");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, InsurMotorcycleTyptResponse>() {
            @Override
            public void onSuccess(InsurMotorcycleTyptResponse result) {
                // Same respcode handling as the car list: 4 opens ActLogin, and 1 stores the
                // colours.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    colorPopup = result.getData();
                }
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

            @Override
            public InsurMotorcycleTyptResponse prepare(String rawData) {
                Debug.error("颜色数据rawData = " + rawData);
                return JsonUtil.deserialize(rawData, InsurMotorcycleTyptResponse.class);
            }
        });
    }

    /**
     * Builds a fresh popup from body_insurance_popup_list with the colour adapter. It is as wide
     * as the colour layout and three times as tall, so a 600x80 layout gives a 600x240 popup,
     * shown 5 px below the tapped view.
     */
    private void PopupWindow(LinearLayout layout, View v) {
        // 通过系统服务得到Layout为xml文件的布局加载器
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // 将layout下的布局文件解析成视图对象
        View contentViwe = inflater.inflate(R.layout.body_insurance_popup_list, null);
        MyList = (ListView) contentViwe.findViewById(R.id.refreshing_popup_listView);
        typeAdapter = new InsurMotorcycleTypeAdapter(colorPopup, this, R.layout.item_body_popup_list);
        MyList.setAdapter(typeAdapter);
        // The final true makes the popup focusable. Together with outside-touchable and a
        // background drawable, this lets a tap outside the popup dismiss it.
        popupWindow = new PopupWindow(contentViwe, layout.getWidth(), layout.getHeight() * 3, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示在控件下方
        popupWindow.showAsDropDown(v, 0, 5);
        MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen colour's name and keeps its id for the search intent, then
                // closes the popup.
                myColor.setText(colorPopup.get(position).getName().toString());
                colorId = colorPopup.get(position).getId();
                popupWindow.dismiss();


            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden if the focus is in an EditText and the touch
        // lands outside it; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isHideInput(view, ev)) {
                HideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isHideInput(View view, MotionEvent event) {
        // This compares the EditText's window-coordinate box with the touch point. A box at
        // (20,100) sized 200x50 covers x 20–220 and y 100–150, so a touch at (250,120) returns
        // true.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left
                    + view.getWidth(), bottom = top + view.getHeight();
            // 点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focus, or focus on a view that is not an EditText, leaves the keyboard alone.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
        // Nothing happens when the focused view has no window token.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
