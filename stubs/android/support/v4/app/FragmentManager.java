package android.support.v4.app;

/**
 * Stands in for the support library's FragmentManager: hands on to the platform's fragment
 * manager.
 */
public class FragmentManager {

	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}
}
