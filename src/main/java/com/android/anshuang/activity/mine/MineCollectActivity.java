/*
 * Shows the user's collected stores, service items and body runners as three pull-to-refresh lists
 * inside a ViewPager, with a RadioGroup of tabs kept in step with the pager. currentTab is set
 * from the checked radio button and decides which list a refresh, load-more, resume, click or long
 * press acts on. The list index, tab constant and pager position all share the order store 0, item
 * 1, body runner 2. Each loader posts a request whose response handler receives this activity; a
 * refresh sends loadedNum 0, while a load-more sends the count already held. A long press opens a
 * confirmation dialog, and cancelCollect posts the removal or opens quick login.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.activity.tostore.ItemDetailActivity;
import com.android.anshuang.activity.tostore.StoreBodyRunnerDetailActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.adapter.ArticleCollectAdapter;
import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.adapter3.BodyRunnerAdapter;
import com.android.anshuang.adapter3.RecommendStoreAdapter;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.bean.Store;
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
 * 收藏博所，收藏服务项目,收藏技客，收藏文章
 */

public class MineCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RadioGroup.OnCheckedChangeListener,
		XListView.IXListViewListener {
	protected static final String TAG = "MineCollectActivity";

	private LinearLayout backLayout;
	private TextView titleView4;
	private TextView footerView;

	RadioGroup categoryGroup;

	XListView storeList;
	XListView bodyRunnerList;
	StoreItemListAdapter collectAdapter;
	
		private FrameLayout contentLayout;
		private ViewPager categoryPager;// 信息分类页面
		List<XListView> listViews;// 数据列表

		private static final int TAB_STORE = 0;// 博所
		private static final int TAB_ITEM = 1;// 服务
		TextView bodyRunnerNumView;
		TextView storeNumView;
		TextView itemNumView;
		
		XListView itemList;
		protected RecommendStoreAdapter storeAdapter;
		protected List<Store> stores;
		
		List<BodyRunnerBean> bodyRunners;
		private XListView serviceList;
		List<ServiceItem> serviceItems;
		
		protected List<ArticleListBean> articles;
		protected ArticleCollectAdapter articleAdapter;
		/**
		 * Indexed by pager position in onPageSelected, so entry n must be the radio button for
		 * page n; onCheckedChanged handles only the first three.
		 */
		private int[] tabRadioIds = new int[] { R.id.rb_store_collect, R.id.rb_store_item_collect,
				R.id.rb_body_runner_collect, R.id.rb_artical_collect };
		/**
		 * Set only in onCheckedChanged; it starts at 0, so the store tab is active before any
		 * radio button is checked.
		 */
		int currentTab;// 当前模块
		/**
		 * These counts are sent as loadedNum when a list loads more rather than refreshes; a
		 * refresh always sends 0.
		 */
		int bodyRunnerLoadedNum = 0;
		int itemLoadedNum = 0;
		int storeLoadedNum = 0;
		private int savedIndex = 0;
		private TextView emptyTextView;
		/**
		 * Set in onLoadMore; while it is true, further pull-ups post nothing.
		 */
		boolean loadingMore = false;// 正在加载更多

		private Handler handler = new Handler();
		/**
		 * Filled in initViews in the same store, item, body runner order as listViews.
		 */
		TextView[] countViews = new TextView[3];
		protected BodyRunnerAdapter itemAdapter;
		/**
		 * Page index seen by the previous onPageSelected call, used to tell a real page change
		 * from a repeat.
		 */
		private int lastPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_collect_layout);
		initViews();
		// Only the store list is fetched at start, because tab 0 is shown first; the other tabs
		// load when their page is first selected.
		loadStores();
	}

	
	final void loadBodyRunners() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", 2);
		params.put("listTypeId",  AppConfig.district);
		params.put("customerLongitude",  AppConfig.longitude);
		params.put("customerLatitude",  AppConfig.latitude);
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("searchKey", "");
		// Always requests from the start; later pages go through loadBodyRunnerList.
		params.put("loadedNum", 0);// 加载数量，初始为0
		HttpManager.getHttpClient().post(url, params, new MineCollectResponseHandler(this, this,
				true));
	}
	
	final void loadStores() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "2");
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("areaId", "");
		params.put("searchKey", "");
		params.put("customerLongitude",  AppConfig.longitude);
		params.put("customerLatitude",  AppConfig.latitude);
		params.put("customerId",  AppConfig.district);
		params.put("loadedNum", 0);// 加载数量，初始为0
		HttpManager.getHttpClient().post(url, params, new CollectListResponseHandler(this, this,
				true));
	}
	
	final void loadItems() {
		// Skips the request when items are already held, so revisiting the item page does not
		// fetch the first page again.
		if (serviceItems == null || serviceItems.size() <= 0) {
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("listType", "6");
			params.put("listTypeId", "0");
			params.put("autoSort", "0");
			params.put("filterType", "0");
			params.put("searchKey", "");
			params.put("customerLongitude",  AppConfig.longitude);
			params.put("customerLatitude",  AppConfig.latitude);
			params.put("customerId",  AppConfig.district);
			params.put("loadedNum", "0");
            LogUtil.info("MineCollectActivity", params.toString());
			HttpManager.getHttpClient().post(url, params, new CollectServiceResponseHandler(this, this, true));
		}
	}

	private void resetState() {
		
	}

	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleView4 = (TextView) findView(R.id.tv_title_1);
		backLayout.setOnClickListener(this);
		titleView4.setText("");// 设置顶部文字

		categoryGroup = (RadioGroup) this.findView(R.id.rg_select_record_category);
		categoryGroup.setOnCheckedChangeListener(this);

		bodyRunnerNumView = (TextView) this.findView(R.id.tv_bodu_runner_collect_num);
		storeNumView = (TextView) this.findView(R.id.tv_store_collect_num);
		itemNumView = (TextView) this.findView(R.id.tv_store_item_collect_num);
		countViews[0] = storeNumView;
		countViews[1] = itemNumView;
		countViews[2] = bodyRunnerNumView;
		
		bodyRunnerList = (XListView) getLayoutInflater().inflate(R.layout.xlistview, null);	
		// Each list is inflated with no parent so the pager adapter can attach it; pull-up loading
		// is disabled, and the header shows the saved refresh time or a fallback text.
		bodyRunnerList.setPullLoadEnable(false);
		bodyRunnerList.setRefreshTime(
				(String) SpUtil.get(this, "mine_store_collect_refresh_time", "您还没有刷新过呢"));
		bodyRunnerList.setOnItemClickListener(this);
		bodyRunnerList.setOnItemLongClickListener(this);
		bodyRunnerList.setXListViewListener(this);
		
		storeList = (XListView) getLayoutInflater().inflate(R.layout.xlistview, null);	
		storeList.setPullLoadEnable(false);
		storeList.setRefreshTime(
				(String) SpUtil.get(this, "mine_store_collect_refresh_time", "您还没有刷新过呢"));
		storeList.setOnItemClickListener(this);
		storeList.setOnItemLongClickListener(this);
		storeList.setXListViewListener(this);
		
		itemList = (XListView) getLayoutInflater().inflate(R.layout.xlistview, null);	
		itemList.setPullLoadEnable(false);
		itemList.setRefreshTime(
				(String) SpUtil.get(this, "mine_store_collect_refresh_time", "您还没有刷新过呢"));
		itemList.setOnItemClickListener(this);
		itemList.setOnItemLongClickListener(this);
		itemList.setXListViewListener(this);
		
		// The order here must match the tab constants, since onResume fetches the list with
		// listViews.get(currentTab).
		listViews = new ArrayList<XListView>();
		listViews.add(storeList );
		listViews.add(itemList);
		listViews.add(bodyRunnerList);
		
		// 信息分类页面设置
		categoryPager = (ViewPager) this.findView(R.id.vp_collect_category);
		categoryPager.setAdapter(new CollectPagerAdapter(this));
		categoryPager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			this.back(this);
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击每一条listview的信息，包括博所，服务项目，技客，文章等四个，并依次对应还有一个与位置相关的详情
		// Position 0 is skipped and every other row is shifted by one, so a tap on position 3 of
		// the store tab opens stores.get(2).
		if (position == 0) {
			return;
		}
		if (currentTab == TAB_STORE) {
			if (stores != null && stores.size() > 0) {
				Intent intent = new Intent(this, StoreDetailActivity.class);
				intent.putExtra("shopId", stores.get(position-1).getShopId());
				startActivityForResult(intent, 0);
			}
		} else if (currentTab == TAB_ITEM) {
			if (serviceItems != null && serviceItems.size() > 0) {
				Intent intent = new Intent(this, ItemDetailActivity.class);
				intent.putExtra("ItemId", serviceItems.get(position-1).getItemId());
				startActivityForResult(intent, 0);
			}
		} else if (currentTab == 2) {//此处是当前Tab的位置，0代表博所，1代表项目，2代表就是技客
			if (bodyRunners != null && bodyRunners.size() > 0) {
				Intent intent = new Intent(this, StoreBodyRunnerDetailActivity.class);
				intent.putExtra("bodyRunnerBean", bodyRunners.get(position - 1));
				startActivityForResult(intent, 0);
			}
		} else if (currentTab == 3) {
			if (articles != null && articles.size() > 0) {
				Intent intent = new Intent(this, ArticleDetailActivity.class);
				intent.putExtra("articleId", articles.get(position - 1).getArticleId());
				intent.putExtra("articleShowImgUrl", articles.get(position - 1).getShowImageUrl());
				// Articles use request code 1, while the other tabs use 0.
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The tab indicator is repositioned through a task posted 50 ms later rather than run at
		// once.
		handler.postDelayed(new CollectIndicatorPositionTask(this), 50);
		// Only a tab that already holds data is refreshed on resume; an empty tab is left to the
		// loaders in onCreate and onPageSelected.
		switch(currentTab) {
		case 0:
			if(stores != null && stores.size() > 0) {
				listViews.get(currentTab).startRefresh();
				loadStoreList(true);
			}
			break;
		case 1:
			if(serviceItems != null && serviceItems.size() > 0) {
				listViews.get(currentTab).startRefresh();
				loadItemList(true);
			}
			break;
		case 2:
			if(bodyRunners != null && bodyRunners.size() > 0) {
				listViews.get(currentTab).startRefresh();
				loadBodyRunnerList(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The reload runs through CollectRefreshTask 2000 ms after the pull.
		handler.postDelayed(new CollectRefreshTask(this), 2000);
	}

	protected void loadData(boolean refresh) {
		switch (currentTab) {
		case 0:
			loadStoreList(refresh);
			break;
		case 1:
			loadItemList(refresh);
			break;
		case 2:
			loadBodyRunnerList(refresh);
			break;
		case 3:
			loadArticles(refresh);
			break;
		default:
			break;
		}
		// Runs right after the request is posted, so the list spinners stop and the new refresh
		// time is stored before any response arrives.
		updateRefreshTime();
	}

	private void loadArticles(boolean refresh) {
	}

	private void loadStoreList(boolean refresh) {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "2");
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("areaId", "");
		params.put("searchKey", "");
		params.put("customerLongitude",  AppConfig.longitude);
		params.put("customerLatitude",  AppConfig.latitude);
		params.put("customerId",  AppConfig.district);
		// A refresh restarts at 0; loading more sends the count already held, so with 10 stores
		// loaded the next request asks from 10.
		params.put("loadedNum", refresh ? 0 : storeLoadedNum);
		HttpManager.getHttpClient().post(url, params, new CollectStorePageHandler(this, this, refresh));
	}
	
	private void loadItemList(boolean refresh) {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "6");
		params.put("listTypeId", "0");
		params.put("autoSort", "0");
		params.put("filterType", "0");
		params.put("searchKey", "");
		params.put("customerLongitude",  AppConfig.longitude);
		params.put("customerLatitude",  AppConfig.latitude);
		params.put("customerId",  AppConfig.district);
		params.put("loadedNum", refresh ? 0 : itemLoadedNum);
		HttpManager.getHttpClient().post(url, params, new CollectServicePageHandler(this, this, refresh));
	}
	
	private void loadBodyRunnerList(boolean refresh) {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", 2);
		params.put("listTypeId",  AppConfig.district);
		params.put("customerLongitude",  AppConfig.longitude);
		params.put("customerLatitude",  AppConfig.latitude);
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("searchKey", "");
		params.put("loadedNum", refresh ? 0 : bodyRunnerLoadedNum);
		HttpManager.getHttpClient().post(url, params, new CollectBeanPageHandler(this, this, refresh));
	}

	final void updateRefreshTime() {
		stopAllLoading();
		switch (currentTab) {
		// The store and item tabs both write the same preference key, while the body runner tab
		// writes its own.
		case TAB_STORE:
			SpUtil.put(this, "mine_store_collect_refresh_time",
					CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
			storeList.setRefreshTime(
					CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
			break;
		case TAB_ITEM:
			SpUtil.put(this, "mine_store_collect_refresh_time",
					CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
			itemList.setRefreshTime(
					CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
			break;
		case 2:
			SpUtil.put(this, "mine_body_runner_collect_refresh_time",
					CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
			bodyRunnerList.setRefreshTime(
					CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 停止所有刷新和加载更多
	 */
	public void stopAllLoading() {
		// All three lists are stopped, whatever tab is current.
		bodyRunnerList.stopRefresh();
		bodyRunnerList.stopLoadMore();
		storeList.stopRefresh();
		storeList.stopLoadMore();
		itemList.stopRefresh();
		itemList.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// A second pull-up while one is pending is ignored, and the work itself is delayed 2000 ms
		// through RefreshRunnable.
		if (!loadingMore) {
			loadingMore = true;
			handler.postDelayed(new RefreshRunnable(this), 2000);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All counters are reset first, then only the selected tab's counter is recoloured.
		resetTabColors();
		switch (checkedId) {
		case R.id.rb_store_collect:
			currentTab = 0;
			storeNumView.setTextColor(Color.parseColor(""));
			break;
		case R.id.rb_store_item_collect:
			currentTab = 1;
			itemNumView.setTextColor(Color.parseColor(""));
			break;
		case R.id.rb_body_runner_collect:
			currentTab = 2;
			bodyRunnerNumView.setTextColor(Color.parseColor(""));
			break;
		default:
			break;
		}
		// Moving the pager calls onPageSelected, which checks the same radio button again;
		// RadioGroup ignores a check of the id that is already checked, so this does not loop.
		categoryPager.setCurrentItem(currentTab);
	}
	
	public void resetTabColors() {
		storeNumView.setTextColor(Color.parseColor(""));
		itemNumView.setTextColor(Color.parseColor(""));
		bodyRunnerNumView.setTextColor(Color.parseColor(""));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		categoryGroup.check(tabRadioIds[position]);
		// Example: swiping from page 0 to page 1 checks the item radio button, which sets
		// currentTab to 1; lastPage 0 differs from both position 1 and currentTab 1, so the items
		// load if none are held. Tapping the item radio button gives the same trace through
		// setCurrentItem.
		if (lastPage != position && lastPage != currentTab) {
			if (position == TAB_STORE) {
				if (stores == null || stores.size() == 0) {
					loadStores();
				}
			} else if (position == TAB_ITEM) {
				if (serviceItems == null || serviceItems.size() == 0) {
					loadItems();
				}
			} else if (position == 2) {
				if (bodyRunners == null || bodyRunners.size() == 0) {
					loadBodyRunners();
				}
			}
		}
		// Recorded after the check, so the next call compares against this page.
		lastPage = position;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the same offset as onItemClick; handleType "1" marks a store, "3" a service item
		// and "2" a body runner, each paired with that entry's id.
		if(position != 0) {
			switch (currentTab) {
				case TAB_STORE:
					if (stores != null && stores.size() > 0) {
						Store store = stores.get(position - 1);
						if(store != null) {
							showCancelDialog("1", store.getShopId());
						}
					}
					break;
				case TAB_ITEM:
					if(serviceItems != null && serviceItems.size() > 0) {
						ServiceItem serviceItem = serviceItems.get(position - 1);
						if(serviceItem != null) {
							showCancelDialog("3", serviceItem.getItemId());
						}
					}
					break;
				case 2:
					if (bodyRunners != null && bodyRunners.size() > 0) {
						BodyRunnerBean bean = bodyRunners.get(position - 1);
						if(bean != null) {
							showCancelDialog("2", bean.getMasseurId());
						}
					}
					break;
				default:
					break;
			}
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	private void showCancelDialog(final String handleType, final String handleTypeId) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes first, so the dialog's window exists before its size and content view are
		// replaced.
		dialog.show();
		Window window = dialog.getWindow();
		// The width is 0.7 times the integer parsed from AppConfig.EMPTY_AREA, and the height
		// wraps the content.
		window.setLayout(((int) (Integer.parseInt(AppConfig.EMPTY_AREA) * 0.7)),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.alert_dialog_layout);
		TextView titleText = (TextView) window.findViewById(R.id.tv_dialog_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("");
		Button cancle = (Button) window.findViewById(R.id.bt_dialog_cancle);
		Button ok = (Button) window.findViewById(R.id.bt_dialog_ok);
		ok.setText("");
		cancle.setOnClickListener(new CancelDialogListener(this, dialog));
		// Both listeners get the dialog; the ok listener also carries the handle type and id of
		// the long-pressed entry.
		ok.setOnClickListener(new DialogActionListener(this, dialog,handleType,handleTypeId));
	}

	final void cancelCollect(String handleType,String handleTypeId) {
		// If AppConfig.district, the value sent as customerId, is blank, no request is made and
		// the quick login screen opens instead.
		if (CommonUtil.isBlank(AppConfig.district)) {
			Intent intent = new Intent(this, LoginQuickActivity.class);
			startActivity(intent);
		} else {
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("type", "1");
			params.put("handleType", handleType);
			params.put("handleTypeId", handleTypeId);
			params.put("customerId", AppConfig.district);
			HttpManager.getHttpClient().post(url, params, new DeleteResponseHandler(this, this));
		}
	}
}
