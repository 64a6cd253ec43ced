/*
 * Drives ToStorePayOrderActivity, which loads an existing unpaid order by id and pays for it. open
 * queues the order detail and rules answers before building the screen. It then checks that the
 * detail request carries the order id and AppConfig.district as customerId, and waits for the
 * rules text. pay picks a way to pay, queues the answers, clicks order and returns the first
 * request, checked for order 9001. No order call comes first here, so the Alipay and WeChat
 * answers are queued directly.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.RULES;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.WX;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.opened;
import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: pay an unpaid store order. */
@RunWith(RobolectricTestRunner.class)
public class BookPayOrderTest {

	/**
	 * Foot x2 with a payment of 148, label L1 worth 10 already chosen, a balance of 200.00 and two
	 * coupons.
	 */
	static final String DETAIL = "{\"code\":\"1\",\"result\":{\"orderId\":\"9001\",\"serviceTime\":\"2030-05-01 11:00\",\"contactName\":\"Li\","
			+ "\"remark\":\"quiet\",\"shouldPayment\":\"148\",\"discountType\":\"2\",\"discountTypeId\":\"L1\",\"customerCouponNum\":\"2\","
			+ "\"accountBalance\":\"200.00\",\"orderItemDataList\":[{\"itemId\":\"a1\",\"itemName\":\"Foot\",\"buyNum\":\"2\"}],"
			+ "\"shopListDataList\":[{\"shopName\":\"Shop\"}],\"activityLabelDataList\":[{\"activityLabelId\":\"L1\",\"labelName\":\"Sale\","
			+ "\"labelDesc\":\"minus 10\",\"labelColor\":\"#FF0000\",\"discountAmount\":10}]}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "77";
		// Stored so tv_telephone shows 13800000000, since the detail answer has no telephone.
		SpUtil.put(RuntimeEnvironment.getApplication(), "telephone", "13800000000");
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.EMPTY_TOKEN = "";
	}

	private ToStorePayOrderActivity open() throws Exception {
		return open(DETAIL);
	}

	/**
	 * Takes the detail answer as a parameter so a test can vary it, as the balance test does.
	 */
	private ToStorePayOrderActivity open(String detailAnswer) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToStorePayOrderActivity.class);
		intent.putExtra("orderId", "9001");
		backend.answer(detailAnswer, RULES);
		ToStorePayOrderActivity a = Robolectric.buildActivity(ToStorePayOrderActivity.class, intent).setup().get();
		Map<String, String> detail = backend.request();
		assertEquals("9001", detail.get("orderId"));
		assertEquals("77", detail.get("customerId"));
		// The rules request.
		backend.request();
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		return a;
	}

	private Map<String, String> pay(ToStorePayOrderActivity a, int payView, String... answers) throws Exception {
		a.findViewById(payView).performClick();
		backend.answer(answers);
		a.findViewById(R.id.tv_order_now).performClick();
		Map<String, String> pay = backend.request();
		assertEquals("9001", pay.get("orderId"));
		return pay;
	}

	@Test
	public void showsTheOrderWithItsActivityAndPaysByBalance() throws Exception {
		ToStorePayOrderActivity a = open();
		assertEquals("Shop", text(a, R.id.tv_store_name));
		assertEquals("Foot2", text(a, R.id.tv_service_pro));
		assertEquals("Li", text(a, R.id.tv_contact));
		assertEquals("13800000000", text(a, R.id.tv_telephone));
		// A balance of 200.00 shows as 200.
		assertEquals("200", text(a, R.id.tv_remain_money));
		// The order's label applies at once: 148 - 10 = 138.00.
		assertEquals("the order's activity is taken off", "138.00", text(a, R.id.tv_total_price));

		Map<String, String> pay = pay(a, R.id.ll_account_balance, "{\"code\":\"1\",\"result\":\"\"}");
		assertEquals("8", pay.get("payType"));
		// The payment carries the order's own discount type and label id.
		assertEquals("2", pay.get("discountType"));
		assertEquals("L1", pay.get("discountTypeId"));
		assertEquals(MineOrderActivity.class.getName(), opened(a));
		assertEquals("订单支付成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBalanceWithCentsKeepsThem() throws Exception {
		// Trailing zeros are dropped but cents are kept: 10.05 still shows as 10.05.
		assertEquals("10.05", text(open(DETAIL.replace("200.00", "10.05")), R.id.tv_remain_money));
	}

	@Test
	public void droppingTheActivityRestoresThePriceAndAWayToPayIsNeeded() throws Exception {
		ToStorePayOrderActivity a = open();
		((LinearLayout) a.findViewById(R.id.ll_active)).getChildAt(0).performClick();
		assertEquals("148.00", text(a, R.id.tv_total_price));
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		// The refused click sent nothing beyond the detail and rules requests.
		assertEquals(2, backend.server.getRequestCount());
	}

	@Test
	public void alipayUnpaidStaysAndPaidOpensTheOrderList() throws Exception {
		String alipay = BookConfirmOrderTest.alipay(BookConfirmOrderTest.keys());
		ToStorePayOrderActivity a = open();
		// With no pay result queued the Alipay call fails and the screen stays open.
		assertEquals("2", pay(a, R.id.ll_ali_pay, alipay).get("payType"));
		Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertFalse(a.isFinishing());

		ToStorePayOrderActivity b = open();
		// On a fresh screen with 9000 queued, the payment opens the order list and the screen
		// finishes.
		PayTask.answerNextPayWith("9000");
		pay(b, R.id.ll_ali_pay, alipay);
		assertEquals(MineOrderActivity.class.getName(), opened(b));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(b.isFinishing());
	}

	@Test
	public void weChatAndBankCardHandTheOrderOn() throws Exception {
		ToStorePayOrderActivity a = open();
		assertEquals("1", pay(a, R.id.ll_wx_pay, WX).get("payType"));
		assertEquals(WXPayEntryActivity.class.getName(), opened(a));
		// The screen sets this before WXPayEntryActivity opens; tearDown clears it.
		assertEquals("FromStore", AppConfig.EMPTY_TOKEN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());

		ToStorePayOrderActivity b = open();
		b.findViewById(R.id.ll_card_pay).performClick();
		// No answer is queued; the card page opens straight from the click.
		b.findViewById(R.id.tv_order_now).performClick();
		Intent card = shadowOf(b).getNextStartedActivity();
		assertEquals(YeePayActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("3", card.getStringExtra("payType"));
		// The card page gets payType 3 and the order's label id.
		assertEquals("L1", card.getStringExtra("discountTypeId"));
	}
}
