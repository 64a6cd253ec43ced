/*
 * Tests the order list screen, which keeps one adapter, list view and loaded count per tab in
 * parallel arrays indexed by tab. page(from, count) builds a reply of count orders numbered upward
 * from from, each offering all four row actions. open() builds the screen and idles the main
 * looper for 60 ms before the first request is read. Tests check the posted forms, render rows
 * straight from an adapter, and tap row buttons by index: 0 cancel, 1 pay, 2 review, 3 delete.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.ToStorePayOrderActivity;
import com.android.anshuang.config.AppConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: my store orders (four tabs, load more; cancel, pay, review and delete from the list). */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/**
	 * Four operations in this order give one button each at indexes 0 to 3 in the row's button
	 * bar.
	 */
	static final String OPS = "\"orderOperationDataList\":[{\"operationType\":\"1\",\"operationName\":\"取消\"},"
			+ "{\"operationType\":\"2\",\"operationName\":\"支付\"},{\"operationType\":\"3\",\"operationName\":\"评价\"},"
			+ "{\"operationType\":\"4\",\"operationName\":\"删除\"}]";

	/**
	 * The shop name embeds the id, so a rendered row can be matched to its order.
	 */
	static String order(int id) {
		return "{\"orderId\":\"" + id + "\",\"shopId\":\"s1\",\"shopName\":\"店" + id + "\",\"status\":\"3\",\"statusName\":\"待评价\","
				+ "\"totalItemNum\":\"2\",\"totalShouldPayment\":\"88\"," + OPS + "}";
	}

	/**
	 * For example, page(11, 3) gives orders 11, 12 and 13, with commas only between entries.
	 */
	static String page(int from, int count) {
		StringBuilder sb = new StringBuilder("{\"code\":\"1\",\"result\":[");
		for (int i = 0; i < count; i++) {
			sb.append(i > 0 ? "," : "").append(order(from + i));
		}
		return sb.append("]}").toString();
	}

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
		AppConfig.EMPTY_AREA = "480";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
		// EMPTY_AREA is set back to an empty string, not null.
		AppConfig.EMPTY_AREA = "";
	}

	private MineOrderActivity open() {
		MineOrderActivity screen = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		return screen;
	}

	/**
	 * Picks a row's action button by its index in the bar.
	 */
	private TextView button(View row, int index) {
		return (TextView) ((LinearLayout) row.findViewById(R.id.ll_ope_btn)).getChildAt(index);
	}

	@Test
	public void ordersShowAndEachActionOfARowWorks() throws Exception {
		backend.answer(page(101, 1));
		MineOrderActivity screen = open();
		Map<String, String> form = backend.request();
		assertEquals("0", form.get("listType"));
		// The first load of a tab starts at offset 0.
		assertEquals("0", form.get("loadedNum"));
		assertEquals("42", form.get("customerId"));
		Backend.idleUntil(() -> screen.adapters[0] != null);
		// The row is rendered from the adapter, so taps on its buttons reach the listeners the
		// adapter attached.
		View row = screen.adapters[0].getView(0, null, screen.listViews.get(0));
		assertEquals("店101", ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());
		assertEquals(4, ((LinearLayout) row.findViewById(R.id.ll_ope_btn)).getChildCount());

		// 第0行是下拉刷新头
		screen.listViews.get(0).performItemClick(null, 1, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(MineOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("orderId"));

		button(row, 1).performClick();
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(ToStorePayOrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("101", pay.getStringExtra("orderId"));

		button(row, 2).performClick();
		Intent review = shadowOf(screen).getNextStartedActivity();
		assertEquals(FillOrderAssessmentActivity.class.getName(), review.getComponent().getClassName());
		assertEquals("s1", review.getStringExtra("commentTypeId"));
		assertEquals("3", review.getStringExtra("orderStatus"));
		assertEquals("101", review.getStringExtra("orderId"));

		// 取消：先问能否取消，服务器的提示进确认框，确认后取消并重新加载
		backend.answer("{\"code\":\"1\",\"result\":\"确定取消吗\"}", "{\"code\":\"1\"}", page(101, 1));
		button(row, 0).performClick();
		form = backend.request();
		assertEquals("101", form.get("orderId"));
		// The first request is the check, so it carries the order id but no handleType.
		assertTrue(form.get("handleType") == null);
		Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg);
		assertEquals("确定取消吗", msg.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		form = backend.request();
		assertEquals("1", form.get("handleType"));
		assertEquals("101", form.get("orderId"));
		Backend.idleUntil(() -> "取消订单成功!".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful cancel, the list reloads the first tab.
		assertEquals("0", backend.request().get("listType"));

		// 删除：确认框确认后提交
		backend.answer("{\"code\":\"2\",\"tips\":\"不能删除\"}");
		button(row, 3).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		form = backend.request();
		assertEquals("4", form.get("handleType"));
		Backend.idleUntil(() -> "不能删除".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void tabsLoadTheirOwnListAndAFullPageLoadsMore() throws Exception {
		// A code 2 first load still leaves the first tab with an adapter, which the wait below
		// relies on.
		backend.answer("{\"code\":\"2\"}");
		MineOrderActivity screen = open();
		backend.request();
		Backend.idleUntil(() -> screen.adapters[0] != null);

		// Replies for the wait-assessment tab, the cancel tab, and then a load-more page of three.
		backend.answer(page(1, 10), page(1, 10), page(11, 3));
		android.widget.RadioGroup tabs = (android.widget.RadioGroup) screen.findViewById(R.id.rg_order_category);
		tabs.check(R.id.rb_wait_assessment_orders);
		// a tab left before its orders come still gets them
		tabs.check(R.id.rb_cancel_orders);
		// The two tab requests may be read in either order, so their listType values are summed: 2
		// plus 3 is 5.
		assertEquals(5, Integer.parseInt(backend.request().get("listType")) + Integer.parseInt(backend.request().get("listType")));
		Backend.idleUntil(() -> screen.adapters[2] != null && screen.adapters[3] != null);
		// A full first page of 10 is what lets load-more fetch again.
		assertEquals(10, screen.adapters[2].getCount());
		tabs.check(R.id.rb_wait_assessment_orders);
		Map<String, String> form;

		// Load-more uses the tab that is checked, here index 2, with the 10 orders it already
		// holds as loadedNum.
		screen.onLoadMore();
		form = backend.request();
		assertEquals("2", form.get("listType"));
		assertEquals("10", form.get("loadedNum"));
		Backend.idleUntil(() -> screen.adapters[2].getCount() == 13);
		// The loaded count grows by the page size: 10 plus 3 gives 13.
		assertEquals(13, screen.loadedNums[2]);
	}

	@Test
	public void aFailedLoadShowsTheEmptyRowAndAnOrderThatCannotBeCancelledSaysSo() throws Exception {
		// A failed load still gives the first tab an adapter, with a single empty-state row.
		backend.fail();
		MineOrderActivity screen = open();
		backend.request();
		Backend.idleUntil(() -> screen.adapters[0] != null);
		assertEquals(1, screen.adapters[0].getCount());
		View empty = screen.adapters[0].getView(0, null, screen.listViews.get(0));
		// The empty row hides its tv_to_store view.
		assertEquals(View.GONE, empty.findViewById(R.id.tv_to_store).getVisibility());

		// Clearing the adapter lets the wait below detect the fresh one rather than the
		// empty-state adapter.
		screen.adapters[0] = null;
		backend.answer(page(5, 1));
		screen.loadOrders(true);
		backend.request();
		Backend.idleUntil(() -> screen.adapters[0] != null);
		View row = screen.adapters[0].getView(0, null, screen.listViews.get(0));
		// A refused can-cancel check shows a fixed toast rather than the server's tips text.
		backend.answer("{\"code\":\"2\",\"tips\":\"x\"}");
		button(row, 0).performClick();
		backend.request();
		Backend.idleUntil(() -> "当前订单不能取消!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
