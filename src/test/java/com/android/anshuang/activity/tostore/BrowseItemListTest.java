/*
 * Tests the category item list and the item search results against answers given to Backend. The
 * list opens on the category passed as an ItemMenuAdBean. The user can switch category from a
 * popup that is filled by its own request, and the list then reloads items for the chosen
 * category. A failing popup request shows the server's tips instead. The search screen sends its
 * keyword as searchKey and can be refreshed to run the same search again. items builds the JSON
 * lists these answers use.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BrowseKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.ItemMenuAdBean;
import com.android.anshuang.config.AppConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: browse service items by category, and search them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseItemListTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "";
		AppConfig.locationDescribe = "here";
		AppConfig.screenHeight = "1280";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		BrowseKit.resetConfig();
	}

	/**
	 * Builds a code "1" answer with count items numbered from from, each id and name carrying its
	 * number, so items(7, 1) is one item with id 7.
	 */
	static String items(int from, int count) {
		StringBuilder sb = new StringBuilder("[");
		for (int i = from; i < from + count; i++) {
			sb.append(i > from ? "," : "").append("{\"itemId\":\"").append(i).append("\",\"itemName\":\"Item ").append(i)
					.append("\",\"shopName\":\"Shop\",\"location\":\"\",\"longth\":\"2km\"}");
		}
		return BrowseKit.ok(sb.append("]").toString());
	}

	@Test
	public void aCategoryListsItsItemsAndAnotherCategoryReloads() throws Exception {
		ItemMenuAdBean ad = new ItemMenuAdBean();
		ad.setAdName("Foot");
		ad.setItemMenuId("4");
		backend.answer(items(1, 2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreItemListActivity.class).putExtra("itemMenuAdBean", ad);
		StoreItemListActivity list = Robolectric.buildActivity(StoreItemListActivity.class, intent).setup().get();
		Map<String, String> form = backend.request();
		// The list asks with listType "3" and the category's itemMenuId as listTypeId.
		assertEquals("3", form.get("listType"));
		assertEquals("4", form.get("listTypeId"));
		assertEquals("Foot", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		Backend.idleUntil(() -> list.adapter != null);
		// Rows are offset by one: position 2 shows Item 2 and position 1 opens item 1.
		assertEquals("Item 2", text(list.storeListView, 2, R.id.tv_item_name));
		list.storeListView.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ItemDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("ItemId"));

		// Two answers: the category list for the popup, then the items for the category picked
		// from it.
		backend.answer(BrowseKit.ok("[{\"adName\":\"Back\",\"itemMenuId\":\"9\"}]"), items(7, 1));
		list.findViewById(R.id.ll_item_Type).performClick();
		backend.request();
		Backend.idleUntil(() -> list.areaPopup.isShowing());
		GridView grid = (GridView) list.areaPopup.getContentView().findViewById(R.id.gv_area);
		// Grid position 0 is a fixed entry ahead of the server's categories, so Back sits at 1.
		assertEquals("全部类别", text(grid, 0, R.id.tv_area_name));
		grid.performItemClick(null, 1, 1);
		assertEquals("Back", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("9", backend.request().get("listTypeId"));
		// Waits until the list holds the new category's only item, id 7.
		Backend.idleUntil(() -> list.serviceItems != null && "7".equals(list.serviceItems.get(0).getItemId()));
	}

	@Test
	public void aFailedCategoryRequestShowsTheServersTips() throws Exception {
		// The first answer feeds the list's initial load, and the second the category request.
		backend.answer(items(1, 1), "{\"code\":\"2\",\"tips\":\"busy\"}");
		// Opened without extras, yet the initial request is still sent and must be drained first.
		StoreItemListActivity list = Robolectric.buildActivity(StoreItemListActivity.class).setup().get();
		backend.request();
		list.findViewById(R.id.ll_item_Type).performClick();
		backend.request();
		Backend.idleUntil(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
		// A failed category request leaves the popup closed.
		assertEquals(false, list.areaPopup.isShowing());
	}

	@Test
	public void theItemSearchResultScreenListsTheFoundItems() throws Exception {
		// this screen's answer codes are blank in the code, so the stand-in answers with a blank code
		backend.answer(items(1, 2).replace("\"code\":\"1\"", "\"code\":\"\""));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchItemResultActivity.class).putExtra("search_key_word", "neck");
		SearchItemResultActivity result = Robolectric.buildActivity(SearchItemResultActivity.class, intent).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("neck", form.get("searchKey"));
		assertEquals("3", form.get("listType"));
		Backend.idleUntil(() -> result.adapter != null);
		// The same one-row offset as the category list.
		assertEquals("Item 2", text(result.listView, 2, R.id.tv_item_name));
		result.listView.performItemClick(null, 2, 2);
		assertEquals("2", shadowOf(result).getNextStartedActivity().getStringExtra("ItemId"));
	}

	@Test
	public void anEmptySearchRefreshedListsWhatTheSameWordNowFinds() throws Exception {
		backend.answer("{\"code\":\"\",\"result\":[]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchItemResultActivity.class).putExtra("search_key_word", "neck");
		SearchItemResultActivity result = Robolectric.buildActivity(SearchItemResultActivity.class, intent).setup().get();
		backend.request();
		backend.answer(items(1, 2));
		// onRefresh reuses the keyword from the intent, and its request is only read after the
		// main looper is moved on two seconds.
		result.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("neck", backend.request().get("searchKey"));
		// The two new items are expected to give an adapter count of 3.
		Backend.idleUntil(() -> result.adapter != null && result.adapter.getCount() == 3);
	}
}
