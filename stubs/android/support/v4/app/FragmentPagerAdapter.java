package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the support library's FragmentPagerAdapter: each page is
 * a fragment added to the pager's container through the fragment manager, and detached when it
 * leaves the screen.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final FragmentManager fragmentManager;

	public FragmentPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		android.app.FragmentManager manager = fragmentManager.manager;
		String tag = "android:switcher:" + container.getId() + ":" + position;
		android.app.FragmentTransaction transaction = manager.beginTransaction();
		android.app.Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			fragment = getItem(position);
			transaction.add(container.getId(), fragment, tag);
		}
		transaction.commitNowAllowingStateLoss();
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragmentManager.manager.beginTransaction().detach((android.app.Fragment) object)
				.commitNowAllowingStateLoss();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((android.app.Fragment) object).getView() == view;
	}
}
