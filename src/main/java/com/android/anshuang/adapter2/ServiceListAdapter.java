/*
 * Binds a list of ServiceItemBean records to service rows, optionally preceded by one tip row.
 * When a keyword is set but searchMode is false, getCount, getView and createSearchTip agree on a
 * one-row offset: position 0 becomes a freshly inflated tip naming the keyword, and every later
 * position n shows item n-1. Each item row is filled through a ServiceViewHolder that caches its
 * child views, and the list image is loaded asynchronously by ImageLoader.
 */
package com.android.anshuang.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ServiceItemBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceListAdapter extends BaseAdapter {

	private List<ServiceItemBean> serviceItems;
	private Context context;
	private String keyword;
	/**
	 * Together with a non-blank keyword, false here turns on the leading tip row.
	 */
	private boolean searchMode;
	public ServiceListAdapter(Context context, List<ServiceItemBean> serviceItems, String keyword, boolean searchMode) {
		super();
		this.serviceItems = serviceItems;
		this.context = context;
		this.keyword = keyword;
		this.searchMode = searchMode;
	}

	@Override
	public int getCount() {

		// A null list counts as empty; for example 5 items with a keyword set and searchMode false
		// give 6 rows, the first being the tip.
		int size = null == serviceItems ? 0 : serviceItems.size();
		if(!CommonUtil.isBlank(keyword) && !searchMode){
			return size + 1;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {

		return serviceItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(!CommonUtil.isBlank(keyword) && !searchMode){
			if(position == 0){
				return createSearchTip();
			}
		}
		
		ServiceViewHolder viewHolder = null;
		// Recycled views are reused only in search mode; otherwise a new row is inflated, since a
		// recycled view could be the tip row, which carries no holder tag.
		if(null != convertView && searchMode){
			viewHolder = (ServiceViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.service_item_layout, null);	
			viewHolder = new ServiceViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		
		ServiceItemBean serviceItem = null;
		// Undoes the tip-row offset, so position 3 reads item 2.
		if(!CommonUtil.isBlank(keyword) && !searchMode){
			serviceItem = serviceItems.get(position-1);
		}else{
			serviceItem = serviceItems.get(position);
		}
		
		LogUtil.info("TAG", "serviceName=" + serviceItem.getItemName());
		//设置商品名称
		viewHolder.nameText.setText(String.valueOf(serviceItem.getItemName()).trim());		
		//设置商品价格，除去后面的几个零
		viewHolder.jltPriceText.setText(String.valueOf(serviceItem.getDefaultAsPrice()).replace(".00", ""));
		// Drops a ".00" part, so "128.00" shows as "128" while "12.50" is kept as is.
		viewHolder.priceText.setText(String.valueOf(serviceItem.getItemPrice()).replace(".00", ""));
		//设置列表描述
		viewHolder.describeText.setText(String.valueOf(serviceItem.getItemListDesc()));
		//设置服务时长
		viewHolder.timeText.setText(String.valueOf(serviceItem.getItemTime()));
		//设置服务类型图片
		if("2".equals(serviceItem.getServiceType())){
			viewHolder.postImage.setImageResource(R.drawable.iv_sleep);
		}else{
			viewHolder.postImage.setImageResource(R.drawable.sit_pic);
		}
		//设置商品图片		
		ImageLoader.getInstance().displayImage(serviceItem.getListImageUrl(), viewHolder.headerImage, AppConfig.DOCTOR_IMAGE_OPTIONS);

		// setFlags replaces all paint flags with strike-through plus anti-aliasing, so this price
		// is drawn crossed out.
		viewHolder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		
		return convertView;
	}
	
	/**
	 * Inflates a new tip view on every call and writes the keyword into its quoted notice text.
	 */
	private View createSearchTip(){
		
		View headerView = null;
		if(null == headerView){
			headerView = View.inflate(context, R.layout.search_tip_layout, null);		
		}
		
		TextView textView = (TextView) headerView.findViewById(R.id.tv_notice_tip);
		
		if(!searchMode){
			textView.setText("为您推荐与\""+keyword+"\"相关的其他信息");
		}
		
		return headerView;
	}
	
	/**
	 * Holds the seven child views, looked up once when a row is inflated, so binding avoids
	 * repeated findViewById calls.
	 */
	class ServiceViewHolder{
		
		ImageView headerImage;
		ImageView postImage;
		TextView nameText;
		TextView describeText;
		TextView timeText;
		TextView priceText;
		TextView jltPriceText;
		
		public ServiceViewHolder(View convertView){
			headerImage = (ImageView) convertView.findViewById(R.id.iv_serivce_header);
			postImage = (ImageView) convertView.findViewById(R.id.iv_service_post);
			nameText = (TextView) convertView.findViewById(R.id.tv_service_name);
			describeText = (TextView) convertView.findViewById(R.id.tv_service_describle);
			timeText = (TextView) convertView.findViewById(R.id.tv_service_time);
			priceText = (TextView) convertView.findViewById(R.id.tv_price);
			jltPriceText = (TextView) convertView.findViewById(R.id.tv_jlt_price);
		}
	}
}
