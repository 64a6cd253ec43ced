/*
 * Shows its drawable cut to a circle. The ImageView first draws into an offscreen bitmap the size
 * of the view. A circle is then drawn in a new layer, and the bitmap is composited onto it with
 * SRC_IN, which keeps only the pixels inside the circle. With no drawable or a zero size, it draws
 * as a plain ImageView.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 用Xfermode把图片裁成圆形的ImageView
 */
public class RoundImageViewByXfermode extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across frames and replaced only when the view's size changes.
     */
    private Bitmap content;

    public RoundImageViewByXfermode(Context context) {
        super(context);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public RoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        if (content == null || content.getWidth() != width || content.getHeight() != height) {
            content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clearing to transparent stops the previous frame from showing through areas the drawable
        // leaves empty.
        content.eraseColor(0);
        super.onDraw(new Canvas(content));
        // 先画圆形遮罩，再以SRC_IN只保留圆内的图片
        int layer = canvas.saveLayer(0, 0, width, height, null);
        // This draws the largest centred circle; for example, a 120x80 view gets centre (60, 40)
        // and radius 40.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, maskPaint);
        canvas.drawBitmap(content, 0, 0, imagePaint);
        canvas.restoreToCount(layer);
    }
}
