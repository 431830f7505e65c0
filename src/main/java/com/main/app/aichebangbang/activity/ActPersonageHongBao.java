/*
 * Shows the user's red-envelope list and account balance through two independent POST requests to
 * the server_head endpoint. init sets the title and starts the list request, and bundleValues
 * starts the balance request. Both requests send the stored userId, password and onlineKey and
 * parse the JSON body in prepare. Both treat respcode 4 as a cue to open ActLogin and respcode 1
 * as success. Each successful list response replaces the list field and wraps it in a new adapter,
 * and each successful balance response rewrites the balance label.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.PersonageHongBaoAdapter;
import com.main.app.aichebangbang.bean.response.PersonageHongBaoResponse;
import com.main.app.aichebangbang.bean.response.RespYuE;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FormatUtil;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_personage_hongbao_layout)
public class ActPersonageHongBao extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    @ViewInject(R.id.act_personage_hongbao_list)
    private ListView act_personage_hongbao_list;
    /**
     * Set to an empty list in init so the field is non-null before any response arrives; a
     * successful response replaces it with the server's list rather than adding to it.
     */
    private List<PersonageHongBaoResponse.DataEntity> list;
    private PersonageHongBaoAdapter adapter;
    @ViewInject(R.id.act_hongbao_yue)
    private TextView act_hongbao_yue;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        biaoti.setText("红包");
        biaoti.setTextSize(20);
        list = new ArrayList<>();
        HongBaoPort();
    }

    @Override
    protected void setListeners() {

    }

    //获取红包列表
    private void HongBaoPort() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyRedenveList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        // The password is read from the stored username/password map under the LOGIN_PASSWORD key,
        // so the saved login password goes along with userId and onlineKey.
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // Only the first page of up to 10 entries is requested; nothing here asks for later pages.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "10");

        executeHttpPostMethod(params, new Callback.PrepareCallback<String, PersonageHongBaoResponse>() {
            @Override
            public void onSuccess(PersonageHongBaoResponse result) {
                // Code 4 opens ActLogin without finishing this screen, code 1 installs the data,
                // and any other code shows a generic failure toast instead of the server's
                // message.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    list = result.getData();
                    // A fresh adapter is built over the returned list on each success rather than
                    // updating an existing one.
                    adapter = new PersonageHongBaoAdapter(list, getContext(), R.layout.iten_personage_hongbao);
                    act_personage_hongbao_list.setAdapter(adapter);
                } else {
                    Toast.makeText(ActPersonageHongBao.this, "添加数据失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActPersonageHongBao.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancellation alike, so the progress dialog
                // is dismissed however the request ends.
                dismissProgressDialog();
            }

            @Override
            public PersonageHongBaoResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                // The object returned here is what onSuccess receives as its result.
                return JsonUtil.deserialize(rawData, PersonageHongBaoResponse.class);
            }
        });
    }

    @Override
    protected void bundleValues() {
        getYuEData();
    }

    //获取余额资料
    private void getYuEData() {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getMyAccount");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, RespYuE>() {
            @Override
            public void onSuccess(RespYuE result) {
                // A null result or null data is dropped silently. Unlike the list request, unknown
                // codes show the server's own respmessage.
                if (result != null) {
                    if (result.getData() != null) {
                        if (result.getRespcode() == 4) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else if (result.getRespcode() == 1) {
                            String s = null;
                            // Only the first entry of data is read. A non-empty epurse string is
                            // parsed as a double and passed to FormatUtil with 2 as the precision
                            // argument. A null or empty value falls back to "0.0", so the label
                            // reads "0.0元".
                            if (result.getData().get(0).getEpurse() != null && !result.getData().get(0).getEpurse().equals("")) {
                                s = FormatUtil.doubleToString(Double.valueOf(result.getData().get(0).getEpurse()), 2);
                            } else {
                                s = "0.0";
                            }
                            act_hongbao_yue.setText(s + "元");
                        } else {
                            Toast.makeText(ActPersonageHongBao.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActPersonageHongBao.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public RespYuE prepare(String rawData) {
                Debug.info("余额数据：" + rawData);
                return JsonUtil.deserialize(rawData, RespYuE.class);
            }
        });
    }
}
