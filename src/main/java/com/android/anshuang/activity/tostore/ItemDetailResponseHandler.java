/*
 * First step of loading the item detail page. It shows the loading view on start and parses the
 * item detail. If the detail parses, it stores the detail and its activity labels and starts the
 * comment list load. A null reply, an unparsed detail, code "2" and request failures each hide the
 * loading view.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

//项目详情数据
class ItemDetailResponseHandler extends BaseResponseHandler {

    final ItemDetailActivity activity;

    ItemDetailResponseHandler(ItemDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading is shown before the reply arrives; later steps hide it.
        activity.showLoading(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        LogUtil.info(ItemDetailActivity.TAG, result);
        Response detailResult = JsonUtil.parseJson(activity.activity, result, Response.class);
        if (detailResult != null) {
            if ("1".equals(detailResult.getCode())) {
                LogUtil.info(ItemDetailActivity.TAG, detailResult.getResult());
                //解析项目详情
                activity.detail = JsonUtil.parseJson(activity.activity, detailResult.getResult(), ServiceItemDetailBean.class);

                if (activity.detail != null) {
                    activity.activeLabels = activity.detail.getActivityLabelDataList();
                    //项目详情加载完毕后，加载留言列表
                    activity.loadCommentList();
                } else {
                    activity.hideLoading();
                }
            } else if ("2".equals(detailResult.getCode())) {
                LogUtil.info(ItemDetailActivity.TAG, detailResult.getTips());
                activity.hideLoading();
            }
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
        // Runs the base failure handling first, then hides the loading view.
        super.onFailure(statusCode, headers, result, throwable);
        activity.hideLoading();
    }
}
