/*
 * Holds one TextView in the public field Select, which getSelect and setSelect also read and
 * write.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.TextView;

public class PopupWinHoldr {
    public TextView Select;

    public TextView getSelect() {
        return Select;
    }

    public void setSelect(TextView select) {
        Select = select;
    }
}
