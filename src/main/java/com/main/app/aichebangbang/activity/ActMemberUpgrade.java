/*
 * Membership upgrade screen whose only behavior is the confirm button: tapping it opens
 * ActPrePayWeb with a page title, a display name, the server method createMemshipOrder and a page
 * URL, while the other lifecycle hooks are left empty.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员升级
 */
@ContentView(R.layout.act_member_upgrade_layout)
public class ActMemberUpgrade extends TempActivity {

    private AlertDialog dialog;
    @ViewInject(R.id.act_upgrade_ok)
    private Button MyupgradeOk;


    @Override
    protected void initActionbarTitle() {
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bundleValues() {
    }

    @Event(value = {R.id.act_upgrade_ok})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_upgrade_ok:
                Intent prePayIntent = new Intent(ActMemberUpgrade.this, ActPrePayWeb.class);
                prePayIntent.putExtra("title", "升级会员介绍");
                prePayIntent.putExtra("method", "createMemshipOrder");
                prePayIntent.putExtra("name", "升级会员");
                // The URL is two string resources joined with no separator, server_head followed
                // by bai_jin_hui_yuan, so together they must form the full address.
                prePayIntent.putExtra("url", getResources().getString(R.string.server_head) + getResources().getString(R.string.bai_jin_hui_yuan));
                startActivity(prePayIntent);
                break;

            default:
                break;
        }
    }


}
