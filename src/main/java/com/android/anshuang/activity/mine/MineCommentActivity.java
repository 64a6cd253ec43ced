/*
 * Shows the user's own comments in a pull-to-refresh XListView. onCreate inflates the layout,
 * wires the views and at once posts the first list request. That request carries the district from
 * AppConfig and the page offset, and MineCommentListHandler handles the reply. Refresh and
 * load-more each wait two seconds on the main-thread Handler before running a task object that
 * gets the activity. finishRefresh then stops both indicators and saves and shows the current time
 * as the last refresh time.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.adapter.found.CommentAdapter;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * 我的 评论
 */
public class MineCommentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.XListViewListener {
	protected static final String TAG = "MineCommentActivity";
	private LinearLayout backLayout;
	private TextView titleText;

	XListView listView;
	protected CommentAdapter adapter;
	protected List<Comment> comments;

	/**
	 * Offset sent as loadedNum; it starts at 0 and no method in this class changes it, so each
	 * request here asks from the start.
	 */
	private int pageIndex = 0;

	/**
	 * Created on the UI thread with the activity, so the delayed tasks run on that thread and may
	 * touch the views.
	 */
	private Handler handler = new Handler();

	/**
	 * Read and set only by onLoadMore here; while it is true, further load-more pulls post no new
	 * task.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mine_focus_list_layout);

		setupViews();
		// setupViews runs first so the list view is found before the request is sent.
		prepareData();
	}

	// Prepare Data
	private void prepareData() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("loadedNum", pageIndex);
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new MineCommentListHandler(this, this));
	}

	private void setupViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleText = (TextView) findView(R.id.tv_title);

		listView = (XListView) findView(R.id.foundXListView);

		backLayout.setOnClickListener(this);
		titleText.setText("");

		// 我的评论
		listView = (XListView) findView(R.id.foundXListView);
		listView.setPullLoadEnable(false); // 关闭上拉加载
		// Shows the time saved under this key by finishRefresh, or the given default text when
		// nothing has been saved yet.
		listView.setRefreshTime((String) SpUtil.get(this, "mine_comment_refresh_time", "您还没有刷新过呢"));
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		// The refresh task runs 2000 ms later on the main thread; the list keeps its refreshing
		// header until finishRefresh stops it.
		handler.postDelayed(new CommentRefreshTask(this), 2000L);
	}

	void setLoading(boolean loading) {
	}

	/**
	 * Stops both the header and the footer indicators, then stores the formatted time under the
	 * key setupViews reads, so the next launch shows it.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SpUtil.put(this, "mine_comment_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			loading = true;
			handler.postDelayed(new CommentLoadTask(this), 2000L);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// No extras are added, so the clicked position and id are not passed to the detail screen.
		Intent intent = new Intent(this, ArticleDetailActivity.class);
		startActivity(intent);
	}

	// Click Event
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;

		default:
			break;
		}
	}

}
