/*
 * Handles the reply to the recommended-store request, the last stage of the home-page chain. It
 * fills recommendList and shares the raw result with MainActivity. Nothing follows it, so an
 * unparsable body or a code other than "1" leaves the list as it was.
 */
package com.android.anshuang.fragment.home;

import android.content.Context;

import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.adapter3.RecommendStoreAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class StoreListCallback extends BaseResponseHandler {

    final HomePageFragment fragment;

    StoreListCallback(HomePageFragment fragment, Context context, boolean showToast) {
        super(context, showToast);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.info(HomePageFragment.currentPageName, responseString);
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (null == response) {
            return;
        }
        // The unparsed result JSON goes to MainActivity's mapModeStoreData before parsing, so it
        // is set even if the list parse then returns null.
        if ("1".equals(response.getCode())) {
            ((MainActivity) fragment.hostActivity).mapModeStoreData = response.getResult();
            fragment.recommendStores = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new StoreListType(this));
            if (null == fragment.recommendStores || null == fragment.recommendStores) {
                return;
            }
            fragment.recommendList.setAdapter(new RecommendStoreAdapter(fragment.hostActivity, fragment.recommendStores));
        }
    }

    /**
     * Ends the pull-to-refresh spinner after success or failure.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        fragment.pullRefreshView.onRefreshComplete();
    }
}
