/*
 * Fills TooDoorSearchResultActivity's list from a search reply. Both code "1" and code "3" parse
 * the result into BodyRunnerBean items and set a new BodyRunnerAdapter built with the activity's
 * keyword and mode. Code "2" is only logged.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.adapter2.BodyRunnerAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class SearchResultHandler extends BaseResponseHandler {
	final TooDoorSearchResultActivity activity;

	SearchResultHandler(TooDoorSearchResultActivity activity, Context context) {
		super(context, true);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		if (response == null) {
			return;
		}
		// 1:搜索结果 3:无结果时的推荐
		if ("1".equals(response.getCode()) || "3".equals(response.getCode())) {
			// searchMode is true for "1" and false for "3". It is set before the parse and stays
			// set even when parsing yields null, in which case the previous adapter stays in
			// place.
			activity.searchMode = "1".equals(response.getCode());
			activity.bodyRunners = JsonUtil.parseJson(activity, response.getResult(), new BodyRunnerListType());
			if (activity.bodyRunners != null) {
				activity.adapter = new BodyRunnerAdapter(activity, activity.bodyRunners, activity.keyword, activity.searchMode);
				activity.listView.setAdapter(activity.adapter);
			}
		} else if ("2".equals(response.getCode())) {
			LogUtil.info("TooDoorSearchResultActivity", response.getTips());
		}
	}
}
