/*
 * Shows the signed-in user's vehicles in a horizontal strip and a one-row violation summary for
 * the selected vehicle. On each resume, VehicleList fetches the car list from the app server, and
 * initRecycleView binds it and selects the first car. For that car, the summary comes from rows
 * cached in the local weizhang table, or from queryWeiZhangData when there are no rows or the last
 * query is more than a day old. updateLiew replaces the cached rows for that plate with the
 * unhandled violations, stamps the query time and rebuilds the summary. The city, carCode and
 * carNo fields track the selected car for the detail screen, and db stays open from init until
 * onDestroy.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.DatabaseHelper;
import com.main.app.aichebangbang.adapter.ActWeizhangAdapter;
import com.main.app.aichebangbang.adapter.VioateCondAdapter;
import com.main.app.aichebangbang.adapter.VioateConditionViewPageAdapter;
import com.main.app.aichebangbang.bean.response.AddVehicleResponse;
import com.main.app.aichebangbang.bean.response.ConditionResponse;
import com.main.app.aichebangbang.bean.response.RestWeiZhang;
import com.main.app.aichebangbang.bean.response.VehicleGuanLiResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.app.MainApplication;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.core.views.pulltorefreshview.PullableViewHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 违章情况
 */
@ContentView(R.layout.act_violate_condition_layout)
public class ActVioateConditino extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    @ViewInject(R.id.actionBar_menuLeft)
    private ImageView actionBar_menu;
    @ViewInject(R.id.act_violate_empty_view)
    private TextView act_violate_empty_view;
    private PullableListView MyPullList;
    private PullToRefreshLayout MypullToLayout;
    private Button MySteward;
    private VioateCondAdapter adapter;
    private ActWeizhangAdapter actWeizhangAdapter;
    private VioateConditionViewPageAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private List<String> listRcycler;
    private List<ConditionResponse.DataEntity> data;
    private AlertDialog dialog;
    /**
     * The selected car's city code, plate string and frame number. They are set whenever a car is
     * bound or tapped, and passed to the detail screen when the summary row is tapped.
     */
    private String city;
    private String carCode;
    private String carNo;
    /**
     * Writable handle to the local database holding cached violation rows in table weizhang, keyed
     * by plate column hphm. Every binding path reads it, so it must be open before the car-list
     * request returns.
     */
    private SQLiteDatabase db;
    @Override
    protected void initActionbarTitle() {

    }

    /**
     * Shows the title and an add-vehicle button, then looks up the pull layout, list and strip by
     * id. Both pull directions are turned off, so the list changes only when a new adapter is set.
     */
    @Override
    protected void init() {
        actionBar_title.setVisibility(View.VISIBLE);
        actionBar_title.setText("违章情况");
        actionBar_menu.setVisibility(View.VISIBLE);
        actionBar_menu.setImageResource(R.drawable.boyd_biaoti_icon);
        actionBar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),ActAddVehicle.class));
            }
        });
        MySteward = (Button)findViewById(R.id.act_violate_steward);
        MypullToLayout = (PullToRefreshLayout)findViewById(R.id.body_RefreshLayout);
        MypullToLayout.setPullDownEnable(false);
        MypullToLayout.setPullUpEnable(false);
        MyPullList=(PullableListView)MypullToLayout.findViewById(R.id.refreshing_listView);
        recyclerView = (RecyclerView) findViewById(R.id.act_vioate_recycler);
        DatabaseHelper database = new DatabaseHelper(this);
        db = null;
        db = database.getWritableDatabase();
    }

    /**
     * The car list is reloaded on every resume, so a vehicle added on the add-vehicle screen shows
     * up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VehicleList(PullableViewHelper.PullSatu.INIT_DATA);
    }

    @Override
    protected void bundleValues() {

    }

    @Override
    protected void setListeners() {
       MySteward.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Explains that the steward service is for platinum members only.
               // AlertDialog.Builder keeps the last listener given for each button, so the
               // listeners set further down are the ones that run.
               dialog = new AlertDialog.Builder(getContext())
                       .setTitle("提示")
                       .setMessage("尊敬的用户，您好，您现在还不是我们的白金会员，我们的管家暂时不能为您处理违章事宜，给您带来的不变请您谅解。")
                       .setPositiveButton("升级会员", null)
                       .setNegativeButton("知道了", null)
                       .setPositiveButton("升级会员", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               // The prepay page receives a title, a server method name, a label
                               // and a URL built from the server head plus the membership page
                               // path.
                               Intent prePayIntent = new Intent(getContext(), ActPrePayWeb.class);
                               prePayIntent.putExtra("title", "升级会员介绍");
                               prePayIntent.putExtra("method", "createMemshipOrder");
                               prePayIntent.putExtra("name", "升级会员");
                               prePayIntent.putExtra("url", getResources().getString(R.string.server_head)
                                       + getResources().getString(R.string.bai_jin_hui_yuan));
                               startActivity(prePayIntent);

                           }
                       }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               dialog.dismiss();;

                           }
                       }).show();
           }
       });
       // The position is ignored because the summary list holds a single row. The detail screen
       // gets the selected car's plate, frame number and city.
       MyPullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent = new Intent(getContext(), ActWeiZhangDetail.class);
               intent.putExtra("car", carCode);
               intent.putExtra("no", carNo);
               intent.putExtra("city", city);
               startActivity(intent);
           }
       });
    }
    private void ListViewListeners() {
    }

    /**
     * Rebuilds the cache and the summary row from a fresh violation response for one plate.
     */
    private void updateLiew(RestWeiZhang weizhangData) {
        Cursor c = db.rawQuery("select * from weizhang where hphm=?", new String[]{weizhangData.getResult().getHphm()});
        if (c != null){
            // Removes the old cached rows for this plate before the inserts, so the table keeps
            // only the latest result per plate.
            db.delete("weizhang","hphm=?",new String[]{weizhangData.getResult().getHphm()});
        }
        List<RestWeiZhang.ResultEntity.ListsEntity> data = new ArrayList<>();
        for (int i = 0; i < weizhangData.getResult().getLists().size(); i++) {
            // Only entries whose handled value is "0" are kept, cached and counted.
            if (weizhangData.getResult().getLists().get(i).getHandled().equals("0")){
                data.add(weizhangData.getResult().getLists().get(i));
            }
        }
        List<RestWeiZhang.ResultEntity.ListsEntity> dataList = new ArrayList<>();
        RestWeiZhang.ResultEntity.ListsEntity listsEntity = new RestWeiZhang.ResultEntity.ListsEntity();
        int fens = 0;
        int moneys = 0;
        int nums = data.size();
            // Each kept entry becomes one cache row, stored under the response's plate with its
            // fields as strings.
            for (int i = 0; i < data.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("hphm", weizhangData.getResult().getHphm());
                cv.put("date", data.get(i).getDate());
                cv.put("area", data.get(i).getArea());
                cv.put("area", data.get(i).getArea());
                cv.put("act", data.get(i).getAct());
                cv.put("fen", data.get(i).getFen());
                cv.put("money", data.get(i).getMoney());
                cv.put("handled", data.get(i).getHandled());
                db.insert("weizhang", null, cv);
            }
            // Records the query time per plate, so judgeQueryVialable lets the cache be reused for
            // the next 24 hours.
            SFLoginConfig.sf_saveWeiZhangQueryTime(weizhangData.getResult().getHphm(), System.currentTimeMillis());
            // Adds up points and fines. For example, kept entries with fen "3","2" and money
            // "200","0" give fens 5, moneys 200, nums 2. A non-numeric value shows a toast and
            // skips the rest of that entry; if fen parsed but money did not, fen is already
            // counted.
            for (int i = 0; i < data.size(); i++) {
                try {
                    fens += Integer.valueOf(data.get(i).getFen());
                    moneys += Integer.valueOf(data.get(i).getMoney());
                } catch (Exception e) {
                    Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
                }
            }
            // The adapter takes the totals, the violation count and the plate as strings in a
            // single entity.
            listsEntity.setFen(fens + "");
            listsEntity.setMoney(moneys + "");
        listsEntity.setNums(nums +"");
            listsEntity.setCar(weizhangData.getResult().getHphm());
            dataList.add(listsEntity);
        actWeizhangAdapter = new ActWeizhangAdapter(dataList, this, R.layout.item_act_weizhang, weizhangData.getResult().getHphm());
            MyPullList.setAdapter(actWeizhangAdapter);
    }
    /**
     * Binds the car strip, toggles the empty view and auto-selects the first car. The same
     * cache-or-query logic then runs again for any car the user taps.
     */
    private void initRecycleView(final List<VehicleGuanLiResponse.DataEntity> dataList) {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        //设置RecyclerView 的显示方向，有水平Horizontal 和垂直 Vectical 两种
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置RecyclerView 布局
        recyclerView.setLayoutManager(layout);
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerAdapter = new VioateConditionViewPageAdapter(this, dataList);
        recyclerView.setAdapter(recyclerAdapter);
        // The empty-view text shows when the list is null or has no cars.
        if (dataList == null || dataList.size() < 1){
            act_violate_empty_view.setVisibility(View.VISIBLE);
        }else {
            act_violate_empty_view.setVisibility(View.GONE);
        }
        // Without a tap, the first car is treated as selected.
        if (dataList != null && dataList.size() > 0){
            String cityID = dataList.get(0).getCitysimpname();
            // The plate is area, letter and number joined with no separator, e.g. "A", "B", "123"
            // gives "AB123". This string is also the hphm key in the cache.
            String chepai = String.format("%s%s%s", dataList.get(0).getArea(), dataList.get(0).getAbc(), dataList.get(0).getNumber());//车牌
            String chejiahao = dataList.get(0).getCarframe();//车架号
            carNo = dataList.get(0).getCarframe();
            carCode = chepai;
            city = cityID;
            // Reads every cached violation row for this plate into entities with the same fields
            // the network path stores.
            Cursor c = db.rawQuery("select * from weizhang where hphm=?", new String[]{chepai});
        List<RestWeiZhang.ResultEntity.ListsEntity> cachedList = new ArrayList<>();
        while (c.moveToNext()) {
            RestWeiZhang.ResultEntity.ListsEntity entity = new RestWeiZhang.ResultEntity.ListsEntity();
            entity.setAct(c.getString(c.getColumnIndex("act")));
            entity.setArea(c.getString(c.getColumnIndex("area")));
            entity.setDate(c.getString(c.getColumnIndex("date")));
            entity.setFen(c.getString(c.getColumnIndex("fen")));
            entity.setHandled(c.getString(c.getColumnIndex("handled")));
            entity.setMoney(c.getString(c.getColumnIndex("money")));
            cachedList.add(entity);
        }
        // Uses the cache only when it has rows and the last query is under a day old. For example,
        // 3 rows saved 10 hours ago are summarized locally, while 3 rows saved 30 hours ago, or no
        // rows at all, trigger a network query.
        if (cachedList != null && cachedList.size() >= 1 && !judgeQueryVialable(SFLoginConfig.sf_getWeiZhangQueryTime(chepai))) {
            List<RestWeiZhang.ResultEntity.ListsEntity> summaryList = new ArrayList<>();
            RestWeiZhang.ResultEntity.ListsEntity listentity = new RestWeiZhang.ResultEntity.ListsEntity();
            int fens = 0;
            int moneys = 0;
            int nums = cachedList.size();
            for (int i = 0; i < cachedList.size(); i++) {
                try {
                    fens += Integer.valueOf(cachedList.get(i).getFen());
                    moneys += Integer.valueOf(cachedList.get(i).getMoney());
                } catch (Exception e) {
                    Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
                }
            }
            listentity.setFen(fens + "");
            listentity.setMoney(moneys + "");
            listentity.setNums(nums + "");
            listentity.setCar(chepai + "");
            summaryList.add(listentity);
            actWeizhangAdapter = new ActWeizhangAdapter(summaryList, this, R.layout.item_act_weizhang, chepai);
            MyPullList.setAdapter(actWeizhangAdapter);
        } else {
            queryWeiZhangData(cityID, chepai, chejiahao);
        }
        // The cursor is closed only after both branches, since the cache branch reads the rows it
        // built from it.
        if (c != null){
            c.close();
        }
        }
        // A long press deletes the car on the server by its id, then reloads the list.
        recyclerAdapter.setmOnItemLongClickListener(new VioateConditionViewPageAdapter.OnRecyclerViewLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                deletePort(dataList.get(position).getId());
            }
        });
        recyclerAdapter.setOnItemClickListener(new VioateConditionViewPageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Shows the long-press hint once: only when the "tag" preference is "0" (default
                // "2" when absent), and it is then set to "1".
                if (MainApplication.getInstance().getSharedPreferences("isfirst",Context.MODE_PRIVATE).getString("tag", "2").equals("0")){
                    MainApplication.getInstance().getSharedPreferences("isfirst",Context.MODE_PRIVATE).edit().putString("tag","1").commit();
                    Toast.makeText(ActVioateConditino.this, "长按可删除该车辆", Toast.LENGTH_SHORT).show();
                }
                recyclerAdapter.modifyStates(position);
                // Repeats the first-car logic for the tapped car. It updates the selection fields,
                // then summarizes the cache or queries the service.
                String cityID = dataList.get(position).getCitysimpname();
                String chepai = String.format("%s%s%s", dataList.get(position).getArea(), dataList.get(position).getAbc(), dataList.get(position).getNumber());//车牌
                String chejiahao = dataList.get(position).getCarframe();//车架号
                carNo = dataList.get(position).getCarframe();
                carCode = chepai;
                city = cityID;
                Cursor c = db.rawQuery("select * from weizhang where hphm=?", new String[]{chepai});
                List<RestWeiZhang.ResultEntity.ListsEntity> cachedList = new ArrayList<>();
                while (c.moveToNext()) {
                    RestWeiZhang.ResultEntity.ListsEntity entity = new RestWeiZhang.ResultEntity.ListsEntity();
                    entity.setAct(c.getString(c.getColumnIndex("act")));
                    entity.setArea(c.getString(c.getColumnIndex("area")));
                    entity.setDate(c.getString(c.getColumnIndex("date")));
                    entity.setFen(c.getString(c.getColumnIndex("fen")));
                    entity.setHandled(c.getString(c.getColumnIndex("handled")));
                    entity.setMoney(c.getString(c.getColumnIndex("money")));
                    cachedList.add(entity);
                }
                if (cachedList != null && cachedList.size() >= 1 && !judgeQueryVialable(SFLoginConfig.sf_getWeiZhangQueryTime(chepai))) {
                    List<RestWeiZhang.ResultEntity.ListsEntity> summaryList = new ArrayList<>();
                    RestWeiZhang.ResultEntity.ListsEntity listentity = new RestWeiZhang.ResultEntity.ListsEntity();
                    int fens = 0;
                    int moneys = 0;
                    int nums = cachedList.size();
                    for (int i = 0; i < cachedList.size(); i++) {
                        try {
                            fens += Integer.valueOf(cachedList.get(i).getFen());
                            moneys += Integer.valueOf(cachedList.get(i).getMoney());
                        } catch (Exception e) {
                            Toast.makeText(ActVioateConditino.this, "数据有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                    listentity.setFen(fens + "");
                    listentity.setMoney(moneys + "");
                    listentity.setNums(nums + "");
                    listentity.setCar(chepai + "");
                    summaryList.add(listentity);
                    actWeizhangAdapter = new ActWeizhangAdapter(summaryList, getContext(), R.layout.item_act_weizhang, chepai);
                    MyPullList.setAdapter(actWeizhangAdapter);
                } else {
                    queryWeiZhangData(cityID, chepai, chejiahao);
                }
                if (c != null){
                    c.close();
                }
            }
        });
    }

    /**
     * Returns true when more than one day (86,400,000 ms) has passed since the given time, meaning
     * cached violations are stale and a new query is needed.
     */
    private boolean judgeQueryVialable(long time){
        return System.currentTimeMillis()- time > DateUtils.DAY_IN_MILLIS;
    }

    /**
     * 获取车列表
     */
    private void VehicleList(final PullableViewHelper.PullSatu pullSatu){
        // Posts to the app server with the stored user id, password and online key, asking for
        // page 1 with page size 10.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyCarList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "10");
        executeHttpPostMethod(params, new Callback.PrepareCallback<String,VehicleGuanLiResponse>() {
            @Override
            public VehicleGuanLiResponse prepare(String rawData) {
                Debug.error("rawData = "+rawData);
                return JsonUtil.deserialize(rawData, VehicleGuanLiResponse.class);
            }

            @Override
            public void onSuccess(VehicleGuanLiResponse result) {
                Debug.error("result = "+result);
                // Response code 4 sends the user to the login screen, 1 binds the returned cars,
                // and any other code shows a failure toast.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                initRecycleView(result.getData());
                }else
                 {
                    Toast.makeText(ActVioateConditino.this, "查看车辆失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActVioateConditino.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();

            }
        });
    }


    /**
     * Queries the violation service with a GET request. It sends the city code, the plate, a fixed
     * vehicle type "02", an empty engine number and the frame number as classno.
     */
    private void queryWeiZhangData(String city, String hphm, String classno) {
        Debug.info("city =" + city + "||hphm =" + hphm + "||classno =" + classno);
        TempParams params = new TempParams(getString(R.string.wei_zhang_server));
        params.addQueryStringParameter("dtype", "");
        params.addQueryStringParameter("callback", "");
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("hphm", hphm);
        params.addQueryStringParameter("hpzl", "02");
        params.addQueryStringParameter("engineno", "");
        params.addQueryStringParameter("classno", classno);
        params.addQueryStringParameter("key", "YOUR_JUHE_API_KEY");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, RestWeiZhang>() {
            @Override
            public RestWeiZhang prepare(String rawData) {
                Debug.info("车辆违章查询", rawData);
                return JsonUtil.deserialize(rawData, RestWeiZhang.class);
            }

            @Override
            public void onSuccess(RestWeiZhang result) {
                // An error_code of 0 with a non-null result caches and shows the data; anything
                // else shows the service's reason text.
                if (result.getError_code() == 0 && result.getResult() != null) {
                    updateLiew(result);
                    Toast.makeText(ActVioateConditino.this, "查询成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ActVioateConditino.this, result.getReason(), Toast.LENGTH_SHORT).show();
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

    /**
     * Posts deleteMyCar with the car's objectId, using the same credentials as the car-list
     * request.
     */
    private void deletePort(String ObjId) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "deleteMyCar");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", ObjId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, AddVehicleResponse>() {

            @Override
            public void onSuccess(AddVehicleResponse result) {
                // Code 4 means login again and code 1 reloads the car list. The server's message
                // is shown as a toast in every case.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    VehicleList(null);
                }
                Debug.error("result = " + result);
                Toast.makeText(ActVioateConditino.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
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
            public AddVehicleResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, AddVehicleResponse.class);
            }
        });
    }

    /**
     * Closes the database before the base class tears down the activity, so no open handle
     * outlives the screen.
     */
    @Override
    protected void onDestroy() {
        if (db != null){
            db.close();
        }
        super.onDestroy();
    }
}
