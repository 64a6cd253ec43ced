/*
 * Handles the rules reply for ToStoreConfirmOrderActivity. On code "1" it parses a RegularBean
 * list and appends the first rule's name and detail text to regularView.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.RegularBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import java.util.List;

import org.apache.http.Header;

class RuleResponseHandler extends BaseResponseHandler {

    final ToStoreConfirmOrderActivity activity;

    RuleResponseHandler(ToStoreConfirmOrderActivity tostoreconfirmorderactivity, Context context, boolean flag) {
        super(context, flag);
        this.activity = tostoreconfirmorderactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                List list = JsonUtil.parseJson(activity.getApplicationContext(), response.getResult(), new RuleListType(this));
                // Only the first rule is used. A null or empty list appends nothing.
                if (list != null && list.size() > 0) {
                    RegularBean regularbean = (RegularBean) list.get(0);
                    // Newlines inside the detail are removed, so each appended entry ends with
                    // exactly one added "\n". Each reply appends to regularView rather than
                    // replacing its text.
                    String s1 = regularbean.getRuleDetail().replace("\n", "");
                    activity.regularView.append((new StringBuilder(String.valueOf(regularbean.getRuleName()))).append("").append(s1).append("\n").toString());
                }
            } else {
                "2".equals(response.getCode());
            }
        }
    }
}
