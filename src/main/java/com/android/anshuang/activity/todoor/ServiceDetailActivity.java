/*
 * Shows the detail page for one service item and lets the user change how many of it are in the
 * cart, share it or collect it. onCreate reads the intent extras and binds every view. It then
 * posts the item-detail request when an item id is present, and it always posts the redirect
 * request. Each request hands its result to a handler object built with this activity.
 * bindServiceData turns a filled itemDetail, storeImages and activeLabels into views. onClick
 * keeps the displayed total equal to totalPrice plus lowest price × selectNum. A one-shot Timer
 * whose ImageSwitchTask posts to timerHandler drives the image carousel, and onPageSelected
 * restarts that timer.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.activity.tostore.StoreGraphicDetailActivity;
import com.android.anshuang.adapter3.ImagePagerAdapter;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.StoreImgBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.MyScrollView;
import com.android.anshuang.view.MyViewPager;
import com.android.anshuang.view.imageCheck.StoreCommentAdapter;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, MyScrollView.OnScrollChangedListener{
    /**
     * Never assigned in this class. bindServiceData, share, setupShareContent, toggleCollect and
     * the graphic-detail click all do nothing while it is null.
     */
    ServiceItemDetailBean itemDetail;
    /**
     * bindServiceData inflates one row per label into activeLayout, and hides the layout when this
     * is null or empty.
     */
    List<ActiveLabelBean> activeLabels;
    private MyScrollView scrollView;
    /**
     * Carousel timer, used one-shot. A cancelled Timer cannot schedule again and a TimerTask
     * cannot be scheduled twice, so every restart builds both anew.
     */
    private Timer timer;
    private TimerTask timerTask;
    private static final String TAG = "ServiceItemDetailActivity";
    /**
     * Read by bindServiceData, so it must be set before that call for the image pager to be
     * filled.
     */
    List<StoreImgBean> storeImages;
    MyViewPager viewPager;
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * Built by buildImageViews. ImageSwitchTask posts a message only while this list is non-empty.
     */
    List<View> imageViews;
    private TextView serviceTimeText;
    private TextView currImgNumText;
    private TextView totalImgNumText;
    private LinearLayout topLayout;
    private LinearLayout scrollBlogLayout;
    private TextView serviceNameText;
    private TextView lowestPriceText;
    private TextView lowestPriceTopText;
    private TextView leastPriceStatusText;
    private TextView leastPriceStatusTopText;
    private TextView priceText;
    private TextView priceTopText;
    private TextView minusText;
    private TextView minusTopText;
    private TextView sizeText;
    private TextView sizeTopText;
    private TextView addText;
    private TextView addTopText;
    private LinearLayout orderTypeLayout;
    private TextView orderNumText;
    private LinearLayout activeLayout;
    private LinearLayout commentNumLayout;
    private RatingBar commentRatingBar;
    private TextView scoreText;
    private TextView commentCountText;
    private WebView serviceContentWebView;
    private TextView serviceContentTipText;
    private WebView orderNeedWebView;
    private TextView orderTipText;
    private LinearLayout graphicDetailLayout;
    private ListView commentListView;
    private LinearLayout lookMoreCommentLayout;
    private TextView selectNumText;
    private TextView totalPriceText;
    private TextView orderNowText;
    private static final int MIN_SELECT_NUM = 1;
    private boolean fromBodyRunnerDetail;
    private boolean fromStoreDetail;
    /**
     * Cart total passed in by the caller. When it is positive, bindServiceData takes this item's
     * share out of it. Example: 150 passed with selectNum 2 and lowest price 50 leaves 50 here,
     * and the screen still shows 50 + 2×50 = 150.
     */
    private double totalPrice;
    /**
     * Count of this item. onClick re-reads it from sizeText before every action.
     */
    private int selectNum;
    /**
     * Lower bound for the minus button. It is never assigned here, so it keeps the int default of
     * 0.
     */
    private int defaultNum;
    /**
     * Count across the whole cart, shown in selectNumText. Each accepted add or minus moves it by
     * one.
     */
    private int totalNum;
    private ImageView shareImageView;
    TextView usualAddressText;
    /**
     * Set before the collect request is posted, and toggleCollect ignores taps while it is true.
     */
    boolean isAddressRequesting;
    /**
     * initShareConfig sets up the platforms on this shared social service, and setupShareContent
     * fills in the media before openShare.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * The share icon does nothing while this is blank.
     */
    String shareUrl;
    /**
     * bindServiceData shows the collected drawable for "1" and the collect drawable for "0".
     */
    String isCollect = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todoor_service_detail_layout);
        // Must run first, because it sets itemId, which the checks and requests below read.
        initData();
        if(!CommonUtil.isBlank(itemId)){
            // Skipped when there is no item id, so itemDetail stays null and the detail-dependent
            // clicks do nothing.
            loadServiceDetail();
        }
        // Sent even without an item id.
        loadRedirectInfo();
    }
    
    /**
     * Used as the cart owner id when the page was not opened from store detail.
     */
    private String masseurId;
    private String itemId;
    
    @Override
    public void initData() {
            Intent i = getIntent();
            masseurId = i.getStringExtra("masseurId");
            itemId = i.getStringExtra("ItemId");
            totalPrice = i.getDoubleExtra("totalPrice",0.00);
            totalNum = i.getIntExtra("totalNum", 0);
            // The intent action records which screen opened this one, and it decides cart
            // ownership and what order-now does. Calling equals on the literal gives false for a
            // null action.
            fromStoreDetail = "StoreDetailActivity".equals(i.getAction());
            fromBodyRunnerDetail = "BodyRunnerDetailActivity".equals(i.getAction());
            selectNum = defaultNum;
            // This overwrites the line above, so selectNum ends up as the selectNum extra, or 0
            // when the extra is absent.
            selectNum = getIntent().getIntExtra("selectNum", 0);
        // Every view lookup must finish before initView runs at the end of this method.
        titleView = (TextView) findView(R.id.tv_title);
        usualAddressText = (TextView) findView(R.id.tv_usual_address);
        shareImageView = (ImageView) findView(R.id.iv_share);
        scrollView = (MyScrollView)findView(R.id.sv_service);
        viewPager = (MyViewPager)findView(R.id.vp_adViewPager);
        viewPager.setOnPageChangeListener(this);
        currImgNumText = (TextView)findView(R.id.tv_img_curr_num);
        totalImgNumText = (TextView)findView(R.id.tv_img_total_num);
        topLayout = (LinearLayout)findView(R.id.ll_top);
        scrollBlogLayout = (LinearLayout)findView(R.id.ll_scroll_blog);
        leastPriceStatusText = (TextView)findView(R.id.tv_least_price_status);
        leastPriceStatusTopText = (TextView) findView(R.id.tv_least_price_status_top);
        serviceNameText = (TextView)findView(R.id.tv_service_name);
        serviceTimeText = (TextView)findView(R.id.tv_service_time);
        lowestPriceText = (TextView)findView(R.id.tv_jlt_price);
        lowestPriceTopText = (TextView) findView(R.id.tv_jlt_price_top);
        priceText = (TextView)findView(R.id.tv_price);
        priceTopText = (TextView) findView(R.id.tv_price_top);
        minusText = (TextView)findView(R.id.tv_goods_list_item_minus);
        minusTopText = (TextView) findView(R.id.tv_goods_list_item_minus_top);
        sizeText = (TextView)findView(R.id.tv_goods_list_item_size);
        sizeTopText = (TextView) findView(R.id.tv_goods_list_item_size_top);
        addText = (TextView)findView(R.id.tv_goods_list_item_add);
        addTopText = (TextView) findView(R.id.tv_goods_list_item_add_top);
        orderTypeLayout = (LinearLayout)findView(R.id.ll_order_type_and_num);
        orderNumText = (TextView)findView(R.id.tv_order_num);
        activeLayout = (LinearLayout)findView(R.id.ll_store_active);
        commentNumLayout = (LinearLayout)findView(R.id.ll_store_commentnum);
        commentRatingBar = (RatingBar)findView(R.id.rbar_comment);
        scoreText = (TextView)findView(R.id.tv_store_score);
        commentCountText = (TextView)findView(R.id.tv_store_comment_num);
        serviceContentWebView = (WebView)findView(R.id.wv_servie_content);
        serviceContentTipText = (TextView)findView(R.id.tv_service_content_tip);
        orderTipText = (TextView)findView(R.id.tv_order_tip);
        orderNeedWebView = (WebView)findView(R.id.wv_order_need);
        graphicDetailLayout = (LinearLayout)findView(R.id.ll_graphic_detail);
        commentListView = (ListView)findView(R.id.lv_comment);
        lookMoreCommentLayout = (LinearLayout)findView(R.id.ll_look_more_comment);
        selectNumText = (TextView)findView(R.id.tv_select_num);
        totalPriceText = (TextView)findView(R.id.tv_total_price);
        orderNowText = (TextView)findView(R.id.tv_order_now);
        initView();
    }
    
    @Override
    public void initView() {
        titleView.setText("");
        orderNowText.setText("");
        usualAddressText.setText("");
        usualAddressText.setBackgroundResource(R.drawable.collect_it);
        usualAddressText.setVisibility(View.VISIBLE);
        shareImageView.setVisibility(View.VISIBLE);
        // Strike-through marks the original price against the lowest price.
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//加删除线
        addText.setOnClickListener(this);
        addTopText.setOnClickListener(this);
        minusText.setOnClickListener(this);
        minusTopText.setOnClickListener(this);
        orderNowText.setOnClickListener(this);
        // Shows the cart-wide count totalNum, not this item's selectNum.
        selectNumText.setText(String.valueOf(totalNum));
        // The size and minus controls are made visible only when the caller passed a positive
        // count. Otherwise they keep their layout defaults.
        if (selectNum > 0) {
            sizeText.setText(String.valueOf(selectNum));
            sizeTopText.setText(String.valueOf(selectNum));
            sizeText.setVisibility(View.VISIBLE);
            minusText.setVisibility(View.VISIBLE);
        }
        totalPriceText.setText(CommonUtil.formatDouble(this.totalPrice));
        // A greyed order button means none of this item is selected. onClick keeps the same rule.
        if (selectNum <= 0) {
            orderNowText.setBackgroundResource(R.drawable.btn_unclick);
        } else {
            orderNowText.setBackgroundResource(R.drawable.btn_normal);
        }
        // Scroll changes drive the floating top bar in onScrollChanged.
        scrollView.setOnScrollListener(this);
        initShareConfig();
    }
    
    private void initShareConfig() {
        // Sets Sina SSO and drops the listed platforms. It then registers SMS and two WeiXin
        // handlers, and the second one targets the friend circle through setToCircle.
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        shareService.getConfig().removePlatform(SHARE_MEDIA.QQ, SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.QZONE,SHARE_MEDIA.TENCENT);
        //添加短信
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        //添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, "", "");
        wxHandler.addToSocialSDK();    
        //支持微信朋友圈    
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "", "");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();    
        // Fixes the order in which the share panel lists the four platforms.
        shareService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS
                );
    }
    
    /**
     * Posts the item id with the customer id and location. The response handler gets this activity
     * both as context and as callback target.
     */
    private void loadServiceDetail(){
        String url= SignUtil.getInterfaceUrl("");
        RequestParams reqParam = new RequestParams();
        reqParam.put("appSecret", "");
        reqParam.put("customerId", AppConfig.district);
        reqParam.put("customerLongitude", AppConfig.longitude);
        reqParam.put("customerLatitude", AppConfig.latitude);
        reqParam.put("itemId", itemId);
        HttpManager.getHttpClient().post(url, reqParam, new ServiceDetailResponseHandler(this, this));
    }
    
    /**
     * Package-visible request for list type "3" keyed by the item id.
     */
    final void loadFavoriteStatus() {
        String baseUrl = "";
        String url = SignUtil.getInterfaceUrl(baseUrl);
        RequestParams reqParams = new RequestParams();
        reqParams.put("appSecret", "");
        reqParams.put("listType", "3");
        reqParams.put("listTypeId", itemId);
        LogUtil.debug(TAG, url);
        HttpManager.getHttpClient().post(url, reqParams, new StoreImagesResponseHandler(this, this));
    }
    
    /**
     * Pushes itemDetail into the views and does nothing while it is null. The lowest price is
     * written to lowestPriceText before the total is computed, because the total is parsed back
     * from that text.
     */
    final void bindServiceData() throws UnsupportedEncodingException{
        if (itemDetail != null) {
            isCollect = itemDetail.getIsCollect();
            // Any value other than "0" or "1" leaves the current drawable in place.
            if ("0".equals(isCollect)) {
                usualAddressText.setBackgroundResource(R.drawable.collect_it);
            } else if ("1".equals(isCollect)) {
                usualAddressText.setBackgroundResource(R.drawable.collected);
            }
            if (itemDetail.getCommentList() != null) {
                // Keeps the list inside the scroll view from taking focus.
                commentListView.setFocusable(false);
                commentListView.setAdapter(new StoreCommentAdapter(activity, itemDetail.getCommentList()));
            } else {
                commentListView.setVisibility(View.GONE);
            }
            serviceNameText.setText(itemDetail.getItemName());
            serviceTimeText.setText(itemDetail.getItemTime());
            // Strips ".00" so a whole price shows without decimals, for example "88.00" becomes
            // "88". A value such as "88.50" stays unchanged.
            lowestPriceText.setText(String.valueOf(itemDetail.getLowestItemPrice()).replace(".00", ""));
            lowestPriceTopText.setText(String.valueOf(itemDetail.getLowestItemPrice()).replace(".00", ""));
            priceText.setText(String.valueOf(itemDetail.getItemPrice()).replace(".00", ""));
            priceTopText.setText(String.valueOf(itemDetail.getItemPrice()).replace(".00", ""));
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceTopText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Without a lowest price, the "lowest price" labels in both the body and the top bar
            // are hidden.
            if (CommonUtil.isBlank(itemDetail.getLowestItemPrice())) {
                leastPriceStatusText.setVisibility(View.GONE);
                leastPriceStatusTopText.setVisibility(View.GONE);
            } else {
                leastPriceStatusText.setVisibility(View.VISIBLE);
                leastPriceStatusTopText.setVisibility(View.VISIBLE);
            }
            // Example: totalPrice 150, lowest price 50 and selectNum 2 leave totalPrice at 50 and
            // show 150. When totalPrice is 0, nothing is subtracted and 100 is shown. Unparseable
            // text counts as 0.
            if (!TextUtils.isEmpty(lowestPriceText.getText().toString().trim())) {
                if (totalPrice > 0) {
                    totalPrice -= CommonUtil.parseDoubleOrDefault(lowestPriceText.getText().toString().trim().replace("", ""), 0)
                            * selectNum;
                }
                double lowestPrice = CommonUtil.parseDoubleOrDefault(lowestPriceText.getText().toString().trim().replace("", ""),
                        0)
                        * selectNum;
                totalPriceText.setText(CommonUtil.formatDouble(totalPrice + lowestPrice));
            }
            // Without images, the page counter texts are hidden and the pager is left without an
            // adapter.
            if ((storeImages != null && !storeImages.isEmpty())) {
                showImages(storeImages);
            } else {
                currImgNumText.setVisibility(View.GONE);
                totalImgNumText.setVisibility(View.GONE);
            }
            if (!CommonUtil.isBlank(itemDetail.getOrderCount())) {
                orderNumText.setText(String.valueOf(itemDetail.getOrderCount()));
            } else {
                orderTypeLayout.setVisibility(View.GONE);
            }
            // Each label gets its own inflated row with a type and a description.
            if (activeLabels != null && activeLabels.size() > 0) {
                for (int i = 0, size = activeLabels.size(); i < size; i++) {
                    View activeView = getLayoutInflater().inflate(R.layout.item_store_active, null);
                    TextView activeTypeText = (TextView) activeView.findViewById(R.id.tv_active_type);
                    TextView activeContentText = (TextView) activeView.findViewById(R.id.tv_active_content);
                    activeTypeText.setText(String.valueOf(activeLabels.get(i).getLabelName()));
                    activeContentText.setText(String.valueOf(activeLabels.get(i).getLabelDesc()));
                    try {
                        // mutate gives this label its own drawable state, so recoloring it does
                        // not recolor the shared resource drawable used by the other rows.
                        GradientDrawable drawable = (GradientDrawable) activity.getResources().getDrawable(
                                R.drawable.bg_cirlce_card_1).mutate();
                        // Color.parseColor throws on a malformed color string. The catch keeps the
                        // row with the drawable's default background.
                        drawable.setColor(Color.parseColor(activeLabels.get(i).getLabelColor()));
                        activeTypeText.setBackgroundDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activeLayout.addView(activeView);
                }
            } else {
                activeLayout.setVisibility(View.GONE);
            }
            // A blank or "0" comment level hides the rating block. A level that cannot be parsed
            // shows a rating of 0.
            if (!CommonUtil.isBlank(itemDetail.getCommentLevel()) && !"0".equals(itemDetail.getCommentLevel())) {
                commentNumLayout.setVisibility(View.VISIBLE);
                commentRatingBar.setRating((float) CommonUtil.parseDoubleOrDefault(itemDetail.getCommentLevel(), 0));
                scoreText.setText(itemDetail.getCommentLevel() + "");
                commentCountText.setText(String.valueOf(itemDetail.getCommentCount()));
            } else {
                commentNumLayout.setVisibility(View.GONE);
            }
            // A blank or "0" URL means there is no graphic detail, so the entry is hidden.
            if (!CommonUtil.isBlank(itemDetail.getGraphicDetailUrl())&& !"0".equals(itemDetail.getGraphicDetailUrl())) {
                graphicDetailLayout.setVisibility(View.VISIBLE);
            } else {
                graphicDetailLayout.setVisibility(View.GONE);
            }
            if (!CommonUtil.isBlank(itemDetail.getCommentCount()) && !"0".equals(itemDetail.getCommentCount())) {
                lookMoreCommentLayout.setVisibility(View.VISIBLE);
            } else {
                lookMoreCommentLayout.setVisibility(View.GONE);
            }
            if (!CommonUtil.isBlank(itemDetail.getServiceTxt())) {
                // Renders the HTML text directly, with about:blank as its base URL.
                serviceContentWebView.loadDataWithBaseURL("about:blank", String.valueOf(itemDetail.getServiceTxt()), "text/html",
                        "UTF-8", null);
            } else {
                serviceContentTipText.setVisibility(View.GONE);
                serviceContentWebView.setVisibility(View.GONE);
            }
            if (!CommonUtil.isBlank(itemDetail.getOrderNeedTxt())) {
                orderNeedWebView.loadDataWithBaseURL("about:blank", String.valueOf(itemDetail.getOrderNeedTxt()), "text/html",
                    "UTF-8", null);
            } else {
                orderTipText.setVisibility(View.GONE);
                orderNeedWebView.setVisibility(View.GONE);
            }
            // 设置图片轮播
            if (timer != null) {
                timer.cancel();
                timer = null;
                timerTask = null;
            }
            // timer is null here in every case, so a fresh Timer and ImageSwitchTask are always
            // created.
            if (timer == null) {
                timer = new Timer();
                if (null == timerTask) {
                    timerTask = new ImageSwitchTask();
                }
            }
            // One-shot: the first switch fires after 4000 ms, and later ones come from
            // onPageSelected restarting the timer.
            timer.schedule(timerTask, 4000);
        }
    }

    /**
     * The counter starts at "1" to match page 0 of the new adapter.
     */
    private void showImages(List<StoreImgBean> imgs) { 
        buildImageViews(imgs);
        imagePagerAdapter = new ImagePagerAdapter(imageViews);
        viewPager.setAdapter(imagePagerAdapter);
        currImgNumText.setText("1");
        totalImgNumText.setText(String.format("", imageViews.size()));
    }
    
    /**
     * Builds one FIT_XY ImageView per bean, tagged with that bean, and ImageLoader loads each
     * image into it. A null list yields an empty list.
     */
    private void buildImageViews(List<StoreImgBean> _imges){
        imageViews = new ArrayList<View>();
        if(_imges != null){
            for(StoreImgBean img : _imges){
                ImageView imgv = new ImageView(this);
                imgv.setScaleType(ImageView.ScaleType.FIT_XY);
                imgv.setTag(img);
                ImageLoader.getInstance().displayImage(img.getImageUrl(), imgv, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
                imageViews.add(imgv);
            }
            return;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    private Handler handler = new Handler();
    /**
     * Both the ll_back click and onBackPressed check this flag. It starts false and is not changed
     * in this class.
     */
    private boolean backDisabled = false;
    
    @Override
    public void onClick(View v) {

        // The displayed count is re-read on every click, so sizeText is the source of truth. Text
        // that cannot be parsed gives 0.
        selectNum = CommonUtil.parseIntOrDefault(sizeText.getText().toString(), 0);
        switch (v.getId()) {
            case R.id.ll_back:
                if (!backDisabled) {
                    back(this);
                }
                break;
            case R.id.tv_order_now:
                // Ordering with zero items only greys the button, and the return skips the total
                // recompute below.
                if (selectNum <= 0) {
                    orderNowText.setBackgroundResource(R.drawable.btn_unclick);
                    return;
                } else {
                    orderNowText.setBackgroundResource(R.drawable.btn_normal);
                    // This step acts only when the page was opened from store or body-runner
                    // detail. Without a customer id it opens quick login, and otherwise it closes
                    // this page.
                    if (fromStoreDetail || fromBodyRunnerDetail) {
                        if (TextUtils.isEmpty(AppConfig.district)) {
                            startActivity(new Intent(this, LoginQuickActivity.class));
                        } else {
                            finish();
                        }
                    }
                }
                break;
            case R.id.tv_goods_list_item_minus:
            case R.id.tv_goods_list_item_minus_top:
                // At or below defaultNum, minus only rewrites both size texts and sends no
                // request.
                if (selectNum <= defaultNum) {
                    sizeText.setText(String.valueOf(selectNum));
                    sizeTopText.setText(String.valueOf(selectNum));
                    break;
                }
                totalNum = totalNum - 1;
                selectNum = selectNum - 1;
                sizeText.setText(String.valueOf(selectNum));
                sizeTopText.setText(String.valueOf(selectNum));
                // Handle type "2" with a count of "1" removes one from the cart, and add below
                // sends "1".
                updateShoppingCart("2", itemId, "1");
                break;
            case R.id.tv_goods_list_item_add:
            case R.id.tv_goods_list_item_add_top:
                // Add is capped at 5. At the cap, a tap changes nothing but still recomputes the
                // total below.
                if (selectNum >= 5) {
                    break;
                }
                totalNum = totalNum + 1;
                selectNum = selectNum + 1;
                sizeText.setText(String.valueOf(selectNum));
                sizeTopText.setText(String.valueOf(selectNum));
                updateShoppingCart("1", itemId, "1");
                break;
        }
        // Example: totalPrice 50 (after bind), lowest price 50 and selectNum 3 show 50 + 150 =
        // 200.
        if (!CommonUtil.isBlank(lowestPriceText.getText().toString().trim())) {
            double lowestPrice = CommonUtil.parseDoubleOrDefault(lowestPriceText.getText().toString().trim()
                    .replace("", ""), 0)
                    * selectNum;
            totalPriceText.setText(CommonUtil.formatDouble(totalPrice + lowestPrice));
            selectNumText.setText(new StringBuilder(String.valueOf(totalNum)).toString());
            if (selectNum <= 0) {
                orderNowText.setBackgroundResource(R.drawable.btn_unclick);
            } else {
                orderNowText.setBackgroundResource(R.drawable.btn_normal);
                sizeText.setVisibility(View.VISIBLE);
                minusText.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * From store detail, the cart owner is type "2" with the shop id from itemDetail, and the
     * request is skipped while itemDetail is null. Otherwise the owner is type "1" with masseurId.
     */
    private void updateShoppingCart(String handleType, String addItemId, String addItemNum) {
        if ((fromStoreDetail && itemDetail != null) || !fromStoreDetail) {
            String oUrl = "";
            RequestParams oParams = new RequestParams();
            oParams.put("appSecret", "");
            oParams.put("customerId", AppConfig.district);
            oParams.put("shoppingCartType", fromStoreDetail ? "2" : "1");
            oParams.put("shoppingCartTypeId", fromStoreDetail ? itemDetail.getShopId() : masseurId);
            oParams.put("handleType", handleType);
            oParams.put("itemId", addItemId);
            oParams.put("itemNum", addItemNum);
            String oNurl = SignUtil.getInterfaceUrl(oUrl);
            LogUtil.debug("TAG", oParams.toString());
            // The handler receives handleType so it knows whether this was an add or a remove.
            HttpManager.getHttpClient().post(oNurl, oParams, new ServiceActionResponseHandler(this, this, handleType));
        }
    }
    
    private void reserved() {
    
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        if (!backDisabled) {
            back(this);
        }
    }

    /**
     * The counter is 1-based, so page index 2 shows "3". The timer restarts so that each page
     * change, including a manual swipe, waits a full 4000 ms before the next switch.
     */
    @Override
    public void onPageSelected(int arg0) {
        currImgNumText.setText(String.valueOf(arg0 + 1));
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
        timer = new Timer();
        timerTask = new ImageSwitchTask();
        timer.schedule(timerTask, 4000);
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Shows the floating top bar once scrollY reaches scrollBlogLayout's top. Example: with a
        // top of 600, scrollY 600 shows the bar and 599 hides it.
        if (scrollBlogLayout.getTop() <= scrollY) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Sharing needs shareUrl, and share itself also needs itemDetail.
                if (!CommonUtil.isBlank(shareUrl)) {
                    share();
                }
                break;
            case R.id.tv_usual_address:
                toggleCollect();
                break;
            case R.id.ll_graphic_detail:
                // Opens the graphic detail screen with the URL as an extra. Taps do nothing before
                // the detail has loaded.
                if (itemDetail != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, StoreGraphicDetailActivity.class);
                    intent.putExtra("graphicDetailUrl", itemDetail.getGraphicDetailUrl());
                    startActivity(intent);
                }
                break;
        }
    }

    private void loadRedirectInfo() {
        String rediredtUrl = SignUtil.getInterfaceUrl("");
        RequestParams rediredtParams = new RequestParams();
        rediredtParams.put("appSecret", "");
        // redirectType is sent as the integer 2. The request goes out even when itemId is null.
        rediredtParams.put("redirectType", 2);
        rediredtParams.put("redirectTypeId", itemId);
        rediredtParams.put("customerId", AppConfig.district);
        HttpManager.getHttpClient().post(rediredtUrl, rediredtParams, new ServiceAddressResponseHandler(this, this));
    }
    private void share() {
        if (itemDetail != null) {
            // The content must be set before openShare so the panel shares this item.
            setupShareContent();
            shareService.openShare(activity, new SharePostListener(this));
        }
    }
    
    /**
     * Dereferences itemDetail directly, so it must be called only after itemDetail has been set.
     */
    final void loadItemRelatedInfo(){
        String url = "";
        String baseUrl = SignUtil.getInterfaceUrl(url);
        RequestParams reqParams = new RequestParams();
        reqParams.put("appSecret", "");
        reqParams.put("type", "2");
        reqParams.put("handleType", "3");
        reqParams.put("handleTypeId", itemDetail.getItemId());
        reqParams.put("customerId", AppConfig.district);
        HttpManager.getHttpClient().post(baseUrl, reqParams, new ServiceMessageResponseHandler(this, this));
    }
    /**
     * run executes on the Timer's own thread, so it touches no views and only posts an empty
     * message to timerHandler.
     */
    class ImageSwitchTask extends TimerTask {
        @Override
        public void run() {
            if (imageViews != null && !imageViews.isEmpty()) {
                timerHandler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * This is created when the activity is constructed, on the main thread, so its messages are
     * handled on the main thread.
     */
    private Handler timerHandler = new AutoScrollHandler(this);

    
    private void setupShareContent() {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        CircleShareContent circleMedia = new CircleShareContent();
        SinaShareContent sinaContent = new SinaShareContent();
        SmsShareContent smsContent = new SmsShareContent();

        if (itemDetail != null) {
            // 设置微信文本分享内容
            weixinContent.setTitle(itemDetail.getItemName());
            weixinContent.setShareContent(itemDetail.getItemListDesc());
            weixinContent.setTargetUrl(shareUrl);
            // The detail image is attached to the WeiXin, circle and Sina content only when its
            // URL is non-null. SMS never carries an image.
            if(itemDetail.getDetailImageUrl() != null){
                UMImage image = new UMImage(this, itemDetail.getDetailImageUrl());
                weixinContent.setShareImage(image);
                circleMedia.setShareImage(image);
                sinaContent.setShareImage(image);
            }
            shareService.setShareMedia(weixinContent);
            // 设置朋友圈分享内容
            circleMedia.setTitle(itemDetail.getItemName());
            circleMedia.setShareContent(itemDetail.getItemListDesc());
            circleMedia.setTargetUrl(shareUrl);
            shareService.setShareMedia(circleMedia);
            // 设置新浪微博分享内容
            sinaContent.setTitle(itemDetail.getItemName());
            sinaContent.setShareContent(itemDetail.getItemListDesc());
            shareService.setShareMedia(sinaContent);
            // SMS has no target URL field, so the share URL is appended to the text after the name
            // and description, one per line.
            smsContent.setShareContent("" + itemDetail.getItemName() + "\n"
                    + itemDetail.getItemListDesc() + "\n" + shareUrl);
            shareService.setShareMedia(smsContent);
        }
    }

    private void toggleCollect() {
        if (itemDetail != null) {
            // Collecting requires a customer id. Without one, the quick-login screen opens
            // instead.
            if (CommonUtil.isBlank(AppConfig.district)) {
                startActivity(new Intent(this, LoginQuickActivity.class));
                return;
            }
            // Ignores taps while an earlier collect request is flagged as in progress.
            if (isAddressRequesting) {
                return;
            }
            isAddressRequesting = true;
            String url = "";
            String collectUrl = SignUtil.getInterfaceUrl(url);
            RequestParams reqParams = new RequestParams();
            reqParams.put("appSecret", "");
            reqParams.put("type", "1");
            reqParams.put("handleType", "3");
            reqParams.put("handleTypeId", itemDetail.getItemId());
            reqParams.put("customerId", AppConfig.district);
            // Type "1" with handle type "3" targets this item by id. The callback also receives
            // true.
            HttpManager.getHttpClient().post(collectUrl, reqParams, new ServiceDetailCollectCallback(this, this, true));
        }
    }
}
