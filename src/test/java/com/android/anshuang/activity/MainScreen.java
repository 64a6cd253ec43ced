package com.android.anshuang.activity;

import android.view.View;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.baidu.location.LocationClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as SplashActivity does, with no location and no one logged in. */
public class MainScreen {

	public static final String NONE = "{\"code\":\"2\"}";

	/** The home tab's menu, ad and category requests are answered with nothing to show. */
	public static MainActivity start(Backend backend) {
		quiet(backend);
		AppConfig.latitude = null;
		AppConfig.longitude = null;
		AppConfig.district = null;
		AppConfig.mainConfig = null;
		LocationClient.setMockLocation(null);
		backend.answer(NONE, NONE, NONE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.idleUntil(() -> backend.server.getRequestCount() == 3
				&& main.findViewById(R.id.gv_store_category).getVisibility() == View.GONE);
		return main;
	}

	/** No tab of the bar selects the to-store list (tab 0): it is shown here as MainActivity shows its current tab. */
	public static MainActivity startOnToStoreTab(Backend backend) {
		quiet(backend);
		AppConfig.district = null;
		AppConfig.mainConfig = null;
		LocationClient.setMockLocation(null);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
		controller.get().currentTab = 0;
		return controller.postCreate(null).resume().visible().get();
	}

	/** Requests a test leaves unanswered get nothing to show instead of waiting. */
	static void quiet(Backend backend) {
		((QueueDispatcher) backend.server.getDispatcher()).setFailFast(new MockResponse().setBody(NONE));
	}
}
