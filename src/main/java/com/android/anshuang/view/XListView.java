/*
 * A ListView with a pull-down header for refreshing and a footer for loading more. Touch moves at
 * the top grow the header, and at the bottom grow the footer's bottom margin, by the drag divided
 * by 1.8. On release it may start a refresh or a load through the listener, then animates the
 * header or footer back with a Scroller that computeScroll applies each frame. Scrolling to the
 * end also loads more. pullRefreshing and pullLoading mark work in progress until the caller ends
 * it with stopRefresh, stopLoadMore or resetFooter.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.anshuang.R;

/**
 * 下拉刷新、上拉(或滚动到底部)加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public interface XListViewListener extends IXListViewListener {
    }

    private final static int SCROLL_BACK_HEADER = 0;
    private final static int SCROLL_BACK_FOOTER = 1;
    private final static int SCROLL_DURATION = 400;
    // 上拉超过这个距离(px)松开即加载更多
    private final static int PULL_LOAD_MORE_DELTA = 50;
    // 拖动距离与头尾高度变化的比例
    private final static float OFFSET_RADIO = 1.8f;

    private float lastY = -1;
    private Scroller scroller;
    /**
     * Tells computeScroll whether the running Scroller animation applies to the header or to the
     * footer.
     */
    private int scrollBack;
    /**
     * The list registers itself as its own scroll listener; a listener set from outside is stored
     * here and forwarded every event.
     */
    private OnScrollListener outerScrollListener;
    private IXListViewListener listener;

    private RefreshHeader header;
    View headerContentView;
    private TextView headerTimeView;
    /**
     * The header height a pull must exceed to trigger a refresh, and the height kept while
     * refreshing. It stays 0 until assigned.
     */
    int headerContentHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;

    private LoadMoreFooter footer;
    /**
     * Off by default, so the footer stays hidden and neither scrolling nor release loads more
     * until setPullLoadEnable(true) is called.
     */
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean footerAdded = false;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Calls super directly because this class's own setOnScrollListener only stores an outside
        // listener.
        super.setOnScrollListener(this);

        header = new RefreshHeader(context);
        headerContentView = header.findViewById(R.id.xlistview_header_content);
        headerTimeView = (TextView) header.findViewById(R.id.xlistview_header_time);
        addHeaderView(header);

        footer = new LoadMoreFooter(context);
        // The footer is created hidden here and is attached in setAdapter.
        footer.hideFooter();

        // 头部内容的高度在第一次布局后才能取到
        getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // footer只加一次，且在setAdapter之前加
        if (!footerAdded) {
            // Older Android releases accept footer views only when added before setAdapter, so the
            // footer is added on the first call and left in place on later calls.
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Disabling refresh only hides the header content. The header can still be pulled, but it
        // never enters the ready state and release never refreshes.
        headerContentView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enablePullLoad) {
            footer.hideFooter();
            footer.setOnClickListener(null);
        } else {
            footer.showFooter();
            footer.setState(LoadMoreFooter.STATE_NORMAL);
            // Tapping the footer now calls startLoadMore.
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    /**
     * 显示正在刷新的头部，数据由调用者自己去加载，加载完后调用stopRefresh
     */
    public void startRefresh() {
        pullRefreshing = true;
        header.setState(RefreshHeader.STATE_REFRESHING);
        // Expanding the header is deferred by posting to the message queue rather than done here.
        post(new ListRunnable(this));
    }

    /**
     * 头部高度取到后再展开正在刷新的头部
     */
    void runPendingAction() {
        // Does nothing if stopRefresh ran first. setSelection(0) scrolls to the top so the
        // expanded header is visible.
        if (pullRefreshing) {
            header.setVisiableHeight(headerContentHeight);
            setSelection(0);
        }
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            header.setState(RefreshHeader.STATE_NORMAL);
            // Because pullRefreshing is already cleared, resetHeaderHeight collapses the header
            // fully to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footer.setState(LoadMoreFooter.STATE_NORMAL);
        }
    }

    /**
     * 重新加载前把底部恢复成普通状态
     */
    public void resetFooter() {
        // Unlike stopLoadMore, this runs even when no load is in progress, and it drops any
        // leftover pulled margin at once without animating.
        pullLoading = false;
        footer.setState(LoadMoreFooter.STATE_NORMAL);
        footer.setBottomMargin(0);
    }

    public void setRefreshTime(String time) {
        headerTimeView.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    void startLoadMore() {
        // Allows only one load at a time and none during a refresh. Repeated calls from onScroll
        // and from release are ignored until stopLoadMore or resetFooter clears pullLoading.
        if (pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footer.setState(LoadMoreFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        // Ready means that releasing now would refresh, which happens once the visible height is
        // above the content height. While a refresh is running, the state is left alone.
        if (enablePullRefresh && !pullRefreshing) {
            if (header.getVisiableHeight() > headerContentHeight) {
                header.setState(RefreshHeader.STATE_READY);
            } else {
                header.setState(RefreshHeader.STATE_NORMAL);
            }
        }
        // Keeps the list at its top while the header height changes.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // 正在刷新且头部没有完全显示时不收起
        if (pullRefreshing && height <= headerContentHeight) {
            return;
        }
        int finalHeight = 0;
        // Example: refreshing with a 150px header and 100px content animates from 150 by -50 down
        // to 100. When not refreshing, the header animates to 0.
        if (pullRefreshing && height > headerContentHeight) {
            finalHeight = headerContentHeight;
        }
        scrollBack = SCROLL_BACK_HEADER;
        // The Scroller only computes values; invalidate leads to computeScroll, which applies them
        // frame by frame.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // Example: a margin of 40 plus an upward drag of 36px, scaled to 20, gives 60. That is
        // above 50, so the footer shows ready.
        int height = footer.getBottomMargin() + (int) delta;
        if (enablePullLoad && !pullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) {
                footer.setState(LoadMoreFooter.STATE_READY);
            } else {
                footer.setState(LoadMoreFooter.STATE_NORMAL);
            }
        }
        footer.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footer.getBottomMargin();
        // Only a pulled-up margin is animated back; a margin of 0 or less is left as it is.
        if (bottomMargin > 0) {
            scrollBack = SCROLL_BACK_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw y is screen-relative, so a growing header and moving rows do not distort the
        // measured drag.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY is a downward drag; for example, dragging 90px down at the top
                // adds 50px of header.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    // 在顶部继续下拉，拉出头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == getCount() - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // 在底部继续上拉，拉高底部
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than down or move ends the drag. At the top, a refresh starts if
            // the header is taller than the content height; resetHeaderHeight then shrinks the
            // header to the content height while refreshing, or collapses it otherwise.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (enablePullRefresh && !pullRefreshing
                            && header.getVisiableHeight() > headerContentHeight) {
                        pullRefreshing = true;
                        header.setState(RefreshHeader.STATE_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    // Loading on release needs a margin above 50px. The margin is animated back
                    // whether or not loading began.
                    if (enablePullLoad && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has ended, which stops the
        // postInvalidate chain.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLL_BACK_HEADER) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // 滚动到列表末尾(footer可见)时加载更多
        if (enablePullLoad && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
