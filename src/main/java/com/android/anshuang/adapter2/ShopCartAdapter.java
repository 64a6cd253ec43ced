/*
 * Shows a masseur's service items as rows with add and minus buttons, and keeps a cart made of
 * per-row counts, a total unit count and a total price. An add click raises the row count and
 * price, then flies an image from the button toward the cart count view. AnimationEndListener
 * raises cartCount at the end of that flight and may notify the server. A minus click updates
 * everything at once. Whether a change goes to the server (sendCartRequest) or to the local
 * database (CartUpdateTask on a thread pool) depends on whether AppConfig.district is blank. The
 * caller must supply the count and price views, and should call setDetail before any local-cache
 * click.
 */
package com.android.anshuang.adapter2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 服务项目列表适配器
 * 
 */
public class ShopCartAdapter extends BaseAdapter implements View.OnClickListener{

	/**
	 * Taken from the detail bean. It is used as the cart id in database queries, in server
	 * requests and in locally saved beans.
	 */
	private String masseurId;//按摩师id
	private List<BodyRunnerServiceItemBean> items;//服务项目列表数据
	/**
	 * Also read by AddCartCallback, AnimationEndListener and CartUpdateTask for context and
	 * database access.
	 */
	Activity activity;
	/**
	 * Total units across all items. It is shared with AnimationEndListener, which raises it after
	 * each add animation.
	 */
	int cartCount;//服务项目数量
	/**
	 * Running price sum; add and minus clicks change it as soon as the button is pressed.
	 */
	double totalPrice;//服务项目总价
	TextView cartCountView;//服务项目数量视图
	TextView totalPriceView;//服务项目总价视图
	/**
	 * Replaced by a new ImageView on every add click.
	 */
	private ImageView flyImage;//飞入动画View
	private ViewGroup overlayLayout;//动画层视图
	private BodyRunnerDetailBean detail;//按摩师详情信息
	/**
	 * Five worker threads run CartUpdateTask, so local database changes finish out of order
	 * relative to the UI.
	 */
	private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(5);//数据库操作线程池
	/**
	 * Count per service item, indexed like items; the add button caps each at 5.
	 */
	private int[] itemCounts;//服务项目数量
	/**
	 * Loaded in setDetail; CartUpdateTask adds to it and removes from it on worker threads.
	 */
	List<ShopCartBean> cartItems;//购物车服务列表
	
	/**
	 * 构造器，初始化适配器需要的变量对象
	 * @param items 服务项目集合
	 * @param activity Activity对象
	 */
	public ShopCartAdapter(List<BodyRunnerServiceItemBean> items, Activity activity) {
		this.activity = activity;
		this.items = items;
		//初始化服务项目数量数组
		if (this.items != null) {
			// One slot per item, all 0. When items is null the array stays null, and getView and
			// onClick would need it.
			itemCounts = new int[items.size()];
		}
	}
	
	/**
	 * 设置按摩师详情对象
	 * @param detail 按摩师详情信息对象
	 */
	public void setDetail(BodyRunnerDetailBean detail) {
		this.detail = detail;
		//从数据库找出购物车信息
		if (this.detail != null) {
			// Finds saved cart rows for this masseur with cart type 1. If the query fails or finds
			// nothing, the list becomes an empty ArrayList.
			masseurId = this.detail.getMasseurId();
			com.lidroid.xutils.db.sqlite.Selector finder = com.lidroid.xutils.db.sqlite.Selector.from(ShopCartBean.class).where("shopCartId", "=", masseurId)
					.and("shopCardType", "=", 1);
			try {
				cartItems = DbHelper.getDbUtils(activity).findAll(finder);
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
			}
			// Guarantees a non-null list for CartUpdateTask whenever the detail was non-null.
			if (cartItems == null) {
				cartItems = new ArrayList<ShopCartBean>();
			}
		}
	}
	
	/**
	 * 获取服务项目数量集合
	 * @return 服务项目数量集合
	 */
	public int[] getItemCounts() {
		return itemCounts;
	}

	/**
	 * 增加指定服务项目的数量
	 * @param itemId 服务项目
	 * @param count 增加的数量
	 */
	public void addItemCount(String itemId, int count) {
		if (items != null) {
			// 在服务集合中得到的角标作为服务项目数量数组的角标
			int indexOfService = items.indexOf(new BodyRunnerServiceItemBean(itemId));
			if (indexOfService > -1 && indexOfService < itemCounts.length) {
				// The slot is overwritten, but the totals are added to. Example: a price of 30
				// with count 2 sets the slot to 2, adds 2 to cartCount and adds 60 to totalPrice.
				itemCounts[indexOfService] = count;
				cartCount+=count;
				// A price that cannot be parsed counts as 0.
				totalPrice += CommonUtil.parseDoubleOrDefault(String.valueOf(items.get(indexOfService).
						getDefaultASPrice()).replace("", ""), 0)*count;
			}
		}
	}
	
	/**
	 * 清空购物车
	 */
	public void clearCart() {
		// Resets the totals and every slot, redraws the rows, then shows zero in both views. Both
		// views must already be set.
		totalPrice = 0;
		cartCount = 0;
		if (itemCounts != null) {
			for (int i = 0; i < itemCounts.length; i++) {
				itemCounts[i] = 0;
			}
		}
		this.notifyDataSetChanged();
		cartCountView.setText(String.valueOf(cartCount));
		totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
	}

	@Override
	public int getCount() {
		// One extra row beyond the items; getView draws it invisible as trailing space.
		return items == null ? 0 : items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ServiceViewHolder holder = null;
		if (convertView != null)
			holder = (ServiceViewHolder) convertView.getTag();
		else {
			convertView = View.inflate(activity, R.layout.item_body_runner_service, null);
			holder = new ServiceViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		// The trailing row returns before any data binding, since it has no matching item or count
		// slot.
		if (position == getCount() -1) {
			convertView.setVisibility(View.INVISIBLE);
			return convertView;
		}
		// Needed because a recycled view may have been hidden as the trailing row.
		convertView.setVisibility(View.VISIBLE);

		BodyRunnerServiceItemBean bean = items.get(position);
		if (bean != null) {
			holder.nameView.setText(String.valueOf(bean.getItemName()));
			holder.priceView.setText(String.valueOf(bean.getItemPrice()));
			holder.lowestPriceView.setText(String.valueOf(bean.getLowestItemPrice()));
			holder.descView.setText(String.valueOf(bean.getItemListDesc()));
			holder.timeView.setText(String.valueOf(bean.getItemTime()));
			holder.orderCountView.setText(String.valueOf(bean.getOrderCount()));
			// Strikes through the regular price so it reads as a crossed-out price next to the
			// lowest price.
			holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// The lowest-price badge is hidden when there is no lowest price.
			if (CommonUtil.isBlank(bean.getLowestItemPrice())) {
				holder.lowestPriceStatusView.setVisibility(View.GONE);
			} else {
				holder.lowestPriceStatusView.setVisibility(View.VISIBLE);
			}
			
			// Recycled rows keep old label views, so they are cleared before this item's labels
			// are added.
			holder.labelLayout.removeAllViews();
			if (bean.getActivityLabelDataList() != null) {
				for (ActiveLabelBean labelBean : bean.getActivityLabelDataList()) {
					TextView labelView = new TextView(activity);
					labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					labelView.setText(String.valueOf(labelBean.getLabelName()));
					labelView.setPadding(3, 0, 3, 0);
					labelView.setTextColor(Color.WHITE);
					try {
						// A color string that cannot be parsed is caught, and that label keeps its
						// default background.
						labelView.setBackgroundColor(Color.parseColor(String.valueOf(labelBean.getLabelColor())));
					} catch (Exception e) {
						e.printStackTrace();
					}
					holder.labelLayout.addView(labelView);
				}
			}
			
			ImageLoader.getInstance().displayImage(String.valueOf(bean.getListImageUrl()),
					holder.icon, AppConfig.DOCTOR_IMAGE_OPTIONS);
		}
		// The minus button and count show only for a positive count. The text is set either way,
		// so recycled rows don't show stale numbers.
		if (itemCounts[position] > 0) {
			holder.sizeView.setVisibility(View.VISIBLE);
			holder.minusButton.setVisibility(View.VISIBLE);
			holder.sizeView.setText(itemCounts[position]+"");
		} else {
			holder.minusButton.setVisibility(View.INVISIBLE);
			holder.sizeView.setVisibility(View.INVISIBLE);
			holder.sizeView.setText(itemCounts[position] + "");
		}
		// The position and holder are stored under separate keys so onClick can update this row
		// without a list lookup.
		holder.addButton.setTag(R.id.item_position, position);
		holder.addButton.setTag(R.id.item_section, holder);
		holder.minusButton.setTag(R.id.item_position, position);
		holder.minusButton.setTag(R.id.item_section, holder);
		holder.addButton.setOnClickListener(this);
		holder.minusButton.setOnClickListener(this);
		return convertView;
	}
	
	class ServiceViewHolder {
		ImageView icon;
		TextView priceView;
		TextView lowestPriceView;//最低价
		private TextView sizeView;
		TextView descView;
		private TextView minusButton;
		private TextView addButton;
		private TextView nameView;
		private TextView orderCountView;//下单数
		TextView timeView;
		TextView lowestPriceStatusView;
		private LinearLayout labelLayout;//标签布局
		
		ServiceViewHolder(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.iv_serivce_header);
			nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			orderCountView = (TextView) convertView.findViewById(R.id.tv_yuyuenum);
			timeView = (TextView) convertView.findViewById(R.id.tv_service_time);
			priceView = (TextView) convertView.findViewById(R.id.tv_price);
			timeView = (TextView) convertView.findViewById(R.id.tv_service_time);
			lowestPriceView = (TextView) convertView.findViewById(R.id.tv_jlt_price);
			lowestPriceStatusView = (TextView) convertView.findViewById(R.id.tv_least_price_status);
			descView = (TextView) convertView.findViewById(R.id.tv_service_introduce);
			labelLayout = (LinearLayout) convertView.findViewById(R.id.ll_active_icon);
			addButton = (TextView) convertView.findViewById(R.id.tv_goods_list_item_add);
			sizeView = (TextView) convertView.findViewById(R.id.tv_goods_list_item_size);
			minusButton = (TextView) convertView.findViewById(R.id.tv_goods_list_item_minus);
		}
		
	}
	
	/**
	 * 发送购物车信息
	 * @param num 操作类型（1:增加，2:减少）
	 * @param itemId 项目id
	 * @param itemNum 数量
	 */
	void sendCartRequest(String num, String itemId, String itemNum) {
		// Builds the form for one cart change. handleType is "1" to add or "2" to remove, and
		// itemNum is the quantity.
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// AppConfig.district is what goes out as the customer id.
		params.put("customerId", AppConfig.district);
		params.put("shoppingCartType", "1");
		params.put("shoppingCartTypeId", masseurId);
		params.put("handleType",num);
		params.put("itemId",itemId);
		params.put("itemNum", itemNum);
		String url = SignUtil.getInterfaceUrl("");
		LogUtil.info("TAG", params.toString());
		// The request runs asynchronously; the reply goes to AddCartCallback.
		HttpManager.getHttpClient().post(url, params, new AddCartCallback(this,activity));
	}
	
	/**
	 * 提交购物车更改
	 * @param type 操作类型（1：增加，2：减少）
	 * @param shopCartId 购物车id
	 * @param shopCartBean 购物车项目
	 */
	private void submitCartChange(final int type, final String shopCartId,
			final ShopCartBean shopCartBean) {
		// The shopCartId argument is not passed on; the task gets only the type and the bean.
		executor.execute(new CartUpdateTask(this, type, shopCartBean));
	}

	@Override
	public void onClick(View v) {
		// Returns early only when the view has a holder tag but no position tag.
		if (v.getTag(R.id.item_position) == null && 
				v.getTag(R.id.item_section) != null)
			return;
		final int position = (Integer) v.getTag(R.id.item_position);
		ServiceViewHolder holder = (ServiceViewHolder) v.getTag(R.id.item_section);
		switch (v.getId()) {
		case R.id.tv_goods_list_item_add:
			// Each item tops out at 5 units; clicks beyond that do nothing.
			if (itemCounts[position] < 5) {
				// The count is raised before it is displayed. Right after that increment it is
				// always positive, so the visible branch below is the one taken.
				holder.sizeView.setText((++itemCounts[position]) + "");
				if (itemCounts[position] > 0) {
					holder.sizeView.setVisibility(View.VISIBLE);
					holder.minusButton.setVisibility(View.VISIBLE);
				} else {
					holder.minusButton.setVisibility(View.INVISIBLE);
					holder.sizeView.setVisibility(View.INVISIBLE);
				}
				
				//飞入动画组件
				final int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标  
				v.getLocationInWindow(start_location);// 获得按钮在屏幕中的X、Y坐标  
				Activity activity = this.activity;
				flyImage = new ImageView(activity);
				flyImage.setBackgroundResource(R.drawable.sign);//设置飞入图片的背景  
				
				//添加商品价格
				String priceString = String.valueOf(items.get(position).getDefaultASPrice()).replace("", "");
				// Prices with a dot are parsed as double, others as int, and unparseable text adds
				// 0. Example: "29.9" adds 29.9 and "30" adds 30.
				totalPrice+=priceString.contains(".") ? CommonUtil.parseDoubleOrDefault(priceString, 0) :
					CommonUtil.parseIntOrDefault(priceString, 0);
				// cartCount and the price view update only when this animation ends.
				animateToCart(flyImage, start_location, items.get(position).getItemId());
				
				//本地缓存
				if (CommonUtil.isBlank(AppConfig.district)) {
					String shopCartId = masseurId;
					int shopCarCustomerId = CommonUtil.parseIntOrDefault(masseurId, 0);
					int num = itemCounts[position];
					int itemId = CommonUtil.parseIntOrDefault(items.get(position).getItemId(), 0);
					submitCartChange(1, shopCartId, new ShopCartBean(1,
							shopCarCustomerId,num,itemId));
				}
				
			}
			break;
		case R.id.tv_goods_list_item_minus:
			// The minus path updates the totals and both views at once, and clamps both totals at
			// 0.
			cartCount--;
			if (cartCount <= 0)
				cartCount = 0;
			cartCountView.setText(cartCount + "");
			String priceString = String.valueOf(items.get(position).getDefaultASPrice()).replace("", "");
			totalPrice-=(priceString.contains(".") ? CommonUtil.parseDoubleOrDefault(priceString, 0) : 
				CommonUtil.parseIntOrDefault(priceString, 0));
			if (totalPrice < 0)
				totalPrice = 0;
			totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
			// Going from 1 to 0 hides the controls and sets 0 directly rather than decrementing.
			if (itemCounts[position]-1 > 0) {
				holder.sizeView.setText((--itemCounts[position]) + "");
			} else {
				holder.minusButton.setVisibility(View.INVISIBLE);
				holder.sizeView.setVisibility(View.INVISIBLE);
				itemCounts[position] = 0;
			}
			
			//本地缓存或者服务器订单
			if (!CommonUtil.isBlank(AppConfig.district))
				sendCartRequest("2", items.get(position).getItemId(), "1");
			else {
				String shopCartId = masseurId;
				int shopCarCustomerId = CommonUtil.parseIntOrDefault(masseurId, 0);
				// The count is read after the decrement, so it is the new value.
				int num = itemCounts[position];
				int itemId = CommonUtil.parseIntOrDefault(items.get(position).getItemId(), 0);
				submitCartChange(2, shopCartId, new ShopCartBean(1,
						shopCarCustomerId,num,itemId));
			}
			break ;
		}
	}
	
	/**
	 * Adds a full-screen transparent LinearLayout to the window's decor view to host the flying
	 * image above the activity content.
	 */
	private ViewGroup createOverlay() {
		// 获得activity的根视图
		ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout addedLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		addedLayout.setLayoutParams(params);
		// The id is fixed at Integer.MAX_VALUE.
		addedLayout.setId(Integer.MAX_VALUE);
		addedLayout.setBackgroundResource(android.R.color.transparent);
		// Each call adds another layer to the decor view.
		parent.addView(addedLayout);
		return addedLayout;
	}

	private View positionView(ViewGroup parent, View view, int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margins place the view at the button's window coordinates inside the full-screen
		// overlay.
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}
	
	/**
	 * 设置购物车飞入动画
	 * @param view
	 * @param location
	 * @param itemId
	 */
	private void animateToCart(View view, final int[] location, String itemId) {
		overlayLayout = null;
		overlayLayout = createOverlay();
		// The view is added before its layout params are replaced in positionView.
		overlayLayout.addView(view);
		View view2 = positionView(overlayLayout, view, location);
		
		int[] destLocation = new int[2];
		cartCountView.getLocationInWindow(destLocation);
				// 计算位移
		int endX = 0 - location[0] + 40;// 动画位移的X坐标
		// The vertical travel is the distance from the button down or up to the cart count view.
		int endY = destLocation[1] - location[1];// 动画位移的y坐标
		TranslateAnimation translateAnimationX = new TranslateAnimation(0,
				endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 设置重复次数
		translateAnimationX.setFillAfter(true);
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 设置重复次数
		translateAnimationX.setFillAfter(true);
		// false lets each child keep its own interpolator. X moves linearly while Y accelerates,
		// which curves the path.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		// The 400 ms set on the set is pushed to both child animations.
		set.setDuration(400);
		view2.startAnimation(set);
		// The listener is attached after startAnimation, but before the start callback runs on the
		// next frame.
		set.setAnimationListener(new AnimationEndListener(this, view, itemId));
	}
	
	/**
	 * Also written by clearCart, addItemCount, the click handler and AnimationEndListener's reads.
	 */
	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public int getCartCount() {
		return cartCount;
	}

	public void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}
	
	/**
	 * 设置购物车数量视图
	 * @param cartCountView
	 */
	public void setCartCountView(TextView cartCountView) {
		// Must be set before any click, animation or clearCart, which all write to it.
		this.cartCountView = cartCountView;
	}
	
	/**
	 * 设置购物车总价视图
	 * @param totalPriceView
	 */
	public void setTotalPriceView(TextView totalPriceView) {
		// Must be set before clearCart, minus clicks or an animation end, which all write to it.
		this.totalPriceView = totalPriceView;
	}
	
	/**
	 * 获取购物车服务项目
	 * 
	 * @return 购物车服务项目
	 */
	public List<ShopCartBean> getCartItems() {
		// Null until setDetail has run with a non-null detail.
		return cartItems;
	}
	
}
