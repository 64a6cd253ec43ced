package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter2.BodyRunnerAdapter;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

// 推拿师搜索结果界面
public class TooDoorSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	XListView listView;
	List<BodyRunnerBean> bodyRunners;
	BodyRunnerAdapter adapter;
	String keyword;
	// 有搜索结果时为true，否则列表为推荐且带提示行
	boolean searchMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_store_search_result_layout);
		// Null if the page was started without the extra; it is sent unchanged as searchKey.
		keyword = getIntent().getStringExtra("search_key_word");
		listView = (XListView) findView(R.id.mXListView);
		// Both pull actions are off, so the list holds only what the single request in onCreate
		// returns.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
		requestBodyRunners();
	}

	private void requestBodyRunners() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", 1);
		params.put("customerId", AppConfig.district);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("filterType", "0");
		params.put("autoSort", "");
		params.put("searchKey", keyword);
		params.put("loadedNum", "");
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new SearchResultHandler(this, this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表带有下拉刷新头部，推荐列表另有提示行
		int index = searchMode ? position - 1 : position - 2;
		// With searchMode true, position 1 maps to index 0; with it false, position 2 maps to
		// index 0 and positions 0 and 1 are ignored. This also ignores taps made before any
		// results are set, while bodyRunners is still null.
		if (bodyRunners == null || index < 0 || index >= bodyRunners.size()) {
			return;
		}
		Intent intent = new Intent(this, BodyRunnerDetailActivity.class);
		intent.putExtra("MasseurId", bodyRunners.get(index).getMasseurId());
		startActivity(intent);
	}
}
