/*
 * Lets the user pick an insurance company, a third-party liability amount, a passenger seat amount
 * and a set of coverage types for the car whose model and plate arrive in the launching intent,
 * then hands every choice to ActInsuranceUploading. Coverage types load once during setup, while
 * the company and amount lists are fetched from the server each time their row is tapped, and each
 * successful response opens a drop-down popup. Every popup reuses one inflated view, contentViwes
 * with its list MyLists, and swaps in its own adapter and item-click listener before showing.
 * Choices live in the row TextViews plus companyId and myTypes, which the next-step button checks
 * before starting the next screen.
 */
package com.main.app.aichebangbang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ActChooseWhichXianAdapter;
import com.main.app.aichebangbang.adapter.DissuingPopupAdapter;
import com.main.app.aichebangbang.adapter.EbguiryAdapter;
import com.main.app.aichebangbang.bean.response.EnguiryResponse;
import com.main.app.aichebangbang.bean.response.RespChooseWhichXian;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.MyGridView;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择报价  页面
 */
@ContentView(R.layout.act_insurance_enquiry_layout)
public class ActInsuranceEnquiry extends TempActivity implements View.OnClickListener {

    /**
     * Holds the popup last opened by PopupData or MoneyPopupSet; onClick checks it to decide
     * whether a tap on a selector row closes the open popup instead of fetching again.
     */
    private PopupWindow popupWindows;
    /**
     * Popup opened by MoneyPopup for the liability amounts; onClick's open-or-close check reads
     * popupWindows, not this field.
     */
    private PopupWindow popupWindowsSet;
    /**
     * Id of the chosen insurance company, set only when an entry is picked in the company popup;
     * stays null until then and is passed on as the "companyId" extra.
     */
    private String companyId;
    @ViewInject(R.id.actionBar_title)
    private TextView myTitle;
    @ViewInject(R.id.act_choose_xianzhoang)
    private MyGridView myGridView;
    @ViewInject(R.id.act_insurance_series_layout)
    private LinearLayout MySeriesLayout;
    @ViewInject(R.id.act_insurance_shape_layout)
    private LinearLayout MyEnquiryLayout;
    @ViewInject(R.id.act_insurance_seat_layout)
    private LinearLayout MySeatLayout;
    @ViewInject(R.id.act_insurance_spinnp_enquiry_series)
    private TextView MySeries;//保险公司
    @ViewInject(R.id.act_insurance_spinnp_enquiry)
    private TextView MyEnquiry;//三责险
    @ViewInject(R.id.act_insurance_spinnp_enquiry_seat)
    private TextView MySeat;//车上人员座位险
    @ViewInject(R.id.act_enquiry_chexi)
    private TextView Demio;//车型
    @ViewInject(R.id.act_enquiry_chepai)
    private TextView License;//车牌
    /**
     * Company entries from the last successful getInsureCompList response; each fetch replaces the
     * list, and PopupData's click handler reads it by position.
     */
    private List<EnguiryResponse.DataEntity> list;
    /**
     * Names of the selected coverage types, seeded with the forced types and then changed by the
     * grid's check callbacks; the next step needs at least one entry.
     */
    private List<String> myTypes;
    private ActChooseWhichXianAdapter chooseBaoXianAdapter;
    @ViewInject(R.id.act_next_step_button)
    private Button myNextStep;
    private EbguiryAdapter adapters;
    private DissuingPopupAdapter popupAdapter, popupAdapteSet;
    private View contentViwes;
    private ListView MyLists;
    /**
     * Liability amount names from the last getCarInsureSanAmount response; cleared and refilled on
     * each success, so repeated taps do not pile up duplicates.
     */
    private ArrayList<String> mMoney;
    /**
     * Seat amount names from the last getCarInsureTakingAmount response, cleared and refilled the
     * same way.
     */
    private ArrayList<String> mMoney1;
    private String mXianZhong;
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        myTitle.setText("选择保险公司");
        myTitle.setTextSize(20);
        list = new ArrayList<>();
        mMoney = new ArrayList<>();
        mMoney1 = new ArrayList<>();
        Demio.setText(getIntent().getStringExtra("chexi"));
        License.setText(getIntent().getStringExtra("chepai"));
        // Inflated once with no parent and reused as the content of every popup created later, so
        // each popup method must set the adapter and click listener on MyLists before showing it.
        contentViwes = ((LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.body_insurance_popup_list, null);
        MyLists = (ListView) contentViwes.findViewById(R.id.refreshing_popup_listView);
        myTypes = new ArrayList<>();
        MySeriesLayout.setOnClickListener(this);
        MyEnquiryLayout.setOnClickListener(this);
        MySeatLayout.setOnClickListener(this);
        myNextStep.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {
        // Only the coverage types load here; the company and amount lists load on demand from
        // onClick.
        getCarInsureType();
    }

    /**
     * Shows the company list under the anchor v, as wide as layout and three times its height.
     * number picks the target: "0" writes the company name and stores its id in companyId, while
     * "1" and "2" write only the name into the liability or seat row. Any other value matches no
     * case, so a tap picks nothing and the popup stays open.
     */
    public void PopupData(final LinearLayout layout, final String number, View v) {
        adapters = new EbguiryAdapter(list,this,R.layout.item_body_popup_list);
        MyLists.setAdapter(adapters);
        Debug.error(""+list);
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        popupWindows = new PopupWindow(contentViwes, layout.getWidth(), layout.getHeight() * 3,  true);
        popupWindows.setFocusable(true);
        // A non-null background lets the popup handle touches outside it and dismiss itself.
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        // Drops 5 pixels below v with no horizontal offset.
        popupWindows.showAsDropDown(v,0,5);
        // Replaces whatever listener an earlier popup left on the shared MyLists.
        MyLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (number) {
                    case "0":
                        MySeries.setText(list.get(position).getName());
                        companyId = list.get(position).getId();
                        popupWindows.dismiss();
                        break;
                    case "1":
                        MyEnquiry.setText(list.get(position).getName());
                        popupWindows.dismiss();
                        break;
                    case "2":
                        MySeat.setText(list.get(position).getName());
                        popupWindows.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Shows the given amount strings in the shared list under v and keeps the window in
     * popupWindowsSet. number 0 writes the picked amount into the liability row and 1 into the
     * seat row; the liability fetch calls it with 0.
     */
    private void MoneyPopup(final ArrayList<String> Money,final LinearLayout layout,View v,final int number) {
        popupAdapter = new DissuingPopupAdapter(Money, this);
        MyLists.setAdapter(popupAdapter);
        popupWindowsSet = new PopupWindow(contentViwes, layout.getWidth(), layout.getHeight() * 3,true);
        popupWindowsSet.setFocusable(true);
        popupWindowsSet.setOutsideTouchable(true);
        popupWindowsSet.setBackgroundDrawable(new BitmapDrawable());
        popupWindowsSet.showAsDropDown(v, 0, 5);
        MyLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (number){
                    case 0:
                        MyEnquiry.setText(Money.get(position).toString());
                        popupWindowsSet.dismiss();
                        break;
                    case 1:
                        MySeat.setText(Money.get(position).toString());
                        popupWindowsSet.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Works like MoneyPopup but stores the window in popupWindows, so onClick's check sees it. The
     * seat fetch calls it with 1 and sizes it from MySeriesLayout.
     */
    private void MoneyPopupSet(final ArrayList<String> Money,final LinearLayout layout,View v,final int number) {
        popupAdapteSet = new DissuingPopupAdapter(Money, this);
        MyLists.setAdapter(popupAdapteSet);
        popupWindows = new PopupWindow(contentViwes, layout.getWidth(), layout.getHeight() * 3,true);
        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        popupWindows.showAsDropDown(v, 0, 5);
        MyLists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (number){
                    case 0:
                        MyEnquiry.setText(Money.get(position).toString());
                        popupWindows.dismiss();
                        break;
                    case 1:
                        MySeat.setText(Money.get(position).toString());
                        popupWindows.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * For the three selector rows, a tap while popupWindows is showing only dismisses it;
     * otherwise it starts a fetch whose success opens the popup. Because popupWindows is shared,
     * tapping any of these rows closes whichever company or seat popup is open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_insurance_series_layout:
                if (popupWindows != null && popupWindows.isShowing()) {
                    popupWindows.dismiss();
                } else {
                    popupPort(MySeriesLayout, "0", v);
                }
                break;
            case R.id.act_insurance_shape_layout:
                if (popupWindows != null && popupWindows.isShowing()) {
                    popupWindows.dismiss();
                } else {
                    getCarInsureSanAmount(v);
                }
                break;
            case R.id.act_insurance_seat_layout:
                if (popupWindows != null && popupWindows.isShowing()) {
                    popupWindows.dismiss();
                } else {
                    getCarInsureTakingAmount(v);
                }
                break;
            case R.id.act_next_step_button:
                // The checks run in the order company, liability, seat, types, so only the first
                // missing choice is reported; for example, with a company and a liability amount
                // chosen but no seat amount, the toast asks for the seat amount.
                if (MySeries.getText().length() == 0) {
                    Toast.makeText(this, "请选择保险公司", Toast.LENGTH_SHORT).show();
                } else if (MyEnquiry.getText().length() == 0) {
                    Toast.makeText(this, "请选择三责险金额", Toast.LENGTH_SHORT).show();
                } else if (MySeat.getText().length() == 0) {
                    Toast.makeText(this, "请选择乘坐险金额", Toast.LENGTH_SHORT).show();
                } else if (myTypes.size() < 1) {
                    Toast.makeText(this, "请选择险种", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the launching intent's chexi, chepai and id extras on unchanged,
                    // together with the choices made here; finish then takes this screen off the
                    // back stack.
                    Intent intent = new Intent(this, ActInsuranceUploading.class);
                    intent.putExtra("chexi", getIntent().getStringExtra("chexi"));
                    intent.putExtra("chepai", getIntent().getStringExtra("chepai"));
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    // myTypes was created as an ArrayList in init, so the cast holds.
                    intent.putStringArrayListExtra("CheckboxText", (ArrayList<String>) myTypes);
                    Debug.error("myTypes = "+myTypes);
                    intent.putExtra("companyId", companyId);
                    intent.putExtra("Series", MySeries.getText().toString());
                    intent.putExtra("Enquiry", MyEnquiry.getText().toString());
                    intent.putExtra("Seat", MySeat.getText().toString());
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    //获取乘坐险金额
    private void getCarInsureTakingAmount(final View v) {
        // GETs the seat amounts, adding method=getCarInsureTakingAmount as a query parameter;
        // prepare turns the raw JSON into a RespChooseWhichXian before onSuccess runs.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.getCarInsureTakingAmount));
        params.addQueryStringParameter("method", "getCarInsureTakingAmount");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, RespChooseWhichXian>() {

            @Override
            public void onSuccess(RespChooseWhichXian result) {
                // Response code 4 opens the login screen, and code 1 is the only one that fills
                // and shows the list. Any other code, or a cancellation, shows nothing; an error
                // shows a toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // A response with three entries leaves mMoney1 holding exactly those three
                    // names in server order, whatever it held before.
                    mMoney1.clear();
                    for (int i = 0; i < result.getData().size(); i++) {
                        mMoney1.add(result.getData().get(i).getName());
                    }
                    MoneyPopupSet(mMoney1, MySeriesLayout,v,1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActInsuranceEnquiry.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the progress dialog
                // closes on every outcome.
                dismissProgressDialog();
            }

            @Override
            public RespChooseWhichXian prepare(String rawData) {
                // Logs the raw body before parsing.
                Debug.error("rawData = "+rawData);
                return JsonUtil.deserialize(rawData, RespChooseWhichXian.class);
            }
        });
    }

    //获取三责险金额
    private void getCarInsureSanAmount(final View v) {
        // Same flow as the seat fetch: code 4 opens the login screen, and code 1 fills mMoney and
        // opens MoneyPopup under MyEnquiryLayout; an error shows the load-failure toast.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.getCarInsureSanAmount));
        params.addQueryStringParameter("method", "getCarInsureSanAmount");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, RespChooseWhichXian>() {

            @Override
            public void onSuccess(RespChooseWhichXian result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    mMoney.clear();
                    for (int i = 0; i < result.getData().size(); i++) {
                        mMoney.add(result.getData().get(i).getName());
                    }
                    // Mode 0 makes a pick write into the liability row, MyEnquiry.
                    MoneyPopup(mMoney,MyEnquiryLayout,v,0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActInsuranceEnquiry.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog on every outcome, as in the seat fetch.
                dismissProgressDialog();
            }

            @Override
            public RespChooseWhichXian prepare(String rawData) {
                Debug.error("rawData = "+rawData);
                return JsonUtil.deserialize(rawData, RespChooseWhichXian.class);
            }
        });
    }

    //获取险种列表，强制险种默认选中
    private void getCarInsureType() {
        // Fetches the coverage types, binds them to the grid and records which ones start
        // selected.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.getCarInsureType));
        params.addQueryStringParameter("method", "getCarInsureType");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, RespChooseWhichXian>() {

            @Override
            public void onSuccess(RespChooseWhichXian result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Cleared before seeding so a repeated load does not add the forced types
                    // twice.
                    myTypes.clear();
                    chooseBaoXianAdapter = new ActChooseWhichXianAdapter(result.getData(), getContext(), R.layout.item_gv_choose_which_xian_layout);
                    myGridView.setAdapter(chooseBaoXianAdapter);
                    for (int i = 0; i < chooseBaoXianAdapter.getData().size(); i++) {
                        // Types whose isforce is "1" are preselected: data [A "1", B "0", C "1"]
                        // leaves myTypes as [A, C]. Calling equals on a null isforce would throw,
                        // so each entry needs a value there.
                        if (chooseBaoXianAdapter.getData().get(i).getIsforce().equals("1")) {
                            myTypes.add(chooseBaoXianAdapter.getData().get(i).getName());
                        }
                    }
                    // The callback reads names from the adapter's data by position, so positions
                    // must match the grid's order.
                    chooseBaoXianAdapter.setOnChooseListener(new ActChooseWhichXianAdapter.onChooseListener() {
                        @Override
                        public void onChooseListener(View v, int position, boolean isCheckd) {
                            // Checking adds the name; unchecking removes its first occurrence, and
                            // remove leaves the list unchanged if the name is absent.
                            if (isCheckd) {
                                myTypes.add(chooseBaoXianAdapter.getData().get(position).getName());
                            } else {
                                if (myTypes.contains(chooseBaoXianAdapter.getData().get(position).getName())) {
                                    myTypes.remove(chooseBaoXianAdapter.getData().get(position).getName());
                                } else {
                                    myTypes.remove(chooseBaoXianAdapter.getData().get(position).getName());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the shared load-failure toast; the grid keeps whatever it held before.
                Toast.makeText(ActInsuranceEnquiry.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public RespChooseWhichXian prepare(String rawData) {
                Debug.error("rawData = "+rawData);
                return JsonUtil.deserialize(rawData, RespChooseWhichXian.class);
            }
        });
    }

    //获取保险公司的列表
    private void popupPort(final LinearLayout layout, final String number, final View v) {
        // Unlike the other fetches, the URL is only the server_head string, and the method
        // parameter names getInsureCompList.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addQueryStringParameter("method", "getInsureCompList");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, EnguiryResponse>() {

            @Override
            public void onSuccess(EnguiryResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Replaces list with the response data, which PopupData binds to a new
                    // EbguiryAdapter; its click handler reads this same field by position.
                    list = result.getData();
                    // Passes on the row's layout, the "0" mode and the tapped view from onClick.
                    PopupData(layout, number, v);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActInsuranceEnquiry.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the progress dialog whatever the outcome.
                dismissProgressDialog();
            }

            @Override
            public EnguiryResponse prepare(String rawData) {
                Debug.error("rawData = "+rawData);
                // Parses into EnguiryResponse, the company list type, rather than
                // RespChooseWhichXian.
                return JsonUtil.deserialize(rawData, EnguiryResponse.class);
            }
        });
    }
}
