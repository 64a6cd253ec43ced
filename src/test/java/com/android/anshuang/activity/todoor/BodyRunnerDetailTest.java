/*
 * Tests the masseur page under Robolectric through an Answers dispatcher keyed by form field;
 * setUp queues the answers for the detail, service list, server cart and favourite requests.
 * AppConfig.district decides the logged-in state. With a district the cart comes from the server
 * and ordering opens the address step. Without one the cart is kept in the phone's database
 * through DbHelper, no cart request goes out, and ordering asks for a login. The pop-up test
 * drives the quantity stepper on its own, starting from a parsed service item.
 */
package com.android.anshuang.activity.todoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: a masseur's page (profile, services with the cart, favourite) and the booking pop-up. */
@RunWith(RobolectricTestRunner.class)
public class BodyRunnerDetailTest {

	/**
	 * Masseur 5 matches the MasseurId extra; open() waits until the name "Wang" is shown.
	 */
	static final String DETAIL = "{\"code\":\"1\",\"result\":{\"masseurId\":\"5\",\"masseurName\":\"Wang\",\"isCollect\":\"0\",\"commentLevel\":\"4.5\",\"commentCount\":\"12\"}}";
	/**
	 * Totals use defaultASPrice (100 and 50.5), not lowestItemPrice.
	 */
	static final String ITEMS_LIST = "[{\"itemId\":\"1\",\"itemName\":\"Foot\",\"itemTime\":\"60\",\"defaultASPrice\":\"100\",\"lowestItemPrice\":\"90\"},"
			+ "{\"itemId\":\"2\",\"itemName\":\"Back\",\"itemTime\":\"30\",\"defaultASPrice\":\"50.5\",\"lowestItemPrice\":\"45\"}]";
	static final String ITEMS = "{\"code\":\"1\",\"result\":" + ITEMS_LIST + "}";
	/**
	 * Server cart of two Foot and one Back: 2 × 100 + 1 × 50.5 = 250.5.
	 */
	static final String CART = "{\"code\":\"1\",\"result\":[{\"itemId\":1,\"itemNum\":2},{\"itemId\":2,\"itemNum\":1}]}";
	static final String OK = "{\"code\":\"1\",\"result\":\"\"}";

	private Backend backend;
	private Answers answers;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// The detail and service list are queued twice because the logged-out test opens the page
		// twice; the cart and favourite answers are queued once.
		answers = Answers.on(backend).when("masseurId", DETAIL, DETAIL).when("listType", ITEMS, ITEMS).when("shoppingCartType", CART).when("handleType", OK);
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the page for masseur 5 and waits for both the cart adapter and the name, because the
	 * detail arrives asynchronously.
	 */
	private BodyRunnerDetailActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyRunnerDetailActivity.class);
		intent.putExtra("MasseurId", "5");
		BodyRunnerDetailActivity a = Robolectric.buildActivity(BodyRunnerDetailActivity.class, intent).setup().get();
		assertEquals("5", answers.sent("masseurId").get("masseurId"));
		Backend.idleUntil(() -> a.cartAdapter != null && "Wang".equals(text(a, R.id.tv_body_runner_name)));
		return a;
	}

	@Test
	public void loggedInTheCartFromTheServerIsShownAndLeadsToTheBooking() {
		AppConfig.district = "77";
		BodyRunnerDetailActivity a = open();
		// The cart request carries the masseur id under shoppingCartTypeId.
		assertEquals("5", answers.sent("shoppingCartType").get("shoppingCartTypeId"));
		Backend.idleUntil(() -> "3".equals(text(a, R.id.tv_select_num)));
		// The total is shown with two decimals, 250.5 as "250.50".
		assertEquals("250.50", text(a, R.id.tv_total_price));
		// The adapter count equals the units chosen, 2 + 1, not the two kinds of item.
		assertEquals(3, a.cartAdapter.getCount());

		a.findViewById(R.id.tv_order_now).performClick();
		Intent book = shadowOf(a).getNextStartedActivity();
		assertEquals(FillOrderAddressActivity.class.getName(), book.getComponent().getClassName());
		// Quantities are passed in service-list order, with the whole detail and the total.
		assertArrayEquals(new int[] {2, 1}, book.getIntArrayExtra("mGoodsNum"));
		assertEquals("Wang", ((BodyRunnerDetailBean) book.getSerializableExtra("bodyRunnerDetail")).getMasseurName());
		assertEquals(250.5, book.getDoubleExtra("totalPrice", 0), 0.001);

		((ListView) a.findViewById(R.id.lv_todoor_service)).performItemClick(null, 0, 0);
		Intent service = shadowOf(a).getNextStartedActivity();
		assertEquals(ServiceDetailActivity.class.getName(), service.getComponent().getClassName());
		assertEquals("1", service.getStringExtra("ItemId"));
		assertEquals(2, service.getIntExtra("selectNum", 0));

		// The time-table icon passes the masseur id as dateTypeId.
		a.findViewById(R.id.iv_time_table).performClick();
		Intent times = shadowOf(a).getNextStartedActivity();
		assertEquals(PopTimeTableActivity.class.getName(), times.getComponent().getClassName());
		assertEquals("5", times.getStringExtra("dateTypeId"));

		// The favourite tap sends handleType with type "1" and the masseur id as handleTypeId; the
		// OK answer produces the toast.
		a.findViewById(R.id.iv_shoucang).performClick();
		Map<String, String> collect = answers.sent("handleType");
		assertEquals("1", collect.get("type"));
		assertEquals("5", collect.get("handleTypeId"));
		Backend.idleUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedOutTheCartIsKeptOnThePhoneAndOrderingAsksForALogin() throws Exception {
		// A null district means logged out; the stored cart is emptied first so that rows left by
		// earlier runs do not appear.
		AppConfig.district = null;
		DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).deleteAll(ShopCartBean.class);
		BodyRunnerDetailActivity a = open();
		// With an empty cart, ordering shows a toast and does not go on.
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals("当前推拿师没有选择服务项目!", ShadowToast.getTextOfLatestToast());

		ListView list = (ListView) a.findViewById(R.id.lv_todoor_service);
		// Rows are laid out only after the service list arrives, so the test waits for one before
		// tapping add on the first row (Foot).
		Backend.idleUntil(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.tv_goods_list_item_add).performClick();
		assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_list_item_size)).getText().toString());
		// The test waits until one cart row is stored, then checks that no cart request reached
		// the server.
		Backend.idleUntil(() -> stored() == 1);
		assertEquals("no cart request while logged out", 0, answers.count("shoppingCartType"));

		// A second page for the same masseur reads the stored cart: one Foot at 100 shows "1" and
		// "100.00".
		BodyRunnerDetailActivity again = open();
		assertEquals("1", text(again, R.id.tv_select_num));
		assertEquals("100.00", text(again, R.id.tv_total_price));
		// Still logged out, ordering now opens LoginQuickActivity instead of the address step.
		again.findViewById(R.id.tv_order_now).performClick();
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Counts the stored cart rows, taking a null result as 0; any exception becomes an
	 * AssertionError, so the test fails with it as the cause.
	 */
	private static int stored() {
		try {
			List<ShopCartBean> rows = DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).findAll(ShopCartBean.class);
			return rows == null ? 0 : rows.size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void thePopUpSetsTheQuantityAndGoesOnToTheAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyrunnerPopWindow.class);
		// The pop-up gets one parsed item under serviceItemDetail: Foot, showing unit price 100
		// and time 60.
		List<BodyRunnerServiceItemBean> items = JSON.parseArray(ITEMS_LIST, BodyRunnerServiceItemBean.class);
		intent.putExtra("serviceItemDetail", items.get(0));
		BodyrunnerPopWindow a = Robolectric.buildActivity(BodyrunnerPopWindow.class, intent).setup().get();
		assertEquals("100", text(a, R.id.tv_unit_price));
		assertEquals("60", text(a, R.id.tv_time));

		View add = a.findViewById(R.id.iv_order_multiplier_add);
		// Add, add, remove goes 1 → 2 → 3 → 2, so the time is 60 × 2 = 120 and the sum is 100 × 2
		// = 200.
		add.performClick();
		add.performClick();
		a.findViewById(R.id.iv_order_multiplier_remove).performClick();
		assertEquals("2", text(a, R.id.tv_order_multiplier));
		assertEquals("120", text(a, R.id.tv_time));
		assertEquals("200", text(a, R.id.tv_sum_price));

		// Commit passes the quantity as the string orderNum "2", along with the item.
		a.findViewById(R.id.commitOrder).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FillOrderAddressActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("orderNum"));
		assertEquals("Foot", ((ServiceItemDetailBean) next.getSerializableExtra("serviceItemDetail")).getItemName());

		// a price with cents keeps them
		intent.putExtra("serviceItemDetail", items.get(1));
		// The same intent is reused with Back in the extra: 50.5 shows as "50.50", while 2 × 50.5
		// = 101 shows as "101" with no decimals.
		BodyrunnerPopWindow back = Robolectric.buildActivity(BodyrunnerPopWindow.class, intent).setup().get();
		assertEquals("50.50", text(back, R.id.tv_sum_price));
		back.findViewById(R.id.iv_order_multiplier_add).performClick();
		assertEquals("101", text(back, R.id.tv_sum_price));
	}
}
