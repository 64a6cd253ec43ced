/*
 * Shows one store's detail page. onCreate reads shopId and shopType from the Intent, builds the
 * views, then posts requests for the store detail and the share config, whose responses go to
 * handler classes that receive this activity. bindStoreDetail fills the header, image banner,
 * labels, rating and feature rows from storeDetail; once serviceItems and itemMenus are also set,
 * it builds a menu list and a pinned item list that share itemCounts, then restores cart
 * quantities from the local database or the server. A one-shot Timer task is restarted on bind,
 * resume and page change, and cancelled on pause. Clicks open the map, call, booking, collect and
 * share flows.
 */
package com.android.anshuang.activity.tostore;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.activity.mine.MineCollectActivity;
import com.android.anshuang.adapter3.GoodsAdapter;
import com.android.anshuang.adapter3.GoodsMenuAdapter;
import com.android.anshuang.adapter3.ImagePagerAdapter;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.CustomerShoppingCartBean;
import com.android.anshuang.bean.ItemMenuBean;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.bean.StoreDetail;
import com.android.anshuang.bean.StoreImgBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.util.applog.AppLogUploader;
import com.android.anshuang.view.ImageZoomPopup;
import com.android.anshuang.view.LeftListViewForScrollView;
import com.android.anshuang.view.MyViewPager;
import com.android.anshuang.view.pinnerheadListview.PinnedHeaderListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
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
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 店铺详情界面
 */
public class StoreDetailActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	protected static final String TAG = "StoreDetailActivity";
	/**
	 * Request code for the login screen started by toggleCollect; onActivityResult reloads the
	 * store detail only when this code comes back with RESULT_OK.
	 */
	private static final int REQUEST_LOGIN = 0;

	// 头部界面
	private RelativeLayout storeTitleBar;
	private TextView storeName;
	private TextView subStoreName;
	private TextView storeDetailName;
	private LinearLayout shareLayout;
	ImageView collectIcon;

	MyViewPager adViewPager;// 广告图
	private TextView imgCurrNum;
	private TextView imgTotalNum;

	private TextView serviceTime;

	// 头部下部
	private LinearLayout orderTypeLayout;
	private TextView orderNum;
	private ImageView orderCountIcon;
	private TextView netTypeView;
	private ImageView netTypeIcon;
	private TextView parkingTypeView;
	private ImageView parkingTypeIcon;
	private LinearLayout activeLabelLayout;
	private LinearLayout commentNumLayout;
	private RatingBar commentRating;
	private TextView storeScore;
	private TextView commentCountView;
	// 非分栏
	private LinearLayout addressLayout;
	private TextView storeAddressView;
	// 分栏
	private TextView storeNameTop;

	// 下部
	private TextView storeTagView;

	List<ServiceItem> serviceItems;

	/**
	 * Raw collect flag from storeDetail: "0" shows the collect_it icon and "1" the collected icon;
	 * any other value leaves the icon as it was.
	 */
	String collectState;
	/**
	 * Read by bindStoreDetail to build the banner, and by prepareShareContent, which uses only the
	 * first image as the share picture.
	 */
	List<StoreImgBean> storeImages;

	private LinearLayout graphicDetailLayout;// 图文详情
	private LinearLayout masseurLayout;// 按摩师
	private TextView masseurNumView;
	private ImageView callStoreIcon;
	private LinearLayout orderNowLayout;
	private TextView orderNowView;

	/**
	 * Guard for most user actions: share, collect, click, map, call and booking all do nothing
	 * until this is non-null.
	 */
	StoreDetail storeDetail;
	List<ActiveLabelBean> activeLabels;

	private ImagePagerAdapter imagePagerAdapter;// 初始图片
	List<View> imageViews;

	private Timer autoScrollTimer;
	private TimerTask autoScrollTask;
	/**
	 * Used as the link target for WeChat and Moments, and appended to the Sina and SMS share text.
	 */
	String shareUrl;

	LeftListViewForScrollView leftListView;
	GoodsMenuAdapter leftAdapter;
	PinnedHeaderListView rightListView;
	GoodsAdapter rightAdapter;
	private String shopId;
	String shopType;
	ArrayList<CustomerShoppingCartBean> customerCartItems;

	ArrayList<ItemMenuBean> itemMenus;
	/**
	 * One counter per menu entry, created in initListViews with the length of itemMenus and passed
	 * to both adapters, so both work on the same array.
	 */
	private int[] itemCounts;

	private TextView selectNumView;
	private TextView totalPriceView;

	public LinearLayout topLayout;

	private ScrollView scrollView;

	// normal
	private LinearLayout normalTitleLayout;

	final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Cleared by initListViews; while it is still true, onResume does not reload the cart, because
	 * the first list build restores the cart itself.
	 */
	private boolean firstLoad = true;

	/**
	 * When true, both back paths return storeId to MineCollectActivity with RESULT_OK instead of
	 * calling back(this).
	 */
	boolean fromCollect = false;
	boolean isAutoPlay = true;
	
	/**
	 * ImageSwitchTask posts an empty message here from the Timer's background thread.
	 */
	private Handler handler = new StoreDetailBannerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.to_store_store_detail);

		// The extras must be read before the loads below, because every request sends shopId.
		shopId = getIntent().getStringExtra("shopId");
		shopType = getIntent().getStringExtra("shopType");// 门店类型

		initViews();

		loadStoreDetail();

		loadShareConfig();
	}

	private void loadShareConfig() {
		// Asks for share data by redirect type 1 and this shop's id; StoreDetailInfoHandler gets
		// the response.
		String url = SignUtil.getInterfaceUrl("");
		
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("redirectType", 1);
		params.put("redirectTypeId", shopId);
		params.put("customerId", AppConfig.district);
		
		HttpManager.getHttpClient().post(url, params,
				new StoreDetailInfoHandler(this, this));
	}

	/**
	 * Called from onCreate and again from onActivityResult after a successful login, so the detail
	 * is refetched with the new customer id.
	 */
	private void loadStoreDetail() {
		String url = SignUtil.getInterfaceUrl("");
		LogUtil.info(TAG, url);
		RequestParams params = new RequestParams();
		LogUtil.info(TAG, "" + shopId);
		LogUtil.info(TAG, "" + AppConfig.district);
		params.put("appSecret", "");
		params.put("shopId", shopId);
		params.put("customerId", AppConfig.district);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);

		HttpManager.getHttpClient().post(url, params,
				new StoreDetailHandler(this, this));
	}

	/**
	 * Package-visible and final, so code outside this class in the same package can start this
	 * request; the response goes to StoreImgHandler.
	 */
	final void loadServiceList() {
		String url = SignUtil.getInterfaceUrl("");

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("listType", "2");
		params.put("listTypeId", shopId);

		LogUtil.info(TAG, url);
		HttpManager.getHttpClient().post(url, params,
				new StoreImgHandler(this, this));
	}

	final void loadMenuList() {
		String url = SignUtil.getInterfaceUrl("");

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("menuType", "2");
		params.put("menuTypeId", shopId);

		LogUtil.info(TAG, url);
		HttpManager.getHttpClient().post(url, params,
				new ItemMenuHandler(this, this));
	}

	/**
	 * Requests the first page of the shop's items (list type 2, loadedNum "0") with the customer's
	 * position; the result goes to ServiceItemHandler.
	 */
	final void loadServiceItems() {
		String url = SignUtil.getInterfaceUrl("");

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("customerLongitude", AppConfig.longitude);
		params.put("customerLatitude", AppConfig.latitude);
		params.put("listType", 2);
		params.put("listTypeId", shopId);
		params.put("autoSort", "");
		params.put("filterType", "");
		params.put("searchKey", "");
		params.put("loadedNum", "0");

		LogUtil.info(TAG, url);
		HttpManager.getHttpClient().post(url, params,
				new ServiceItemHandler(this, this));

	}

	/**
	 * 查询当前门店购物车
	 */
	private void loadShoppingCart() {
		// Does nothing, not even the request, until initListViews has created the adapters.
		if (rightAdapter != null) {
			ArrayList<ArrayList<ServiceItem>> groupItems = rightAdapter
					.getGroupItems();
			if (groupItems != null) {
				// Every item quantity is set to zero and the total reset before the request, so
				// the server's cart is applied to a clean state. For example, groups of 3 and 2
				// items give five updateSelection calls with count 0.
				rightAdapter.setTotal(0.0);
				for (int i = 0; i < groupItems.size(); i++) {
					for (int j = 0; j < groupItems.get(i).size(); j++) {
						rightAdapter.updateSelection(i, true, j, 0);
					}
				}
				rightAdapter.notifyDataSetChanged();
				// leftAdapter always exists here, since initListViews creates it just before
				// rightAdapter.
				leftAdapter.notifyDataSetChanged();
			}

			String url = SignUtil.getInterfaceUrl("");

			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("customerId", AppConfig.district);
			params.put("shoppingCartType", "2");
			params.put("shoppingCartTypeId", shopId);

			LogUtil.info(TAG, url);
			HttpManager.getHttpClient().post(url, params,
					new ShoppingCartHandler(this, this));
		}
	}

	/**
	 * Linear search that returns the first index whose id matches; with menus of ids 7 and 9, a
	 * query for 9 returns 1. Returns -1 when nothing matches or itemMenus is null.
	 */
	final int indexOfMenuItem(int itemMenuId) {
		if (itemMenus != null) {
			for (int i = 0; i < itemMenus.size(); i++) {
				if (itemMenus.get(i).getItemMenuId() == itemMenuId) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Does nothing while storeDetail is null. Each call adds one row per active label to
	 * activeLabelLayout and restarts the banner timer.
	 */
	protected void bindStoreDetail() {
		if (storeDetail != null) {
			collectState = storeDetail.getIsCollect();

			if ("0".equals(collectState)) {
				collectIcon.setImageResource(R.drawable.collect_it);
			} else if ("1".equals(collectState)) {
				collectIcon.setImageResource(R.drawable.collected);
			}
			// The shop name is trimmed, so it must be non-null.
			String shopName = storeDetail.getShopName().trim();
			storeName.setText("");
			storeDetailName.setText(shopName);
			storeNameTop.setText(shopName);
			serviceTime.setText(storeDetail.getBusinessHours());
			storeAddressView.setText(storeDetail.getShopAddress());

			// image
			if (storeImages != null && !storeImages.isEmpty()) {
				setupImageBanner(storeImages);
			} else {
				imgCurrNum.setVisibility(View.GONE);
				imgTotalNum.setVisibility(View.GONE);
			}

			// 活动
			if (activeLabels != null && activeLabels.size() > 0) {
				int labelSize = activeLabels.size();
				for (int i = 0; i < labelSize; i++) {
					View v = getLayoutInflater().inflate(
							R.layout.item_store_active, null);
					TextView activeType = (TextView) v
							.findViewById(R.id.tv_active_type);
					TextView activeContext = (TextView) v
							.findViewById(R.id.tv_active_content);
					activeType
							.setText(String.valueOf(activeLabels.get(i).getLabelName()));
					activeContext
							.setText(String.valueOf(activeLabels.get(i).getLabelDesc()));
					try {
						// 每个标签用自己的背景副本，避免颜色互相覆盖
						GradientDrawable gd = (GradientDrawable) getResources()
								.getDrawable(R.drawable.bg_cirlce_card_1).mutate();

						// Color.parseColor throws on text it cannot parse; the catch then leaves
						// that label with the drawable's own colour.
						gd.setColor(Color.parseColor(activeLabels.get(i)
								.getLabelColor()));
						activeType.setBackgroundDrawable(gd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					activeLabelLayout.addView(v);
				}
			} else {
				activeLabelLayout.setVisibility(View.GONE);
			}

			if (CommonUtil.isBlank(storeDetail.getBusinessPhone())) {
				callStoreIcon
						.setImageResource(R.drawable.phone_consult_not_use);
			} else {
				callStoreIcon.setImageResource(R.drawable.phone_consult_use);
			}

			// 分数
			if (!CommonUtil.isBlank(storeDetail.getCommentLevel())
					&& !"0".equals(storeDetail.getCommentLevel())) {
				commentNumLayout.setVisibility(View.VISIBLE);
				commentRating
						.setRating((float) CommonUtil.parseDoubleOrDefault(
								storeDetail.getCommentLevel(), 0));
				storeScore.setText(storeDetail.getCommentLevel() + "");
				commentCountView.setText(String
						.valueOf(storeDetail.getCommentCount()));
			} else {
				commentNumLayout.setVisibility(View.GONE);
			}

			// 图文详情
			if (CommonUtil.isBlank(storeDetail.getGraphicDetailUrl())
					|| "0".equals(storeDetail.getGraphicDetailUrl())) {
				graphicDetailLayout.setVisibility(View.GONE);
			} else {
				graphicDetailLayout.setVisibility(View.VISIBLE);
			}
			// 按摩师
			if ("0".equals(storeDetail.getMasseurNum())
					|| CommonUtil.isBlank(storeDetail.getMasseurNum())) {
				masseurLayout.setVisibility(View.GONE);
			} else {
				masseurLayout.setVisibility(View.VISIBLE);
				masseurNumView.setText(storeDetail.getMasseurNum());
			}

			// type
			if ("6".equals(shopType)) {
				orderTypeLayout.setVisibility(View.GONE);
				orderNowView.setText("");
			} else {
				orderTypeLayout.setVisibility(View.GONE);
				orderNum.setText(String.valueOf(storeDetail.getOrderCount()));
				netTypeView.setText(String.valueOf(storeDetail.getNetType()));
				parkingTypeView.setText(String.valueOf(storeDetail
						.getParkingType()));

				if (CommonUtil.isBlank(storeDetail.getOrderCount())) {
					orderCountIcon.setVisibility(View.GONE);
					orderNum.setVisibility(View.GONE);
				} else {
					orderCountIcon.setVisibility(View.VISIBLE);
					orderTypeLayout.setVisibility(View.VISIBLE);
				}

				if (CommonUtil.isBlank(storeDetail.getNetType())) {
					netTypeIcon.setVisibility(View.GONE);
					netTypeView.setVisibility(View.GONE);
				} else {
					netTypeIcon.setVisibility(View.VISIBLE);
					orderTypeLayout.setVisibility(View.VISIBLE);
				}

				if (CommonUtil.isBlank(storeDetail.getParkingType())) {
					parkingTypeIcon.setVisibility(View.GONE);
					parkingTypeView.setVisibility(View.GONE);
				} else {
					parkingTypeIcon.setVisibility(View.VISIBLE);
					orderTypeLayout.setVisibility(View.VISIBLE);
				}
			}
			// Sets the count text whether or not the rating row is visible.
			commentCountView.setText(storeDetail.getCommentCount());
			/* 右边数据 */
			// 如果获得门店信息和服务信息都完了，就初始化ListViews
			if (serviceItems != null && itemMenus != null) {
				initListViews();
			}
			
			// A TimerTask can be scheduled only once, so the old timer is cancelled and both timer
			// and task are replaced before scheduling. schedule with a delay runs the task once,
			// 4000 ms later.
			if(autoScrollTimer!=null){
				autoScrollTimer.cancel();
				autoScrollTimer = null;
				autoScrollTask = null;
			}
			if (autoScrollTimer == null) {
				autoScrollTimer = new Timer();
				if (autoScrollTask == null) {
					autoScrollTask = new ImageSwitchTask();
				}
			}
			autoScrollTimer.schedule(autoScrollTask, 4000);
		}
	}

	/**
	 * Requires itemMenus and serviceItems to be non-null, which bindStoreDetail checks before
	 * calling.
	 */
	private void initListViews() {
		int[] rightViewLocation = new int[2];
		int[] leftViewLocation = new int[2];

		int rightListViewHeight = 200;
		findView(R.id.title_layout).getLocationOnScreen(rightViewLocation);
		orderNowLayout.getLocationOnScreen(leftViewLocation);

		try {
			// Both lists get the space between the bottom of the title bar and the top of the
			// order bar. For example, a title at y=50 with height 100 and the order bar at y=1700
			// gives 1700-50-100 = 1550 pixels.
			rightListViewHeight = leftViewLocation[1] - rightViewLocation[1]
					- findView(R.id.title_layout).getHeight();
		} catch (NumberFormatException e) {
		}
		LogUtil.info("TAG", "rightListViewHeight=" + rightListViewHeight);
		rightListView.getLayoutParams().height = rightListViewHeight;
		leftListView.getLayoutParams().height = rightListViewHeight;

		itemCounts = new int[itemMenus.size()];

		// The menu adapter is built first because GoodsAdapter takes it along with the count,
		// price and button views.
		leftAdapter = new GoodsMenuAdapter(this, itemMenus, itemCounts);
		leftListView.setAdapter(leftAdapter);

		rightAdapter = new GoodsAdapter(this, leftAdapter, selectNumView,
				totalPriceView, orderNowView, itemMenus, serviceItems,
				itemCounts, shopId);

		rightListView.setAdapter(rightAdapter);

		firstLoad = false;
		// 查询当前门店购物车
		if (CommonUtil.isBlank(AppConfig.district) || CommonUtil.isBlank(shopId)) {
			Selector selector = Selector.from(ShopCartBean.class).where("shopCartId",
					"=", shopId);
			List<ShopCartBean> carts = null;
			try {
				carts = DbHelper.getDbUtils(this).findAll(selector);
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (carts != null && rightAdapter != null) {
				for (ShopCartBean shopCartBean : carts) {
					rightAdapter.updateSelection(shopCartBean.getSection(),
							true, shopCartBean.getPosition(),
							shopCartBean.getNum());
				}
				rightAdapter.notifyDataSetChanged();
			}
		} else {
			// Otherwise the cart is loaded from the server, which first zeroes all counts.
			loadShoppingCart();
		}
	}

	private void setupImageBanner(List<StoreImgBean> list) {
		buildImageViews(list);
		imagePagerAdapter = new ImagePagerAdapter(imageViews);
		adViewPager.setAdapter(imagePagerAdapter);

		// The counter is 1-based; onPageSelected later sets position + 1.
		imgCurrNum.setText("1");
		imgTotalNum.setText(String.format("", imageViews.size()));
	}

	private void buildImageViews(List<StoreImgBean> list) {
		new ImageZoomPopup(this);
		// A null list leaves imageViews empty, and ImageSwitchTask sends no messages while it is
		// empty.
		imageViews = new ArrayList<View>();
		if (list != null) {
			for (StoreImgBean imageBean : list) {
				ImageView iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setTag(imageBean);
				ImageLoader.getInstance().displayImage(imageBean.getImageUrl(),
						iv, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
				imageViews.add(iv);
			}
		}
	}

	private void initViews() {

		scrollView = (ScrollView) findView(R.id.store_detail_scrollView);
		topLayout = (LinearLayout) findView(R.id.ll_top);
		shareLayout = (LinearLayout) findView(R.id.ll_share);
		collectIcon = (ImageView) findView(R.id.iv_shoucang);
		// 头部
		normalTitleLayout = (LinearLayout) findView(R.id.ll_other_title_normal);
		// Hides the normal title and shows the store title bar that holds the share and collect
		// controls.
		normalTitleLayout.setVisibility(View.GONE);
		storeTitleBar = (RelativeLayout) findView(R.id.ll_other_title_store_detail);
		storeTitleBar.setVisibility(View.VISIBLE);

		orderNowView = (TextView) findView(R.id.tv_order_now);
		orderTypeLayout = (LinearLayout) findView(R.id.ll_order_type_and_num);
		orderNum = (TextView) findView(R.id.tv_order_num);
		orderCountIcon = (ImageView) findView(R.id.iv_order_count);
		netTypeView = (TextView) findView(R.id.tv_net_type);
		netTypeIcon = (ImageView) findView(R.id.iv_net_type);
		parkingTypeView = (TextView) findView(R.id.tv_parking_type);
		parkingTypeIcon = (ImageView) findView(R.id.iv_parking_type);
		activeLabelLayout = (LinearLayout) findView(R.id.ll_store_active);
		commentNumLayout = (LinearLayout) findView(R.id.ll_store_commentnum);
		graphicDetailLayout = (LinearLayout) findView(R.id.ll_graphic_detail);
		masseurLayout = (LinearLayout) findView(R.id.ll_store_masseur);

		commentRating = (RatingBar) findView(R.id.rbar_comment);
		storeScore = (TextView) findView(R.id.tv_store_score);

		addressLayout = (LinearLayout) findView(R.id.ll_store_address);
		storeNameTop = (TextView) findView(R.id.tv_store_name_2);

		masseurNumView = (TextView) findView(R.id.tv_store_masseur_num);
		callStoreIcon = (ImageView) findView(R.id.iv_call_store);
		storeName = (TextView) findView(R.id.tv_store_name);
		subStoreName = (TextView) findView(R.id.tv_sub_store_name);
		storeDetailName = (TextView) findView(R.id.tv_store_detail_name);
		serviceTime = (TextView) findView(R.id.tv_store_service_time);

		commentCountView = (TextView) findView(R.id.tv_store_comment_num);
		storeAddressView = (TextView) findView(R.id.tv_store_address);

		
		selectNumView = (TextView) findView(R.id.tv_select_num);// 选择数量
		totalPriceView = (TextView) findView(R.id.tv_total_price);// 定义总价格显示的资源
		leftListView = (LeftListViewForScrollView) findView(R.id.left_listview);
		rightListView = (PinnedHeaderListView) findView(R.id.pinnedListView);

		subStoreName.setVisibility(View.GONE);
		shareLayout.setVisibility(View.VISIBLE);
		collectIcon.setVisibility(View.VISIBLE);
		collectIcon.setOnClickListener(this);

		orderNowView.setText("");
		orderNowView.setBackgroundResource(R.drawable.btn_unclick);

		// 初始图片
		adViewPager = (MyViewPager) findView(R.id.vp_adViewPager);
		imageViews = new ArrayList<View>();

		// AppConfig.EMPTY_AREA caches the screen width as a string on first use. The banner height
		// is half of it (1080 gives 540), and showCallDialog sizes its window from the same value.
		if(CommonUtil.isBlank(AppConfig.EMPTY_AREA)){
			AppConfig.EMPTY_AREA = String.valueOf(DisplayUtil.getScreenWidth(getWindowManager()));
		}else{
			Integer.parseInt(AppConfig.EMPTY_AREA);
		}
		
		RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				Integer.parseInt(AppConfig.EMPTY_AREA) / 2);
		adViewPager.setLayoutParams(imgLayoutParams);
		adViewPager.setOnPageChangeListener(this);
		imgCurrNum = (TextView) findView(R.id.tv_img_curr_num);
		imgTotalNum = (TextView) findView(R.id.tv_img_total_num);

		addressLayout.setOnClickListener(this);
		callStoreIcon.setOnClickListener(this);

		orderNowLayout = (LinearLayout) findView(R.id.ll_order_now);// 立即预约

		// Both lists are given the enclosing ScrollView.
		leftListView.setParentScrollView(scrollView);
		rightListView.setParentScrollView(scrollView);

		leftListView.setOnItemClickListener(new ItemClickListener(this));
		rightListView.setOnScrollListener(new ListScrollListener(this));
		rightListView.setOnItemClickListener(new StoreDetailItemClickListener(this));

		/* 底部立即预约点击事件处理 */
		orderNowLayout.setOnClickListener(this);

		// The share platforms are set up once here, before the share layout can be clicked.
		configSharePlatforms();

		shareLayout.setOnClickListener(this);
	}

	/**
	 * 配置分享平台
	 */
	private void configSharePlatforms() {
		// 配置SSO
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());

		// 去除不使用的分享平台
		socialService.getConfig().removePlatform(SHARE_MEDIA.QQ,
				SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE,
				SHARE_MEDIA.TENCENT);

		// 配置短信支持
		new SmsHandler().addToSocialSDK();

		// 添加微信好友
		new UMWXHandler(this, "", "").addToSocialSDK();

		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, "", "");
		// The second WeChat handler is marked for Moments, so friends and Moments appear as
		// separate entries.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 设置分享到新浪微博，微信，微信朋友圈，短信的顺序
		socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_store_address:// 面板下方的位置
			// The map opens only when the store has both latitude and longitude; all values are
			// sent as strings.
			if (storeDetail != null) {
				if (CommonUtil.isBlank(storeDetail.getShopLatitude())
						|| CommonUtil.isBlank(storeDetail.getShopLongitude())) {
					return;
				}
				Intent mapIntent = new Intent(this, StoreMapActivity.class);
				mapIntent.putExtra("storeName",
						String.valueOf(storeDetail.getShopName()));
				mapIntent.putExtra("storeAddr",
						String.valueOf(storeDetail.getShopAddress()));
				mapIntent.putExtra("store_lon",
						String.valueOf(storeDetail.getShopLongitude()));
				mapIntent.putExtra("store_lat",
						String.valueOf(storeDetail.getShopLatitude()));
				startActivity(mapIntent);
			}
			break;
		case R.id.iv_call_store: // 点击面板右边话筒图标点击事件拨打电话
			if (storeDetail != null) {
				showCallDialog(storeDetail.getBusinessPhone());
			}
			break;
		case R.id.ll_store_back: // 门店界面的返回键
			if (!fromCollect) {
				back(this);
			} else {// 从收藏界面来
				Intent backIntent = new Intent(this, MineCollectActivity.class);
				backIntent.putExtra("storeId", shopId);
				setResult(RESULT_OK, backIntent);
				finish();
			}
			break;
		case R.id.ll_share: // 分享布局
			share();
			break;
		case R.id.iv_shoucang:
			toggleCollect();
			break;
		case R.id.ll_order_now:
			if (storeDetail != null) {
				// Type "6" shops are booked by phone. Other shops need a selected total above
				// zero, then either the login screen (with shopId) when there is no customer id,
				// or the time table with the selection.
				if ("6".equals(shopType)) {
					showCallDialog(storeDetail.getBusinessPhone());
				} else {
					if (storeDetail == null || serviceItems == null
							|| rightAdapter == null
							|| rightAdapter.getTotal() <= 0) {
						ToastUtil.show(getApplicationContext(),
								"当前店铺没有选择服务项目,请选择!");
						return;
					}
					if (TextUtils.isEmpty(AppConfig.district)) {
						Intent loginintent = new Intent(this,
								LoginQuickActivity.class);
						loginintent.putExtra("shopId", shopId);
						startActivity(loginintent);
					} else {
						Intent intent = new Intent(this, TimeTableActivity.class);
						intent.setAction("StoreDetailActivity");
						intent.putExtra("shopName", storeDetail.getShopName());
						// serviceItems must be non-empty here, because the first item's id is
						// sent.
						intent.putExtra("itemId", serviceItems.get(0).getItemId());
						intent.putExtra("serviceTypeLists",rightAdapter.getGroupItems());
						intent.putExtra("totalPrice", rightAdapter.getTotal());
						intent.putExtra("totalNum", rightAdapter.getSelectedCount());
						intent.putExtra("dateType","1");
						intent.putExtra("dateTypeId", shopId);
						
						startActivity(intent);

						// An operation log is uploaded after the time table is started, not after
						// the booking.
						AppLogUploader.uploadOperationLog(getApplicationContext(), "",
								shopId, "");
					}
				}
			}
			break;
		}
	}

	/**
	 * A blank number does nothing. The dialog is 70% of the cached screen width (1080 gives 756
	 * pixels) and shows the number as its title; both buttons get the dialog, and the OK button
	 * also gets the number.
	 */
	private void showCallDialog(String pey) {
		if (!CommonUtil.isBlank(pey)) {
			final String phoneNum = pey;
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			// The dialog is shown before its window is sized and given content.
			dialog.show();
			Window window = dialog.getWindow();
			window.setLayout(
					(int) (Integer.parseInt(AppConfig.EMPTY_AREA) * 0.7),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 一定要先show()
			window.setContentView(R.layout.alert_dialog_layout);
			TextView hintcontent = (TextView) window
					.findViewById(R.id.tv_dialog_title);
			hintcontent.setText(phoneNum);
			Button btnCancel = (Button) window.findViewById(R.id.bt_dialog_cancle);
			Button btnOk = (Button) window.findViewById(R.id.bt_dialog_ok);
			btnOk.setText("");

			btnCancel.setOnClickListener(new StoreDetailDialogCancelListener(this, dialog));

			btnOk.setOnClickListener(new StoreDetailDialogOkListener(this, dialog, phoneNum));
		}
	}

	/**
	 * Without a customer id, login opens for a result; a successful login then reloads the detail,
	 * which refreshes collectState. Otherwise a type "1" request for this shop and customer goes
	 * to StoreDetailCollectHandler.
	 */
	private void toggleCollect() {
		if (storeDetail != null) {
			if (CommonUtil.isBlank(AppConfig.district)) {
				Intent loginIntent = new Intent(this, LoginQuickActivity.class);
				loginIntent.putExtra("isNeedBack", true);
				loginIntent.putExtra("isNeedReload", true);
				startActivityForResult(loginIntent, REQUEST_LOGIN);
			} else {
				String url = SignUtil.getInterfaceUrl("");

				RequestParams params = new RequestParams();
				params.put("appSecret", "");
				params.put("type", "1");
				params.put("handleType", "1");
				// 门店id
				params.put("handleTypeId", shopId);
				// 顾客id
				params.put("customerId", AppConfig.district);

				HttpManager.getHttpClient().post(url, params,
						new StoreDetailCollectHandler(this, this));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.info(TAG, "requestCode = " + requestCode + " , resultCode = "
				+ resultCode);
		// Results other than a successful login are passed to the social SDK's SSO handler for
		// that request code, if it has one.
		if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
			loadStoreDetail();
		} else {
			UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Share content is rebuilt on each open, so it reflects the current storeDetail and shareUrl.
	 */
	private void share() {
		if (storeDetail != null) {
			prepareShareContent();
			socialService.openShare(this, new StoreDetailShareListener(this));
		}
	}

	/**
	 * 记录分享
	 */
	final void recordShare() {
		String url = SignUtil.getInterfaceUrl("");

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("type", "2");
		params.put("handleType", "1");
		// 门店id
		params.put("handleTypeId", shopId);
		params.put("customerId", AppConfig.district);

		HttpManager.getHttpClient().post(url, params,
				new StoreDetailStatHandler(this, this));
	}

	private void prepareShareContent() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		CircleShareContent circleMedia = new CircleShareContent();
		SinaShareContent sinaContent = new SinaShareContent();
		SmsShareContent smsContent = new SmsShareContent();

		if (storeDetail != null) {
			weixinContent.setTitle(storeDetail.getShopName());
			weixinContent.setShareContent("" + storeDetail.getShopName() + ""
					+ storeDetail.getShopAddress());
			weixinContent.setTargetUrl(shareUrl);

			// The first banner image is used for WeChat, Moments and Sina, and only when images
			// exist; SMS never gets an image.
			if (storeImages != null && !storeImages.isEmpty()) {
				UMImage shareImg = new UMImage(this, storeImages.get(0).getImageUrl());
				weixinContent.setShareImage(shareImg);
				circleMedia.setShareImage(shareImg);
				sinaContent.setShareImage(shareImg);
			}
			socialService.setShareMedia(weixinContent);

			circleMedia.setTitle(storeDetail.getShopName());
			circleMedia.setShareContent("" + storeDetail.getShopName()
					+ ""
					+ storeDetail.getShopAddress());
			circleMedia.setTargetUrl(shareUrl);
			socialService.setShareMedia(circleMedia);

			sinaContent.setTitle(storeDetail.getShopName());
			// Sina has no target URL set here, so the URL is put in its text; SMS puts it on its
			// own line.
			sinaContent.setShareContent("" + storeDetail.getShopName()
					+ ""
					+ storeDetail.getShopAddress()
					+ shareUrl);
			socialService.setShareMedia(sinaContent);

			smsContent.setShareContent("" + storeDetail.getShopName() + ""
					+ storeDetail.getShopAddress() + "\n" + shareUrl);
			socialService.setShareMedia(smsContent);
		}
	}

	@Override
	protected void onResume() {
		// The banner timer is restarted before super.onResume with the same cancel-and-replace
		// steps as bindStoreDetail, because onPause dropped it.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
			autoScrollTask = null;
		}
		if (autoScrollTimer == null) {
			autoScrollTimer = new Timer();
			if (autoScrollTask == null) {
				autoScrollTask = new ImageSwitchTask();
			}
		}
		autoScrollTimer.schedule(autoScrollTask, 4000);
		super.onResume();

		// Only after the first list build and with both a customer id and a shop id, so returning
		// from login or booking refreshes the counts from the server.
		if (!firstLoad && !CommonUtil.isBlank(AppConfig.district)
				&& !CommonUtil.isBlank(shopId)) {
			loadShoppingCart();
		}
	}

	@Override
	protected void onPause() {
		// The timer is cancelled and dropped so no messages are sent while the page is hidden.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
			autoScrollTask = null;
		}
		super.onPause();
	}

	
	/**
	 * One-shot task run on the Timer thread; it only posts a message to the handler. If the page
	 * then changes, onPageSelected schedules the next task.
	 */
	class ImageSwitchTask extends TimerTask {

		@Override
		public void run() {
			if (imageViews != null && !imageViews.isEmpty()) {
				handler.obtainMessage().sendToTarget(); // 发送消息
			}
		} 

	}

	public void click(View v) {
		// Ignored until the store detail has loaded, because every case reads storeDetail or needs
		// it to have loaded.
		if (storeDetail == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.ll_store_commentnum:
			Intent assessmentIntent = new Intent(StoreDetailActivity.this,
					StoreAssessmentActivity.class);
			assessmentIntent.setAction("StoreDetailActivity");
			assessmentIntent.putExtra("shopId", shopId);
			assessmentIntent.putExtra("ratingScore",
					storeDetail.getCommentLevel());
			startActivity(assessmentIntent);
			break;
		case R.id.ll_graphic_detail:
			Intent detailIntent = new Intent(StoreDetailActivity.this,
					StoreGraphicDetailActivity.class);
			detailIntent.setAction("StoreDetailActivity");
			detailIntent.putExtra("graphicDetailUrl",
					storeDetail.getGraphicDetailUrl());
			startActivity(detailIntent);
			break;
		case R.id.ll_store_masseur:
			Intent masseurIntent = new Intent(StoreDetailActivity.this,
					StoreBodyRunnerActivity.class);
			masseurIntent.putExtra("shopId", shopId);
			startActivity(masseurIntent);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is 0-based, so the first page shows "1".
		imgCurrNum.setText(String.valueOf(position + 1));
		// 手动销毁
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
		}
		autoScrollTask = null;
		autoScrollTimer = null;
		autoScrollTimer = new Timer();
		autoScrollTask = new ImageSwitchTask();
		autoScrollTimer.schedule(autoScrollTask, 4000);
	}

	/**
	 * 重写系统自带返回键
	 */
	@Override
	public void onBackPressed() {
		// Same back rule as the title bar's back button in onClick.
		if (!fromCollect) {
			back(this);
		} else {// 从收藏界面来
			Intent backIntent = new Intent(this, MineCollectActivity.class);
			backIntent.putExtra("storeId", shopId);
			setResult(RESULT_OK, backIntent);
			finish();
		}
	}

	@Override
	protected void onStop() {
		// The social SDK's listeners are cleared when the page stops.
		socialService.getConfig().cleanListeners();
		super.onStop();
	}
	
}
