/*
 * Handles the reply to the fragment's initial list request from requestList. On code "1" it parses
 * the result into a new bodyRunners list, sets loadedNum to its size and attaches a fresh
 * BodyRunnerAdapter. It then marks loadedFlag and caches the list in the DB; code "2" only logs
 * the tips.
 */
package com.android.anshuang.fragment.todoor;

import android.content.Context;

import com.android.anshuang.adapter2.BodyRunnerAdapter;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class RefreshResponseHandler extends BaseResponseHandler {
    final ToDoorFragment fragment;

    RefreshResponseHandler(ToDoorFragment fragment, Context context, boolean showError) {
        super(context, showError);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.debug(ToDoorFragment.TAG, responseString);
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                fragment.bodyRunners = JsonUtil.parseJson (fragment.hostActivity, response.getResult(), new BodyRunnerListType ());
                if (fragment.bodyRunners != null) {
                    fragment.loadedNum = fragment.bodyRunners.size();
                    ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedNum);
                    // A new adapter is needed because bodyRunners is now a different list object
                    // from the one any earlier adapter held.
                    fragment.adapter = new BodyRunnerAdapter(fragment.hostActivity, fragment.bodyRunners, "", true);
                    if (fragment.bodyRunners != null) {
                        fragment.listView.setAdapter(fragment.adapter);
                    }
                    // A positive loadedFlag stops onResume from requesting the list again while
                    // bodyRunners is non-empty.
                    fragment.loadedFlag = 1;
                    fragment.saveToDb(fragment.bodyRunners);
                }
            } else if ("2".equals (response.getCode())) {
                LogUtil.debug(ToDoorFragment.TAG, response.getTips());
            }
        }
    }
}
