/*
 * A plain view cache for one voucher row: the adapter sets each view once after inflating the row
 * and reads the views back when the row is reused.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 代金券一行：使用条件、店铺、到期时间、金额，以及到期提示
 */
public class ChitHolder {
    private TextView number;
    private TextView name;
    private TextView time;
    private TextView money;
    private LinearLayout layout;
    /**
     * Unlike the other fields, this label is public and has no accessor, so it is read and written
     * directly.
     */
    public TextView text;

    public TextView getNumber() {
        return number;
    }

    public void setNumber(TextView number) {
        this.number = number;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getTime() {
        return time;
    }

    public void setTime(TextView time) {
        this.time = time;
    }

    public TextView getMoney() {
        return money;
    }

    public void setMoney(TextView money) {
        this.money = money;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }
}
