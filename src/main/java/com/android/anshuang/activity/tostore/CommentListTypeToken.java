/*
 * Fastjson type token for List<Comment>, used by AssessmentLoadHandler to parse the comment page
 * result.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Comment;

import java.util.List;

class CommentListTypeToken extends TypeReference<List<Comment>> {
	final AssessmentLoadHandler outerHandler;
	
	CommentListTypeToken(AssessmentLoadHandler handler){
		this.outerHandler = handler;
	}
}
