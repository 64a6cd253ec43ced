/*
 * Handles the rules reply on the payment page and appends the first rule's name and detail to the
 * activity's rules text view; any further rules, and code "2", are ignored.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.RegularBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;

import java.util.List;

import org.apache.http.Header;

class RuleResponseHandler extends BaseResponseHandler
{
    final ToDoorPayOrderActivity activity;
    
    RuleResponseHandler(ToDoorPayOrderActivity activity, Context context, boolean cancel)
    {
        super(context, cancel);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            String code = response.getCode();
            if ("1".equals(code))
            {
                List<RegularBean> datas = JsonUtil.parseJson(activity.getApplicationContext(),
                    response.getResult(),
                    new RegularBeanListType(this));
                if (datas != null && datas.size() > 0)
                {
                    String detail;
                    RegularBean bean = datas.get(0);
                    detail = bean.getRuleDetail();
                    // Each newline in the detail gets two ideographic spaces (U+3000) after it, so
                    // every later line is indented like the first. For example, a two-line detail
                    // gets the two spaces before its second line.
                    detail = detail.replace("\n", "\n\u3000\u3000");
                    // The text is appended rather than set, so repeated replies stack up in the
                    // view.
                    activity.regularView.append(bean.getRuleName() + "\n\u3000\u3000"
                        + detail + "\n");
                }
            }
            else if ("2".equals(code))
            {
                
            }
        }
    }
}
