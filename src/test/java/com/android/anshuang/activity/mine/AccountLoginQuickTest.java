/*
 * Tests LoginQuickActivity, the SMS-code login, and holds helpers that the other account tests
 * import: CUSTOMER, open, type and requests. A successful login sends two requests, read here
 * keyed by loginType. It stores the customer in SpUtil and sets AppConfig.district to the customer
 * id, then uploads the saved cart row and empties the cart table. setUp sets district to "" so the
 * refusal test can show it was left alone.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.SpUtil;

import java.util.HashMap;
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

/** Job: log in with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginQuickTest {

	/**
	 * The answer for customer 42, phone 13800000000, nickname Amy. It serves both quick-login
	 * requests here and the password login in AccountLoginTest.
	 */
	static final String CUSTOMER = "{\"code\":\"1\",\"result\":{\"customerId\":\"42\",\"telephone\":\"13800000000\","
			+ "\"customerName\":\"Amy\",\"accountBalance\":\"5\",\"couponNum\":\"2\",\"password\":\"pw\"}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.mainConfig = null;
		AppConfig.district = "";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	static LoginQuickActivity open(Intent intent) {
		return Robolectric.buildActivity(LoginQuickActivity.class, intent).setup().get();
	}

	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The next n requests, by the value of one form field (their order may vary). */
	static Map<String, Map<String, String>> requests(Backend b, int n, String key) throws Exception {
		// Each form is stored under its value for key. Two forms with the same value keep only the
		// last one, and a form without the field is stored under null.
		Map<String, Map<String, String>> byKey = new HashMap<String, Map<String, String>>();
		for (int i = 0; i < n; i++) {
			Map<String, String> form = b.request();
			byKey.put(form.get(key), form);
		}
		return byKey;
	}

	@Test
	public void sendsTheCodeLogsInStoresTheCustomerAndUploadsTheStoreCart() throws Exception {
		DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).deleteAll(ShopCartBean.class);
		// Empties the table and saves one row. Its values come back in the upload below as type 2,
		// type id 7, item 55 and count 3.
		DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).save(new ShopCartBean(2, 7, 3, 55));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginQuickActivity.class);
		intent.putExtra("shopId", "7");
		LoginQuickActivity login = open(intent);

		// The code's phone pattern is blank, so only an empty phone passes it.
		backend.answer("{\"code\":\"1\",\"result\":\"8888\"}");
		login.findViewById(R.id.bt_send_check_code).performClick();
		Map<String, String> code = backend.request();
		assertEquals("", code.get("telephone"));
		assertEquals("4", code.get("authType"));
		Backend.idleUntil(() -> "验证码已发送，请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
		// After a code has been sent, the send button is left disabled.
		assertFalse(((Button) login.findViewById(R.id.bt_send_check_code)).isEnabled());

		type(login, R.id.et_phone_num, "13800000000");
		type(login, R.id.et_check_code, "8888");
		// Three answers: one for each of the two login requests, then one for the cart upload.
		backend.answer(CUSTOMER, CUSTOMER, "{\"code\":\"1\"}");
		login.findViewById(R.id.bt_post_register).performClick();
		Map<String, Map<String, String>> sent = requests(backend, 2, "loginType");
		assertEquals("8888", sent.get("1").get("authCode"));
		assertEquals("13800000000", sent.get("1").get("telephone"));
		// The checks below can run only once the screen has finished, which happens after the
		// login answers are handled.
		Backend.idleUntil(login::isFinishing);

		assertEquals("42", AppConfig.district);
		assertEquals("13800000000", SpUtil.get(login, "telephone", ""));
		assertEquals("Amy", SpUtil.get(login, "nickName", ""));
		assertEquals("1", SpUtil.get(login, "loginType", ""));
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		// The cart upload is the third request. Its fields match the saved row, and afterwards the
		// table is null or empty.
		Map<String, String> cart = backend.request();
		assertEquals("42", cart.get("customerId"));
		assertEquals("2", cart.get("shoppingCartType"));
		assertEquals("7", cart.get("shoppingCartTypeId"));
		assertEquals("55", cart.get("itemId"));
		assertEquals("3", cart.get("itemNum"));
		List<ShopCartBean> left = DbHelper.getDbUtils(login).findAll(ShopCartBean.class);
		assertTrue(left == null || left.isEmpty());
	}

	@Test
	public void checksTheFieldsAndShowsTheServerTip() throws Exception {
		LoginQuickActivity login = open(new Intent());
		login.findViewById(R.id.bt_post_register).performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone_num, "12345");
		login.findViewById(R.id.bt_post_register).performClick();
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.bt_send_check_code).performClick();
		// The send-code button has its own message for a bad phone, different from the login
		// button's format message.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone_num, "13800000000");
		login.findViewById(R.id.bt_post_register).performClick();
		// Once the phone passes, a missing code still keeps the login from sending anything.
		assertEquals(0, backend.server.getRequestCount());

		type(login, R.id.et_check_code, "1111");
		String wrong = "{\"code\":\"2\",\"tips\":\"code wrong\"}";
		// Both login requests get the refusal. The screen stays open, and district keeps the ""
		// from setUp because nothing was stored.
		backend.answer(wrong, wrong);
		login.findViewById(R.id.bt_post_register).performClick();
		requests(backend, 2, "loginType");
		Backend.idleUntil(() -> "code wrong".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", AppConfig.district);
	}

	@Test
	public void thePasswordLinkHandsTheExtrasOnToLoginActivity() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginQuickActivity.class);
		intent.putExtra("shopId", "7");
		LoginQuickActivity login = open(intent);
		login.findViewById(R.id.tv_login).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7", next.getStringExtra("shopId"));
		assertTrue(login.isFinishing());
		// Only one activity was started, and shopId is carried over to LoginActivity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
