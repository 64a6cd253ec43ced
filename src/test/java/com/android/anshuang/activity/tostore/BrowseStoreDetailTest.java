/*
 * Checks the store page: what it shows from the server, calling the store, the cart when logged
 * out (kept in the local database) and logged in (kept on the server), the favourite, and
 * recording a share. open() answers every request by the form field it carries, starts the page
 * for shop 5, and waits for both the services adapter and the share link. A non-empty
 * AppConfig.district counts as logged in here and is sent as customerId; setUp empties it. The
 * cart table is wiped before and after each test.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: a store's page, its cart, favourite and share. */
@RunWith(RobolectricTestRunner.class)
public class BrowseStoreDetailTest {

	/**
	 * One activity label gives one child in the offers row, and a non-empty graphic detail URL
	 * makes that row visible.
	 */
	static final String DETAIL = BrowseKit.ok("{\"shopName\":\"Foot Spa\",\"businessPhone\":\"01012345\",\"shopAddress\":\"1 Road\","
			+ "\"businessHours\":\"9-21\",\"isCollect\":\"0\",\"commentCount\":\"12\",\"commentLevel\":\"4.5\","
			+ "\"graphicDetailUrl\":\"http://app.example/g\",\"masseurNum\":\"3\",\"orderCount\":\"30\","
			+ "\"activityLabelDataList\":[{\"labelName\":\"Off\",\"labelDesc\":\"10% off\",\"labelColor\":\"#ff0000\"}]}");
	static final String MENUS = BrowseKit.ok("[{\"itemMenuId\":1,\"menuName\":\"Foot\"},{\"itemMenuId\":2,\"menuName\":\"Back\"}]");
	/**
	 * Prices 50 and 80.5 drive the totals: two of Back A give 161.00, and one Foot A on top gives
	 * 211.
	 */
	static final String ITEMS = BrowseKit.ok("[{\"itemId\":\"11\",\"itemName\":\"Foot A\",\"itemMenuId\":1,\"defaultASPrice\":\"50\"},"
			+ "{\"itemId\":\"12\",\"itemName\":\"Back A\",\"itemMenuId\":2,\"defaultASPrice\":\"80.5\"}]");
	static final String IMAGES = BrowseKit.ok("[{\"imageUrl\":\"http://app.example/i.jpg\"}]");

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "";
		clearCart();
	}

	/** The local cart lives in the app-wide database helper, which outlives one test. */
	private static void clearCart() throws Exception {
		DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).deleteAll(ShopCartBean.class);
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		BrowseKit.resetConfig();
		clearCart();
	}

	private StoreDetailActivity open(String cart) {
		// Arguments come in triples of field name, wanted value ("*" for any) and answer. Only a
		// listType of "2" gets the images. The cart argument answers the shoppingCartType request,
		// and "{\"code\":\"2\"}" there means no server cart.
		BrowseKit.route(backend, "shopId", "*", DETAIL, "redirectType", "*", "{\"code\":\"1\",\"result\":\"http://app.example/s\"}",
				"menuType", "*", MENUS, "autoSort", "*", ITEMS, "listType", "2", IMAGES, "shoppingCartType", "*", cart,
				"type", "*", "{\"code\":\"1\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("shopId", "5").putExtra("shopType", "1");
		final StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
		// Both fields are awaited because the share link is fetched apart from the detail chain
		// and may arrive last.
		Backend.idleUntil(() -> store.rightAdapter != null && store.shareUrl != null);
		return store;
	}

	private static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * The group picks a menu (0 is Foot, 1 is Back), and child 0 is that menu's only service.
	 */
	private View addButton(StoreDetailActivity store, int group) {
		return store.rightAdapter.getChildView(group, 0, null, store.rightListView).findViewById(R.id.tv_goods_list_item_add);
	}

	/**
	 * Runs main-thread work posted up to one second ahead, so the count and total are updated
	 * before they are read.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void theStorePageShowsTheStoreItsMenuAndServices() throws Exception {
		StoreDetailActivity store = open("{\"code\":\"2\"}");
		assertEquals("Foot Spa", text(store, R.id.tv_store_detail_name));
		assertEquals("9-21", text(store, R.id.tv_store_service_time));
		assertEquals("1 Road", text(store, R.id.tv_store_address));
		assertEquals("4.5", text(store, R.id.tv_store_score));
		assertEquals("12", text(store, R.id.tv_store_comment_num));
		assertEquals("3", text(store, R.id.tv_store_masseur_num));
		assertEquals(1, ((LinearLayout) store.findViewById(R.id.ll_store_active)).getChildCount());
		assertEquals(View.VISIBLE, store.findViewById(R.id.ll_graphic_detail).getVisibility());
		// The left list holds the two menus from MENUS.
		assertEquals(2, store.leftAdapter.getCount());
		assertEquals("Back A", text(store.rightAdapter.getChildView(1, 0, null, store.rightListView), R.id.tv_item_name));
		assertEquals(1, store.adViewPager.getAdapter().getCount());
		// detail, share link, images, menus, services, in that chain (the share link runs beside it)
		List<Map<String, String>> forms = BrowseKit.forms(backend);
		// Five requests in all, each carrying shop id 5 in some field.
		assertEquals(5, forms.size());
		for (Map<String, String> form : forms) {
			assertTrue(form.containsValue("5"));
		}
	}

	@Test
	public void callingTheStoreAsksFirstThenDials() throws Exception {
		StoreDetailActivity store = open("{\"code\":\"2\"}");
		// The tap shows a confirm dialog titled with the phone number; cancelling starts nothing,
		// and confirming starts a dial intent for "tel:" plus the number.
		store.findViewById(R.id.iv_call_store).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("01012345", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
		dialog.getWindow().findViewById(R.id.bt_dialog_cancle).performClick();
		assertNull(shadowOf(store).getNextStartedActivity());

		store.findViewById(R.id.iv_call_store).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.bt_dialog_ok).performClick();
		Intent dial = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345", dial.getDataString());
	}

	@Test
	public void loggedOutTheCartIsKeptOnTheDevice() throws Exception {
		StoreDetailActivity store = open("{\"code\":\"2\"}");
		// With no service chosen, ordering only shows a toast.
		store.findViewById(R.id.ll_order_now).performClick();
		assertEquals("当前店铺没有选择服务项目,请选择!", ShadowToast.getTextOfLatestToast());

		addButton(store, 1).performClick();
		addButton(store, 1).performClick();
		settle();
		assertEquals("2", text(store, R.id.tv_select_num));
		// 2 × 80.5 = 161, shown with two decimals.
		assertEquals("161.00", text(store, R.id.tv_total_price));
		store.findViewById(R.id.ll_order_now).performClick();
		// Logged out, ordering a non-empty cart sends the user to quick login instead of the time
		// table.
		Intent login = shadowOf(store).getNextStartedActivity();
		assertEquals(LoginQuickActivity.class.getName(), login.getComponent().getClassName());

		// the same store opened again restores the cart from the database
		StoreDetailActivity again = open("{\"code\":\"2\"}");
		assertEquals("2", text(again, R.id.tv_select_num));
		// The restored count for group 1, child 0 (Back A) is 2.
		assertEquals(2, again.rightAdapter.getCounts()[1][0]);
	}

	@Test
	public void loggedInTheServersCartIsShownAndChangesAreSent() throws Exception {
		AppConfig.district = "77";
		// The server cart holds item 12 (Back A) twice, so two are selected and the total is
		// 161.00 before any tap.
		StoreDetailActivity store = open(BrowseKit.ok("[{\"itemId\":12,\"itemMenuId\":2,\"itemNum\":2}]"));
		Backend.idleUntil(() -> store.rightAdapter.getSelectedCount() == 2);
		assertEquals("161.00", text(store, R.id.tv_total_price));
		// Drains the requests sent so far, so the next request() is the one the add tap sends.
		BrowseKit.forms(backend);

		addButton(store, 0).performClick();
		settle();
		assertEquals("3", text(store, R.id.tv_select_num));
		Map<String, String> add = backend.request();
		// A handleType of "1" marks an add, here for item 11 (Foot A) by customer "77".
		assertEquals("1", add.get("handleType"));
		assertEquals("11", add.get("itemId"));
		assertEquals("77", add.get("customerId"));

		store.findViewById(R.id.ll_order_now).performClick();
		Intent next = shadowOf(store).getNextStartedActivity();
		assertEquals(TimeTableActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("totalNum", 0));
		// 161 + 50 = 211, with the count 3 passed on too.
		assertEquals(211.0, next.getDoubleExtra("totalPrice", 0), 0.001);
		// The shop id 5 is passed on as dateTypeId.
		assertEquals("5", next.getStringExtra("dateTypeId"));
	}

	@Test
	public void theFavouriteNeedsALoginAndThenToggles() throws Exception {
		StoreDetailActivity store = open("{\"code\":\"2\"}");
		store.findViewById(R.id.iv_shoucang).performClick();
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

		// Logging in between taps changes the tap from opening login to sending type "1" for shop
		// 5.
		AppConfig.district = "77";
		BrowseKit.forms(backend);
		store.findViewById(R.id.iv_shoucang).performClick();
		Map<String, String> form = backend.request();
		assertEquals("1", form.get("type"));
		assertEquals("5", form.get("handleTypeId"));
		Backend.idleUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A successful favourite swaps the icon to the collected drawable, and a second tap
		// cancels it.
		assertEquals(R.drawable.collected, shadowOf(((android.widget.ImageView) store.findViewById(R.id.iv_shoucang)).getDrawable()).getCreatedFromResId());
		store.findViewById(R.id.iv_shoucang).performClick();
		Backend.idleUntil(() -> "已取消收藏!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aShareIsRecordedOnlyWhenItWasSent() throws Exception {
		AppConfig.district = "77";
		StoreDetailActivity store = open("{\"code\":\"2\"}");
		BrowseKit.forms(backend);
		// Tapping share sends no record while the share is not reported sent.
		store.findViewById(R.id.ll_share).performClick();
		// the share stand-in reports "not sent": nothing is recorded
		settle();
		assertTrue(BrowseKit.forms(backend).isEmpty());

		// the share platform reporting it sent
		new StoreDetailShareListener(store).onComplete(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, 200, null);
		Map<String, String> form = backend.request();
		assertEquals("2", form.get("type"));
		assertEquals("1", form.get("handleType"));
		assertEquals("5", form.get("handleTypeId"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
