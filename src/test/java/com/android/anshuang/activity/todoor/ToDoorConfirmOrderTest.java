package com.android.anshuang.activity.todoor;

import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.OK;
import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.activity.mine.SelectUseCunponActivtiy;
import com.android.anshuang.activity.tostore.YeePayActivity;
import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.wxapi.WXPayEntryActivity;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job: confirm and pay a to-door order (balance, coupon, activity, WeChat, Alipay, bank card). */
@RunWith(RobolectricTestRunner.class)
public class ToDoorConfirmOrderTest {

	/**
	 * One rule whose detail has two lines. It is expected to render as the rule name followed by
	 * each line on its own row, indented with two U+3000 spaces.
	 */
	static final String RULES = "{\"code\":\"1\",\"result\":[{\"ruleName\":\"R\",\"ruleDetail\":\"a\\nb\"}]}";
	/**
	 * Order-creation reply. 9001 is the new order id expected in the payment request and in the
	 * bank-card intent.
	 */
	static final String ORDER_ID = "{\"code\":\"1\",\"result\":\"9001\"}";
	/**
	 * WeChat prepay fields; the tests only check that WXPayEntryActivity opens afterwards.
	 */
	static final String WX = "{\"code\":\"1\",\"result\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"packageStr\":\"Sign=WXPay\",\"sign\":\"s\"}}";
	/**
	 * Pre-order with a zero balance and one activity label worth 10. The total therefore starts at
	 * 250.50 - 10 = 240.50, and the balance row refuses to be chosen.
	 */
	static final String LABELLED = "{\"couponNum\":\"2\",\"accountBalanceStr\":\"0\",\"shouldPayment\":\"250.50\","
			+ "\"activityLabelDataList\":[{\"activityLabelId\":\"L1\",\"labelName\":\"Sale\",\"labelDesc\":\"minus 10\",\"labelColor\":\"#FF0000\",\"discountAmount\":10}]}";

	private Backend backend;
	private Answers answers;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		answers = Answers.on(backend);
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/** An Alipay answer signed with a key made here. */
	static String alipay() throws Exception {
		// A new 1024-bit RSA pair is made on each call. Its PKCS#8-encoded private key is sent
		// Base64-encoded inside the reply, with order 9001 for 250.50, so the activity has a
		// working key for the Alipay step.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		AlipayBean bean = new AlipayBean();
		bean.setOut_trade_no("9001");
		bean.setTotal_fee("250.50");
		bean.setAlipay_private_key(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()));
		return "{\"code\":\"1\",\"result\":" + JSON.toJSONString(bean) + "}";
	}

	/**
	 * Waits until the activity has started another one, then pops that intent and returns its
	 * class name. Because the intent is popped, a second call only sees a later start.
	 */
	static String opened(Activity a) {
		Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The rules reply must be registered before the build because the rules request goes out
	 * during setup. The rules type sent must be 5, and the method waits until the rule text is
	 * non-empty.
	 */
	private ToDoorConfirmOrderActivity open(String preOrder) {
		Intent intent = BookVisitTest.booking(ToDoorConfirmOrderActivity.class);
		intent.putExtra("address", BookVisitTest.address());
		intent.putExtra("remark", "quiet");
		intent.putExtra("orderTime", "2030-05-01 11:00");
		intent.putExtra("preOrderBean", JSON.parseObject(preOrder, PreOrderBean.class));
		answers.when("ruleDetailType", RULES);
		ToDoorConfirmOrderActivity a = Robolectric.buildActivity(ToDoorConfirmOrderActivity.class, intent).setup().get();
		assertEquals("5", answers.sent("ruleDetailType").get("ruleDetailTypeId"));
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		return a;
	}

	/** Picks a way to pay (0: none), orders with these answers, and returns the order form sent. */
	private Map<String, String> order(Activity a, int payView, String... answer) {
		// 0 skips the click, for tests that chose the balance row beforehand.
		if (payView != 0) {
			a.findViewById(payView).performClick();
		}
		// The first answer goes to the order-creation request, picked out by its contactPhone
		// field. Each later answer is registered for requests carrying an orderId field, such as
		// the payment call.
		answers.when("contactPhone", answer[0]);
		for (int i = 1; i < answer.length; i++) {
			answers.when("orderId", answer[i]);
		}
		a.findViewById(R.id.tv_order_now).performClick();
		// Returns the order-creation form so callers can check payType, the discount fields and
		// the contact fields.
		return answers.sent("contactPhone");
	}

	@Test
	public void showsTheOrderAndPaysWithTheBalanceThenOpensTheOrders() {
		// Balance 300 covers 250.50, so the balance row can be chosen.
		ToDoorConfirmOrderActivity a = open("{\"couponNum\":\"2\",\"accountBalanceStr\":\"300\",\"shouldPayment\":\"250.50\"}");
		assertEquals("Wang", text(a, R.id.tv_body_runner_name));
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_to_door_service_item)).getChildCount());
		assertEquals("Road 1", text(a, R.id.tv_address));
		assertEquals("138", text(a, R.id.tv_telephone));
		assertEquals("quiet", text(a, R.id.tv_remark));
		assertEquals("3", text(a, R.id.tv_select_num));
		assertEquals("250.50", text(a, R.id.tv_total_price));
		assertEquals("2张优惠券可用", text(a, R.id.tv_cunpon));
		assertEquals("R\n\u3000\u3000a\n\u3000\u3000b\n", text(a, R.id.tv_regular));

		a.findViewById(R.id.ll_account_balance).performClick();
		// Balance payment creates the order with payType 8 and discountType 0, then pays order
		// 9001 with payType 8. Success opens the order list with a toast and closes this screen.
		Map<String, String> order = order(a, 0, ORDER_ID, OK);
		assertEquals("8", order.get("payType"));
		assertEquals("a1", order.get("addressId"));
		assertEquals("2030-05-01 11:00", order.get("selectTime"));
		assertEquals("Li", order.get("contactName"));
		assertEquals("0", order.get("discountType"));
		Map<String, String> pay = answers.sent("orderId", 2);
		assertEquals("9001", pay.get("orderId"));
		assertEquals("8", pay.get("payType"));
		assertEquals(MineToDoorOrderActivity.class.getName(), opened(a));
		assertEquals("订单支付成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void nothingIsSentWithoutAWayToPayOrWithAnEmptyBalance() {
		// With balance 0, tapping the balance row only shows the low-balance toast, so no way to
		// pay is set. Ordering then stops at a toast and no order request is sent.
		ToDoorConfirmOrderActivity a = open(LABELLED);
		a.findViewById(R.id.ll_account_balance).performClick();
		assertEquals("账户余额不足,无法使用!", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, answers.count("contactPhone"));
	}

	@Test
	public void theActivityIsTakenFirstAndACouponReplacesIt() {
		ToDoorConfirmOrderActivity a = open(LABELLED);
		// The activity label is applied as soon as the screen opens: 250.50 - 10 = 240.50.
		assertEquals("240.50", text(a, R.id.tv_total_price));
		a.findViewById(R.id.ll_use_cunpon).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SelectUseCunponActivtiy.class.getName(), pick.intent.getComponent().getClassName());
		// The coupon picker receives the booked item ids joined by a comma.
		assertEquals("1,2", pick.intent.getStringExtra("itemId"));
		CunponBean coupon = new CunponBean();
		coupon.setCouponId("c1");
		coupon.setCustomerCouponId("cc1");
		coupon.setCouponPrice("20");
		// A coupon worth 20 replaces the activity discount rather than adding to it: 250.50 - 20 =
		// 230.50.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("cunponBean", coupon));
		assertEquals("20", text(a, R.id.tv_cunpon));
		assertEquals("230.50", text(a, R.id.tv_total_price));

		// Code 2 refuses the order, and its tips text becomes the toast. The form still shows
		// WeChat payType 1, discountType 1 and the customer coupon id cc1, not the coupon id c1.
		Map<String, String> order = order(a, R.id.ll_wx_pay, "{\"code\":\"2\",\"tips\":\"full\"}");
		assertEquals("1", order.get("payType"));
		assertEquals("1", order.get("discountType"));
		assertEquals("cc1", order.get("discountTypeId"));
		Backend.idleUntil(() -> "full".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse("a refused order stays on screen", a.isFinishing());
	}

	@Test
	public void weChatAndBankCardTakeTheNewOrderToTheirPayment() {
		ToDoorConfirmOrderActivity a = open(LABELLED);
		// WeChat sends payType 1 on the payment request and opens WXPayEntryActivity. The screen
		// finishes only after one second of main-looper time.
		order(a, R.id.ll_wx_pay, ORDER_ID, WX);
		assertEquals("1", answers.sent("orderId", 2).get("payType"));
		assertEquals(WXPayEntryActivity.class.getName(), opened(a));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());

		ToDoorConfirmOrderActivity b = open(LABELLED);
		// Bank card needs only the order reply. YeePayActivity is started carrying order 9001 and
		// payType 3.
		order(b, R.id.ll_card_pay, ORDER_ID);
		Backend.idleUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
		Intent card = shadowOf(b).getNextStartedActivity();
		assertEquals(YeePayActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("9001", card.getStringExtra("orderId"));
		assertEquals("3", card.getStringExtra("payType"));
	}

	@Test
	public void alipayUnpaidStaysAndPaidOpensTheOrders() throws Exception {
		ToDoorConfirmOrderActivity a = open(LABELLED);
		// With no PayTask result queued, the payment reports failure and the screen stays open.
		order(a, R.id.ll_ali_pay, ORDER_ID, alipay());
		Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		ToDoorConfirmOrderActivity b = open(LABELLED);
		// Queues 9000 as the next PayTask result, which the activity reports as success. The order
		// list opens after 500 ms of main-looper time.
		PayTask.answerNextPayWith("9000");
		order(b, R.id.ll_ali_pay, ORDER_ID, alipay());
		Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(MineToDoorOrderActivity.class.getName(), opened(b));
	}
}
