package android.support.v4.view;

import android.view.View;

/**
 * Stands in for the support library's ViewCompat: hands on to the platform's View.
 */
public class ViewCompat {

	/** animate(view) */
	public static bf y(View view) {
		return new bf(view.animate());
	}

	/** setTranslationX(view, value) */
	public static void d(View view, float value) {
		view.setTranslationX(value);
	}
}
