/*
 * Runs the closing path of ImageZoomPopup when its layout is clicked. The zoom-in animation is
 * cleared, and the ImageView shrinks from the saved scale to nothing about its centre over 400 ms.
 * Message 9999 is posted with the same 400 ms delay, so DismissHandler closes the window as the
 * shrink ends.
 */
package com.android.anshuang.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Zoom out the big image onto normal size.
 */
class ZoomOutClickListener implements View.OnClickListener {
    final ImageZoomPopup popup;

    ZoomOutClickListener(ImageZoomPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.imageView.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);
        popup.imageView.setBackgroundDrawable(popup.background);

        ScaleAnimation zoomOutAtOriginAnimation = new ScaleAnimation(
                popup.scaleX, 0,
                popup.scaleY, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animationSet.addAnimation(zoomOutAtOriginAnimation);
        animationSet.setDuration(400);

        popup.imageView.setAnimation(animationSet);

        // dismiss the popup once the animation has finished
        popup.handler.sendEmptyMessageDelayed(9999, 400);
    }

}
