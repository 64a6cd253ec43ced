/*
 * Coupon screen with three tabs, each backed by its own XListView page in a ViewPager, while a
 * RadioGroup and the pager keep each other in step. Per-tab state lives in parallel arrays indexed
 * by curTab: the list view, the adapter, the loaded list and the loaded count. loadCoupons
 * requests the current tab only while its list is null or empty, sends curTab + 1 as listType and
 * hands the reply to CouponResponseHandler. The exchange action checks the typed code before
 * posting it with the stored telephone. onResume posts a short-delayed task for the tab indicator.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.CouponAdapter;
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
 * 我的优惠券
 */
public class MineCunponActivtiy extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {
	protected static final String TAG = "MineCunponActivtiy";

	private Handler handler;
	private TextView titleText;
	private TextView usualAddressView;
	EditText codeInput;
	private TextView exchangeView;

	/**
	 * Page index from the previous onPageSelected call; it is compared with the new page to decide
	 * whether to load.
	 */
	private int lastPage = 0;

	private boolean isLoading;

	/**
	 * Index 0 to 2 of the shown tab; tabIds and every per-tab array below use it, so it must stay
	 * below 3.
	 */
	int curTab;

	// title的Category变量
	RadioGroup tabGroup;
	/**
	 * Ordered like the pager pages, so onPageSelected maps page n to the radio id at index n.
	 */
	private int[] tabIds = { R.id.rb_can_use_cunpon, R.id.rb_have_use_cunpon, R.id.rb_have_out_date };
	TextView[] tabCounts = new TextView[3];
	ViewPager pager;
	List<ListView> pages;

	XListView[] listViews = new XListView[3];
	CouponAdapter[] adapters = new CouponAdapter[3];
	/**
	 * Raw array of ArrayList; an entry that is still null is treated by loadCoupons like an empty
	 * list.
	 */
	List[] lists = new ArrayList[3];

	/**
	 * Per-tab count of loaded items, sent as loadedNum.
	 */
	int[] loadedNums = new int[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cunpon);

		initData();
		// curTab still holds its default of 0 here, so the first request fetches the first tab.
		loadCoupons(); // 加载数据
	}

	final void loadCoupons() {
		// A tab that already has items sends no request, so switching back to it reuses what was
		// loaded.
		if (lists[curTab] == null || lists[curTab].size() <= 0) {
			String secret = SignUtil.getInterfaceUrl("");

			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			// listType is 1-based: tab 0 sends 1 and tab 2 sends 3.
			params.put("listType", curTab + 1);
			params.put("customerId", AppConfig.district);
			params.put("itemIds", "");
			// The Object cast lets the conditional mix a String and an int: a count of 20 sends
			// 20, while 0 sends an empty string.
			params.put("loadedNum", loadedNums[curTab] == 0 ? "" : (Object) loadedNums[curTab]);
			LogUtil.info(TAG, params.toString());
			HttpManager.getHttpClient().post(secret, params, new CouponResponseHandler(this, this, true));
		}
	}

	@Override
	public void initData() {
		handler = new Handler();
		titleText = (TextView) findView(R.id.tv_title);
		usualAddressView = (TextView) findView(R.id.tv_usual_address);
		codeInput = (EditText) findView(R.id.et_input_exchange_code);
		exchangeView = (TextView) findView(R.id.tv_exchange_cunpon);

		tabGroup = (RadioGroup) findView(R.id.rg_cunon_status_category);
		tabCounts[0] = (TextView) findView(R.id.tv_can_use_cunpon_num);
		tabCounts[1] = (TextView) findView(R.id.tv_have_use_cunpon_num);
		tabCounts[2] = (TextView) findView(R.id.tv_have_out_date_num);
		pager = (ViewPager) findView(R.id.vp_cunpon_use_status_category);

		pages = new ArrayList<ListView>();
		for (int i = 0; i < listViews.length; i++) {
			// Each page is inflated without a parent and has both pull gestures turned off, so it
			// shows only what loadCoupons fetches.
			listViews[i] = (XListView) getLayoutInflater().inflate(R.layout.listview_cunpon, null);
			listViews[i].setPullLoadEnable(false);
			listViews[i].setPullRefreshEnable(false);
			listViews[i].setXListViewListener(this);
			pages.add(listViews[i]);
		}
		// Only the first tab's list is given the item click listener.
		listViews[0].setOnItemClickListener(this);

		// initView uses the title, address view, tab group and pager found above, so it must run
		// after these lookups.
		initView();
	}

	@Override
	public void initView() {
		titleText.setText("");

		usualAddressView.setText("");
		usualAddressView.setVisibility(View.VISIBLE);

		tabGroup.setOnCheckedChangeListener(this);

		pager.setAdapter(new CouponPagerAdapter(this));
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every count label is reset first, and then only the chosen tab's label is recolored.
		resetTabColors();
		switch (checkedId) {
		case R.id.rb_can_use_cunpon:
			curTab = 0;
			tabCounts[curTab].setTextColor(Color.parseColor(""));
			break;

		case R.id.rb_have_use_cunpon:
			curTab = 1;
			tabCounts[curTab].setTextColor(Color.parseColor(""));
			break;

		case R.id.rb_have_out_date:
			curTab = 2;
			tabCounts[curTab].setTextColor(Color.parseColor(""));
			break;

		default:
			break;
		}
		// Moving the pager fires onPageSelected, which checks the same radio button again. That is
		// a no-op, because RadioGroup.check ignores an id that is already checked, so the two
		// listeners do not loop.
		pager.setCurrentItem(curTab);
	}

	public void resetTabColors() {
		for (int i = 0; i < tabCounts.length; i++) {
			tabCounts[i].setTextColor(Color.parseColor(""));
		}
	}

	/**
	 * 1、点击“常用地址”跳转至 MineOrderRegularActivity； 2、点击“立即兑换”提交兑换码；
	 * 
	 * @param view
	 */
	public void click(View view) {
		// Its public (View) signature fits a layout android:onClick attribute; no listener set in
		// this class calls it.
		switch (view.getId()) {
		case R.id.tv_usual_address:// 常用地址
			// Reuses the intent that started this screen, so its extras are forwarded together
			// with the two rule-detail extras.
			Intent intent = getIntent();
			intent.setClass(activity, MineOrderRegularActivity.class);
			intent.putExtra("ruleDetailType", "3");
			intent.putExtra("ruleDetailTypeId", "0");
			startActivity(intent);

			break;

		case R.id.tv_exchange_cunpon:// 立即兑换
			exchangeCoupon();
			break;

		default:
			break;
		}
	}

	private void exchangeCoupon() {
		// A blank code is rejected first, with the error shown on the input field; only a
		// non-blank code reaches the pattern check.
		if (CommonUtil.isBlank(codeInput.getText().toString())) {
			codeInput.setError(Html.fromHtml("<font color='#CBCCC7'>兑换码不能为空！</font>"));
		} else if (!codeInput.getText().toString().matches("")) {
			codeInput.setError(Html.fromHtml("兑换码格式不对,至少1位字母或数字!"));
		} else {

			String secret = SignUtil.getInterfaceUrl("");

			// 优惠券兑换
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			// The telephone comes from SpUtil preferences, with a default when none is stored.
			params.put("telephone", SpUtil.get(this.getApplicationContext(), "telephone", ""));
			params.put("couponCode", codeInput.getText().toString());
			params.put("exchangeType", 2);
			LogUtil.info(TAG, params.toString());
			// The reply goes to CouponExchangeResponseHandler, which gets the activity twice and
			// true.
			HttpManager.getHttpClient().post(secret, params, new CouponExchangeResponseHandler(this, this, true));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume runs the indicator task 50 ms later on the handler made in initData.
		handler.postDelayed(new CouponIndicatorPositionTask(this), 50);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onRefresh() {

	}

	@SuppressWarnings("unused")
	private void loadMore(boolean refresh) {
		String secret = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", curTab + 1);
		params.put("customerId", AppConfig.district);
		params.put("itemId", "");
		if (refresh) {
			params.put("loadedNum", "");
		} else {
			params.put("loadedNum", loadedNums[curTab]);
		}
		HttpManager.getHttpClient().post(secret, params, new CouponListResponseHandler(this, this, refresh));
		finishRefresh();
	}

	private void finishRefresh() {
		for (int i = 0; i < adapters.length; i++) {
			listViews[i].stopRefresh();
			listViews[i].stopLoadMore();
		}
		SpUtil.put(this, "cunpon_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		listViews[curTab].setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int currPage) {
		tabGroup.check(tabIds[currPage]);
		LogUtil.info("TAG", "currPage=" + currPage);
		// tabGroup.check has already run onCheckedChanged, so curTab equals the new page. Swiping
		// from page 0 to page 1 sets curTab to 1; lastPage 0 differs from both, so tab 1 loads,
		// unless it already has items.
		if (lastPage != currPage && lastPage != curTab) {
			LogUtil.info("TAG", "getNet = " + currPage);
			loadCoupons();
		}
		// Stored after the check so that the next call compares against this page.
		lastPage = currPage;
	}
}
