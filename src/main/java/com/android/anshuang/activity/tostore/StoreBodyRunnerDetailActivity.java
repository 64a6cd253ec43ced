/*
 * Activity that shows one body runner's detail page, taken from the BodyRunnerBean in the intent
 * extra "bodyRunnerBean". onCreate runs initData, which binds views, sets up the WebView and calls
 * initView and initShare, and then posts a detail request and a collect-info request, handing this
 * activity to each response handler. showDetail fills the views from detailBean, and the click
 * method sends taps to sharing or to toggling the collect state. detailBean, shareUrl,
 * collectState and isSubmitting are shared between these methods, and sharing needs both
 * detailBean and a non-blank shareUrl.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.GraphicDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.RoundImageViewByXfermode;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 类名称：StoreBodyRunnerDetailActivity
 *
 */
public class StoreBodyRunnerDetailActivity extends BaseActivity {
    private static final String TAG = "StoreBodyRunnerDetailActivity";
    private TextView titleView;
    private RoundImageViewByXfermode headerImage;
    private TextView nameView;
    private TextView genderView;
    private TextView levelView;
    private TextView shopNameView;
    private TextView workExperienceView;
    private WebView detailWebView;
    private GraphicDetailBean graphicDetailBean;
    private BodyRunnerBean bodyRunnerBean;
    /**
     * No method here assigns it, but package visibility lets classes in the same package fill it;
     * showDetail, shareDetail, prepareShareContent and toggleCollect do nothing while it is null.
     */
    BodyRunnerDetailBean detailBean;
    TextView usualAddressView;
    private ImageView shareView;
    /**
     * The share icon does nothing while this is blank; it becomes the target URL for WeChat and
     * Moments and the last line of the SMS text.
     */
    String shareUrl;
    //分享
    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * showDetail treats "0" as not collected and "1" as collected; any other value leaves the icon
     * as it was.
     */
    String collectState = "0";
    /**
     * While true, further collect taps are ignored, so one tap cannot post duplicate toggle
     * requests.
     */
    boolean isSubmitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_body_runner_detail);
        // If the extra is missing, the bean is null: no request is sent, and the title and header
        // icons stay unset.
        bodyRunnerBean = (BodyRunnerBean) getIntent().getSerializableExtra("bodyRunnerBean");
        // initData ends by calling initView, so every view is bound before either request below
        // can deliver a response.
        initData();

        // Both requests are posted one after the other without waiting, so their responses may
        // arrive in either order.
        requestDetail();
        requestCollectInfo();
    }

    @Override
    public void initData() {
        titleView = (TextView) findView(R.id.tv_title);
        usualAddressView = (TextView) findView(R.id.tv_usual_address);
        shareView = (ImageView) findView(R.id.iv_share);
        headerImage = (RoundImageViewByXfermode) findView(R.id.iv_body_runner_detail_header);
        nameView = (TextView) findView(R.id.tv_body_runner_name);
        genderView = (TextView) findView(R.id.tv_gender);
        levelView = (TextView) findView(R.id.tv_body_runner_level);
        shopNameView = (TextView) findView(R.id.tv_shop_name);
        workExperienceView = (TextView) findView(R.id.tv_work_experience);
        detailWebView = (WebView) findView(R.id.wv_body_runner_detail);
        WebSettings webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // Wide viewport together with overview mode makes the page fit the screen width, and the
        // single-column layout reflows the text to match.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        detailWebView.setWebViewClient(new DetailPageClient(this));

        initView();
    }

    @Override
    public void initView() {
        if(bodyRunnerBean != null) {
            // Appending "" turns the name into text; a null name shows as the word "null".
            titleView.setText(bodyRunnerBean.getMasseurName() + "");
            // Text is cleared so only the drawable shows, and it begins in the not-collected state
            // until showDetail applies the server value.
            usualAddressView.setText("");
            usualAddressView.setBackgroundResource(R.drawable.collect_it);
            usualAddressView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
        }
        // Runs even when the bean is null, so the share service is always set up.
        initShare();
    }

    private void initShare() {
        // 设置新浪sso handler
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        // 移除不需要的平台
        socialService.getConfig().removePlatform(SHARE_MEDIA.QQ, SHARE_MEDIA.RENREN,
                SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);
        // 添加短信
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        // 添加微信
        UMWXHandler wxHandler = new UMWXHandler(this, "", "");
        wxHandler.addToSocialSDK();
        // 添加朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "", "");
        // This second WeChat handler is switched to Moments, so WeChat and Moments appear as
        // separate panel entries.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 设置平台显示排序
        socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS);
    }

    /**
     * Chooses the action by view id; a share tap with a blank shareUrl and taps from any other
     * view do nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                if(!CommonUtil.isBlank(shareUrl)) {
                    shareDetail();
                }
                break;
            case R.id.tv_usual_address:
                toggleCollect();
                break;

            default:
                break;
        }
    }

    //请求详情
    private void requestDetail() {
        if(bodyRunnerBean != null) {
            String params = "";
            // SignUtil builds the request URL from params, and the same string is also sent as
            // appSecret.
            String sign = SignUtil.getInterfaceUrl(params);
            RequestParams requestParams = new RequestParams();
            requestParams.put("appSecret", params);
            requestParams.put("masseurId", bodyRunnerBean.getMasseurId());
            // The customer id is taken from AppConfig.district, and the customer's position comes
            // from AppConfig.
            requestParams.put("customerId", AppConfig.district);
            requestParams.put("customerLongitude", AppConfig.longitude);
            requestParams.put("customerLatitude", AppConfig.latitude);
            HttpManager.getHttpClient().post(sign, requestParams, new BodyRunnerDetailHandler(this, this, true));
        }
    }

    //显示详情
    final void showDetail() {
        if(detailBean != null) {
            titleView.setText(detailBean.getMasseurName() + "");
            // The server's value replaces the local collectState, so the next toggle starts from
            // what the server reported.
            collectState = detailBean.getIsCollect();
            if("0".equals(collectState)) {
                usualAddressView.setBackgroundResource(R.drawable.collect_it);
            }
            else if("1".equals(collectState)) {
                usualAddressView.setBackgroundResource(R.drawable.collected);
            }

            levelView.setText(detailBean.getLevelDesc() + "");
            nameView.setText(detailBean.getMasseurName() + "");
            genderView.setText(detailBean.getGender() + "");
            shopNameView.setText(detailBean.getShopName() + "");
            ImageLoader.getInstance().displayImage(detailBean.getDetailImageUrl(), headerImage, AppConfig.DOCTOR_IMAGE_OPTIONS);
            // A null URL would become the literal text "null" here.
            detailWebView.loadUrl(detailBean.getGraphicDetailUrl() + "");
        }
    }

    //收藏信息
    private void requestCollectInfo() {
        if(bodyRunnerBean != null) {
            String params = "";
            String sign = SignUtil.getInterfaceUrl(params);
            RequestParams requestParams = new RequestParams();
            requestParams.put("appSecret", params);
            requestParams.put("redirectType", 3);
            // Asks for collect info on this runner by its masseur id; the result comes back
            // through StoreBodyRunnerDetailInfoHandler.
            requestParams.put("redirectTypeId", bodyRunnerBean.getMasseurId());
            requestParams.put("customerId", AppConfig.district);
            HttpManager.getHttpClient().post(sign, requestParams, new StoreBodyRunnerDetailInfoHandler(this, this));
        }
    }

    private void shareDetail() {
        if(detailBean != null) {
            // Content is rebuilt on every share, so the panel always uses the current detailBean
            // and shareUrl.
            prepareShareContent();
            socialService.openShare(activity, new StoreBodyRunnerShareListener(this));
        }
    }

    /**
     * Posts a share record for the current runner. It is the same request as toggleCollect's
     * except that type is "2" instead of "1", and it reads detailBean without checking for null.
     */
    final void recordShare() {
        String params = "";
        String sign = SignUtil.getInterfaceUrl(params);
        RequestParams requestParams = new RequestParams();
        requestParams.put("appSecret", params);
        requestParams.put("type", "2");
        requestParams.put("handleType", "2");
        requestParams.put("handleTypeId", detailBean.getMasseurId());
        requestParams.put("customerId", AppConfig.district);
        HttpManager.getHttpClient().post(sign, requestParams, new StoreBodyRunnerStatHandler(this, this));
    }

    //准备分享内容
    private void prepareShareContent() {
        // Four content objects are created fresh each time, one per platform kept in initShare.
        WeiXinShareContent contentWX = new WeiXinShareContent();
        CircleShareContent contentCircle = new CircleShareContent();
        SinaShareContent contentSina = new SinaShareContent();
        SmsShareContent contentSms = new SmsShareContent();
        if(detailBean != null) {
            contentWX.setTitle(detailBean.getMasseurName());
            contentWX.setShareContent(detailBean.getMasseurListDesc());
            contentWX.setTargetUrl(shareUrl);
            // The image is attached only when its URL is non-null; SMS content never gets an
            // image.
            if(detailBean.getDetailImageUrl() != null) {
                UMImage image = new UMImage(this, detailBean.getDetailImageUrl());
                contentWX.setShareImage(image);
                contentCircle.setShareImage(image);
                contentSina.setShareImage(image);
            }
            // Each platform's content is handed to the service separately, so each keeps its own
            // title, text and link.
            socialService.setShareMedia(contentWX);
            contentCircle.setTitle(detailBean.getMasseurName());
            contentCircle.setShareContent(detailBean.getMasseurListDesc());
            contentCircle.setTargetUrl(shareUrl);
            socialService.setShareMedia(contentCircle);
            contentSina.setTitle(detailBean.getMasseurName());
            contentSina.setShareContent(detailBean.getMasseurListDesc());
            // Sina content gets a title, text and image but no target URL.
            socialService.setShareMedia(contentSina);
            // Three lines: for example, name "A", description "B" and URL "u" give "A\nB\nu".
            contentSms.setShareContent(detailBean.getMasseurName() + "\n" + detailBean.getMasseurListDesc() + "\n" + shareUrl);
            socialService.setShareMedia(contentSms);
        }
    }

    //收藏or取消收藏
    private void toggleCollect() {
        if(detailBean != null) {
            // A blank AppConfig.district opens LoginQuickActivity instead of posting the toggle.
            if(CommonUtil.isBlank(AppConfig.district)) {
                Intent intent = new Intent(this, LoginQuickActivity.class);
                startActivity(intent);
            }
            else if(!isSubmitting) {
                // Set before posting, so a second tap arriving during the request is dropped by
                // the check above.
                isSubmitting = true;
                String params = "";
                String sign = SignUtil.getInterfaceUrl(params);
                RequestParams requestParams = new RequestParams();
                requestParams.put("appSecret", params);
                // Type "1" marks a collect toggle, compared with "2" in recordShare; the other
                // fields match.
                requestParams.put("type", "1");
                requestParams.put("handleType", "2");
                requestParams.put("handleTypeId", detailBean.getMasseurId());
                requestParams.put("customerId", AppConfig.district);
                HttpManager.getHttpClient().post(sign, requestParams, new StoreBodyRunnerCollectHandler(this, this, true));
            }
        }
    }
}
