/*
 * Loads the rule text for the confirm-order page. On code "1" the result is parsed into a
 * RegularBean list through RegularRuleTypeToken, and the first rule's name and indented detail are
 * appended to activity.regularView. Code "2", an empty list or a reply that does not parse adds
 * nothing.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.RegularBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import java.util.List;

import org.apache.http.Header;

class RegularRuleCallback extends BaseResponseHandler {

		final ToDoorConfirmOrderActivity activity;

		RegularRuleCallback(ToDoorConfirmOrderActivity confirmorderactivity, Context context, boolean showProgress) {
			super(context, showProgress);
			activity = confirmorderactivity;
		}

		@Override
		public void onSuccess(int statusCode, Header headers[], String responseBody) {
			Response response = (Response) JsonUtil.parseJson(activity, responseBody, Response.class);
			if (response != null) {
				if ("1".equals(response.getCode())) { // 成功
					List<RegularBean> regularBeans = (List<RegularBean>) JsonUtil.parseJson(
							activity.getApplicationContext(), response.getResult(),
							new RegularRuleTypeToken(this));
					if (regularBeans != null && regularBeans.size() > 0) {
						// Only the first rule is shown; any further entries are ignored.
						RegularBean regular = regularBeans.get(0);
						// Each newline in the detail gets two ideographic spaces after it, so
						// every line is indented. For example, name R and detail a\nb append R,
						// then a and b on their own indented lines, then a final newline.
						String ruleDetail = regular.getRuleDetail().replace("\n", "\n\u3000\u3000");
						activity.regularView.append((new StringBuilder(String.valueOf(regular.getRuleName())))
								.append("\n\u3000\u3000").append(ruleDetail).append("\n").toString());
					}
				} else if ("2".equals(response.getCode())) { // 失败
				}
			}
		}
	}
