/*
 * Watches YeePay page navigation for the fixed return URL. When it appears, the activity opens an
 * order list if no card pay URL is set, then closes. Every other URL loads as usual.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.util.CommonUtil;

class YeePayWebViewClient extends WebViewClient {

    final YeePayActivity activity;

    YeePayWebViewClient(YeePayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ("http://app.example/yeepayBackToApp".equals(url)) {
            //返回应用后，跳转到相应订单页面
            if (CommonUtil.isBlank(activity.cardPayUrl)) {
                // fromStore picks the store order list; otherwise the to-door order list opens.
                if (activity.fromStore) {//从门店支付
                    activity.startActivity(new Intent(activity.getApplicationContext(), MineOrderActivity.class));
                } else {
                    activity.startActivity(new Intent(activity.getApplicationContext(), MineToDoorOrderActivity.class));
                }
            }
            activity.finish();
            // Returning true stops the WebView from loading the return URL itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
