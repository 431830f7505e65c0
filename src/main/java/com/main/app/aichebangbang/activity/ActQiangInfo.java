/*
 * A plain activity that only inflates the act_qiang_info layout in onCreate and holds no logic of
 * its own.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.os.Bundle;

import com.main.app.aichebangbang.R;

public class ActQiangInfo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qiang_info);
    }
}
