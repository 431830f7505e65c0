/*
 * Drives a three-step car picker on one list screen: brands, then the types of the chosen brand,
 * then the properties (years) of the chosen type. Each step fetches its list with an HTTP GET,
 * turns the JSON into a response object, and builds PhoneModel rows whose phone number field
 * carries the server id. The rows are sorted by a pinyin-based letter and shown through one shared
 * adapter. The field flag records which step is on screen and steers both item clicks and going
 * back. The ids and names picked along the way are kept in fields and returned together as the
 * activity result after the last pick.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.CharacterParser;
import com.main.app.aichebangbang.Utils.PinyinComparator;
import com.main.app.aichebangbang.adapter.FragContractsListviewAdapter;
import com.main.app.aichebangbang.bean.response.InsurMotorcycleTyptResponse;
import com.main.app.aichebangbang.bean.response.InsurancePopuListResponse;
import com.main.app.aichebangbang.module.PhoneModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.SideBar;
import org.xutils.view.annotation.ContentView;

/**
 * bundleValues uses myTitle, which init looks up, so init must run before it.
 */
@ContentView(R.layout.act_choose_car_info_layout)
public class ActChooseCarInfo extends TempActivity {
    private SideBar sideBar;
    private TextView dialog;
    private FragContractsListviewAdapter adapter;
    private PinyinComparator pinyinComparator;
    String querySortString;
    private CharacterParser characterParser;
    /**
     * Rows of the step now on screen; every load clears and refills this same list, and the
     * adapter was built on it.
     */
    private List<PhoneModel> SourceDateList = new ArrayList<>();
    private ListView sortListView;
    private ImageView mBack;

    private TextView myTitle;
    /**
     * Step on screen: 0 brands, 1 types, 2 properties. It is set only once a list has arrived, not
     * when a request is sent, so a click or back press during a request still acts on the old
     * step.
     */
    public int flag = 0;
    /**
     * Picks kept across steps: PortId and brandName from step 0, typeName and typeId from step 1,
     * propertyid and propertyname from step 2; all six go into the result bundle.
     */
    private String PortId;
    private String brandName;
    private String typeName;
    private String typeId;
    private String propertyid;
    private String propertyname;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        Debug.error("------------------init------------------");
        mBack = (ImageView) findViewById(R.id.actionbar_back_choose);
        sideBar = (SideBar) findViewById(R.id.frag_contracts_sidrbar);
        dialog = (TextView) findViewById(R.id.frag_contracts_dialog);
        myTitle = (TextView) findViewById(R.id.actionBar_title);
        sortListView = (ListView) findViewById(R.id.frag_contracts_country_lvcountry);
        sideBar.setTextView(dialog);
    }

    @Override
    protected void setListeners() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection returns -1 when no row starts with the touched letter, and
                // there is no adapter before the first list has come. Then the list is left as it is.
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getPhoneNum holds the server id (rows are built with setPhoneNum(getId())), so
                // that is the id sent with the next request.
                if (flag == 0) {
                    PortId = ((PhoneModel) adapter.getItem(position)).getPhoneNum();
                    brandName = ((PhoneModel) adapter.getItem(position)).getName();
                    // The brand is stored before the request goes out; the list and flag change
                    // only when the types arrive, in initListViewType.
                    motorcycleType(((PhoneModel) adapter.getItem(position)).getPhoneNum());
                } else if (flag == 1) {
                    typeName = ((PhoneModel) adapter.getItem(position)).getName();
                    typeId = ((PhoneModel) adapter.getItem(position)).getPhoneNum();
                    getCarPropertyList(((PhoneModel) adapter.getItem(position)).getPhoneNum());
                } else if (flag == 2) {
                    propertyid = ((PhoneModel) adapter.getItem(position)).getPhoneNum();
                    propertyname = ((PhoneModel) adapter.getItem(position)).getName();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("PortId", PortId);
                    bundle.putString("brandName", brandName);
                    bundle.putString("typeName", typeName);
                    bundle.putString("typeId", typeId);
                    bundle.putString("propertyid", propertyid);
                    bundle.putString("propertyname", propertyname);
                    intent.putExtras(bundle);
                    // Result code 100 carries six string extras; the step 0 and step 1 values are
                    // the ones clicked on the way here.
                    setResult(100, intent);
                    finish();
                }

            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back reloads the previous step from the server: step 1 refetches the
                // brands, step 2 refetches the types of the saved brand PortId, and only step 0
                // closes the screen.
                if (flag == 1) {
                    pingpaiPort();
                } else if (flag == 2) {
                    motorcycleType(PortId);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the on-screen back arrow, except that step 0 goes through
        // onBackPressed. Returning true consumes the key, so on steps 1 and 2 the system does not
        // also close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag == 1) {
                pingpaiPort();
            } else if (flag == 2) {
                motorcycleType(PortId);
            } else {
                onBackPressed();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void bundleValues() {
        myTitle.setText("请选择品牌");
        myTitle.setTextSize(20);
        // characterParser and pinyinComparator must exist before the first list arrives, because
        // every row builder uses both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        pingpaiPort();

    }

    private List<PhoneModel> queryContract(List<PhoneModel> list, String queryStr) {
        List<PhoneModel> FilterContractsList = new ArrayList<PhoneModel>();

        //获取查询的首字母，然后去和纪律进行筛选
        String Sqstr = characterParser.getSelling(queryStr);
        querySortString = Sqstr.substring(0, 1).toUpperCase();

        for (int m = 0; m < list.size(); m++) {
            String name = characterParser.getSelling(list.get(m).getName());
            String sortString = name.substring(0, 1).toUpperCase();

            if (querySortString.equals(sortString)) {
                PhoneModel fm = new PhoneModel();
                fm.setImgSrc(list.get(m).getImgSrc());
                fm.setName(list.get(m).getName());
                if (sortString.matches("[A-Z]")) {
                    fm.setSortLetters(sortString.toUpperCase());
                } else {
                    fm.setSortLetters("#");
                }

                FilterContractsList.add(fm);

            }
        }
        //用筛选结果刷新列表
        adapter.updateListView(FilterContractsList);
        return FilterContractsList;
    }

    /**
     * 填充数据
     *
     * @param mListView
     */
    private void initListView(ListView mListView, List<InsurancePopuListResponse.DataEntity> data) {
        // Entries with an empty name are dropped. Each other entry takes its name, id and image,
        // plus a sort letter from the upper-cased first character of the name's spelling: a
        // spelling starting with "b" gives "B", and one starting with "3" fails [A-Z] and gives
        // "#".
        Debug.error("------------------initListView------------------");
        // Step 0 is set here, after the brands have arrived, which is also how going back from
        // step 1 returns to step 0.
        flag = 0;
        SourceDateList.clear();
        for (int i = 0; i < data.size(); i++) {
            PhoneModel sortModel = new PhoneModel();

            if (!data.get(i).getName().equals("")) {
                sortModel.setName(data.get(i).getName());
                sortModel.setPhoneNum(data.get(i).getId());
                sortModel.setImgSrc(data.get(i).getImage());
                String Spstr = characterParser.getSelling(data.get(i).getName());
                String sortString = Spstr.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                SourceDateList.add(sortModel);
            }


        }
        Debug.error("------------------initListView----------1--------");
        // Sorting before the adapter sees the list keeps rows with the same sort letter together,
        // so a side bar jump lands on that letter's group.
        Collections.sort(SourceDateList, pinyinComparator);

        // The adapter is made and attached once, on the first load of any step; every later load
        // passes the refilled list through updateListView.
        if (adapter == null) {
            adapter = new FragContractsListviewAdapter(this, SourceDateList);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateListView(SourceDateList);
        }
        adapter.notifyDataSetChanged();
        Debug.error("------------------initListView-----------2-------");

    }

    /**
     * 品牌车系数据
     */
    private void pingpaiPort() {
        Debug.error("------------------pingpaiPort------------------");

        // The URL is the server head string joined with the insurance path, and
        // method=getCarBrandList selects the brand list.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.insyurance_server));
        params.addQueryStringParameter("method", "getCarBrandList");

        executeHttpGetMethod(params, new Callback.PrepareCallback<String, InsurancePopuListResponse>() {

            @Override
            public InsurancePopuListResponse prepare(String rawData) {
                Debug.error("rawData" + rawData.toString());

                // prepare turns the raw JSON text into the response object that onSuccess
                // receives.
                return JsonUtil.deserialize(rawData, InsurancePopuListResponse.class);
            }

            @Override
            public void onSuccess(InsurancePopuListResponse result) {
                Debug.error("_________品牌车系_______" + result.toString());
                // Code 4 opens ActLogin, code 1 fills the list, and any other code shows a short
                // toast; the list only changes on code 1.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {

                    initListView(sortListView, result.getData());
                } else {
                    Toast.makeText(ActChooseCarInfo.this, "111", Toast.LENGTH_SHORT).show();
                }
                Debug.error("result——————————————" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActChooseCarInfo.this, "222", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(ActChooseCarInfo.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the progress dialog
                // is closed in every outcome.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 填充数据
     *
     * @param mListView
     */
    private void initListViewType(ListView mListView, List<InsurMotorcycleTyptResponse.DataEntity> data) {
        // Builds the rows the same way as initListView but without images, and switches the title
        // and flag to the type step.
        Debug.error("------------------initListView------------------");
        myTitle.setText("请选择车型");
        flag = 1;
        SourceDateList.clear();

        for (int i = 0; i < data.size(); i++) {
            PhoneModel sortModel = new PhoneModel();

            if (!data.get(i).getName().equals("")) {
                sortModel.setName(data.get(i).getName());
                sortModel.setPhoneNum(data.get(i).getId());

                String Spstr = characterParser.getSelling(data.get(i).getName());
                String sortString = Spstr.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                SourceDateList.add(sortModel);
            }
        }
        Debug.error("------------------initListView----------1--------");
        Collections.sort(SourceDateList, pinyinComparator);

        if (adapter == null) {
            adapter = new FragContractsListviewAdapter(this, SourceDateList);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateListView(SourceDateList);
        }
        adapter.notifyDataSetChanged();
        Debug.error("------------------initListView-----------2-------");

    }

    /**
     * 品牌下的车型数据
     *
     * @param id
     */
    private void motorcycleType(String id) {
        // objectId is either the brand id from the clicked row or, when going back from step 2,
        // the saved PortId.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.motorcycle_type_server));
        params.addQueryStringParameter("method", "getCarTypeList");
        params.addQueryStringParameter("objectId", id);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, InsurMotorcycleTyptResponse>() {
            @Override
            public InsurMotorcycleTyptResponse prepare(String rawData) {
                Debug.error("rawData" + rawData);
                return JsonUtil.deserialize(rawData, InsurMotorcycleTyptResponse.class);
            }

            @Override
            public void onSuccess(InsurMotorcycleTyptResponse result) {
                Debug.error("_________车辆类型_______" + result.toString());
                // Only codes 4 and 1 are handled. With any other code the list and flag stay as
                // they are; an error does the same but also shows the load-failed toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    initListViewType(sortListView, result.getData());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActChooseCarInfo.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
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
     * 填充数据
     *
     * @param mListView
     */
    private void initListViewYear(ListView mListView, List<InsurMotorcycleTyptResponse.DataEntity> data) {
        Debug.error("------------------initListView------------------");
        // Third step: with flag 2, the next row click builds and returns the result instead of
        // fetching again.
        myTitle.setText("请选择车辆");
        flag = 2;
        SourceDateList.clear();

        for (int i = 0; i < data.size(); i++) {
            PhoneModel sortModel = new PhoneModel();

            if (!data.get(i).getName().equals("")) {
                sortModel.setName(data.get(i).getName());
                sortModel.setPhoneNum(data.get(i).getId());

                String Spstr = characterParser.getSelling(data.get(i).getName());
                String sortString = Spstr.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                SourceDateList.add(sortModel);
            }
        }
        Debug.error("------------------initListView----------1--------");
        Collections.sort(SourceDateList, pinyinComparator);

        if (adapter == null) {
            adapter = new FragContractsListviewAdapter(this, SourceDateList);
            mListView.setAdapter(adapter);
        } else {
            adapter.updateListView(SourceDateList);
        }
        adapter.notifyDataSetChanged();
        Debug.error("------------------initListView-----------2-------");

    }

    /**
     * 车型下的车辆（年份）数据
     *
     * @param objectId
     */
    private void getCarPropertyList(String objectId) {
        // objectId is the type id from the row clicked on step 1.
        TempParams params = new TempParams(getResources().getString(R.string.server_head)
                + getResources().getString(R.string.car_info_year_server));
        params.addQueryStringParameter("method", "getCarPropertyList");
        params.addQueryStringParameter("objectId", objectId);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, InsurMotorcycleTyptResponse>() {
            @Override
            public InsurMotorcycleTyptResponse prepare(String rawData) {
                return JsonUtil.deserialize(rawData, InsurMotorcycleTyptResponse.class);
            }

            @Override
            public void onSuccess(InsurMotorcycleTyptResponse result) {
                Debug.error("_________年份_______" + result.toString());
                // With any other code, an error or a cancel, nothing is shown and the screen stays
                // on the type step.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    initListViewYear(sortListView, result.getData());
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
        });


    }
}
