/*
 * Handles the reply to the category-ad request from HomePageFragment.loadBottomAds, fills
 * storeCategoryGrid and then moves the home-page load on to the recommended stores. Each outcome
 * it handles calls loadRecommendStores once, and onFinish ends any pull-to-refresh spinner.
 */
package com.android.anshuang.fragment.home;

import android.content.Context;
import android.view.View;

import com.android.anshuang.adapter3.StoreCategoryAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CategoryAdCallback extends BaseResponseHandler {

    final HomePageFragment fragment;

    CategoryAdCallback(HomePageFragment fragment, Context context, boolean showToast) {
        super(context, showToast);
        this.fragment = fragment;
    }

    //  休闲类别
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.info(HomePageFragment.currentPageName, responseString);
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (null == response) {
            fragment.loadRecommendStores();
            return;
        }
        if ("1".equals(response.getCode())) {
            // The parsed list is kept on the fragment because onItemClick indexes categoryAds by
            // grid position, matching the adapter built from the same list below.
            fragment.categoryAds = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new CategoryAdListType(this));
            if (null == fragment.categoryAds) {
                fragment.storeCategoryGrid.setVisibility(View.GONE);
                fragment.loadRecommendStores();
                return;
            }
            fragment.storeCategoryGrid.setAdapter(new StoreCategoryAdapter(fragment.hostActivity, fragment.categoryAds));
        } else {
            // Unlike the top ads, any code other than "1" hides this grid.
            fragment.storeCategoryGrid.setVisibility(View.GONE);
        }
        fragment.loadRecommendStores();
    }

    /**
     * A failed request still continues to the store stage so the recommended list can load.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        fragment.loadRecommendStores();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.pullRefreshView.onRefreshComplete();
    }
}
