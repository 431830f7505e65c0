/*
 * Lists the user's wedding-car requests. bundleValues calls getList, which posts
 * getMyMerryCarList. On code 1 the reply's items replace the contents of the list the adapter was
 * built on, and tapping a row opens ActFindInfor with that item.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ZhaoCheAdapter;
import com.main.app.aichebangbang.bean.response.HunChe;
import com.main.app.aichebangbang.bean.response.HunCheResponse;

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
 * 我发布的婚车需求：列表，点一条打开 ActFindInfor 看详情和抢单
 */
@ContentView(R.layout.act_find_list_layout)
public class ActFindList extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_find_list_list)
    private ListView listView;
    /**
     * Shared with ZhaoCheAdapter by reference. It is cleared and refilled in place rather than
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<HunChe> list = new ArrayList<>();
    private ZhaoCheAdapter adapter;

    @Override
    protected void initActionbarTitle() {
        biaoti.setText("我的婚车");
    }

    @Override
    protected void init() {
        adapter = new ZhaoCheAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ActFindInfor.class);
                // putExtra takes the item as Serializable or Parcelable. The position indexes the
                // same list the adapter shows.
                intent.putExtra("object", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void bundleValues() {
        getList();
    }

    //获取我的婚车需求列表
    private void getList() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyMerryCarList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, HunCheResponse>() {
            @Override
            public void onSuccess(HunCheResponse result) {
                // Code 4 opens the login screen, code 1 replaces the list, and any other code
                // shows the server message. The list stays as it was in both non-success cases.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    list.clear();
                    // getData must not be null on code 1, or addAll throws.
                    list.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ActFindList.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or parse failure shows the generic load_fail text and leaves the
                // current list unchanged.
                Toast.makeText(ActFindList.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public HunCheResponse prepare(String rawData) {
                Debug.info("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, HunCheResponse.class);
            }
        });
    }
}
