package android.support.v4.app;

/**
 * Stands in for the support library's FragmentManager under its obfuscated name.
 */
public class x extends FragmentManager {

	x(android.app.FragmentManager manager) {
		super(manager);
	}
}
