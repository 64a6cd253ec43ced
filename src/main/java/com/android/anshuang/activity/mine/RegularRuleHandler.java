/*
 * Shows a rule on MineOrderRegularActivity. A code-1 reply is parsed as a RegularBean list, and
 * only its first element is used. The element is appended to regularText as the rule name followed
 * by the indented detail. An empty list, a null parse and code 2 add nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.RegularBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import java.util.List;

import org.apache.http.Header;

class RegularRuleHandler extends BaseResponseHandler {
  final MineOrderRegularActivity activity;

  RegularRuleHandler(MineOrderRegularActivity paramMineOrderRegularActivity, Context paramContext, boolean paramBoolean) {
    super(paramContext, paramBoolean);
    this.activity = paramMineOrderRegularActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] headers, String str)
  {
    Response localResponse = JsonUtil.parseJson(activity, str, Response.class);
    if (localResponse != null) {
      if ("1".equals(localResponse.getCode())) {
        // The parse uses the application context, while the outer parse uses the activity.
        List localList = JsonUtil.parseJson(activity.getApplicationContext(), localResponse.getResult(), new RegularListTypeRef(this));
        if ((localList != null) && (localList.size() > 0))
        {
          RegularBean localRegularBean = (RegularBean)localList.get(0);
          String regularString = localRegularBean.getRuleDetail().replace("\n", "\n　　");
          // append adds to any text already in the view, so running this twice shows the rule
          // twice. The name gets the same full-width indent before the first detail line.
          activity.regularText.append(new StringBuilder(String.valueOf(localRegularBean.getRuleName())).append("\n　　").append(regularString).toString());
        }
      } else if ("2".equals(localResponse.getCode())) {
      }
    }
  }
}
