/*
 * Feeds a store list view whose leading rows, depending on the constructor, may hold an
 * auto-rotating ad pager, a grid of activity ads, a shared filter bar and a search tip, followed
 * by one row per store. The ads, activeAds, showFilter, keyword and showRecommend fields together
 * decide that layout, and getCount and getView must agree on how many leading rows exist so store
 * indices line up. Each page selection reschedules a one-shot five-second Timer whose AdRotateTask
 * advances the pager, which fires onPageSelected again and keeps rotation going. Clicks on ads,
 * the activity grid, the empty-favourites link and a store's label bar are routed through this
 * adapter's listener methods.
 */
package com.android.anshuang.adapter3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.activity.mine.MineCollectActivity;
import com.android.anshuang.activity.mine.MineCunponActivtiy;
import com.android.anshuang.activity.mine.RechargeActivity;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.activity.todoor.ServiceDetailActivity;
import com.android.anshuang.activity.tostore.SearchResultActivity;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.ActiveAdBean;
import com.android.anshuang.bean.AdBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.view.MyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StoreListAdapter extends BaseAdapter implements ViewPager.OnPageChangeListener,View.OnClickListener,AdapterView.OnItemClickListener {

	private static final String TAG = "ToStoreListViewAdapter";

	/**
	 * Each constructor replaces this with its argument, so it can end up null; getCount and
	 * getView test for that only in some branches.
	 */
	private List<Store> stores = new ArrayList<Store>();
	private LayoutInflater inflater;
	/**
	 * Package-private so AdRotateTask and AdPageSwitcher can read it. A non-null list makes row 0
	 * the ad pager.
	 */
	List<AdBean> ads;
	/**
	 * With a keyword and no ads, true drops the search tip row, so stores start at row 0.
	 */
	private boolean showRecommend;
	/**
	 * Adds a tip row after the filter bar and turns off view reuse for store rows.
	 */
	private boolean showFilter;

	/**
	 * A non-blank keyword with no ads makes row 0 a tip that quotes the keyword.
	 */
	private String keyword;
	/**
	 * Must be an Activity: the ad code casts it to reach the window manager and runOnUiThread.
	 */
	Context context;

	// 轮播条目跟新
	private Timer adTimer;
	/**
	 * Set when the pager leaves the window and its timer is cancelled. Reattaching clears it and
	 * restarts rotation.
	 */
	private boolean adTimerPaused;
	private TimerTask adTask;
	/**
	 * Filled by addDots with one dot per ad, indexed like the pager pages.
	 */
	private LinearLayout dotsLayout;
	private List<View> dotViews;
	/**
	 * The page whose dot is drawn focused, so onPageSelected knows which dot to unfocus.
	 */
	private int currentPage = 0;
	/**
	 * Favourites list: a null store list shows one empty-state row with a link back to the store
	 * tab.
	 */
	private boolean collectMode;
	
	/**
	 * One ImageView per ad, built in loadAds. Each is tagged with its AdBean so onClick can
	 * dispatch on the ad type.
	 */
	private List<View> adViews;
	private List<ActiveAdBean> activeAds;
	public static View filterView;

	private View headerView;
	/**
	 * Assigned only when the ad row is first inflated and null until then, which AdRotateTask
	 * checks before acting.
	 */
	MyViewPager viewPager;

	// 店铺列表适配器
	public StoreListAdapter(Context context, List<Store> stores) {
		// Plain store list: with no ads, keyword or flags, every row is a store at its own index.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stores = stores;
	}

	// 搜索结果广告页的适配器
	public StoreListAdapter(Context context, List<AdBean> ads, List<Store> stores,
			View view, String keyword, boolean showRecommend) {
		// Search-result list: ads make row 0 the pager, while a keyword without ads puts a tip at
		// row 0.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stores = stores;
		this.headerView = view;
		this.ads = ads;
		this.keyword = keyword;
		this.showRecommend = showRecommend;
		// Pages are built up front so that buildAdView finds adViews ready.
		if (ads != null) {
			loadAds();
		}
	}

	/**
	 * Builds one stretched image page per ad and starts its image load. The same list feeds the
	 * pager adapter and sets the dot count.
	 */
	private void loadAds() {
		// Rebuilt from scratch, so a second call discards earlier pages.
		adViews = new ArrayList<View>();
		if(ads != null){
			for (AdBean ad : ads) {
				ImageView imageview = new ImageView(context);
				imageview
						.setScaleType(ImageView.ScaleType.FIT_XY);
				// The click listener and the AdBean tag let onClick tell ad pages apart from other
				// clicked views.
				imageview.setOnClickListener(this);
				imageview.setTag(ad);
				ImageLoader.getInstance().displayImage(ad.getAdImageUrl(),
						imageview, AppConfig.AD_IMAGE_OPTIONS);
				adViews.add(imageview);
			}
		}
	}

	// 到店首页主分类广告适配器
	public StoreListAdapter(Context context, List<AdBean> ads, List<ActiveAdBean> activeAds,
			List<Store> stores, View view, Timer timer, TimerTask task) {
		// Home category list: with both ads and activeAds, rows 0 to 2 are the pager, grid and
		// filter bar, and stores start at row 3.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stores = stores;
		this.headerView = view;
		this.ads = ads;
		this.activeAds = activeAds;
		if(ads != null){
			loadAds();
		}
		// The caller's timer and task are adopted, so the first page selection or detach cancels
		// them.
		this.adTimer = timer;
		this.adTask = task;
	}
	
	public StoreListAdapter(Context context, List<AdBean> ads, List<ActiveAdBean> activeAds,
			List<Store> stores, View view, Timer timer, TimerTask task,boolean showFilter) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stores = stores;
		this.headerView = view;
		this.activeAds = activeAds;
		this.ads = ads;
		// The extra tip row after the filter bar pushes stores to row 4 when active ads exist, or
		// to row 3 otherwise.
		this.showFilter = showFilter;
		if(ads != null){
			loadAds();
		}
		this.adTimer = timer;
		this.adTask = task;
	}

	/**
	 * 创建收藏店铺列表适配器
	 * 
	 * @param context
	 * @param stores
	 * @param collectMode
	 */
	public StoreListAdapter(Context context,
			List<Store> stores, boolean collectMode) {
		// Favourites list: no leading rows, and the empty-state row replaces a null store list.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.stores = stores;
		this.collectMode = collectMode;
	}

	@Override
	public int getItemViewType(int position) {
		if(ads == null && CommonUtil.isBlank(keyword)){
			return position;
		}
		// Row 0 (the ad pager or search tip) is type 1, so it is recycled only into row 0. All
		// other rows share type 0, so grid and filter rows may be offered a store row's view,
		// which their builders ignore.
		if(position >0){
			return 0;
		}else{
			return 1;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		// One view type when no leading row exists, otherwise two, matching the 0 and 1 that
		// getItemViewType returns.
		if(ads == null && CommonUtil.isBlank(keyword)){
			return 1;
		}else{
			return 2;
		}
	}


	@Override
	public int getCount() {
	//轮播条目
		int size = 1;
		// Ad pager, activity grid and filter bar sit before the stores, e.g. 10 stores give 13
		// rows, and 14 with the tip of filter mode. Stores must be non-null in this branch.
		if (ads!=null && activeAds!= null) {
			size = stores.size() + (showFilter ? 4 : 3);
		}else if (ads!=null && showFilter) {
			// With no stores, only the ad row and the filter bar remain.
			if (stores == null) {
				size = 2;
			} else {
				size = stores.size()+3;
			}
		} else if (ads == null && (CommonUtil.isBlank(keyword)|| showRecommend)) {
			// 空layout占1个位置
			if (stores == null) {
				if (collectMode)
					size = 1;
				else
					size = 0; 
			} else {
				size = stores.size();
			}
		} else {
			// Leading rows (the ad and the filter bar, or the search tip) before the stores.
			if (stores == null) {
				size = 1;
			} else {
				// For example, 5 stores under an ad give 7 rows: the ad, the filter bar, then the
				// stores.
				size = stores.size() + (ads != null ? 2 : 1); // 广告占一个位置
			}
			
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StoreViewHolder holder;
		View view = null;
		// The branches are tried in order and the first match wins, so row 0 becomes the ad pager
		// before the search tip is considered.
		if (ads != null && position == 0) {
			view = buildAdView(convertView);
		} else if (!CommonUtil.isBlank(keyword) && !showRecommend
				&& position == 0) {
			view = buildSearchTip(convertView);
		} else if (activeAds != null && position == 1){
			// convertView is not passed, so the activity grid and its adapter are rebuilt on every
			// call.
			view = buildActiveGrid(null);
		} else if ((activeAds == null && position == 1 && !showRecommend && ads != null) || (activeAds != null && position == 2 && !showRecommend) ) {
			//筛选标签
			view = getFilterView();
		} else if (showFilter && position == (activeAds != null ? 3 : 2)) {
			// In filter mode the tip follows the filter bar: row 3 with the grid, row 2 without.
			view = buildSearchTip(null);
		} else if (ads == null && CommonUtil.isBlank(keyword)
				&& stores == null && collectMode) {
			// 收藏的时候空view
			view = (LinearLayout) inflater.inflate(R.layout.layout_collect_empty,
					null);
			// The empty-state view is inflated fresh on each call; these pixel paddings place it
			// in the list.
			view.setPadding(0, 200, 0, 450);
			TextView collectTip = (TextView) view
					.findViewById(R.id.tv_collect_tip);
			TextView toThe = (TextView) view.findViewById(R.id.tv_to_see);
			collectTip.setText("您还没有收藏店铺");
			toThe.setOnClickListener(this);

		} else {
			// 筛选模式下不复用旧的条目
			if (showFilter) {
				convertView = null;
			}
			// A recycled view with no tag comes from a leading row (ad, tip, grid or filter), so a
			// fresh store row is inflated instead of reusing it.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.to_store_list_item, null);
				holder = new StoreViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (StoreViewHolder) convertView.getTag();
			}

			// Subtracts the leading rows. With ads, active ads and the filter, row 4 maps to store
			// 0. With only an ad, row 2 maps to store 0, and with only a search tip, row 1 does.
			Store store = null;
			if (ads!=null && showFilter) {
				store = stores.get(position - (activeAds != null ? 4 : 3));
			} else if ((ads!=null && activeAds == null) || (keyword!=null && !showRecommend)) {
				store = stores.get(position - (ads != null ? 2 : 1));
			} else if (ads != null && activeAds != null){
				store = stores.get(position - 3);
			} else {
				store = stores.get(position);
			}

			if (store != null) {
				ImageLoader.getInstance().displayImage(store.getListImageUrl(),
						holder.storeImage, AppConfig.STORE_IMAGE_OPTIONS);
				holder.nameText.setText(store.getShopName());
				// An empty location shows the distance alone. Otherwise both are joined with a
				// space, and trim drops that space when the distance is empty.
				if ("".equals(store.getLocation())) {
					holder.distanceText.setText(store.getLongth().trim());
				} else {
					holder.distanceText.setText(store.getLocation()
							.concat(" ").concat(store.getLongth()).trim());
				}
				// A blank count hides the icon and clears the text, so a reused row keeps no
				// earlier store's count.
				if (CommonUtil.isBlank(store.getOrderCount()))
				{
					holder.orderIcon.setVisibility(View.GONE);
					holder.orderCountText.setText("");
				}
				else
				{
					holder.orderIcon.setVisibility(View.VISIBLE);
					holder.orderCountText.setText(String.valueOf(store.getOrderCount()));
				}
				if (CommonUtil.isBlank(store.getLowestItemPrice()))
				{
					holder.statusText.setVisibility(View.GONE);
					holder.priceText.setVisibility(View.GONE);
				}
				else
				{
					holder.statusText.setVisibility(View.VISIBLE);
					holder.priceText.setVisibility(View.VISIBLE);
					// Whole prices lose their cents, e.g. "128.00" is shown as "128".
					holder.priceText.setText(store.getLowestItemPrice().replace(".00", ""));
				}
				
				// Label views inside the container are reused across binds. Existing children are
				// refilled and shown, missing ones are inflated and appended, and any surplus is
				// hidden by the loop after this one.
				if (store.getActivityLabelDataList() != null) {
					int size = store.getActivityLabelDataList().size();
					ActiveLabelHolder labelHolder;
					for (int i = 0; i < size; i++) {
						View labelView;
						if (holder.activeContainer.getChildCount() > i) {
							labelView = holder.activeContainer.getChildAt(i);
							labelView.setVisibility(View.VISIBLE);
							labelHolder = (ActiveLabelHolder) labelView
									.getTag();
						} else {
							labelView = inflater.inflate(
									R.layout.item_store_active, null);
							holder.activeContainer.addView(labelView);
							labelHolder = new ActiveLabelHolder(labelView);
							labelView.setTag(labelHolder);
						}
						labelHolder.typeText.setText(String
								.valueOf(store.getActivityLabelDataList()
										.get(i).getLabelName()));
						labelHolder.contentText.setText(String
								.valueOf(store.getActivityLabelDataList()
										.get(i).getLabelDesc()));
						// A malformed colour makes parseColor throw. The exception is caught, and
						// the label falls back to the default background.
						try {
							// mutate() gives this label its own drawable state, so colouring it
							// does not recolour other views using the same resource.
							GradientDrawable gradientDrawable1 = (GradientDrawable) context
									.getResources().getDrawable(
											R.drawable.bg_cirlce_card_1).mutate();
							gradientDrawable1.setColor(Color
									.parseColor(store.getActivityLabelDataList()
											.get(i).getLabelColor()));

							labelHolder.typeText
									.setBackgroundDrawable(gradientDrawable1);
						} catch (Exception e) {
							e.printStackTrace();
							labelHolder.typeText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_cirlce_card_1));
						}

						// Only the first two labels stay visible. The rest start hidden, and
						// tapping the bar toggles them.
						if (i > 1)
							labelView.setVisibility(View.GONE);
					}

					// Hides children left over from a store that had more labels than this one.
					for (int i = size; i < holder.activeContainer
							.getChildCount(); i++) {
						holder.activeContainer.getChildAt(i).setVisibility(
								View.GONE);
					}

					if (size > 0) {
						holder.activeLayout.setVisibility(View.VISIBLE);
						// With more than two labels, the count and arrow show and the bar becomes
						// a toggle. The container and the label count are stored as tags for
						// onClick to use.
						if (size > 2) {
							holder.activeCountText.setVisibility(View.VISIBLE);
							
							
							holder.activeCountText.setText(size + "个活动");
							holder.arrowIcon.setVisibility(View.VISIBLE);
							holder.activeLayout.setOnClickListener(this);
							holder.activeLayout.setTag(holder.activeContainer);
							holder.activeLayout.setTag(R.id.item_section, size);
						} else {
							// A cleared tag makes onClick skip the label toggle for this reused
							// bar.
							holder.activeLayout.setTag(null);
							holder.activeCountText.setVisibility(View.GONE);
							holder.arrowIcon.setVisibility(View.GONE);
						}
					} else {
						holder.activeLayout.setVisibility(View.GONE);
					}
				} else {
					holder.activeLayout.setVisibility(View.GONE);
				}

			}
			view = convertView;
		}
		return view;
	}

	/**
	 * Reuses the passed view if there is one. The text is either a filter-mode message or one
	 * quoting the keyword.
	 */
	private View buildSearchTip(View convertView) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.search_tip_layout, null);
		}
		TextView tip = (TextView) convertView.findViewById(R.id.tv_notice_tip);
		if (showFilter) {
			tip.setText("为您推荐与筛选条件相关的其他信息");
		} else {
			tip.setText("为您推荐与\"" + keyword + "\"相关的其他信息");
		}
		return convertView;
	}

	/**
	 * The pager, dots and listeners are set up only when a fresh view is inflated. A recycled ad
	 * row is returned as it is, keeping its pager and dots.
	 */
	private View buildAdView(View convertView) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.to_store_ad_layout,
					null);
			viewPager = (MyViewPager) convertView.findViewById(R.id.vp_adViewPager);
			int fullWidth;
			// Screen width is cached as a string in AppConfig.EMPTY_AREA and reused afterwards.
			// The pager height is a quarter of it, e.g. 1080 px wide gives 270 px tall.
			if (CommonUtil.isBlank(AppConfig.EMPTY_AREA))
			{
				fullWidth = DisplayUtil.getScreenWidth(((Activity)context).getWindowManager());
				AppConfig.EMPTY_AREA = String.valueOf(fullWidth);
			}
			else
			{
				fullWidth = Integer.parseInt(AppConfig.EMPTY_AREA);
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, fullWidth/4);
			viewPager.setLayoutParams(params);
			// dotsLayout must be assigned before addDots runs, because addDots appends to it.
			dotsLayout = (LinearLayout) convertView.findViewById(R.id.ll_foundstore_dots);
			ImagePagerAdapter imageViewPagerAdapter = new ImagePagerAdapter(adViews);
			viewPager.setAdapter(imageViewPagerAdapter);
			addDots(adViews.size());
			// Page selection drives both the dot update and the timer reschedule in
			// onPageSelected.
			viewPager.setOnPageChangeListener(this);// 绑定滚动事件
			viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if (adTimerPaused) {
						adTimerPaused = false;
						// Calling onPageSelected for the current page restarts the timer without
						// moving the pager.
						onPageSelected(viewPager.getCurrentItem());
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					// Cancelling on detach stops rotation while the row is off screen, and the
					// flag records that a restart is owed on reattach.
					if (adTimer != null) {
						adTimer.cancel();
						adTimer = null;
						adTask = null;
						adTimerPaused = true;
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Each dot is 8 dp square with 3 dp margins on each side. The first starts focused to match
	 * currentPage 0.
	 */
	private void addDots(int size) { // 添加小圆点
		dotViews = new ArrayList<View>();
		for (int i = 0; i < size; i++) {
			View dotView = new View(context);
			int widthPX = DisplayUtil.dpToPx(((Activity)context).getWindowManager(),8);
			int heightPX = DisplayUtil.dpToPx(((Activity)context).getWindowManager(),8);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
					widthPX, heightPX);
			dotParams.setMargins(DisplayUtil.dpToPx(((Activity)context).getWindowManager(),3), 0, DisplayUtil.dpToPx(((Activity)context).getWindowManager(),3), 0);
			dotView.setLayoutParams(dotParams);
			if (i == 0)
				dotView.setBackgroundResource(R.drawable.dot_focused);
			else
				dotView.setBackgroundResource(R.drawable.dot_unfocused);

			dotViews.add(dotView);
			dotsLayout.addView(dotView);
		}
	}

	private View buildActiveGrid(View convertView) {
		//广告图下面的活动
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_top_store_active, null);
			GridView gvActive = (GridView) convertView.findViewById(R.id.gv_store_active);
			
			if (activeAds != null) {
				// Three or four ads fill one row, and eight make two rows of four. Other counts
				// keep the layout's own column setting.
				switch (activeAds.size()) {
				case 3:
				case 4:
					gvActive.setNumColumns(activeAds.size());
					break;
				case 8:
					gvActive.setNumColumns(4);
					break;
				default:
					break;
				}
				gvActive.setAdapter(new StoreTopActiveAdapter(context, activeAds));
				gvActive.setOnItemClickListener(this);
			}
			

		}
		return convertView;
	}
	
	private View getFilterView() {
		// Static field: one filter view is shared by every adapter instance and outlives this
		// adapter, until ToStoreFragment is destroyed.
		if (filterView == null) {
			filterView = inflater.inflate(R.layout.layout_filter_store, null);
		}
		return filterView;
	}

	/**
	 * Returns null until the ad row has been inflated for the first time.
	 */
	public MyViewPager getViewPager() {
		return viewPager;
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
			// The new dot is focused first. The old one is unfocused only if the page changed,
			// e.g. going from 1 to 2 unfocuses dot 1, while reselecting the same page leaves it
			// focused.
			dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
			if(currentPage != position){
				dotViews.get(currentPage).setBackgroundResource(R.drawable.dot_unfocused);
				currentPage = position;
			}
			
			// Any running timer is replaced by one that fires once after 5000 ms. AdRotateTask
			// then advances the pager, which calls this method again, so a manual swipe also
			// restarts the five-second wait.
			if (adTimer != null) {
				adTimer.cancel();
			}
			adTask = null;
			adTimer = null;
			// A cancelled java.util.Timer cannot take new tasks, so a fresh Timer is created each
			// time.
			adTimer = new Timer();
			adTask = new AdRotateTask(StoreListAdapter.this);
			adTimer.schedule(adTask, 5000);
			
	}



	@Override
	public void onClick(View v) {
		// A LinearLayout tag marks a store's label bar. Otherwise, collect mode sends the click to
		// the store tab, and last an AdBean tag dispatches on the ad type.
		if (v.getTag() != null && v.getTag() instanceof LinearLayout) {
			LinearLayout layout = (LinearLayout) v.getTag();
			int size = 0;
			// The label count stored at bind time is preferred over childCount, because the
			// container may still hold hidden children from earlier stores.
			if (v.getTag(R.id.item_section) != null && v.getTag(R.id.item_section) instanceof Integer) {
				size = (Integer) v.getTag(R.id.item_section);
			} else {
				size = layout.getChildCount();
			}
			// Toggles labels from index 2 on, the ones getView hides; e.g. 5 labels toggle
			// children 2, 3 and 4.
			for (int i = 2; i < size; i++) {
				layout.getChildAt(i).setVisibility(
						layout.getChildAt(i).getVisibility() == View.VISIBLE ? View.GONE: View.VISIBLE);
			}
		} else if (collectMode) {
			((MainActivity) MyApplication.getInstance().getActivity(0)).checkTab(R.id.rb_to_store);
			((MineCollectActivity) context).finish();
			
					
		} else if (v.getTag() != null && v.getTag() instanceof AdBean) {
			AdBean bean = (AdBean) v.getTag();
			// Type codes are compared as strings. Type 4 and unknown codes do nothing, and where a
			// screen needs an id, getAdValue is passed as the extra.
			String type = bean.getAdType();
			if ("1".equals(type)) {
				//店铺
				Intent intent = new Intent(context,StoreDetailActivity.class);
				intent.putExtra("shopId", bean.getAdValue());
				context.startActivity(intent);
			} else if ("2".equals(type)) {
				//标签
				((MainActivity) MyApplication.getInstance().getActivity(0)).refreshFilterLabel();
				
			} else if ("3".equals(type)) {
				//超值
				Intent intent = new Intent(context,ServiceDetailActivity.class);
				intent.putExtra("ItemId", bean.getAdValue());
				context.startActivity(intent);
				
			} else if ("4".equals(type)) {
				//超值分类：不做处理
			} else if ("5".equals(type)) {
				Intent intent = new Intent(context,BodyRunnerDetailActivity.class);
				intent.putExtra("MasseurId", bean.getAdValue());
				context.startActivity(intent);
			} else if ("6".equals(type)) {
				((MainActivity) MyApplication.getInstance().getActivity(0)).checkTab(R.id.rb_to_door);
			} else if ("7".equals(type)) {
				Intent intent = new Intent(context,SearchResultActivity.class);
				intent.putExtra("search_key_word", bean.getAdValue());
				context.startActivity(intent);
			} else if ("8".equals(type)) {
				Intent intent = new Intent(context,ArticleDetailActivity.class);
				intent.putExtra("articleId", bean.getAdValue());
				context.startActivity(intent);
			} else if ("9".equals(type)) {
				((MainActivity) MyApplication.getInstance().getActivity(0)).checkTab(R.id.rb_find);
			} else if ("10".equals(type)) {
				Intent intent = new Intent(context,ShowHtmlActivity.class);
				intent.putExtra("adValue", bean.getAdValue());
				context.startActivity(intent);
			} else if ("11".equals(type)) {
				Intent intent = new Intent(context,RechargeActivity.class);
				context.startActivity(intent);
			} else if ("12".equals(type)) {
				Intent intent = new Intent(context,MineCunponActivtiy.class);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * Caches a store row's views in its tag, so a reused row skips the findViewById lookups.
	 */
	class StoreViewHolder {
		ImageView storeImage, orderIcon;
		TextView nameText, priceText, statusText, orderCountText;
		TextView distanceText;
		
		TextView activeCountText;
		LinearLayout activeLayout, activeContainer;
		ImageView arrowIcon;
		public StoreViewHolder(View view) {
			storeImage = (ImageView) view.findViewById(R.id.iv_store_show);
			nameText = (TextView) view.findViewById(R.id.tv_store_name);
			distanceText = (TextView) view.findViewById(R.id.tv_distance);
			priceText = (TextView) view.findViewById(R.id.tv_store_least_price);
			orderIcon = (ImageView) view.findViewById(R.id.iv_order_count);
			orderCountText = (TextView) view.findViewById(R.id.tv_order_num);
			statusText = (TextView) view.findViewById(R.id.tv_start_status);
			activeLayout = (LinearLayout) view.findViewById(R.id.ll_store_active);
			activeContainer = (LinearLayout) view.findViewById(R.id.ll_all_active);
			activeCountText = (TextView) view.findViewById(R.id.tv_active_num);
			arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);
		}
	}

	/**
	 * Caches one label view's two texts in its tag, so reused labels can be refilled directly.
	 */
	class ActiveLabelHolder {
		TextView typeText;
		TextView contentText;

		public ActiveLabelHolder(View view) {
			typeText = (TextView) view.findViewById(R.id.tv_active_type);
			contentText = (TextView) view.findViewById(R.id.tv_active_content);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activeAds directly. A null entry is ignored, and otherwise its adValue
		// is opened in ShowHtmlActivity.
		ActiveAdBean link = activeAds.get(position);
		if (link == null) {
			return;
		}
		Intent intent = new Intent(context,ShowHtmlActivity.class);
		intent.putExtra("adValue", link.getAdValue());
		context.startActivity(intent);
	}

}
