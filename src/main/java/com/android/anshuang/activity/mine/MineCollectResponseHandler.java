/*
 * Handles a page of body-runner entries for MineCollectActivity's collection list. A code "1"
 * reply is parsed into a list, its size is added to bodyRunnerLoadedNum, the load-more state is
 * updated and a new BodyRunnerAdapter is bound. An unparseable body, a code "2" reply or an HTTP
 * failure still binds an adapter over whatever bodyRunners already holds and refreshes the "(n)"
 * count.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter3.BodyRunnerAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class MineCollectResponseHandler extends BaseResponseHandler {
	final MineCollectActivity activity;

	MineCollectResponseHandler(MineCollectActivity mineCollectActivity,
			Context context, boolean show) {
		super(context, show);
		activity = mineCollectActivity;
	}

	@Override
	public void onSuccess(int code, Header[] headers, String msg) {
		LogUtil.info("MineCollectActivity", msg);
		Response response = JsonUtil.parseJson(activity, msg, Response.class);
		if (response == null) {
			activity.itemAdapter = new BodyRunnerAdapter(
					activity.bodyRunners, activity);// 如果出现异常，至少把缓存数据显示在列表里
			activity.bodyRunnerList.setAdapter(activity.itemAdapter);
			activity.bodyRunnerNumView.setText("("
					+ activity.bodyRunnerLoadedNum + ")");
		} else {
			if ("1".equals(response.getCode())) {
				// The parsed page replaces bodyRunners while the count accumulates. For example,
				// after a reset to null and 0, a 10-item page leaves 10 items and a count of 10.
				activity.bodyRunners = JsonUtil.parseJson(activity,
						response.getResult(), new BodyRunnerListType(
								this));
				// A null parse leaves the count unchanged, and the adapter below is then built
				// over null.
				if (activity.bodyRunners != null) {
					activity.bodyRunnerLoadedNum += activity.bodyRunners
							.size();//已加载的items数量
				}
				// Passes the running total, not the page size, to the list's load-more handling.
				ListViewUtil.updateLoadMore(activity.bodyRunnerList,
						activity.bodyRunnerLoadedNum);
				activity.itemAdapter = new BodyRunnerAdapter(
						activity.bodyRunners, activity);
				activity.bodyRunnerList.setAdapter(activity.itemAdapter);// 更新adapter
				activity.bodyRunnerNumView.setText("("
						+ activity.bodyRunnerLoadedNum + ")");// 更新数量显示
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("MineCollectActivity",response.getTips());
				activity.itemAdapter = new BodyRunnerAdapter(
						activity.bodyRunners, activity);// 如果出现异常，至少把缓存数据显示在列表里
				activity.bodyRunnerList.setAdapter(activity.itemAdapter);
				activity.bodyRunnerNumView.setText("("
						+ activity.bodyRunnerLoadedNum + ")");
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The base failure handling runs first, and then the cached entries are shown just as they
		// are for a parse error.
		super.onFailure(statusCode, headers, responseBody, error);
		activity.itemAdapter = new BodyRunnerAdapter(activity.bodyRunners, activity);
		activity.bodyRunnerList.setAdapter(activity.itemAdapter);
		activity.bodyRunnerNumView.setText("(" + activity.bodyRunnerLoadedNum + ")");
	}
}
