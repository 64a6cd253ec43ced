/*
 * Drives the store order detail screen against one canned detail reply. open() queues DETAIL,
 * builds the screen with orderId 101, checks that the request carries that id and the customer id
 * taken from AppConfig.district, and waits until the order number renders, since rendering follows
 * the async reply. Tests then follow each link to the activity it starts. Others feed variants of
 * DETAIL made by string replace, reload by pausing and resuming, and walk the delete confirmation
 * through a refused reply and then an accepted one.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.todoor.ServiceDetailActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.activity.tostore.ToStorePayOrderActivity;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: a store order's detail (timeline, items, call, rules, actions). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	/**
	 * Status 3 order with two process steps, one item whose name ends in a space, one shop and
	 * three operations; pay gets its own button, leaving review and delete in the bar.
	 */
	static final String DETAIL = "{\"code\":\"1\",\"result\":{\"orderId\":\"101\",\"orderNo\":\"NO101\",\"status\":\"3\",\"statusName\":\"待评价\","
			+ "\"shopId\":\"s1\",\"totalItemPrice\":\"88\",\"contactName\":\"小安\","
			+ "\"orderProcessDataList\":[{\"processName\":\"已下单\",\"processStatus\":\"1\"},{\"processName\":\"已评价\",\"processStatus\":\"0\"}],"
			+ "\"orderItemDataList\":[{\"itemId\":\"i1\",\"itemName\":\"足疗 \",\"buyNum\":\"2\",\"timePrice\":\"44\"}],"
			+ "\"shopListDataList\":[{\"shopName\":\"一号店\",\"shopAddress\":\"一路1号\",\"businessPhone\":\"01012345678\"}],"
			+ "\"orderOperationDataList\":[{\"operationType\":\"2\",\"operationName\":\"支付\"},{\"operationType\":\"3\",\"operationName\":\"评价\"},"
			+ "{\"operationType\":\"4\",\"operationName\":\"删除\"}]}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
		// AppConfig fields are static, so they are set here and set back to null in tearDown to
		// keep other tests unaffected.
		AppConfig.screenWidth = "480";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
		AppConfig.screenWidth = null;
	}

	private String text(MineOrderDetailActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private MineOrderDetailActivity open() throws Exception {
		backend.answer(DETAIL);
		MineOrderDetailActivity screen = Robolectric.buildActivity(MineOrderDetailActivity.class,
				new Intent().putExtra("orderId", "101")).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("101", form.get("orderId"));
		assertEquals("42", form.get("customerId"));
		// The order number is set only when the reply is handled, so it marks the screen as
		// loaded.
		Backend.idleUntil(() -> "NO101".equals(text(screen, R.id.tv_order_num)));
		return screen;
	}

	@Test
	public void detailShowsAndItsLinksOpenTheirScreens() throws Exception {
		MineOrderDetailActivity screen = open();
		assertEquals("待评价", text(screen, R.id.tv_order_status));
		// One timeline row is added for each process entry.
		assertEquals(2, ((LinearLayout) screen.findViewById(R.id.ll_order_process)).getChildCount());
		LinearLayout items = (LinearLayout) screen.findViewById(R.id.ll_to_store_item);
		// The trailing space in the item name is trimmed before display.
		assertEquals("足疗", ((TextView) items.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
		items.getChildAt(0).performClick();
		Intent item = shadowOf(screen).getNextStartedActivity();
		assertEquals(ServiceDetailActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("i1", item.getStringExtra("ItemId"));
		assertEquals("一号店", text(screen, R.id.tv_store_name));
		// The total of 88 is formatted with two decimals.
		assertEquals("88.00", text(screen, R.id.tv_total_price));

		// 支付在单独的按钮上，其余两项在按钮栏
		LinearLayout buttons = (LinearLayout) screen.findViewById(R.id.ll_ope_btn);
		// With pay moved to its own button, the bar holds review at index 0 and delete at index 1.
		assertEquals(2, buttons.getChildCount());
		screen.findViewById(R.id.fl_to_pay).performClick();
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(ToStorePayOrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("101", pay.getStringExtra("orderId"));

		buttons.getChildAt(0).performClick();
		Intent review = shadowOf(screen).getNextStartedActivity();
		assertEquals(FillOrderAssessmentActivity.class.getName(), review.getComponent().getClassName());
		// A store order is reviewed with commentType 2 and the shop id as commentTypeId.
		assertEquals("2", review.getStringExtra("commentType"));
		assertEquals("s1", review.getStringExtra("commentTypeId"));

		screen.findViewById(R.id.tv_regular_detail).performClick();
		Intent rules = shadowOf(screen).getNextStartedActivity();
		assertEquals(MineOrderRegularActivity.class.getName(), rules.getComponent().getClassName());
		// Store order rules use ruleDetailType 2 keyed by shop id, unlike the coupon picker's type
		// 3.
		assertEquals("2", rules.getStringExtra("ruleDetailType"));
		assertEquals("s1", rules.getStringExtra("ruleDetailTypeId"));

		screen.findViewById(R.id.ll_store_address).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("s1", store.getStringExtra("shopId"));

		screen.findViewById(R.id.iv_call_store).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		// The business phone is the dialog title; OK starts ACTION_DIAL with a tel: uri, which
		// only opens the dialer.
		assertEquals("01012345678", ((TextView) call.findViewById(R.id.tv_dialog_title)).getText().toString());
		call.findViewById(R.id.bt_dialog_ok).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getData().toString());
	}

	@Test
	public void aDetailWithAnEmptyStoreListStillShows() throws Exception {
		// Removing the only shop object leaves an empty list, and the screen must still render
		// with a blank store name.
		backend.answer(DETAIL.replace("{\"shopName\":\"一号店\",\"shopAddress\":\"一路1号\",\"businessPhone\":\"01012345678\"}", ""));
		MineOrderDetailActivity screen = Robolectric.buildActivity(MineOrderDetailActivity.class,
				new Intent().putExtra("orderId", "101")).setup().get();
		// The request is read only to drain it; its form is already checked in open().
		backend.request();
		Backend.idleUntil(() -> "NO101".equals(text(screen, R.id.tv_order_num)));
		assertEquals("待评价", text(screen, R.id.tv_order_status));
		assertEquals("", text(screen, R.id.tv_store_name));
	}

	@Test
	public void aPaidOrderReloadedOnReturnHidesThePayButton() throws Exception {
		backend.answer(DETAIL);
		ActivityController<MineOrderDetailActivity> controller = Robolectric.buildActivity(MineOrderDetailActivity.class,
				new Intent().putExtra("orderId", "101")).setup();
		View pay = controller.get().findViewById(R.id.fl_to_pay);
		backend.request();
		Backend.idleUntil(() -> pay.getVisibility() == View.VISIBLE);
		// The second reply drops the pay operation.
		backend.answer(DETAIL.replace("{\"operationType\":\"2\",\"operationName\":\"支付\"},", ""));
		// Pausing and resuming makes the screen fetch again; the pay button turning GONE shows its
		// visibility is reset on each load, not only set once.
		controller.pause().resume();
		backend.request();
		Backend.idleUntil(() -> pay.getVisibility() == View.GONE);
	}

	@Test
	public void deletingAsksFirstThenClosesTheDetailOnlyWhenTheServerAgrees() throws Exception {
		MineOrderDetailActivity screen = open();
		LinearLayout buttons = (LinearLayout) screen.findViewById(R.id.ll_ope_btn);

		// A code 2 reply shows the server's tips text as a toast and leaves the screen open.
		backend.answer("{\"code\":\"2\",\"tips\":\"订单进行中\"}");
		buttons.getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		Map<String, String> form = backend.request();
		assertEquals("4", form.get("handleType"));
		assertEquals("101", form.get("orderId"));
		Backend.idleUntil(() -> "订单进行中".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!screen.isFinishing());

		backend.answer("{\"code\":\"1\"}");
		buttons.getChildAt(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		backend.request();
		// Only the code 1 reply finishes the screen, so the test polls until it is finishing.
		Backend.idleUntil(screen::isFinishing);
		assertEquals("删除订单成功!", ShadowToast.getTextOfLatestToast());
	}
}
