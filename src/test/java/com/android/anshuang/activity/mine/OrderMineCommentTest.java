/*
 * Drives the my-comments screen against the test backend. setUp sets the static district that the
 * screen sends as customerId, and tearDown clears it and stops the backend so nothing carries into
 * the next test. One test checks the first page request and the rendered row. The other checks
 * that loading more ends after its delay, that a refresh time gets saved, and that the back button
 * closes the screen.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: my comments (nothing in the app opens this screen; it is opened directly). */
@RunWith(RobolectricTestRunner.class)
public class OrderMineCommentTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// AppConfig.district is static state read by the screen; it is set before the activity is
		// built because the list request carries it as customerId.
		AppConfig.district = "9";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
	}

	@Test
	public void myCommentsAreListed() throws Exception {
		// The answer is queued before the activity is built, since the screen's first list request
		// is the one the test then reads with loadedNum "0".
		backend.answer("{\"code\":\"1\",\"result\":[{\"customerName\":\"Ann\",\"commentText\":\"Good hands\",\"commentTime\":\"2016-05-01\"}]}");
		final MineCommentActivity screen = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("9", form.get("customerId"));
		assertEquals("0", form.get("loadedNum"));
		// The response is handled later on the main thread, so the test idles until the adapter
		// exists instead of reading it straight away.
		Backend.idleUntil(() -> screen.adapter != null);
		// The list view's own adapter puts the pull-down header at position 0, so the first
		// comment row is at position 1.
		TextView content = (TextView) screen.listView.getAdapter().getView(1, null, screen.listView).findViewById(R.id.tv_comment_content);
		assertEquals("Good hands", content.getText().toString());
	}

	@Test
	public void loadingMoreEndsAfterItsDelayAndBackCloses() {
		backend.answer("{\"code\":\"2\",\"tips\":\"none\"}");
		MineCommentActivity screen = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
		// The default text is passed as the fallback, so getting it back means no refresh time has
		// been saved yet.
		assertEquals("您还没有刷新过呢", SpUtil.get(screen, "mine_comment_refresh_time", "您还没有刷新过呢"));

		screen.onLoadMore();
		assertTrue(screen.loading);
		// Advancing the main looper by two seconds runs the delayed end of loading; after it, the
		// stored refresh time no longer equals the default.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(screen.loading);
		assertFalse("您还没有刷新过呢".equals(SpUtil.get(screen, "mine_comment_refresh_time", "您还没有刷新过呢")));

		screen.findViewById(R.id.ll_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
