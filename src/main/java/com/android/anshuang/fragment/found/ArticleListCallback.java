/*
 * Handles the article-list response for FoundFragment. It logs the raw body, unwraps the common
 * Response envelope and parses its result into articles. It then hands them to the fragment, which
 * shows them and caches them together with its current banners.
 */
package com.android.anshuang.fragment.found;

import android.content.Context;

import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

import java.util.List;

class ArticleListCallback extends BaseResponseHandler {

    final FoundFragment fragment;

    ArticleListCallback(FoundFragment fragment, Context context, boolean showToast) {
        super(context, showToast);
        this.fragment = fragment;
    }

    //  读取文章列表，显示并存入缓存
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.info(FoundFragment.TAG, responseString);
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        // A missing envelope, or any code other than "1", returns early and leaves the fragment's
        // lists and display as they were.
        if (null == response || !"1".equals(response.getCode())) {
            return;
        }
        List<ArticleListBean> articles = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new ArticleListType(this));
        if (null == articles) {
            return;
        }
        fragment.articleList = articles;
        fragment.showLists();
        fragment.saveToDatabase(fragment.bannerList, fragment.articleList);
    }
}
