/*
 * Handles the server reply to an Alipay order request. On code "1" it builds the order string,
 * signs it, URL-encodes the signature and starts the payment on a new thread. On code "2" it shows
 * and logs the server's tip. The payment outcome arrives later through the activity's handler, as
 * a message posted by AlipayTaskRunnable.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

class AlipayHandler extends BaseResponseHandler
{
    final ToDoorPayOrderActivity activity;
    
    AlipayHandler(ToDoorPayOrderActivity activity, Context context, boolean cancel)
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
            // Codes other than "1" and "2" are ignored, as are a null envelope and a null bean.
            if ("1".equals(code))
            {
                AlipayBean bean = JsonUtil.parseJson(activity,
                    response.getResult(),
                    AlipayBean.class);
                if (bean != null)
                {
                    String payOrderInfo = activity.buildAlipayOrderInfo(bean);
                    String sign = activity.signContent(payOrderInfo,
                        bean.getAlipay_private_key());
                    try
                    {
                        // If encoding fails, the unencoded signature is kept and still appended.
                        sign = URLEncoder.encode(sign, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                    // The pay string is the order info, then &sign="..." with the encoded
                    // signature, then the activity's sign-type fragment, in that order.
                    final String payInfo = payOrderInfo
                        + "&sign=\"" + sign + "\"&" + activity.getSignType();
                    Runnable payRunnable = new AlipayTaskRunnable(this, payInfo);
                    // The payment call runs on its own thread, and its result is handed back
                    // through a Message.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
            if ("2".equals(code))
            {
                ToastUtil.show(activity, response.getTips());
                LogUtil.info("ToDoorPayOrderActivity", response.getTips());
            }
        }
    }
    
}
