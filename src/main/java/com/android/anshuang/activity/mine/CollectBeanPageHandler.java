/*
 * Applies pages of collected BodyRunnerBean items to MineCollectActivity's list. The constructor
 * flag picks the mode: refresh replaces the contents of bodyRunners, and otherwise the page is
 * appended. Both modes keep bodyRunners, bodyRunnerLoadedNum, the adapter, the list height and the
 * count label in step, and ensureBodyRunners creates the list and adapter lazily. Code "2" stops
 * the list's load-more, and each finished request has the activity update its refresh time.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter3.BodyRunnerAdapter;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class CollectBeanPageHandler extends BaseResponseHandler {

	final MineCollectActivity activity;
	/**
	 * Taken from the constructor's isShowProgress argument, which is not passed on to the base
	 * handler.
	 */
	private final boolean refresh;

	CollectBeanPageHandler(MineCollectActivity activity, Context ctx,
			boolean isShowProgress) {
		super(ctx);
		this.activity = activity;
		this.refresh = isShowProgress;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		LogUtil.info("MineCollectActivity", res);
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				if (refresh) {
					List<BodyRunnerBean> bodyRunners = JsonUtil.parseJson(activity, response.getResult(),
							new BeanRefreshListType(this));
					// A refresh that yields no parsable list drops the data: bodyRunners becomes
					// null, the count becomes 0 and a new adapter is built over null, while the
					// count label keeps its previous text.
					if (bodyRunners == null) {
						activity.bodyRunners = null;
						activity.bodyRunnerLoadedNum = 0;
						activity.itemAdapter = new BodyRunnerAdapter(
								activity.bodyRunners, activity);
						activity.bodyRunnerList.setAdapter(activity.itemAdapter);
					} else {
						// The list must exist before clear and addAll, and keeping the same list
						// object lets notifyDataSetChanged refresh the adapter already bound to
						// it.
						ensureBodyRunners();
						activity.bodyRunners.clear();
						activity.bodyRunners.addAll(bodyRunners);
						activity.bodyRunnerLoadedNum = activity.bodyRunners.size();
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.bodyRunnerList,
								activity.bodyRunnerLoadedNum);
						activity.itemAdapter.notifyDataSetChanged();
						// 显示当前加载数目
						activity.bodyRunnerNumView.setText("(" + activity.bodyRunnerLoadedNum + ")");
					}
				} else {
					List<BodyRunnerBean> bodyRunners = JsonUtil.parseJson(activity, response.getResult(),
							new BeanLoadMoreListType(this));
					if (bodyRunners != null) {
						ensureBodyRunners();
						activity.bodyRunners.addAll(bodyRunners);
						// The count grows by the page size rather than being reset, so 10 loaded
						// plus a page of 5 shows (15).
						activity.bodyRunnerLoadedNum = activity.bodyRunnerLoadedNum + bodyRunners.size();
						// 根据加载数量重新调整列表高度
						ListViewUtil.updateLoadMore(activity.bodyRunnerList,
								activity.bodyRunnerLoadedNum);
						activity.itemAdapter.notifyDataSetChanged();
						// 显示当前加载数目
						activity.bodyRunnerNumView.setText("(" + activity.bodyRunnerLoadedNum + ")");
					}
				}
			} else if ("2".equals(response.getCode())) {
				// Code "2" is taken as the end of data, so load-more is stopped and only the tips
				// are logged.
				activity.bodyRunnerList.stopLoadMore();
				LogUtil.info("MineCollectActivity", response.getTips());
			}
		}
	}

	/**
	 * Builds and binds a new adapter only when no list exists, so later pages are added to the
	 * same list instance that the adapter reads.
	 */
	private void ensureBodyRunners() {
		if (activity.bodyRunners == null) {
			activity.bodyRunners = new ArrayList<BodyRunnerBean>();
			activity.itemAdapter = new BodyRunnerAdapter(activity.bodyRunners, activity);
			activity.bodyRunnerList.setAdapter(activity.itemAdapter);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after the base class's finish handling, so the refresh time is updated for every
		// request this handler completes.
		activity.updateRefreshTime();
	}
}
