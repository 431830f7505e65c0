/*
 * A plain activity that only inflates the activity_act_qiang_list layout in onCreate, with no data
 * loading or listeners.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.os.Bundle;

import com.main.app.aichebangbang.R;

public class ActQiangList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_qiang_list);
    }
}
