/*
 * A store or item review: its text, score string and attached images. The images are StoreImgBean
 * entries, which are Serializable too, so a review and its image list can be serialized together.
 * It has the same fields as CommentItemDetailBean.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门店/项目评价
 */
public class StoreCommentBean implements Serializable {
	private static final long serialVersionUID = 1L;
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
