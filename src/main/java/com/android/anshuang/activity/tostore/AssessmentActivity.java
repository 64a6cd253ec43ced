/*
 * Shows the user's comments in four tabs. Each tab is a pull-to-refresh XListView paged in a
 * ViewPager, and a RadioGroup kept in sync with the pager has an indicator sliding under it. For
 * each tab the activity keeps a data list, an adapter and a loaded count. These are indexed by
 * currentIndex, which the helper handlers and the pager adapter share. The first load and loads on
 * tab switch go through loadComments. A pull refresh is deferred two seconds through a posted
 * task. Load-more calls requestComments, which sends the tab's loaded count as the offset.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.todoor.ServiceDetailActivity;
import com.android.anshuang.adapter3.CommentAdapter;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AssessmentActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		XListView.XListViewListener {

	private static final String TAG = "AssessmentActivity";

	ViewPager viewPager;
	TextView scrollBackground;
	RadioGroup orderGroup;

	private LinearLayout emptyLayout;

	/**
	 * A tab's position in this array is its pager page, the commentType sent to the server, and
	 * its index into the per-tab arrays.
	 */
	private Integer[] tabIds = new Integer[] { R.id.rb_all_assessment,
			R.id.rb_wait_assessment, R.id.rb_wait_append, R.id.rb_is_end };
	private boolean isLoaded = false;

	List<XListView> listViews = new ArrayList<XListView>();
	CommentAdapter[] listAdapters = new CommentAdapter[4];
	@SuppressWarnings("rawtypes")
	List[] dataLists = new ArrayList[4];
	/**
	 * The offset sent as loadedNum when a tab loads more.
	 */
	int[] loadedCounts = new int[4];

	private int lastPosition = 0;
	private Handler handler;

	int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assessment);
		initData();

		// 在不同的tab上的list进行单独的加载
		loadComments(true);

	}

	/**
	 * Returns early when the current tab already has data, unless init forces a reload. When init
	 * is set and the list exists, the tab's offset is reset to 0, and this request always asks
	 * from offset 0.
	 */
	void loadComments(boolean init) {
		if (dataLists[currentIndex] != null && dataLists[currentIndex].size() > 0 && !init) {
			return;
		}
		if (init && dataLists[currentIndex] != null) {
			loadedCounts[currentIndex] = 0;
		}
		String signUrl = SignUtil.getInterfaceUrl("");

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("commentType", currentIndex);
		params.put("customerId", AppConfig.district);
		params.put("loadedNum", "0");
		LogUtil.info(TAG, params.toString());
		HttpManager.getHttpClient().post(signUrl, params,
				new AssessmentLoadHandler(this, this, !init, true));
	}

	@Override
	public void initData() {
		handler = new Handler();
		titleView = (TextView) findView(R.id.tv_title);

		orderGroup = (RadioGroup) findView(R.id.rg_assessment_order);
		viewPager = (ViewPager) findView(R.id.vp_assessment_order_category);
		emptyLayout = (LinearLayout) findView(R.id.ll_empty_comment);
		scrollBackground = (TextView) findView(R.id.tv_scroll_bg);

		for (int i = 0; i < tabIds.length; i++) {
			XListView listView = (XListView) getLayoutInflater().inflate(
					R.layout.xlistview, null);
			// Load-more starts disabled on every list.
			listView.setPullLoadEnable(false);
			listView.setRefreshTime((String) SpUtil.get(this,
					"assessment_last_refresh_time", "您还没有刷新过呢"));

			listView.setXListViewListener(this);

			listView.setOnItemClickListener(this);
			listViews.add(listView);
		}

		initView();
	}

	@Override
	public void initView() {
		titleView.setText("");
		viewPager.setAdapter(new AssessmentPagerAdapter(this));
		orderGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 移动view到第一个rb前
		handler.postDelayed(new AssessmentScrollTask(this), 50);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// indexOf finds the id because tabIds is an Integer[], so asList yields the boxed ids. For
		// an unknown id it returns -1.
		currentIndex = Arrays.asList(tabIds).indexOf(checkedId);
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Centres the indicator under the first tab, then shifts it one tab width for each page
		// scrolled. For example, with tabs 200px wide and an indicator 60px wide, it sits at 70px
		// on page 0 and at 170px halfway to page 1. All tabs are taken to be as wide as the first
		// one.
		ViewCompat.setTranslationX(
			scrollBackground,
			orderGroup.getChildAt(0).getWidth() / 2 - scrollBackground.getWidth() / 2
			+ orderGroup.getChildAt(0).getWidth() * (position + positionOffset));
	}

	@Override
	public void onPageSelected(int position) {
		orderGroup.check(tabIds[position]);
		// orderGroup.check above may already have set currentIndex to this position through
		// onCheckedChanged. For example, going from page 0 to page 2 leaves lastPosition 0 and
		// currentIndex 2, so tab 2 loads unless it already has data.
		if (lastPosition != position && lastPosition != currentIndex) {
			loadComments(false);
		}
		lastPosition = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is skipped and row n maps to data index n - 1. Clicks are ignored while the tab
		// has no data.
		if (position == 0
				|| dataLists[currentIndex] == null
				|| dataLists[currentIndex].size() == 0) {
			return;
		}

		Comment comment = null;
		if (dataLists[currentIndex].get(position - 1) instanceof Comment) {
			comment = (Comment) dataLists[currentIndex].get(position - 1);
		}

		// Only items with status "1" open ServiceDetailActivity, and the item id is passed as a
		// string under "ItemId".
		if (null != comment && "1".equals(comment.getItemStatus())) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ServiceDetailActivity.class);
			intent.putExtra("ItemId", "" + comment.getItemId());
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// The refresh request goes out 2000 ms later through AssessmentRefreshTask, not
		// immediately.
		handler.postDelayed(new AssessmentRefreshTask(this), 2000);
	}

	final void requestComments(boolean isRefresh) {
		String signUrl = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("commentType", currentIndex);
		// A refresh restarts at offset 0, and load-more continues from the tab's loaded count.
		if (isRefresh)
			params.put("loadedNum", 0);
		else
			params.put("loadedNum", loadedCounts[currentIndex]);
		
		HttpManager.getHttpClient().post(signUrl, params,
				new AssessmentDataHandler(this,this, isRefresh));
	}

	/**
	 * Stops both the refresh and load-more animations on the current tab's list only. The time is
	 * written to preferences, which the lists read when they are created, and it is set on the
	 * current list directly.
	 */
	final void finishRefresh() {
		listViews.get(currentIndex).stopRefresh();
		listViews.get(currentIndex).stopLoadMore();
		SpUtil.put(
				this,
				"assessment_last_refresh_time",
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		listViews.get(currentIndex).setRefreshTime(
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));

	}

	@Override
	public void onLoadMore() {
		requestComments(false);

	}
}
