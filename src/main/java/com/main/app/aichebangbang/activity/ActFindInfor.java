/*
 * Shows one HunChe request passed in through the Intent, splits its route into four stops, and
 * lists the QiangDan entries the server returns for it. onCreate binds the views, creates the
 * Volley queue and fills the form from the "object" extra in init. onResume then posts getNeedCar,
 * so the list is fetched again each time the screen comes back to the foreground. The
 * act_zhaocheinfor_show section is hidden when the request belongs to the logged-in user, and the
 * same ownership test is passed to the adapter.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.JsonUtil;
import com.main.app.aichebangbang.Utils.ListViewForScrollView;
import com.main.app.aichebangbang.adapter.QiangDanAdapter;
import com.main.app.aichebangbang.bean.response.HunChe;
import com.main.app.aichebangbang.bean.response.QiangDan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActFindInfor extends Activity {
    @BindView(R.id.act_zhaocheinfor_title)
    EditText actZhaocheinforTitle;//标题
    @BindView(R.id.act_zhaocheinfor_startTime)
    TextView actZhaocheinforStartTime;//开车时间
    @BindView(R.id.act_zhaocheinfor_endTime)
    TextView actZhaocheinforEndTime;//结束时间
    @BindView(R.id.act_zhaocheinfor_type)
    EditText actZhaocheinforType;//所需车型
    @BindView(R.id.act_zhaocheinfor_number)
    EditText actZhaocheinforNumber;//所需车辆
    @BindView(R.id.act_zhaocheinfor_price)
    EditText actZhaocheinforPrice;//参考价格
    @BindView(R.id.act_zhaocheinfor_zhahua)
    EditText actZhaocheinforZhahua;//迎亲车扎花
    @BindView(R.id.act_zhaocheinfor_xinniang)
    EditText actZhaocheinforXinniang;//备用车接新娘
    @BindView(R.id.act_zhaocheinfor_nanfang)
    EditText actZhaocheinforNanfang;//备用车祝福男方
    @BindView(R.id.act_zhaocheinfor_jiudian)
    EditText actZhaocheinforJiudian;//婚宴酒店
    @BindView(R.id.act_zhaocheinfor_day)
    EditText actZhaocheinforDay;//车辆租时
    @BindView(R.id.act_zhaocheinfor_tijiao)
    Button actZhaocheinforTijiao;//提交
    @BindView(R.id.actionBar_home_position)
    ImageView actionBarHomePosition;
    @BindView(R.id.act_zhaocheinfor_list)
    ListViewForScrollView actZhaocheinforList;
    @BindView(R.id.act_zhaocheinfor_show)
    LinearLayout actZhaocheinforShow;
    /**
     * Set once in init and read by getNew's params and response handler. onCreate runs before
     * onResume, so it is set before the first getNew.
     */
    private HunChe hunChe;
    /**
     * One queue per activity, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_find_infor);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set; the image call below depends on it.
        ButterKnife.bind(this);
        actionBarHomePosition.setImageResource(R.drawable.top_back);
        mQueue = Volley.newRequestQueue(this);
        init();
    }

    public void init() {
        // The extra must be a HunChe; the cast throws ClassCastException for any other
        // Serializable.
        hunChe = (HunChe) getIntent().getSerializableExtra("object");
        actZhaocheinforTitle.setText(hunChe.getMarryCarInfoTille());
        actZhaocheinforStartTime.setText(hunChe.getBeginTime());
        actZhaocheinforEndTime.setText(hunChe.getEndTime());
        actZhaocheinforType.setText(hunChe.getCarType());
        actZhaocheinforNumber.setText(hunChe.getNeedCarTotal());
        actZhaocheinforPrice.setText(hunChe.getPricePerDay());
        actZhaocheinforDay.setText(hunChe.getTotalDay());
        // The four stops are joined with "-"; the padding gives a stop that is missing an empty text.
        String stops[] = (hunChe.getLineInfo() + "---").split("-", -1);
        actZhaocheinforZhahua.setText(stops[0]);
        actZhaocheinforXinniang.setText(stops[1]);
        actZhaocheinforNanfang.setText(stops[2]);
        actZhaocheinforJiudian.setText(stops[3]);
        // Only the request's own poster has act_zhaocheinfor_show hidden; for everyone else it
        // stays visible.
        if (hunChe.getUserId().equals(SFLoginConfig.sf_getUserid())) {
            actZhaocheinforShow.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on the first show and again on every return, so the list reflects
        // the server's latest data.
        getNew();
    }

    @OnClick({R.id.actionBar_home_position, R.id.act_zhaocheinfor_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionBar_home_position:
                finish();
                break;
            case R.id.act_zhaocheinfor_tijiao:
                Intent intent = new Intent();
                // Only needId is forwarded to ActFindReg, and finish() takes this screen off the
                // back stack.
                intent.putExtra("needId", hunChe.getNeedId());
                intent.setClass(this, ActFindReg.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    public void getNew() {
        String url = getString(R.string.server_head);//建立url的参数
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // The adapter is replaced only when JsonUtil.getReturn accepts the response;
                // otherwise the list already shown stays.
                if (JsonUtil.getReturn(jsonObject, ActFindInfor.this)) {
                    Log.e("123", response);
                    boolean isUser = hunChe.getUserId().equals(SFLoginConfig.sf_getUserid());
                    // "data" is parsed as an array of QiangDan and copied into a new ArrayList
                    // that is handed to the adapter.
                    List<QiangDan> list = new ArrayList<>(JSONArray.parseArray(jsonObject.getString("data"), QiangDan.class));
                    QiangDanAdapter qiangDanAdapter = new QiangDanAdapter(ActFindInfor.this, list, isUser);
                    actZhaocheinforList.setAdapter(qiangDanAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("method", "getNeedCar");
                params.put("needId", hunChe.getNeedId());
                params.put("userId", SFLoginConfig.sf_getUserid());
                params.put("onlineKey", SFLoginConfig.sf_getOnLineKey());
                return params;
            }
        };
        mQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not sent after
        // the activity is gone.
        mQueue.stop();
        super.onDestroy();
    }


}
