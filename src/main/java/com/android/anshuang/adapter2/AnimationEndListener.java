/*
 * Watches the fly-to-cart animation that ShopCartAdapter.animateToCart starts. The flying view is
 * shown when the animation starts and hidden when it ends. At the end it also bumps the adapter's
 * shared cart count and rewrites the count and total-price views from the adapter's fields. If a
 * customer id is present, it then reports the add to the server.
 */
package com.android.anshuang.adapter2;

import android.view.View;
import android.view.animation.Animation;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;

/**
 * 动画监听，在动画完成后调用此方法
 *
 */
class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Adapter whose package-private cartCount, totalPrice and views are updated directly at
     * animation end.
     */
    final ShopCartAdapter adapter;
    /**
     * The flying image placed in the overlay layer.
     */
    private final View view;
	/**
	 * Service item id forwarded to the server request once the animation ends.
	 */
	private final String itemId;

	AnimationEndListener(ShopCartAdapter adapter, View view, String itemId) {
        this.adapter = adapter;
        this.view = view;
		this.itemId = itemId;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // The count rises here rather than in the add click handler, so the badge changes only
        // after the flight finishes. totalPrice was already raised by the click, so this line just
        // displays it.
        adapter.cartCount++;
        adapter.cartCountView.setText(String.valueOf(adapter.cartCount));
        adapter.totalPriceView.setText(CommonUtil.formatDouble(adapter.totalPrice));
        // A non-blank AppConfig.district is sent as customerId, so the add is reported with handle
        // type "1" and quantity "1". When it is blank, the click handler has already queued a
        // local database update instead.
        if (!CommonUtil.isBlank(AppConfig.district))
            adapter.sendCartRequest("1", itemId, "1");
    }
}
