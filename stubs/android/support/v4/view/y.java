package android.support.v4.view;

/**
 * Stands in for the support library's PagerAdapter under its obfuscated name.
 */
public abstract class y extends PagerAdapter {
}
