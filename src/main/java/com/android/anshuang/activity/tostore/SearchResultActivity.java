/*
 * Shows merchant search results for the keyword in the "search_key_word" extra, fetched by posting
 * parameters to a URL built by SignUtil. onCreate requests from offset zero. Pull-to-refresh and
 * pull-up loading each post a runnable delayed by two seconds, and isLoadingMore keeps load-more
 * requests from stacking. stores, adapter, loadedCount and hasHeaderItem keep their initial values
 * within this class and are package-visible. finishRefresh stops both list indicators.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.StoreListAdapter;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.Date;
import java.util.List;

// 商户搜索结果界面
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

	protected static final String TAG = "SearchResultActivity";
	private TextView searchButton;
	XListView listView;
	List<Store> stores;
	StoreListAdapter adapter;
	int loadedCount = 0;
	String keyword;
	/**
	 * Within this class it is only ever set to true, by onLoadMore.
	 */
	boolean isLoadingMore = false;
	private Handler handler = new Handler();
	boolean hasHeaderItem = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_store_search_result_layout);
		keyword = getIntent().getStringExtra("search_key_word");
		initViews();
		requestStores();
	}

	private void requestStores(){
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "1");
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("areaId", "");
		params.put("searchKey", keyword);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		// The customer id comes from shared preferences under the key AppConfig.district, with
		// empty text as the default.
		params.put("customerId", SpUtil.get(this, AppConfig.district, ""));
		params.put("loadedNum", 0);
		LogUtil.debug(TAG, params.toString());
		HttpManager.getHttpClient().post(url, params, new SearchResultHandler(this, this, true));
	}

	private void initViews() {
		listView = (XListView) findView(R.id.mXListView);
		searchButton = (TextView) findView(R.id.tv_search);
		searchButton.setOnClickListener(this);
		// Pull-up loading starts disabled, so onLoadMore only runs once it is enabled again.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.tv_search:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh waits 2000 ms on this activity's handler before its runnable runs.
		handler.postDelayed(new SearchResultRefreshRunnable(this), 2000L);
	}

	@Override
	public void onLoadMore() {
		// While a delayed reload is pending, further pull-ups are ignored, so only one reload is
		// queued at a time.
		if(!isLoadingMore){
			isLoadingMore = true;
			handler.postDelayed(new SearchResultReloadRunnable(this), 2000L);
		}
	}

	void loadData(boolean refresh){
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "1");
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("areaId", "");
		params.put("searchKey", keyword);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("customerId", SpUtil.get(this, AppConfig.district, ""));
		// A refresh restarts from offset 0, while load-more continues from loadedCount.
		if(refresh){
			params.put("loadedNum", 0);
		}else{
			params.put("loadedNum", loadedCount);
		}
		HttpManager.getHttpClient().post(url, params, new SearchResultPageHandler(this, this, refresh));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.debug(TAG, "position = " + position);
		// Position 0 is the refresh header, and position 1 is skipped too when hasHeaderItem is
		// false. Example: with the flag false, position 2 reads stores.get(0); with it true,
		// position 2 reads stores.get(1).
		if (position == 1 && !hasHeaderItem) {
			return;
		}
		if (position == 0) {
			return;
		}
		// 列表带有下拉刷新头部，位置需减去头部偏移
		Store store;
		if (hasHeaderItem) {
			store = stores.get(position - 1);
		} else {
			store = stores.get(position - 2);
		}
		Intent intent = new Intent(this, StoreDetailActivity.class);
		// The detail screen receives the merchant's shop id under the "shopId" extra.
		intent.putExtra("shopId", store.getShopId());
		startActivity(intent);
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Records the current time as the list's refresh time after both indicators stop.
		listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}
}
