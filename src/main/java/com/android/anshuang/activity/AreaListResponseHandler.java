/*
 * Handles the server reply that fills MainActivity's dropdown popup, choosing what to parse from
 * the activity's current tab. On tab 0 the body is an area list whose result becomes
 * activity.areaList. On any other tab the body is a Response envelope whose result string is
 * parsed into activity.filterLabelList through FilterLabelTypeReference. In both cases a catch-all
 * entry goes in at index 0 before showAreaPopup is called, and the popup is shown only for a
 * non-empty area list or a non-null label list.
 */
package com.android.anshuang.activity;

import android.content.Context;

import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.AreaListBean;
import com.android.anshuang.bean.FilterLabelBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class AreaListResponseHandler extends BaseResponseHandler {
	final MainActivity activity;

    AreaListResponseHandler(MainActivity activity, Context context, boolean flag) {
        super(context, flag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("MainActivity", content);
        // currentTab is read when the reply arrives, not when the request was sent, so a tab
        // switch in between changes which parser runs.
        if (activity.currentTab == 0) {
            AreaListBean areaListBean = JsonUtil.parseJson(activity, content, AreaListBean.class);
            if (areaListBean != null) {
                if (areaListBean != null) {
                    activity.areaList = areaListBean.getResult();
                    if (activity.areaList != null && !activity.areaList.isEmpty()) {
                        LogUtil.info("MainActivity", activity.areaList.toString());
                        Area area = new Area();
                        // The empty areaId sets the inserted all-areas entry apart from the areas
                        // the server returned.
                        area.setAreaId("");
                        area.setAreaName("全部区域");
                        activity.areaList.add(0, area);

                        activity.showAreaPopup();
                    }
                    LogUtil.info("MainActivity", "popArea.showAsDropDown(ll_order)");
                }
            }
        }else{
            Response response = JsonUtil.parseJson(activity, content, Response.class);
            if (response != null) {
                String code = response.getCode();
                // Code "1" means the result string holds the label list, code "2" only shows the
                // server's tips text, and any other code does nothing.
                if ("1".equals(code)) {
                	activity.filterLabelList = JsonUtil.parseJson(activity, response.getResult(), new FilterLabelTypeReference(this));
                	if (null != activity.filterLabelList) {
                		activity.filterLabelList.add(0, new FilterLabelBean("全部", ""));
                		activity.showAreaPopup();
					}
                }else if ("2".equals(code)) {
                    ToastUtil.show(activity, response.getTips());
                }

            }
        }
    }
}
