/*
 * Checks two screens that show store search results, each run against a local HTTP backend: the
 * store list opened with a keyword, and the search result screen. Each test queues canned JSON
 * answers on Backend before it starts the activity through Robolectric, because setup() sends the
 * first request at once. The test then reads the form the activity posted and the views it filled.
 * Each test gets a fresh Backend, and tearDown shuts it and resets shared config through
 * BrowseKit, so answers and settings do not leak between tests.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.anshuang.activity.tostore.BrowseKit.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the results of a store search (SearchActivity itself stops on its blank history column). */
@RunWith(RobolectricTestRunner.class)
public class BrowseSearchTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		BrowseKit.resetConfig();
	}

	@Test
	public void theStoreListOfASearchSendsTheKeywordAndItsSearchBoxGoesBack() throws Exception {
		// stores(1, 1) is a success answer holding one store, "Store 1", with shopId "1".
		backend.answer(BrowseStoreListTest.stores(1, 1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("searchKey", "foot");
		StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("foot", form.get("searchKey"));
		assertEquals("1", form.get("listType"));
		TextView box = (TextView) list.findViewById(R.id.tv_search);
		assertEquals("foot", box.getText().toString());
		// Tapping the search box that shows the keyword finishes the list, so the user goes back
		// to the screen that searched.
		box.performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void theSearchResultScreenListsTheFoundStores() throws Exception {
		backend.answer(BrowseStoreListTest.stores(1, 2));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search_key_word", "foot");
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("foot", form.get("searchKey"));
		// The adapter is only set once the answer has been handled, so rows are read after waiting
		// for it.
		Backend.idleUntil(() -> result.adapter != null);
		// Store 2 sits at list position 2 and the click at position 1 opens shopId "1", so store i
		// is at position i.
		assertEquals("Store 2", text(result.listView, 2, R.id.tv_store_name));
		result.listView.performItemClick(null, 1, 1);
		assertEquals("1", shadowOf(result).getNextStartedActivity().getStringExtra("shopId"));

		// nothing found: a tip, then every recommended store
		backend.answer(BrowseStoreListTest.stores(1, 2).replace("\"code\":\"1\"", "\"code\":\"3\""));
		SearchResultActivity other = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		backend.request();
		Backend.idleUntil(() -> other.adapter != null);
		assertEquals(3, other.adapter.getCount());
		assertEquals("Store 2", text(other.listView, 3, R.id.tv_store_name));
		// Position 3 is the second recommended store, so the shop id passed on is "2".
		other.listView.performItemClick(null, 3, 3);
		assertEquals("2", shadowOf(other).getNextStartedActivity().getStringExtra("shopId"));
	}
}
