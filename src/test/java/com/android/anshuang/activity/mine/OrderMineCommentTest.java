package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.anshuang.R;
import com.android.anshuang.util.SpUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: my comments (nothing in the app opens this screen; it is opened directly). */
@RunWith(RobolectricTestRunner.class)
public class OrderMineCommentTest {

	@Test
	public void loadingMoreEndsAfterItsDelayAndBackCloses() {
		MineCommentActivity screen = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
		assertEquals("您还没有刷新过呢", SpUtil.get(screen, "mine_comment_refresh_time", "您还没有刷新过呢"));

		screen.onLoadMore();
		assertTrue(screen.loading);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(screen.loading);
		assertFalse("您还没有刷新过呢".equals(SpUtil.get(screen, "mine_comment_refresh_time", "您还没有刷新过呢")));

		screen.findViewById(R.id.ll_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
