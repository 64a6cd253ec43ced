/*
 * Shows one masseur's profile, service list and shopping cart, and lets the user share, collect,
 * view the timetable, comments or graphic detail, and go on to order. onCreate reads the
 * "MasseurId" extra, looks up views in initData, configures them in initView (which also sets up
 * sharing), requests the detail when the id is non-blank, and always requests redirect info.
 * Replies go to handler objects built with this activity. masseurDetail, serviceItems and shareUrl
 * are read here but never assigned in this class, so they are filled from outside it. A blank
 * AppConfig.district sends the user to LoginQuickActivity instead of ordering, collecting or
 * opening an item.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.activity.tostore.AssessmentActivity;
import com.android.anshuang.activity.tostore.StoreGraphicDetailActivity;
import com.android.anshuang.adapter2.ShopCartAdapter;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;
import com.android.anshuang.bean.CustomerShoppingCartBean;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.view.RoundImageViewByXfermode;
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

import java.util.ArrayList;
import java.util.List;

public class BodyRunnerDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private TextView storeNameView;
	private RoundImageViewByXfermode headerImage;
	private TextView nameView;
	private TextView genderView;
	private TextView levelView;
	private TextView distanceView;
	private TextView shopNameView;
	private TextView workYearsView;
	private TextView orderCountView;
	private LinearLayout orderTypeLayout;
	private LinearLayout activeLayout;
	private LinearLayout commentNumLayout;
	private RatingBar ratingBar;
	private TextView scoreView;
	private TextView commentCountView;
	private LinearLayout graphicDetailLayout;
	private TextView orderNowView;
	private ListView serviceListView;
	/**
	 * Handed to the cart adapter in bindMasseurDetail so it can update the selected count and
	 * total itself.
	 */
	TextView selectNumView;
	TextView totalPriceView;
	ShopCartAdapter cartAdapter;
	/**
	 * Taken from the "MasseurId" intent extra and may be null or blank; every request in this
	 * class sends it.
	 */
	private String masseurId;
	/**
	 * Stays null until set from outside this class; every action except cancelCollectMasseur
	 * checks it before use.
	 */
	BodyRunnerDetailBean masseurDetail;
	ArrayList<BodyRunnerServiceItemBean> serviceItems;
	ArrayList<CustomerShoppingCartBean> cartItems;
	private static final String TAG = "BodyRunnerDetailActivity";
	
	
	/**
	 * "0" shows the collect icon and "1" the collected icon; any other value leaves the icon
	 * unchanged.
	 */
	String collectState;
	private static final int REQUEST_CODE_LOGIN = 1;
	
	/**
	 * Configured once in setupShareSdk; prepareShareContent refills its content before each share,
	 * and onStop clears its listeners.
	 */
	final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private LinearLayout shareLayout;
	ImageView collectIcon;
	private RelativeLayout storeDetailTitleLayout;
	private LinearLayout normalTitleLayout;
	/**
	 * Used as the target link in the WeChat and WeChat Moments content and appended to the SMS
	 * text.
	 */
	String shareUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todoor_body_runner_detail_layout);
		masseurId = getIntent().getStringExtra("MasseurId");
		initData();
		if(!CommonUtil.isBlank(masseurId)){
			loadMasseurDetail();
		}
		// Sent even when masseurId is blank, unlike the detail request above.
		requestRedirectInfo();
	}
	
	/**
	 * Asks for redirect info with redirectType 3 and this masseur's id; the reply goes to
	 * BodyRunnerDetailCallback.
	 */
	private void requestRedirectInfo() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams rp = new RequestParams();
		rp.put("appSecret", "");
		rp.put("redirectType", 3);
		rp.put("redirectTypeId", masseurId);
		rp.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(url, rp, new BodyRunnerDetailCallback(this, BodyRunnerDetailActivity.this));
	}

	@Override
	public void initData() {
		shareLayout = (LinearLayout) findView(R.id.ll_share);
		collectIcon = (ImageView) findView(R.id.iv_shoucang);
		
		normalTitleLayout = (LinearLayout) findView(R.id.ll_other_title_normal);
		storeDetailTitleLayout = (RelativeLayout) findView(R.id.ll_other_title_store_detail);
		storeNameView = (TextView) findView(R.id.tv_store_name);
		headerImage = (RoundImageViewByXfermode) findView(R.id.iv_body_runner_detail_header);
		nameView = (TextView) findView(R.id.tv_body_runner_name);
		genderView = (TextView) findView(R.id.tv_gender);
		levelView = (TextView) findView(R.id.tv_body_runner_level);
		distanceView = (TextView) findView(R.id.tv_body_runner_distance);
		shopNameView = (TextView) findView(R.id.tv_shop_name);
		workYearsView = (TextView) findView(R.id.tv_work_experience);
		orderCountView = (TextView) findView(R.id.tv_body_runner_orders);
		orderTypeLayout = (LinearLayout) findView(R.id.ll_order_type_and_num);
		activeLayout = (LinearLayout) findView(R.id.ll_store_active);
		commentNumLayout = (LinearLayout) findView(R.id.ll_store_commentnum);
		ratingBar = (RatingBar) findView(R.id.rbar_comment);
		scoreView = (TextView) findView(R.id.tv_store_score);
		commentCountView = (TextView) findView(R.id.tv_store_comment_num);
		graphicDetailLayout = (LinearLayout) findView(R.id.ll_graphic_detail);
		serviceListView = (ListView) findViewById(R.id.lv_todoor_service);
		orderNowView = (TextView) findView(R.id.tv_order_now);
		selectNumView = (TextView) findView(R.id.tv_select_num);
		totalPriceView = (TextView) findView(R.id.tv_total_price);
		initView();
	}
	
	
	@Override
	public void initView() {
		normalTitleLayout.setVisibility(View.GONE);
		storeDetailTitleLayout.setVisibility(View.VISIBLE);
		
		shareLayout.setVisibility(View.VISIBLE);
		collectIcon.setVisibility(View.VISIBLE);
		
		storeNameView.setText("");	
		orderNowView.setText("");
		
		shareLayout.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		orderNowView.setOnClickListener(this);
		
		serviceListView.setOnItemClickListener(this);
		setupShareSdk();
	}
	
	
	/**
	 * Removes QQ, Renren, Douban, Qzone and Tencent from the share panel and registers SMS, WeChat
	 * and WeChat Moments; the two WeChat handlers differ only in setToCircle(true). The final call
	 * fixes the order of the four remaining platforms.
	 */
	private void setupShareSdk() {
		//设置新浪SSO handler  
		shareController.getConfig().setSsoHandler(new SinaSsoHandler());
		shareController.getConfig().removePlatform(SHARE_MEDIA.QQ, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);

		// 添加短信
		SmsHandler smsHandler = new SmsHandler();  
		smsHandler.addToSocialSDK();
		UMWXHandler wxHandler = new UMWXHandler(this,"","");  
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		 UMWXHandler wxCircleHandler = new UMWXHandler(this,"","");  
		 wxCircleHandler.setToCircle(true);  
		 wxCircleHandler.addToSocialSDK(); 
		 shareController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS);
	}
	
	
	/**
	 * Posts the masseur id together with the customer's longitude and latitude; called from
	 * onCreate and again after a successful login.
	 */
	private void loadMasseurDetail() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams rp = new RequestParams();
		rp.put("appSecret", "");
		rp.put("masseurId", masseurId);
		rp.put("customerId", AppConfig.district);
		rp.put("customerLongitude", AppConfig.longitude);
		rp.put("customerLatitude", AppConfig.latitude);
		HttpManager.getHttpClient().post(url, rp, new BodyRunnerDetailHandler(this, BodyRunnerDetailActivity.this, true));
	}
	
	/**
	 * Requests the service list for this masseur (listType 1 with masseurId as the list id);
	 * nothing in this class calls it.
	 */
	final void loadServiceItems(){
		String url = SignUtil.getInterfaceUrl("");
		RequestParams rp = new RequestParams();
		rp.put("appSecret", "");
		rp.put("customerId", AppConfig.district);
		rp.put("customerLongitude", AppConfig.longitude);
		rp.put("customerLatitude", AppConfig.latitude);
		rp.put("listType", 1);
		rp.put("listTypeId", masseurId);
		rp.put("loadedNum", "");
		LogUtil.debug(TAG, url);
		HttpManager.getHttpClient().post(url, rp, new ServiceItemsHandler(this, BodyRunnerDetailActivity.this, true));
	}
	
	/**
	 * Does nothing while masseurDetail is null. Each call builds a new cart adapter over
	 * serviceItems, fills the profile views, and then either reloads the cart from the server or
	 * rebuilds the counts locally.
	 */
	final void bindMasseurDetail(){
		if(masseurDetail != null){
			cartAdapter = new ShopCartAdapter(serviceItems, this);
			cartAdapter.setCartCountView(selectNumView);
			cartAdapter.setTotalPriceView(totalPriceView);
			serviceListView.setAdapter(cartAdapter);
			collectState = masseurDetail.getIsCollect();
			if ("0".equals(collectState)) {
				collectIcon.setImageResource(R.drawable.collect_it);
			} else if ("1".equals(collectState)) {
				collectIcon.setImageResource(R.drawable.collected);
			}
			// String.valueOf turns a null field into the text "null" instead of throwing.
			nameView.setText(String.valueOf(masseurDetail.getMasseurName()));
			genderView.setText(String.valueOf(masseurDetail.getGender()));
			levelView.setText(String.valueOf(masseurDetail.getLevelDesc()));
			shopNameView.setText(""
					+ String.valueOf(masseurDetail.getShopName()));
			// Joins location and length with one space, e.g. "A" and "2" give "A 2".
			distanceView.setText(String
					.valueOf(masseurDetail.getLocation())
					.concat(" ")
					.concat(String.valueOf( masseurDetail.getLongth())));
			workYearsView.setText(String.valueOf(masseurDetail.getWorkYears()));
			orderCountView.setText(String.valueOf(masseurDetail
					.getOrderCount()));

			List<ActiveLabelBean> activityLabelData = masseurDetail
					.getActivityLabelDataList();
			if (activityLabelData != null && activityLabelData.size() > 0) {
				int size = activityLabelData.size();
				for (int i = 0; i < size; i++) {
					// Each label becomes one inflated row added to activeLayout.
					View inflate = getLayoutInflater().inflate(
							R.layout.item_store_active, null);
					TextView typeView = (TextView) inflate
							.findViewById(R.id.tv_active_type);
					TextView contentView = (TextView) inflate
							.findViewById(R.id.tv_active_content);
					typeView.setText(""
							+ String.valueOf(activityLabelData
									.get(i).getLabelName()));
					contentView.setText(""
							+ String.valueOf(activityLabelData
									.get(i).getLabelDesc()));
					// Color.parseColor throws on a missing or malformed colour string; catching it
					// keeps the row with its default background.
					try {
						typeView.setBackgroundColor(Color
								.parseColor(activityLabelData
										.get(i).getLabelColor()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					activeLayout.addView(inflate);
				}
			}else {
				activeLayout.setVisibility(View.GONE);
			}
			// The rating block is hidden when the comment level is blank or "0"; otherwise the
			// level is parsed as a double, with 0 as the fallback.
			if (CommonUtil.isBlank(masseurDetail.getCommentLevel())
					|| "0".equals(masseurDetail.getCommentLevel())) {
				commentNumLayout.setVisibility(View.GONE);
			} else {
				commentNumLayout.setVisibility(View.VISIBLE);
				ratingBar.setRating((float) CommonUtil.parseDoubleOrDefault(
						masseurDetail.getCommentLevel(), 0));
				scoreView.setText(masseurDetail.getCommentLevel() + "");
				commentCountView.setText(String.valueOf(masseurDetail
						.getCommentCount()));
			}

			// The graphic-detail entry is shown unless its URL is blank or "0".
			if (CommonUtil.isBlank(masseurDetail.getGraphicDetailUrl())
					|| "0".equals(masseurDetail.getGraphicDetailUrl())) {
				graphicDetailLayout.setVisibility(View.GONE);
			} else {
				graphicDetailLayout.setVisibility(View.VISIBLE);
			}
			if (CommonUtil.isBlank(masseurDetail.getOrderCount())) {
				orderTypeLayout.setVisibility(View.GONE);
			} else {
				orderTypeLayout.setVisibility(View.VISIBLE);
			}
			ImageLoader.getInstance().displayImage(
					masseurDetail.getDetailImageUrl(), headerImage,
					AppConfig.DOCTOR_IMAGE_OPTIONS);
			cartAdapter.setDetail(masseurDetail);
			// With a district and a masseur id, the cart is reloaded from the server. Otherwise
			// the adapter's own cart list is replayed into per-item counts, and the count and
			// total views are refreshed by hand.
			if(!CommonUtil.isBlank(AppConfig.district)
					&& !CommonUtil.isBlank(masseurId)
					&& masseurDetail != null){
				refreshShoppingCart();
			}else if(cartAdapter != null){
				List<ShopCartBean> cartList = cartAdapter.getCartItems();
				if(cartList == null){
					return;
				}
				// Counts are keyed by the item id as a string, e.g. item 12 with num 2 adds 2
				// under "12".
				for(ShopCartBean sc : cartList){
					cartAdapter.addItemCount(sc.getItemId()+"", sc.getNum());
				}
				selectNumView.setText(String.valueOf(cartAdapter.getCartCount()));
				totalPriceView.setText(CommonUtil.formatDouble(cartAdapter.getTotalPrice()));
				cartAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Does nothing without an adapter. The local cart is cleared before asking for cart type "1"
	 * of this masseur, so the CartHandler reply starts from an empty cart.
	 */
	private void refreshShoppingCart(){
		if(cartAdapter != null){
			if(masseurDetail != null && serviceItems != null){
				cartAdapter.clearCart();
			}
			String url = SignUtil.getInterfaceUrl("");
			RequestParams rp = new RequestParams();
			rp.put("appSecret", "");
			rp.put("customerId", AppConfig.district);
			rp.put("shoppingCartType", "1");
			rp.put("shoppingCartTypeId", masseurId);
			LogUtil.debug(TAG,rp.toString());
			HttpManager.getHttpClient().post(url, rp, new CartHandler(this, BodyRunnerDetailActivity.this));
		}
		
	}
	
	@Override
	protected void onResume() {
		// Re-fetches the cart on every resume once detail, items, adapter and district exist, so
		// counts changed on other screens show up here.
		super.onResume();
		if(masseurDetail != null && serviceItems != null && cartAdapter != null	&& !CommonUtil.isBlank(AppConfig.district)){
			refreshShoppingCart();
		}
	}

	/**
	 * Both back paths (the back button view and onBackPressed) call back(this) only while this is
	 * false.
	 */
	private boolean backBlocked = false;
	@Override
	public void onClick(View v) {
	    switch(v.getId()){
	    case R.id.ll_back:
			if (!backBlocked) {
				back(this);
			}
			break;
	    	case R.id.tv_order_now:
	    	case R.id.ll_order_now:
	    		goToOrder();
	    		break;
	    	case R.id.ll_share:
	    		shareMasseur();
	    		break;
	    	case R.id.iv_shoucang:
	    		collectMasseur();
	    		break;
		    default:
		    	break;
	    }
	}
	
	/**
	 * Orders only when both the total price and the item count are positive; otherwise a toast is
	 * shown. A null masseurDetail makes it do nothing. With a blank district it opens login;
	 * otherwise it passes the detail, the service list, the per-item count array and the total to
	 * FillOrderAddressActivity.
	 */
	private void goToOrder() {
		if(cartAdapter != null 
				&& (cartAdapter.getTotalPrice() > 0) 
				&& (cartAdapter.getCartCount() > 0)){	
			if(masseurDetail != null ){
				if (!TextUtils.isEmpty(AppConfig.district)) {
					Intent intent = new Intent(getApplicationContext(),
							FillOrderAddressActivity.class);
					intent.putExtra("bodyRunnerDetail", masseurDetail);
					intent.putExtra("bodyRunnerServiceItemList", serviceItems);
					intent.putExtra("mGoodsNum", cartAdapter.getItemCounts());
					intent.putExtra("totalPrice", cartAdapter.getTotalPrice());
					startActivity(intent);
				} else {
					startActivity(new Intent(this, LoginQuickActivity.class));
				}
			}
		}else{
			ToastUtil.show(getApplicationContext(), "当前推拿师没有选择服务项目!");
		}
	}

	/**
	 * A blank district opens login for a result, and a RESULT_OK return reloads the detail.
	 * Otherwise it posts type "1" with handleType "2" for this masseur, and the reply goes to
	 * CollectHandler.
	 */
	private void collectMasseur() {
		if (CommonUtil.isBlank(AppConfig.district)) {
			Intent intent = new Intent(this, LoginQuickActivity.class);
			intent.putExtra("isNeedBack", true);
			intent.putExtra("isNeedReload", true);
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
		} else {
			if (masseurDetail != null) {
				String url = SignUtil
						.getInterfaceUrl("");
				RequestParams rp = new RequestParams();
				rp.put("appSecret", "");
				rp.put("type", "1");
				rp.put("handleType", "2");
				rp.put("handleTypeId", String.valueOf(masseurDetail.getMasseurId()));
				rp.put("customerId", AppConfig.district);
				HttpManager.getHttpClient().post(url, rp,
						new CollectHandler(this, BodyRunnerDetailActivity.this));
			}
		}

	}
	
	/**
	 * Share content is rebuilt right before the panel opens, so it always reflects the current
	 * masseurDetail.
	 */
	private void shareMasseur() {
		if(masseurDetail != null){
			prepareShareContent();
			shareController.openShare(this, new ShareResultListener(this));
		}
	}

	/**
	 * Same request as collecting but with type "2". It reads masseurDetail without a null check,
	 * so the detail must be loaded before this is called.
	 */
	final void cancelCollectMasseur(){
		String url = SignUtil.getInterfaceUrl("");
		RequestParams rp = new RequestParams();
		rp.put("appSecret", "");
		rp.put("type", "2");
		rp.put("handleType", "2");
		rp.put("handleTypeId", masseurDetail.getMasseurId());
		rp.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(url, rp, new StatisticsHandler(this, BodyRunnerDetailActivity.this));
	}
	
	
	/**
	 * Builds WeChat, Moments, Sina and SMS content from the masseur's name and list description.
	 * The image is attached only when the detail image URL is non-null, and never to SMS. Sina
	 * gets no target link, and the SMS text joins name, description and link with line breaks.
	 */
	private void prepareShareContent() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		CircleShareContent circleMedia = new CircleShareContent();
		SinaShareContent sinaContent = new SinaShareContent();
		SmsShareContent smsShareContent = new SmsShareContent();
		if (masseurDetail != null) {
			weixinContent.setTitle(masseurDetail.getMasseurName());
			weixinContent.setShareContent(masseurDetail.getMasseurListDesc());
			weixinContent.setTargetUrl(shareUrl);
			if (masseurDetail.getDetailImageUrl() != null) {
				UMImage umImage = new UMImage(BodyRunnerDetailActivity.this, masseurDetail.getDetailImageUrl());
				weixinContent.setShareImage(umImage);
				circleMedia.setShareImage(umImage);
				sinaContent.setShareImage(umImage);
			}
			shareController.setShareMedia(weixinContent);

			// 设置朋友圈分享的内容
			circleMedia.setTitle(masseurDetail.getMasseurName());
			circleMedia.setShareContent(masseurDetail.getMasseurListDesc());
			circleMedia.setTargetUrl(shareUrl);
			shareController.setShareMedia(circleMedia);
			// 微博
			sinaContent.setTitle(masseurDetail.getMasseurName());
			sinaContent.setShareContent(masseurDetail.getMasseurListDesc());
			shareController.setShareMedia(sinaContent);

			// 短信
			smsShareContent.setShareContent(""
					+ masseurDetail.getMasseurName() + "\n"
					+ masseurDetail.getMasseurListDesc() + "\n" + shareUrl);
			shareController.setShareMedia(smsShareContent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request started by collectMasseur is handled here.
		if (requestCode == REQUEST_CODE_LOGIN) {
			if (resultCode == RESULT_OK) {
				loadMasseurDetail();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		if (!backBlocked) {
			back(this);
		}
	}
	
	/**
	 * Timetable, comments and graphic-detail entries; each does nothing while masseurDetail is
	 * null. The timetable request uses dateType "2" with the masseur id.
	 */
	public void click(View view){
		switch (view.getId()) {
		case R.id.iv_time_table:
			if(masseurDetail != null){
				Intent intent = new Intent(this, PopTimeTableActivity.class);
				intent.putExtra("dateType", "2");
				intent.putExtra("dateTypeId", String.valueOf(masseurDetail.getMasseurId()));
				startActivity(intent);
			}
			break;
		case R.id.ll_store_commentnum:
			if (masseurDetail != null) {
				Intent intent = new Intent(this, AssessmentActivity.class);
				intent.putExtra("commentTypeId",
						String.valueOf(masseurDetail.getMasseurId()));
				intent.putExtra("ratingScore", masseurDetail.getCommentLevel());
				startActivity(intent);
			}
			break;
		case R.id.ll_graphic_detail:
			if (masseurDetail != null) {
				Intent intent = new Intent(this, StoreGraphicDetailActivity.class);
				intent.putExtra("graphicDetailUrl",
						masseurDetail.getGraphicDetailUrl());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A blank district sends the user to login instead of the item detail.
		if(!CommonUtil.isBlank(AppConfig.district)){
			if(masseurDetail != null && serviceItems != null && cartAdapter != null){
				// Reuses this activity's own intent so its extras, such as MasseurId, travel
				// along. The position indexes both serviceItems and the adapter's count array, so
				// both must be in list order.
				Intent intent = getIntent();
				intent.setClass(BodyRunnerDetailActivity.this, ServiceDetailActivity.class);
				intent.setAction("BodyRunnerDetailActivity");
				intent.putExtra("masseurId", masseurDetail.getMasseurId());
				intent.putExtra("ItemId", serviceItems.get(position).getItemId());
				intent.putExtra("selectNum", cartAdapter.getItemCounts()[position]);
				intent.putExtra("totalPrice", cartAdapter.getTotalPrice());
				startActivity(intent);
			}
		}else{
			startActivity(new Intent(this, LoginQuickActivity.class));	
		}
		
	}

	@Override
	protected void onStop() {
		// Listeners are cleared before super.onStop so the share panel holds no callbacks into a
		// stopped activity.
		shareController.getConfig().cleanListeners();
		super.onStop();
	}
}
