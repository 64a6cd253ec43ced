/*
 * Handles the response to the detail request for StoreBodyRunnerDetailActivity. The raw body is
 * logged and parsed into a Response envelope. On code "1", the envelope's result string is parsed
 * a second time into a BodyRunnerDetailBean, which is stored on the activity and then rendered.
 * Code "2" only logs the tips.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class BodyRunnerDetailHandler extends BaseResponseHandler {
	
	final StoreBodyRunnerDetailActivity activity;
	BodyRunnerDetailHandler(StoreBodyRunnerDetailActivity activity,Context c, boolean showProgress) {
		super(c, showProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info("StoreBodyRunnerDetailActivity", c);
		// A null envelope skips every branch, so the activity keeps whatever detailBean it had.
		Response response = JsonUtil.parseJson(activity, c,
				Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				LogUtil.info("StoreBodyRunnerDetailActivity", response.getResult());
				activity.detailBean = JsonUtil.parseJson(activity, response.getResult(),
						BodyRunnerDetailBean.class);
				// showDetail runs only after a non-null parse, so it can rely on detailBean being
				// set.
				if(activity.detailBean!=null){
					activity.showDetail();
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("StoreBodyRunnerDetailActivity",
						response.getTips());
			}
		}

	}

}
