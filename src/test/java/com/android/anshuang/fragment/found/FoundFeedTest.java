package com.android.anshuang.fragment.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the article feed of the found tab, read from the cache its own tasks write. */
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

	@Test
	public void pullToRefreshShowsTheCachedBannerAndArticlesAndOneOpens() {
		MainActivity main = MainScreen.start(backend);
		main.checkTab(R.id.rb_find);
		shadowOf(Looper.getMainLooper()).idle();
		XListView list = (XListView) main.findViewById(R.id.foundXListView);
		FoundFragment found = (FoundFragment) list.getOnItemClickListener();

		ArticleImgBean banner = new ArticleImgBean();
		banner.setArticleId("b1");
		banner.setShortTitle("头条");
		ArticleListBean article = new ArticleListBean();
		article.setArticleId("a1");
		article.setShortTitle("肩颈放松");
		article.setSummary("三个动作");
		new SaveDataRunnable(found, Collections.singletonList(banner), Collections.singletonList(article)).run();
		found.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Backend.idleUntil(() -> found.adapter != null && found.articleList != null && found.articleList.size() == 1
				&& "a1".equals(found.articleList.get(0).getArticleId()));
		assertNotNull(SpUtil.get(main, "found_last_refresh_time", null));

		// 轮播图一行，文章一行
		assertEquals(2, found.adapter.getCount());
		View row = found.adapter.getView(1, null, list);
		assertEquals("肩颈放松", ((TextView) row.findViewById(R.id.tv_article_title)).getText().toString());
		assertEquals("头条", ((TextView) list.findViewById(R.id.tv_img_article_title)).getText().toString());

		// 下拉刷新头和轮播图各占一项
		list.performItemClick(null, 2, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a1", detail.getStringExtra("articleId"));
		assertEquals("三个动作", detail.getStringExtra("summary"));

		found.onLoadMore();
		assertTrue(found.loadingMore);
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertFalse(found.loadingMore);
	}
}
