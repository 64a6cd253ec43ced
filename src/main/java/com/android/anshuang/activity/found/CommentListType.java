/*
 * Carries the generic type List<Comment> for fastjson when parsing the first comment load; owner
 * only stores the callback that created it.
 */
package com.android.anshuang.activity.found;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Comment;

import java.util.List;

class CommentListType extends TypeReference<List<Comment>> {
	final CommentLoadCallback owner;

	CommentListType(CommentLoadCallback commentLoadCallback) {
		super();
		owner = commentLoadCallback;
	}

}
