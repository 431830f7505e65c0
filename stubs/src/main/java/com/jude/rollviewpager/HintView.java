// Stand-in for the RollViewPager library (a view): the page indicator a RollPagerView shows.
package com.jude.rollviewpager;

public interface HintView {
    /** Makes one mark per page. */
    void initView(int length, int gravity);

    /** Marks the page now shown. */
    void setCurrent(int current);
}
