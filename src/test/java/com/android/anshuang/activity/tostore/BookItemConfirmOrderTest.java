/*
 * Drives ToStoreItemConfirmOrderActivity, the confirm-and-pay screen for one item, reusing the
 * answers and helpers of BookConfirmOrderTest. open queues the pre-order and rules answers before
 * building the screen and checks both requests. order queues the answers for an order click,
 * returns the order form and checks that a second request carries the new order id. tearDown
 * clears the static AppConfig.EMPTY_TOKEN, which the WeChat path sets.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.ORDER_ID;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.RULES;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.WX;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.opened;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: confirm and pay an item order. */
@RunWith(RobolectricTestRunner.class)
public class BookItemConfirmOrderTest {

	/**
	 * Pre-order for two items with a payment of 100 and a balance of 200.
	 */
	static final String PRE_ORDER = "{\"code\":\"1\",\"result\":{\"couponNum\":\"2\",\"accountBalanceStr\":\"200\",\"shouldPayment\":\"100\"}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.EMPTY_TOKEN = "";
	}

	private ToStoreItemConfirmOrderActivity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToStoreItemConfirmOrderActivity.class);
		intent.putExtra("serviceItemDetail", BookTimeTableTest.itemDetail());
		intent.putExtra("itemNum", 2);
		intent.putExtra("orderTime", "2030-05-01 11:00");
		intent.putExtra("contact", "Li");
		// Queued before the build because setup sends the pre-order and rules requests at once.
		backend.answer(PRE_ORDER, RULES);
		ToStoreItemConfirmOrderActivity a = Robolectric.buildActivity(ToStoreItemConfirmOrderActivity.class, intent).setup().get();
		Map<String, String> pre = backend.request();
		// The pre-order names the item and the count from the intent.
		assertEquals("i1", pre.get("itemId"));
		assertEquals("2", pre.get("itemNum"));
		assertEquals("s1", backend.request().get("ruleDetailTypeId"));
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		return a;
	}

	private Map<String, String> order(Activity a, int payView, String... answers) throws Exception {
		if (payView != 0) {
			assertTrue(a.findViewById(payView).performClick());
		}
		backend.answer(answers);
		a.findViewById(R.id.tv_order_now).performClick();
		Map<String, String> order = backend.request();
		// The second request after the click must carry the new order id; the card path below does
		// not use this helper, since only its order call is answered.
		assertEquals("9001", backend.request().get("orderId"));
		return order;
	}

	@Test
	public void aCouponCoveringThePriceIsPaidThroughTheBackend() throws Exception {
		ToStoreItemConfirmOrderActivity a = open();
		assertEquals("Shop", text(a, R.id.tv_store_name));
		// The item name followed by its count.
		assertEquals("Foot2", text(a, R.id.tv_service_pro));
		assertEquals("100.00", text(a, R.id.tv_total_price));
		assertEquals("2张优惠券可用", text(a, R.id.tv_cunpon_num));

		CunponBean coupon = new CunponBean();
		coupon.setCustomerCouponId("cc1");
		coupon.setCouponPrice("10.05");
		a.findViewById(R.id.ll_use_cunpon).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("i1", pick.getStringExtra("itemId"));
		// A 10.05 coupon brings 100 down to 89.95.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cunponBean", coupon));
		assertEquals("89.95", text(a, R.id.tv_total_price));
		coupon.setCouponPrice("100");
		// The same picker result again, now with a coupon of 100; the total then shows 0.00.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cunponBean", coupon));
		// Cleared so that opened sees only the order list started after paying.
		shadowOf(a).clearNextStartedActivities();
		assertEquals("0.00", text(a, R.id.tv_total_price));

		// No pay row is picked, yet the order goes out with payType 8 and its pay call is answered
		// with success.
		Map<String, String> order = order(a, 0, ORDER_ID, "{\"code\":\"1\",\"result\":\"\"}");
		assertEquals("8", order.get("payType"));
		// A coupon discount sends discountType 1 with the customer coupon id.
		assertEquals("1", order.get("discountType"));
		assertEquals("cc1", order.get("discountTypeId"));
		assertEquals(MineOrderActivity.class.getName(), opened(a));
		// This toast differs from the one shown after a balance payment.
		assertEquals("使用优惠券完成支付!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theBalanceTextItShowsIsNotReadBackAsMoney() throws Exception {
		ToStoreItemConfirmOrderActivity a = open();
		// The balance view shows a labelled text. With it, a click on the balance row is still
		// refused, and ordering then asks for a way to pay.
		assertEquals("账户余额:200", text(a, R.id.tv_remain_money));
		a.findViewById(R.id.ll_account_balance).performClick();
		assertEquals("账户余额不足,无法使用!", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		// Only the two requests from open reached the backend.
		assertEquals(2, backend.server.getRequestCount());
	}

	@Test
	public void beforeThePreOrderHasComeNothingIsOrdered() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToStoreItemConfirmOrderActivity.class);
		intent.putExtra("serviceItemDetail", BookTimeTableTest.itemDetail());
		ToStoreItemConfirmOrderActivity a = Robolectric.buildActivity(ToStoreItemConfirmOrderActivity.class, intent).setup().get();
		// Consumes the unanswered pre-order, so the take below sees only what the click sends.
		backend.request();
		a.findViewById(R.id.tv_order_now).performClick();
		// Nothing is sent within a second while the pre-order has no answer.
		assertNull(backend.server.takeRequest(1, TimeUnit.SECONDS));
	}

	@Test
	public void alipayUnpaidShowsAFailureAndStays() throws Exception {
		ToStoreItemConfirmOrderActivity a = open();
		// With no pay result queued Alipay is unpaid; unlike the store screen, this one shows a
		// failure toast and opens nothing.
		assertEquals("2", order(a, R.id.ll_ali_pay, ORDER_ID, BookConfirmOrderTest.alipay(BookConfirmOrderTest.keys())).get("payType"));
		Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void alipayPaidOpensTheOrderList() throws Exception {
		ToStoreItemConfirmOrderActivity a = open();
		// With 9000 queued the payment succeeds, and the order list opens after the main looper
		// runs 500 ms more.
		PayTask.answerNextPayWith("9000");
		order(a, R.id.ll_ali_pay, ORDER_ID, BookConfirmOrderTest.alipay(BookConfirmOrderTest.keys()));
		Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(MineOrderActivity.class.getName(), opened(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void weChatAndBankCardHandTheOrderOn() throws Exception {
		ToStoreItemConfirmOrderActivity a = open();
		assertEquals("1", order(a, R.id.ll_wx_pay, ORDER_ID, WX).get("payType"));
		assertEquals(WXPayEntryActivity.class.getName(), opened(a));
		// One second later the confirm screen has finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());

		// A second screen is needed, since the first one has finished.
		ToStoreItemConfirmOrderActivity b = open();
		b.findViewById(R.id.ll_card_pay).performClick();
		// Only the order call is answered; the card page opens from that answer with the order id
		// and isFromStore set.
		backend.answer(ORDER_ID);
		b.findViewById(R.id.tv_order_now).performClick();
		assertEquals("3", backend.request().get("payType"));
		Backend.idleUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
		Intent card = shadowOf(b).getNextStartedActivity();
		assertEquals(YeePayActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("9001", card.getStringExtra("orderId"));
		assertTrue(card.getBooleanExtra("isFromStore", false));
	}
}
