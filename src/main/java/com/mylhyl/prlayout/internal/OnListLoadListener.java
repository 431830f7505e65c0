package com.mylhyl.prlayout.internal;

/**
 * 允许加在更多接口
 */

public interface OnListLoadListener {
    /**
     * 滚动加载更多完成发生
     */
    void onListLoad();
}
