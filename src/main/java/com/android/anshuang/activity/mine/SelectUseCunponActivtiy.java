/*
 * Lets the user pick a coupon from two tabs, shown in a ViewPager and a RadioGroup that mirror
 * each other. Each tab owns slot currentIndex in the parallel arrays of count views, XListViews,
 * adapters, data lists and loaded counts. onCreate runs initData, which builds both lists and then
 * calls initView, and then loads the first tab. Tapping a row in tab 0 returns the chosen
 * CunponBean with RESULT_OK. Replies go to CouponListHandler and CouponRefreshHandler, which
 * receive this activity.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.CouponAdapter;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择使用优惠券
 * 
 * 
 */
public class SelectUseCunponActivtiy extends BaseActivity implements
		ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {

	private TextView titleView8;
	private TextView usualAddressView;

	RadioGroup statusGroup;
	/**
	 * Radio button ids indexed by page, so onPageSelected can check the button that matches a
	 * page.
	 */
	private int statusIds[] = new int[] { R.id.rb_can_use_cunpon,
			R.id.rb_can_not_use_cunpon, };

	/**
	 * Index of the shown tab, 0 or 1; it selects the slot in all five parallel arrays.
	 */
	int currentIndex = 0;

	TextView[] countViews = new TextView[2];
	XListView[] lists = new XListView[2];
	CouponAdapter[] adapters = new CouponAdapter[2];
	/**
	 * Raw ArrayList whose elements are cast to CunponBean on selection. A slot that is null or
	 * empty is what makes loadCoupons send a request.
	 */
	ArrayList[] dataLists = new ArrayList[2];
	/**
	 * Per-tab count of loaded items, sent as loadedNum.
	 */
	int[] loadedCounts = new int[2];
	private ViewPager pagerView;
	List<ListView> pageListViews;

	private boolean fromStore;
	private String itemId = ""; // 选择优惠券时传过来的item id
	private boolean loading;
	private int lastStatusIndex = 0; //上次显示的是第几个tab
	private Handler handler;
	protected static final String TAG = "SelectUseCunponActivtiy";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_use_cunpon);
		initData();
		loadCoupons();
	}

	/**
	 * Sends a request only when the current tab has no data, so returning to a filled tab reuses
	 * its list. listType is 4 for tab 0 and 5 for tab 1.
	 */
	private void loadCoupons() {
		if (dataLists[currentIndex] == null
				|| dataLists[currentIndex].size() <= 0 ) {
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			String url = "";
			if(fromStore){
				url = SignUtil.getInterfaceUrl("");
				params.put("listType", currentIndex + 4);
				params.put("itemIds", itemId);
			}else{
				url = SignUtil.getInterfaceUrl("");
				params.put("listType", currentIndex + 4);
				params.put("itemIds", itemId);
			}
			params.put("customerId", AppConfig.district);
			params.put("loadedNum", loadedCounts[currentIndex] == 0 ? ""
					: loadedCounts[currentIndex]);
			LogUtil.info(TAG, params.toString());
			HttpManager.getHttpClient().post(url, params, new CouponListHandler(this, this, true));
		}
	}
	
	@Override
	public void initData() {
		// getStringExtra returns null when the extra is absent, overriding the field's initial
		// value.
		fromStore = getIntent().getBooleanExtra("isFromStore", false);
		itemId = getIntent().getStringExtra("itemId");
		handler = new Handler();
		titleView8 = (TextView) findView(R.id.tv_title);
		usualAddressView = (TextView) findView(R.id.tv_usual_address);
		statusGroup = (RadioGroup) findView(R.id.rg_cunon_status_category);
		countViews[0] = (TextView) findView(R.id.tv_can_use_cunpon_num);
		countViews[1] = (TextView) findView(R.id.tv_have_use_cunpon_num);
		pagerView = (ViewPager) findView(R.id.vp_cunpon_use_status_category);
		pageListViews = new ArrayList<>();
		// Inflates one XListView per tab with pull-to-refresh and pull-to-load disabled. Each list
		// shows the last refresh time saved under "cunpon_last_refresh_time".
		for (int i = 0; i < lists.length; i++) {
			lists[i] = (XListView) getLayoutInflater().inflate(
					R.layout.listview_cunpon, null);
			lists[i].setPullLoadEnable(false);
			lists[i].setPullRefreshEnable(false);
			lists[i].setXListViewListener(this);
			lists[i].setRefreshTime((String) SpUtil.get(getApplicationContext(),
					"cunpon_last_refresh_time", "您还没有刷新过呢"));
			pageListViews.add(lists[i]);
		}
		// Only tab 0's list has a tap listener, so coupons in tab 1 cannot be returned.
		lists[0].setOnItemClickListener(this);
		// Called last because it uses the views found above.
		initView();
	}

	@Override
	public void initView() {
		titleView8.setText("");
		usualAddressView.setText("");
		usualAddressView.setVisibility(View.VISIBLE);
		statusGroup.setOnCheckedChangeListener(this);
		pagerView.setAdapter(new CouponPagerAdapter2(this));
		pagerView.setOnPageChangeListener(this);
	}

	
	public void click(View view) {
		switch (view.getId()) {
		case R.id.tv_usual_address:
			Intent intent9 = getIntent();
			// Reuses this activity's intent, so its extras, such as isFromStore and itemId, travel
			// to MineOrderRegularActivity along with the rule type extras.
			intent9.setClass(activity, MineOrderRegularActivity.class);
			intent9.putExtra("ruleDetailType", "3");
			intent9.putExtra("ruleDetailTypeId", "0");
			startActivity(intent9);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(new TabIndicatorPositioner(this), 50);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All count colours are reset first, then only the selected tab is recoloured. Setting the
		// pager page afterwards fires onPageSelected when the page actually changes.
		resetTabColors();
		switch (checkedId) {
		case R.id.rb_can_use_cunpon:
			currentIndex = 0;
			countViews[currentIndex].setTextColor(Color.parseColor(""));
			break;
		case R.id.rb_can_not_use_cunpon:
			currentIndex = 1;
			countViews[currentIndex].setTextColor(Color.parseColor(""));
			break;
		}
		pagerView.setCurrentItem(currentIndex);
	}
	
	public void resetTabColors() {
		for (int i = 0; i < countViews.length; i++) {
			countViews[i].setTextColor(Color.parseColor(""));
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are offset by one: position 0 is ignored and row n returns item n - 1. For example,
		// tapping row 3 returns the item at index 2.
		if (position != 0 && dataLists[currentIndex] != null
				&& dataLists[currentIndex].size() != 0) {
			// The coupon is put on the caller's own intent and returned with RESULT_OK, and then
			// the screen closes.
			Intent intent = getIntent();
			intent.putExtra("cunponBean",
					(CunponBean) dataLists[currentIndex].get(position - 1));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Keeps the radio buttons in step with swipes. When the checked button changes,
		// onCheckedChanged sets currentIndex to this page.
		statusGroup.check(statusIds[position]);
		// Loads only when the page really changed. For example, swiping from 0 to 1 leaves
		// lastStatusIndex 0 while position and currentIndex are 1, so loadCoupons runs. It still
		// skips the request if that tab already has data.
		if (lastStatusIndex == position || lastStatusIndex == currentIndex) {
			;
		} else {
			loadCoupons();
		}
		lastStatusIndex = position;
	}
	@Override
	public void onRefresh() {
		
	}
	
	private void requestCoupons(boolean clean) {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", currentIndex + 4);
		params.put("customerId", AppConfig.district);
		params.put("itemId", itemId);
		// With clean set, the paging offset is not sent as a count. Otherwise the tab's loaded
		// count is sent, and CouponRefreshHandler is told which case applies.
		if (clean) {
			params.put("loadedNum", "");
		} else {
			params.put("loadedNum", loadedCounts[currentIndex]);
		}
		HttpManager.getHttpClient().post(url, params,new CouponRefreshHandler(this, this, clean));
		finishRefresh();
	}
	
	/**
	 * Stops the refresh and load-more indicators on both lists, saves the formatted current time
	 * as the last refresh time, and shows that time on the current list.
	 */
	private void finishRefresh() {
		for (int i = 0; i < adapters.length; i++) {
			lists[i].stopRefresh();
			lists[i].stopLoadMore();
		}
		SpUtil.put(this, "cunpon_last_refresh_time",
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		lists[currentIndex].setRefreshTime(CommonUtil
				.formatDateTime(new Date(System.currentTimeMillis())));
	}
	@Override
	public void onLoadMore() {	
	}
}
