/*
 * Lists the comments on one article and lets the user post a new one. onCreate reads the article
 * id and posts a first request with loadedNum 0, and CommentLoadCallback builds the list and the
 * adapter from its reply. Pull-to-refresh and load-more each wait 2 seconds on a Handler and then
 * call requestComments, whose CommentRequestCallback replaces or appends to the shared comments
 * list and updates loadedCount. The callbacks write straight into the package-private fields, and
 * refresh results are dropped while comments is still null.
 */
package com.android.anshuang.activity.found;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.found.CommentAdapter;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.XListView;

import java.util.Date;
import java.util.List;

public class CommentActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	protected static final String TAG = "CommentActivity";
	private LinearLayout backLayout;
	private TextView postButton;
	EditText commentEdit;
	XListView commentListView;
	CommentAdapter adapter;
	FrameLayout noFocusLayout;

	List<Comment> comments;
	/**
	 * Number of comments currently held. It is sent as loadedNum on load-more so the server can
	 * return the next page, and it is reset from the list size after each successful load.
	 */
	int loadedCount = 0;
	private String articleId;
	/**
	 * loadedNum used for a first load or a refresh, meaning start from the beginning.
	 */
	private static final int INITIAL_LOADED = 0;
	/**
	 * Guards onLoadMore so that at most one delayed load-more task is pending; LoadMoreTask clears
	 * it when it runs.
	 */
	boolean loading = false;
	/**
	 * Created while the activity is constructed on the main thread, so the delayed tasks run on
	 * that thread and may touch views.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_comment_list_layout);
		articleId = getIntent().getStringExtra("articleId");
		initViews();

		loadComments();
	}

	void loadComments() {
		String sign = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// requestComments and postComment send the same commentType and commentTypeId pair, so all
		// three calls address the same comment thread.
		params.put("commentType", 3);
		params.put("commentTypeId", articleId);
		params.put("customerId", AppConfig.district);
		params.put("loadedNum", INITIAL_LOADED);
		LogUtil.info(TAG, params.toString());
		HttpManager.getHttpClient().post(sign, params,
				new CommentLoadCallback(this, this, true));
	}

	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		noFocusLayout = (FrameLayout) findView(R.id.fl_no_focus);
		commentListView = (XListView) findView(R.id.commentXListView);
		commentEdit = (EditText) findView(R.id.et_write_gentie);
		postButton = (TextView) findView(R.id.tv_post);

		backLayout.setOnClickListener(this);
		postButton.setOnClickListener(this);
		// Load more starts disabled; ListViewUtil.updateLoadMore receives the loaded count after
		// each load.
		commentListView.setPullLoadEnable(false);// 设置不需要加载更多
		commentListView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		// Refresh runs after a fixed 2000 ms delay through CommentRefreshTask, which calls
		// requestComments(true).
		handler.postDelayed(new CommentRefreshTask(this), 2000);
	}

	/**
	 * When canRefresh is true the request restarts from loadedNum 0 and the callback replaces the
	 * list. When it is false the request asks for items after loadedCount and the callback appends
	 * them. For example, with 20 comments shown a load-more sends loadedNum 20.
	 */
	void requestComments(boolean canRefresh) {
		String sign = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("commentType", 3);
		params.put("commentTypeId", articleId);
		params.put("customerId", AppConfig.district);

		if (canRefresh) {
			params.put("loadedNum", INITIAL_LOADED);
		} else {
			params.put("loadedNum", loadedCount);
		}
		HttpManager.getHttpClient().post(sign, params,
				new CommentRequestCallback(this, this, canRefresh));
		// Stops the list's indicators as soon as the request is queued, without waiting for the
		// response.
		finishLoading();
	}

	/**
	 * Resets both pull indicators and stamps the list header with the current time, formatted by
	 * CommonUtil.formatDateTime.
	 */
	final void finishLoading() {
		commentListView.stopLoadMore();// 加载
		commentListView.stopRefresh();// 刷新
		// 设置更新时间
		commentListView.setRefreshTime(CommonUtil.formatDateTime(new Date(System
				.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {
		// Further load-more triggers are ignored while a task is pending.
		if (!loading) {
			loading = true;
			handler.postDelayed(new LoadMoreTask(this), 2000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				back(this);
				break;
			case R.id.tv_post:
				postComment();
				break;
			default:
				break;
		}
	}

	/**
	 * Blank input returns without sending a request. The reply goes to CommentPostCallback, and
	 * the text field is not cleared here.
	 */
	private void postComment() {
		String content = commentEdit.getText().toString();
		if (CommonUtil.isBlank(content)) {
			return;
		}
		String sign = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("commentType", 3);
		params.put("commentTypeId", articleId);
		params.put("customerId", AppConfig.district);
		params.put("commentText", content);
		HttpManager.getHttpClient().post(sign, params,
				new CommentPostCallback(this, this, true));
	}

}
