/*
 * Handles the reply to the item-menu request, the first stage of the home-page chain: it stores
 * menuItems, sizes and fills categoryGrid, then calls loadTopAds. Each outcome it handles, failure
 * included, moves the chain on to the top ads. onStart and onFinish drive MainActivity's loading
 * indicator and the pull-to-refresh spinner around the request.
 */
package com.android.anshuang.fragment.home;

import android.content.Context;
import android.view.View;

import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.adapter3.StoreActiveAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import org.apache.http.Header;

class ItemMenuCallback extends BaseResponseHandler {

    final HomePageFragment fragment;

    ItemMenuCallback(HomePageFragment fragment, Context context, boolean showToast) {
        super(context, showToast);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Shows the host's loading indicator only for the fragment's first menu request, then
        // clears firstLoad so refreshes load silently.
        if (fragment.firstLoad) {
            if (null != fragment.hostActivity && fragment.hostActivity instanceof MainActivity) {
                ((MainActivity) fragment.hostActivity).showLoading(true);
            }
            fragment.firstLoad = false;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (null == response) {
            fragment.loadTopAds();
            return;
        }
        if ("1".equals(response.getCode())) {
            fragment.menuItems = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new ItemMenuListType(this));
            // A null parse hides the menu grid and skips straight to the next stage.
            if (null == fragment.menuItems) {
                fragment.categoryGrid.setVisibility(View.GONE);
                fragment.loadTopAds();
                return;
            }
            if (null != fragment.menuItems) {
                // An empty list skips sizing and the adapter, leaving the grid visible and
                // unchanged.
                if (null != fragment.menuItems && !fragment.menuItems.isEmpty()) {
                    // Column count follows item count so the grid fills whole rows: 3 or 4 items
                    // give one row of that many columns, and 6 or 8 give two rows of 3 or 4. Any
                    // other count, such as 5, hides the grid, though the adapter is still set.
                    switch (fragment.menuItems.size()) {
                        case 3 :
                        case 4 :
                            fragment.categoryGrid.setNumColumns(fragment.menuItems.size());
                            break;
                        case 6 :
                            fragment.categoryGrid.setNumColumns(3);
                            break;
                        case 8 :
                            fragment.categoryGrid.setNumColumns(4);
                            break;
                        default:
                            fragment.categoryGrid.setVisibility(View.GONE);
                            break;
                    }
                    fragment.categoryGrid.setAdapter(new StoreActiveAdapter(fragment.hostActivity, fragment.menuItems));
                }
            } else {
                fragment.categoryGrid.setVisibility(View.GONE);
            }
        } else {
            fragment.categoryGrid.setVisibility(View.GONE);
        }
        fragment.loadTopAds();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Failures also end the spinner here and still continue the chain.
        fragment.pullRefreshView.onRefreshComplete();
        fragment.loadTopAds();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.pullRefreshView.onRefreshComplete();
        // Hides the indicator after every menu request, even when onStart did not show it.
        if (null != fragment.hostActivity && fragment.hostActivity instanceof MainActivity) {
            ((MainActivity) fragment.hostActivity).hideLoading();
        }
    }
}
