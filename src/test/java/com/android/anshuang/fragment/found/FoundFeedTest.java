/*
 * Tests the found tab of MainActivity, which fetches a banner list and an article list from
 * Backend, shows them in an XListView and keeps copies in the xUtils database reached through
 * DbHelper. The first test empties both tables, answers the banner request and then the article
 * request, and waits until the adapter has three rows and the tables hold one banner and two
 * articles. The second test writes the cache directly with SaveDataRunnable, makes the backend
 * fail, refreshes, and expects the cached rows, the item clicks and load-more to behave.
 */
package com.android.anshuang.fragment.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.MainScreen;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.bean.ArticleImgBean;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the article feed of the found tab, fetched from the backend into the cache it is read from. */
@RunWith(RobolectricTestRunner.class)
public class FoundFeedTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * Counts the cached rows of one bean type, treating a null result as zero; a DbException fails
	 * the test instead of being declared.
	 */
	private static int rows(Class<?> bean) {
		try {
			List<?> found = DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).findAll(bean);
			return found == null ? 0 : found.size();
		} catch (DbException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aFreshStartShowsTheFetchedFeedAndCachesIt() throws Exception {
		DbUtils db = DbHelper.getDbUtils(RuntimeEnvironment.getApplication());
		db.deleteAll(ArticleImgBean.class);
		db.deleteAll(ArticleListBean.class);
		MainActivity main = MainScreen.start(backend);
		// The replies are queued in request order, with the banner first and then the articles.
		backend.answer("{\"code\":\"1\",\"result\":[{\"articleId\":\"b1\",\"shortTitle\":\"头条\"}]}",
				"{\"code\":\"1\",\"result\":[{\"articleId\":\"a1\",\"shortTitle\":\"肩颈放松\"},"
						+ "{\"articleId\":\"a2\",\"shortTitle\":\"足部护理\"}]}");
		main.checkTab(R.id.rb_find);
		shadowOf(Looper.getMainLooper()).idle();
		XListView list = (XListView) main.findViewById(R.id.foundXListView);
		// The fragment registers itself as the list's item-click listener, and that is how the
		// test reaches it.
		FoundFragment found = (FoundFragment) list.getOnItemClickListener();

		// Three rows means the banner row plus the two articles.
		Backend.idleUntil(() -> found.adapter != null && found.adapter.getCount() == 3);
		assertEquals("足部护理", ((TextView) found.adapter.getView(2, null, list).findViewById(R.id.tv_article_title)).getText().toString());
		assertEquals("头条", ((TextView) list.findViewById(R.id.tv_img_article_title)).getText().toString());
		// Caching may finish after the list is shown, so it is awaited separately.
		Backend.idleUntil(() -> rows(ArticleImgBean.class) == 1 && rows(ArticleListBean.class) == 2);
	}

	@Test
	public void pullToRefreshShowsTheCachedBannerAndArticlesWhenTheBackendFailsAndOneOpens() {
		MainActivity main = MainScreen.start(backend);
		main.checkTab(R.id.rb_find);
		// the tab's own banner and article requests
		Backend.idleUntil(() -> backend.server.getRequestCount() == 5);
		XListView list = (XListView) main.findViewById(R.id.foundXListView);
		FoundFragment found = (FoundFragment) list.getOnItemClickListener();

		// The cache is filled synchronously through run, so the failed refresh has exactly one
		// banner and one article to fall back on.
		ArticleImgBean banner = new ArticleImgBean();
		banner.setArticleId("b1");
		banner.setShortTitle("头条");
		ArticleListBean article = new ArticleListBean();
		article.setArticleId("a1");
		article.setShortTitle("肩颈放松");
		article.setSummary("三个动作");
		new SaveDataRunnable(found, Collections.singletonList(banner), Collections.singletonList(article)).run();
		backend.fail();
		found.onRefresh();
		// Two seconds of looper time lets the refresh's delayed steps run, and a count of 7 means
		// two refresh requests on top of the five already made.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Backend.idleUntil(() -> backend.server.getRequestCount() == 7 && found.adapter != null && found.articleList != null && found.articleList.size() == 1
				&& "a1".equals(found.articleList.get(0).getArticleId()));
		// The refresh time is stored under found_last_refresh_time even though the backend failed.
		assertNotNull(SpUtil.get(main, "found_last_refresh_time", null));

		// 轮播图一行，文章一行
		assertEquals(2, found.adapter.getCount());
		View row = found.adapter.getView(1, null, list);
		assertEquals("肩颈放松", ((TextView) row.findViewById(R.id.tv_article_title)).getText().toString());
		assertEquals("头条", ((TextView) list.findViewById(R.id.tv_img_article_title)).getText().toString());

		// 下拉刷新头和轮播图各占一项
		list.performItemClick(null, 1, 0);
		assertNull("the banner row opens no article", shadowOf(main).getNextStartedActivity());
		// List position 2 is the first article, and its id and summary travel to
		// ArticleDetailActivity.
		list.performItemClick(null, 2, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a1", detail.getStringExtra("articleId"));
		assertEquals("三个动作", detail.getStringExtra("summary"));

		// loadingMore is set at once and cleared within two seconds of looper time while the
		// backend keeps failing.
		found.onLoadMore();
		assertTrue(found.loadingMore);
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertFalse(found.loadingMore);
	}
}
