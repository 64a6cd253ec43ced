/*
 * Tests the store masseur list and a masseur's page. detail opens the page from a BodyRunnerBean
 * with a server that answers by form field, and waits until both the detail and the share link are
 * loaded. A favourite needs a login, as on the item page; after that a first tap adds and a second
 * removes, each confirmed by a toast. A share is recorded only from the share listener's
 * completion callback. In these forms type "1" is a favourite, "2" a share, and handleType "2"
 * names a masseur.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BrowseKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: a store's masseurs, a masseur's page, its favourite and share. */
@RunWith(RobolectricTestRunner.class)
public class BrowseMasseurTest {

	/**
	 * graphicDetailUrl is what the page's WebView loads; isCollect "0" is the starting state in
	 * which the first tap adds.
	 */
	static final String DETAIL = BrowseKit.ok("{\"masseurId\":\"31\",\"masseurName\":\"Li\",\"levelDesc\":\"Senior\",\"gender\":\"F\","
			+ "\"shopName\":\"Foot Spa\",\"isCollect\":\"0\",\"graphicDetailUrl\":\"http://app.example/m\",\"masseurListDesc\":\"Neck\"}");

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

	private StoreBodyRunnerDetailActivity detail() {
		BodyRunnerBean bean = new BodyRunnerBean();
		bean.setMasseurId("31");
		bean.setMasseurName("Li");
		// Rules are tried in order: masseurId gets the detail, redirectType "3" the share link,
		// and any form with type a plain code "1".
		BrowseKit.route(backend, "masseurId", "*", DETAIL, "redirectType", "3", "{\"code\":\"1\",\"result\":\"http://app.example/s\"}",
				"type", "*", "{\"code\":\"1\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreBodyRunnerDetailActivity.class).putExtra("bodyRunnerBean", bean);
		final StoreBodyRunnerDetailActivity page = Robolectric.buildActivity(StoreBodyRunnerDetailActivity.class, intent).setup().get();
		// The detail and the share link come from separate requests.
		Backend.idleUntil(() -> page.detailBean != null && page.shareUrl != null);
		return page;
	}

	@Test
	public void aStoresMasseursOpenOnTheirPage() throws Exception {
		backend.answer(BrowseKit.ok("[{\"masseurId\":\"31\",\"masseurName\":\"Li\",\"levelDesc\":\"Senior\"}]"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreBodyRunnerActivity.class).putExtra("shopId", "5");
		StoreBodyRunnerActivity list = Robolectric.buildActivity(StoreBodyRunnerActivity.class, intent).setup().get();
		Map<String, String> form = backend.request();
		// The list asks with listType "3" and the store id as listTypeId.
		assertEquals("3", form.get("listType"));
		assertEquals("5", form.get("listTypeId"));
		Backend.idleUntil(() -> list.adapter != null);
		assertEquals("Li", text(list.listView, 1, R.id.tv_body_runner_name));
		// a store with a single masseur opens it too
		list.listView.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(StoreBodyRunnerDetailActivity.class.getName(), next.getComponent().getClassName());
		// The whole bean travels as a Serializable extra.
		assertEquals("31", ((BodyRunnerBean) next.getSerializableExtra("bodyRunnerBean")).getMasseurId());
	}

	@Test
	public void theMasseursPageShowsTheProfileAndTheWebDetail() throws Exception {
		StoreBodyRunnerDetailActivity page = detail();
		assertEquals("Li", ((TextView) page.findViewById(R.id.tv_body_runner_name)).getText().toString());
		assertEquals("Senior", ((TextView) page.findViewById(R.id.tv_body_runner_level)).getText().toString());
		assertEquals("Foot Spa", ((TextView) page.findViewById(R.id.tv_shop_name)).getText().toString());
		assertEquals("http://app.example/m", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_body_runner_detail)).getLastLoadedUrl());
	}

	@Test
	public void theFavouriteNeedsALoginAndThenToggles() throws Exception {
		StoreBodyRunnerDetailActivity page = detail();
		page.findViewById(R.id.tv_usual_address).performClick();
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		AppConfig.district = "77";
		// Drains the page-load requests so the next form read is the favourite tap's.
		BrowseKit.forms(backend);
		page.findViewById(R.id.tv_usual_address).performClick();
		Map<String, String> form = backend.request();
		assertEquals("1", form.get("type"));
		assertEquals("2", form.get("handleType"));
		assertEquals("31", form.get("handleTypeId"));
		// Waits for isSubmitting to clear so the second tap is not made while the first is still
		// being sent.
		Backend.idleUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()) && !page.isSubmitting);
		page.findViewById(R.id.tv_usual_address).performClick();
		Backend.idleUntil(() -> "已取消收藏!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aShareIsRecordedOnlyWhenItWasSent() throws Exception {
		StoreBodyRunnerDetailActivity page = detail();
		BrowseKit.forms(backend);
		page.findViewById(R.id.iv_share).performClick();
		Backend.idleUntil(() -> true);
		// A tap on share sends nothing by itself.
		assertTrue(BrowseKit.forms(backend).isEmpty());

		// Only completion records the share; it is called directly here with SMS and status 200.
		new StoreBodyRunnerShareListener(page).onComplete(com.umeng.socialize.bean.SHARE_MEDIA.SMS, 200, null);
		Map<String, String> form = backend.request();
		assertEquals("2", form.get("type"));
		assertEquals("2", form.get("handleType"));
		assertEquals("31", form.get("handleTypeId"));
	}
}
