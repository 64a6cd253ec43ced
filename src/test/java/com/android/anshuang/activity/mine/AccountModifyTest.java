/*
 * Covers four screens for editing the logged-in customer: nickname, signature, gender and
 * password. setUp stores the telephone and nickName in SpUtil and sets AppConfig.district to "42",
 * so the nickname edit starts pre-filled. Each save posts one form and waits for the screen to
 * finish. It then checks the value kept in SpUtil, the result handed back, or both. The nickname,
 * signature and password forms are told apart by updateType 1, 4 and 5.
 */
package com.android.anshuang.activity.mine;

import static com.android.anshuang.activity.mine.AccountLoginQuickTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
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
import org.robolectric.shadows.ShadowToast;

/** Job: change the nickname, the signature, the gender and the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountModifyTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.mainConfig = null;
		AppConfig.district = "42";
		Context app = RuntimeEnvironment.getApplication();
		SpUtil.put(app, "telephone", "13800000000");
		SpUtil.put(app, "nickName", "Amy");
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	@Test
	public void savesTheNicknameWithinItsLengthLimit() throws Exception {
		ModifyNicknameActivity nick = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();
		EditText edit = (EditText) nick.findViewById(R.id.et_nickname_content);
		assertEquals("Amy", edit.getText().toString());
		// The tips text must include the number 29.
		assertTrue(((TextView) nick.findViewById(R.id.tv_nickname_tips)).getText().toString().contains("29"));
		edit.setText("一二三四五六七八九十一二三四五六七八九十");
		// Twenty CJK characters come back as the first fifteen.
		assertEquals("一二三四五六七八九十一二三四五六", edit.getText().toString());
		// the cut keeps whole characters
		edit.setText("a一二三四五六七八九十一二三四五六");
		// "a" followed by sixteen CJK characters comes back as "a" followed by fifteen.
		assertEquals("a一二三四五六七八九十一二三四五", edit.getText().toString());

		edit.setText("Bea");
		backend.answer("{\"code\":\"1\"}");
		nick.findViewById(R.id.bt_post_nickname).performClick();
		Map<String, String> form = backend.request();
		assertEquals("1", form.get("updateType"));
		assertEquals("Bea", form.get("updateTypeValue"));
		// The form names the customer by the telephone stored in setUp.
		assertEquals("13800000000", form.get("telephone"));
		Backend.idleUntil(nick::isFinishing);
		assertEquals("Bea", SpUtil.get(nick, "nickName", ""));
		// The new nickname is both stored in SpUtil and returned in the result intent.
		assertEquals("Bea", shadowOf(nick).getResultIntent().getStringExtra("nickName"));
	}

	@Test
	public void savesTheSignature() throws Exception {
		ModifySignatureActivity sign = Robolectric.buildActivity(ModifySignatureActivity.class).setup().get();
		type(sign, R.id.et_signature_content, "new words");
		backend.answer("{\"code\":\"1\"}");
		sign.findViewById(R.id.bt_post_signature).performClick();
		Map<String, String> form = backend.request();
		assertEquals("4", form.get("updateType"));
		assertEquals("new words", form.get("signature"));
		Backend.idleUntil(sign::isFinishing);
		assertEquals("new words", SpUtil.get(sign, "userSignature", ""));
		// The signature is kept under userSignature, and the screen ends with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
	}

	@Test
	public void savesTheGenderPickedFromTheList() throws Exception {
		EditGenderActivity gender = Robolectric.buildActivity(EditGenderActivity.class).setup().get();
		ListView list = (ListView) gender.findViewById(R.id.lv_edit_gender);
		assertEquals(2, list.getAdapter().getCount());
		backend.answer("{\"code\":\"1\"}");
		shadowOf(list).performItemClick(1);
		// Position 1, the second of the two rows, is sent as gender "2".
		assertEquals("2", backend.request().get("gender"));
		Backend.idleUntil(gender::isFinishing);
		assertEquals("性别设置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(gender).getResultCode());
	}

	@Test
	public void changesThePasswordOnlyWhenTheFieldsAgree() throws Exception {
		ModifyMinePassword pwd = Robolectric.buildActivity(ModifyMinePassword.class).setup().get();
		pwd.findViewById(R.id.bt_post_newpwd).performClick();
		assertEquals("当前密码不能为空!", ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.et_current_pwd, "oldpass");
		type(pwd, R.id.et_modify_pwd1, "123");
		pwd.findViewById(R.id.bt_post_newpwd).performClick();
		assertEquals("请输入6-18为的密码!", ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.et_modify_pwd1, "newpass");
		type(pwd, R.id.et_modify_pwd2, "newpasz");
		pwd.findViewById(R.id.bt_post_newpwd).performClick();
		assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
		// The order of checks is current password empty, then a new password outside 6 to 18
		// characters ("123" has 3), then the two new fields differing. None of these refusals sent
		// a request.
		assertEquals(0, backend.server.getRequestCount());

		type(pwd, R.id.et_modify_pwd2, "newpass");
		backend.answer("{\"code\":\"1\"}");
		pwd.findViewById(R.id.bt_post_newpwd).performClick();
		Map<String, String> form = backend.request();
		assertEquals("5", form.get("updateType"));
		assertEquals(CommonUtil.md5("oldpass"), form.get("oldPassword"));
		// Both the old and the new password are sent only as md5 hashes.
		assertEquals(CommonUtil.md5("newpass"), form.get("updateTypeValue"));
		Backend.idleUntil(pwd::isFinishing);
		// The new hash replaces userpwd in SpUtil once the screen has finished.
		assertEquals(CommonUtil.md5("newpass"), SpUtil.get(pwd, "userpwd", ""));
	}
}
