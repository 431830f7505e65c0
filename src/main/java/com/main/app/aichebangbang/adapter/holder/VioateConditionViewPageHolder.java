/*
 * RecyclerView view holder for a row with a text view and a menu layout. The constructor only
 * hands itemView to the base class, so carno and menuLayout stay null until they are set, either
 * through the public fields or through the setters.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VioateConditionViewPageHolder extends RecyclerView.ViewHolder {
    public TextView carno;
    public LinearLayout menuLayout;
    public LinearLayout getMenuLayout() {
        return menuLayout;
    }

    public void setMenuLayout(LinearLayout menuLayout) {
        this.menuLayout = menuLayout;
    }
    public VioateConditionViewPageHolder(View itemView) {
        super(itemView);
    }

    public TextView getCarno() {
        return carno;
    }

    public void setCarno(TextView carno) {
        this.carno = carno;
    }
}
