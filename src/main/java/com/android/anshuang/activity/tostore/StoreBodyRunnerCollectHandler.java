/*
 * Toggles the favourite state on StoreBodyRunnerDetailActivity when the collect request answers.
 * Code "1" flips collectState between "0" and "1", swaps the background drawable and shows a
 * toast. Code "2" shows the server's tips. onFinish resets the activity's isSubmitting flag.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.R;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class StoreBodyRunnerCollectHandler extends BaseResponseHandler {
	final StoreBodyRunnerDetailActivity activity;
	StoreBodyRunnerCollectHandler(StoreBodyRunnerDetailActivity activity,Context c, boolean showProgress) {
		super(c, showProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String c) {
		LogUtil.info("StoreBodyRunnerDetailActivity", c);
		// The toasts and the parse use the detail activity's activity field as their context.
		Response response = JsonUtil.parseJson(activity.activity, c,
				Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				// Only the known values "0" and "1" are flipped. Any other collectState leaves
				// both the state and the drawable untouched.
				if ("0".equals(activity.collectState)) {
					activity.collectState = "1";
					activity.usualAddressView.setBackgroundResource(R.drawable.collected);
					
					ToastUtil.show(activity.activity, "收藏成功!");
				} else if ("1".equals(activity.collectState)) {
					activity.collectState = "0";
					activity.usualAddressView.setBackgroundResource(R.drawable.collect_it);
					ToastUtil.show(activity.activity, "已取消收藏!");
				}

			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity.activity, response.getTips());
			}
		}
	}

	@Override
	public void onFinish() {
		// The base onFinish runs first, then the flag reset.
		super.onFinish();
		activity.isSubmitting = false;// 重置标志
	}
}
