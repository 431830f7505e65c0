/*
 * Shows the user's car insurance entries from the server and lets entries with status "4" be
 * deleted by long press. listPort posts a getCarInsureList request with credentials from
 * SFLoginConfig, then fills or refreshes the adapter and wires the item click handlers. A long
 * press calls deleteCarInsureOrders, which reruns listPort once the server confirms. The list also
 * reloads when ActInsyurance returns result code 1, or on resume while the SFLoginConfig user flag
 * is 101. If the launching intent carries "number" equal to "1", each successful load also shows a
 * confirmation dialog.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.VioateMessageAdapter;
import com.main.app.aichebangbang.bean.response.VioateMessageResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_insurance_vehicle_message_layou)
public class ActInsuranceVehicleMessage extends TempActivity {
    private ImageView image;
    private TextView biaoti, act_show_note;
    private Button baoxianButton;
    private PullToRefreshLayout layout;
    private PullableListView listView;

    /**
     * Holds the most recently loaded entries and is replaced by the list from each successful
     * response.
     */
    private List<VioateMessageResponse.DataEntity> data;
    private VioateMessageAdapter adapter;

    private AlertDialog mCommitDialog;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        layout = (PullToRefreshLayout) findViewById(R.id.body_RefreshLayout);
        listView = (PullableListView) layout.findViewById(R.id.refreshing_listView);
        // Both pull gestures are off, so the list only reloads through explicit listPort calls.
        layout.setPullUpEnable(false);
        layout.setPullDownEnable(false);
        biaoti = (TextView) findViewById(R.id.actionBar_title);
        act_show_note = (TextView) findViewById(R.id.act_show_note);
        biaoti.setText("车辆信息");
        biaoti.setTextSize(20);

        image = (ImageView) findViewById(R.id.actionBar_menuLeft);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.boyd_biaoti_icon);
        data = new ArrayList<>();
    }

    @Override
    protected void setListeners() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is sent, but onActivityResult checks only the result code.
                startActivityForResult(new Intent(getContext(), ActInsyurance.class), 1);
            }
        });
    }

    @Override
    protected void bundleValues() {
        // Starts the first load once the views are set up in init.
        listPort();
        Debug.error("111111111");
    }

    private void listPort() {
        // The server address comes from a string resource, and every request identifies the user
        // with userId, password and onlineKey.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getCarInsureList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // Only page 1 with at most 10 rows is requested; for example, a user with 12 entries sees
        // only the first 10.
        params.addBodyParameter("page", 1 + "");
        params.addBodyParameter("pageSize", 10 + "");
        // prepare runs first on the raw response text and turns the JSON into the typed object
        // that onSuccess receives.
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, VioateMessageResponse>() {
            @Override
            public VioateMessageResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, VioateMessageResponse.class);
            }

            @Override
            public void onSuccess(VioateMessageResponse result) {
                // Respcode 4 opens the login screen and respcode 1 shows the data; any other code
                // leaves the list as it was.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    data = result.getData();
                    // The first successful load creates the adapter and attaches it, and later
                    // loads pass the new rows to the same adapter and refresh it.
                    if (adapter == null) {
                        adapter = new VioateMessageAdapter(data, ActInsuranceVehicleMessage.this, R.layout.item_insurance_vehicle_message);
                        listView.setAdapter(adapter);

                    } else {
                        adapter.upDateReflash(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                    // The listeners are registered again on every successful load and replace the
                    // earlier ones; they read rows through adapter.getData(), so positions match
                    // what is shown.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only entries whose status is "4" react to a tap, with a hint that a
                            // long press deletes them.
                            if (adapter.getData().get(position).getStatus().equals("4")) {
                                Toast.makeText(ActInsuranceVehicleMessage.this, "长按可删除当前车辆", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            if (adapter.getData().get(position).getStatus().equals("4")) {
                                deleteCarInsureOrders(adapter.getData().get(position).getId());
                            }
                            // Returning false leaves the long press unconsumed by this handler.
                            return false;
                        }
                    });
                    // The empty-state note shows when the server sends no list or an empty one,
                    // and hides otherwise.
                    if (result.getData() == null || result.getData().size() < 1) {
                        act_show_note.setVisibility(View.VISIBLE);
                    } else act_show_note.setVisibility(View.GONE);
                    // The dialog depends only on the launching intent, so it appears again after
                    // every successful reload, including reloads after a deletion.
                    if ("1".equals(getIntent().getStringExtra("number"))) {
                        View view = getLayoutInflater().inflate(R.layout.dialog_baoxian_commit_layout, null);
                        TextView textView = (TextView) view.findViewById(R.id.act_dialog_text);
                        Button btn = (Button) view.findViewById(R.id.dialog_baoxian_commit);
                        mCommitDialog = new AlertDialog.Builder(ActInsuranceVehicleMessage.this).setView(view).create();
                        mCommitDialog.show();

                        textView.setText("车辆添加成功");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCommitDialog.dismiss();
                            }
                        });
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
                // The progress dialog is closed here whether the request succeeded or failed.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Takes the entry's id from getId() and sends it as orderId with the same user credentials as
     * the list request.
     */
    private void deleteCarInsureOrders(String orderId) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "deleteCarInsureOrders");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("orderId", orderId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String rawData) {
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                Toast.makeText(ActInsuranceVehicleMessage.this, "订单删除成功", Toast.LENGTH_SHORT).show();
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // After the server confirms the deletion with respcode 1, the list is fetched
                    // again so the removed entry disappears.
                    listPort();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The progress dialog is closed on error and on cancel as well as in onFinished.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the launched screen reloads the list; any other code leaves it
        // unchanged.
        if (resultCode == 1) {
            listPort();
        }
    }


    @Override
    protected void onResume() {
        // A flag of 101 causes one reload, and resetting it to 100 makes later resumes skip the
        // reload while it stays 100.
        if (SFLoginConfig.getUSER()==101){
            listPort();
            SFLoginConfig.setUSER(100);
        }
        super.onResume();
    }
}
