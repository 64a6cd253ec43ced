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

	/** add(containerViewId, fragment) */
	public FragmentTransaction a(int containerViewId, Fragment fragment) {
		transaction.add(containerViewId, fragment);
		return this;
	}

	/** hide(fragment) */
	public FragmentTransaction b(Fragment fragment) {
		transaction.hide(fragment);
		return this;
	}

	/** show(fragment) */
	public FragmentTransaction c(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	/** commit() */
	public int i() {
		return transaction.commit();
	}
}
