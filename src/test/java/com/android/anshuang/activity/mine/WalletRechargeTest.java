/*
 * Drives the recharge-card screens under Robolectric. Each server answer is queued on the Backend
 * before the step that sends its request, and the test then reads the form the screen sent.
 * AppConfig.district works as the logged-in customer id: it is set to "42" before each test, sent
 * as customerId and cleared afterwards, and an empty value sends the user to the login screen. The
 * list test checks that the chosen card is handed on; the others build ConfirmRechargeActivity
 * straight from confirmIntent and check the quantity stepper and the Alipay, WeChat and bank-card
 * payments. Asynchronous results are awaited with Backend.idleUntil, and delayed finishes by
 * moving the main looper clock forward.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.YeePayActivity;
import com.android.anshuang.bean.CardBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.wxapi.WXPayEntryActivity;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

/** Job: buy a recharge card, RechargeActivity to ConfirmRechargeActivity and its three ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
	}

	@After
	public void tearDown() throws Exception {
		// AppConfig.district is static, so it is reset here; otherwise later tests would start
		// with this test's customer.
		backend.shutdown();
		AppConfig.district = null;
	}

	/**
	 * Builds the extra the card list hands on: a CardBean under "card", priced "100", with an
	 * empty coupon list, so tests can start on the confirm screen without RechargeActivity.
	 */
	private static Intent confirmIntent() {
		CardBean card = new CardBean();
		card.setCardId("c1");
		card.setCardName("百元卡");
		card.setCardPrice("100");
		card.setCouponList(new ArrayList<>());
		return new Intent(RuntimeEnvironment.getApplication(), ConfirmRechargeActivity.class).putExtra("card", card);
	}

	private static String text(ConfirmRechargeActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theCardListLeadsToConfirmWithTheChosenCardOnceLoggedIn() throws Exception {
		// Queued before the screen is built because RechargeActivity asks for its cards while it
		// sets up; that request carries listType "1".
		backend.answer("{\"code\":\"1\",\"result\":[{\"cardId\":\"c1\",\"cardName\":\"百元卡\",\"cardPrice\":\"100\","
				+ "\"backPrice\":\"20\",\"cardColor\":\"#FF6A3D\",\"couponList\":[{\"couponName\":\"十元券\"}]}]}");
		RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		assertEquals("1", backend.request().get("listType"));
		ListView list = (ListView) screen.findViewById(R.id.lv_cunpon);
		// The adapter exists only once the answer has been handled, so the test waits for it
		// before counting the single card.
		Backend.idleUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());

		// An empty district counts as logged out, so tapping the row opens LoginQuickActivity
		// instead of the confirm screen.
		AppConfig.district = "";
		list.performItemClick(null, 0, 0);
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// With a district set again, the same row starts ConfirmRechargeActivity carrying the
		// tapped CardBean, and the list screen finishes.
		AppConfig.district = "42";
		list.performItemClick(null, 0, 0);
		Intent confirm = shadowOf(screen).getNextStartedActivity();
		assertEquals(ConfirmRechargeActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("c1", ((CardBean) confirm.getSerializableExtra("card")).getCardId());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theQuantityStaysAtLeastOneAndSetsThePrice() {
		// Price "100" at quantity 1 gives a total of "100".
		ConfirmRechargeActivity screen = Robolectric.buildActivity(ConfirmRechargeActivity.class, confirmIntent()).setup().get();
		assertEquals("100", text(screen, R.id.tv_pay_money));

		// Removing at quantity 1 keeps it at 1 and the total at 100; one add then gives 2 × 100 =
		// 200.
		screen.findViewById(R.id.iv_order_multiplier_remove).performClick();
		assertEquals("1", text(screen, R.id.tv_order_multiplier));
		assertEquals("100", text(screen, R.id.tv_pay_money));
		screen.findViewById(R.id.iv_order_multiplier_add).performClick();
		assertEquals("2", text(screen, R.id.tv_order_multiplier));
		assertEquals("200", text(screen, R.id.tv_pay_money));
	}

	@Test
	public void alipayAnswersUnpaidUnlessTheTestPays() throws Exception {
		// The order answer carries alipay_private_key, so the test generates a real 1024-bit RSA
		// private key and Base64-encodes its PKCS#8 bytes for that field.
		KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
		keys.initialize(1024);
		String key = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
		String order = "{\"code\":\"1\",\"result\":{\"alipay_partner\":\"p\",\"out_trade_no\":\"o1\",\"total_fee\":\"100\","
				+ "\"alipay_private_key\":\"" + key + "\"}}";
		ConfirmRechargeActivity screen = Robolectric.buildActivity(ConfirmRechargeActivity.class, confirmIntent()).setup().get();

		// The same order body is queued once for each pay attempt, because each tap on commit
		// sends a new order request.
		backend.answer(order);
		screen.findViewById(R.id.tv_commit_and_pay).performClick();
		// The order form carries the card id, the quantity (still 1) and AppConfig.district as
		// customerId.
		Map<String, String> form = backend.request();
		assertEquals("c1", form.get("cardId"));
		assertEquals("1", form.get("cardNum"));
		assertEquals("42", form.get("customerId"));
		// When the test has set no pay result, the screen toasts "支付失败6001" and stays open.
		Backend.idleUntil(() -> "支付失败6001".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		// answerNextPayWith sets the result of the next pay call; with "9000" the screen toasts
		// "支付成功".
		PayTask.answerNextPayWith("9000");
		backend.answer(order);
		screen.findViewById(R.id.tv_commit_and_pay).performClick();
		// Takes the second order request off the backend; its fields were already checked on the
		// first attempt.
		backend.request();
		Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		// The screen finishes only after a delay, so the main looper clock moves on one second
		// before the check.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void wechatAndBankCardHandTheOrderOn() throws Exception {
		ConfirmRechargeActivity screen = Robolectric.buildActivity(ConfirmRechargeActivity.class, confirmIntent()).setup().get();
		// Tapping ll_wx_pay before commit switches to WeChat; the order answer carries appid,
		// prepayid and sign.
		backend.answer("{\"code\":\"1\",\"result\":{\"appid\":\"wx1\",\"prepayid\":\"p1\",\"sign\":\"s\"}}");
		screen.findViewById(R.id.ll_wx_pay).performClick();
		screen.findViewById(R.id.tv_commit_and_pay).performClick();
		assertEquals("c1", backend.request().get("cardId"));
		// The WeChat activity starts only after the order answer is handled, so the test waits for
		// any started activity and then checks that it is WXPayEntryActivity.
		Backend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(WXPayEntryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The WeChat path also leaves the marker "WXCardPay" in the static AppConfig.EMPTY_TOKEN.
		assertEquals("WXCardPay", AppConfig.EMPTY_TOKEN);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(screen.isFinishing());

		// No answer is queued for the bank-card path: YeePayActivity is checked right after the
		// tap. One add makes the quantity 2, so the cardPayUrl query ends
		// customerId=42&cardId=c1&cardNum=2.
		ConfirmRechargeActivity byCard = Robolectric.buildActivity(ConfirmRechargeActivity.class, confirmIntent()).setup().get();
		byCard.findViewById(R.id.ll_card_pay).performClick();
		byCard.findViewById(R.id.iv_order_multiplier_add).performClick();
		byCard.findViewById(R.id.tv_commit_and_pay).performClick();
		Intent yeePay = shadowOf(byCard).getNextStartedActivity();
		assertEquals(YeePayActivity.class.getName(), yeePay.getComponent().getClassName());
		assertTrue(yeePay.getStringExtra("cardPayUrl").endsWith("?customerId=42&cardId=c1&cardNum=2"));
		assertTrue(byCard.isFinishing());
	}
}
