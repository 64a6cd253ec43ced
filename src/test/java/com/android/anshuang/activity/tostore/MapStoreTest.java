/*
 * Drives StoreMapActivity under Robolectric with the extras built by storeIntent, then checks its
 * labels, its map overlays, its toasts and which screen each button starts. setUp and tearDown set
 * and clear the static coordinates in AppConfig, so each test starts from a known position and
 * leaves none behind. The second test also nulls AppConfig.latitude before opening the screen with
 * empty store coordinates, so no usable position is available at all.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.baidu.mapapi.map.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: one store on the map, from the store detail's address. */
@RunWith(RobolectricTestRunner.class)
public class MapStoreTest {

	@Before
	public void setUp() {
		// Static fields outlive a single test, so they are set before each one and cleared again
		// in tearDown.
		AppConfig.latitude = "39.985";
		AppConfig.longitude = "116.404";
	}

	@After
	public void tearDown() {
		AppConfig.latitude = null;
		AppConfig.longitude = null;
	}

	/** The extras StoreDetailActivity gives. */
	static Intent storeIntent(String lon, String lat) {
		// Coordinates travel as string extras, so the second test can pass empty strings to reach
		// the missing-coordinates path.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMapActivity.class);
		intent.putExtra("storeName", "店甲");
		intent.putExtra("storeAddr", "示例地址");
		intent.putExtra("store_lon", lon);
		intent.putExtra("store_lat", lat);
		return intent;
	}

	@Test
	public void showsTheStoreAndLeadsToItsRoutes() {
		StoreMapActivity map = Robolectric.buildActivity(StoreMapActivity.class, storeIntent("116.404", "39.915")).setup().get();
		assertEquals("店甲", ((TextView) map.findViewById(R.id.tv_storename)).getText().toString());
		assertEquals("示例地址", ((TextView) map.findViewById(R.id.tv_storeaddr)).getText().toString());
		// Valid coordinates are expected to give two overlays with the store marker first, so
		// index 0 is cast to Marker and its latitude is compared with the store_lat extra of
		// 39.915 to within 1e-9.
		assertEquals(2, map.baiduMap.getOverlays().size());
		assertEquals(39.915, ((Marker) map.baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-9);
		// Idling the main looper delivers the posted geocode result before the latest toast is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// the geocode stand-in knows no address
		assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());

		// performClick returns true only when a click listener ran, and the error row must start
		// no activity.
		assertTrue(map.findViewById(R.id.ll_talk_error).performClick());
		assertNull(shadowOf(map).getNextStartedActivity());

		// The path row forwards the store's extras, shown here by store_lon and storeName, to
		// StoreDetailPathActivity.
		assertTrue(map.findViewById(R.id.ll_look_path).performClick());
		Intent path = shadowOf(map).getNextStartedActivity();
		assertEquals(StoreDetailPathActivity.class.getName(), path.getComponent().getClassName());
		assertEquals("116.404", path.getStringExtra("store_lon"));
		assertEquals("店甲", path.getStringExtra("storeName"));
	}

	@Test
	public void outsideMapAppsAndMissingCoordinates() {
		StoreMapActivity map = Robolectric.buildActivity(StoreMapActivity.class, storeIntent("116.404", "39.915")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The local-map row shows a popup window, which is found through the application shadow
		// rather than the activity.
		assertTrue(map.findViewById(R.id.ll_local_map).performClick());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Choosing this button shows the toast asserted next, closes the popup and starts nothing.
		popup.getContentView().findViewById(R.id.btn_choose_my_location).performClick();
		assertEquals("没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
		assertTrue(!popup.isShowing());
		assertNull(shadowOf(map).getNextStartedActivity());

		// With latitude cleared and empty store coordinates, the screen toasts on create and adds
		// no overlays, and the navigation button still starts nothing after the looper is idled.
		AppConfig.latitude = null;
		map = Robolectric.buildActivity(StoreMapActivity.class, storeIntent("", "")).setup().get();
		assertEquals("经纬度不存在，无法获取详细位置！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, map.baiduMap.getOverlays().size());
		map.findViewById(R.id.bt_nav_loc).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(map).getNextStartedActivity());
	}
}
