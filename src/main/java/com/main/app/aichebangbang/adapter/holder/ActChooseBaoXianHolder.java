/*
 * Caches one row's name label and check box, so an adapter can skip repeated view lookups when a
 * row is recycled; it only stores what the setters give it.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 选择保险的一格：名称和选择框
 */
public class ActChooseBaoXianHolder {
    private TextView name;
    private CheckBox checkBox;

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
