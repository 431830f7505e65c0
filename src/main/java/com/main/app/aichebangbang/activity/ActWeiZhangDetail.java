/*
 * Lists the violations for one car plate. bundleValues first reads matching rows from the local
 * weizhang table through DatabaseHelper and shows them if there are any. Only an empty local
 * result triggers a GET to the wei_zhang_server address with the city, plate and no extras. Rows
 * fetched from the server are filtered to those whose handled value is "0" before showList renders
 * them, while locally stored rows are shown as read.
 */
package com.main.app.aichebangbang.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.DatabaseHelper;
import com.main.app.aichebangbang.adapter.WeiZhangAdapter;
import com.main.app.aichebangbang.bean.response.RestWeiZhang;
import com.main.app.aichebangbang.bean.response.RestWeiZhang.ResultEntity.ListsEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 一辆车的违章列表（extras：car 车牌，no 车架号，city 城市代码）：先取本地 weizhang 表，没有时查违章服务，只列未处理的。
 */
@ContentView(R.layout.act_weizhang_detail_layout)
public class ActWeiZhangDetail extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_weizhang_detail_list)
    private ListView listView;
    @ViewInject(R.id.act_weizhang_detail_empty)
    private TextView empty;

    @Override
    protected void initActionbarTitle() {
    }

    @Override
    protected void init() {
        biaoti.setText("违章详情");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bundleValues() {
        String car = getIntent().getStringExtra("car");
        List<ListsEntity> data = new ArrayList<>();
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        // The plate is bound as a query argument rather than concatenated into the SQL.
        Cursor c = db.rawQuery("select * from weizhang where hphm=?", new String[]{car});
        while (c.moveToNext()) {
            ListsEntity entity = new ListsEntity();
            // Each column is looked up by name through getColumnIndex, so the table must have
            // date, area, act, fen, money and handled columns.
            entity.setDate(c.getString(c.getColumnIndex("date")));
            entity.setArea(c.getString(c.getColumnIndex("area")));
            entity.setAct(c.getString(c.getColumnIndex("act")));
            entity.setFen(c.getString(c.getColumnIndex("fen")));
            entity.setMoney(c.getString(c.getColumnIndex("money")));
            entity.setHandled(c.getString(c.getColumnIndex("handled")));
            data.add(entity);
        }
        // The cursor and the database are both closed before any network call starts.
        c.close();
        db.close();
        // Any stored row for the plate skips the network query, so a plate is only looked up
        // online while nothing is stored for it.
        if (data.size() > 0) {
            showList(data);
        } else {
            query(getIntent().getStringExtra("city"), car, getIntent().getStringExtra("no"));
        }
    }

    private void showList(List<ListsEntity> data) {
        listView.setAdapter(new WeiZhangAdapter(data, this, R.layout.item_weizhang_detail));
        // The empty view appears when the list has no rows, for example when every fetched
        // violation is already handled.
        empty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void query(String city, String hphm, String classno) {
        TempParams params = new TempParams(getString(R.string.wei_zhang_server));
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("hphm", hphm);
        // The hpzl value is fixed at "02", and classno takes the no extra.
        params.addQueryStringParameter("hpzl", "02");
        params.addQueryStringParameter("classno", classno);
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, RestWeiZhang>() {
            @Override
            public RestWeiZhang prepare(String rawData) {
                Debug.info("车辆违章查询", rawData);
                return JsonUtil.deserialize(rawData, RestWeiZhang.class);
            }

            @Override
            public void onSuccess(RestWeiZhang result) {
                // Success needs error_code 0 and a non-null result; otherwise the service's reason
                // text is shown and the list is not set.
                if (result.getError_code() == 0 && result.getResult() != null) {
                    List<ListsEntity> data = new ArrayList<>();
                    for (ListsEntity entity : result.getResult().getLists()) {
                        // Keeps only entries whose handled value is exactly "0"; three entries
                        // with "0", "1" and "0" leave two rows. Because equals is called on the
                        // literal, a null value does not throw.
                        if ("0".equals(entity.getHandled())) {
                            data.add(entity);
                        }
                    }
                    showList(data);
                } else {
                    Toast.makeText(ActWeiZhangDetail.this, result.getReason(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActWeiZhangDetail.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
