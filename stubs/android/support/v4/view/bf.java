package android.support.v4.view;

import android.view.ViewPropertyAnimator;

/**
 * Stands in for the support library's ViewPropertyAnimatorCompat under its obfuscated name: hands
 * on to the platform's ViewPropertyAnimator.
 */
public class bf {

	private final ViewPropertyAnimator animator;

	bf(ViewPropertyAnimator animator) {
		this.animator = animator;
	}

	/** setDuration(ms) */
	public bf a(long duration) {
		animator.setDuration(duration);
		return this;
	}

	/** rotation(degrees) */
	public bf e(float rotation) {
		animator.rotation(rotation);
		return this;
	}

	/** translationYBy(pixels) */
	public bf t(float offset) {
		animator.translationYBy(offset);
		return this;
	}

	/** start() */
	public void e() {
		animator.start();
	}
}
