/*
 * Shows one article's details. onCreate binds the views and fills the image and summary from the
 * launching intent, then posts a request for the article by its id to the server. showArticle
 * fills the page from a parsed article, replacing those provisional values. articleId is read once
 * in initData and shared by loadArticle and comment, so initData has to run before either of them.
 */
package com.android.anshuang.activity.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 文章详情页
 */
public class ArticleDetailActivity extends BaseActivity {

	private String articleId;
	ImageView articleImage;
	TextView articleTitle;
	TextView articleDate;
	TextView articleSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		// initData must run first because loadArticle sends articleId, which initData takes from
		// the intent.
		initData();
		loadArticle();
	}

	@Override
	public void initData() {
		titleView = (TextView) findView(R.id.tv_title);
		articleImage = (ImageView) findView(R.id.iv_article_img);
		articleTitle = (TextView) findView(R.id.tv_article_title);
		articleDate = (TextView) findView(R.id.tv_article_date);
		articleSummary = (TextView) findView(R.id.tv_article_sum);

		// 列表页带来的图片和摘要先显示，详情返回后再更新
		Intent intent = getIntent();
		// This is null when the extra is absent, and the same value is later passed on to the
		// comment screen.
		articleId = intent.getStringExtra("articleId");
		ImageLoader.getInstance().displayImage(intent.getStringExtra("articleShowImgUrl"), articleImage,
				AppConfig.ARTICLE_IMAGE_OPTIONS);
		articleSummary.setText(intent.getStringExtra("summary"));
	}

	// 按文章ID加载文章详情
	private void loadArticle() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("articleId", articleId);
		params.put("customerId", AppConfig.district);
		// customerId comes from the shared AppConfig.district value, as in every request of these
		// screens, and the handler gets this activity both as owner and as context.
		HttpManager.getHttpClient().post(url, params, new ArticleDetailHandler(this, this, true));
	}

	/**
	 * Overwrites the provisional image and summary taken from the intent with the fetched
	 * article's values, and fills title and date, which initData leaves untouched.
	 */
	final void showArticle(ArticleListBean article) {
		ImageLoader.getInstance().displayImage(article.getShowImageUrl(), articleImage,
				AppConfig.ARTICLE_IMAGE_OPTIONS);
		articleTitle.setText(article.getShortTitle());
		articleDate.setText(article.getPublishedTime());
		articleSummary.setText(article.getSummary());
	}

	// 打开本文的评论
	public void comment(View view) {
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("articleId", articleId);
		startActivity(intent);
	}
}
