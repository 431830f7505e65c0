// Stand-in for the prlayout library (pull-to-refresh views): what a pull-to-refresh layout offers
// the list fragment that holds it.
package com.mylhyl.prlayout.internal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

public interface ISwipeRefresh {
    /** The list inside the layout. */
    AbsListView getScrollView();

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    void setRefreshing(boolean refreshing);
}
