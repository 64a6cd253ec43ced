/*
 * Sets the layout, configures the WebView for a JavaScript-enabled page fitted to the screen, and
 * loads the address from the graphicDetailUrl extra. All of this runs in initData, called once
 * from onCreate; without that extra the WebView loads nothing.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.GraphicDetailBean;

/**
 * 显示店铺的图文详情。
 * 如果传入了图文详情的网址，那么就访问该网址。
 */
public class StoreGraphicDetailActivity extends BaseActivity{

    private WebView webView;

    private GraphicDetailBean detailBean;

    private String graphicUrl;

    /**
     * True only when the launching intent's action is the string StoreDetailActivity; both title
     * branches below set the same text.
     */
    private boolean fromStoreDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphic_detail);
        initData();
    }

    @Override
    public void initData(){
        titleView = (TextView) findView(R.id.tv_title);
        webView = (WebView) findView(R.id.wv_graphic_detail);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);            //访问页面可以执行JavaScript
        settings.setSupportZoom(false);                 //禁止变焦
        settings.setBuiltInZoomControls(true);          //使页面可以缩放
        settings.setUseWideViewPort(true);              //使页面自适应屏幕
        // With the wide viewport on, overview mode starts the page zoomed out to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Page loads go through GraphicWebViewClient, which is given this activity.
        webView.setWebViewClient(new GraphicWebViewClient(this));

        Intent intent = getIntent();

        fromStoreDetail = "StoreDetailActivity".equals(intent.getAction());

        if(fromStoreDetail){
            titleView.setText("图文详情");
        }else{
            titleView.setText("图文详情");
        }

        graphicUrl = intent.getStringExtra("graphicDetailUrl");

        // A missing extra leaves the WebView blank, with no message.
        if(graphicUrl != null){
            webView.loadUrl(graphicUrl);
        }

    }

    private void showProgress() {
    }

}
