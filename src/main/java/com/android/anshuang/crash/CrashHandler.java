/*
 * Catches uncaught exceptions across the process, logs each one, then starts a thread that
 * relaunches the splash screen and kills the current process. getInstance supplies the one shared
 * handler. init must run before any crash, because it records the previous default handler and
 * installs this one. The previous handler is called only when handleException returns false, which
 * happens just for a null throwable.
 */
package com.android.anshuang.crash;

import android.content.Context;
import android.content.Intent;

import com.android.anshuang.activity.SplashActivity;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.util.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 
 * 捕获异常
 * 
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = CrashHandler.class.getSimpleName();

	private static CrashHandler instance;

	private MyApplication application;

	private Thread.UncaughtExceptionHandler defaultHandler;

	// 用来格式化日期
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS", Locale.CHINA);

	private Context context;

	private CrashHandler() {
	}

	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops two threads that both saw null from each creating one.
	 */
	public static CrashHandler getInstance() {
		if (null == instance) {
			synchronized (CrashHandler.class) {
				if (null == instance) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	public void init(Context context, MyApplication application) {
		this.application = application;
		this.context = context;
		// Kept so uncaughtException can pass a crash it does not handle back to the previous
		// handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logs only the throwable's toString (type and message), not its stack trace.
		LogUtil.info(TAG, ex.toString());
		if (!handleException(ex) && null != defaultHandler) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because the application, not an activity, starts
	 * SplashActivity; the process is killed only after the start request has been issued.
	 */
	public void restartApp() {
		Intent intent = new Intent(application, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private boolean handleException(Throwable ex) {
		if (null == ex) {
			return false;
		} else {
			// The restart runs on its own thread, and this method returns true as soon as that
			// thread is started.
			new RestartThread(this).start();
		}
		return true;
	}

}
