/*
 * Tests the order tab of the main screen against a local backend whose queued answers are returned
 * in order. The tab asks for list type 0, using AppConfig.district as the customer id. It shows
 * each order with one button per operation the server sent. Those buttons start payment or, after
 * confirmation, send a delete request and then reload the list. Since the home tab's three
 * requests come first, openOrderTab drains them, so the next recorded request is the order tab's
 * own.
 */
package com.android.anshuang.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.MainScreen;
import com.android.anshuang.activity.mine.MineOrderDetailActivity;
import com.android.anshuang.activity.tostore.ToStorePayOrderActivity;
import com.android.anshuang.config.AppConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: the order tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {

	/**
	 * One order with two operations in list order: type 2 for payment and type 4 for deletion. The
	 * row's button children follow that order, so child 0 pays and child 1 deletes.
	 */
	static final String ORDERS = "{\"code\":\"1\",\"result\":[{\"orderId\":\"101\",\"shopId\":\"s1\",\"shopName\":\"一号店\",\"status\":\"2\","
			+ "\"orderOperationDataList\":[{\"operationType\":\"2\",\"operationName\":\"支付\"},{\"operationType\":\"4\",\"operationName\":\"删除\"}]}]}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// The screen width that the layout reads.
		AppConfig.EMPTY_AREA = "480";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		// Resets the static globals these tests set, so later tests start without a district or
		// width.
		AppConfig.district = null;
		AppConfig.EMPTY_AREA = "";
	}

	/**
	 * Each backend.request() returns the form of the next recorded request, so taking three here
	 * leaves the order tab's request as the next one a test reads.
	 */
	private OrderFragment openOrderTab(MainActivity main) throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			backend.request(); // the home tab's requests
		}
		main.findViewById(R.id.rb_order).performClick();
		// Idling 500 ms lets the tab's delayed loading run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return main.getOrderFragment();
	}

	@Test
	public void theOrderTabListsTheCustomersOrdersAndDeletesOne() throws Exception {
		MainActivity main = MainScreen.start(backend);
		AppConfig.district = "42";
		backend.answer(ORDERS);
		OrderFragment tab = openOrderTab(main);
		Map<String, String> form = backend.request();
		assertEquals("0", form.get("listType"));
		// The district set before opening is sent as the customer id.
		assertEquals("42", form.get("customerId"));
		Backend.idleUntil(() -> tab.adapters[0] != null);
		// Builds row 0 straight from the adapter, so its text and buttons can be checked without
		// laying out the list.
		View row = tab.adapters[0].getView(0, null, tab.xListViews.get(0));
		assertEquals("一号店", ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());

		// List position 1 opens order 101, the only order, so position 0 belongs to the list's
		// header.
		tab.xListViews.get(0).performItemClick(null, 1, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(MineOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("orderId"));

		// Buttons are taken from the detached row built above, so their click handlers act on
		// order 101.
		LinearLayout buttons = (LinearLayout) row.findViewById(R.id.ll_ope_btn);
		buttons.getChildAt(0).performClick();
		assertEquals(ToStorePayOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// 删除后主界面的订单页重新加载
		backend.answer("{\"code\":\"1\"}", "{\"code\":\"2\"}");
		buttons.getChildAt(1).performClick();
		// Deletion asks first, and only the dialog's OK button sends the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		// The delete request carries the operation's type, 4, as handleType.
		assertEquals("4", backend.request().get("handleType"));
		Backend.idleUntil(() -> "删除订单成功!".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// After the success toast, the tab sends a fresh list request of type 0. The second queued
		// answer serves that request.
		assertEquals("0", backend.request().get("listType"));
	}

	@Test
	public void pullingTheListReloadsItsPage() throws Exception {
		MainActivity main = MainScreen.start(backend);
		AppConfig.district = "42";
		backend.answer(ORDERS);
		OrderFragment tab = openOrderTab(main);
		// Discards the first list request so the refresh's request is the next one read.
		backend.request();
		Backend.idleUntil(() -> tab.adapters[0] != null);

		backend.answer("{\"code\":\"1\",\"result\":[]}");
		// A refresh starts again from the top, so its request reports loadedNum 0.
		tab.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Map<String, String> form = backend.request();
		assertEquals("0", form.get("loadedNum"));
		// With an empty list, the adapter still reports one row, which is the placeholder for "no
		// orders".
		Backend.idleUntil(() -> tab.adapters[0].getCount() == 1 && tab.orderLists[0].isEmpty());
		View empty = tab.adapters[0].getView(0, null, tab.xListViews.get(0));
		// The placeholder hides its to-door link.
		assertEquals(View.GONE, empty.findViewById(R.id.tv_to_door).getVisibility());
	}
}
