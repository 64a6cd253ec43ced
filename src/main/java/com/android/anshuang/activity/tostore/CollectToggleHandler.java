/*
 * Handles the server reply to a collect toggle on the item detail screen. On code "1" it flips the
 * activity's collectStatus between "0" and "1", swaps the button background to match and shows a
 * toast. On code "2" it shows the server's tips instead. onFinish clears the activity's
 * addressRequesting flag after the request ends, whatever the outcome.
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

/**
 * 点击收藏按钮的处理
 */
class CollectToggleHandler extends BaseResponseHandler {
	
	final ItemDetailActivity activity;

	CollectToggleHandler(ItemDetailActivity activity, Context context, boolean forceHint) {
		super(context, forceHint);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info(ItemDetailActivity.TAG, content);
		Response response = JsonUtil.parseJson(this.activity.activity ,content, Response.class);
		if(response != null){
			if("1".equals(response.getCode())){
				// A status that is neither "0" nor "1" is left as it is, so the icon does not
				// change.
				if("0".equals(this.activity.collectStatus)){
					this.activity.collectStatus = "1";
					this.activity.collectView.setBackgroundResource(R.drawable.collected);
					ToastUtil.show(this.activity.activity, "");
				} else if("1".equals(this.activity.collectStatus)){
					this.activity.collectStatus = "0";
					this.activity.collectView.setBackgroundResource(R.drawable.collect_it);
					ToastUtil.show(this.activity.activity, "");
				}
			} else if("2".equals(response.getCode())) {
				ToastUtil.show(this.activity.activity, response.getTips());
			}
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		this.activity.addressRequesting = false;
	}

}
