/*
 * Keeps the order-number and amount labels of one merchant order row, so the adapter can reuse
 * them when the row is recycled.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

/**
 * 商户订单的一行：订单编号和金额
 */
public class ShangHuDaiShouDanHolder {
    private TextView number;
    private TextView money;

    public TextView getNumber() {
        return number;
    }

    public void setNumber(TextView number) {
        this.number = number;
    }

    public TextView getMoney() {
        return money;
    }

    public void setMoney(TextView money) {
        this.money = money;
    }
}
