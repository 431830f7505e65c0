// Stand-in for the prlayout library (pull-to-refresh views): a support SwipeRefreshLayout holding
// one ListView; pulling down calls the refresh listener.
package com.mylhyl.prlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mylhyl.prlayout.internal.ISwipeRefresh;

public class SwipeRefreshListView extends SwipeRefreshLayout implements ISwipeRefresh {

    public SwipeRefreshListView(Context context) {
        super(context);
        addView(new ListView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
