/*
 * Shows item search results for the keyword passed in the "search_key_word" extra, fetched by
 * posting parameters to a URL built by SignUtil. onCreate sends the first request from offset
 * zero. Pull-to-refresh runs a runnable after two seconds, and pull-up loading calls loadData with
 * loadedCount as the offset. items, adapter, loadedCount and hasHeaderItem keep their initial
 * values within this class and are package-visible. finishRefresh stops both list indicators.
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
import com.android.anshuang.adapter3.StoreItemListAdapter;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.XListView;

import java.util.Date;
import java.util.List;

// 商品搜索结果界面
public class SearchItemResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private TextView searchButton;
	XListView listView;
	/**
	 * Null until results arrive; onItemClick ignores taps while it is null.
	 */
	List<ServiceItem> items;
	StoreItemListAdapter adapter;
	/**
	 * Sent as loadedNum when loading more, so the request continues past the rows already held.
	 */
	int loadedCount = 0;
	String keyword;
	private Handler handler = new Handler();
	boolean hasHeaderItem = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_store_search_result_layout);
		keyword = getIntent().getStringExtra("search_key_word");
		initViews();
		requestSearchItems();
	}

	private void requestSearchItems(){
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "3");
		params.put("listTypeId", "0");
		params.put("autoSort", "0");
		params.put("filterType", "0");
		params.put("searchKey", keyword);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("customerId", AppConfig.district);
		params.put("loadedNum", "0");
		LogUtil.debug(TAG, params.toString());
		HttpManager.getHttpClient().post(url, params, new SearchItemResultHandler(this, this, true));
	}

	private void initViews() {
		searchButton = (TextView) findView(R.id.tv_search);
		listView = (XListView) findView(R.id.mXListView);
		searchButton.setOnClickListener(this);
		// Pull-up loading starts disabled, so onLoadMore cannot fire until it is enabled again.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_search:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The refresh is delayed 2000 ms on this activity's handler instead of starting at once.
		handler.postDelayed(new SearchItemRefreshRunnable(this), 2000L);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	void loadData(boolean refresh){
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "3");
		params.put("listTypeId", "0");
		params.put("autoSort", "0");
		params.put("filterType", "0");
		params.put("searchKey", keyword);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("customerId", AppConfig.district);
		// A refresh asks from offset 0, while load-more continues from loadedCount.
		if(refresh){
			params.put("loadedNum", 0);
		}else{
			params.put("loadedNum", loadedCount);
		}
		LogUtil.debug(TAG, params.toString());
		HttpManager.getHttpClient().post(url, params, new SearchItemPageHandler(this, this, refresh));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.debug(TAG, "position = " + position);
		if (items != null) {
			// Position 0 is the refresh header, and when hasHeaderItem is false position 1 is
			// skipped too. Example: with the flag false, position 3 reads items.get(1); with it
			// true, position 3 reads items.get(2).
			if (position == 1 && !hasHeaderItem) {
				return;
			}
			if (position == 0) {
				return;
			}
			// 列表带有下拉刷新头部，位置需减去头部偏移
			ServiceItem item;
			if (hasHeaderItem) {
				item = items.get(position - 1);
			} else {
				item = items.get(position - 2);
			}
			if (item != null) {
				Intent intent = new Intent(this, ItemDetailActivity.class);
				intent.putExtra("ItemId", item.getItemId());
				startActivity(intent);
			}
		}
	}

	final void finishRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
		// Stamps the current time as the list's refresh time.
		listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}
}
