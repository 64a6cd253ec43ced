package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the support library's FragmentActivity: a platform activity whose fragment
 * manager is the platform's own.
 */
public class FragmentActivity extends Activity {

	private FragmentManager fragmentManager;

	public FragmentManager getSupportFragmentManager() {
		if (fragmentManager == null) {
			fragmentManager = new FragmentManager(getFragmentManager());
		}
		return fragmentManager;
	}
}
