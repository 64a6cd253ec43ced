package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for ViewPagerIndicator's CirclePageIndicator: a plain view.
 */
public class CirclePageIndicator extends View {

	public CirclePageIndicator(Context context) {
		super(context);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
