/*
 * Lists the body runners of the shop named by the "shopId" intent extra, in an XListView whose
 * pull-to-refresh and load-more are both switched off at start. onCreate sends the first request
 * through StoreBodyRunnerLoadHandler. requestBodyRunners handles refresh and later pages through
 * StoreBodyRunnerListHandler, and it resets the list header and footer right after posting.
 * Tapping a row opens the detail screen for the matching entry in items.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.BodyRunnerAdapter;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.Date;
import java.util.List;

public class StoreBodyRunnerActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListView.XListViewListener {

    XListView listView;
    /**
     * Rows behind the list. onItemClick reads from it with an offset of one because position 0 is
     * skipped.
     */
    List<BodyRunnerBean> items;
    BodyRunnerAdapter adapter;
    /**
     * Offset sent as loadedNum on paging requests; 0 means the first page.
     */
    int loadedNum;
    /**
     * Set by onLoadMore so that repeated load-more events within the delay queue only one
     * StoreBodyRunnerStopTask.
     */
    boolean isLoadingMore;
	private String shopId;
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_store_body_runner);
		initData();
		loadBodyRunners();
	}

	@Override
	public void initData() {
		shopId = getIntent().getStringExtra("shopId");
		titleView = (TextView) findView(R.id.tv_title);
		listView = (XListView) findView(R.id.lv_store_body_runner);
		initView();
	}

	@Override
	public void initView() {
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
        listView.setRefreshTime((String) SpUtil.get(this, "store_masseur_last_refresh_time", "您还没有刷新过呢"));
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		clearTitle();
	}
	
	public void clearTitle(){
		titleView.setText("");
	}

	private void loadBodyRunners() {
        String signValue = SignUtil.getInterfaceUrl("");
        RequestParams requestParams = new RequestParams();
        requestParams.put("appSecret", "");
        // listType 3 together with the shop id selects this shop's entries. The customer
        // coordinates come from AppConfig, and the filter, sort and search fields are sent empty.
        requestParams.put("listType", 3);
        requestParams.put("listTypeId", shopId);
        requestParams.put("customerLongitude", AppConfig.longitude);
        requestParams.put("customerLatitude", AppConfig.latitude);
        requestParams.put("filterType", "");
        requestParams.put("autoSort", "");
        requestParams.put("searchKey", "");
        // The ternary sends the string "0" for the first page and the boxed count otherwise. The
        // Object cast gives both branches one common type.
        requestParams.put("loadedNum", loadedNum == 0 ? "0" : (Object) Integer.valueOf(loadedNum));
        LogUtil.debug(TAG, requestParams.toString());
        HttpManager.getHttpClient().post(signValue, requestParams, new StoreBodyRunnerLoadHandler(this, this, true));
	}
	
	@Override
	public void onRefresh() {
		handler.postDelayed(new StoreBodyRunnerRefreshTask(this), 2000);
	}
	
	void requestBodyRunners(boolean refresh) {
        String signValue = SignUtil.getInterfaceUrl("");
        RequestParams requestParams = new RequestParams();
        requestParams.put("appSecret", "");
        requestParams.put("listType", 3);
        requestParams.put("listTypeId", shopId);
        requestParams.put("customerLongitude", AppConfig.longitude);
        requestParams.put("customerLatitude", AppConfig.latitude);
        requestParams.put("filterType", "");
        requestParams.put("autoSort", "");
        requestParams.put("searchKey", "");
        // A refresh restarts at offset 0; otherwise the stored loadedNum continues the list.
        if(refresh) {
            requestParams.put("loadedNum", "0");
        } else {
            requestParams.put("loadedNum", loadedNum);
        }
        LogUtil.debug(TAG, requestParams.toString());
        HttpManager.getHttpClient().post(signValue, requestParams, new StoreBodyRunnerListHandler(this, this, refresh));
        // Runs right after the asynchronous post, so the list's header and footer stop and the
        // timestamp is saved before the reply arrives.
        finishRefresh();
	}
	
	private void finishRefresh() {
		listView.stopRefresh();// 刷新完毕
		listView.stopLoadMore();// 加载完毕
		SpUtil.put(this,
				"store_masseur_last_refresh_time",
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		listView.setRefreshTime(
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}
	
	@Override
	public void onLoadMore() {
		// The flag stops repeated load-more callbacks from each queuing a delayed task.
		if(!isLoadingMore) {
			isLoadingMore = true;
		    handler.postDelayed(new StoreBodyRunnerStopTask(this), 2000);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		if(position != 0) {// 点击的不是第一个
			if(items != null && items.size() > 0) {
                // position - 1 maps the tapped row to its entry. For example, position 1 opens
                // items.get(0).
                BodyRunnerBean body = items.get(position - 1);
				if(body != null) {
					// Reuses the intent that started this screen, so extras such as shopId go
					// along. Only the target class changes, and the selected bean is added.
					Intent intent = getIntent();
					intent.setClass(getApplicationContext(), StoreBodyRunnerDetailActivity.class);
                    intent.putExtra("bodyRunnerBean", body);
					startActivity(intent);
				}
			}
		}
	}

}
