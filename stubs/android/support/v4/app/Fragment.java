package android.support.v4.app;

/**
 * Stands in for the support library's Fragment: the platform's own fragment.
 */
public class Fragment extends android.app.Fragment {
}
