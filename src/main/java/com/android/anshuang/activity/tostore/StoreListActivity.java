/*
 * Shows a filterable list of stores, opened either as a category list or as search results
 * depending on the intent extras. onCreate builds the views and three drop-down popups (area grid,
 * filter list, sort list), may start a one-shot location fix, and sends the first list request.
 * Choosing an item in a popup updates one of the request fields (areaId, filterType, autoSort),
 * clears the cached stores and reloads. Pull-to-refresh, load-more and a received location go
 * through loadStores, which sends the same fields plus a paging offset.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.AreaAdapter;
import com.android.anshuang.adapter3.OrderPopAdapter;
import com.android.anshuang.adapter3.RecommendStoreAdapter;
import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoreListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener,BDLocationListener{

	private TextView searchText;
	private LinearLayout categoryLayout, itemTypeLayout, filterLayout, orderLayout;
	private TextView itemTypeText, filterText,orderText;
	ImageView itemTypeArrow, filterArrow,orderArrow;
	XListView storeList;
	RecommendStoreAdapter storeAdapter;
	/**
	 * Area entries shown in the area grid; an area's position in this list is the grid position
	 * used in onItemClick.
	 */
	List<Area> areas;
	
	PopupWindow areaPopup, filterPopup,orderPopup;
	private GridView areaGrid;
	public ListView filterList;
	private ListView orderList;
	
	//是否是搜索列表
	private boolean isSearchResult;
	
	/**
	 * Labels for the filter and sort popups; a row's index becomes the filterType or autoSort
	 * value sent to the server.
	 */
	private List<String> filterItems, orderItems;
	
	/**
	 * Stores currently shown; set to null whenever a filter changes so that requestStoreList will
	 * send a new request.
	 */
	List<Store> stores;
	/**
	 * Offset sent as loadedNum when loading more; reset to 0 whenever a filter changes.
	 */
	int loadedCount = 0;
	
	/**
	 * Request fields sent with every list request; the defaults apply until the intent or a popup
	 * choice replaces them.
	 */
	private String      listType = "1";
	private String areaId = "0";
	private String autoSort = "0";
	private String filterType = "0";
	private String searchKey = "";
	
	LocationClient locationClient;
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_list);
		locationClient = new LocationClient(this);
		initLocation();
		// Only starts a location fix when no location description is cached yet and the client is
		// not already running.
		if(TextUtils.isEmpty(AppConfig.locationDescribe)&&!locationClient.isStarted()){
			locationClient.start();
		}
		initData();
		// Sends the first request with the defaults or the intent values read by initData.
		requestStoreList();
	}
	
public void initLocation(){
	locationClient.registerLocationListener(this);
	LocationClientOption option = new LocationClientOption();
	option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
	option.setCoorType("");//设置返回的定位结果坐标系
	// 300000 ms, a five-minute interval, although onReceiveLocation stops the client after the
	// first result.
	int span=300000;
	option.setScanSpan(span);//设置发起定位请求的间隔
	option.setIsNeedAddress(true);//需要地址信息
	locationClient.setLocOption(option);
}

	@Override
	public void initData() {
		searchText = findView(R.id.tv_search);
		// An extra that is absent or blank keeps the field default, so listType stays "1" unless
		// the caller provides one.
		if(!CommonUtil.isBlank(getIntent().getStringExtra("listType"))){
			listType = getIntent().getStringExtra("listType");
		}
        if(!CommonUtil.isBlank(getIntent().getStringExtra("searchKey"))){
        	 searchKey = getIntent().getStringExtra("searchKey");
		}
        // Search-result mode applies only when a searchKey is given without a listType; the search
        // bar then shows the key and, when tapped, closes this screen instead of opening a new
        // search.
        if(CommonUtil.isBlank(getIntent().getStringExtra("listType"))&&!CommonUtil.isBlank(getIntent().getStringExtra("searchKey"))){
	       isSearchResult = true;
           searchText.setText(searchKey);
		}
		
		searchText = findView(R.id.tv_search);
		
		categoryLayout = findView(R.id.ll_catagary);
		
		itemTypeLayout = findView(R.id.ll_item_Type);
		filterLayout = findView(R.id.ll_filter);
		orderLayout = findView(R.id.ll_order);
		
		itemTypeText = findView(R.id.tv_item_type);
		filterText = findView(R.id.tv_filter);
		orderText = findView(R.id.tv_order);
		
		itemTypeArrow = findView(R.id.iv_item_type_arrow);
		orderArrow = findView(R.id.iv_order_arrow);
		filterArrow = findView(R.id.iv_filter_arrow);
		
		storeList = findView(R.id.lv_store);
		
		// The popups must exist before initView runs, because their item listeners point back to
		// this activity's onItemClick.
		initAreaPopup();
		initOrderPopup();
		initFilterPopup();
		
		initView();
	}

	@Override
	public void initView() {
		searchText.setOnClickListener(this);
		itemTypeLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		
		// 设置是否加载更多
		storeList.setPullLoadEnable(false);
		// 设置上一次刷新的时间
		storeList.setRefreshTime((String)SpUtil.get(
				this, "to_store_last_refresh_time", "您还没有刷新过呢"));
		storeList.setOnItemClickListener(this);
		storeList.setXListViewListener(this);
		
		// Fills the label lists with four entries each, so filter and sort positions run from 0 to
		// 3.
		initFilterData();
	}
	
	private void initFilterData() {
		orderItems = new ArrayList<String>();
		orderItems.add("");
		orderItems.add("");
		orderItems.add("");
		orderItems.add("");
		
		filterItems = new ArrayList<String>();
		filterItems.add("");
		filterItems.add("");
		filterItems.add("");
		filterItems.add("");
	}

	private void initOrderPopup() {
		View view = View.inflate(this, R.layout.order_pop, null);
		orderList = (ListView) view.findViewById(R.id.listView);
		((LinearLayout)view.findViewById(R.id.ll_empty)).setOnClickListener(new StoreListPopupCloseClickListener(this));
		orderPopup = new PopupWindow(view);
		// All three popups share the same setup: full width, a background drawable, and focusable
		// so they take touches while shown; their height is set each time they are shown.
		orderPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
		orderPopup.setWidth(LayoutParams.MATCH_PARENT);
		orderPopup.setBackgroundDrawable(new BitmapDrawable());
		orderPopup.setFocusable(true);
		orderPopup.setOnDismissListener(new StoreListFirstDismissListener(this));
		orderList.setOnItemClickListener(this);
	}

	private void initAreaPopup() {
		View view = View.inflate(this,
				R.layout.found_store_area_gridview_layout, null);
		areaGrid = (GridView) view.findViewById(R.id.gv_area);
		// Lays areas out three per row, so grid position maps directly to an index in areas.
		areaGrid.setNumColumns(3);
		((LinearLayout)view.findViewById(R.id.ll_empty)).setOnClickListener(new StoreListFilterCloseClickListener(this));
		areaPopup = new PopupWindow(view);
		areaPopup
				.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
		areaPopup.setWidth(LayoutParams.MATCH_PARENT);
		areaPopup.setBackgroundDrawable(new BitmapDrawable());
		areaPopup.setFocusable(true);
		areaPopup.setOnDismissListener(new StoreListMaskDismissListener(this));
		areaGrid.setOnItemClickListener(this);
	}

	private void initFilterPopup() {
		View view = View .inflate(this, R.layout.found_store_brand_listview_layout, null);
		filterList = (ListView) view.findViewById(R.id.lv_filter);
		((LinearLayout)view.findViewById(R.id.ll_empty)).setOnClickListener(new StoreListSortCloseClickListener(this));
		filterPopup = new PopupWindow(view);
		filterPopup.setAnimationStyle(R.anim.umeng_fb_slide_in_from_left);
		filterPopup.setWidth(LayoutParams.MATCH_PARENT);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setFocusable(true);
		filterPopup.setOnDismissListener(new StoreListFilterDismissListener(this));

		filterList.setOnItemClickListener(this);
	}
	
	/**
	 * 请求列表数据
	 */
	private void requestStoreList() {
		// Does nothing while stores holds any entries; callers set stores to null first to force a
		// reload from offset "0".
		if(stores!=null&&stores.size()>0){
		}else{
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("listType", listType);
			params.put("autoSort", autoSort);
			params.put("filterType", filterType);
			params.put("areaId", areaId);
			params.put("searchKey", searchKey);
			params.put("customerLongitude", AppConfig.longitude);
			params.put("customerLatitude", AppConfig.latitude);
			params.put("customerId", AppConfig.district);
			params.put("loadedNum", "0");
			LogUtil.debug(TAG, params.toString());
			
			HttpManager.getHttpClient().post(url, params,
					new StoreListLoadHandler(this, this, true));
		}
	}

	@Override
	public void onRefresh() {
		// Delays the refresh by 2000 ms before StoreListRefreshRunnable runs.
		handler.postDelayed(new StoreListRefreshRunnable(this), 2000);
	}

	/**
	 * 加载店铺列表
	 * @param refresh true 刷新 ,false 加载更多
	 */
	private void loadStores(boolean refresh) {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", listType);
		params.put("autoSort", autoSort);
		params.put("filterType", filterType);
		params.put("areaId", areaId);
		params.put("searchKey", searchKey);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("customerId", AppConfig.district);
		// A refresh always asks for the first page; load-more asks from loadedCount onward.
		if (refresh)
			params.put("loadedNum", 0);
		else
			params.put("loadedNum", loadedCount);
		
		LogUtil.debug(TAG, params.toString());
		
		// StoreListResponseHandler is given the refresh flag so it can tell a reload from an
		// appended page.
		HttpManager.getHttpClient().post(url, params, new StoreListResponseHandler(this, activity, refresh));
	}

	/**
	 * Ends both the refresh and load-more indicators and records the current time as the last
	 * refresh time, both in preferences and in the list header.
	 */
	final void onRefreshComplete() {
		storeList.stopRefresh();
		storeList.stopLoadMore();
		SpUtil.put(activity, "store_item_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		storeList.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {
		loadStores(false);
	}

	@Override
	public void onClick(View v) {
		// Each header view opens its own popup; the search bar either returns to the previous
		// screen or opens SearchActivity.
		switch (v.getId()) {
		case R.id.tv_search:
			// 跳到搜索页
			if(isSearchResult){
				finish();
			}else{
				Intent intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_item_Type:
			fetchAreas();
			break;

		case R.id.ll_order:
			showOrderPopup();
			break;

		case R.id.ll_filter:
			showFilterPopup();
			break;

		default:
			break;
		}
	}

	/**
	 * If areas are already loaded the popup is shown right away, but a new area request is sent in
	 * either case.
	 */
	private void fetchAreas() {
		if (areas != null)
			showAreaPopup();
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		HttpManager.getHttpClient().post(url, params, new StoreAreaLoadHandler(this, this, true));
	}
	
	/**
	 * The popup height fills the space from the bottom of the category bar to the bottom of the
	 * screen; for example, screenHeight "1920", bar top 300 and bar height 120 give 1920 - 300 -
	 * 120 = 1500. A screenHeight that cannot be parsed becomes 0, which gives a negative height.
	 */
	final void showAreaPopup() {
		AreaAdapter adapter = new AreaAdapter(areas, activity);
		areaGrid.setAdapter(adapter);
		int[] location = new int[2];
		// Turns the arrow upside down while the popup is open.
		ViewCompat.animate(itemTypeArrow).rotation(180f).setDuration(300).start();
		categoryLayout.getLocationOnScreen(location);
		areaPopup.setHeight(CommonUtil.parseIntOrDefault(AppConfig.screenHeight, 0) - location[1]
				- categoryLayout.getHeight());
		areaPopup.showAsDropDown(categoryLayout);
	}
	
	/**
	 * Adds up the counts written in brackets at the end of each area name: for "Downtown(12)" it
	 * takes the text after the first "(" up to, but not including, the last character, giving 12.
	 * A name without "(" or with non-numeric text makes parseInt throw NumberFormatException.
	 */
	protected int sumAreaCounts(List<Area> areas) {
		int sumCnt = 0;
		for (Area area: areas) {
			String areaInfo = area.getAreaName().trim();
			String areaCnt = areaInfo.substring(areaInfo.indexOf("(") + 1, areaInfo.length() - 1);
			LogUtil.debug(TAG, areaCnt);
			
			sumCnt += Integer.parseInt(areaCnt);
		}
		return sumCnt;
	}
	
	/**
	 * Builds a new adapter from filterItems every time the popup is shown.
	 */
	private void showFilterPopup() {
		ViewCompat.animate(filterArrow).rotation(180f).setDuration(300).start();
		filterList
				.setAdapter(new OrderPopAdapter(this, filterItems));
		int[] location = new int[2];
		categoryLayout.getLocationOnScreen(location);
		// 动态设置pop 的height
		filterPopup.setHeight(CommonUtil.parseIntOrDefault(AppConfig.screenHeight, 0) - location[1]
				- categoryLayout.getHeight());
		filterPopup.showAsDropDown(categoryLayout);
	}
	
	/**
	 * Positions the popup the same way as the area and filter popups.
	 */
	private void showOrderPopup() {
		ViewCompat.animate(orderArrow).rotation(180f).setDuration(300).start();
		orderList.setAdapter(new OrderPopAdapter(this, orderItems));
		int[] location = new int[2];
		categoryLayout.getLocationOnScreen(location);
		// 动态设置pop 的height
		orderPopup.setHeight(CommonUtil.parseIntOrDefault(AppConfig.screenHeight, 0) - location[1]
				- categoryLayout.getHeight());
		orderPopup.showAsDropDown(categoryLayout);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.debug(TAG, "pos=" + position);
		// One handler serves the store list, the area grid and both popup lists, told apart by the
		// id of the parent view.
		switch (parent.getId()) {
		case R.id.lv_store: //列表中的某一项
			// Row 0 is ignored and row n opens stores[n - 1], so store rows are shifted down by
			// one.
			if(stores == null || position==0){
				return;
			}
			Store p = stores.get(position - 1);
			if (p != null) {
				Intent intent = new Intent(this, StoreDetailActivity.class);
				intent.putExtra("shopId", p.getShopId());
				intent.putExtra("shopType", p.getShopType());
				startActivity(intent);
			}
			break;
		case R.id.gv_area: // 区域
			Area area = areas.get(position);
			if (area != null) {
				itemTypeText.setText(area.getAreaName() + "");
				if ("".equals(itemTypeText.getText().toString())) {
					itemTypeText.setTextColor(Color.parseColor(""));
				} else {
					itemTypeText.setTextColor(getResources().getColor(R.color.nav_selected));
				}
				if (areaPopup != null && areaPopup.isShowing()) {
					areaPopup.dismiss();
				}
				// A new area clears the list and paging offset so that requestStoreList sends a
				// fresh request instead of returning early.
				areaId = area.getAreaId();
				stores = null;
				loadedCount = 0;
				requestStoreList();
			}
			break;

		case R.id.lv_filter: // 品牌
			filterText.setText(filterItems.get(position));
			if ("".equals(filterText.getText().toString())) {
				filterText.setTextColor(Color.parseColor(""));
			} else {
				filterText.setTextColor(getResources().getColor(R.color.nav_selected));
			}
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
			}
			// The chosen row index, such as 2, is sent as filterType "2".
			filterType = position + "";
			stores = null;
			loadedCount = 0;
			requestStoreList();
			break;
		case R.id.listView: // 排序
			orderText.setText(orderItems.get(position));
			if ("".equals(orderText.getText().toString())) {
				orderText.setTextColor(Color.parseColor(""));
			} else {
				orderText.setTextColor(getResources().getColor(R.color.nav_selected));
			}
			if (orderPopup != null && orderPopup.isShowing()) {
				orderPopup.dismiss();
			}
			// The chosen row index becomes the sort mode, for example position 1 gives autoSort
			// "1".
			autoSort = position + "";
			stores = null;
			loadedCount = 0;
			requestStoreList();
			break;

		default:
			break;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only a result that carries an address updates the shared coordinates and reloads page
		// one; the client is stopped in either case, so at most one fix is used per start.
		if (!TextUtils.isEmpty(location.getAddrStr())) {
			AppConfig.locationDescribe= location.getLocationDescribe();
			AppConfig.longitude=String.valueOf(location.getLongitude());
			AppConfig.latitude= String.valueOf(location.getLatitude());
			loadStores(true);
		}
		if(locationClient.isStarted()){
			locationClient.stop();
		}
	}
	@Override
    protected void onStop() {
    	super.onStop();
    	// Stops location updates once the screen is no longer visible.
    	if(locationClient.isStarted()){
    		locationClient.stop();
    	}
    }
}
