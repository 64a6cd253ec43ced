/*
 * Receives the bookable dates for PopTimeTableActivity. On code "1", the result is parsed into a
 * DateBean list stored on the activity. addDateButtons runs only when that list is non-null and
 * non-empty, so an empty reply adds no buttons. Code "2" shows the tips as a toast.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class DateListHandler extends BaseResponseHandler {
	final PopTimeTableActivity activity;

	DateListHandler(PopTimeTableActivity activity, Context context) {
		super(context, true);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		if (response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			activity.dates = JsonUtil.parseJson(activity, response.getResult(), new DateBeanListType());
			if (activity.dates != null && activity.dates.size() > 0) {
				activity.addDateButtons();
			}
		} else if ("2".equals(response.getCode())) {
			ToastUtil.show(activity, response.getTips());
		}
	}
}
