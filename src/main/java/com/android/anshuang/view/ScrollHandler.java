/*
 * Animates a PersonalScrollView's inner view by repeated steps. Each message subtracts scrollStep
 * from scrollOffset and scrolls the inner view to the result, then schedules the next message
 * after 5 ms. The loop stops once the offset is zero or isAutoScrolling is cleared.
 */
package com.android.anshuang.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final PersonalScrollView scrollView;

    ScrollHandler(PersonalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void handleMessage(Message msg) {
        if (this.scrollView.scrollOffset != 0 && this.scrollView.isAutoScrolling) {
            PersonalScrollView view = this.scrollView;
            view.scrollOffset = view.scrollOffset - this.scrollView.scrollStep;
            // stop at zero once the step has overshot it
            if (this.scrollView.scrollStep < 0 && this.scrollView.scrollOffset > 0 || this.scrollView.scrollStep > 0 && this.scrollView.scrollOffset < 0) {
                this.scrollView.scrollOffset = 0;
            }

            this.scrollView.innerView.scrollTo(0, this.scrollView.scrollOffset);
            this.sendEmptyMessageDelayed(0, 5L);
        }

    }
}
