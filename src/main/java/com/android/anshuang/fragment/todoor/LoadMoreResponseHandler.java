/*
 * Handles the server reply to requestRefresh by parsing the outer Response and, on code "1",
 * parsing its result into BodyRunnerBean items. Those items either replace the fragment's list
 * (refresh) or are appended to it (next page), and the handler updates loadedNum, the list footer
 * and the adapter to match. A replaced list is also written to the DB through saveToDb. On code
 * "2" it logs the tips and shows a toast; other codes and unparseable replies change nothing.
 */
package com.android.anshuang.fragment.todoor;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class LoadMoreResponseHandler extends BaseResponseHandler {
    final ToDoorFragment fragment;
    /**
     * True for a full reload sent with an empty loadedNum, false when fetching the page after
     * loadedNum items.
     */
    private final boolean refresh;

    LoadMoreResponseHandler(ToDoorFragment fragment, Context context, boolean refresh) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response response = JsonUtil.parseJson(fragment.hostActivity, responseString, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                List listBodyRunner = JsonUtil.parseJson(fragment.hostActivity, response.getResult(), new LoadMoreListType());
                if (listBodyRunner != null && listBodyRunner != null) {
                    if (refresh) {
                        // A refresh restarts the count: a page of 10 sets loadedNum to 10 whatever
                        // it held before.
                        fragment.loadedNum = listBodyRunner.size();
                        if (fragment.bodyRunners != null) {
                            // The list is cleared in place rather than replaced, so an adapter
                            // already holding this list object sees the new items on
                            // notifyDataSetChanged.
                            fragment.bodyRunners.clear();
                        } else {
                            fragment.bodyRunners = new ArrayList<>();
                        }
                        fragment.bodyRunners.addAll(listBodyRunner);
                        ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedNum);
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        fragment.saveToDb(fragment.bodyRunners);
                    } else {
                        // A loadedNum of 0 means no page is counted yet, so leftover rows are
                        // dropped rather than appended to.
                        if (fragment.bodyRunners != null && fragment.loadedNum == 0) {
                            fragment.bodyRunners.clear();
                        }
                        // Counts accumulate: 20 already loaded plus a page of 10 gives 30, which
                        // the next page request sends as loadedNum.
                        fragment.loadedNum += listBodyRunner.size();
                        if (listBodyRunner != null) {
                            fragment.bodyRunners.addAll(listBodyRunner);
                            ListViewUtil.updateLoadMore(fragment.listView, fragment.loadedNum);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if ("2".equals(response.getCode())) {
                LogUtil.debug(ToDoorFragment.TAG, response.getTips());
                ToastUtil.show(fragment.hostActivity, "全部数据加载完成!");
            }
        }
    }
}
