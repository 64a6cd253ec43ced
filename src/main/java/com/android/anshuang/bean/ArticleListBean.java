/*
 * One article in a list: its id, short title, image URL, summary, item name, publish time and heat
 * count, all strings. xUtils stores it in the table ArticleListBean, with one column per field.
 * ArticleImgBean extends this class under a @Table name of its own.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 文章列表项
 */
@Table(name = "ArticleListBean")
public class ArticleListBean {
	/**
	 * Local primary key with no getter or setter here; articleId is a separate column.
	 */
	@Id
	private int id;
	@Column(column = "articleId")
	private String articleId;
	@Column(column = "shortTitle")
	private String shortTitle;
	@Column(column = "showImageUrl")
	private String showImageUrl;
	@Column(column = "summary")
	private String summary;
	@Column(column = "articleItemName")
	private String articleItemName;
	/**
	 * publishedTime and heatCount are stored as text, so sorting on these columns orders them as
	 * strings. For example, "9" sorts after "10".
	 */
	@Column(column = "publishedTime")
	private String publishedTime;
	@Column(column = "heatCount")
	private String heatCount;

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public String getShowImageUrl() {
		return showImageUrl;
	}

	public void setShowImageUrl(String showImageUrl) {
		this.showImageUrl = showImageUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getArticleItemName() {
		return articleItemName;
	}

	public void setArticleItemName(String articleItemName) {
		this.articleItemName = articleItemName;
	}

	public String getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}

	public String getHeatCount() {
		return heatCount;
	}

	public void setHeatCount(String heatCount) {
		this.heatCount = heatCount;
	}
}
