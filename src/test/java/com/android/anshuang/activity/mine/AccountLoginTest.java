/*
 * Drives LoginActivity, always reached through LoginQuickActivity's password link so that it gets
 * the intent that link builds. A password login posts loginType "3" with the phone and the md5 of
 * the password. It stores the customer as the quick login does and uploads the saved cart row. The
 * field checks run in order (phone empty, phone format, password empty) and send nothing until all
 * of them pass. The register and forgotten-password links both start RegisterActivity for a
 * result, and a regPhoneNum sent back fills the phone field.
 */
package com.android.anshuang.activity.mine;

import static com.android.anshuang.activity.mine.AccountLoginQuickTest.CUSTOMER;
import static com.android.anshuang.activity.mine.AccountLoginQuickTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.SpUtil;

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

/** Job: log in with a password (LoginActivity, reached from the quick login screen). */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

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

	private LoginActivity open(Intent intent) {
		LoginQuickActivity quick = Robolectric.buildActivity(LoginQuickActivity.class, intent).setup().get();
		quick.findViewById(R.id.tv_login).performClick();
		Intent next = shadowOf(quick).getNextStartedActivity();
		// The intent recorded from the quick screen's click is the one LoginActivity is built
		// with, extras included.
		return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
	}

	@Test
	public void logsInWithThePasswordStoresTheCustomerAndUploadsTheToDoorCart() throws Exception {
		// A to-door cart row. Its values come back in the upload as type 1, type id 9 and item 66.
		DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).save(new ShopCartBean(1, 9, 2, 66));
		LoginActivity login = open(new Intent().putExtra("masseurId", "9"));
		type(login, R.id.et_phone_num, "13800000000");
		type(login, R.id.et_mine_pwd, "secret1");
		// One answer for the single login request and one for the cart upload that follows.
		backend.answer(CUSTOMER, "{\"code\":\"1\"}");
		login.findViewById(R.id.bt_login).performClick();

		Map<String, String> form = backend.request();
		assertEquals("3", form.get("loginType"));
		assertEquals("13800000000", form.get("telephone"));
		// The typed password never appears in the form, only its CommonUtil.md5 hash.
		assertEquals(CommonUtil.md5("secret1"), form.get("password"));
		Backend.idleUntil(login::isFinishing);
		assertEquals("42", AppConfig.district);
		assertEquals("Amy", SpUtil.get(login, "nickName", ""));
		assertEquals("3", SpUtil.get(login, "loginType", ""));
		Map<String, String> cart = backend.request();
		assertEquals("1", cart.get("shoppingCartType"));
		assertEquals("9", cart.get("shoppingCartTypeId"));
		assertEquals("66", cart.get("itemId"));
	}

	@Test
	public void checksTheFieldsAndStaysOnAServerRefusal() throws Exception {
		LoginActivity login = open(new Intent());
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone_num, "1380000");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone_num, "13800000000");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
		// All three refusals happened on the device, before any request.
		assertEquals(0, backend.server.getRequestCount());

		type(login, R.id.et_mine_pwd, "bad");
		backend.answer("{\"code\":\"2\",\"tips\":\"wrong password\"}");
		login.findViewById(R.id.bt_login).performClick();
		backend.request();
		Backend.idleUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// A refused login leaves district at the "" set in setUp.
		assertEquals("", AppConfig.district);
	}

	@Test
	public void registerAndForgottenPasswordOpenRegisterAndBringThePhoneBack() {
		LoginActivity login = open(new Intent());
		ShadowActivity shadow = shadowOf(login);
		login.findViewById(R.id.tv_register).performClick();
		ShadowActivity.IntentForResult register = shadow.getNextStartedActivityForResult();
		assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
		// The register link puts a non-blank from extra in its intent, while the
		// forgotten-password link below sends from as "".
		assertFalse(CommonUtil.isBlank(register.intent.getStringExtra("from")));

		login.findViewById(R.id.tv_forget_pwd).performClick();
		ShadowActivity.IntentForResult forget = shadow.getNextStartedActivityForResult();
		assertEquals("", forget.intent.getStringExtra("from"));

		// Feeds back RESULT_OK with regPhoneNum for the forgotten-password request. The activity
		// then copies that number into the phone field.
		shadow.receiveResult(forget.intent, Activity.RESULT_OK,
				new Intent(login, LoginActivity.class).putExtra("regPhoneNum", "13900000000"));
		assertEquals("13900000000", ((EditText) login.findViewById(R.id.et_phone_num)).getText().toString());
	}
}
