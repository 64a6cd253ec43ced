/*
 * Handles the server reply for one article. The body is parsed into a Response envelope, and on
 * code "1" its result string is parsed again into an ArticleListBean and handed to the owning
 * ArticleDetailActivity to show.
 */
package com.android.anshuang.activity.found;

import android.content.Context;

import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class ArticleDetailHandler extends BaseResponseHandler {
	final ArticleDetailActivity activity;

	ArticleDetailHandler(ArticleDetailActivity articleDetailActivity, Context context,
			boolean dialogDisplay) {
		super(context, dialogDisplay);
		activity = articleDetailActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		Response response = JsonUtil.parseJson(activity, content, Response.class);
		if (response != null) {
			// Code "1" is success. A null parse, a null article, or any code other than "1" or "2"
			// ends the call with no feedback.
			if ("1".equals(response.getCode())) {
				ArticleListBean article = JsonUtil.parseJson(activity, response.getResult(),
						ArticleListBean.class);
				if (article != null) {
					activity.showArticle(article);
				}
			} else if ("2".equals(response.getCode())) {
				// Code "2" carries a message in tips, which is shown as a toast and also logged.
				ToastUtil.show(activity, response.getTips());
				LogUtil.info("ArticleDetailActivity", response.getTips());
			}
		}
	}
}
