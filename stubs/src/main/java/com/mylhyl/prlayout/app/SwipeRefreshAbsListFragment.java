// Stand-in for the prlayout library (pull-to-refresh views): a support Fragment whose view is the
// pull-to-refresh layout its subclass creates, with the list inside it.
package com.mylhyl.prlayout.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mylhyl.prlayout.internal.ISwipeRefresh;

public abstract class SwipeRefreshAbsListFragment<T extends AbsListView> extends Fragment {

    public abstract ISwipeRefresh createSwipeRefreshLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (View) createSwipeRefreshLayout();
    }
}
