/*
 * Hosts a single HomeFragment as the whole screen content.
 */
package com.main.app.aichebangbang.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.main.app.aichebangbang.fragment.HomeFragment;

/**
 * 首页：以 HomeFragment 为内容
 */
public class ActHomePage extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier HomeFragment by itself.
        // Adding another would stack a second copy over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
