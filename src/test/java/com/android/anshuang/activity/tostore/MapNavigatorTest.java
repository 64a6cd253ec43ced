/*
 * Checks that navigation started from the two store maps and from the route screen opens
 * BNavigatorActivity, with a route node at the user's position. setUp sets that position and
 * starts the navigation manager as the main screen does, then runs the main looper so startup is
 * done before any tap. Coordinates are cleared after each test.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: turn-by-turn navigation to the store through the navigation stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapNavigatorTest {

	@Before
	public void setUp() {
		AppConfig.latitude = "39.915";
		AppConfig.longitude = "116.404";
		// as MainActivity does at start
		BaiduNaviManager.getInstance().init(null, "/sdcard", "anshuang", new BaiduNaviManager.NaviInitListener() {
			public void onAuthResult(int status, String msg) {
			}

			public void initStart() {
			}

			public void initSuccess() {
			}

			public void initFailed() {
			}
		}, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		AppConfig.latitude = null;
		AppConfig.longitude = null;
	}

	@Test
	public void navigationStartsFromMyPositionAndBackEndsIt() {
		StoreMapActivity map = Robolectric.buildActivity(StoreMapActivity.class,
				MapStoreTest.storeIntent("116.41", "39.92")).setup().get();
		map.findViewById(R.id.bt_nav_loc).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(map).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), next.getComponent().getClassName());
		BNRoutePlanNode start = (BNRoutePlanNode) next.getSerializableExtra("routePlanNode");
		// my BD-09 position in GCJ-02
		assertEquals(39.90866, start.getLatitude(), 1e-4);
		assertEquals(116.39763, start.getLongitude(), 1e-4);
		assertEquals(BNRoutePlanNode.CoordinateType.GCJ02, start.getCoordinateType());

		BNavigatorActivity guide = Robolectric.buildActivity(BNavigatorActivity.class, next).setup().get();
		// Lets five seconds of delayed work on the guide screen run before back is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		guide.onBackPressed();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void theOlderStoreMapNavigatesInTheSameCoordinates() {
		StoreDetailMapActivity map = Robolectric.buildActivity(StoreDetailMapActivity.class,
				MapStoreTest.storeIntent("116.41", "39.92")).setup().get();
		map.findViewById(R.id.bt_nav_loc).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		BNRoutePlanNode start = (BNRoutePlanNode) shadowOf(map).getNextStartedActivity().getSerializableExtra("routePlanNode");
		assertEquals(39.90866, start.getLatitude(), 1e-4);
		assertEquals(116.39763, start.getLongitude(), 1e-4);
		assertEquals(BNRoutePlanNode.CoordinateType.GCJ02, start.getCoordinateType());
	}

	@Test
	public void theRouteScreenNavigatesToo() {
		StoreDetailPathActivity path = MapRouteTest.openPath();
		// wired by the layout's android:onClick
		assertTrue(path.findViewById(R.id.bt_nav_loc).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BNavigatorActivity.class.getName(),
				shadowOf(path).getNextStartedActivity().getComponent().getClassName());
	}
}
