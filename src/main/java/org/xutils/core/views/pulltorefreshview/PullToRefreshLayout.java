/*
 * Watches every touch in dispatchTouchEvent before passing it on, moving the first Pullable child
 * by half the finger's travel and deciding on release whether to start a refresh or a load.
 * mRefreshing and mLoading are the state shared with callers: each is set when its callback fires
 * and cleared only by the matching finish method, so until then that callback cannot fire again.
 */
package org.xutils.core.views.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载更多的布局：内容 View 需实现 Pullable。
 * 下拉超过 PULL_DISTANCE 并松手时回调 onRefresh，上拉时回调 onLoadMore，
 * 数据处理完后调用 refreshFinish / loadmoreFinish。
 */
public class PullToRefreshLayout extends FrameLayout {
    /** 触发刷新或加载的拉动距离（dp） */
    private static final int PULL_DISTANCE = 60;

    private OnPullListener mListener;
    private boolean mPullDownEnable = true;
    private boolean mPullUpEnable = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Y of the last ACTION_DOWN; every pull distance is measured from it.
     */
    private float mDownY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    /**
     * The result code is ignored; this only lets onRefresh fire again.
     */
    public void refreshFinish(int refreshResult) {
        mRefreshing = false;
    }

    /**
     * The result code is ignored; this only lets onLoadMore fire again.
     */
    public void loadmoreFinish(int loadResult) {
        mLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable content = getPullable();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content follows at half speed, so a 100 px drag moves it 50 px; a blocked
                // direction gives 0 and leaves it in place.
                if (content != null) {
                    ((View) content).setTranslationY(pullDistance(ev, content) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    ((View) content).setTranslationY(0);
                    float distance = pullDistance(ev, content);
                    // 60 dp in pixels: 180 px on a density-3.0 screen.
                    float trigger = PULL_DISTANCE * getResources().getDisplayMetrics().density;
                    if (mListener != null && distance >= trigger && !mRefreshing) {
                        mRefreshing = true;
                        mListener.onRefresh(this);
                    } else if (mListener != null && distance <= -trigger && !mLoading) {
                        mLoading = true;
                        mListener.onLoadMore(this);
                    }
                }
                break;
        }
        // Every event is handed on, so children still scroll and receive clicks.
        return super.dispatchTouchEvent(ev);
    }

    /** 可拉动的距离：向下为正，向上为负，不可拉的方向为 0 */
    private float pullDistance(MotionEvent ev, Pullable content) {
        float dy = ev.getY() - mDownY;
        if (dy > 0 && mPullDownEnable && content.canPullDown()) {
            return dy;
        }
        if (dy < 0 && mPullUpEnable && content.canPullUp()) {
            return dy;
        }
        return 0;
    }

    private Pullable getPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            // The first child that implements Pullable is used; it must also be a View, since
            // dispatchTouchEvent casts it to set its translation.
            if (getChildAt(i) instanceof Pullable) {
                return (Pullable) getChildAt(i);
            }
        }
        return null;
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
