/*
 * Handles the menu-ad query reply for StoreItemListActivity. On code "1" it parses the ad list
 * into activity.menuAds, puts an "all categories" entry first and opens the area popup. Any other
 * code shows the server's tip as a toast.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.ItemMenuAdBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

/***
 * 查询菜单广告处理类
 *
 *
 */
class ItemMenuAdHandler extends BaseResponseHandler {

	final StoreItemListActivity activity;

	ItemMenuAdHandler(final StoreItemListActivity activity, final Context context, final boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
			LogUtil.info(StoreItemListActivity.TAG, responseString);
			Response response = JsonUtil.parseJson(activity.activity, responseString, Response.class);
			// A null parse result ends here, without a toast or a popup.
			if (response == null) {
					return;
			}
			if ("1".equals(response.getCode())) {// 查询成功
					activity.menuAds = JsonUtil.parseJson(activity.activity, response.getResult(),
									new ItemMenuAdTypeToken(this));//获取服务类别
					// The popup opens only when the server sent at least one ad; a null or empty
					// list leaves it closed.
					if(activity.menuAds != null && activity.menuAds != null
									&& activity.menuAds != null
									&& !activity.menuAds.isEmpty()){
						// The added entry has menu id "0" and goes to index 0 ahead of the
						// server's entries, so three returned ads make a popup of four.
						ItemMenuAdBean itemMenuAdBean = new ItemMenuAdBean();
						itemMenuAdBean.setAdName("全部类别");
						itemMenuAdBean.setItemMenuId("0");
						activity.menuAds.add(0,itemMenuAdBean);
						activity.showAreaPopup();
					}
			} else {
					ToastUtil.show(activity.activity, response.getTips());
			}
	}

}
