package org.xutils.core.views;

import android.support.v4.view.ViewPager;

/**
 * Contract for a page indicator bound to a ViewPager that, as a page-change listener, follows page
 * moves and can forward them to another listener.
 */
public interface CirclePageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
