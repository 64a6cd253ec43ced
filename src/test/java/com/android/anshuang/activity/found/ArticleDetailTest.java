/*
 * Checks ArticleDetailActivity for both ways in. With a summary extra it shows that text at once
 * and later replaces the title, date and summary from the article answer. With only an id, a code
 * "2" answer shows its tips as a toast and leaves the title empty. The request form carries
 * articleId plus customerId, which comes from AppConfig.district set in setUp. The comment view
 * passes the same articleId on to CommentActivity.
 */
package com.android.anshuang.activity.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: read an article opened from a list (id and summary) or from an ad (id only), and open its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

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

	private static Intent open(String articleId) {
		return new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", articleId);
	}

	@Test
	public void theListSummaryShowsAtOnceThenTheArticle() throws Exception {
		ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class,
				open("a1").putExtra("summary", "三个动作")).setup().get();
		// Checked right after setup, before any answer is read, so this text can only come from
		// the intent extra.
		assertEquals("三个动作", screen.articleSummary.getText().toString());
		backend.answer("{\"code\":\"1\",\"result\":{\"articleId\":\"a1\",\"shortTitle\":\"肩颈放松\",\"summary\":\"三个动作，每天十分钟\","
				+ "\"publishedTime\":\"2016-05-01\"}}");

		Map<String, String> form = backend.request();
		assertEquals("a1", form.get("articleId"));
		assertEquals("42", form.get("customerId"));
		Backend.idleUntil(() -> "肩颈放松".equals(screen.articleTitle.getText().toString()));
		assertEquals("2016-05-01", screen.articleDate.getText().toString());
		// The longer server summary has replaced the extra's text by this point.
		assertEquals("三个动作，每天十分钟", screen.articleSummary.getText().toString());
	}

	@Test
	public void anArticleTheServerDoesNotKnowShowsItsTips() throws Exception {
		backend.answer("{\"code\":\"2\",\"tips\":\"文章已下线\"}");
		ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class, open("a9")).setup().get();

		assertEquals("a9", backend.request().get("articleId"));
		Backend.idleUntil(() -> "文章已下线".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing from the code "2" answer is bound, so the title keeps its empty text.
		assertEquals("", screen.articleTitle.getText().toString());
	}

	@Test
	public void theCommentViewOpensTheArticlesComments() {
		backend.answer("{\"code\":\"1\",\"result\":{\"articleId\":\"a1\"}}");
		ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class, open("a1")).setup().get();
		// The minimal answer above still carries articleId "a1". The click forwards that id
		// unchanged in the new intent.
		screen.findViewById(R.id.tv_comment).performClick();

		Intent comments = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("a1", comments.getStringExtra("articleId"));
	}
}
