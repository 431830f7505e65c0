/*
 * Shows the static act_like layout; no data is loaded and no listeners are attached.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.os.Bundle;

import com.main.app.aichebangbang.R;

public class ActLike extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_like);
    }
}
