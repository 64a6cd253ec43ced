package com.android.anshuang.activity.todoor;

import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.OK;
import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.text;
import static com.android.anshuang.activity.todoor.ToDoorConfirmOrderTest.RULES;
import static com.android.anshuang.activity.todoor.ToDoorConfirmOrderTest.WX;
import static com.android.anshuang.activity.todoor.ToDoorConfirmOrderTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.activity.mine.SelectUseCunponActivtiy;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.config.AppConfig;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job: pay a to-door order left unpaid, opened from the order list with its id. */
@RunWith(RobolectricTestRunner.class)
public class ToDoorPayOrderTest {

	/**
	 * Order 9001 for 2 × 75 = 150.00, with two coupons available. %s is the account balance,
	 * filled in per test.
	 */
	static final String ORDER = "{\"code\":\"1\",\"result\":{\"orderId\":\"9001\",\"serviceTime\":\"2030-05-01 11:00\",\"contactName\":\"Li\","
			+ "\"contactPhone\":\"138\",\"customerAddress\":\"Road 1\",\"shouldPayment\":\"150.00\",\"discountType\":\"1\",\"customerCouponNum\":\"2\","
			+ "\"accountBalance\":\"%s\",\"orderItemDataList\":[{\"itemId\":\"1\",\"itemName\":\"Foot\",\"buyNum\":\"2\",\"timePrice\":\"75\"}],"
			+ "\"masseurListDataList\":[{\"masseurId\":\"5\",\"masseurName\":\"Wang\"}]}}";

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

	/**
	 * Both replies must be registered before the build, since the rules and order requests are
	 * sent during setup.
	 */
	private ToDoorPayOrderActivity open(String balance) {
		answers.when("ruleDetailType", RULES).when("orderId", String.format(ORDER, balance));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToDoorPayOrderActivity.class);
		intent.putExtra("orderId", "9001");
		ToDoorPayOrderActivity a = Robolectric.buildActivity(ToDoorPayOrderActivity.class, intent).setup().get();
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		assertEquals("5", answers.sent("ruleDetailType").get("ruleDetailTypeId"));
		return a;
	}

	/**
	 * payView 0 keeps the way to pay chosen earlier. The payment request is found by its payType
	 * field, and its form is returned.
	 */
	private Map<String, String> pay(Activity a, int payView, String answer) {
		if (payView != 0) {
			a.findViewById(payView).performClick();
		}
		answers.when("payType", answer);
		a.findViewById(R.id.tv_order_now).performClick();
		return answers.sent("payType");
	}

	@Test
	public void theOrderIsShownAndPaidWithTheBalance() {
		// Balance 200 covers 150.00.
		ToDoorPayOrderActivity a = open("200");
		assertEquals("9001", answers.sent("orderId").get("orderId"));
		assertEquals("Wang", text(a, R.id.tv_body_runner_name));
		assertEquals("2", text(a, R.id.tv_select_num));
		assertEquals("Road 1", text(a, R.id.tv_address));
		assertEquals("2030-05-01 11:00", text(a, R.id.tv_order_time));
		assertEquals("150.00", text(a, R.id.tv_total_price));
		assertEquals("2张优惠券可用", text(a, R.id.tv_cunpon));

		a.findViewById(R.id.ll_account_balance).performClick();
		// Balance payment sends payType 8 with discountType 0, although the order came back with
		// discountType 1.
		Map<String, String> form = pay(a, 0, OK);
		assertEquals("8", form.get("payType"));
		assertEquals("9001", form.get("orderId"));
		assertEquals("0", form.get("discountType"));
		assertEquals(MineToDoorOrderActivity.class.getName(), opened(a));
		assertEquals("订单支付成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAWayToPayOrABalanceNothingIsSent() {
		// Balance 0 is refused with a toast, so no way to pay is set and no payment request goes
		// out.
		ToDoorPayOrderActivity a = open("0");
		a.findViewById(R.id.ll_account_balance).performClick();
		assertEquals("账户余额不足,无法使用!", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, answers.count("payType"));
	}

	@Test
	public void aCouponLowersThePriceAndWeChatTakesThePayment() {
		ToDoorPayOrderActivity a = open("0");
		a.findViewById(R.id.ll_use_cunpon).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SelectUseCunponActivtiy.class.getName(), pick.intent.getComponent().getClassName());
		// The single ordered item id is passed to the coupon picker.
		assertEquals("1", pick.intent.getStringExtra("itemId"));
		CunponBean coupon = new CunponBean();
		coupon.setCustomerCouponId("cc1");
		coupon.setCouponPrice("20");
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("cunponBean", coupon));
		// 150.00 - 20 = 130.00.
		assertEquals("130.00", text(a, R.id.tv_total_price));

		// WeChat sends payType 1 with discountType 1 and the customer coupon id cc1. The screen
		// finishes after one second of main-looper time.
		Map<String, String> form = pay(a, R.id.ll_wx_pay, WX);
		assertEquals("1", form.get("payType"));
		assertEquals("1", form.get("discountType"));
		assertEquals("cc1", form.get("discountTypeId"));
		assertEquals(WXPayEntryActivity.class.getName(), opened(a));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCouponCoveringWhatTheBalanceLeftKeepsTheOrderFree() {
		// Balance 100 is below 150.00 but can still be selected. A coupon of 200 then brings the
		// shown total to 0.00 rather than below zero, and the payment still goes as balance
		// payType 8 carrying the coupon.
		ToDoorPayOrderActivity a = open("100");
		a.findViewById(R.id.ll_account_balance).performClick();
		a.findViewById(R.id.ll_use_cunpon).performClick();
		CunponBean coupon = new CunponBean();
		coupon.setCustomerCouponId("cc1");
		coupon.setCouponPrice("200");
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("cunponBean", coupon));
		assertEquals("0.00", text(a, R.id.tv_total_price));

		Map<String, String> form = pay(a, 0, OK);
		assertEquals("8", form.get("payType"));
		assertEquals("cc1", form.get("discountTypeId"));
	}

	@Test
	public void tappingTheActivityRowDropsItsDiscountAndTappingAgainTakesItBack() {
		// Rewrites the order so label L1 is already applied (discountType 2) and a label worth 10
		// exists. The total therefore opens at 150.00 - 10 = 140.00.
		String order = String.format(ORDER, "0").replace("\"discountType\":\"1\"", "\"discountType\":\"2\",\"discountTypeId\":\"L1\"")
				.replace("\"masseurListDataList\"", "\"activityLabelDataList\":[{\"activityLabelId\":\"L1\",\"labelName\":\"Sale\","
						+ "\"labelColor\":\"#FF0000\",\"discountAmount\":10}],\"masseurListDataList\"");
		answers.when("ruleDetailType", RULES).when("orderId", order);
		ToDoorPayOrderActivity a = Robolectric.buildActivity(ToDoorPayOrderActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ToDoorPayOrderActivity.class).putExtra("orderId", "9001")).setup().get();
		Backend.idleUntil(() -> text(a, R.id.tv_regular).length() > 0);
		assertEquals("140.00", text(a, R.id.tv_total_price));
		// The first row of the activity list toggles its check box and the discount together: off
		// gives 150.00, on again gives 140.00.
		View row = ((LinearLayout) a.findViewById(R.id.ll_active)).getChildAt(0);
		row.performClick();
		assertEquals("150.00", text(a, R.id.tv_total_price));
		assertFalse(((CheckBox) row.findViewById(R.id.cb_active)).isChecked());
		row.performClick();
		assertEquals("140.00", text(a, R.id.tv_total_price));

		// With the label back on, the payment carries discountType 2 and the label id L1.
		Map<String, String> form = pay(a, R.id.ll_wx_pay, WX);
		assertEquals("2", form.get("discountType"));
		assertEquals("L1", form.get("discountTypeId"));
	}

	@Test
	public void alipayUnpaidStaysAndPaidOpensTheOrders() throws Exception {
		ToDoorPayOrderActivity a = open("0");
		// Alipay is payType 2. With no PayTask result queued it fails and the screen stays open.
		assertEquals("2", pay(a, R.id.ll_ali_pay, ToDoorConfirmOrderTest.alipay()).get("payType"));
		Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		ToDoorPayOrderActivity b = open("0");
		// Queued 9000 makes the next Alipay call succeed, which opens the order list and shows the
		// success toast.
		PayTask.answerNextPayWith("9000");
		pay(b, R.id.ll_ali_pay, ToDoorConfirmOrderTest.alipay());
		assertEquals(MineToDoorOrderActivity.class.getName(), opened(b));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}
}
