/*
 * Detail of one item's review: the text, the score as a string, and the attached images as
 * StoreImgBean entries. It has the same fields as StoreCommentBean but is not Serializable.
 */
package com.android.anshuang.bean;

import java.util.List;

/**
 * 项目评价详情
 */
public class CommentItemDetailBean {
	private String commentText;
	private String commentScore;
	private List<StoreImgBean> commentImageList;

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getCommentScore() {
		return commentScore;
	}

	public void setCommentScore(String commentScore) {
		this.commentScore = commentScore;
	}

	public List<StoreImgBean> getCommentImageList() {
		return commentImageList;
	}

	public void setCommentImageList(List<StoreImgBean> commentImageList) {
		this.commentImageList = commentImageList;
	}
}
