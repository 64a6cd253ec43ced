/*
 * Tests the service item page, which loads its detail, share link and images from one server that
 * picks each answer by form field. The tests check the shown text and the quantity stepper with
 * its total. They check that ordering and favouring need a login, and that a share is recorded
 * only when the share callback reports completion. open builds the page and waits for both the
 * images and the share link, so every test starts from a loaded page.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: a service item's page, its quantity, favourite, share and store row. */
@RunWith(RobolectricTestRunner.class)
public class BrowseItemDetailTest {

	/**
	 * The prices come as "49.00" and "99.00" and the page shows "49" and "99"; the single comment
	 * gives the comment list one row.
	 */
	static final String DETAIL = BrowseKit.ok("{\"itemId\":\"11\",\"itemName\":\"Foot A\",\"itemTime\":\"60\",\"lowestItemPrice\":\"49.00\","
			+ "\"itemPrice\":\"99.00\",\"orderCount\":\"8\",\"isCollect\":\"0\",\"commentList\":[{\"commentText\":\"Nice\"}],"
			+ "\"shopListData\":{\"shopId\":\"5\",\"shopName\":\"Foot Spa\",\"shopAddress\":\"1 Road\",\"businessPhone\":\"01012345\","
			+ "\"location\":\"\",\"longth\":\"1km\"}}");

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// An empty district sends order and favourite taps to LoginQuickActivity; tests set "77"
		// to get past that.
		AppConfig.district = "";
		AppConfig.EMPTY_AREA = "720";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		// Clears the app-wide fields set here so the next test class starts from the same values.
		BrowseKit.resetConfig();
	}

	private ItemDetailActivity open() {
		// Rules are tried in order and the first match answers: itemId gets the detail,
		// redirectType "2" the share link, and listType "3" the two images. Any form with type
		// gets a plain code "1". Anything else falls through to a code "2" answer.
		BrowseKit.route(backend, "itemId", "*", DETAIL, "redirectType", "2", "{\"code\":\"1\",\"result\":\"http://app.example/s\"}",
				"listType", "3", BrowseKit.ok("[{\"imageUrl\":\"http://app.example/i.jpg\"},{\"imageUrl\":\"http://app.example/j.jpg\"}]"), "type", "*", "{\"code\":\"1\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("ItemId", "11");
		final ItemDetailActivity page = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
		// The two fields are filled by separate requests, so waiting for one alone would let the
		// other race the assertions.
		Backend.idleUntil(() -> page.imageViews != null && page.shareUrl != null);
		return page;
	}

	private static String text(ItemDetailActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void theItemPageShowsTheItemAndItsStore() throws Exception {
		ItemDetailActivity page = open();
		assertEquals("Foot A", text(page, R.id.tv_service_name));
		assertEquals("49", text(page, R.id.tv_jlt_price));
		assertEquals("99", text(page, R.id.tv_price));
		assertEquals("Foot Spa", text(page, R.id.tv_name_store));
		assertEquals("1km", text(page, R.id.tv_store_distance));
		assertEquals(2, page.imageViews.size());
		// The counter is one-based: page index 1 shows "2".
		page.imageViewPager.setCurrentItem(1);
		assertEquals("2", text(page, R.id.tv_img_curr_num));
		assertEquals(1, ((android.widget.ListView) page.findViewById(R.id.lv_comment)).getAdapter().getCount());

		page.findViewById(R.id.ll_store_address).performClick();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("5", store.getStringExtra("shopId"));

		// Calling first shows a confirm dialog, and only its OK button starts the dial intent.
		page.findViewById(R.id.iv_call_store).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.bt_dialog_ok).performClick();
		assertEquals("tel:01012345", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void theQuantityStaysBetweenNoneAndFiveAndSetsTheTotal() throws Exception {
		ItemDetailActivity page = open();
		// The quantity starts at zero, so ordering now starts nothing.
		page.findViewById(R.id.tv_order_now).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
		page.findViewById(R.id.tv_goods_list_item_minus).performClick();
		assertEquals("0", text(page, R.id.tv_select_num));
		// Six taps from zero stop at the cap of five.
		for (int i = 0; i < 6; i++) {
			page.findViewById(R.id.tv_goods_list_item_add).performClick();
		}
		assertEquals("5", text(page, R.id.tv_goods_list_item_size));
		page.findViewById(R.id.tv_goods_list_item_minus_top).performClick();
		assertEquals("4", text(page, R.id.tv_select_num));
		// The total is quantity times lowestItemPrice: 4 × 49.00 = 196.00.
		assertEquals("196.00", text(page, R.id.tv_total_price));

		page.findViewById(R.id.tv_order_now).performClick();
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		AppConfig.district = "77";
		// With a district set, the same tap opens the item time table and passes the quantity 4 as
		// itemNum.
		page.findViewById(R.id.tv_order_now).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(ItemTimeTableActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("itemNum", 0));
	}

	@Test
	public void theFavouriteNeedsALoginAndAShareIsRecordedWhenSent() throws Exception {
		ItemDetailActivity page = open();
		page.findViewById(R.id.tv_usual_address).performClick();
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		AppConfig.district = "77";
		// Drains the requests made while the page loaded, so the next form read belongs to the
		// favourite tap.
		BrowseKit.forms(backend);
		page.findViewById(R.id.tv_usual_address).performClick();
		Map<String, String> form = backend.request();
		// handleType "3" with the item id marks an item; once collectStatus becomes "1" the icon
		// switches to the collected drawable.
		assertEquals("3", form.get("handleType"));
		assertEquals("11", form.get("handleTypeId"));
		Backend.idleUntil(() -> "1".equals(page.collectStatus));
		assertEquals(R.drawable.collected, shadowOf(page.collectView.getBackground()).getCreatedFromResId());

		page.findViewById(R.id.iv_share).performClick();
		Backend.idleUntil(() -> true);
		// A tap on share alone sends nothing; the record is posted from the listener's onComplete,
		// which is called directly here with status 200.
		assertTrue(BrowseKit.forms(backend).isEmpty());
		new ShareResultListener(page).onComplete(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, 200, null);
		form = backend.request();
		assertEquals("2", form.get("type"));
		assertEquals("3", form.get("handleType"));
	}
}
