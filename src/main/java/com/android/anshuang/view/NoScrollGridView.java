/*
 * A GridView measured to the full height of all its rows. It therefore never scrolls by itself and
 * can sit inside a ListView or ScrollView.
 */
package com.android.anshuang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView，显示全部条目的高度，可放在ListView或ScrollView中
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec holds its mode in the top two bits, so the size must fit below them.
        // AT_MOST with this bound lets GridView size itself to all of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
