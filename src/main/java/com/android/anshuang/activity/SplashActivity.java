/*
 * Launch screen that fills AppConfig from preferences and the display, fades in a full-screen
 * splash image and requests the main config. After a fixed 3-second delay it opens MainActivity,
 * whether or not that request has finished. SplashConfigResponseHandler handles the reply, and
 * StartMainRunnable runs on a single-thread scheduler that onDestroy shuts down.
 */
package com.android.anshuang.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

	private static final String TAG = "SplashActivity";
	private ScheduledExecutorService scheduler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode( false );
		super.onCreate(savedInstanceState);
		
		// These AppConfig fields must be set before loadMainConfig, which sends the city, screen
		// size and version. The city falls back to "北京市" when none is saved.
		AppConfig.userId = (String) SpUtil.get(this, "jltUserId", "");
		AppConfig.city = (String) SpUtil.get(this, AppConfig.DEFAULT_CITY_KEY, "北京市");
		AppConfig.screenWidth = String.valueOf(DisplayUtil.getScreenWidth(getWindowManager()));
		AppConfig.screenHeight = String.valueOf(DisplayUtil.getScreenHeight(getWindowManager()));
		AppConfig.versionName = SignUtil.getVersionName(this);
		
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setBackgroundResource(R.drawable.splash);
		setContentView(iv);

		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(612);
		iv.startAnimation(aa);

		// The request is asynchronous, so the 3-second timer starts without waiting for the reply.
		loadMainConfig();
		// 单线程
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 定时任务执行
		scheduler.schedule(new StartMainRunnable(this), 3, TimeUnit.SECONDS);
	}

	private void loadMainConfig() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "YOUR_APP_SECRET");
		params.put("uuid", "2000");
		params.put("version", AppConfig.versionName);
		params.put("phoneType", "1");
		params.put("width", AppConfig.screenWidth);
		params.put("height", AppConfig.screenHeight);
		// cityCode carries the stored city name itself, for example "北京市".
		params.put("cityCode", AppConfig.city);
		params.put("interfaceVersion", AppConfig.versionName);
		HttpManager.getHttpClient().post("http://app.example/icode/mainConfig", params, new SplashConfigResponseHandler(this, this));
	}

	@Override
	protected void onDestroy() {
		// shutdownNow also drops the pending start, which shutdown would still run. The null check
		// and reset keep a second onDestroy from calling it again.
		if (scheduler != null) {
			scheduler.shutdownNow();
			scheduler = null;
		}
		super.onDestroy();
	}

}
