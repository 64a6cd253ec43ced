/*
 * Exercises the profile screen for a logged-in user whose details are seeded into shared
 * preferences before the activity is built. The nickname and signature editors are started for a
 * result, and their replies are fed back through ShadowActivity.receiveResult so the screen's
 * result handling updates the labels. The phone editor is a plain start that carries the stored
 * number. Gender, avatar and logout each reach the backend; the tests read the posted form fields
 * and then the preferences written once the reply is handled.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: edit the profile (opened by MineFragment when logged in). */
@RunWith(RobolectricTestRunner.class)
public class AccountPersonInfoTest {

	private Backend backend;
	private PersonInfoActivity info;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.mainConfig = null;
		AppConfig.district = "42";
		AppConfig.EMPTY_AREA = "480";
		Context app = RuntimeEnvironment.getApplication();
		// Preferences must be written before buildActivity, since the screen shows these values as
		// soon as it is set up.
		SpUtil.put(app, "telephone", "13800000000");
		SpUtil.put(app, "nickName", "Amy");
		SpUtil.put(app, "userSignature", "hello");
		SpUtil.put(app, "gender", "2");
		SpUtil.put(app, "loginType", "1");
		info = Robolectric.buildActivity(PersonInfoActivity.class, new Intent(app, PersonInfoActivity.class)).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * Reads a label's current text as a plain string for comparison.
	 */
	private String text(int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheStoredProfileAndOpensTheEditors() {
		assertEquals("Amy", text(R.id.tv_nickname));
		assertEquals("13800000000", text(R.id.tv_phone));
		assertEquals("hello", text(R.id.tv_signature));
		assertEquals(View.GONE, info.findViewById(R.id.rl_modify_pwd).getVisibility());

		ShadowActivity shadow = shadowOf(info);
		info.findViewById(R.id.rl_nickname).performClick();
		// getNextStartedActivityForResult consumes the started intent, so each editor check takes
		// the next one in start order.
		ShadowActivity.IntentForResult nickname = shadow.getNextStartedActivityForResult();
		assertEquals(ModifyNicknameActivity.class.getName(), nickname.intent.getComponent().getClassName());
		// receiveResult hands the reply to the screen as if the nickname editor returned it; the
		// new label shows the screen copies the nickName extra into the view.
		shadow.receiveResult(nickname.intent, Activity.RESULT_OK, new Intent().putExtra("nickName", "Bea"));
		assertEquals("Bea", text(R.id.tv_nickname));

		info.findViewById(R.id.rl_signature).performClick();
		ShadowActivity.IntentForResult signature = shadow.getNextStartedActivityForResult();
		assertEquals(ModifySignatureActivity.class.getName(), signature.intent.getComponent().getClassName());
		shadow.receiveResult(signature.intent, Activity.RESULT_OK, new Intent().putExtra("signature", "new words"));
		assertEquals("new words", text(R.id.tv_signature));

		info.findViewById(R.id.rl_phone).performClick();
		Intent phone = shadow.getNextStartedActivity();
		assertEquals(BindPhoneNumActivity.class.getName(), phone.getComponent().getClassName());
		// The phone editor is started without a result and is given the stored telephone as its
		// phone extra.
		assertEquals("13800000000", phone.getStringExtra("phone"));
	}

	@Test
	public void savesTheGender() throws Exception {
		info.findViewById(R.id.bt_woman).performClick();
		// Gender 2 is already stored, and tapping woman sends no request; the reply is queued only
		// afterwards, so a stray request here would not consume it.
		assertEquals(0, backend.server.getRequestCount());
		backend.answer("{\"code\":\"1\"}");
		info.findViewById(R.id.bt_man).performClick();
		Map<String, String> form = backend.request();
		// For this screen, updateType 2 marks a gender change, and man is posted as value 1.
		assertEquals("2", form.get("updateType"));
		assertEquals("1", form.get("updateTypeValue"));
		// The gender preference changes only after the reply is handled, so the test polls for it.
		Backend.idleUntil(() -> "1".equals(SpUtil.get(info, "gender", "")));
		assertEquals("性别修改成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uploadsTheCroppedGalleryPhotoAsTheAvatar() throws Exception {
		info.findViewById(R.id.rl_my_header).performClick();
		// The avatar row opens a popup window, not a dialog, so its buttons are found through the
		// application's latest popup.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.bt_pic).performClick();
		ShadowActivity shadow = shadowOf(info);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The gallery reply carries an image uri; the screen must start the crop on that same uri,
		// as checked next.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));

		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.parse("content://media/external/images/1"), crop.intent.getData());
		// Queued before the crop result because handling that result starts the upload straight
		// away.
		backend.answer("{\"code\":\"1\"}");
		// A tiny 8x8 bitmap is enough: the test only needs a non-empty updateTypeValue and the
		// same string saved as userHeadImg.
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

		Map<String, String> form = backend.request();
		assertEquals("6", form.get("updateType"));
		assertFalse(form.get("updateTypeValue").isEmpty());
		Backend.idleUntil(() -> "头像修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(form.get("updateTypeValue"), SpUtil.get(info, "userHeadImg", ""));
	}

	@Test
	public void logOutAsksFirstThenClearsTheStoredCustomer() throws Exception {
		info.findViewById(R.id.bt_logout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel must close the dialog and leave the screen open.
		dialog.getWindow().findViewById(R.id.bt_dialog_cancle).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(info.isFinishing());

		// Confirming logout posts a log request, so its reply is queued before the OK tap.
		backend.answer("{\"code\":\"1\"}");
		info.findViewById(R.id.bt_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.bt_dialog_ok).performClick();
		assertTrue(info.isFinishing());
		assertEquals("", AppConfig.district);
		assertEquals("", SpUtil.get(info, "telephone", ""));
		assertEquals("", SpUtil.get(info, "nickName", ""));
		// The log request is read after district and the preferences are wiped, yet it still
		// carries 42 as objectId, so the screen must take the id before clearing.
		Map<String, String> log = backend.request();
		assertEquals("5", log.get("operationType"));
		assertEquals("the customer who left", "42", log.get("objectId"));
	}
}
