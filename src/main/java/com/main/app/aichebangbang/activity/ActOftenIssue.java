/*
 * Shows a frequently asked questions list and lets the user send a help question. bundleValues
 * fetches page 1 (ten entries) of the Q&A list by GET. On response code 1 it replaces dataEntities
 * and binds a new OftenIssueAdapter, and tapping a row opens ActWebView with that entry's id and
 * name. The send button checks the stored membership grade and posts the typed question through
 * askForHelp, whose server message is toasted. Response code 4 from either request opens the login
 * screen.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.OftenIssueAdapter;
import com.main.app.aichebangbang.bean.response.OftenIssueResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 常见问题
 *
 */
@ContentView(R.layout.act_often_question_layout)
public class ActOftenIssue extends TempActivity {
    @ViewInject(R.id.act_personage_hongbao_list)
    private ListView act_personage_hongbao_list;
    @ViewInject(R.id.often_question)
    private EditText mQuestion;
    @ViewInject(R.id.act_btn_send)
    private Button mBtnSend;
    @ViewInject(R.id.act_hongbao_lay)
    private LinearLayout mLayout;
    @ViewInject(R.id.act_often_issue_layout)
    private LinearLayout lyout;
    private OftenIssueAdapter adapter;
    @ViewInject(R.id.actionBar_title)
    private TextView biaoti;
    /**
     * Backs the row-click handler. It starts empty and is replaced wholesale by the fetched list,
     * so clicks index into the same list the adapter was last built from.
     */
    private List<OftenIssueResponse.DataEntity> dataEntities;

    @Override
    protected void initActionbarTitle() {
    }

    @Override
    protected void init() {
        // Shows the FAQ section and hides the act_hongbao_lay section of the same layout, then
        // titles the action bar at 22sp.
        lyout.setVisibility(View.VISIBLE);
        biaoti.setText("常见问题");
        mLayout.setVisibility(View.GONE);
        biaoti.setTextSize(22);
        dataEntities = new ArrayList<>();

    }

    @Override
    protected void setListeners() {
        act_personage_hongbao_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActOftenIssue.this, ActWebView.class);
                // A row position maps directly to dataEntities because issuePort builds the
                // adapter from that same list.
                intent.putExtra("id", dataEntities.get(position).getId());
                intent.putExtra("name", dataEntities.get(position).getName());
                startActivity(intent);
            }
        });

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isVip = "";
                // Grade sort "3" blocks the request with a not-a-platinum-member toast. Grade "4"
                // sends isvip "1", and any other grade sends it as an empty string. Example: grade
                // "4" leads to askForHelp("3", username, "1", text).
                if (SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT).equals("3")) {
                    Toast.makeText(ActOftenIssue.this, "您还不是白金会员", Toast.LENGTH_SHORT).show();
                } else {
                    if (SFLoginConfig.sf_getInfo(SFLoginConfig.LOGIN_GRADESORT).equals("4"))
                        isVip = "1";
                    // The stored login username is sent as the phone parameter, and the type is
                    // fixed at "3".
                    askForHelp("3",
                            SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_USERNAME),
                            isVip, mQuestion.getText().toString());
                }
            }
        });

    }

    @Override
    protected void bundleValues() {
        issuePort();
    }

    /**
     * 立即求助接口 method=askHelpRightNow
     * <p/>
     * userId:用户ID
     * password:密码
     * onlineKey:在线密钥
     * <p/>
     * type：类型
     * phone:用户手机号
     * isvip:是否VIP
     * content:问题内容
     */
    private void askForHelp(String type, String phone, String isvip, String content) {
        // Empty input stops here with a toast and no request. Whitespace-only text is not trimmed
        // and is sent as is.
        if (content == null || content.equals("")) {
            Toast.makeText(this, "问题不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The user id, stored password and online key travel in the POST body of each request,
            // alongside the question fields.
            TempParams params = new TempParams(getResources().getString(R.string.server_head));
            params.addBodyParameter("method", "askHelpRightNow");
            params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
            params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
            params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
            params.addBodyParameter("type", type);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("isvip", isvip);
            params.addBodyParameter("content", content);
            executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
                @Override
                public TempResponse prepare(String rawData) {
                    Debug.info("askForHelp" + rawData);
                    return JsonUtil.deserialize(rawData, TempResponse.class);
                }

                @Override
                public void onSuccess(TempResponse result) {
                    // Code 4 opens the login screen but does not return, so the server message is
                    // still toasted afterwards. Every other code, success or not, just shows that
                    // message.
                    if (result.getRespcode() == 4) {
                        //跳转登陆界面
                        startActivity(new Intent(getContext(), ActLogin.class));
                    }
                    Toast.makeText(ActOftenIssue.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ActOftenIssue.this, getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                    // xUtils also calls onFinished after an error, so the progress dialog is
                    // dismissed there as well.
                    dismissProgressDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    dismissProgressDialog();
                }
            });
        }
    }


    private void issuePort() {
        // Unlike askForHelp, this request appends the issue_server path to the host and sends its
        // parameters in the query string, fetching only the first page of ten questions.
        TempParams params = new TempParams(getResources().getString(R.string.server_head) + getResources().getString(R.string.issue_server));
        params.addQueryStringParameter("method", "getQNAList");
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("pageSize", "10");
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, OftenIssueResponse>() {
            @Override
            public void onSuccess(OftenIssueResponse result) {

                if (result.getRespcode() == 4) {
                    //跳转到登陆界面
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // The returned list replaces the empty one from init, so row clicks and the
                    // adapter share the same data.
                    dataEntities = result.getData();
                    adapter = new OftenIssueAdapter(dataEntities, ActOftenIssue.this, R.layout.item_often_issue);
                    act_personage_hongbao_list.setAdapter(adapter);
                } else {
                    // Any code other than 1 or 4 leaves the list unbound and empty.
                    Toast.makeText(ActOftenIssue.this, "获取数据失败", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActOftenIssue.this,
                        getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT)
                        .show();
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

            @Override
            public OftenIssueResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, OftenIssueResponse.class);
            }
        });

    }
}
