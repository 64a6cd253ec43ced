/*
 * Stores the share link returned by the server. On code "1", the result string is logged and saved
 * as shareUrl on StoreBodyRunnerDetailActivity. On code "2", only the tips are logged.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class StoreBodyRunnerDetailInfoHandler extends BaseResponseHandler {
	
	final StoreBodyRunnerDetailActivity activity;
	StoreBodyRunnerDetailInfoHandler(StoreBodyRunnerDetailActivity activity,Context c) {
		super(c);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		Response response = JsonUtil.parseJson(activity.activity, c,
				Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				LogUtil.info("StoreBodyRunnerDetailActivity",
						response.getResult());
				// shareUrl keeps its previous value whenever the envelope is null or carries
				// another code.
				activity.shareUrl =response.getResult();

			} else if ("2".equals(response.getCode())) {
				
				LogUtil.info("StoreBodyRunnerDetailActivity",
						response.getTips());
			}
		}

	}


	
}
