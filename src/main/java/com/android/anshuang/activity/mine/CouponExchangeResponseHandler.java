/*
 * Handles the reply to a coupon-code exchange in MineCunponActivtiy. On code "1" it confirms with
 * a toast, clears the code input, moves the pager to tab 0, drops that tab's list and reloads the
 * coupons. Code "2" shows and logs the server's tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class CouponExchangeResponseHandler extends BaseResponseHandler {

	final MineCunponActivtiy activity;

	CouponExchangeResponseHandler(MineCunponActivtiy activity, Context ctx,
			boolean isShowProgress) {
		super(ctx, isShowProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String res) {
		Response response = JsonUtil.parseJson(activity, res, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				LogUtil.info("MineCunponActivtiy", response.getResult());
				ToastUtil.show(activity.getApplicationContext(), "优惠券兑换成功！");
				activity.codeInput.setText("");
				// curTab is set first so that the pager move and the list reset both act on tab 0,
				// and the list is nulled before loadCoupons runs.
				activity.curTab = 0;
				activity.pager.setCurrentItem(activity.curTab);
				activity.lists[activity.curTab] = null;
				activity.loadCoupons();
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
				LogUtil.info("MineCunponActivtiy", response.getTips());
			}
		}
	}
}
