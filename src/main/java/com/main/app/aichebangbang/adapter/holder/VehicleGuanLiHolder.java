/*
 * Holds one image view and four text views for a single vehicle row, each reachable through a
 * getter and setter. Nothing is looked up here, so every getter returns null until the matching
 * setter has run.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class VehicleGuanLiHolder {
    private ImageView guanliImage;
    /**
     * quanchetuoguan is declared with the other text views, but its accessors come first in the
     * class. Declaration order has no effect on behaviour.
     */
    private TextView nameText, chepaiText, chejiaText,quanchetuoguan;

    public TextView getQuanchetuoguan() {
        return quanchetuoguan;
    }

    public void setQuanchetuoguan(TextView quanchetuoguan) {
        this.quanchetuoguan = quanchetuoguan;
    }

    public ImageView getGuanliImage() {
        return guanliImage;
    }

    public void setGuanliImage(ImageView guanliImage) {
        this.guanliImage = guanliImage;
    }

    public TextView getNameText() {
        return nameText;
    }

    public void setNameText(TextView nameText) {
        this.nameText = nameText;
    }

    public TextView getChepaiText() {
        return chepaiText;
    }

    public void setChepaiText(TextView chepaiText) {
        this.chepaiText = chepaiText;
    }

    public TextView getChejiaText() {
        return chejiaText;
    }

    public void setChejiaText(TextView chejiaText) {
        this.chejiaText = chejiaText;
    }
}
