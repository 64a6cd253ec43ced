/*
 * A vertical strip of 27 index letters, each drawn in an equal slice of the view's height. A
 * touch's y position picks a slice, which becomes the chosen letter, is highlighted, and is
 * reported to the listener whenever it changes. Any action other than down or move clears the
 * choice and the highlight.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，按下或滑过某个字母时通知监听者
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * The array order sets the slice order from top to bottom and the exact strings passed to the
     * listener.
     */
    private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z" };

    private OnTouchingLetterChangedListener listener;
    // 当前按下的字母下标，-1表示没有按下
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose != -1) {
            // The translucent dark background shows only while a finger is down on the strip.
            canvas.drawColor(0x40000000);
        }
        int width = getWidth();
        float itemHeight = (float) getHeight() / LETTERS.length;
        // Text fits the smaller of slice height and width. For example, a 540px-tall, 30px-wide
        // strip gives 20px slices and min(16, 24) = 16px text.
        paint.setTextSize(Math.min(itemHeight * 0.8f, width * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            // ascent is negative, so this expression centres the glyphs vertically within slice i.
            float baseline = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, baseline, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: height 540 and y = 65 give 65 / 540 * 27 = 3.25, cast to 3, which is "C".
        // Touches above or below the view give indices outside 0..26, which are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener is notified only when the letter changes, so moving within one
                // slice does not repeat the callback.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                choose = -1;
                invalidate();
                break;
        }
        // Always consuming the event keeps the move and up events of the gesture coming to this
        // view after the down.
        return true;
    }
}
