/*
 * Checks the store map: it takes the stores as a JSON string extra, marks the user and each store
 * that has coordinates, and a store marker's name opens that store. open() builds the map with the
 * given data, and shown() finds the first view whose text contains a string, or null. setUp sets
 * the user's position and the description shown on the user's marker. The last test gets there
 * through MainActivity's map button, with every request but listType "3" answered code "2".
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.config.AppConfig;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: the listed stores on a map, from MainActivity's map button (the home page's stores). */
@RunWith(RobolectricTestRunner.class)
public class MapStoreModeTest {

	/**
	 * Three stores: 店丙 has no coordinates, so only two stores get marks.
	 */
	static final String STORES = "[{\"shopId\":\"s1\",\"shopName\":\"店甲\",\"shopLongitude\":\"116.404\",\"shopLatitude\":\"39.915\",\"location\":\"东城\",\"longth\":\"1km\"},"
			+ "{\"shopId\":\"s2\",\"shopName\":\"店乙\",\"shopLongitude\":\"116.41\",\"shopLatitude\":\"39.92\",\"location\":\"东城\",\"longth\":\"2km\"},"
			+ "{\"shopId\":\"s3\",\"shopName\":\"店丙\",\"location\":\"西城\",\"longth\":\"\"}]";

	@Before
	public void setUp() {
		AppConfig.latitude = "39.985";
		AppConfig.longitude = "116.404";
		AppConfig.locationDescription = "示例位置";
	}

	@After
	public void tearDown() {
		AppConfig.latitude = null;
		AppConfig.longitude = null;
		AppConfig.locationDescription = null;
	}

	static StoreMapModeActivity open(String data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMapModeActivity.class);
		intent.putExtra("mapModeStoreData", data);
		return Robolectric.buildActivity(StoreMapModeActivity.class, intent).setup().get();
	}

	static View shown(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views.isEmpty() ? null : views.get(0);
	}

	@Test
	public void storesAreMarkedAndAStoreMarkerLeadsToTheStore() {
		StoreMapModeActivity map = open(STORES);
		List<Overlay> markers = map.baiduMap.getOverlays();
		// my position, then the two stores that have coordinates
		assertEquals(3, markers.size());
		// Overlay 0 is the user, so overlay 2 is 店乙 at 39.92.
		assertEquals(39.92, ((Marker) markers.get(2)).getPosition().latitude, 1e-9);

		assertTrue(map.baiduMap.performMarkerClick((Marker) markers.get(2)));
		View name = shown(map, "店乙");
		// Tapping the popped-up name opens that store's page with shopId "s2" and finishes the
		// map.
		assertTrue(name.performClick());
		Intent next = shadowOf(map).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("s2", next.getStringExtra("shopId"));
		assertTrue(map.isFinishing());
	}

	@Test
	public void myMarkerShowsWhereIAmAndNoStoresGivesAMessage() {
		StoreMapModeActivity map = open(null);
		// With no store data the map shows a toast and marks only the user.
		assertEquals("经纬度不存在，无法获取详细位置！", ShadowToast.getTextOfLatestToast());
		List<Overlay> markers = map.baiduMap.getOverlays();
		assertEquals(1, markers.size());

		// Tapping the user's marker shows the location description, and a map tap hides it again.
		map.baiduMap.performMarkerClick((Marker) markers.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(map, "示例位置") != null);
		map.baiduMap.performMapClick(((Marker) markers.get(0)).getPosition());
		assertEquals(null, shown(map, "示例位置"));
	}

	@Test
	public void theMapButtonMarksTheHomePagesStores() throws Exception {
		Backend backend = new Backend();
		try {
			backend.server.setDispatcher(new Dispatcher() {
				@Override
				public MockResponse dispatch(RecordedRequest request) {
					// Reads a copy of the body, so reading it does not drain the recorded request.
					boolean stores = "3".equals(Backend.form(request.getBody().clone().readUtf8()).get("listType"));
					return new MockResponse().setBody(stores ? "{\"code\":\"1\",\"result\":" + STORES + "}" : "{\"code\":\"2\"}");
				}
			});
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView stores = (ListView) main.findViewById(R.id.lv_recommend_store);
			// The home page's store list is filled before the map button is tapped, so the map
			// gets its stores.
			Backend.idleUntil(() -> stores.getAdapter() != null);

			main.findViewById(R.id.bt_map_mode).performClick();
			StoreMapModeActivity map = Robolectric.buildActivity(StoreMapModeActivity.class,
					shadowOf(main).getNextStartedActivity()).setup().get();
			// my position, then the two stores that have coordinates
			assertEquals(3, map.baiduMap.getOverlays().size());
		} finally {
			// The server is shut in finally, so a failed assertion does not leave it running.
			backend.shutdown();
		}
	}
}
