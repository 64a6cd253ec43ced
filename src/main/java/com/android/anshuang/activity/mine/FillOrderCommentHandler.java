/*
 * Handles the server reply to a submitted order comment. On result code "1" it shows a success
 * toast, sets the activity's searchMode to "6" and switches the status area to the completed
 * state. On code "2" it shows the server's tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;
import android.view.View;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class FillOrderCommentHandler extends BaseResponseHandler {

	final FillOrderAssessmentActivity activity;

	FillOrderCommentHandler(
			FillOrderAssessmentActivity fillOrderAssessmentActivity, Context context,
			boolean showProgressbar) {
		super(context, showProgressbar);
		this.activity = fillOrderAssessmentActivity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		LogUtil.info("FillOrderAssessmentActivity", arg2);
		Response response = JsonUtil.parseJson(activity, arg2, Response.class);
		if(response != null){
			if("1".equals(response.getCode())){
				ToastUtil.show(activity, "评论提交成功!");
				// searchMode is written just before the check below, so the check always passes.
				// The status layout is therefore hidden and the label set right after every
				// successful submit.
				activity.searchMode = "6";
				if("6".equals(activity.searchMode)){
					activity.statusLayout.setVisibility(View.GONE);
					activity.statusView.setText("已完成");
				}
			}else if("2".equals(response.getCode())){
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}
