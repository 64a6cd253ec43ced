/*
 * Shows the customer's orders in four swipeable lists, one per category tab, and keeps the radio
 * tab row, the ViewPager and a sliding highlight in step. lazyLoad builds the list views and
 * setupPages wires them to the pager and tabs. Tab or page changes set currentIndex, and the
 * request handlers read it when a response arrives, not when the request was sent, to pick the
 * list, adapter and count to update. First loads go through loadOrders and OrderListHandler, which
 * replaces the tab's adapter. Pull-to-refresh and load-more go through fetchOrders and
 * OrderRefreshHandler, which edit the existing list in place.
 */
package com.android.anshuang.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.MineOrderDetailActivity;
import com.android.anshuang.adapter.OrderAdapter;
import com.android.anshuang.bean.OrderBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		XListView.IXListViewListener {

	/**
	 * Also used by the response handlers for their log output.
	 */
	protected static final String TAG = "OrderFragment";

	TextView scrollBackground;
	RadioGroup categoryGroup;
	private ViewPager viewPager;

	/**
	 * 全部订单
	 */
	private XListView allOrdersList;
	/**
	 * 进行中的订单
	 */
	private XListView doingOrdersList;
	/**
	 * 待评价的订单
	 */
	private XListView waitAssessmentList;
	/**
	 * 已取消的订单
	 */
	private XListView cancelOrdersList;

	/**
	 * Created in lazyLoad; onRefresh and onResume post delayed tasks on it, so lazyLoad must run
	 * before either.
	 */
	private Handler handler;
	/**
	 * The four pages in tab order; each index matches tabIds, adapters, orderLists and
	 * loadedCounts.
	 */
	List<XListView> xListViews;

	/**
	 * Selected tab, 0 to 3; indexOf gives -1 for an id not in tabIds.
	 */
	int currentIndex;

	/**
	 * Radio button ids in page order; onCheckedChanged maps an id to an index and onPageSelected
	 * maps an index back to an id.
	 */
	private Integer[] tabIds = { R.id.rb_all_orders, R.id.rb_doing_orders,
			R.id.rb_wait_assessment_orders, R.id.rb_cancel_orders };

	/**
	 * One adapter per tab, created by OrderListHandler; OrderRefreshHandler only notifies them.
	 */
	OrderAdapter adapters[] = new OrderAdapter[4];

	/**
	 * Null until a tab's first successful load; TabRestoreTask can set them back to null.
	 */
	List<OrderBean> orderLists[] = new ArrayList[4];

	/**
	 * Orders held per tab, sent as loadedNum with each request.
	 */
	int[] loadedCounts = new int[4];

	private boolean flag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		return inflater.inflate(R.layout.order_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lazyLoad();
	}

	/**
	 * With bLoadNum false the call does nothing if the tab already holds orders, for example a tab
	 * with 5 orders on a swipe; with true it forces a reload. The progress flag passed to the
	 * handler is !bLoadNum, so forced reloads run without it.
	 */
	public void loadOrders(boolean bLoadNum) {
		if (orderLists[currentIndex] != null
				&& orderLists[currentIndex].size() > 0 && !bLoadNum) {
			return;
		}
		// A forced reload of a tab that already has a list restarts its offset at zero.
		if (bLoadNum && orderLists[currentIndex] != null) {
			loadedCounts[currentIndex] = 0;
		}
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		if (currentIndex > 0) {
			params.put("listType", currentIndex);
		} else {
			params.put("listType", currentIndex);
		}
		params.put("loadedNum", loadedCounts[currentIndex]);
		LogUtil.debug(TAG, params.toString());
		// OrderListHandler replaces this tab's list, count and adapter when the response arrives.
		HttpManager.getHttpClient().post(url, params,
				new OrderListHandler(this, getActivity(), !bLoadNum, false));
	}

	@Override
	public void lazyLoad() {
		handler = new Handler();

		categoryGroup = (RadioGroup) findView(R.id.rg_order_category);// 订单分类
		viewPager = (ViewPager) findView(R.id.vp_order_category);
		scrollBackground = (TextView) findView(R.id.tv_scroll_bg);

		// The four lists are inflated with no parent; the pager adapter adds them to its
		// container.
		allOrdersList = (XListView) getActivity().getLayoutInflater().inflate(
				R.layout.xlistview_high_divide, null);
		doingOrdersList = (XListView) getActivity().getLayoutInflater()
				.inflate(R.layout.xlistview_high_divide, null);
		waitAssessmentList = (XListView) getActivity().getLayoutInflater()
				.inflate(R.layout.xlistview_high_divide, null);
		cancelOrdersList = (XListView) getActivity().getLayoutInflater()
				.inflate(R.layout.xlistview_high_divide, null);

		setupPages();
	}

	/**
	 * The order of the adds fixes the page order and must match tabIds.
	 */
	public void setupPages() {
		xListViews = new ArrayList<XListView>();
		xListViews.add(allOrdersList);
		xListViews.add(doingOrdersList);
		xListViews.add(waitAssessmentList);
		xListViews.add(cancelOrdersList);

		for (XListView listView : xListViews) {
			listView.setOnItemClickListener(this);
			// Pull-up load-more starts off and pull-down refresh starts on; both report back
			// through this fragment's onRefresh and onLoadMore.
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(true);
			listView.setXListViewListener(this);
		}

		// The pager adapter reads xListViews, so the list must be filled before this call.
		viewPager.setAdapter(new OrderPagerAdapter(this));
		categoryGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// currentIndex is set before the page moves, so onPageSelected already sees the new index.
		currentIndex = Arrays.asList(tabIds).indexOf(checkedId);
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Centres the highlight under the tab being scrolled to, assuming equal tab widths: with
		// tabs 200 wide, a highlight 80 wide, position 1 and offset 0.5, it gives 100 - 40 + 300 =
		// 360.
		float offset0 = categoryGroup.getChildAt(0).getWidth() / 2
				- scrollBackground.getWidth() / 2
				+ categoryGroup.getChildAt(0).getWidth() * (position + positionOffset);
		ViewCompat.setTranslationX(scrollBackground, offset0);
	}

	/**
	 * Page selected before the current one, compared in onPageSelected.
	 */
	private int lastPosition = 0;

	@Override
	public void onPageSelected(int position) {
		// Checking a different button fires onCheckedChanged, which sets currentIndex to this
		// position.
		categoryGroup.check(tabIds[position]);
		// Swiping from page 0 to page 1 gives lastPosition 0 and currentIndex 1, so the new tab
		// loads unless it already holds orders.
		if (lastPosition != position
				&& (lastPosition != currentIndex)) {
			loadOrders(false);

		}
		lastPosition = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The code treats position 0 as a header row, so order n sits at position n + 1.
		if (position == 0) {
			return;
		}
		if (orderLists[currentIndex] == null
				|| orderLists[currentIndex].size() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), MineOrderDetailActivity.class);
		intent.putExtra("orderId", ""
				+ orderLists[currentIndex].get(position - 1).getOrderId());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// The refresh request is sent 2 seconds after the pull gesture, through RefreshTask.
		handler.postDelayed(new RefreshTask(this), 2000);
	}

	/**
	 * bLoadLatest true asks for the newest orders from offset 0 for a refresh; false continues
	 * from the tab's loadedCounts for load-more.
	 */
	void fetchOrders(boolean bLoadLatest) {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		if (currentIndex > 0) {
			params.put("listType", currentIndex);
		} else {
			params.put("listType", currentIndex);
		}
		if (bLoadLatest) {
			params.put("loadedNum", "0");
		} else {
			params.put("loadedNum", loadedCounts[currentIndex]);
		}
		HttpManager.getHttpClient().post(url, params,
				new OrderRefreshHandler(this, getActivity(), bLoadLatest));
		// The indicators stop as soon as the request is posted, without waiting for the response.
		finishRefreshing();
	}

	/**
	 * Stops both indicators on all four lists, whose count equals adapters.length (4), then stores
	 * the time in preferences and shows it on the current list.
	 */
	final void finishRefreshing() {
		for (int index = 0; index < adapters.length; index++) {
			xListViews.get(index).stopRefresh();
			xListViews.get(index).stopLoadMore();
		}
		SpUtil.put(getActivity(), "order_last_refresh_time",
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		xListViews.get(currentIndex).setRefreshTime(
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {
		fetchOrders(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// TabRestoreTask runs 50 ms later; it reads view widths and reloads the current tab.
		handler.postDelayed(new TabRestoreTask(this), 50);
	}
}
