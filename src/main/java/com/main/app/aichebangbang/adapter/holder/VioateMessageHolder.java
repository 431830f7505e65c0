/*
 * Plain holder for the text views and one button of a row: six private text views with accessors,
 * plus the public fields symbo1, symbo2, baoxianButton and Price. It stores references only, and
 * all fields start null, so callers must fill each one before reading it.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

public class VioateMessageHolder {
    private TextView jaoqiangxian,shangyexian,shangyexianText,chepai,pinpai,jiaoqiangxianText;

    /**
     * symbo1 and symbo2 have no accessors, so they are reached only by direct field access.
     */
    public TextView symbo1;
    public TextView symbo2;

    public Button baoxianButton;
    /**
     * Price is capitalised, so setPrice assigns it without "this.". The parameter price differs in
     * case and does not shadow the field.
     */
    public TextView Price;

    public TextView getPrice() {
        return Price;
    }

    public void setPrice(TextView price) {
        Price = price;
    }

    public TextView getShangyexianText() {
        return shangyexianText;
    }

    public void setShangyexianText(TextView shangyexianText) {
        this.shangyexianText = shangyexianText;
    }

    public TextView getPinpai() {
        return pinpai;
    }

    public void setPinpai(TextView pinpai) {
        this.pinpai = pinpai;
    }

    public TextView getChepai() {
        return chepai;
    }

    public void setChepai(TextView chepai) {
        this.chepai = chepai;
    }

    public TextView getJiaoqiangxianText() {
        return jiaoqiangxianText;
    }

    public void setJiaoqiangxianText(TextView jiaoqiangxianText) {
        this.jiaoqiangxianText = jiaoqiangxianText;
    }

    public TextView getJaoqiangxian() {
        return jaoqiangxian;
    }

    public void setJaoqiangxian(TextView jaoqiangxian) {
        this.jaoqiangxian = jaoqiangxian;
    }

    public TextView getShangyexian() {
        return shangyexian;
    }

    public void setShangyexian(TextView shangyexian) {
        this.shangyexian = shangyexian;
    }
}
