/*
 * Loads the detail of one item comment into ItemAssessmentDetailActivity. The reply is parsed into
 * a Response, and on code "1" its result string is parsed again into a CommentItemDetailBean kept
 * on the activity. That bean's text, score and image list then fill the text view, rating bar and
 * image grid. On code "2" the tips are only logged.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.adapter.StoreImageAdapter;
import com.android.anshuang.bean.CommentItemDetailBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class ItemCommentDetailHandler extends BaseResponseHandler {
	
	final ItemAssessmentDetailActivity activity;

	ItemCommentDetailHandler(ItemAssessmentDetailActivity itemAssessmentDetailActivity,
			Context context, boolean showProgressbar) {
		super(context, showProgressbar);
		this.activity = itemAssessmentDetailActivity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		LogUtil.info("ItemAssessmentDetailActivity", arg2);
		Response response = JsonUtil.parseJson(activity, arg2, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				activity.commentDetail = JsonUtil.parseJson(activity,response.getResult(), CommentItemDetailBean.class);
				if(activity.commentDetail != null){
					// Concatenating with "" turns the value into a String for setText, so a null
					// comment text shows as the word "null".
					activity.commentTextView.setText(""+activity.commentDetail.getCommentText());
					activity.ratingBar.setRating(CommonUtil.parseIntOrDefault(activity.commentDetail.getCommentScore(), 0));
					activity.imageList = activity.commentDetail.getCommentImageList();
					// A new adapter is built on every successful reply and replaces the grid's
					// previous one.
					activity.imageAdapter = new StoreImageAdapter(activity,activity.imageList);
					activity.imageGrid.setAdapter(activity.imageAdapter);
				}
			} else if ("2".equals(response.getCode())) {
				LogUtil.info("ItemAssessmentDetailActivity", response.getTips());
			}
		}
	}
}
