/*
 * Shows the signed-in user's vehicles in a pull-to-refresh list, loading pages of ten from the
 * server with the "getMyCarList" method. Every pull goes through VehicleList, which reads the
 * current page from the shared PullableViewHelper and hands each response back to it along with
 * the adapter. What an item tap does depends on the "PayEebNumber" extra: "001" returns the chosen
 * plate and id to the caller, and "22" fetches that car's details and opens ActCompileVehicle.
 * Result codes 11, 22 and 33 from child screens reload the list from page one.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.VehicleGuanLiAdapter;
import com.main.app.aichebangbang.bean.response.VehicleGuanLiExamineResponse;
import com.main.app.aichebangbang.bean.response.VehicleGuanLiResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;

/**
 * The layout is inflated through the ContentView annotation, so init can look up views directly.
 */
@ContentView(R.layout.act_vehicle_guanli_layout)
public class ActVehicleGuanLi extends TempActivity {

    private PullToRefreshLayout layout;
    private PullableListView pullList;
    private TextView biaoti;
    private TextView showTip;
    private ImageView image;
    private VehicleGuanLiAdapter adapter;
    /**
     * Rows used by item clicks; after each successful load it points at the adapter's own data, so
     * click positions index the rows on screen.
     */
    private List<VehicleGuanLiResponse.DataEntity> list;
    /**
     * Holds the most recent detail response; each examineVehicle success overwrites it.
     */
    private VehicleGuanLiExamineResponse examine;
    /**
     * Shared paging state: VehicleList reads its current page to work out which page to request
     * next.
     */
    private PullableViewHelper mPullHelper;
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        layout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        // The list view is looked up inside the refresh layout, which owns the pull gestures.
        pullList = (PullableListView) layout.findViewById(R.id.refreshing_listView);
        biaoti = (TextView) findViewById(R.id.actionBar_title);
        showTip = (TextView) findViewById(R.id.act_car_managet_tv);
        biaoti.setText("车辆管理");
        biaoti.setTextSize(20);
        // The left action-bar image becomes visible and serves as the add-vehicle button.
        image = (ImageView) findViewById(R.id.actionBar_menuLeft);
        image.setVisibility(View.VISIBLE);
        image.setBackgroundResource(R.drawable.boyd_biaoti_icon);
        list = new ArrayList<>();
        //下啦刷新帮助类
        mPullHelper = new PullableViewHelper(this, layout);
        // The page numbers the helper passes in are ignored; VehicleList works out the page itself
        // from the pull status.
        mPullHelper.setOnHelperListener(new PullableViewHelper.OnHelperListener<List<VehicleGuanLiResponse.DataEntity>, VehicleGuanLiAdapter>() {
            @Override
            public void onHelperLoadMore(PullableViewHelper.PullSatu statu, int nextPage, int pageSize, int totalPage) {
                VehicleList(PullableViewHelper.PullSatu.LOADMORE);
            }

            @Override
            public void onHelperRefresh(PullableViewHelper.PullSatu statu, int refreshPage, int pageSize, int totalPage) {
                VehicleList(PullableViewHelper.PullSatu.REFRESH);
            }
        });

        // The first load must use INIT_DATA, because only that status creates the adapter that
        // refresh and load-more later reuse.
        VehicleList(PullableViewHelper.PullSatu.INIT_DATA);

    }


    @Override
    protected void setListeners() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 7 is not checked in onActivityResult, which switches only on the
                // result code.
                startActivityForResult(new Intent(getContext(), ActAddVehicle.class), 7);
            }
        });

        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picker mode: the plate is built by joining area, abc and number, so "X", "Y" and
                // "123" give "XY123". It is returned with result code 5 before the screen closes.
                if(getIntent().getStringExtra("PayEebNumber").equals("001")){
                     Intent intent=new Intent();
                    Debug.error("id =="+list.get(position).getArea()+list.get(position).getAbc()+list.get(position).getNumber());
                    intent.putExtra("chepai",list.get(position).getArea()+list.get(position).getAbc()+list.get(position).getNumber());
                    intent.putExtra("id",list.get(position).getId());
                    setResult(5,intent);
                    finish();
                }
               // Edit mode: the car's full details are fetched first, and the editor opens only
               // after they arrive.
               if(getIntent().getStringExtra("PayEebNumber").equals("22")){
                   examineVehicle(list.get(position).getId());
               }

            }
        });

    }

    @Override
    protected void bundleValues() {

    }

    /**
     * 车辆列表
     *
     * @param statu
     */
    private void VehicleList(final PullableViewHelper.PullSatu statu) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyCarList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // Load-more asks for the page after the helper's current one, so current page 2 sends "3".
        // Refresh and initial load always send "1".
        params.addBodyParameter("page", "" + (statu == PullableViewHelper.PullSatu.LOADMORE ? mPullHelper.getmCurrentPage() + 1 : 1));
        // The page size is fixed at 10. The helper works out paging from the total "amount" in the
        // response.
        params.addBodyParameter("pageSize", "10");
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, VehicleGuanLiResponse>() {
            @Override
            public VehicleGuanLiResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, VehicleGuanLiResponse.class);
            }

            @Override
            public void onSuccess(VehicleGuanLiResponse result) {
                Debug.error("result = " + result);
                // Respcode 4 sends the user to the login screen and 1 means success. Any other
                // code shows a failure toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // Refresh and initial load discard the old rows, and load-more keeps them so
                    // the new page is appended.
                    if (list != null && statu != PullableViewHelper.PullSatu.LOADMORE) {
                        list.clear();
                    }
                    // The adapter is created only on INIT_DATA. Later pulls pass the existing
                    // adapter to handleData, which fills it.
                    if(statu == PullableViewHelper.PullSatu.INIT_DATA){
                        Debug.info("创建adapter");
                        adapter = new VehicleGuanLiAdapter(result.getData(), ActVehicleGuanLi.this, R.layout.item_vehicle_guanli);
                    }
                    // Integer.valueOf parses the "amount" field, so it must be a decimal integer
                    // string.
                    mPullHelper.handleData(statu,result.getData(),pullList,adapter,Integer.valueOf(result.getAmount()));
                    // Re-pointing list at the adapter's data keeps the click handler and the
                    // displayed rows in step.
                    list = adapter.getData();
                    // The empty tip's visibility follows only this response's data.
                    if (result.getData() == null || result.getData().size() < 1) {
                        showTip.setVisibility(View.VISIBLE);
                    } else {
                        showTip.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(ActVehicleGuanLi.this, "查看车辆失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Debug.error("——————————");
                Toast.makeText(ActVehicleGuanLi.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 查看车辆
     *
     * @param carId
     */
    private void examineVehicle(String carId) {
        // Fetches one car's full details by id with the "viewMyCar" method.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "viewMyCar");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", carId);
        Debug.error(carId);
        // A CacheCallback is used here, so the raw string is deserialized inside onSuccess and not
        // in a prepare step.
        executeHttpPostMethod(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                examine = JsonUtil.deserialize(result, VehicleGuanLiExamineResponse.class);
                Debug.error("examine = " + examine.getData().getBrandname());
                // Every detail field is copied into extras so the editor can prefill them without
                // its own request.
                Intent intent = new Intent(getContext(), ActCompileVehicle.class);
                intent.putExtra("Brandname", examine.getData().getBrandname());
                intent.putExtra("Area", examine.getData().getArea());
                intent.putExtra("Abc", examine.getData().getAbc());
                intent.putExtra("Number", examine.getData().getNumber());
                intent.putExtra("Carframe", examine.getData().getCarframe());
                intent.putExtra("Typename", examine.getData().getTypename());
                intent.putExtra("Cityname", examine.getData().getCityname());
                intent.putExtra("id", examine.getData().getId());
                intent.putExtra("brand", examine.getData().getBrand());
                intent.putExtra("type", examine.getData().getType());
                intent.putExtra("city", examine.getData().getCity());
                intent.putExtra("image", examine.getData().getImage());
                intent.putExtra("iswholecar", examine.getData().getIswholecar());
                intent.putExtra("citysimpname", examine.getData().getCitysimpname());
                Debug.info("传拼音="+examine.getData().getCitysimpname());
                // The editor's outcome returns through onActivityResult, where result codes 11, 22
                // or 33 trigger a reload.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActVehicleGuanLi.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached copy, so the network result is what reaches
                // onSuccess.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any of these result codes reloads page one with INIT_DATA, which also rebuilds the
        // adapter.
        switch (resultCode){
            case 11:
            case 22:
            case 33:
                    VehicleList(PullableViewHelper.PullSatu.INIT_DATA);
                break;
        }
    }
}
