/*
 * Subclasses MyListView only to pass the three standard View constructors through, so both layout
 * inflation and code can create it.
 */
package com.main.app.aichebangbang.Utils;

import android.content.Context;
import android.util.AttributeSet;

import org.xutils.core.views.MyListView;

/**
 * The full-height list of org.xutils.core.views.MyListView under the name these screens use.
 */
public class ListViewForScrollView extends MyListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
