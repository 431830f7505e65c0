/*
 * Sets up a list screen: init finds the ListView and attaches a DaiFuKuanAdapter over a new, empty
 * ArrayList of DaiFuKuanResponse entries, using item_daifukuan_list as the row layout.
 */
package com.main.app.aichebangbang.activity;

import android.widget.ListView;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.DaiFuKuanAdapter;
import com.main.app.aichebangbang.bean.response.DaiFuKuanResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_daifukuan_layout)
public class ActDaiFuKuan extends TempActivity {
    private ListView listView;
    private List<DaiFuKuanResponse.DataEntity> data;
    private DaiFuKuanResponse.DataEntity dataEntity;
    private DaiFuKuanAdapter adapter;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        listView = (ListView) findViewById(R.id.act_daifukuan_list);
        data = new ArrayList<DaiFuKuanResponse.DataEntity>();
        dataEntity = new DaiFuKuanResponse.DataEntity();
        // The adapter gets the data list itself, so data must be created on the line above, before
        // the adapter is built.
        adapter = new DaiFuKuanAdapter(data, this, R.layout.item_daifukuan_list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {

    }
}
