/*
 * Draws the adapter's strings as a vertical wheel centred on currentItem, with every row shifted
 * down by scrollingOffset pixels and each row twice the text size high. Touches go to a
 * GestureDetector built with WheelGestureListener, and a release the detector does not consume
 * calls justify. doScroll turns the pixel offset into whole-row changes of currentItem through
 * setCurrentItem(pos, false), which notifies the listeners, and keeps the remainder as the offset.
 * Animated moves run the shared scroller and queue MESSAGE_SCROLL or MESSAGE_JUSTIFY on
 * animationHandler; finishScrolling ends a run by zeroing the offset.
 */
package com.android.anshuang.view.widget.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing a few items around the current one; dragged or flung by touch, it
 * settles on the item nearest the centre.
 */
public class WheelView extends View {
    /**
     * Sets the measured height to five rows; onDraw draws 5 / 2 + 1 = 3 rows on each side of the
     * centre, so 7 in all, and rows shifted partly into view still appear.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of every scroller run, in both animated setCurrentItem and justify.
     */
    private static final int SCROLLING_DURATION = 400;
    /** Message types of animationHandler: 0 scrolls then justifies, 1 justifies then finishes. */
    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;
    /**
     * Opaque ARGB colours: the first is for the row inside the centre band, the second for the
     * other rows and the two divider lines.
     */
    private static final int CENTER_TEXT_COLOR = 0xFF000000;
    private static final int ITEMS_TEXT_COLOR = 0xFF888888;

    /**
     * While null, onDraw draws nothing and onTouchEvent consumes touches without acting on them.
     */
    WheelAdapter adapter;
    int currentItem = 0;
    /**
     * When true, setCurrentItem, doScroll and onDraw wrap indexes modulo the item count instead of
     * stopping at the ends.
     */
    boolean isCyclic = false;
    /** Text size in pixels; zero or less falls back to the default size. */
    int textSize;
    private String label;

    /** Pixels the items are shifted down from the current item's resting place. */
    int scrollingOffset;
    boolean isScrollingPerformed;
    /**
     * Set to 0 whenever a scroller run starts from y 0, in animated setCurrentItem and in justify.
     */
    int lastScrollY;
    Scroller scroller;
    Handler animationHandler = new WheelScrollHandler(this);
    private GestureDetector gestureDetector;

    /**
     * 16sp converted to pixels; for example, a scaled density of 2 gives 32 px and rows 64 px
     * high.
     */
    private final int defaultTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        initData(context);
    }

    /**
     * Must run after defaultTextSize is assigned, because it copies that value into textSize; both
     * constructors keep this order. Long press is turned off so a finger held still does not end
     * the gesture as a long press.
     */
    private void initData(Context context) {
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        textSize = defaultTextSize;
    }

    /**
     * Worked example: with currentItem 10 and a new adapter of 5 items, the index becomes 4; an
     * empty adapter gives 0. Layout is requested because the measured width depends on
     * getMaximumLength.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // keep the current position inside the new item range
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Layout is requested because the label's width is added to the measured width.
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * In cyclic mode an out-of-range index wraps: with 12 items, -1 becomes 11 and 13 becomes 1.
     * When not cyclic, the call is ignored. The same index returns early, leaving any partial
     * offset in place and notifying no one.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            // the items move up by (index - currentItem) rows, dropping any partial offset too
            scroller.forceFinished(true);
            lastScrollY = 0;
            // The distance covers the whole rows plus the current partial offset. Example: rows 64
            // px high, moving from 2 to 5 with an offset of 10 gives 3 * 64 + 10 = 202.
            scroller.startScroll(0, 0, 0, (index - currentItem) * getItemHeight() + scrollingOffset,
                    SCROLLING_DURATION);
            setNextMessage(MESSAGE_SCROLL);
            startScrolling();
        } else {
            // doScroll relies on this reset and restores the offset itself after calling here.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /**
     * The list accepts duplicates, so a listener added twice is called twice on each change.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    int getItemHeight() {
        int size = textSize > 0 ? textSize : defaultTextSize;
        return size * 2;
    }

    void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Clears pending messages first, so the new message replaces any step still queued instead of
     * running alongside it.
     */
    void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
        }
    }

    void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
        }
        // Zeroing the offset puts the items exactly on their rows, whatever offset the last step
        // left.
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * Shifts the items by delta pixels (negative moves them up, toward later items) and moves the
     * current item by every whole row passed.
     */
    void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return;
        }
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Java division truncates toward zero. Example: rows of 64 px, currentItem 5, offset 0 and
        // delta -150 give rows = -2 and pos = 7; after the move the offset is -150 + 128 = -22.
        int rows = scrollingOffset / itemHeight;
        int pos = currentItem - rows;
        int count = adapter.getItemsCount();
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // At the top end with currentItem 1 and an offset of 150, rows drops from 2 to 1. The
            // offset becomes 150 - 64 = 86, so the items stay shifted past the first item until
            // justify brings them back.
            rows = currentItem;
            pos = 0;
        } else if (pos >= count) {
            // At the bottom end with 10 items, currentItem 8 and an offset of -200, rows becomes
            // -1 and pos 9. The offset becomes -200 + 64 = -136.
            rows = currentItem - count + 1;
            pos = count - 1;
        }
        // Saved because setCurrentItem(pos, false) zeroes scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        }
        scrollingOffset = offset - rows * itemHeight;
        // past either end the items follow the finger by at most the wheel's height
        int limit = Math.max(getHeight(), itemHeight);
        if (scrollingOffset > limit) {
            scrollingOffset = limit;
        } else if (scrollingOffset < -limit) {
            scrollingOffset = -limit;
        }
        invalidate();
    }

    /**
     * Animates the items to rest on the nearest existing item.
     */
    void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        // an item exists on the side the items were shifted toward
        boolean hasNeighbour = offset > 0 ? currentItem > 0
                : currentItem < adapter.getItemsCount() - 1;
        // A partial offset of more than half a row, and less than a whole row, snaps onward one
        // row if there is an item there. Otherwise the items go back to rest. With 64 px rows: an
        // offset of 40 gives a target of 64 and a distance of -24, an offset of 20 or exactly 32
        // gives a distance of 20 or 32, and an offset of 40 on the first item when not cyclic
        // springs back by 40.
        int target = 0;
        if ((isCyclic || hasNeighbour) && Math.abs(offset) > itemHeight / 2
                && Math.abs(offset) < itemHeight) {
            target = offset > 0 ? itemHeight : -itemHeight;
        }
        // the handler applies the scroller's distance with its sign reversed
        int distance = offset - target;
        if (distance != 0) {
            scroller.startScroll(0, 0, 0, distance, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // Returning true for every event keeps the view receiving the rest of each gesture after
        // ACTION_DOWN. A release that the detector reports as consumed does not reach justify
        // here.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
        int maxLength = adapter != null ? Math.max(adapter.getMaximumLength(), 1) : 1;
        // The width of "0" times the longest item length plus two. Example: 10 px per "0" and a
        // longest length of 4 give 60 px, before the label and padding are added.
        float width = paint.measureText("0") * (maxLength + 2);
        if (label != null) {
            width += paint.measureText(label);
        }
        int desiredWidth = (int) width + getPaddingLeft() + getPaddingRight();
        int desiredHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize uses the spec size for EXACTLY and the smaller of the desired and spec sizes
        // for AT_MOST.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int count = adapter.getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so this centres the glyphs on y. Example: an ascent of -30 and a
        // descent of 8 give an offset of 11.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            // When not cyclic, the index can fall outside 0..count-1. It is passed to the adapter
            // as is, and rows for which the adapter returns null are skipped.
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Only a row within half a row of the centre counts as centred, so at most one row at
            // a time gets the dark colour and the label.
            boolean centered = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(centered ? CENTER_TEXT_COLOR : ITEMS_TEXT_COLOR);
            canvas.drawText(text, centerX, y + textOffset, paint);
            if (centered && label != null) {
                paint.setTextAlign(Paint.Align.LEFT);
                // The label is drawn left-aligned, 2 px right of the centred text's right edge.
                // Centre alignment is then restored for the remaining rows.
                canvas.drawText(label, centerX + paint.measureText(text) / 2 + 2, y + textOffset, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
        // lines above and below the centre row
        paint.setColor(ITEMS_TEXT_COLOR);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }
}
