/*
 * Shows a three-page swipeable guide on first launch and then hands off to SplashActivity. The
 * "first_install" preference decides this in onCreate: when it is false, SplashActivity starts at
 * once and this activity finishes without building the pager. When it is true, the pager gets a
 * fragment adapter and this activity as its listener, and only the scroll-state callback acts.
 */
package com.android.anshuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.android.anshuang.R;
import com.android.anshuang.fragment.guide.GuideFragment;
import com.android.anshuang.util.SpUtil;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private static final String TAG = "GuideActivity";
	private ViewPager pager;
	/**
	 * Set to true on idle and settling and to false on drag, so it records whether a settling
	 * phase came after the last drag.
	 */
	private boolean atLastPage;
	private PagerAdapter adapter;
	private CirclePageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With a default of true, a fresh install with nothing stored shows the guide.
		boolean isFirstInstall = (Boolean) SpUtil.get(this, "first_install", true);
		Log.i(TAG, "isFirstInstall " + isFirstInstall);
		if (isFirstInstall) {
			setContentView(R.layout.guide_layout);
			adapter = new GuideFragmentAdapter(getSupportFragmentManager());
			pager = (ViewPager) findViewById(R.id.vp_guide_pager);
			pager.setAdapter(adapter);
			pager.setOnPageChangeListener(this);
		}else {
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
			finish();
		}

	}

	// 滑动状态变化：在最后一页停止滑动时进入启动页
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// An idle that follows settling sees true and does nothing, so coming to rest on the
			// last page does not leave it. A drag on the last page followed straight by idle, with
			// no settling in between, sees false and moves on.
			if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && !atLastPage) {
				// The flag is cleared before leaving, so the next launch skips straight to
				// SplashActivity.
				SpUtil.put(this, "first_install", false);
				Intent intent = new Intent(this, SplashActivity.class);
				startActivity(intent);
				finish();
			}

			atLastPage = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			atLastPage = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			atLastPage = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * 功能：引导图片适配器
	 */
	class GuideFragmentAdapter extends FragmentPagerAdapter implements com.viewpagerindicator.IconPagerAdapter {

		private final int[] guideImages;

		public GuideFragmentAdapter(FragmentManager fm) {
			super(fm);
			guideImages = new int[] { R.drawable.guide_350_02, R.drawable.guide_350_03, R.drawable.guide_350_04 };
		}

		@Override
		public int getIconResId(int position) {
			return 0;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment f = new GuideFragment();
			Bundle args = new Bundle();
			// Each page is a new GuideFragment given its image under "guideResId", and only the
			// last page, index 2 of 3, also gets the "end" argument.
			args.putInt("guideResId", guideImages[position]);

			if (position == guideImages.length - 1) {
				args.putString("end", "end");
			}
			f.setArguments(args);
			return f;
		}

		// 有多少页
		@Override
		public int getCount() {
			return guideImages.length;
		}

	}

}
