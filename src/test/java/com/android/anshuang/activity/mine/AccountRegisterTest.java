/*
 * Covers the register screen in both modes chosen by the from extra: registration, which first
 * fetches the user agreement URL, and the forgotten-password page, which hides the agree box.
 * sendCode queues a code reply, taps send, checks the posted authType and waits until backPwd is
 * filled, so later steps run after the reply is handled. The type helper is shared from
 * AccountLoginQuickTest.
 */
package com.android.anshuang.activity.mine;

import static com.android.anshuang.activity.mine.AccountLoginQuickTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.config.AppConfig;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: register, and reset a forgotten password (opened by LoginActivity with "from"). */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.mainConfig = null;
		// Blanking district keeps a customer id set by another test from leaking into these
		// requests.
		AppConfig.district = "";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * setup() runs onCreate, so any reply its creation request needs must already be queued.
	 */
	private RegisterActivity open(String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("from", from);
		return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
	}

	/**
	 * authType is 1 on the register page and 3 on the reset page, as the two tests pass it.
	 */
	private void sendCode(RegisterActivity reg, String authType) throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":\"6666\"}");
		reg.findViewById(R.id.bt_send_check_code).performClick();
		assertEquals(authType, backend.request().get("authType"));
		// backPwd is set only once the code reply is handled, which marks the send as finished.
		Backend.idleUntil(() -> reg.backPwd != null);
	}

	@Test
	public void showsTheAgreementSendsTheCodeAndChecksThePhone() throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":\"http://app.example/agreement\"}");
		RegisterActivity reg = open("reg");
		// Opening in reg mode sends a redirect request with type 9 for the agreement link.
		assertEquals("9", backend.request().get("redirectType"));
		Backend.idleUntil(() -> reg.agreementUrl != null);
		reg.findViewById(R.id.tv_user_agreement).performClick();
		Intent agreement = shadowOf(reg).getNextStartedActivity();
		assertEquals(ShowHtmlActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("http://app.example/agreement", agreement.getStringExtra("adValue"));

		// The code's phone pattern is blank: only an empty phone gets a code, and no typed phone passes.
		sendCode(reg, "1");
		type(reg, R.id.et_phone_num, "13800000000");
		reg.findViewById(R.id.bt_send_check_code).performClick();
		// This rejection happens locally; no request is sent for the typed number.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.et_check_code, "6666");
		type(reg, R.id.et_mine_pwd, "secret1");
		reg.findViewById(R.id.cb_i_agree).performClick();
		reg.findViewById(R.id.bt_post_register).performClick();
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		// Only two requests reached the backend, the agreement fetch and the single code send, so
		// both phone rejections stayed on the device.
		assertEquals(2, backend.server.getRequestCount());
	}

	@Test
	public void theForgottenPasswordPageAsksForTheResetCode() throws Exception {
		RegisterActivity reg = open("");
		assertEquals(View.GONE, reg.findViewById(R.id.cb_i_agree).getVisibility());
		reg.findViewById(R.id.bt_post_register).performClick();
		// Submitting with an empty phone is refused by a toast before any request is made.
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		sendCode(reg, "3");
	}
}
