/*
 * Checks that the default uncaught-exception handler is a CrashHandler and that, on an exception,
 * it starts SplashActivity in a new task and kills its own process.
 */
package com.android.anshuang.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.android.anshuang.Backend;
import com.android.anshuang.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Job: restart the app after a crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionRestartsAtTheSplashScreenAndEndsTheProcess() {
		Application app = RuntimeEnvironment.getApplication();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);

		// The handler is called directly on the test thread, and idleUntil waits for both the
		// restart and the kill, since either may happen after the call returns.
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && ShadowProcess.wasKilled(Process.myPid()));
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
