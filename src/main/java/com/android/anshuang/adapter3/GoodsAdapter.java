/*
 * Shows service items under pinned menu headers and tracks how many of each the user has picked,
 * keeping a running item count and price total. The constructor loads the saved cart rows for the
 * given cart id from the local database, then initData splits the flat item list into one list per
 * menu and sizes the per-item counts to match. getChildView binds each row and attaches add and
 * minus listeners that change counts, sectionCounts, total and the menu adapter's badge. Those
 * changes go to the local cart table through updateCart, or, for removals when AppConfig.district
 * is set, to the server through sendCartRequest. Adding also flies a small image toward the
 * counter on a layer added to the window's decor view, and updateSelection lets callers restore a
 * selection and refresh the footer views.
 */
package com.android.anshuang.adapter3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.ItemMenuBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.view.pinnerheadListview.PinnedHeaderAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends PinnedHeaderAdapter {

	/**
	 * Footer views: countView shows the total number of picked items, totalView the formatted
	 * price total; countView's window position is also the vertical target of the fly animation.
	 */
	TextView countView;
	TextView totalView;
	/**
	 * Told the new per-menu count through updateCount whenever an add or minus click changes
	 * sectionCounts; may be null, in which case the minus path also skips its cart sync.
	 */
	GoodsMenuAdapter listener;

	private List<ServiceItem> items;
	private ArrayList<ItemMenuBean> menus;
	/**
	 * One list per entry in menus, in the same order, so group index g always means menus.get(g);
	 * built by initData and shared with callers through getGroupItems.
	 */
	ArrayList<ArrayList<ServiceItem>> groups;
	Activity activity;
	private LayoutInflater inflater;
	// 每个section数量
	private int[] sectionSizes;

	// 在section上选中的item的数目
	int[] sectionCounts;
	// 某个具体item上选中的数目
	int[][] counts;

	private String[] titles;
	// 总价
	double total = 0;
	// 已选商品数目
	int count = 0;
	// 提交订单按钮
	TextView cartButton;
	/**
	 * Rows of the local cart table for shopCartId; updateCart keeps this list and the database in
	 * step, and it is never null after the constructor.
	 */
	private List<ShopCartBean> cartBeans;
	/**
	 * Used both as the database filter for cartBeans and, parsed to an int (0 if not numeric), as
	 * the cart id inside each new ShopCartBean.
	 */
	String shopCartId;

	public GoodsAdapter(Activity activity, GoodsMenuAdapter listener,
			TextView countView, TextView totalView, TextView cartButton,
			ArrayList<ItemMenuBean> menus, List<ServiceItem> items,
			int[] sectionCount, String shopCartId) {
		this.activity = activity;
		this.menus = menus;
		this.items = items;
		this.countView = countView;
		this.totalView = totalView;
		this.sectionCounts = sectionCount;
		this.cartButton = cartButton;
		this.listener = listener;
		this.shopCartId = shopCartId;
		// Only rows whose shopCartId column equals this adapter's cart id are loaded.
		Selector selector = Selector
				.from(ShopCartBean.class).where("shopCartId", "=", shopCartId);

		try {
			cartBeans = DbHelper.getDbUtils(activity).findAll(
					selector);
		} catch (DbException e) {
			e.printStackTrace();
		}

		// A database error is only printed, and findAll may also yield null, so either case leaves
		// an empty cart rather than a null list.
		if (cartBeans == null) {
			cartBeans = new ArrayList<ShopCartBean>();
		}

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run after menus and items are set; it builds groups and counts, which every later
		// call indexes.
		initData();
	}

	// 按菜单分组右侧的服务项目
	private void initData() {
		// With no items or no menus, groups and counts stay null, and getChildrenCount or
		// getChildView would then fail, so callers should pass both.
		if (items == null || menus == null)
			return;
		// Pre-creating one empty list per menu keeps group indexes aligned with menu indexes even
		// for menus that have no items.
		groups = new ArrayList<ArrayList<ServiceItem>>();

		// 获取分组后的数据清单
		for (int i = 0; i < menus.size(); i++) {
			groups.add(new ArrayList<ServiceItem>());
		}
		ArrayList<ServiceItem> tempItem = null;
		// Consecutive items with the same menu id reuse the current list without a new lookup;
		// e.g. menu ids 5,5,7,5 do three lookups and end with three items in menu 5's list and one
		// in menu 7's. Every item's menu id must exist in menus, because findMenuIndex returns -1
		// otherwise and groups.get(-1) throws.
		for (ServiceItem si : items) {
			if (tempItem == null) {
				tempItem = groups.get(findMenuIndex(si.getItemMenuId()));
				tempItem.add(si);
			} else {
				if (si.getItemMenuId() == tempItem.get(tempItem.size() - 1)
						.getItemMenuId()) {
					tempItem.add(si);
				} else {
					tempItem = groups.get(findMenuIndex(si.getItemMenuId()));
					tempItem.add(si);
				}
			}
		}
		// 每个分组一个 counts
		counts = new int[menus.size()][];
		for (int i = 0; i < groups.size(); i++) {
			counts[i] = new int[groups.get(i).size()];
		}
		LogUtil.info("TAG", groups.size() + "===size===");

	}

	// 根据menuId查找全局列表中的下标
	private int findMenuIndex(int menuId) {
		if (menus != null) {
			for (int i = 0; i < menus.size(); i++) {
				if (menus.get(i).getItemMenuId() == menuId)
					return i;
			}
			return -1;
		}
		return -1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only unique within a group, since the child position alone is returned.
		return childPosition;
	}

	@Override
	public int getGroupCount() {
		return menus != null && menus.size() > 0 ? menus.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// groups is assumed non-null here; the size check only guards against an empty group list.
		return groups.size() > 0 ? groups.get(groupPosition).size() : 0;
	}

	/**
	 * Caches a row's subviews so a recycled row skips repeated findViewById calls; it is stored as
	 * the row's tag.
	 */
	class ViewHolder {
		private ImageView image;
		private TextView name;
		private LinearLayout activeIcons;
		TextView serviceTime;
		TextView lowestPrice;
		TextView lowestPriceStatus;
		TextView price;
		private TextView orderCount;
		TextView introduce;
		private TextView addButton;
		TextView sizeView;
		TextView minusButton;

		ViewHolder(View convertView) {
			image = (ImageView) convertView.findViewById(R.id.iv_item);
			name = (TextView) convertView.findViewById(R.id.tv_item_name);
			activeIcons = (LinearLayout) convertView
					.findViewById(R.id.ll_active_icon);

			serviceTime = (TextView) convertView
					.findViewById(R.id.tv_service_time);
			lowestPrice = (TextView) convertView
					.findViewById(R.id.tv_jlt_price);
			lowestPriceStatus = (TextView) convertView
					.findViewById(R.id.tv_least_price_status);
			price = (TextView) convertView.findViewById(R.id.tv_item_price);
			orderCount = (TextView) convertView
					.findViewById(R.id.tv_order_count);
			introduce = (TextView) convertView
					.findViewById(R.id.tv_service_introduce);

			addButton = (TextView) convertView
					.findViewById(R.id.tv_goods_list_item_add);
			sizeView = (TextView) convertView
					.findViewById(R.id.tv_goods_list_item_size);
			minusButton = (TextView) convertView
					.findViewById(R.id.tv_goods_list_item_minus);

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			View convertView, ViewGroup parent) {

		View childView = null;
		final ViewHolder holder;
		// Rows are recycled: a new row is inflated only when no old one is offered, otherwise its
		// cached holder is reused and every field below is overwritten.
		if (convertView == null) {
			childView = (LinearLayout) inflater.inflate(
					R.layout.item_goods_right_list, null);
			holder = new ViewHolder(childView);
			childView.setTag(holder);
		} else {
			childView = convertView;
			holder = (ViewHolder) childView.getTag();
		}

		ServiceItem si = groups.get(groupPosition).get(childPosition);
		if (si != null) {
			holder.name.setText(String.valueOf(si.getItemName()));
			// Whole prices lose their cents in the display, e.g. "25.00" shows as "25" while
			// "25.50" is kept.
			holder.lowestPrice.setText(String.valueOf(si.getLowestItemPrice())
					.replace(".00", ""));
			holder.price.setText(String.valueOf(si.getItemPrice()));
			holder.orderCount.setText(String.valueOf(si.getOrderCount()));
			holder.introduce.setText(String.valueOf(si.getItemListDesc()));
			holder.serviceTime.setText(String.valueOf(si.getItemTime()));
			// Sets the paint flags to strike-through so the regular price shows as crossed out
			// next to the lowest price.
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间线

			// Cleared first because a recycled row still holds the label views of the item it
			// showed before.
			holder.activeIcons.removeAllViews();
			if (si.getActivityLabelDataList() != null) {
				for (ActiveLabelBean ab : si.getActivityLabelDataList()) {
					TextView tv = new TextView(activity);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv.setText(String.valueOf(ab.getLabelName()));
					tv.setPadding(3, 3, 3, 3);
					tv.setTextColor(Color.WHITE);
					try {
						// mutate() gives this label its own copy of the shape, so setting its
						// color does not recolor every other view using the same drawable.
						GradientDrawable drawable = (GradientDrawable) activity
								.getResources().getDrawable(
										R.drawable.bg_cirlce_card_1).mutate();
						// Color.parseColor throws on a value it cannot read; the catch keeps the
						// label, just without the colored background.
						drawable.setColor(Color.parseColor(String
								.valueOf(ab.getLabelColor())));
						tv.setBackgroundDrawable(drawable);
					} catch (Exception e) {
						e.printStackTrace();
					}
					holder.activeIcons.addView(tv);
					// After addView the label carries LinearLayout.LayoutParams made by the
					// container, so the cast holds and the margin is applied to the label's
					// params.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv
							.getLayoutParams();
					params.setMargins(3, 0, 3, 0);
				}
			}

			if (!CommonUtil.isBlank(si.getLowestItemPrice())) {
				holder.lowestPriceStatus.setVisibility(View.VISIBLE);
			} else {
				holder.lowestPriceStatus.setVisibility(View.INVISIBLE);
			}

			ImageLoader.getInstance().displayImage(
					String.valueOf(si.getListImageUrl()),
					holder.image, AppConfig.DOCTOR_IMAGE_OPTIONS);
		}

		// Size and minus controls are shown once the item has at least one pick; the count text is
		// written in both branches.
		if (counts[groupPosition][childPosition] > 0) {
			holder.sizeView.setVisibility(View.VISIBLE);
			holder.minusButton.setVisibility(View.VISIBLE);
			holder.sizeView.setText(String
					.valueOf(counts[groupPosition][childPosition]));
		} else {
			holder.sizeView.setText(String
					.valueOf(counts[groupPosition][childPosition]));
		}
		// New listeners are made on every bind so they carry this row's current positions and
		// holder instead of those of the row's earlier item.
		holder.addButton.setOnClickListener(new AddClickListener(groupPosition,
				childPosition, holder, si));
		holder.minusButton.setOnClickListener(new MinusClickListener(
				groupPosition, childPosition, holder, si));

		return childView;
	}

	/**
	 * With isServer false, position is matched against the parsed item ids of group pos (ids that
	 * fail to parse become -1); with isServer true it is taken as the child index. The item's
	 * count becomes selected, while total grows by price times selected; e.g. price "12.5" and
	 * selected 2 adds 25.0, and an integer price "30" with 3 adds 90.
	 */
	public void updateSelection(int pos, boolean isServer, int position,
			int selected) {
		// 先校验分类是否正确
		if (groups == null || groups.size() == 0 || pos < 0
				|| pos >= counts.length || groups.get(pos) == null
				|| groups.size() == 0) {
			return;
		}

		// 如果是非服务器传回
		// 判断当前item的选中的位置
		int selectedPos = -1;
		if (!isServer) {
			for (int i = 0; i < groups.get(pos).size(); i++) {
				if (CommonUtil.parseIntOrDefault(groups.get(pos).get(i)
						.getItemId(), -1) == position) {
					selectedPos = i;
					break;
				}
			}
		} else {
			selectedPos = position;
		}

		// Stops here when no item id matched or the index lies outside the group.
		if (selectedPos < 0 || selectedPos >= counts[pos].length)
			return;

		String price = String
				.valueOf(groups.get(pos).get(selectedPos).getDefaultASPrice())
				.replace("", "");

		total = total
				+ (price.contains(".") ? CommonUtil.parseDoubleOrDefault(
						price, 0) : CommonUtil.parseIntOrDefault(price, 0))
				* selected;

		counts[pos][selectedPos] = selected;
		groups.get(pos).get(selectedPos).setSelectNum(selected);

		// 更新sectionCounts的某项计数
		sectionCounts[pos] = 0;
		for (int i : counts[pos]) {
			sectionCounts[pos] += i;
		}
		count = 0;
		for (int i : sectionCounts) {
			count += i;
		}
		// The submit button looks disabled while nothing is picked.
		if (count <= 0) {
			cartButton.setBackgroundResource(R.drawable.btn_unclick);
		} else {
			cartButton.setBackgroundResource(R.drawable.btn_normal);
		}
		countView.setText(String.valueOf(count));
		totalView.setText(CommonUtil.formatDouble(total));

	}

	/**
	 * Handles the plus button of one row, bound to the group, child, holder and item it was
	 * created with.
	 */
	class AddClickListener implements OnClickListener {
		private int group;
		private int child;
		private ViewHolder holder;
		private ServiceItem item;

		AddClickListener(int groupPosition, int childPosition, ViewHolder holder, ServiceItem item) {
			this.group = groupPosition;
			this.child = childPosition;
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Each item is capped at 8: at a count of 8 the click does nothing.
			if (counts[group][child] < 8) {
				if (listener != null) {
					// The section count is raised before the listener is told, so the menu badge
					// gets the new value.
					listener.updateCount(group, ++sectionCounts[group]);
				}
				holder.sizeView
						.setText(String.valueOf(++counts[group][child]));
				if (counts[group][child] > 0) {
					holder.minusButton.setVisibility(View.VISIBLE);
					holder.sizeView.setVisibility(View.VISIBLE);
				}

				int[] location = new int[2];
				v.getLocationInWindow(location);
				// A fresh image is made for each click and starts at the plus button's window
				// position.
				flyImage = new ImageView(activity);
				flyImage.setBackgroundResource(R.drawable.sign);

				groups.get(group).get(child).setSelectNum(counts[group][child]);

				String price = String
						.valueOf(groups.get(group).get(child).getDefaultASPrice())
						.replace("", "");

				// Adds one unit's price; a price containing a dot is parsed as a double, any other
				// as an int, with 0 when it cannot be parsed.
				total = total
						+ (price.contains(".") ? CommonUtil
								.parseDoubleOrDefault(price, 0) : CommonUtil
								.parseIntOrDefault(price, 0));

				// The local cart table is updated only when AppConfig.district is blank.
				if (CommonUtil.isBlank(AppConfig.district)) {
					updateCart(
							1,
							shopCartId,
							new ShopCartBean(
									CommonUtil.parseIntOrDefault(shopCartId, 0),
									group, child, counts[group][child],
									CommonUtil.parseIntOrDefault(item.getItemId(), 0)));
				}

				startFlyAnimation(flyImage, location, groups.get(group)
						.get(child).getItemId());
			}
		}
	}

	/**
	 * Handles the minus button of one row; all counters are clamped so they never go below zero.
	 */
	class MinusClickListener implements OnClickListener {

		private ServiceItem item;
		private int group;
		private int child;
		private ViewHolder holder;

		MinusClickListener(int groupPosition, int childPosition, ViewHolder holder, ServiceItem item) {
			this.group = groupPosition;
			this.child = childPosition;
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Only acts while this item has at least one pick.
			if (counts[group][child] > 0) {
				count--;
				if (count <= 0) {
					count = 0;
				}
				if (count <= 0) {
					cartButton.setBackgroundResource(R.drawable.btn_unclick);
				} else {
					cartButton.setBackgroundResource(R.drawable.btn_normal);
				}
				countView.setText(String.valueOf(count));

				String price = String
						.valueOf(groups.get(group).get(child).getDefaultASPrice())
						.replace("", "");

				// Subtracts one unit's price and clamps at zero, e.g. total 10 minus price 12.5
				// becomes 0 rather than -2.5.
				total = total
						- (price.contains(".") ? CommonUtil
								.parseDoubleOrDefault(price, 0) : CommonUtil
								.parseIntOrDefault(price, 0));
				total = total < 0 ? 0 : total;
				totalView.setText(CommonUtil.formatDouble(total));

				// Lowers the item count by one, or sets it to 0 when it would reach 0 or less.
				if (counts[group][child] - 1 > 0) {
					holder.sizeView.setText(String
							.valueOf(--counts[group][child]));
				} else {
					counts[group][child] = 0;
					holder.sizeView.setText(String.valueOf(counts[group][child]));
				}
				groups.get(group).get(child).setSelectNum(counts[group][child]);

				// The badge and cart are synced only when a listener exists and the section still
				// has picks; a non-blank AppConfig.district sends a removal of one unit to the
				// server, otherwise the local cart row is lowered.
				if (listener != null && sectionCounts[group] > 0) {
					listener.updateCount(group, --sectionCounts[group]);
					if (!CommonUtil.isBlank(AppConfig.district)) {
						sendCartRequest("2", groups.get(group).get(child)
								.getItemId(), "1");
					} else {
						updateCart(
								2,
								shopCartId,
								new ShopCartBean(
										CommonUtil.parseIntOrDefault(shopCartId, 0),
										group, child, counts[group][child],
										CommonUtil.parseIntOrDefault(item.getItemId(), 0)));
					}
				}

			}
		}
	}

	/**
	 * Posts a cart change as form fields: the customer id from AppConfig.district, cart type "2",
	 * the adapter's cart id, the handle type and the item id and count; the minus path passes
	 * handle type "2" and count "1".
	 */
	void sendCartRequest(String handleType, String itemId, String itemCount) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");

		params.put("customerId", AppConfig.district);
		params.put("shoppingCartType", "2");
		params.put("shoppingCartTypeId", shopCartId);
		params.put("handleType", handleType);
		params.put("itemId", itemId);
		params.put("itemNum", itemCount);
		String sign = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(sign, params,
				new CartResponseHandler(activity));
	}

	/**
	 * Parses the server reply into a Response and stops when parsing yields null.
	 */
	class CartResponseHandler extends BaseResponseHandler {
		CartResponseHandler(Context context){
			super(context);
		}
		 
		@Override
		public void onSuccess(int arg0, Header[] arg1, String arg2) {
			Response response = JsonUtil.parseJson(activity, arg2,
					Response.class);
			if (null == response)
				return;
			if ("1".equals(response.getCode())) {

			} else if ("2".equals(response.getCode())) {

			}
		}
	};

	public List<ShopCartBean> getCartBeans() {
		return cartBeans;
	}

	/**
	 * Type 1 adds one unit and type 2 removes one; rows are matched by ShopCartBean's equals
	 * through contains and indexOf, so the passed num does not need to match the stored one. Each
	 * in-memory change is followed by the matching database update, save or delete, and database
	 * errors are only printed.
	 */
	private void updateCart(int updateType, String shopCartId, ShopCartBean cart) {

		switch (updateType) {
		// 添加
		case 1:
			if (cartBeans.contains(cart)) {
				ShopCartBean c = cartBeans.get(cartBeans.indexOf(cart));
				c.setNum(c.getNum() + 1);
				try {
					DbHelper.getDbUtils(activity).update(c, "num");
				} catch (DbException e) {
					e.printStackTrace();
				}
			} else {
				// A new row always starts at one unit, whatever count the caller put in it.
				cart.setNum(1);
				cartBeans.add(cart);
				try {
					DbHelper.getDbUtils(activity).save(cart);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

			break;

		// 减少
		case 2:
			if (cartBeans.contains(cart)) {
				ShopCartBean c = cartBeans.get(cartBeans.indexOf(cart));
				// A row at one unit is deleted from both the table and the list instead of being
				// lowered to zero.
				if (c.getNum() > 1) {
					c.setNum(c.getNum() - 1);
					try {
						DbHelper.getDbUtils(activity).update(c, "num");
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					try {
						DbHelper.getDbUtils(activity).delete(c);
					} catch (DbException e) {
						e.printStackTrace();
					}
					cartBeans.remove(c);
				}

			}
			break;
		}
	}

	public ArrayList<ArrayList<ServiceItem>> getGroupItems() {
		return groups;
	}

	ImageView flyImage;
	private ViewGroup animLayer;

	/**
	 * 用来创建动画层
	 */
	private ViewGroup createAnimLayer() {

		// A new full-window, transparent layer is added to the decor view on every call, so each
		// flight draws above the whole activity.
		ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout animLayer = new LinearLayout(activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayer.setLayoutParams(lp);
		animLayer.setId(Integer.MAX_VALUE);
		animLayer.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayer);
		return animLayer;
	}

	/**
	 * 设置飞行图片在动画层中的位置
	 * 
	 * @param vg
	 *            动画层
	 * @param view
	 *            产品的图片
	 * @param location
	 *            产品图片在屏幕中的位置
	 * @return View动画实现的图片
	 */
	private View layoutFlyView(ViewGroup vg, View view, int[] location) {
		// Places the view at the given window position through its left and top margins inside the
		// layer.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams layout_left = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layout_left.leftMargin = x;
		layout_left.topMargin = y;
		view.setLayoutParams(layout_left);
		return view;
	}

	/**
	 * 开始动画效果
	 * 
	 * @param flyView
	 * @param start_location
	 * @param itemId
	 */
	private void startFlyAnimation(View flyView, int[] start_location,
			final String itemId) {
		// Each flight gets its own new layer rather than reusing an earlier one.
		animLayer = null;
		animLayer = createAnimLayer();
		animLayer.addView(flyView);
		View vg = layoutFlyView(animLayer, flyView, start_location);
		int[] end_location = new int[2];
		countView.getLocationInWindow(end_location);
		// The image ends 40 pixels from the window's left edge and at countView's height; e.g. a
		// start of (600, 900) with countView at y 1700 gives endX -560 and endY 800.
		int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标

		TranslateAnimation translateAnimationX = new TranslateAnimation(0,
				endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// X moves at a steady speed while Y accelerates, so the two together trace a curve instead
		// of a straight line.
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
				0, endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);

		// Both moves are added to one set sharing the 400 ms duration, so they start and end
		// together.
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(400);// 动画的执行时间
		vg.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new ButtonAnimationListener(this, vg, itemId));
	}

	@Override
	public View getGroupView(int groupPosition, View convertView,
			ViewGroup parent) {
		// Header rows are recycled like child rows; each shows its menu's name and is not
		// clickable.
		LinearLayout view = null;
		if (convertView == null) {
			view = (LinearLayout) inflater.inflate(R.layout.header_item, null);
		} else {
			view = (LinearLayout) convertView;
		}
		view.setClickable(false);
		TextView textView = (TextView) view.findViewById(R.id.textItem);
		textView.setText(menus.get(groupPosition).getMenuName());

		return view;
	}

	/**
	 * Overwrites the running total; later add, minus and updateSelection calls add to or subtract
	 * from this value.
	 */
	public void setTotal(double total) {
		this.total = total;
	}

	public double getTotal() {
		return total;
	}

	public int getSelectedCount() {
		return count;
	}

	/**
	 * Returns the live array, so changes a caller makes to it affect what the rows and listeners
	 * read.
	 */
	public int[][] getCounts() {
		return counts;
	}

}
