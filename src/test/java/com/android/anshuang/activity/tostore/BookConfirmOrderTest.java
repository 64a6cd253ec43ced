/*
 * Drives ToStoreConfirmOrderActivity under Robolectric against the local Backend, checking the
 * screen built from the pre-order and rules answers and the form each way to pay sends. Every test
 * starts with open, which queues the pre-order and rules answers and builds the activity, then
 * checks both requests. order picks a pay row, queues the answers for the calls the order click
 * sends, and returns the order form. AppConfig.district and AppConfig.EMPTY_TOKEN are static, so
 * setUp sets the first and tearDown clears the second. The item and pay-order tests reuse the
 * static answers and helpers here.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.mine.SelectUseCunponActivtiy;
import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job: confirm and pay a store order (with a coupon, and the card page). */
@RunWith(RobolectricTestRunner.class)
public class BookConfirmOrderTest {

	/**
	 * Pre-order with a payment of 148 and a balance of 200, which is enough to pay by balance.
	 */
	static final String PRE_ORDER = "{\"code\":\"1\",\"result\":{\"couponNum\":\"2\",\"accountBalanceStr\":\"200\",\"shouldPayment\":\"148\"}}";
	/**
	 * Same pre-order with a zero balance and one activity label worth 10 off, so the label case
	 * prices to 148 - 10 = 138.00 and the balance row is refused.
	 */
	static final String LABELLED = "{\"code\":\"1\",\"result\":{\"couponNum\":\"2\",\"accountBalanceStr\":\"0\",\"shouldPayment\":\"148\","
			+ "\"activityLabelDataList\":[{\"activityLabelId\":\"L1\",\"labelName\":\"Sale\",\"labelDesc\":\"minus 10\",\"labelColor\":\"#FF0000\",\"discountAmount\":10}]}}";
	/**
	 * Rules answer with one rule: name R with detail lines a and b.
	 */
	static final String RULES = "{\"code\":\"1\",\"result\":[{\"ruleName\":\"R\",\"ruleDetail\":\"a\\nb\"}]}";
	/**
	 * Answer to the order call; later pay requests and pages are checked for this order id, 9001.
	 */
	static final String ORDER_ID = "{\"code\":\"1\",\"result\":\"9001\"}";
	/**
	 * WeChat prepay answer, also used by the item and pay-order tests.
	 */
	static final String WX = "{\"code\":\"1\",\"result\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"packageStr\":\"Sign=WXPay\",\"sign\":\"s\"}}";

	/**
	 * Created in setUp and shut down in tearDown, so each test starts with its own backend.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// The app sends this static value as customerId, as the card page URL and the pay-order
		// detail request show, so those assertions expect 77.
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		// The WeChat path sets this static field to FromStore, so it is cleared here before the
		// next test.
		AppConfig.EMPTY_TOKEN = "";
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits through Backend.idleUntil until a start is recorded, then takes that intent off the
	 * queue, so a second call sees the next start, not the same one.
	 */
	static String opened(Activity a) {
		Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * A fresh 1024-bit RSA pair on each call; a test that checks a signature must keep one pair
	 * for both the answer and the check.
	 */
	static KeyPair keys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	/**
	 * Builds an Alipay answer with order 9001 and a fee of 148.00. The private key goes in as
	 * Base64 of its standard encoded form, so the app can sign with it and a test can verify with
	 * the public half.
	 */
	static String alipay(KeyPair keys) {
		AlipayBean bean = new AlipayBean();
		bean.setAlipay_partner("2088");
		bean.setOut_trade_no("9001");
		bean.setTotal_fee("148.00");
		bean.setAlipay_private_key(Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
		return "{\"code\":\"1\",\"result\":" + com.alibaba.fastjson.JSON.toJSONString(bean) + "}";
	}

	/**
	 * Opens the store confirm screen on the shared cart. Setup sends two requests in order: the
	 * pre-order with shop and time, then rules keyed by the shop id. open returns only once the
	 * rules text shows, so both answers are applied before a test clicks.
	 */
	private ToStoreConfirmOrderActivity open(String preOrder) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToStoreConfirmOrderActivity.class);
		intent.putExtra("serviceTypeItemLists", BookFillOrderTest.cart());
		intent.putExtra("shopId", "s1");
		intent.putExtra("shopName", "Shop");
		intent.putExtra("orderTime", "2030-05-01 11:00");
		intent.putExtra("contact", "Li");
		intent.putExtra("remark", "quiet");
		// Queued before the build because setup sends both requests at once.
		backend.answer(preOrder, RULES);
		ToStoreConfirmOrderActivity a = Robolectric.buildActivity(ToStoreConfirmOrderActivity.class, intent).setup().get();
		Map<String, String> pre = backend.request();
		assertEquals("s1", pre.get("shopId"));
		assertEquals("2030-05-01 11:00", pre.get("selectTime"));
		assertEquals("s1", backend.request().get("ruleDetailTypeId"));
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		return a;
	}

	/** Picks a way to pay (0: none), orders, and returns the order form the app sent. */
	private Map<String, String> order(Activity a, int payView, String... answers) throws Exception {
		if (payView != 0) {
			assertTrue(a.findViewById(payView).performClick());
		}
		// Answers go in before the click because the click sends the order call. The caller reads
		// any later request itself, such as the balance pay call.
		backend.answer(answers);
		assertTrue(a.findViewById(R.id.tv_order_now).performClick());
		return backend.request();
	}

	@Test
	public void showsTheOrderAndPaysByBalanceThenOpensTheOrderList() throws Exception {
		ToStoreConfirmOrderActivity a = open(PRE_ORDER);
		assertEquals("Shop", text(a, R.id.tv_store_name));
		// Only chosen items are listed, each with its count. Back has count 0 in the cart, so it
		// is left out and the selected count is 2.
		assertEquals("Foot1\nHand1", text(a, R.id.tv_service_pro));
		assertEquals("2", text(a, R.id.tv_select_num));
		assertEquals("2张优惠券可用", text(a, R.id.tv_cunpon_num));
		assertEquals("148.00", text(a, R.id.tv_total_price));
		// On this screen the rule name and its detail lines are joined with no line breaks, then
		// one newline follows.
		assertEquals("Rab\n", text(a, R.id.tv_regular));

		// A balance of 200 covers 148, so this click is accepted and order is called with no pay
		// view.
		a.findViewById(R.id.ll_account_balance).performClick();
		// Two answers: the order id, then an empty success for the balance pay call.
		Map<String, String> order = order(a, 0, ORDER_ID, "{\"code\":\"1\",\"result\":\"\"}");
		// Paying by balance sends payType 8, both here and on the pay request.
		assertEquals("8", order.get("payType"));
		assertEquals("Li", order.get("contactName"));
		assertEquals("quiet", order.get("remark"));
		// The second request is the pay call, tied to the new order by its id.
		Map<String, String> pay = backend.request();
		assertEquals("9001", pay.get("orderId"));
		assertEquals("8", pay.get("payType"));
		assertEquals(MineOrderActivity.class.getName(), opened(a));
		assertEquals("订单支付成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void nothingIsSentWithoutAWayToPayOrWithAnEmptyBalance() throws Exception {
		ToStoreConfirmOrderActivity a = open(LABELLED);
		// LABELLED has a zero balance, so the click is refused with a toast and no way to pay is
		// set.
		a.findViewById(R.id.ll_account_balance).performClick();
		assertEquals("账户余额不足,无法使用!", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		// Only the pre-order and rules requests from open arrived, so neither click reached the
		// backend.
		assertEquals(2, backend.server.getRequestCount());
	}

	@Test
	public void beforeThePreOrderHasComeNothingIsOrdered() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToStoreConfirmOrderActivity.class);
		intent.putExtra("serviceTypeItemLists", BookFillOrderTest.cart());
		// No answers are queued, so the pre-order request never gets an answer.
		ToStoreConfirmOrderActivity a = Robolectric.buildActivity(ToStoreConfirmOrderActivity.class, intent).setup().get();
		// Consumes the pre-order request, so the take below sees only what the click sends.
		backend.request();
		a.findViewById(R.id.tv_order_now).performClick();
		// Nothing arrives within a second, so ordering waits for the pre-order answer.
		assertNull(backend.server.takeRequest(1, TimeUnit.SECONDS));
	}

	@Test
	public void aCouponAndThenAnActivityLabelSetThePriceAndTheOrdersDiscount() throws Exception {
		ToStoreConfirmOrderActivity a = open(LABELLED);
		a.findViewById(R.id.ll_use_cunpon).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SelectUseCunponActivtiy.class.getName(), pick.intent.getComponent().getClassName());
		assertTrue(pick.intent.getBooleanExtra("isFromStore", false));
		// The picker gets the chosen item ids joined by commas; b1, with count 0, is left out.
		assertEquals("a1,c1", pick.intent.getStringExtra("itemId"));

		CunponBean coupon = new CunponBean();
		coupon.setCustomerCouponId("cc1");
		coupon.setCouponPrice("10.05");
		// A returned 10.05 coupon gives 148 - 10.05 = 137.95, and the coupon row shows the
		// coupon's value instead of the count.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("cunponBean", coupon));
		// Cleared so that a later opened call sees only starts made after the coupon pick.
		shadowOf(a).clearNextStartedActivities();
		assertEquals("10.05", text(a, R.id.tv_cunpon_num));
		assertEquals("137.95", text(a, R.id.tv_total_price));

		LinearLayout labels = (LinearLayout) a.findViewById(R.id.ll_active);
		assertEquals(1, labels.getChildCount());
		// Choosing the label drops the coupon: the row shows the count again and the total is 148
		// - 10 = 138.00.
		labels.getChildAt(0).performClick();
		assertEquals("the label replaces the coupon", "2张优惠券可用", text(a, R.id.tv_cunpon_num));
		assertEquals("138.00", text(a, R.id.tv_total_price));

		// An answer with code 2 refuses the order, and its tips text comes back as a toast.
		Map<String, String> order = order(a, R.id.ll_wx_pay, "{\"code\":\"2\",\"tips\":\"full\"}");
		assertEquals("1", order.get("payType"));
		// A label discount sends discountType 2 with the label id; the item tests show a coupon
		// sending 1 with its coupon id.
		assertEquals("2", order.get("discountType"));
		assertEquals("L1", order.get("discountTypeId"));
		Backend.idleUntil(() -> "full".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue("a refused order stays on screen", !a.isFinishing());
	}

	@Test
	public void alipayLeftUnpaidOpensTheOrderListAtOnce() throws Exception {
		ToStoreConfirmOrderActivity a = open(PRE_ORDER);
		// With no pay result queued the Alipay call is not paid, and this screen still opens the
		// order list at once.
		assertEquals("2", order(a, R.id.ll_ali_pay, ORDER_ID, alipay(keys())).get("payType"));
		assertEquals("9001", backend.request().get("orderId"));
		assertEquals(MineOrderActivity.class.getName(), opened(a));
	}

	@Test
	public void alipayPaidSignsTheOrderAndOpensTheOrderListAfterAPause() throws Exception {
		KeyPair keys = keys();
		ToStoreConfirmOrderActivity a = open(PRE_ORDER);
		// Queues 9000 as the next Alipay result; with it the flow below counts as paid.
		PayTask.answerNextPayWith("9000");
		// Counted so the wait below looks for exactly two new toasts rather than an older one.
		int toasts = ShadowToast.shownToastCount();
		order(a, R.id.ll_ali_pay, ORDER_ID, alipay(keys));
		backend.request();
		Backend.idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
		// Nothing has opened yet; the order list comes only after the main looper runs 500 ms
		// more.
		assertNull(shadowOf(a).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(MineOrderActivity.class.getName(), opened(a));

		// Rebuilds the bean the app received, signed with the same key pair.
		AlipayBean bean = com.alibaba.fastjson.JSON.parseObject(alipay(keys)).getObject("result", AlipayBean.class);
		String info = a.buildAlipayOrderInfo(bean);
		Signature verify = Signature.getInstance("SHA1withRSA");
		verify.initVerify(keys.getPublic());
		verify.update(info.getBytes("UTF-8"));
		// The order text must verify as SHA1withRSA over its UTF-8 bytes under the matching public
		// key, so signContent must return a Base64 signature of exactly that text.
		assertTrue(verify.verify(Base64.getDecoder().decode(a.signContent(info, bean.getAlipay_private_key()))));
	}

	@Test
	public void weChatPayAnswersThroughWXPayEntryWhichOpensTheStoreOrders() throws Exception {
		ToStoreConfirmOrderActivity a = open(PRE_ORDER);
		// Queues 0 as the next WeChat pay result.
		WXAPIFactory.answerNextPayWith(0);
		assertEquals("1", order(a, R.id.ll_wx_pay, ORDER_ID, WX).get("payType"));
		assertEquals("1", backend.request().get("payType"));
		Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent answer = shadowOf(a).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// The confirm screen sets this static field to FromStore before handing over; tearDown
		// clears it.
		assertEquals("FromStore", AppConfig.EMPTY_TOKEN);

		// Built from the intent the confirm screen started, the entry screen finishes at once and
		// opens the order list after one more second.
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
		assertTrue(entry.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MineOrderActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bankCardOpensTheYeePayPageWhoseWayBackLeadsToTheOrders() throws Exception {
		ToStoreConfirmOrderActivity a = open(PRE_ORDER);
		// Only the order id is queued; the card page opens from that answer.
		assertEquals("3", order(a, R.id.ll_card_pay, ORDER_ID).get("payType"));
		Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent card = shadowOf(a).getNextStartedActivity();
		assertEquals(YeePayActivity.class.getName(), card.getComponent().getClassName());

		YeePayActivity page = Robolectric.buildActivity(YeePayActivity.class, card).setup().get();
		WebView web = (WebView) page.findViewById(R.id.wv_yee_pay);
		// The page loads a query of order id, AppConfig.district as customerId, and payType 3.
		// With no coupon or label chosen it also carries discountType 1 and discountTypeId 0.
		assertEquals("?orderId=9001&customerId=77&payType=3&discountType=1&discountTypeId=0", shadowOf(web).getLastLoadedUrl());
		// A URL ending in yeepayBackToApp is taken over by the page, which opens the order list
		// and finishes.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/yeepayBackToApp"));
		assertEquals(MineOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}
}
