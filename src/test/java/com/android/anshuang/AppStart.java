/*
 * Starts the app from its launcher intent under Robolectric against a local server that logs each
 * request and answers /mainConfig with CONFIG and every other path with code "0". From
 * GuideActivity it moves to the last pager page and clicks it. It then follows each started
 * activity by building it from its intent until it reaches MainActivity, printing each screen's
 * visible view tree along the way. Finally it waits for more requests, prints again and stops the
 * server.
 */
package com.android.anshuang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.anshuang.activity.GuideActivity;
import com.android.anshuang.activity.MainActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app as its host does (the Application class, then the launcher activity and
 * each screen it starts) against the backend stand-in, and prints what each screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * A successful code with an empty result array.
	 */
	static final String CONFIG = "{\"code\":\"1\",\"result\":[]}";

	@Test
	public void start() throws Exception {
		Backend backend = new Backend();
		backend.server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Reads a clone so logging does not drain the body held by the recorded request.
				String body = request.getBody().clone().readUtf8();
				System.out.println("backend: " + request.getRequestLine() + " " + body);
				return new MockResponse().setBody(request.getPath().endsWith("/mainConfig") ? CONFIG : "{\"code\":\"0\"}");
			}
		});
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
		show(screen);
		// The guide's last page, tapped, hands over to SplashActivity.
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_guide_pager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		// Each round waits up to 20 s for the current screen to start another activity. A screen
		// that starts none fails the idleUntil assertion.
		while (!(screen instanceof MainActivity)) {
			final Activity current = screen;
			Backend.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
			Intent next = shadowOf(current).getNextStartedActivity();
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			show(screen);
		}
		// Waits until at least two requests have reached the server, so the main screen's loads
		// have been sent before the final print.
		Backend.idleUntil(() -> backend.server.getRequestCount() > 1);
		show(screen);
		backend.shutdown();
	}

	static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	static void print(View v, String indent) {
		// A view that is not visible is skipped along with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f (the app's own resources) are named; framework ids and
		// views without an id give an empty name.
		String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + v.getClass().getSimpleName() + " " + id + ": " + ((TextView) v).getText());
		} else if (!id.isEmpty()) {
			System.out.println(indent + v.getClass().getSimpleName() + " " + id);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Only named views indent their children, so unnamed layout containers add no
				// depth to the printout.
				print(((ViewGroup) v).getChildAt(i), id.isEmpty() ? indent : indent + "  ");
			}
		}
	}
}
