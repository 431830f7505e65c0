/*
 * Holds the views of one list row (riqi, shijian, dizhi, condition, fakuan and koufen TextViews
 * and a xuanzhev CheckBox) plus two boolean flags. The TextViews sit behind getter/setter pairs,
 * while xuanzhe and xuanzhev are public fields with no accessors.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class InsurancePopupListHolder {

    /**
     * xuanzhe and setCheckStatu are separate flags, both false on a new holder. Nothing here keeps
     * them in step with each other or with xuanzhev's checked state.
     */
    public boolean xuanzhe;

    private boolean setCheckStatu;

    private TextView riqi;//日期

    private TextView shijian;//时间

    private TextView dizhi;//地址

    private TextView condition;

    private TextView fakuan;//罚款

    private TextView koufen;//扣分

    public CheckBox xuanzhev;

    public boolean isSetCheckStatu() {
        return setCheckStatu;
    }

    public void setSetCheckStatu(boolean setCheckStatu) {
        this.setCheckStatu = setCheckStatu;
    }

    public TextView getRiqi() {
        return riqi;
    }

    public void setRiqi(TextView riqi) {
        this.riqi = riqi;
    }

    public TextView getShijian() {
        return shijian;
    }

    public void setShijian(TextView shijian) {
        this.shijian = shijian;
    }

    public TextView getDizhi() {
        return dizhi;
    }

    public void setDizhi(TextView dizhi) {
        this.dizhi = dizhi;
    }

    public TextView getCondition() {
        return condition;
    }

    public void setCondition(TextView condition) {
        this.condition = condition;
    }

    public TextView getFakuan() {
        return fakuan;
    }

    public void setFakuan(TextView fakuan) {
        this.fakuan = fakuan;
    }

    public TextView getKoufen() {
        return koufen;
    }

    public void setKoufen(TextView koufen) {
        this.koufen = koufen;
    }
}
