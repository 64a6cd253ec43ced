/*
 * Checks route planning to a store: listing car and walking routes, the bus search failing without
 * a city, swapping the two ends, and picking a start point on the map. StoreDetailPathActivity
 * keeps its ends and route results in static fields, which setUp nulls so one test's routes do not
 * reach the next. openPath() reaches the route screen the way the store map does, and
 * MapNavigatorTest uses it too. The user's position is set due north of the store that openPath
 * uses.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.adapter3.RouteLineAdapter;
import com.android.anshuang.config.AppConfig;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job: plan a route to the store (bus, car, walk), with a start point picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {

	@Before
	public void setUp() {
		AppConfig.latitude = "39.985";
		AppConfig.longitude = "116.404";
		StoreDetailPathActivity.myLatLng = null;
		StoreDetailPathActivity.storeLatLng = null;
		StoreDetailPathActivity.drivingRoutes = null;
	}

	@After
	public void tearDown() {
		AppConfig.latitude = null;
		AppConfig.longitude = null;
	}

	/** Opened the way the store map's "look path" opens it. */
	static StoreDetailPathActivity openPath() {
		StoreMapActivity map = Robolectric.buildActivity(StoreMapActivity.class,
				MapStoreTest.storeIntent("116.404", "39.915")).setup().get();
		// Tapping "look path" records the route screen's intent, and the screen is then built from
		// it by hand.
		map.findViewById(R.id.ll_look_path).performClick();
		Intent intent = shadowOf(map).getNextStartedActivity();
		StoreDetailPathActivity path = Robolectric.buildActivity(StoreDetailPathActivity.class, intent).setup().get();
		// Route searches answer on the main looper, so it is run before the screen is used.
		shadowOf(Looper.getMainLooper()).idle();
		return path;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void carRoutesAreListedAndOneIsShownOnTheMap() {
		StoreDetailPathActivity path = openPath();
		assertEquals("店甲", text(path.getWindow().getDecorView(), R.id.tv_storeaddr));
		assertTrue(path.findViewById(R.id.ll_driverline).performClick());
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup pager = (ViewGroup) path.findViewById(R.id.vp_store_path);
		// The pager's first child is the route list.
		ListView list = (ListView) pager.getChildAt(0);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// 39.985 to 39.915 on one meridian: 7.8 km
		assertEquals("7公里", text(row, R.id.tv_route_distance));

		assertTrue(row.performClick());
		Intent next = shadowOf(path).getNextStartedActivity();
		assertEquals(StoreDetailMapNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(RouteLineAdapter.RouteType.DrivingRoute, next.getSerializableExtra("RouteType"));
		// The chosen route's type and position go to the map screen.
		assertEquals(0, next.getIntExtra("Position", -1));

		StoreDetailMapNewActivity shown = Robolectric.buildActivity(StoreDetailMapNewActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("途经", text(shown.getWindow().getDecorView(), R.id.tv_route_line));
		assertEquals("7公里", text(shown.getWindow().getDecorView(), R.id.tv_route_distance));
		// start and store marks, and the route's own two ends
		assertEquals(4, shown.baiduMap.getOverlays().size());
		// The first overlay is the start mark, at the user's latitude 39.985.
		assertEquals(39.985, ((Marker) shown.baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-9);
	}

	@Test
	public void busNeedsTheCityAndWalkingListsItsRoute() {
		StoreDetailPathActivity path = openPath();
		path.findViewById(R.id.ll_busline).performClick();
		// the geocode stand-in gives no city, so no bus search is sent
		assertEquals("查询公交路线失败，请稍后重试!", ShadowToast.getTextOfLatestToast());

		path.findViewById(R.id.ll_walkingline).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) ((ViewGroup) path.findViewById(R.id.vp_store_path)).getChildAt(0);
		assertEquals(1, list.getAdapter().getCount());
		// Walking results are kept in the static walkingRoutes.
		assertEquals(1, StoreDetailPathActivity.walkingRoutes.size());

		// swapping start and end swaps the labels
		path.findViewById(R.id.iv_exchange_position).performClick();
		assertEquals("店甲", text(path.getWindow().getDecorView(), R.id.tv_my_location));
		assertEquals("我的位置", text(path.getWindow().getDecorView(), R.id.tv_storeaddr));
		// and a tab's search then runs from the store
		path.findViewById(R.id.ll_walkingline).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the swap, the start of the walk is the store's latitude, 39.915.
		assertEquals(39.915, StoreDetailPathActivity.walkingRoutes.get(0).getStarting().getLocation().latitude, 1e-9);
	}

	@Test
	public void aStartPointPickedOnTheMapIsUsed() {
		StoreDetailPathActivity path = openPath();
		// Tapping my location opens a popup, and its map button starts MapSelectActivity for a
		// result.
		path.findViewById(R.id.tv_my_location).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_choose_map_location).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(path).getNextStartedActivityForResult();
		assertEquals(MapSelectActivity.class.getName(), pick.intent.getComponent().getClassName());

		MapSelectActivity select = Robolectric.buildActivity(MapSelectActivity.class, pick.intent).setup().get();
		LatLng point = new LatLng(39.95, 116.39);
		// A map tap shows a "点击即可选择此点" hint, and tapping the hint finishes with RESULT_OK and the
		// point.
		select.baiduMap.performMapClick(point);
		ArrayList<View> hint = new ArrayList<View>();
		select.getWindow().getDecorView().findViewsWithText(hint, "点击即可选择此点", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(hint.get(0).performClick());
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		Intent result = shadowOf(select).getResultIntent();

		// Feeding the result back relabels the start and sets the static myLatLng to the picked
		// point.
		shadowOf(path).receiveResult(pick.intent, Activity.RESULT_OK, result);
		assertEquals("地图上选择的点", text(path.getWindow().getDecorView(), R.id.tv_my_location));
		assertEquals(39.95, StoreDetailPathActivity.myLatLng.latitude, 1e-9);
		assertEquals(116.39, StoreDetailPathActivity.myLatLng.longitude, 1e-9);

		// a second tap leaves a marker, and the marker picks its point too
		select = Robolectric.buildActivity(MapSelectActivity.class, pick.intent).setup().get();
		select.baiduMap.performMapClick(point);
		select.baiduMap.performMapClick(new LatLng(39.96, 116.38));
		assertTrue(select.baiduMap.performMarkerClick((Marker) select.baiduMap.getOverlays().get(0)));
		// The marker tap returns the later point, latitude 39.96, as selectLat.
		assertEquals(39.96, shadowOf(select).getResultIntent().getDoubleExtra("selectLat", -1), 1e-9);
	}

	@Test
	public void theOlderStoreMapDrawsTheChosenRoute() {
		// nothing in the app opens this screen; it reads the store map's extras
		Intent intent = MapStoreTest.storeIntent("116.404", "39.915").setClass(
				RuntimeEnvironment.getApplication(), StoreDetailMapActivity.class);
		// The older map reads the store map's extras and draws two marks on setup.
		StoreDetailMapActivity map = Robolectric.buildActivity(StoreDetailMapActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("店甲", text(map.getWindow().getDecorView(), R.id.tv_storename));
		assertEquals(2, map.baiduMap.getOverlays().size());

		map.findViewById(R.id.ll_walkingline).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The walking route still leaves two overlays, with the start at the user's latitude.
		assertEquals(2, map.baiduMap.getOverlays().size());
		assertEquals(39.985, ((Marker) map.baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-9);

		map.findViewById(R.id.ll_busline).performClick();
		assertEquals("查询公交路线失败，请稍后重试!", ShadowToast.getTextOfLatestToast());
		// The failed bus search starts no screen.
		assertNull(shadowOf(map).getNextStartedActivity());
	}
}
