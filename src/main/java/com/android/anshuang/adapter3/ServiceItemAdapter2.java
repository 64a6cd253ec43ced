/*
 * Shows a selectable list of ServiceItem rows, each with duration, two prices, a booking count, a
 * name and a description. One row is marked by swapping its background image. The marked row is
 * held in selectedPosition. setSelectedPosition changes it and calls notifyDataSetChanged, so
 * getView rebinds the visible rows and only the matching position gets the selected background.
 * Rows are recycled through a holder stored as the view's tag.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ServiceItem;

import java.util.List;

public class ServiceItemAdapter2 extends BaseAdapter {

	private List<ServiceItem> items;
	private Context context;
	/**
	 * Starts at 0, so the first row is selected before any call to setSelectedPosition.
	 */
	private int selectedPosition = 0;

	public ServiceItemAdapter2(Context context, List<ServiceItem> items) {
		this.items = items;
		this.context = context;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		// A null or empty list reports -1 for no selection, even though selectedPosition keeps its
		// last value.
		if (items == null || items.size() == 0) {
			return -1;
		}
		return selectedPosition;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();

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
		ServiceItemHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.service_item, null);
			holder = new ServiceItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ServiceItemHolder) convertView.getTag();
		}
		// The position is stored on both layouts on every bind because a recycled row may now
		// stand for a different position than when it was created.
		holder.leftLayout.setTag(position);
		holder.selectStatusLayout.setTag(position);
		ServiceItem item = items.get(position);
		holder.timeText.setText(String.valueOf(item.getItemTime()));
		// Removes ".00", so "128.00" becomes "128" while "128.50" is left as it is.
		holder.jltPriceText.setText(String.valueOf(item.getDefaultASPrice()).replace(".00", ""));
		holder.priceText.setText(String.valueOf(item.getItemPrice()).replace(".00", ""));
		// Appends the booking suffix, so a count of 12 reads "12人预约".
		holder.yuyueNumText.setText(String.valueOf(item.getOrderCount()).concat("人预约"));
		holder.itemNameText.setText(String.valueOf(item.getItemName()));
		holder.introduceText.setText(String.valueOf(item.getItemListDesc()));
		// Comparing from the literal side means a null value simply hides the badge.
		if("1".equals(item.getLowestItemPrice())){
			holder.leastPriceStatusText.setVisibility(View.VISIBLE);
		}else{
			holder.leastPriceStatusText.setVisibility(View.GONE);
		}
		// Both branches set the image so that a recycled row never keeps another position's
		// selected background.
		if(position == selectedPosition){
			holder.selectBgImage.setImageResource(R.drawable.bg_service_select);
		}else{
			holder.selectBgImage.setImageResource(R.drawable.bg_service_normal);
		}
		return convertView;
	}

	class ServiceItemHolder {
		LinearLayout leftLayout;
		LinearLayout selectStatusLayout;
		TextView timeText;
		TextView jltPriceText;
		TextView priceText;
		TextView leastPriceStatusText;
		TextView yuyueNumText;
		TextView itemNameText;
		TextView introduceText;
		ImageView selectBgImage;
		public ServiceItemHolder(View rootView) {
			leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_service_item_left);
			selectStatusLayout = (LinearLayout) rootView.findViewById(R.id.ll_service_select_status);
			
			timeText = (TextView) rootView.findViewById(R.id.tv_service_time);
			jltPriceText = (TextView) rootView.findViewById(R.id.tv_jlt_price);
			priceText = (TextView) rootView.findViewById(R.id.tv_price);
			leastPriceStatusText = (TextView) rootView.findViewById(R.id.tv_least_price_status);
			// Strike-through is set once when the holder is built; the paint stays with the
			// recycled view, so rebinding does not need to repeat it.
			priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			yuyueNumText = (TextView) rootView.findViewById(R.id.tv_yuyuenum);
			itemNameText = (TextView) rootView.findViewById(R.id.tv_item_name);
			introduceText = (TextView) rootView.findViewById(R.id.tv_service_introduce);
			selectBgImage = (ImageView) rootView.findViewById(R.id.iv_service_select_bg);
		}

	}
}
