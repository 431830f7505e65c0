// Stand-in for the prlayout library (pull-to-refresh views): a support SwipeRefreshLayout holding
// one ListView; pulling down calls the refresh listener.
package com.mylhyl.prlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mylhyl.prlayout.internal.ISwipeRefresh;

public class SwipeRefreshListView extends SwipeRefreshLayout implements ISwipeRefresh {

    private final ListView listView;

    public SwipeRefreshListView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public AbsListView getScrollView() {
        return listView;
    }
}
