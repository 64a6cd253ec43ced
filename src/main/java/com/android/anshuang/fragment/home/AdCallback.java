/*
 * Handles the reply to the top-ad request that HomePageFragment.loadTopAds sends, fills the four
 * ad images and then passes the home-page load on to the category ads. Each outcome it handles
 * ends in exactly one loadBottomAds call: an unparsable body, code "1", code "2", another code or
 * a failed request. So trouble at this stage does not stop the later stages, and onFinish also
 * ends any pull-to-refresh spinner.
 */
package com.android.anshuang.fragment.home;

import android.content.Context;
import android.view.View;

import com.android.anshuang.bean.Response;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

class AdCallback extends BaseResponseHandler {

    final HomePageFragment fragment;

    AdCallback(HomePageFragment fragment, Context context, boolean showToast) {
        super(context, showToast);
        this.fragment = fragment;
    }

    //  读取广告
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.info(HomePageFragment.currentPageName, responseString);
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (null == response) {
            fragment.loadBottomAds();
            return;
        }
        if ("1".equals(response.getCode())) {
            // The result is stored on the fragment because HomePageFragment.onClick and
            // onReceiveLocation read topAds; a null parse hides the whole ad strip.
            fragment.topAds = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new AdListType(this));
            if (null == fragment.topAds) {
                fragment.loadBottomAds();
                fragment.adsLayout.setVisibility(View.GONE);
                return;
            }
            // Images load only for exactly four ads. With three, for example, the strip stays
            // visible but empty, and onClick ignores taps because it checks the same size.
            if (fragment.topAds.size() == 4) {
                ImageLoader.getInstance().displayImage(fragment.topAds.get(0).getAdImageUrl(), fragment.adImage0, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
                ImageLoader.getInstance().displayImage(fragment.topAds.get(1).getAdImageUrl(), fragment.adImage1, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
                ImageLoader.getInstance().displayImage(fragment.topAds.get(2).getAdImageUrl(), fragment.adImage2, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
                ImageLoader.getInstance().displayImage(fragment.topAds.get(3).getAdImageUrl(), fragment.adImage3, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
            }
        } else if ("2".equals(response.getCode())) {
            // Code "2" hides the strip; any other code leaves it as it was.
            fragment.adsLayout.setVisibility(View.GONE);
        }
        fragment.loadBottomAds();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        fragment.loadBottomAds();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.pullRefreshView.onRefreshComplete();
    }
}
