/*
 * Order screen with four tabs, each an XListView page in a ViewPager, and a TextView indicator
 * that slides under the tabs as the pager scrolls. Per-tab state sits in arrays and a list indexed
 * by curTab. onCheckedChanged sets curTab from the RadioGroup, and onPageSelected keeps the radio
 * buttons in step with the pages. loadOrders fetches the current tab when it has no items or a
 * refresh is asked for, with MineOrderListHandler handling the reply. loadMore posts a paged
 * request to MineOrderLoadHandler and stops every list's indicators. Pull-to-refresh waits two
 * seconds on the Handler before its task runs.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.OrderAdapter;
import com.android.anshuang.bean.OrderBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {
	protected static final String TAG = "MineOrderActivity";

	private Handler handler;

	private int lastPage = 0;

	int curTab;

	// title的Category变量
	TextView scrollBg;
	private float indicatorWidth;
	RadioGroup tabGroup;

	/**
	 * Boxed Integer so that Arrays.asList gives a List<Integer> whose indexOf can find a checked
	 * id; an int[] would be wrapped as one element.
	 */
	private Integer[] tabIds = { R.id.rb_all_orders, R.id.rb_doing_orders, R.id.rb_wait_assessment_orders, R.id.rb_cancel_orders };
	private ViewPager pager;
	private XListView allListView, doingListView, assessListView, cancelListView;

	List<XListView> listViews;
	OrderAdapter[] adapters = new OrderAdapter[4];
	/**
	 * Entries stay null until filled; loadOrders and onItemClick both treat null as empty.
	 */
	List[] lists = new ArrayList[4];

	int[] loadedNums = new int[4];
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		initData();
	}

	/**
	 * 加载当前分类的订单列表
	 * 
	 * @param refresh
	 */
	public void loadOrders(boolean refresh) {
		// Sends a request when the tab has nothing yet or a refresh is forced; otherwise a switch
		// back to the tab reuses its loaded list.
		if (lists[curTab] == null || lists[curTab].size() <= 0 || refresh) {
			// A refresh restarts paging at 0, but only when the tab's list exists; a null list
			// keeps its current count, which starts at 0.
			if (refresh && lists[curTab] != null) {
				loadedNums[curTab] = 0;
			}

			String secret = SignUtil.getInterfaceUrl("");

			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("customerId", AppConfig.district);

			// Both branches send curTab itself, so listType is 0-based here: tab 2 sends 2.
			if (curTab > 0)// curTab 传递的是 列表的positoin信息
				params.put("listType", curTab);
			else
				params.put("listType", curTab);

			params.put("loadedNum", loadedNums[curTab]);
			LogUtil.info(TAG, params.toString());
			// The handler gets !refresh, so a forced refresh passes false and a first load passes
			// true.
			HttpManager.getHttpClient().post(secret, params, new MineOrderListHandler(this, this, !refresh, false));

		}
	}

	@Override
	public void initData() {
		handler = new Handler();
		titleView = (TextView) findView(R.id.tv_title);
		tabGroup = (RadioGroup) findView(R.id.rg_order_category);
		pager = (ViewPager) findView(R.id.vp_order_category);
		scrollBg = (TextView) findView(R.id.tv_scroll_bg);
		allListView = (XListView) getLayoutInflater().inflate(com.android.anshuang.R.layout.xlistview_high_divide, null);
		doingListView = (XListView) getLayoutInflater().inflate(com.android.anshuang.R.layout.xlistview_high_divide, null);
		assessListView = (XListView) getLayoutInflater().inflate(com.android.anshuang.R.layout.xlistview_high_divide, null);
		cancelListView = (XListView) getLayoutInflater().inflate(com.android.anshuang.R.layout.xlistview_high_divide, null);

		indicatorWidth = DisplayUtil.dpToPx(getWindowManager(), 15);
		// initTabs reads titleView and the four inflated lists, so it must come after these
		// lookups.
		initTabs();
	}

	public void initTabs() {
		titleView.setText("");
		listViews = new ArrayList<XListView>();
		// Added in tab order, so listViews.get(curTab) matches both the pager page and the index
		// in tabIds.
		listViews.add(allListView);
		listViews.add(doingListView);
		listViews.add(assessListView);
		listViews.add(cancelListView);

		for (XListView xlv : listViews) {
			xlv.setOnItemClickListener(this);
			xlv.setPullLoadEnable(false);
			xlv.setPullRefreshEnable(true);
			xlv.setXListViewListener(this);
		}

		pager.setAdapter(new MineOrderPagerAdapter(this));
		tabGroup.setOnCheckedChangeListener(this);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Maps the checked radio id to its position in tabIds; for example, rb_doing_orders gives
		// 1.
		curTab = Arrays.asList(tabIds).indexOf(checkedId);
		pager.setCurrentItem(curTab);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Treats every tab as wide as the first. It centers the indicator under a tab: half a tab
		// minus half the indicator, plus one tab width per page scrolled. With 200 px tabs, a 40
		// px indicator, position 1 and offset 0.5, that gives 100 - 20 + 300 = 380 px.
		ViewCompat.setTranslationX(scrollBg, tabGroup.getChildAt(0).getWidth() / 2 - scrollBg.getWidth() / 2 + tabGroup.getChildAt(0).getWidth() * (position + positionOffset));
	}

	@Override
	public void onPageSelected(int currPage) {
		tabGroup.check(tabIds[currPage]);
		// The check above has already set curTab through onCheckedChanged, so a swipe from page 0
		// to page 2 loads tab 2 unless it already holds items.
		if (lastPage != currPage && lastPage != curTab) {
			loadOrders(false);
		}
		lastPage = currPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is skipped, and row n reads item n - 1, as for a list with one header row.
		if (position == 0 || lists[curTab] == null || lists[curTab].size() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), MineOrderDetailActivity.class);
		// Appending an empty string turns the order id into a String extra.
		intent.putExtra("orderId", ((OrderBean) lists[curTab].get(position - 1)).getOrderId() + "");
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// OrderRefreshRunnable gets the activity and runs 2000 ms later on the main thread.
		handler.postDelayed(new OrderRefreshRunnable(this), 2000L);
	}

	final void loadMore(boolean refresh) {
		String secret = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		if (curTab > 0)// curTab 传递的是 列表的positoin信息
			params.put("listType", curTab);
		else
			params.put("listType", curTab);

		if (refresh) {
			// A refresh asks from "0", sent as a string, while paging sends the tab's int count.
			params.put("loadedNum", "0");
		} else {
			params.put("loadedNum", loadedNums[curTab]);
		}
		HttpManager.getHttpClient().post(secret, params, new MineOrderLoadHandler(this, this, refresh));
		// The async post returns at once, so the indicators stop and the time is stored before any
		// reply is handled.
		finishRefresh();
	}

	final void finishRefresh() {
		// adapters.length is 4, the same as the size of listViews, so the indicators on every tab
		// are stopped, not only on the current one.
		for (int i = 0; i < adapters.length; i++) {
			listViews.get(i).stopRefresh();
			listViews.get(i).stopLoadMore();
		}
		SpUtil.put(this, "order_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		// Only the shown tab's header gets the new time.
		listViews.get(curTab).setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {
		// Requests the current tab's next page, starting from its loadedNums count.
		loadMore(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume runs OrderTabShowRunnable 50 ms later on the handler from initData.
		handler.postDelayed(new OrderTabShowRunnable(this), 50);
	}
}
