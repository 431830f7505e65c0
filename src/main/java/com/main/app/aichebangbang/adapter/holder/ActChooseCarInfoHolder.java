/*
 * Keeps the single label of a recycled list row, so the adapter need not look it up again.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

/**
 * 车辆信息选择列表一行的名称。
 */
public class ActChooseCarInfoHolder {
    private TextView textView;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
