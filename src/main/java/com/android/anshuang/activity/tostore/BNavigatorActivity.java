/*
 * Hosts Baidu turn-by-turn guidance. The view created by BNRouteGuideManager becomes the content
 * view, a navigator listener is registered, and each lifecycle callback is forwarded to the
 * manager. The route node passed in the intent extras under "routePlanNode" can be drawn as a
 * custom marker by showRouteStartMarker. A handler on the main looper is created once in onCreate
 * and receives a delayed refresh message after every resume.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

import java.util.ArrayList;
import java.util.List;

public class BNavigatorActivity extends BaseActivity {

	/** 传入导航几点 */
	private BNRoutePlanNode routePlanNode = null;

	/**
	 * Message codes for BNavigatorHandler; only MSG_REFRESH is sent in this class.
	 */
	private static final int MSG_REFRESH = 1;
	private static final int MSG_ROUTE = 2;
	private Handler handler = null;

	private IBNavigatorListener iBNavigatorListener = new BNavigatorListener(
			this);

	private void initHandler() {
		// Created only once. onResume sends to this handler, so initHandler must run in onCreate
		// first.
		if (null == handler) {
			handler = new BNavigatorHandler(this, this.getMainLooper());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHandler();

		int sdkInt = Build.VERSION.SDK_INT;

		View rootView = BNRouteGuideManager.getInstance().onCreate(this,
				new BNavigationEndListener(this));
		// When the manager returns no view, neither the listener nor the content view is set.
		if (rootView != null) {
			BNavigator.getInstance().setListener(iBNavigatorListener);
			setContentView(rootView);
		}

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				routePlanNode = (BNRoutePlanNode) bundle
						.getSerializable("routePlanNode");
			}
		}
	}

	/**
	 * 绘制起点
	 */
	final void showRouteStartMarker() {
		List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();
		if (routePlanNode != null) {
			items.add(new BNRouteGuideManager.CustomizedLayerItem(routePlanNode
					.getLongitude(), routePlanNode.getLatitude(), routePlanNode
					.getCoordinateType(), getResources().getDrawable(
							R.drawable.ic_launcher), 1));
			// Layer items are set only when a node was passed in, but the custom layer is shown in
			// both cases.
			BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
		}
		BNRouteGuideManager.getInstance().showCustomizedLayer(true);
	}

	@Override
	protected void onResume() {

		BNRouteGuideManager.getInstance().onResume();
		super.onResume();

		// Every resume queues another refresh message 5000 ms later.
		handler.sendEmptyMessageDelayed(MSG_REFRESH, 5000L);
	}

	@Override
	protected void onPause() {

		super.onPause();
		BNRouteGuideManager.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		BNRouteGuideManager.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the navigation manager and super is not called, so this method does
		// not finish the activity itself.
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
}
