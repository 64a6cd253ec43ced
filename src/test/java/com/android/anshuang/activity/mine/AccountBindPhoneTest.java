/*
 * Runs BindPhoneNumActivity twice. First it is opened with a phone extra, which locks the phone
 * field. A code is requested with authType "4" and checked on the device against the code the
 * server returned, held in backPwd. The matching code starts a second instance without the extra,
 * where the new phone gets its own code (authType "2") and the bind is posted as updateType "3".
 * On success the new number replaces "telephone" in SpUtil and the screen finishes; the second
 * test covers the device-side refusals and a server refusal.
 */
package com.android.anshuang.activity.mine;

import static com.android.anshuang.activity.mine.AccountLoginQuickTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: verify the old phone by code, then bind the new one (opened by PersonInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountBindPhoneTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.mainConfig = null;
		AppConfig.district = "42";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	private BindPhoneNumActivity open(Intent intent) {
		return Robolectric.buildActivity(BindPhoneNumActivity.class, intent).setup().get();
	}

	/**
	 * Queues "5555" as the server's code and waits until the activity has stored it in backPwd,
	 * since the check step compares against that field.
	 */
	private void sendCode(BindPhoneNumActivity bind, String authType) throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":\"5555\"}");
		bind.findViewById(R.id.bt_sendCode).performClick();
		assertEquals(authType, backend.request().get("authType"));
		Backend.idleUntil(() -> bind.backPwd != null);
	}

	@Test
	public void verifiesTheOldPhoneThenBindsTheNewOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneNumActivity.class);
		BindPhoneNumActivity verify = open(new Intent(intent).putExtra("phone", "13800000000"));
		assertFalse(verify.findViewById(R.id.et_phone_num).isEnabled());
		sendCode(verify, "4");
		type(verify, R.id.et_check_code, "1234");
		verify.findViewById(R.id.bt_post_check).performClick();
		// "1234" does not match backPwd "5555", so no activity is started.
		assertNull(shadowOf(verify).getNextStartedActivity());
		type(verify, R.id.et_check_code, "5555");
		verify.findViewById(R.id.bt_post_check).performClick();
		// The match starts a new BindPhoneNumActivity and finishes this one. The same intent opens
		// the bind step below.
		Intent next = shadowOf(verify).getNextStartedActivity();
		assertEquals(BindPhoneNumActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, verify.isFinishing());

		BindPhoneNumActivity bind = open(next);
		type(bind, R.id.et_phone_num, "13900000000");
		sendCode(bind, "2");
		type(bind, R.id.et_check_code, "5555");
		backend.answer("{\"code\":\"1\"}");
		bind.findViewById(R.id.bt_post_check).performClick();
		Map<String, String> form = backend.request();
		assertEquals("3", form.get("updateType"));
		assertEquals("13900000000", form.get("updateTypeValue"));
		assertEquals("5555", form.get("authCode"));
		Backend.idleUntil(bind::isFinishing);
		assertEquals("13900000000", SpUtil.get(bind, "telephone", ""));
	}

	@Test
	public void checksThePhoneAndTheCodeAndShowsTheServerTip() throws Exception {
		BindPhoneNumActivity bind = open(new Intent());
		type(bind, R.id.et_phone_num, "139");
		bind.findViewById(R.id.bt_sendCode).performClick();
		// "139" is too short for a phone number and is refused by a toast before any request.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_phone_num, "13900000000");
		bind.findViewById(R.id.bt_post_check).performClick();
		// A valid phone with no code is also refused on the device, so the server has seen no
		// request at all.
		assertEquals(0, backend.server.getRequestCount());

		type(bind, R.id.et_check_code, "5555");
		backend.answer("{\"code\":\"2\",\"tips\":\"phone taken\"}");
		bind.findViewById(R.id.bt_post_check).performClick();
		backend.request();
		Backend.idleUntil(() -> "phone taken".equals(ShadowToast.getTextOfLatestToast()));
		// The server's code "2" tips are shown and the screen stays open.
		assertFalse(bind.isFinishing());
	}
}
