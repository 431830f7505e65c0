/*
 * Keeps paging state for a pull-to-refresh list and links a PullToRefreshLayout, the caller and a
 * list adapter. The constructor installs a pull listener. A pull-down becomes a page-1 request and
 * a pull-up becomes a request for the next page, both sent through OnHelperListener. When data
 * arrives, the caller passes it to handleData with the matching PullSatu. handleData ends the
 * layout's pull state, gives the list to the adapter, and resets or advances mCurrentPage. The
 * variants that take a count also recompute mMount, the total page count, which blocks load-more
 * once the last page is reached.
 */
package org.xutils.core.views.pulltorefreshview;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import org.xutils.core.adapter.TempListAdapter;
import org.xutils.core.module.debug.Debug;

/**
 * listview 包装封装类
 */
public class PullableViewHelper {

    /**
     * 刷新类型
     *
     */
    public enum PullSatu {
        /**
         * Each value selects one branch in handleData; INIT_DATA only attaches the adapter and
         * ignores the result list.
         */
        INIT_DATA, REFRESH, LOADMORE
    }

    private final int LOADMORE = 0x10;
    private final int REFRESH = 0x11;

    /**
     * 刷新布局
     */
    private PullToRefreshLayout mRefreshLayout;
    /**
     * 总页数
     */
    private int mMount = -1;
    /**
     * 当前页
     */
    private int mCurrentPage = 1;
    /**
     * 页面容量
     */
    private int mPageSize = 10;
    private Context mContext;
    /**
     * Raw OnHelperListener; null means pull gestures update state but request nothing.
     */
    private OnHelperListener mHelperListener;

    /**
     * The pull listener is installed here at once, so refreshLayout must not be null.
     */
    public PullableViewHelper(Context context, PullToRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        this.mContext = context;
        initPullToRefresh();
    }

    /**
     * 初始化刷新控件
     */
    public void initPullToRefresh() {
        // Replaces any pull listener already set on the layout.
        mRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Debug.info(" mRefreshLayout onRefresh");
                // Re-enables pull-up, since onLoadMore turns it off once the last page has been
                // passed.
                mRefreshLayout.setPullUpEnable(true);
                // The page is reset before the listener is told, so onHelperRefresh always
                // receives currentPage 1.
                mCurrentPage = 1;
                if (mHelperListener != null) {
                    mHelperListener.onHelperRefresh(PullSatu.REFRESH, mCurrentPage, mPageSize, mMount);
                }

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Debug.info(" mRefreshLayout onLoadMore");
                // 上拉加载操作
                // 如果刷新后的获取的总数是-1则不是用此判断
                if (mMount != -1 && (mCurrentPage + 1) > mMount) {
                    // Reached only when the total is known and the next page is past it: with
                    // mMount 3 and mCurrentPage 3, page 4 > 3 ends here; mMount -1 skips the
                    // check.
                    Toast.makeText(mContext, "\u6ca1\u6709\u53ef\u52a0\u8f7d\u7684\u5185\u5bb9\u4e86", Toast.LENGTH_SHORT).show();
                    mRefreshLayout.loadmoreFinish(0);
                    // Pull-up stays off until a pull-down refresh turns it back on.
                    mRefreshLayout.setPullUpEnable(false);
                    return;
                }

                if (mHelperListener != null) {
                    // Asks for the next page without advancing mCurrentPage; the page only moves
                    // in noticeLoadMoreSucceed once the data is handled, so a load that never
                    // arrives leaves the counter where it was.
                    mHelperListener.onHelperLoadMore(PullSatu.LOADMORE, mCurrentPage + 1, mPageSize, mMount);
                }
            }
        });
    }

    /**
     * Called from handleLoadMore after the adapter takes the new rows, so the next pull-up asks
     * for the page after this one.
     */
    public void noticeLoadMoreSucceed() {
        mCurrentPage++;
    }

    public void noticeRefreshSucceed() {
        mCurrentPage = 1;
    }

    public void setPullUpEnable(boolean enable) {
        mRefreshLayout.setPullUpEnable(enable);
    }

    public void setPullDownEnable(boolean enable) {
        mRefreshLayout.setPullDownEnable(enable);
    }

    /**
     * 获取mount 并初始化totalpage
     *
     * @param mount 数据总数
     * @return 总页数
     */
    public int initTotalPage(int mount) {

        // Rounds the item count up to whole pages. With mPageSize 10, count 25 gives 2 + 1 = 3
        // pages, count 20 gives 2, and count 0 gives 0, so the first pull-up already stops.
        // mPageSize must not be 0 or the modulo throws ArithmeticException.
        if (mount % mPageSize == 0)
            mMount = mount / mPageSize;
        else
            mMount = (mount / mPageSize) + 1;

        return mMount;
    }

    /**
     * 设置实际监听
     */
    public void setOnHelperListener(OnHelperListener helperListener) {
        mHelperListener = helperListener;
    }

    /**
     * Implemented by the caller to fetch data: currentPage is the page to load, and mount is the
     * total page count, or -1 while unknown.
     */
    public interface OnHelperListener<D, A extends TempListAdapter> {
        void onHelperRefresh(PullSatu satu, int currentPage, int pageSize, int mount);

        void onHelperLoadMore(PullSatu satu, int currentPage, int pageSize, int mount);
    }

    /**
     * 重置总页数、当前页与页面容量
     */
    public void resetHelper() {
        // The total goes back to unknown and the page to 1; the page size becomes 20, while the
        // field starts at 10.
        this.mMount = -1;
        this.mCurrentPage = 1;
        this.mPageSize = 20;
    }

    public int getmMount() {
        return mMount;
    }

    /**
     * Sets the page total directly, bypassing initTotalPage; -1 turns off the last-page check in
     * onLoadMore.
     */
    public void setmMount(int mMount) {
        this.mMount = mMount;
    }

    public int getmPageSize() {
        return mPageSize;
    }

    public void setmPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Changes which page the next pull-up asks for, which is this value + 1.
     */
    public void setmCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    // ////////////////////////////////////////////////////////////////////////
    // //////////////数据分类处理////////////////////////

    /**
     * 所有数据分类处理
     *
     * @param statu  类型
     */
    public <D, H, R extends List<D>, L extends ListView, A extends TempListAdapter<D, H>> void handleData(PullSatu statu,
                                                                                                          R result, L listview, A adapter) {
        // REFRESH and LOADMORE end the layout's pull state before the adapter is updated;
        // INIT_DATA leaves the layout alone.
        switch (statu) {
            case INIT_DATA:
                handleInit(listview, adapter);
                break;
            case REFRESH:
                mRefreshLayout.refreshFinish(0);
                handleRefresh(result, adapter);
                break;
            case LOADMORE:
                mRefreshLayout.loadmoreFinish(0);
                handleLoadMore(result, adapter);
                break;
            default:
                break;
        }
    }

    /**
     * 所有数据分类处理（包含总页数初始化）
     *
     * @param statu  类型
     * @param mount  数据总数
     */
    public <D, H, R extends List<D>, L extends ListView, A extends TempListAdapter<D, H>> void handleData(PullSatu statu,
                                                                                                          R result, L listview, A adapter, int mount) {
        // Same dispatch, but mount is an item count that each branch turns into a page total
        // through initTotalPage.
        switch (statu) {
            case INIT_DATA:
                handleInit(listview, adapter, mount);
                break;
            case REFRESH:
                mRefreshLayout.refreshFinish(0);
                handleRefresh(result, adapter, mount);
                break;
            case LOADMORE:
                mRefreshLayout.loadmoreFinish(0);
                handleLoadMore(result, adapter, mount);
                break;
            default:
                break;
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // ////////////////set data////////////////////

    /**
     * 处理初始化数据
     */
    public <D, H, L extends ListView, A extends TempListAdapter<D, H>> void handleInit(L listview, A adapter) {

        // Bad arguments print a stack trace and return without throwing, leaving the adapter unset
        // and the page unchanged.
        if (listview == null) {
            new NullPointerException("PullableViewHelper listview \u4e3a\u7a7a").printStackTrace();
            return;
        }
        if (adapter == null) {
            new NullPointerException("PullableViewHelper adapter \u4e3a\u7a7a").printStackTrace();
            return;
        }

        Debug.info("handInit");

        listview.setAdapter(adapter);
        // The first page counts as loaded, so the first pull-up asks for page 2.
        noticeRefreshSucceed();
    }

    /**
     * 处理初始化数据
     *
     * @param mount 数据总数
     */
    public <D, H, L extends ListView, A extends TempListAdapter<D, H>> void handleInit(L listview, A adapter, int mount) {

        if (listview == null) {
            new NullPointerException("PullableViewHelper listview \u4e3a\u7a7a").printStackTrace();
            return;
        }
        if (adapter == null) {
            new NullPointerException("PullableViewHelper adapter \u4e3a\u7a7a").printStackTrace();
            return;
        }
        Debug.info("handInit mount");

        listview.setAdapter(adapter);
        // The page total is set before the page resets, so a pull-up right after this already sees
        // the bound.
        initTotalPage(mount);
        noticeRefreshSucceed();
    }

    /**
     * 处理刷新数据
     */
    public <D, H, R extends List<D>, A extends TempListAdapter<D, H>> void handleRefresh(R result, A adapter) {

        if (adapter == null) {
            new NullPointerException("PullableViewHelper adapter \u4e3a\u7a7a").printStackTrace();
            return;
        }
        Debug.info("handRefresh");

        // The result goes to the adapter as given, with no null or empty check here.
        adapter.upDateReflash(result);
        noticeRefreshSucceed();
    }

    /**
     * 处理刷新数据
     *
     * @param mount   数据总数
     */
    public <D, H, R extends List<D>, A extends TempListAdapter<D, H>> void handleRefresh(R result, A adapter, int mount) {

        if (adapter == null) {
            new NullPointerException("PullableViewHelper adapter \u4e3a\u7a7a").printStackTrace();
            return;
        }
        Debug.info("handRefresh mount");
        // Recomputes the total on every refresh, so a changed item count moves the last-page
        // bound.
        initTotalPage(mount);
        adapter.upDateReflash(result);
        noticeRefreshSucceed();
    }

    /**
     * 处理加更多据
     */
    public <D, H, R extends List<D>, A extends TempListAdapter<D, H>> void handleLoadMore(R result, A adapter) {

        if (adapter == null) {
            new NullPointerException("PullableViewHelper adapter \u4e3a\u7a7a").printStackTrace();
            return;
        }
        Debug.info("handLoadMore");

        adapter.upDateLoadMore(result);
        // The page advances only after the adapter has the data.
        noticeLoadMoreSucceed();
    }

    /**
     * 处理加更多据
     *
     * @param mount   数据总数
     */
    public <D, H, R extends List<D>, A extends TempListAdapter<D, H>> void handleLoadMore(R result, A adapter, int mount) {

        if (adapter == null) {
            new NullPointerException("PullableViewHelper adapter \u4e3a\u7a7a").printStackTrace();
            return;
        }
        Debug.info("handLoadMore mount");

        // The total is recomputed before the page advances; e.g. mount 30 with size 10 gives
        // mMount 3, and after this load the page becomes 2.
        initTotalPage(mount);
        adapter.upDateLoadMore(result);
        noticeLoadMoreSucceed();
    }

    /**
     * Drops the layout, context and listener references. The pull listener stays installed on the
     * layout, and a pull-up past the last page would then reach the cleared mRefreshLayout, so no
     * helper method that uses the layout should run after this.
     */
    public void destory() {
        this.mRefreshLayout = null;
        this.mContext = null;
        this.mContext = null;
        this.mHelperListener = null;
    }
}
