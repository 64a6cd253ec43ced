/*
 * Opens the two invite screens with a url extra. FaceInviteActivity fetches its image from the
 * test server, so the recorded request path shows which URL it loaded. InvateFriendActivity hands
 * the same url to the share service for the WEIXIN and SMS media, and the test reads it back from
 * the service. The second test queues no answer and expects no toast.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: invite friends face to face, or by SMS and WeChat through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountInviteTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	@Test
	public void faceInviteLoadsTheInviteImage() throws Exception {
		// Pointing the image URL at the test server turns the image load into a request that can
		// be recorded.
		String url = backend.server.url("/invite.png").toString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceInviteActivity.class).putExtra("url", url);
		FaceInviteActivity face = Robolectric.buildActivity(FaceInviteActivity.class, intent).setup().get();
		assertEquals("当面邀请", ((TextView) face.findViewById(R.id.tv_title)).getText().toString());
		// takeRequest returns null if nothing arrives within 20 seconds, so a missing load fails
		// on getPath.
		RecordedRequest image = backend.server.takeRequest(20, TimeUnit.SECONDS);
		assertEquals("/invite.png", image.getPath());
		face.findViewById(R.id.ll_back).performClick();
		assertTrue(face.isFinishing());
	}

	@Test
	public void smsAndWeChatInvitesGoToTheShareServiceWhichSendsNothing() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvateFriendActivity.class)
				.putExtra("url", "http://app.example/invite");
		InvateFriendActivity invite = Robolectric.buildActivity(InvateFriendActivity.class, intent).setup().get();
		invite.findViewById(R.id.bt_wechat_invite).performClick();
		assertEquals("http://app.example/invite",
				UMServiceFactory.getUMSocialService("com.umeng.share").getShareMedia(SHARE_MEDIA.WEIXIN).getTargetUrl());
		invite.findViewById(R.id.bt_sms_invite).performClick();
		// For SMS the url becomes the share content itself rather than a target URL.
		assertEquals("http://app.example/invite",
				UMServiceFactory.getUMSocialService("com.umeng.share").getShareMedia(SHARE_MEDIA.SMS).getShareContent());
		// Neither click leads to a toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
