package android.support.v4.app;

/**
 * Stands in for the support library's FragmentTransaction: hands on to the platform's
 * transaction.
 */
public class FragmentTransaction {

	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/**
	 * Unlike the library's transaction, this one offers no remove, replace, attach or detach.
	 */
	public FragmentTransaction add(int containerViewId, Fragment fragment) {
		transaction.add(containerViewId, fragment);
		return this;
	}

	public FragmentTransaction hide(Fragment fragment) {
		transaction.hide(fragment);
		return this;
	}

	public FragmentTransaction show(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	public int commit() {
		return transaction.commit();
	}
}
