/*
 * Shows the detail page of one service item and lets the user pick a quantity, order it, collect
 * it, share it or call its store. onCreate reads the ItemId extra, binds every view, configures
 * sharing and posts signed requests for the item detail and its redirect info; each request gets a
 * response handler that receives this activity. bindItemDetail then copies the detail, images and
 * activity labels into the views and arms a one-shot Timer whose task posts to scrollHandler for
 * the image carousel, and onPageSelected re-arms that Timer after every page change. A quantity
 * stepper shown twice (in the page and in a sticky top bar) recomputes the total price on each
 * click, and the order button opens ItemTimeTableActivity, or the login screen when
 * AppConfig.district is empty.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.adapter3.ImagePagerAdapter;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.bean.StoreImgBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.MyScrollView;
import com.android.anshuang.view.MyViewPager;
import com.android.anshuang.view.imageCheck.StoreCommentAdapter;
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

/**
 * Acts as its own listener for three things: carousel page changes (counter and timer), clicks on
 * the stepper and order button, and scroll offsets that toggle the sticky top bar.
 */
public class ItemDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		MyScrollView.OnScrolledListener {
	/**
	 * 商品详情
	 */
	ServiceItemDetailBean detail;
	/**
	 * 活动标签
	 */
	List<ActiveLabelBean> activeLabels;
	/*------------顶部广告轮播图相关start------------*/
	/**
	 * 商品列表滚动内容
	 */
	private MyScrollView scrollView;
	/**
	 * onScrolled compares the top of blogScrollContent with the scroll offset to decide whether
	 * topBar is visible.
	 */
	private LinearLayout blogScrollContent, topBar;
	/**
	 * Read only by bindItemDetail; when it is null or empty, the image counters are hidden and no
	 * carousel is built.
	 */
	List<StoreImgBean> storeImages;
	MyViewPager imageViewPager;
	/**
	 * Rebuilt from scratch by initImageViews on each call; AutoScrollTask posts nothing while it
	 * is null or empty.
	 */
	List<View> imageViews;
	private ImagePagerAdapter imagePagerAdapter;
	private TextView currentNumView, totalNumView;

	/**
	 * Most price and stepper views come in pairs, a normal view and a "Top" copy inside the sticky
	 * bar, and the code writes the same value to both.
	 */
	private TextView serviceNameView, serviceTimeView, jltPriceView,
			jltPriceTopView, leastPriceStatusView, leastPriceStatusTopView,
			priceView, priceTopView, minusView, minusTopView, sizeView;
	private TextView sizeTopView;

	private TextView addView;

	private TextView addTopView;

	private LinearLayout orderTypeNumLayout;

	private TextView orderNumView;

	private LinearLayout activeLayout;

	private LinearLayout commentNumLayout;

	private RatingBar commentRatingBar;

	private TextView storeScoreView;

	private TextView storeCommentNumView;

	private TextView serviceContentView;

	private TextView orderTipView;

	private WebView serviceContentWeb;

	private WebView orderNeedWeb;

	private LinearLayout graphicDetailLayout;

	private ListView commentListView;

	private LinearLayout lookMoreCommentLayout;

	private TextView storeNameView;

	private TextView storeAddressView;

	private TextView storeDistanceView;

	private ImageView callStoreImage;

	private TextView selectNumView;

	private TextView totalPriceView;

	private TextView orderNowView;

	private ImageView shareView;

	/**
	 * 收藏
	 */
	TextView collectView;
	/**
	 * Configured once in initShare; buildShareContent replaces the per-platform content before
	 * each share.
	 */
	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * toggleCollect sends nothing while this is true and sets it just before posting a collect
	 * request.
	 */
	boolean addressRequesting;
	/**
	 * AutoScrollTask sends its messages to this handler from the Timer's background thread, never
	 * touching views itself.
	 */
	private Handler scrollHandler = new ItemDetailSlideHandler(this);
	private TimerTask slideTask;

	private String itemId;
	/**
	 * Holds "0" or "1" from the detail; bindItemDetail maps these to the collect_it and collected
	 * backgrounds.
	 */
	String collectStatus = "0";
	private final static int DEFAULT_FLAG = 1;

	/**
	 * Each Timer here carries a single one-shot slideTask; it is cancelled and replaced rather
	 * than reused.
	 */
	private Timer timer;
	/**
	 * 分享连接
	 */
	String shareUrl;
	/**
	 * Added on top of price times quantity in the total; starts at 0, and bindItemDetail only
	 * lowers it when it is positive.
	 */
	private double extraPrice;
	/**
	 * Kept between minNum and 5 by the stepper in onClick, and re-read from sizeView at the start
	 * of every click.
	 */
	private int itemNum;
	private int minNum = 0;
	private Handler mainHandler = new Handler();
	private boolean inited =false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to_store_item_detail);
		initData();
		// The detail request is sent only when an ItemId extra was supplied; the redirect-info
		// request below is sent either way.
		if(!CommonUtil.isBlank(itemId))
		loadItemDetail();
		loadRedirectInfo();
	}

	@Override
	public void initData() {
		// The same intent is reused later by click, so this extra is still present when
		// StoreDetailActivity or StoreGraphicDetailActivity is started.
		itemId = getIntent().getStringExtra("ItemId");
		itemNum = minNum;
		// titleView, findView, activity and TAG come from BaseActivity.
		titleView = ((TextView) findView(R.id.tv_title));
		collectView = ((TextView) findView(R.id.tv_usual_address));
		shareView = ((ImageView) findView(R.id.iv_share));
		scrollView = (MyScrollView) findView(R.id.sv_service);
		imageViewPager = (MyViewPager) findView(R.id.vp_adViewPager);
		imageViewPager.setOnPageChangeListener(this);
		currentNumView = (TextView) findView(R.id.tv_img_curr_num);
		totalNumView = (TextView) findView(R.id.tv_img_total_num);
		topBar = (LinearLayout) findView(R.id.ll_top);
		blogScrollContent = (LinearLayout) findView(R.id.ll_scroll_blog);
		leastPriceStatusView = (TextView) findView(R.id.tv_least_price_status);
		leastPriceStatusTopView = (TextView) findView(R.id.tv_least_price_status_top);
		serviceNameView = (TextView) findView(R.id.tv_service_name);
		serviceTimeView = (TextView) findView(R.id.tv_service_time);
		jltPriceView = (TextView) findView(R.id.tv_jlt_price);
		jltPriceTopView = (TextView) findView(R.id.tv_jlt_price_top);
		priceView = (TextView) findView(R.id.tv_price);
		priceTopView = (TextView) findView(R.id.tv_price_top);
		minusView = (TextView) findView(R.id.tv_goods_list_item_minus);
		minusTopView = (TextView) findView(R.id.tv_goods_list_item_minus_top);
		sizeView = (TextView) findView(R.id.tv_goods_list_item_size);
		sizeTopView = (TextView) findView(R.id.tv_goods_list_item_size_top);
		addView = (TextView) findView(R.id.tv_goods_list_item_add);
		addTopView = (TextView) findView(R.id.tv_goods_list_item_add_top);
		orderTypeNumLayout = (LinearLayout) findView(R.id.ll_order_type_and_num);
		orderNumView = (TextView) findView(R.id.tv_order_num);
		activeLayout = (LinearLayout) findView(R.id.ll_store_active);
		commentNumLayout = (LinearLayout) findView(R.id.ll_store_commentnum);
		commentRatingBar = (RatingBar) findView(R.id.rbar_comment);
		storeScoreView = (TextView) findView(R.id.tv_store_score);
		storeCommentNumView = (TextView) findView(R.id.tv_store_comment_num);
		serviceContentView = (TextView) findView(R.id.tv_service_content);
		orderTipView = (TextView) findView(R.id.tv_order_tip);
		serviceContentWeb = (WebView) findView(R.id.wv_servie_content);
		orderNeedWeb = (WebView) findView(R.id.wv_order_need);
		graphicDetailLayout = (LinearLayout) findView(R.id.ll_graphic_detail);
		commentListView = (ListView) findView(R.id.lv_comment);
		lookMoreCommentLayout = (LinearLayout) findView(R.id.ll_look_more_comment);
		storeNameView = (TextView) findView(R.id.tv_name_store);
		storeAddressView = (TextView) findView(R.id.tv_store_address);
		storeDistanceView = (TextView) findView(R.id.tv_store_distance);
		callStoreImage = (ImageView) findView(R.id.iv_call_store);
		selectNumView = (TextView) findView(R.id.tv_select_num);
		totalPriceView = (TextView) findView(R.id.tv_total_price);
		orderNowView = (TextView) findView(R.id.tv_order_now);
		// Must run last, because initView writes to the views found above.
		initView();
	}

	@Override
	public void initView() {
		titleView.setText("");
		orderNowView.setText("");
		collectView.setText("");
		collectView.setBackgroundResource(R.drawable.collect_it);
		collectView.setVisibility(View.VISIBLE);
		shareView.setVisibility(View.VISIBLE);
		// Strikes through the original price so it reads as the price before discount.
		priceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 删除效果
		addView.setOnClickListener(this);
		addTopView.setOnClickListener(this);
		minusView.setOnClickListener(this);
		minusTopView.setOnClickListener(this);
		orderNowView.setOnClickListener(this);
		// At startup itemNum equals minNum (0), so this branch is skipped and the count and minus
		// views keep their layout state.
		if (itemNum > 0) {
			sizeView.setText(String.valueOf(itemNum));
			sizeTopView.setText(String.valueOf(itemNum));
			selectNumView.setText(String.valueOf(itemNum));
			sizeView.setVisibility(View.VISIBLE);
			minusView.setVisibility(View.VISIBLE);
		}
		// Before any quantity is chosen the total is just extraPrice, which is 0 at this point.
		totalPriceView.setText(CommonUtil.formatDouble(extraPrice));
		// 改变购买按钮背景
		if (itemNum <= 0)
			orderNowView.setBackgroundResource(R.drawable.btn_unclick);
		else {
			orderNowView.setBackgroundResource(R.drawable.btn_normal);
		}
		scrollView.setOnScrollListener(this);
		initShare();
	}

	/**
	 * 初始化分享配置
	 */
	private void initShare() {
		// 连接新浪微博
		shareService.getConfig().setSsoHandler(
				new SinaSsoHandler());
		// Drops these platforms from the share panel, leaving Sina, the two WeChat targets and SMS
		// in the order set below.
		shareService
				.getConfig()
				.removePlatform(SHARE_MEDIA.QQ, SHARE_MEDIA.RENREN,
						SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE,
						SHARE_MEDIA.TENCENT);
		// Each handler must be added to the social SDK before the share panel can offer its
		// platform.
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		// The first WeChat handler shares to a friend; the second one, marked setToCircle, shares
		// to Moments.
		UMWXHandler wxHandler = new UMWXHandler(this,
				"", "");
		wxHandler.addToSocialSDK();
		UMWXHandler wxHandler2 = new UMWXHandler(this,
				"", "");
		wxHandler2.setToCircle(true);
		wxHandler2.addToSocialSDK();
		// 设置分享平台的顺序
		shareService.getConfig().setPlatformOrder(
				SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS);
	}

	/**
	 * 加载详情
	 */
	private void loadItemDetail() {
		// Every request in this class follows the same pattern: URL from SignUtil, an appSecret
		// parameter, request fields, and a response handler that receives this activity.
		String signValue = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		// Customer coordinates from AppConfig go with the request alongside the item id.
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("itemId", itemId);

		ItemDetailResponseHandler handler = new ItemDetailResponseHandler(this,
				this);

		HttpManager.getHttpClient().post(signValue, params, handler);
	}

	/**
	 * Requests the list of type "3" for this item and hands the response to
	 * ItemDetailImagesHandler.
	 */
	final void loadCommentList() {
		String signValue = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("listType", "3");
		params.put("listTypeId", itemId);
		LogUtil.info(TAG, signValue);

		ItemDetailImagesHandler godsHandler = new ItemDetailImagesHandler(this,
				activity);

		HttpManager.getHttpClient().post(signValue, params, godsHandler);
	}

	/**
	 * Reads detail, storeImages and activeLabels, none of which this class assigns, so it must run
	 * after they have been set; it does nothing when detail is null.
	 */
	final void bindItemDetail() throws UnsupportedEncodingException {
		ServiceItemDetailBean detail = this.detail;
		if (detail != null) {
			// Any value other than "0" or "1" leaves the current collect background unchanged.
			collectStatus = detail.getIsCollect();
			if ("0".equals(collectStatus)) {
				collectView.setBackgroundResource(R.drawable.collect_it);
			} else if ("1".equals(collectStatus)) {
				collectView.setBackgroundResource(R.drawable.collected);
			}
			// The list sits inside the scroll view; making it unfocusable stops it from taking
			// focus and pulling the page to it.
			if (detail.getCommentList() != null) {
				commentListView.setFocusable(false);
				commentListView.setAdapter(new StoreCommentAdapter(activity,
						detail.getCommentList()));
			}

			serviceNameView.setText(detail.getItemName());
			serviceTimeView.setText(detail.getItemTime());
			// Trailing ".00" is cut off so whole prices show without decimals, e.g. "128.00"
			// becomes "128" while "128.50" stays as is.
			jltPriceView.setText(String.valueOf(detail.getLowestItemPrice())
					.replace(".00", ""));
			jltPriceTopView.setText(String.valueOf(detail.getLowestItemPrice())
					.replace(".00", ""));
			priceView.setText(String.valueOf(detail.getItemPrice()).replace(
					".00", ""));
			priceTopView.setText(String.valueOf(detail.getItemPrice()).replace(
					".00", ""));
			// Text paint flags are reset here as well because these views may have been reused
			// since initView.
			priceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 删除效果
			priceTopView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 删除效果

			// With no lowest price, the lowest-price labels in both the page and the top bar are
			// hidden.
			if (CommonUtil.isBlank(detail.getLowestItemPrice())) {
				// 无最低价时不显示最低价标签
				leastPriceStatusView.setVisibility(View.GONE);
				leastPriceStatusTopView.setVisibility(View.GONE);
			} else {
				leastPriceStatusView.setVisibility(View.VISIBLE);
				leastPriceStatusTopView.setVisibility(View.VISIBLE);
			}

			// Works out the total from the lowest price shown in jltPriceView, not from the raw
			// detail value; unparsable text counts as 0.
			if (!TextUtils.isEmpty(jltPriceView.getText().toString().trim())
					&& !"".equals(jltPriceView.getText().toString().trim())) {
				// 记录总尖兰特价格
				if (extraPrice > 0)
					extraPrice = extraPrice
							- CommonUtil.parseDoubleOrDefault(
									jltPriceView.getText().toString().trim()
											.replace("", ""), 0) * itemNum;
				double detailItemPrice = CommonUtil.parseDoubleOrDefault(jltPriceView
						.getText().toString().trim()
						.replace("", ""), 0);

				double itemPrice = detailItemPrice * itemNum;

				totalPriceView.setText(CommonUtil.formatDouble(itemPrice + extraPrice));
			}

			// The carousel is built only when images exist; otherwise the "current/total" counters
			// are hidden.
			if (storeImages != null && !storeImages.isEmpty()) // 商家图片
				showStoreImages(storeImages);
			else {
				currentNumView.setVisibility(View.GONE);
				totalNumView.setVisibility(View.GONE);
			}

			// A blank order count hides the whole order type and count row instead of showing an
			// empty number.
			if (!CommonUtil.isBlank(detail.getOrderCount()))
				orderNumView.setText(String.valueOf(detail.getOrderCount()));
			else
				orderTypeNumLayout.setVisibility(View.GONE);
			if (null != activeLabels && activeLabels.size() > 0) {
				int size = activeLabels.size();
				// Each label is inflated into its own row and appended to activeLayout.
				for (int i = 0; i < size; i++) {
					View activeLabelView = getLayoutInflater().inflate(
							R.layout.item_store_active, null);
					TextView activeTypeView = (TextView) activeLabelView
							.findViewById(R.id.tv_active_type);
					TextView activeContentView = (TextView) activeLabelView
							.findViewById(R.id.tv_active_content);
					activeTypeView.setText(String.valueOf(activeLabels.get(i)
							.getLabelName()));
					activeContentView.setText(String.valueOf(activeLabels.get(i)
							.getLabelDesc()));
					// Color.parseColor throws IllegalArgumentException for a malformed color
					// string; the catch keeps that from ending the bind, and the label simply
					// keeps its default background.
					try {
						// mutate() gives this label its own drawable state, so setting its color
						// does not recolor other views that share the same resource.
						GradientDrawable myGrad = (GradientDrawable) activity
								.getResources().getDrawable(
										R.drawable.bg_cirlce_card_1).mutate();
						myGrad.setColor(Color.parseColor(activeLabels.get(i)
								.getLabelColor()));
						activeTypeView.setBackgroundDrawable(myGrad);
					} catch (Exception e) {
						e.printStackTrace();
					}

					activeLayout.addView(activeLabelView);
				}
			} else {
				activeLayout.setVisibility(View.GONE);
			}

			// 门店
			if (detail.getShopListData() != null) {
				// Location and distance are joined with no separator; a blank business phone shows
				// the disabled phone icon.
				Store store = detail.getShopListData();
				storeAddressView.setText(""+store.getShopAddress());
				storeDistanceView.setText(store.getLocation() + store.getLongth());
				if (CommonUtil.isBlank(store.getBusinessPhone())) {
					callStoreImage.setImageResource(R.drawable.phone_consult_not_use);
				} else
					callStoreImage.setImageResource(R.drawable.phone_consult_use);
				storeNameView.setText(String.valueOf(store.getShopName()));
				LogUtil.info(TAG,storeNameView.getText().toString());
			}

			// A comment level of "0" is treated the same as no level, so the rating row is hidden.
			if (!CommonUtil.isBlank(detail.getCommentLevel())
					&& !"0".equals(detail.getCommentLevel())) {
				commentNumLayout.setVisibility(View.VISIBLE);
				commentRatingBar.setRating((float) CommonUtil.parseDoubleOrDefault(
						detail.getCommentLevel(), 0));
				storeScoreView.setText(detail.getCommentLevel() + "");
				storeCommentNumView.setText(String.valueOf(detail
						.getCommentCount()));
			} else {
				commentNumLayout.setVisibility(View.GONE);
			}

			// The graphic detail entry is shown only for a non-blank URL other than "0".
			if (!CommonUtil.isBlank(detail.getGraphicDetailUrl())
					&& !"0".equals(detail.getGraphicDetailUrl())) {
				graphicDetailLayout.setVisibility(View.VISIBLE);
			} else {
				graphicDetailLayout.setVisibility(View.GONE);
			}

			// "Look more comments" appears only when the comment count is non-blank and not "0".
			if (!CommonUtil.isBlank(detail.getCommentCount())
					&& !"0".equals(detail.getCommentCount())) {
				lookMoreCommentLayout.setVisibility(View.VISIBLE);
			} else {
				lookMoreCommentLayout.setVisibility(View.GONE);
			}
			// Service text is HTML rendered in a WebView with an about:blank base URL and UTF-8;
			// blank text hides both the heading and the WebView.
			if (!CommonUtil.isBlank(detail.getServiceTxt()))
				serviceContentWeb
						.loadDataWithBaseURL("about:blank",
								String.valueOf(detail.getServiceTxt()),
								"text/html", "UTF-8", null);
			else {
				serviceContentView.setVisibility(View.GONE);
				serviceContentWeb.setVisibility(View.GONE);
			}
			if (!CommonUtil.isBlank(detail.getOrderNeedTxt()))
				orderNeedWeb.loadDataWithBaseURL("about:blank",
						String.valueOf(detail.getOrderNeedTxt()), "text/html",
						"UTF-8", null);
			else {
				orderTipView.setVisibility(View.GONE);
				orderNeedWeb.setVisibility(View.GONE);
			}

			// A cancelled Timer cannot be reused and a TimerTask cannot be scheduled twice (both
			// throw IllegalStateException), so both are discarded and replaced.
			if (null != timer) {
				timer.cancel();
				timer = null;
				slideTask = null;
			}

			if (timer == null) {
				timer = new Timer();
				if (slideTask == null)
					slideTask = new AutoScrollTask();
			}

			// schedule(task, delay) runs the task only once, after 4000 ms; the next run is armed
			// only when onPageSelected fires.
			timer.schedule(slideTask, 4000);
		}
	}

	/**
	 * 显示轮播图片信息
	 */
	private void showStoreImages(List<StoreImgBean> storeImages2) {

		// Views are built first because the adapter takes the finished list.
		initImageViews(storeImages2);

		imagePagerAdapter = new ImagePagerAdapter(imageViews);

		imageViewPager.setAdapter(imagePagerAdapter);

		// The counter starts at "1" because a newly set adapter shows position 0.
		currentNumView.setText("1");

		totalNumView.setText(String.format("", imageViews.size()));

	}

	/**
	 * 初始化广告轮播列表
	 */
	private void initImageViews(List<StoreImgBean> storeImages2) {

		// A new list on every call means the adapter never sees views from an earlier bind.
		imageViews = new ArrayList<View>();
		if (storeImages2 != null) {
			for (StoreImgBean storeImgBean : storeImages2) {

				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each ImageView carries its StoreImgBean as a tag; ImageLoader fills it
				// asynchronously, so the view is added before its picture arrives.
				imageView.setTag(storeImgBean);
				ImageLoader.getInstance().displayImage(storeImgBean.getImageUrl(), imageView,
						AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
				imageViews.add(imageView);

			}
		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// The count shown in sizeView is the source of truth: it is parsed again on every click,
		// and unparsable text gives 0.
		itemNum = CommonUtil.parseIntOrDefault(sizeView.getText()
				.toString(), 0);
		switch (v.getId()) {
		case R.id.tv_goods_list_item_minus:// 减少商品数量
		case R.id.tv_goods_list_item_minus_top:// 减少商品数量
			// At or below minNum the count is only redrawn, so pressing minus at 0 leaves it at 0.
			if (itemNum <= minNum) {
				sizeView.setText(String.valueOf(itemNum));
				sizeTopView.setText(String.valueOf(itemNum));
			} else {
				itemNum--;
				sizeView.setText(String.valueOf(itemNum));
				sizeTopView.setText(String.valueOf(itemNum));
			}
			break;
		case R.id.tv_goods_list_item_add:// 增加商品数量
		case R.id.tv_goods_list_item_add_top:// 增加商品数量
			// The quantity is capped at 5: pressing add at 5 changes nothing, and at 4 it becomes
			// 5.
			if (itemNum < 5) {
				itemNum++;
				sizeView.setText(String.valueOf(itemNum));
				sizeTopView.setText(String.valueOf(itemNum));
			}
			break;
		case R.id.tv_order_now:

			// With no quantity chosen, a toast is shown and the method returns before the total is
			// recomputed below.
			if (itemNum <= 0) {
				orderNowView
						.setBackgroundResource(R.drawable.btn_unclick);
				ToastUtil.show(activity, "");
				return;
			} else {
				orderNowView.setBackgroundResource(R.drawable.btn_normal);
				// An empty AppConfig.district, the value every request here sends as customerId,
				// sends the user to LoginQuickActivity instead of the time table.
				if(TextUtils.isEmpty(AppConfig.district)) {
					startActivity(new Intent(this, LoginQuickActivity.class));
				} else {
					Intent intent = new Intent(this, ItemTimeTableActivity.class);
					intent.putExtra("serviceItemDetail", detail);
					intent.putExtra("itemNum", itemNum);
					startActivity(intent);
				}
			}

			break;
		default:
			break;
		}
		// Recomputes the total after every click that gets this far, e.g. price 60 and itemNum 3
		// with extraPrice 0 give 180, formatted by CommonUtil.formatDouble.
		if (!CommonUtil.isBlank(jltPriceView.getText().toString().trim())
				&& !"".equals(jltPriceView.getText().toString().trim())) {
			double detailItemPrice = CommonUtil.parseDoubleOrDefault(jltPriceView
					.getText().toString().trim()
					.replace("", ""), 0);

			double itemPrice = detailItemPrice * itemNum;

			totalPriceView.setText(CommonUtil.formatDouble(itemPrice + extraPrice));
			selectNumView.setText(itemNum + "");
			if (itemNum <= 0)
				orderNowView
						.setBackgroundResource(R.drawable.btn_unclick);
			else {
				orderNowView
						.setBackgroundResource(R.drawable.btn_normal);
				// The count and minus views are shown once the quantity goes above 0; nothing here
				// hides them again when it drops back to 0.
				sizeView.setVisibility(View.VISIBLE);
				minusView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 页面点击事件
	 * 
	 * @param view
	 */
	public void click(View view) {
		// Every branch checks that detail (and, where needed, its store) exists, so taps before
		// the detail loads do nothing.
		switch (view.getId()) {
		case R.id.ll_store_address:
			if (detail != null && detail.getShopListData() != null) {
				// Retargets this activity's own intent, so the new screen also receives its
				// extras, such as ItemId, along with shopId.
				Intent intent = getIntent();
				intent.setClass(activity, StoreDetailActivity.class);
				intent.putExtra("shopId", detail.getShopListData()
						.getShopId());
				startActivity(intent);
			}
			break;
		case R.id.iv_call_store:
			if (detail != null && detail.getShopListData() != null) {
				showCallDialog(detail.getShopListData().getBusinessPhone());
			}
			break;
		case R.id.iv_share:

			// Sharing needs shareUrl, which this class never assigns; until it is set, the share
			// tap does nothing.
			if (!CommonUtil.isBlank(shareUrl))
				shareItem();
			break;
		case R.id.tv_usual_address:
			toggleCollect();
			break;
		case R.id.ll_graphic_detail:
			if (detail != null) {
				Intent intent = getIntent();
				intent.setClass(activity, StoreGraphicDetailActivity.class);
				intent.putExtra("graphicDetailUrl",
						detail.getGraphicDetailUrl());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 请求跳转信息
	 */
	private void loadRedirectInfo() {
		// Sends redirectType 2 with the item id and the customer id; the reply goes to
		// ItemDetailStatusHandler.
		String signValue = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("redirectType", 2);
		params.put("redirectTypeId", itemId);
		params.put("customerId", AppConfig.district);

		ItemDetailStatusHandler redirectInfoAsyncHttpResponseHandler = new ItemDetailStatusHandler(
				this, this);

		HttpManager.getHttpClient().post(signValue, params,
				redirectInfoAsyncHttpResponseHandler);
	}

	/**
	 * 分享商品
	 */
	private void shareItem() {
		// Content must be built before openShare, because the panel reads whatever media was set
		// last.
		if (detail != null) {
			buildShareContent();
			shareService.openShare(activity, new ShareResultListener(this));
		}
	}

	/**
	 * Reads detail.getItemId() without a null check, so detail must already be set when this is
	 * called; it sends type "2" where toggleCollect sends "1".
	 */
	final void recordBrowse() {
		String signValue = SignUtil.getInterfaceUrl("");
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appSecret", "");
		params.put("type", "2");
		params.put("handleType", "3");
		params.put("handleTypeId", detail.getItemId());
		params.put("customerId", AppConfig.district);
		ItemDetailTipHandler responseHandler = new ItemDetailTipHandler(this,
				this);
		HttpManager.getHttpClient().post(signValue, params, responseHandler);
	}

	/**
	 * 组装分享内容
	 */
	private void buildShareContent() {
		// One content object per platform; WeChat and Moments get title, description, link and
		// image, while Sina gets no target URL.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// 设置微信好友分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		// 设置朋友圈分享的内容
		SinaShareContent sinaContent = new SinaShareContent(); // 设置新浪微博的分享内容
		SmsShareContent smsContent = new SmsShareContent(); // 设置短信分享内容
		if (detail != null) {
			weixinContent.setTitle(detail.getItemName());
			weixinContent.setShareContent(detail.getItemListDesc());
			weixinContent.setTargetUrl(shareUrl);
			// The same UMImage is shared by WeChat, Moments and Sina, and is attached only when a
			// detail image URL exists.
			if (null != detail.getDetailImageUrl()) {
				UMImage image = new UMImage(this,
						detail.getDetailImageUrl());
				weixinContent.setShareImage(image);
				circleMedia.setShareImage(image);
				sinaContent.setShareImage(image);
			}
			shareService.setShareMedia(weixinContent);
			circleMedia.setTitle(detail.getItemName());
			circleMedia.setShareContent(detail.getItemListDesc());
			circleMedia.setTargetUrl(shareUrl);
			shareService.setShareMedia(circleMedia);
			sinaContent.setTitle(detail.getItemName());
			sinaContent.setShareContent(detail.getItemListDesc());
			shareService.setShareMedia(sinaContent);
			// SMS gets plain text only: name, description and share link on separate lines.
			smsContent.setShareContent("" + detail.getItemName() + "\n"
					+ detail.getItemListDesc() + "\n" + shareUrl);
			shareService.setShareMedia(smsContent);
		}
	}

	/**
	 * 收藏商品
	 */
	private void toggleCollect() {
		// Collecting needs a loaded detail and a non-blank AppConfig.district; without the latter
		// the login screen opens instead.
		if (detail != null) {
			if (CommonUtil.isBlank(AppConfig.district)) {
				startActivity(new Intent(this, LoginQuickActivity.class));
			} else {
				if (!addressRequesting) {
					addressRequesting = true;
					String signValue = SignUtil.getInterfaceUrl("");
					com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
					params.put("appSecret", "");
					params.put("type", "1");
					params.put("handleType", "3");
					params.put("handleTypeId", detail.getItemId());
					params.put("customerId", AppConfig.district);
					CollectToggleHandler address2ResponseHandler = new CollectToggleHandler(
							this, this, true);

					HttpManager.getHttpClient().post(signValue, params,
							address2ResponseHandler);
				}
			}
		}
	}

	/**
	 * 拨打商家电话
	 */
	private void showCallDialog(String tel) {
		// A blank number shows no dialog.
		if (!CommonUtil.isBlank(tel)) {

			// The dialog is shown before its window is resized and given the custom layout, which
			// replaces the default dialog content.
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			Window window = dialog.getWindow();
			// The width is 70 percent of the integer in AppConfig.EMPTY_AREA, e.g. 1000 gives 700;
			// Integer.parseInt throws NumberFormatException if that value does not hold an
			// integer.
			int width = (int) (Integer.parseInt(AppConfig.EMPTY_AREA) * 0.7);
			window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

			window.setContentView(R.layout.alert_dialog_layout);
			final TextView numView = (TextView) window
					.findViewById(R.id.tv_dialog_title);
			numView.setText(tel);

			Button cancel = (Button) window
					.findViewById(R.id.bt_dialog_cancle);
			Button ok = (Button) window.findViewById(R.id.bt_dialog_ok);
			ok.setText("");
			// Both listeners receive the dialog so they can close it; the confirm listener also
			// receives the number.
			cancel.setOnClickListener(new DialogCancelListener(this,dialog));
			ok.setOnClickListener(new CallConfirmListener(this, dialog, tel));

		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
	}

	/**
	 * 轮播图切换后更新页码并重新开始自动轮播计时
	 */
	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so the first page shows as 1.
		currentNumView.setText(String.valueOf(position + 1));
		// Any pending slide is dropped and a fresh 4000 ms one-shot is armed, so a page the user
		// swipes to also stays up for the full delay.
		if (null != timer) {
			timer.cancel();
		}

		slideTask = null;
		timer = null;
		timer = new Timer();
		slideTask = new AutoScrollTask();
		timer.schedule(slideTask, 4000);
	}

	@Override
	public void onScrolled(int t) {
		// The top bar appears once the scroll offset reaches the top of blogScrollContent, e.g.
		// top 600 and t 650 show it, and t 500 hides it.
		int top = blogScrollContent.getTop();
		if (top <= t) {

			topBar.setVisibility(View.VISIBLE);
		} else {
			topBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on the Timer's own thread, so it only sends a message and leaves all view work to
	 * scrollHandler.
	 */
	class AutoScrollTask extends TimerTask {

		@Override
		public void run() {
			if (null != imageViews && !imageViews.isEmpty())
				scrollHandler.obtainMessage().sendToTarget();
		}
	}
}
