/*
 * Screen that sets its home-style action-bar title to "车管家" at size 20 during init; its other
 * lifecycle hooks do nothing.
 */
package com.main.app.aichebangbang.activity;

import android.widget.TextView;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_cheguanhome_layout)
public class ActCheGuanHome extends TempActivity {
    /**
     * Injected from the home action-bar title id, not the actionBar_title id that the other two
     * screens use.
     */
    @ViewInject(R.id.actionBar_home_title)
    private TextView MyTitle;
    @Override
    protected void initActionbarTitle() {

    }
    @Override
    protected void init() {
        MyTitle.setText("车管家");
        MyTitle.setTextSize(20);

    }
    @Override
    protected void setListeners() {

    }
    @Override
    protected void bundleValues() {

    }
}
