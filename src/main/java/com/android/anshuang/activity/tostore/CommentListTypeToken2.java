/*
 * fastjson type token that keeps List<Comment> as its generic type, so AssessmentDataHandler can
 * parse a comment array into typed objects.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Comment;

import java.util.List;

class CommentListTypeToken2 extends TypeReference<List<Comment>> {

    final AssessmentDataHandler owner;

    CommentListTypeToken2(AssessmentDataHandler owner) {
        super();
        this.owner = owner;
    }
}
