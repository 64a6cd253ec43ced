/*
 * Lists ServiceItem records with an image, names, duration, distance, booking count, two prices
 * and activity labels, optionally preceded by a search tip row. When keyword is not blank and
 * hideSearchTip is false, position 0 is the tip and each item sits one position later; getCount,
 * getItem and getView all apply this same offset. Each item row reuses its label child views and
 * shows at most two labels at first. When a row has more than two labels, the adapter registers
 * itself as the container's click listener, and onClick toggles the labels beyond the second. Item
 * rows and label rows carry holders as tags while the tip row carries none, which is how recycled
 * views are told apart.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreItemListAdapter extends BaseAdapter implements View.OnClickListener {

	private static final String TAG = "StoreItemListAdapter";
	/**
	 * Both constructors overwrite this with their argument, which may be null.
	 */
	private List<ServiceItem> items = new ArrayList<ServiceItem>();
	private LayoutInflater inflater;
	private Context context;
	private int selectedIndex = 0;
	/**
	 * 搜索关键字，要显示itemCount +1
	 */
	private String keyword;
	private View searchTipView;
	private boolean hideSearchTip;

	public StoreItemListAdapter(Context context, List<ServiceItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	public StoreItemListAdapter(Context context, List<ServiceItem> items, String keyword, boolean hideSearchTip) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.keyword = keyword;
		this.hideSearchTip = hideSearchTip;
	}

	@Override
	public int getCount() {
		if (!CommonUtil.isBlank(keyword) && !hideSearchTip) {
			// With the tip row, five items give six rows, and a null list still gives the single
			// tip row.
			return items == null ? 1 : items.size() + 1;
		}
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		if (!CommonUtil.isBlank(keyword) && !hideSearchTip) {
			// The tip row has no item, so position 0 returns null and position n maps to item n -
			// 1.
			return position == 0 ? null : items.get(position - 1);
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!CommonUtil.isBlank(keyword) && !hideSearchTip && position == 0) {

			convertView = bindSearchTip(convertView);

		} else {
			ItemHolder holder = null;
			// A recycled tip row has no tag, so it is replaced by a newly inflated item row
			// instead of being cast to ItemHolder.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.item_store_item_list, null);
				holder = new ItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			ServiceItem serviceItem = null;
			if (!CommonUtil.isBlank(keyword) && !hideSearchTip) {
				serviceItem = items.get(position - 1);
			} else {
				serviceItem = items.get(position);
			}
			// A null item leaves the recycled row showing its previous content.
			if (serviceItem != null) {
				ImageLoader.getInstance().displayImage(serviceItem.getListImageUrl(), holder.itemImage, AppConfig.DOCTOR_IMAGE_OPTIONS);
				holder.itemNameText.setText(serviceItem.getItemName() + "");
				holder.shopNameText.setText(serviceItem.getShopName() + "");
				holder.serviceTimeText.setText(serviceItem.getItemTime() + "");
				// With an empty location the text is just getLongth(); otherwise it is location, a
				// space and getLongth(), trimmed, so "X" and "Y" give "X Y".
				if ("".equals(serviceItem.getLocation())) {
					holder.distanceText.setText(serviceItem.getLongth().trim());
				} else {
					holder.distanceText.setText(serviceItem.getLocation().concat(" ").concat(serviceItem.getLongth()).trim());
				}
				// A blank count hides the view and also clears its text, so no stale count
				// remains.
				if (CommonUtil.isBlank(serviceItem.getOrderCount())) {
					holder.orderNumText.setVisibility(View.GONE);
					holder.orderNumText.setText("");
				} else {
					holder.orderNumText.setVisibility(View.VISIBLE);
					holder.orderNumText.setText(String.valueOf(serviceItem.getOrderCount()));
				}
				holder.jltPriceText.setText(serviceItem.getLowestItemPrice() + "");
				holder.itemPriceText.setText(serviceItem.getItemPrice() + "");
				holder.itemPriceText.getPaint().setFlags(16);

				// Label views already in allActiveLayout are reused by index and only missing ones
				// are inflated, so a recycled row does not keep growing each time it is rebound.
				if (serviceItem.getActivityLabelDataList() != null) {
					int childCount = serviceItem.getActivityLabelDataList().size();
					for (int i = 0; i < childCount; i++) {
						ActiveLabelHolder activeLabelHolder = null;
						View rootView = null;
						if (holder.allActiveLayout.getChildCount() > i) {
							rootView = holder.allActiveLayout.getChildAt(i);
							rootView.setVisibility(View.VISIBLE);
							activeLabelHolder = (ActiveLabelHolder) rootView.getTag();
						} else {
							rootView = inflater.inflate(R.layout.item_store_active, null);
							holder.allActiveLayout.addView(rootView);
							activeLabelHolder = new ActiveLabelHolder(rootView);
							rootView.setTag(activeLabelHolder);
						}
						activeLabelHolder.activeTypeText.setText(String.valueOf(serviceItem.getActivityLabelDataList().get(i).getLabelName()));
						activeLabelHolder.activeContentText.setText(String.valueOf(serviceItem.getActivityLabelDataList().get(i).getLabelDesc()));
						// An unparseable color is caught, and the label falls back to the default
						// background.
						try {
							// mutate() gives this label its own drawable state, so setting its
							// color does not recolor other views that load the same drawable.
							GradientDrawable stampbgDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_cirlce_card_1).mutate();
							stampbgDrawable.setColor(Color.parseColor(serviceItem.getActivityLabelDataList().get(i).getLabelColor()));
							activeLabelHolder.activeTypeText.setBackgroundDrawable(stampbgDrawable);
						} catch (Exception e) {
							e.printStackTrace();
							activeLabelHolder.activeTypeText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_cirlce_card_1));
						}
						// only the first two labels are shown until the container is expanded
						if (i > 1) {
							rootView.setVisibility(View.GONE);
						}
					}
					// Children left from an earlier binding with more labels are hidden: a row
					// that held 5 labels and now binds 3 hides children 3 and 4.
					int activeSize = holder.allActiveLayout.getChildCount();
					if (activeSize > childCount) {
						for (int i = childCount; i < activeSize; i++) {

							holder.allActiveLayout.getChildAt(i).setVisibility(View.GONE);
						}
					}
					if (childCount > 0) {
						holder.activeContainer.setVisibility(View.VISIBLE);
						// With more than two labels the count and arrow appear, and the
						// container's tags store the label layout and, under R.id.item_section,
						// the label count for onClick to read.
						if (childCount > 2) {
							holder.activeNumText.setVisibility(View.VISIBLE);
							holder.activeNumText.setText(childCount + "个活动");
							holder.arrowImage.setVisibility(View.VISIBLE);
							holder.activeContainer.setOnClickListener(this);
							holder.activeContainer.setTag(holder.allActiveLayout);
							holder.activeContainer.setTag(R.id.item_section,  childCount);
						} else {
							// Clearing the tag makes onClick ignore this row, even if a listener
							// from an earlier binding is still attached.
							holder.activeContainer.setTag(null);
							holder.activeNumText.setVisibility(View.GONE);
							holder.arrowImage.setVisibility(View.GONE);
						}

					} else {
						holder.activeContainer.setVisibility(View.GONE);
					}
				} else {
					holder.activeContainer.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	class ItemHolder {
		ImageView itemImage;
		TextView itemNameText;
		TextView distanceText;
		TextView serviceTimeText;
		TextView shopNameText;
		TextView jltPriceText;
		TextView itemPriceText;
		TextView orderNumText;
		LinearLayout activeContainer;
		TextView activeNumText;
		ImageView arrowImage;
		LinearLayout allActiveLayout;

		public ItemHolder(View rootView) {

			itemImage = (ImageView) rootView.findViewById(R.id.iv_item);
			itemNameText = (TextView) rootView.findViewById(R.id.tv_item_name);
			distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
			serviceTimeText = (TextView) rootView.findViewById(R.id.tv_service_time);
			shopNameText = (TextView) rootView.findViewById(R.id.tv_shop_name);
			jltPriceText = (TextView) rootView.findViewById(R.id.tv_jlt_price);
			itemPriceText = (TextView) rootView.findViewById(R.id.tv_item_price);
			orderNumText = (TextView) rootView.findViewById(R.id.tv_order_num);
			activeContainer = (LinearLayout) rootView.findViewById(R.id.ll_store_active);
			allActiveLayout = (LinearLayout) rootView.findViewById(R.id.ll_all_active);
			activeNumText = (TextView) rootView.findViewById(R.id.tv_active_num);
			arrowImage = (ImageView) rootView.findViewById(R.id.iv_arrow);
		}

	}

	class ActiveLabelHolder {

		TextView activeTypeText;
		TextView activeContentText;

		public ActiveLabelHolder(View rootView) {
			activeTypeText = (TextView) rootView.findViewById(R.id.tv_active_type);
			activeContentText = (TextView) rootView.findViewById(R.id.tv_active_content);
		}
	}

	/**
	 * Returns a tip row that shows the keyword in quotes. The view is never given a tag, which
	 * getView relies on to tell it apart from an item row.
	 */
	private View bindSearchTip(View view) {
		// a recycled item row carries an ItemHolder tag and has no tip text view
		if (view == null || view.getTag() != null) {
			view = inflater.inflate(R.layout.search_tip_layout, null);
		}
		TextView tipText = (TextView) view.findViewById(R.id.tv_notice_tip);
		tipText.setText("为您推荐与\"" + keyword + "\"相关的其他信息");
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only containers whose tag getView set to the label layout respond; containers whose tag
		// was cleared are ignored.
		if (v.getTag() != null && v.getTag() instanceof LinearLayout) {
			LinearLayout layout = (LinearLayout) v.getTag();
			// The stored label count bounds the loop, so extra children hidden after an earlier
			// binding stay hidden; the layout's child count is used only when no count is stored.
			int childCount = v.getTag(R.id.item_section) != null && v.getTag(R.id.item_section) instanceof Integer ? (int) v.getTag(R.id.item_section)
					: layout.getChildCount();
			// Starting at 2 keeps the first two labels always visible. Each later label flips
			// between visible and gone, so one click expands the list and the next collapses it.
			for (int i = 2; i < childCount; i++) {
				layout.getChildAt(i).setVisibility(layout.getChildAt(i).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		}
	}
}
