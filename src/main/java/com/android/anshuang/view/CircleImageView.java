/*
 * Draws its image clipped to a circle. It renders the normal ImageView output into a reused
 * offscreen bitmap, then paints a circle filled from that bitmap.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示图片的ImageView
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap content;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no drawable, or before layout gives the view a size, plain ImageView drawing is
        // used.
        if (getDrawable() == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        // 先按scaleType把图片画到离屏位图，再用它作为着色器画圆
        if (content == null || content.getWidth() != width || content.getHeight() != height) {
            content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clears the reused bitmap to transparent so the previous frame does not show through.
        content.eraseColor(0);
        super.onDraw(new Canvas(content));
        paint.setShader(new BitmapShader(content, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is half the shorter side: a 200x100 view gets a circle of radius 50 centred
        // at 100,50.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }
}
