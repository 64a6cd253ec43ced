/*
 * Appends the first payment rule returned by the server to ToStorePayOrderActivity's rule view.
 * Any further list entries, code "2" and unparsable replies leave the view unchanged.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.RegularBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import java.util.List;

import org.apache.http.Header;

class ToStorePayRuleHandler extends BaseResponseHandler {
	final ToStorePayOrderActivity activity;
	ToStorePayRuleHandler(ToStorePayOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String result) {
		Response response = JsonUtil.parseJson(activity, result, Response.class);
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			List<RegularBean> list = JsonUtil.parseJson(activity.getApplicationContext(), response.getResult(), new RegularBeanListTypeRef(this));
			if(list != null && list.size() > 0) {
				RegularBean regularBean = list.get(0);
				String content = regularBean.getRuleDetail().replace("\n", "\n　　");
				activity.regularView.append(regularBean.getRuleName() + "\n　　" + content + "\n");
			}
		} else if ("2".equals(response.getCode())) {
		}
	}
}
