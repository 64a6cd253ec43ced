package android.support.v4.view;

import android.view.View;

/**
 * Stands in for the support library's ViewCompat: hands on to the platform's View.
 */
public class ViewCompat {

	public static ViewPropertyAnimatorCompat animate(View view) {
		return new ViewPropertyAnimatorCompat(view.animate());
	}

	public static void setTranslationX(View view, float value) {
		view.setTranslationX(value);
	}
}
