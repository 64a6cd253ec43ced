/*
 * Loads the rule text for the fill-order page. On code "1" it parses a rule list and appends the
 * first rule's name and its detail, indented with full-width spaces, to regularView; other codes
 * leave the view as it is.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;

import com.android.anshuang.bean.RegularBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import java.util.List;

import org.apache.http.Header;

//加载规则说明
class FillOrderRuleResponseHandler extends BaseResponseHandler {

    final FillOrderActivity activity;

    FillOrderRuleResponseHandler(FillOrderActivity activity, Context context, boolean isShowProgress) {
        super(context, isShowProgress);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        Response regularResult = JsonUtil.parseJson(activity, result, Response.class);
        if (regularResult != null) {
            if ("1".equals(regularResult.getCode())) {
                List<RegularBean> regularList = JsonUtil.parseJson(activity.getApplicationContext(), regularResult.getResult(), new FillOrderRuleTypeToken(this));
                // A null or empty list appends nothing, and only the first rule is shown.
                if (regularList != null && regularList.size() > 0) {
                    RegularBean regular = regularList.get(0);

                    //规则详情换行后缩进两个全角空格
                    String detailStr = regular.getRuleDetail();
                    // Each line break in the detail is followed by two full-width spaces, so
                    // "x\ny" becomes x, a newline, two full-width spaces, then y.
                    detailStr = detailStr.replace("\n", "\n　　");

                    activity.regularView.append(regular.getRuleName() + "\n　　" + detailStr + "\n");
                }
            } else {
                "2".equals(regularResult.getCode());
            }
        }
    }

}
