/*
 * Handles the banner response for FoundFragment and then always starts the article request.
 * Banners therefore load first and articles second, whether the banner call succeeds, returns bad
 * data or fails outright. Parsed banners replace fragment.bannerList; otherwise the previous list
 * stays.
 */
package com.android.anshuang.fragment.found;

import android.content.Context;

import com.android.anshuang.bean.ArticleImgBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

import java.util.List;

class BannerCallback extends BaseResponseHandler {

    final FoundFragment fragment;

    BannerCallback(FoundFragment fragment, Context context, boolean showToast) {
        super(context, showToast);
        this.fragment = fragment;
    }

    //  读取轮播图
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.info(FoundFragment.TAG, responseString);
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (null != response && "1".equals(response.getCode())) {
            List<ArticleImgBean> banners = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new BannerListType(this));
            if (null != banners) {
                fragment.bannerList = banners;
            }
        }
        // Sits outside the success check, so a bad banner reply still leads on to the feed; the
        // article callback is created with toasts off.
        fragment.loadFeed(new ArticleListCallback(fragment, fragment.hostActivity, false));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Lets the base handler react to the failure first, then still loads the feed.
        super.onFailure(statusCode, headers, responseBody, error);
        fragment.loadFeed(new ArticleListCallback(fragment, fragment.hostActivity, false));
    }
}
