/*
 * Drives FillOrderActivity and FillItemOrderActivity, the forms shown before the confirm screens.
 * Each test queues backend answers, builds the activity from intent extras and reads the requests
 * the app sent. It then changes quantities row by row and checks the cart requests, the totals and
 * the intent handed to the next screen. setUp stores a telephone through SpUtil so both forms
 * prefill it, and sets the static AppConfig.district.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: fill the store order and the item order. */
@RunWith(RobolectricTestRunner.class)
public class BookFillOrderTest {

	/**
	 * Rules answer; this form shows the rule name, then each detail line indented on its own line.
	 */
	static final String RULES = "{\"code\":\"1\",\"result\":[{\"ruleName\":\"R\",\"ruleDetail\":\"a\\nb\"}]}";
	/**
	 * Empty success, answered to each cart change call.
	 */
	static final String OK = "{\"code\":\"1\",\"result\":\"\"}";
	/**
	 * Toast shown when ordering with no chosen item left.
	 */
	static final String NOTHING_CHOSEN = "当前没有选择服务项目，请返回选择!";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "77";
		// Stored so the telephone field and the forwarded telephone extra both read 13800000000.
		SpUtil.put(RuntimeEnvironment.getApplication(), "telephone", "13800000000");
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * Both price fields get the same value, so the totals below hold whichever one a screen reads.
	 */
	static ServiceItem item(String id, String name, String price, int num) {
		ServiceItem item = new ServiceItem();
		item.setItemId(id);
		item.setItemName(name);
		item.setDefaultASPrice(price);
		item.setLowestItemPrice(price);
		item.setSelectNum(num);
		return item;
	}

	/**
	 * Two groups: Foot at 88 x1 and Back at 70 x0, then Hand at 60 x1. Only Foot and Hand are
	 * chosen, so two rows show and the total is 88 + 60 = 148. The confirm tests reuse this cart.
	 */
	static ArrayList<ArrayList<ServiceItem>> cart() {
		ArrayList<ArrayList<ServiceItem>> lists = new ArrayList<ArrayList<ServiceItem>>();
		lists.add(new ArrayList<ServiceItem>(Arrays.asList(item("a1", "Foot", "88", 1), item("b1", "Back", "70", 0))));
		lists.add(new ArrayList<ServiceItem>(Arrays.asList(item("c1", "Hand", "60", 1))));
		return lists;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * performClick returns false when no click listener is set, so the assertion fails the test if
	 * the view in the row is not clickable.
	 */
	private static void click(View row, int id) {
		assertTrue(row.findViewById(id).performClick());
	}

	@Test
	public void storeOrderFormChangesQuantitiesAndGoesOnToConfirm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class);
		intent.setAction("StoreDetailActivity");
		intent.putExtra("shopName", "Shop");
		intent.putExtra("serviceTypeLists", cart());
		intent.putExtra("totalPrice", 148.0);
		intent.putExtra("totalNum", 2);
		intent.putExtra("dateTypeId", "s1");
		intent.putExtra("orderTime", "2030-05-01 11:00");
		// Queued before the build because the form asks for rules during setup.
		backend.answer(RULES);
		FillOrderActivity a = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();

		Map<String, String> rules = backend.request();
		// The store form asks for rules with type 2 and uses the dateTypeId extra as the id.
		assertEquals("2", rules.get("ruleDetailType"));
		assertEquals("s1", rules.get("ruleDetailTypeId"));
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		// The form puts two full-width spaces before each detail line.
		assertEquals("R\n　　a\n　　b\n", text(a, R.id.tv_regular));
		assertEquals("Shop", text(a, R.id.tv_store_name));
		assertEquals("13800000000", text(a, R.id.et_telephone_num));
		LinearLayout rows = (LinearLayout) a.findViewById(R.id.ll_to_store_service_item);
		// Back, chosen 0 times, gets no row.
		assertEquals("only the chosen items are listed", 2, rows.getChildCount());
		assertEquals("Foot", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_service_pro)).getText().toString());
		assertEquals("148.00", text(a, R.id.tv_total_price));

		// One answer for each of the two cart changes below.
		backend.answer(OK, OK);
		View foot = rows.getChildAt(0);
		click(foot, R.id.iv_order_multiplier_add);
		Map<String, String> add = backend.request();
		// Adding sends handleType 1 with the item id and the dateTypeId as the cart type.
		assertEquals("1", add.get("handleType"));
		assertEquals("a1", add.get("itemId"));
		assertEquals("s1", add.get("shoppingCartTypeId"));
		assertEquals("2", ((TextView) foot.findViewById(R.id.tv_order_multiplier)).getText().toString());
		// Foot now counts 2, so the total is 2 x 88 + 60 = 236.00 and three items are chosen.
		assertEquals("236.00", text(a, R.id.tv_total_price));
		assertEquals("3", text(a, R.id.tv_select_num));

		click(rows.getChildAt(1), R.id.iv_order_multiplier_remove);
		Map<String, String> remove = backend.request();
		// Removing sends handleType 2.
		assertEquals("2", remove.get("handleType"));
		assertEquals("c1", remove.get("itemId"));
		// Hand was at 1, so removing it drops its row and the total falls to 2 x 88 = 176.00.
		assertEquals("the last one of an item drops its row", 1, rows.getChildCount());
		assertEquals("176.00", text(a, R.id.tv_total_price));

		((EditText) a.findViewById(R.id.et_contact)).setText("Li");
		((EditText) a.findViewById(R.id.ed_remark)).setText("quiet");
		assertTrue(a.findViewById(R.id.tv_order_now).performClick());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ToStoreConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("s1", next.getStringExtra("shopId"));
		assertEquals("2030-05-01 11:00", next.getStringExtra("orderTime"));
		assertEquals("Li", next.getStringExtra("contact"));
		assertEquals("13800000000", next.getStringExtra("telephone"));
		assertEquals("quiet", next.getStringExtra("remark"));
		// Both groups are still forwarded, though only one row is left on screen.
		assertEquals(2, ((ArrayList<?>) next.getSerializableExtra("serviceTypeItemLists")).size());
	}

	@Test
	public void storeOrderWithEveryItemDeletedIsNotSent() throws Exception {
		ArrayList<ArrayList<ServiceItem>> one = new ArrayList<ArrayList<ServiceItem>>();
		// One group with Foot chosen twice: 2 x 88 = 176.
		one.add(new ArrayList<ServiceItem>(Arrays.asList(item("a1", "Foot", "88", 2))));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class);
		intent.putExtra("serviceTypeLists", one);
		intent.putExtra("totalPrice", 176.0);
		intent.putExtra("totalNum", 2);
		// Rules for setup, then one OK for the delete call.
		backend.answer(RULES, OK);
		FillOrderActivity a = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
		backend.request();

		LinearLayout rows = (LinearLayout) a.findViewById(R.id.ll_to_store_service_item);
		click(rows.getChildAt(0), R.id.iv_del);
		Map<String, String> del = backend.request();
		assertEquals("2", del.get("handleType"));
		// Deleting a row removes its whole quantity at once, so itemNum is 2.
		assertEquals("2", del.get("itemNum"));
		assertEquals(0, rows.getChildCount());
		assertEquals("0.00", text(a, R.id.tv_total_price));

		// With no row left the form refuses with a toast and starts nothing.
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals(NOTHING_CHOSEN, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void itemOrderFormCountsAndGoesOnToConfirm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillItemOrderActivity.class);
		// The timetable tests' item detail prices one item at 50.00 in shop s1.
		intent.putExtra("serviceItemDetail", BookTimeTableTest.itemDetail());
		intent.putExtra("itemNum", 1);
		intent.putExtra("orderTime", "2030-05-01 11:00");
		backend.answer(RULES);
		FillItemOrderActivity a = Robolectric.buildActivity(FillItemOrderActivity.class, intent).setup().get();

		assertEquals("s1", backend.request().get("ruleDetailTypeId"));
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		assertEquals("Shop", text(a, R.id.tv_store_name));
		assertEquals("50.00", text(a, R.id.tv_total_price));
		View row = ((LinearLayout) a.findViewById(R.id.ll_to_store_service_item)).getChildAt(0);
		click(row, R.id.iv_order_multiplier_add);
		// One more item: 2 x 50 = 100.00.
		assertEquals("100.00", text(a, R.id.tv_total_price));
		assertEquals("2", ((TextView) row.findViewById(R.id.tv_order_multiplier)).getText().toString());

		a.findViewById(R.id.tv_order_now).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ToStoreItemConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
		// The confirm screen gets the new count, 2, not the starting 1.
		assertEquals(2, next.getIntExtra("itemNum", 0));
		assertEquals("2030-05-01 11:00", next.getStringExtra("orderTime"));
		assertEquals("13800000000", next.getStringExtra("telephone"));
	}

	@Test
	public void itemOrderCountedDownToNothingIsNotSent() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillItemOrderActivity.class);
		intent.putExtra("serviceItemDetail", BookTimeTableTest.itemDetail());
		intent.putExtra("itemNum", 1);
		backend.answer(RULES);
		FillItemOrderActivity a = Robolectric.buildActivity(FillItemOrderActivity.class, intent).setup().get();
		backend.request();

		LinearLayout rows = (LinearLayout) a.findViewById(R.id.ll_to_store_service_item);
		// Taking the only item below 1 drops its row, and ordering is then refused, as in the
		// store form.
		click(rows.getChildAt(0), R.id.iv_order_multiplier_remove);
		assertEquals(0, rows.getChildCount());
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals(NOTHING_CHOSEN, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
