/*
 * Animation listener that shows a view while its animation runs. When the animation ends, it hides
 * the view, increments the GoodsAdapter's count, restyles the cart button and refreshes the count
 * and total views. It then sends a cart request with its tag, but only when AppConfig.district is
 * non-blank.
 */
package com.android.anshuang.adapter3;

import android.view.View;
import android.view.animation.Animation;

import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;

class ButtonAnimationListener implements Animation.AnimationListener{
	
	final GoodsAdapter adapter;
	private final View view;
	private final String tag;

	ButtonAnimationListener(GoodsAdapter adapter, View view, String tag) {
        this.adapter = adapter;
        this.view = view;
        this.tag = tag;
    }
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		view.setVisibility(View.GONE);
		adapter.count++;
		// A count of zero or less gets the btn_unclick background, and anything higher gets
		// btn_normal.
		if (adapter.count <= 0) {
			adapter.cartButton
					.setBackgroundResource(R.drawable.btn_unclick);
		} else {
			adapter.cartButton
					.setBackgroundResource(R.drawable.btn_normal);
		}
		adapter.countView.setText(String.valueOf(adapter.count));
		adapter.totalView.setText(CommonUtil.formatDouble(adapter.total));
		// 如果地址为空不发送请求
		if (!CommonUtil.isBlank(AppConfig.district)) {
			adapter.sendCartRequest("1", tag, "1");
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		view.setVisibility(View.VISIBLE);
	}

}
