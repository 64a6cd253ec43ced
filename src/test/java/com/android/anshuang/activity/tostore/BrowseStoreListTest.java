/*
 * Checks the store list: the first page request with the user's position, reloading for a picked
 * area, and loading the next page from a footer. setUp gives AppConfig a position, a description
 * and a screen height for the list to use. stores(from, count) builds success answers of numbered
 * stores, and the search tests reuse it. Each test queues its answers in the order the activity
 * asks for them.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BrowseKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: browse stores, pick an area, load more. */
@RunWith(RobolectricTestRunner.class)
public class BrowseStoreListTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "";
		AppConfig.locationDescribe = "here";
		AppConfig.longitude = "116.4";
		AppConfig.latitude = "39.9";
		AppConfig.screenHeight = "1280";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		BrowseKit.resetConfig();
	}

	/**
	 * For example, stores(5, 1) gives one store with shopId "5" and name "Store 5". Every store
	 * has shopType "1" and an empty location.
	 */
	static String stores(int from, int count) {
		StringBuilder sb = new StringBuilder("[");
		for (int i = from; i < from + count; i++) {
			// A comma goes before every entry but the first.
			sb.append(i > from ? "," : "").append("{\"shopId\":\"").append(i).append("\",\"shopName\":\"Store ").append(i)
					.append("\",\"shopType\":\"1\",\"location\":\"\",\"longth\":\"1km\"}");
		}
		return BrowseKit.ok(sb.append("]").toString());
	}

	private StoreListActivity open(Intent intent) {
		return Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
	}

	@Test
	public void listShowsTheStoresAndOpensTheTappedOne() throws Exception {
		backend.answer(stores(1, 2));
		StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class));
		Map<String, String> form = backend.request();
		assertEquals("1", form.get("listType"));
		// The first page starts from 0 stores loaded.
		assertEquals("0", form.get("loadedNum"));
		assertEquals("116.4", form.get("customerLongitude"));
		Backend.idleUntil(() -> activity.storeList.getAdapter() != null);
		assertEquals("Store 2", text(activity.storeList, 2, R.id.tv_store_name));

		// Position 1 is store 1, so the detail screen gets shopId "1" and its shopType.
		activity.storeList.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("shopId"));
		assertEquals("1", next.getStringExtra("shopType"));
	}

	@Test
	public void anAreaReloadsTheListForThatArea() throws Exception {
		backend.answer(stores(1, 2));
		StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class));
		backend.request();
		Backend.idleUntil(() -> activity.stores != null);

		// Two answers are queued: the area list for the tap, then the reloaded list after an area
		// is picked.
		backend.answer(BrowseKit.ok("[{\"areaId\":\"7\",\"areaName\":\"East(3)\"}]"), stores(5, 1));
		activity.findViewById(R.id.ll_item_Type).performClick();
		backend.request();
		Backend.idleUntil(() -> activity.areaPopup.isShowing());
		GridView grid = (GridView) activity.areaPopup.getContentView().findViewById(R.id.gv_area);
		// The grid holds the server's one area after a leading "全部区域" entry, so it has 2 entries.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("全部区域", text(grid, 0, R.id.tv_area_name));

		// Picking East(3) puts its name in the filter label and reloads from 0 for areaId "7".
		grid.performItemClick(null, 1, 1);
		assertEquals("East(3)", ((TextView) activity.findViewById(R.id.tv_item_type)).getText().toString());
		Map<String, String> form = backend.request();
		assertEquals("7", form.get("areaId"));
		assertEquals("0", form.get("loadedNum"));
		Backend.idleUntil(() -> activity.stores != null && "5".equals(activity.stores.get(0).getShopId()));
	}

	@Test
	public void aFullPageLoadsTheNextOne() throws Exception {
		// A full first page of ten, then a second page of three.
		backend.answer(stores(1, 10), stores(11, 3));
		StoreListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class));
		backend.request();
		Backend.idleUntil(() -> activity.stores != null);
		// the footer of a full page asks for more, from the number loaded so far
		activity.storeList.getAdapter().getView(11, null, activity.storeList).performClick();
		// loadedNum is the number of stores already held, 10.
		assertEquals("10", backend.request().get("loadedNum"));
		Backend.idleUntil(() -> activity.stores.size() == 13);
		assertEquals("Store 13", text(activity.storeList, 13, R.id.tv_store_name));
	}
}
