package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the support library's FragmentActivity: a platform activity whose fragment
 * manager is the platform's own.
 */
public class FragmentActivity extends Activity {

	private x fragmentManager;

	public FragmentManager getSupportFragmentManager() {
		return i();
	}

	/** getSupportFragmentManager() under its obfuscated name. */
	public x i() {
		if (fragmentManager == null) {
			fragmentManager = new x(getFragmentManager());
		}
		return fragmentManager;
	}
}
