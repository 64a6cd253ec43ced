/*
 * Drives the first-launch path: GuideActivity's three-page pager and its first_install flag, then
 * SplashActivity's config request, the copy it keeps in SpUtil, and the hop to MainActivity. Each
 * test gets a fresh Backend and clears the static AppConfig.mainConfig. That static outlives a
 * single test, and the splash tests wait for it to become non-null. The last test checks the
 * cached copy that the first splash test writes.
 */
package com.android.anshuang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.Base64Util;
import com.android.anshuang.util.SpUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: start the app and load the server config. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * A success answer (code "1") with one interface entry. The splash test checks that SignUtil
	 * resolves "store" to this URL and that this exact text is what gets cached.
	 */
	static final String CONFIG = "{\"code\":\"1\",\"result\":[{\"interfaceid\":\"store\",\"interfaceUrl\":\"http://app.example/store\"}]}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// Nulled so that a non-null value can only come from the splash run in this test.
		AppConfig.mainConfig = null;
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	@Test
	public void firstStartShowsTheGuideAndItsLastPageLeadsToSplash() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide_pager);
		assertEquals(3, pager.getAdapter().getCount());

		// Item 2 is the last of the three pages. The looper idle lets the pager settle on it
		// before its last child is clicked.
		pager.setCurrentItem(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(pager.getChildAt(pager.getChildCount() - 1).performClick());
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		// The same click turns first_install to false, which is the flag the next test presets to
		// skip the guide.
		assertEquals(false, SpUtil.get(guide, "first_install", true));
	}

	@Test
	public void laterStartsGoStraightToSplash() {
		// With first_install already false, GuideActivity forwards to SplashActivity at once and
		// finishes itself.
		SpUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "first_install", false);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void splashPostsTheConfigFormKeepsTheAnswerAndGoesOnToMain() throws Exception {
		backend.answer(CONFIG);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		// The config form carries phoneType "1", the cityCode value checked below, and the
		// screen's width and height.
		Map<String, String> form = backend.request();
		assertEquals("1", form.get("phoneType"));
		assertEquals("北京市", form.get("cityCode"));
		assertNotNull(form.get("width"));
		assertNotNull(form.get("height"));
		Backend.idleUntil(() -> AppConfig.mainConfig != null);
		assertEquals("http://app.example/store", com.android.anshuang.util.SignUtil.getInterfaceUrl("store"));
		// The raw answer is stored Base64-encoded under LAST_MAIN_CONFIG. The fallback test seeds
		// the same key the same way.
		assertEquals(CONFIG, Base64Util.decodeToString((String) SpUtil.get(splash, AppConfig.LAST_MAIN_CONFIG, "")));

		Backend.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// main starts once
		Thread.sleep(3500);
		// getNextStartedActivity above already took the first MainActivity start. After a real 3.5
		// s sleep and a looper idle, a null here means no second start was queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashFallsBackOnTheCachedConfigWhenTheServerFails() throws Exception {
		// The cache is seeded before the server is told to fail, so the mainConfig that appears
		// can only come from decoding this CONFIG.
		SpUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), AppConfig.LAST_MAIN_CONFIG, Base64Util.encodeString(CONFIG));
		backend.fail();
		Robolectric.buildActivity(SplashActivity.class).setup();

		backend.request();
		Backend.idleUntil(() -> AppConfig.mainConfig != null);
		assertEquals("1", AppConfig.mainConfig.getCode());
		assertFalse(AppConfig.mainConfig.getResult().isEmpty());
	}
}
