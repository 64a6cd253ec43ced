package android.support.v4.view;

import android.view.ViewPropertyAnimator;

/**
 * Stands in for the support library's ViewPropertyAnimatorCompat: hands on to the platform's
 * ViewPropertyAnimator.
 */
public class ViewPropertyAnimatorCompat {

	private final ViewPropertyAnimator animator;

	ViewPropertyAnimatorCompat(ViewPropertyAnimator animator) {
		this.animator = animator;
	}

	/**
	 * Unlike the library's class, only duration, rotation and translationYBy can be set here.
	 */
	public ViewPropertyAnimatorCompat setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public ViewPropertyAnimatorCompat rotation(float rotation) {
		animator.rotation(rotation);
		return this;
	}

	public ViewPropertyAnimatorCompat translationYBy(float offset) {
		animator.translationYBy(offset);
		return this;
	}

	public void start() {
		animator.start();
	}
}
