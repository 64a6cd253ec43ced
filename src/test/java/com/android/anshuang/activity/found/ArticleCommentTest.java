/*
 * Exercises CommentActivity for article a1: the first page request, the rows the adapter builds, a
 * load-more request whose offset is the count already shown, and posting a comment that is
 * followed by a reload from offset 0. setUp sets AppConfig.district to "42", and that value is
 * what the post form sends as customerId. tearDown nulls the static again so the next test does
 * not start with it set.
 */
package com.android.anshuang.activity.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: an article's comments (opened from the article screen): list, load more, post. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

	/**
	 * One comment row. The first test answers with two of it and then one more, so the adapter
	 * count goes 2 then 3.
	 */
	private static final String ONE = "{\"customerName\":\"小王\",\"commentText\":\"有用\",\"commentTime\":\"2016-05-01\",\"praiseCount\":\"3\"}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
	}

	private static CommentActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("articleId", "a1");
		return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
	}

	@Test
	public void commentsListAndLoadMore() throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":[" + ONE + "," + ONE + "]}");
		CommentActivity screen = open();
		Map<String, String> form = backend.request();
		assertEquals("3", form.get("commentType"));
		assertEquals("a1", form.get("commentTypeId"));
		assertEquals("0", form.get("loadedNum"));
		// The adapter stays null until the first answer is bound, so its creation is the signal
		// that the list has loaded.
		Backend.idleUntil(() -> screen.adapter != null);
		assertEquals(2, screen.adapter.getCount());
		View row = screen.adapter.getView(0, null, screen.commentListView);
		assertEquals("小王", ((TextView) row.findViewById(R.id.tv_comment_nickname)).getText().toString());
		assertEquals("有用", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());

		backend.answer("{\"code\":\"1\",\"result\":[" + ONE + "]}");
		screen.onLoadMore();
		// Two seconds of main-looper time lets any delayed work in onLoadMore run. The request it
		// sends reports loadedNum "2", the number of rows already shown.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertEquals("2", backend.request().get("loadedNum"));
		Backend.idleUntil(() -> screen.adapter.getCount() == 3);
	}

	@Test
	public void postingSendsTheTextAndReloadsTheList() throws Exception {
		// Code "2" means there are no comments: the empty layout shows and the list view is
		// hidden.
		backend.answer("{\"code\":\"2\",\"tips\":\"暂无评论\"}");
		CommentActivity screen = open();
		backend.request();
		Backend.idleUntil(() -> screen.noFocusLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.commentListView.getVisibility());

		View post = screen.findViewById(R.id.tv_post);
		post.performClick();
		// With the edit still empty the post click sends nothing, so the count stays at the one
		// list request.
		assertEquals(1, backend.server.getRequestCount());

		// Two answers are queued: one for the post, then one for the list reload that follows it.
		backend.answer("{\"code\":\"1\",\"result\":\"\"}", "{\"code\":\"1\",\"result\":[" + ONE + "]}");
		screen.commentEdit.setText("写得好");
		post.performClick();
		Map<String, String> form = backend.request();
		assertEquals("写得好", form.get("commentText"));
		assertEquals("a1", form.get("commentTypeId"));
		assertEquals("42", form.get("customerId"));
		// Three requests in all (first list, post, reload). The reload starts again at loadedNum
		// "0", and the edit is cleared afterwards.
		Backend.idleUntil(() -> backend.server.getRequestCount() == 3);
		assertEquals("0", backend.request().get("loadedNum"));
		Backend.idleUntil(() -> screen.adapter != null && screen.adapter.getCount() == 1);
		assertEquals(View.VISIBLE, screen.commentListView.getVisibility());
		assertEquals("", screen.commentEdit.getText().toString());
	}
}
