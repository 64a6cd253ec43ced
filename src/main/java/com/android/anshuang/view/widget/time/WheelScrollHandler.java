/*
 * Drives one animation frame per message. Each frame advances the wheel's scroller, applies the
 * change since the last frame through doScroll, and reposts the same message until the scroller
 * finishes. Once finished, message 0 justifies the wheel and any other message finishes scrolling.
 */
package com.android.anshuang.view.widget.time;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
    final WheelView wheel;

    WheelScrollHandler(WheelView wv2) {
        this.wheel = wv2;
    }

    @Override
    public void handleMessage(Message msg) {
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        // Previous minus current Y: 300 then 340 gives -40.
        int delta = wheel.lastScrollY - currY;
        wheel.lastScrollY = currY;
        if (delta != 0) {
            wheel.doScroll(delta);
        }
        // getCurrY is an int, so this is true once the scroller has reached its final Y; the
        // scroller is then stopped at once.
        if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
            currY = wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }
        if (!wheel.scroller.isFinished()) {
            wheel.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheel.justify();
        } else {
            wheel.finishScrolling();
        }
    }
}
