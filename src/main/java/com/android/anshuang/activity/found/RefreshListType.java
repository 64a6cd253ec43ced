/*
 * Carries List<Comment> as the fastjson target type for refresh replies; the callback it is built
 * with is only stored.
 */
package com.android.anshuang.activity.found;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Comment;

import java.util.List;

class RefreshListType extends TypeReference<List<Comment>> {
	final CommentRequestCallback owner;

	RefreshListType(CommentRequestCallback commentRequestCallback) {
		super();
		owner = commentRequestCallback;
	}

}
