/*
 * Keeps app-wide settings and runtime state in public static fields that any class can read or
 * overwrite without locking. The values last only for the process lifetime unless they are saved
 * elsewhere. The image options and the social service are built once, when the class is first
 * loaded.
 */
package com.android.anshuang.config;

import com.android.anshuang.bean.MainConfigBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 全局配置与运行时状态
 */
public class AppConfig {

	// 偏好设置的键
	public static final String DEFAULT_CITY_KEY = "default_city";
	/**
	 * Uses the same preference key as DEFAULT_CITY_KEY, so reads and writes under either name
	 * touch one stored value.
	 */
	public static final String SELECTED_CITY_KEY = DEFAULT_CITY_KEY;
	public static final String LAST_MAIN_CONFIG = "last_main_config";

	/**
	 * 接口配置（接口ID与URL对照表）
	 */
	public static MainConfigBean mainConfig;

	/**
	 * 当前登录用户的ID，未登录时为空
	 */
	public static String district;
	public static String userId;

	public static String city;
	public static String DEFAULT_CITY = "";

	// 定位结果
	public static String latitude;
	public static String longitude;
	public static String locationDescription;
	public static String locationDescribe;
	public static String locationAddress;

	public static String screenWidth;
	public static String screenHeight;
	public static String versionName;

	public static String EMPTY_AREA = "";
	public static String EMPTY_DISTRICT = "";
	public static String EMPTY_CITY = "";
	public static String EMPTY_TOKEN = "";

	// 图片加载选项
	public static DisplayImageOptions STORE_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions STORE_DETAIL_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions DOCTOR_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions HEADER_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions AD_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions ARTICLE_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions PLAIN_IMAGE_OPTIONS = cachedImageOptions();
	public static DisplayImageOptions imageOptions = cachedImageOptions();
	public static DisplayImageOptions displayOptions = cachedImageOptions();

	public static UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	private static DisplayImageOptions cachedImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}
}
