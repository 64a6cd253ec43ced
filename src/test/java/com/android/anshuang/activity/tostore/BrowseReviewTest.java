/*
 * Tests the pages opened from a store page: its reviews, its web detail and its masseur list.
 * store loads the store page with answers picked by form field. It then switches the server to
 * MockWebServer's QueueDispatcher, which serves enqueued responses in order, so later
 * backend.answer calls apply. The review page keeps one list and one loaded marker per tab, and
 * each tab is filled by a request with its own commentType.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BrowseKit.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.view.XListView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a store's reviews, web detail and masseurs, opened from the store page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseReviewTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		BrowseKit.resetConfig();
	}

	private StoreDetailActivity store() {
		// Each rule pairs a form field with one of the store page's answers; listType "2" gets the
		// images.
		BrowseKit.route(backend, "shopId", "*", BrowseStoreDetailTest.DETAIL, "menuType", "*", BrowseStoreDetailTest.MENUS,
				"autoSort", "*", BrowseStoreDetailTest.ITEMS, "listType", "2", BrowseStoreDetailTest.IMAGES);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("shopId", "5");
		final StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		// The store page counts as loaded once rightAdapter exists.
		Backend.idleUntil(() -> store.rightAdapter != null);
		backend.server.setDispatcher(new okhttp3.mockwebserver.QueueDispatcher());
		return store;
	}

	@Test
	public void theReviewsShowTheScoreAndEachTabLoadsItsOwnComments() throws Exception {
		StoreDetailActivity store = store();
		store.findViewById(R.id.ll_store_commentnum).performClick();
		Intent intent = shadowOf(store).getNextStartedActivity();
		assertEquals(StoreAssessmentActivity.class.getName(), intent.getComponent().getClassName());
		// Drains the store page's requests before the review page sends its own.
		BrowseKit.forms(backend);

		backend.answer(BrowseKit.ok("[{\"commentText\":\"Great\",\"commentScore\":\"5\"}]"), BrowseKit.ok("[{\"commentText\":\"So so\",\"commentScore\":\"3\"}]"));
		// The first answer fills the all tab on creation, and the second fills the tab picked
		// next.
		StoreAssessmentActivity reviews = Robolectric.buildActivity(StoreAssessmentActivity.class, intent).setup().get();
		assertEquals("4.5", ((TextView) reviews.findViewById(R.id.tv_store_score)).getText().toString());
		Map<String, String> form = backend.request();
		assertEquals("2", form.get("listType"));
		assertEquals("5", form.get("listTypeId"));
		// commentType "0" is the all tab; checking rb_check sends "2".
		assertEquals("0", form.get("commentType"));
		// checkViews[i] is set once tab i has loaded, so it signals when that tab's list can be
		// read.
		Backend.idleUntil(() -> reviews.checkViews[0] != null);
		XListView all = reviews.listViews.get(0);
		// Position 1 holds the first comment.
		assertEquals("Great", text(all, 1, R.id.tv_comment_text));

		((RadioGroup) reviews.findViewById(R.id.rg_assessment_type)).check(R.id.rb_check);
		assertEquals("2", backend.request().get("commentType"));
		Backend.idleUntil(() -> reviews.checkViews[1] != null);
		assertEquals("So so", text(reviews.listViews.get(1), 1, R.id.tv_comment_text));
	}

	@Test
	public void theStoresLinksOpenItsWebDetailAndItsMasseurs() {
		StoreDetailActivity store = store();
		store.findViewById(R.id.ll_graphic_detail).performClick();
		Intent intent = shadowOf(store).getNextStartedActivity();
		assertEquals(StoreGraphicDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The web detail opens with a fixed title and loads the store's graphic detail URL.
		StoreGraphicDetailActivity page = Robolectric.buildActivity(StoreGraphicDetailActivity.class, intent).setup().get();
		assertEquals("图文详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://app.example/g", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_graphic_detail)).getLastLoadedUrl());

		store.findViewById(R.id.ll_store_masseur).performClick();
		intent = shadowOf(store).getNextStartedActivity();
		assertEquals(StoreBodyRunnerActivity.class.getName(), intent.getComponent().getClassName());
		// The masseur link passes the store id.
		assertEquals("5", intent.getStringExtra("shopId"));
	}
}
