/*
 * Pins the title of the group at the top of the visible rows. On each scroll it asks the
 * PinnedHeaderAdapter for that group's title view, measures and lays it out, and works out how far
 * the next title pushes it up; dispatchDraw then paints it over the rows. This works only with a
 * PinnedHeaderAdapter; any other adapter gives an ordinary list. It also stops a set parent
 * ScrollView from intercepting touch-downs, and forwards scroll events to an outside listener.
 */
package com.android.anshuang.view.pinnerheadListview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 分组列表，当前组的标题固定在列表顶部，下一组的标题滚上来时把它顶走
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 把点击的行换算成组和组内下标
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            PinnedHeaderListView listView = (PinnedHeaderListView) parent;
            PinnedHeaderAdapter adapter = listView.adapter;
            // Raw positions include the list's own header views, so those are subtracted before
            // asking the adapter. List headers and footers fall outside 0..getCount()-1 and are
            // ignored.
            int position = rawPosition - listView.getHeaderViewsCount();
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getCategoryAt(position);
            if (adapter.isSectionHeader(position)) {
                onSectionClick(parent, view, section, id);
            } else {
                // Example: with group sizes 2, 0 and 3 and no list headers, tapping row 6 reports
                // section 2, position 1.
                onItemClick(parent, view, section, adapter.getPositionInSection(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> parent, View view, int section,
                                         int position, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }

    /**
     * Null when the adapter that was set is not a PinnedHeaderAdapter; the nested click listener
     * reads this field.
     */
    PinnedHeaderAdapter adapter;
    private OnScrollListener outerScrollListener;
    private ScrollView parentScrollView;
    /**
     * The title view drawn pinned. It is passed back as convertView when building the next group's
     * title.
     */
    private View currentHeader;
    /**
     * Either 0 or negative: how far above the top the pinned title is drawn while the next title
     * pushes it up.
     */
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Registers with super because this class's own setOnScrollListener only stores the
        // outside listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
        // Cleared so that a title view built by the old adapter is not passed back to the new
        // adapter as convertView.
        currentHeader = null;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 按下时由本列表滚动，不让外层ScrollView拦截
        if (ev.getAction() == MotionEvent.ACTION_DOWN && parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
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
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // firstVisibleItem counts the list's header views. When the top row is one of them, or
        // lies beyond the adapter, no title is pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            currentHeader = null;
            invalidate();
            return;
        }
        // Passing the previous title view as convertView lets the adapter rebind it rather than
        // inflate a new one on every scroll.
        currentHeader = adapter.getGroupView(adapter.getCategoryAt(position), currentHeader, this);
        // The title view is never added as a child, so no parent lays it out; it is measured here
        // to exactly the list's inner width and at its natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        currentHeader.measure(widthSpec, heightSpec);
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());

        headerOffset = 0;
        // getChildAt(1) is the row just below the top row, that is, position + 1.
        View next = getChildAt(1);
        if (next != null && position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1)
                && next.getTop() < currentHeader.getMeasuredHeight()) {
            // Example: a title 40px tall with the next title's top at 25px gives -15, so the
            // pinned title is drawn 15px higher and appears pushed up.
            headerOffset = next.getTop() - currentHeader.getMeasuredHeight();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pinned title is drawn after the rows so that it covers them.
        super.dispatchDraw(canvas);
        if (currentHeader != null) {
            int saveCount = canvas.save();
            // Shifts the title to the list's padding and push offset, then clips drawing to the
            // title's own measured bounds.
            canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
            canvas.clipRect(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
            currentHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
