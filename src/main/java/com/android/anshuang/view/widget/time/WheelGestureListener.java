/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly by the vertical
 * distance. A fling starts the wheel's scroller and posts message 0, so WheelScrollHandler
 * animates it and then justifies. A touch down while scrolling stops any fling in progress and
 * clears pending animation messages.
 */
package com.android.anshuang.view.widget.time;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheel;

    WheelGestureListener(WheelView wv2) {
        this.wheel = wv2;
    }

    public boolean onDown(MotionEvent e) {
        if (this.wheel.isScrollingPerformed) {
            wheel.scroller.forceFinished(true);
            wheel.clearMessages();
            return true;
        }
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheel.startScrolling();
        // The distance is negated because GestureDetector reports it as the previous point minus
        // the current point.
        wheel.doScroll((int) -distanceY);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts from the absolute position, item index times item height plus the
        // partial offset; WheelScrollHandler measures each frame's delta against lastScrollY.
        wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollingOffset;
        int maxY;
        if (wheel.isCyclic) {
            // Cyclic wheels get bounds of plus and minus Integer.MAX_VALUE; non-cyclic wheels are
            // held to 0..itemCount * itemHeight.
            maxY = (Integer.MAX_VALUE);
        } else {
            maxY = wheel.adapter.getItemsCount() * wheel.getItemHeight();
        }
        int minY = (wheel.isCyclic ? -maxY : 0);
        // The velocity is negated and halved: a fling at -2000 px/s gives the scroller 1000.
        wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheel.setNextMessage(0);
        return true;
    }
}
