/*
 * A fastjson TypeReference that captures List<Comment> for MineCommentListHandler, which passes
 * itself in and is stored in a field.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Comment;

import java.util.List;

class MineCommentListType extends TypeReference<List<Comment>> {

	final MineCommentListHandler handler;

	MineCommentListType(MineCommentListHandler handler) {
		this.handler = handler;
	}
}
