/*
 * Application entry point that runs once per process. onCreate stores the singleton, sets
 * AppConfig.EMPTY_AREA from the screen width, installs the crash handler, sets up the image
 * loader's disk cache, and creates one shared location client that requests addresses. It also
 * keeps a list of open activities, which exit finishes all at once.
 */
package com.android.anshuang.application;

import android.app.Activity;
import android.app.Application;

import com.android.anshuang.config.AppConfig;
import com.android.anshuang.crash.CrashHandler;
import com.android.anshuang.util.SignUtil;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;

	/**
	 * 已打开的页面，按打开顺序
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * 全局共用的定位客户端
	 */
	public LocationClient locationClient;

	/**
	 * Returns null if it is called before onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 弹窗按屏幕宽度布局
		AppConfig.EMPTY_AREA = String.valueOf(getResources().getDisplayMetrics().widthPixels);
		CrashHandler.getInstance().init(getApplicationContext(), this);
		// 图片缓存放在"清除缓存"统计的目录下
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.diskCache(new UnlimitedDiskCache(SignUtil.getStorageFile("anshuang/cache", this))).build());
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the list, as ArrayList does.
	 */
	public Activity getActivity(int index) {
		return activities.get(index);
	}

	// 关闭所有页面
	public void exit() {
		// Iterates over a copy, so an activity that removes itself while finishing cannot disturb
		// the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
