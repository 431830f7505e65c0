/*
 * Settings screen. The change-password row opens ActChangePw, and bundleValues fetches the
 * customer service phone number with a GET to an address built by joining the server_head and
 * server_center string resources. Only a reply with respcode 1 fills the number; every other reply
 * and any error leave the field as the layout set it.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActSettingServerPhoneResponse;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置：修改密码，客服电话
 */
@ContentView(R.layout.act_setting_layout)
public class ActSetting extends TempActivity {
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    @ViewInject(R.id.act_setting_server_phone)
    private TextView mServerPhone;

    @Override
    protected void initActionbarTitle() {
        actionBar_title.setText("设置");
        actionBar_title.setTextSize(20);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bundleValues() {
        getServerPhone();
    }

    /**
     * Registered through the xUtils event annotation for the change-password view only, so the
     * switch has a single case.
     */
    @Event(value = {R.id.act_setting_change_pw})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_setting_change_pw:
                startActivity(new Intent(getContext(), ActChangePw.class));
                break;
        }
    }

    /**
     * 客服电话
     */
    private void getServerPhone() {
        // The two resources are concatenated with nothing between them, so server_center must
        // carry any separator the address needs.
        TempParams params = new TempParams(getResources().getString(R.string.server_head)
                + getResources().getString(R.string.server_center));
        executeHttpGetMethod(params, new Callback.PrepareCallback<String, ActSettingServerPhoneResponse>() {
            @Override
            public ActSettingServerPhoneResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, ActSettingServerPhoneResponse.class);
            }

            @Override
            public void onSuccess(ActSettingServerPhoneResponse result) {
                // No code here sends the user to ActLogin; anything other than 1 is ignored.
                if (result.getRespcode() == 1) {
                    mServerPhone.setText(result.getData().getServiceCenter());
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
