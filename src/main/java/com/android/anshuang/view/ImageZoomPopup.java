/*
 * Shows a full-screen, translucent black popup holding an ImageView that takes over an anchor
 * view's background drawable, then scales it and moves it from the anchor's position towards the
 * screen centre. The constructor builds the popup and wires its helpers. The back key dismisses
 * the window directly. A click on the layout runs a shrink animation, and a delayed message then
 * dismisses the window. On dismissal the background is handed back to the anchor. Those helper
 * classes read the package-private fields below, which showZoomed fills in before the popup can be
 * shown.
 */
package com.android.anshuang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Allows a View to be temporarily transformed to fill the whole screen.
 */
public class ImageZoomPopup {

    /**
     * Package-private so the listener and handler classes can read them; background and anchorView
     * hold the anchor's drawable and view between showZoomed and dismissal.
     */
    ImageView imageView;
    PopupWindow popupWindow;
    Drawable background;
    View anchorView;

    private Offset startPoint;
    private Offset endPoint;

    private int screenWidth;
    private int screenHeight;

    private final int DISMISS_WHAT = 9999;

    /**
     * Pixel offset pair used as the from and to points of the translate animation.
     */
    class Offset {
        int offsetX;
        int offsetY;
    }

    Handler handler = new DismissHandler(this);

	/**
	 * Creates a new ImageZoomPopup in the given context
	 * @param context
	 */
    public ImageZoomPopup(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        startPoint = new Offset();
        endPoint = new Offset();

        // The context is cast to Activity to read the display size, so passing any other Context
        // throws ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        
        imageView = new ImageView(context);
        layout.addView(imageView);

        popupWindow = new PopupWindow(layout,LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Focus on the popup and its layout lets the layout receive key events, which is how
        // BackKeyListener gets the back key.
        popupWindow.setFocusable(true);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new BackKeyListener(this));
        popupWindow.setOnDismissListener(new DismissRestoreListener(this));

        layout.setBackgroundColor(Color.BLACK);
        // Alpha 150 out of 255 makes the black backdrop partly see-through.
        layout.getBackground().setAlpha(150);
        layout.setOnClickListener(new ZoomOutClickListener(this));
    }

    /**
     * Saved by showZoomed so the zoom-out click can start shrinking from the same scale the
     * zoom-in ended at.
     */
    float scaleX ;
    float scaleY ;

    /**
     * Shows the given view scaled at the specified rate.
     * @param view the view to be scaled
     * @param scaleX the scaling factor in the X direction
     * @param scaleY the scaling factor in the Y direction
     */
    public void showZoomed(View view, float scaleX, float scaleY) {
        if (popupWindow == null || imageView == null) {
            return;
        }
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        anchorView = view;
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        // The ImageView copies the anchor's layout width and height, which may be exact pixels or
        // special values such as WRAP_CONTENT.
        imageViewParams.width = view.getLayoutParams().width;
        imageViewParams.height = view.getLayoutParams().height;

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int xRelativeToPhone = location[0];
        int yRelativeToPhone = location[1];

        // The left margin places the ImageView at the anchor's screen x, so the translate
        // animation starts from there horizontally.
        imageViewParams.setMargins(xRelativeToPhone, -500,
                0, 0);
        imageView.setLayoutParams(imageViewParams);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The anchor's drawable is moved onto the ImageView below and cleared on the anchor, so
        // only the zoomed copy is visible until dismissal restores it.
        background = view.getBackground();
        view.setBackgroundDrawable(null);

        int width = view.getWidth();
        int height = view.getHeight();

        // Calculate translate transform
        startPoint.offsetX = 0;
        startPoint.offsetY = 0;
        // End offsets move the view from its screen position to where a view of its size would be
        // centred; e.g. screen 1080x1920 and a 200x100 view at (100, 400) give (1080-200)/2-100 =
        // 340 and (1920-100)/2-400 = 510.
        endPoint.offsetX = (screenWidth - width) / 2-xRelativeToPhone;
        endPoint.offsetY = (screenHeight - height) / 2 - yRelativeToPhone;
        // Passing true makes both animations share the set's overshoot interpolator, so scale and
        // move finish together, slightly passing the target before settling.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new OvershootInterpolator(1));
        
        // Scaling pivots on the ImageView's own centre, so it grows in place while the translate
        // moves it.
        ScaleAnimation zoomInToMaxAnimation = new ScaleAnimation(1.0f, scaleX,
                1.0f, scaleY, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        TranslateAnimation translateToMaxAnimation = new TranslateAnimation(
                startPoint.offsetX, endPoint.offsetX, startPoint.offsetY,
                endPoint.offsetY);

        animationSet.addAnimation(zoomInToMaxAnimation);
        animationSet.addAnimation(translateToMaxAnimation);
        animationSet.setDuration(500);
        // Fill-after keeps the enlarged, centred state once the 500 ms run ends instead of
        // snapping back.
        animationSet.setFillAfter(true);

        imageView.setBackgroundDrawable(background);
        imageView.setAnimation(animationSet);
    }

    private void resetState(int delayMillis) {
	}
}
