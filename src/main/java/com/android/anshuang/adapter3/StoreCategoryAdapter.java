/*
 * Fills a list of ad images from AdBean records. Each new cell is sized from the parent's width:
 * half as wide as the parent and a quarter as tall, which suits two cells per row. A left divider
 * is shown only on even positions. Cells are recycled through a holder stored as the view's tag.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.anshuang.R;
import com.android.anshuang.bean.AdBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 店铺分类 Adapter
 */
public class StoreCategoryAdapter extends BaseAdapter {

	private Context context;
	private List<AdBean> adList;

	public StoreCategoryAdapter(Context context, List<AdBean> adList) {
		this.context = context;
		this.adList = adList;
	}

	@Override
	public int getCount() {
		return adList == null ? 0 : adList.size();
	}

	@Override
	public Object getItem(int position) {
		return adList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreCategoryHolder holder = null;
		if (convertView == null) {
			View rowView = LayoutInflater.from(context).inflate(R.layout.item_store_category, parent, false);
			// Size is computed only when a cell is created. A 720-pixel-wide parent gives 360 by
			// 180 cells, a 2:1 ratio, and recycled cells keep the size they were given.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(parent.getWidth() / 2, parent.getWidth() / 4);
			rowView.setLayoutParams(layoutParams);
			holder = new StoreCategoryHolder(rowView);
			convertView = rowView;
			convertView.setTag(holder);
		} else {
			holder = (StoreCategoryHolder) convertView.getTag();
		}
		AdBean adBean = adList.get(position);
		// A null bean leaves the previous image in a recycled cell.
		if (adBean != null) {
			ImageLoader.getInstance().displayImage(adBean.getAdImageUrl(), holder.adImage, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
		}
		// Positions 0 and 2 show the divider while 1 and 3 hide it; both branches set visibility
		// because cells are recycled.
		if(position % 2 != 0){
			holder.lineView.setVisibility(View.GONE);
		}else{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class StoreCategoryHolder {
		ImageView adImage;
		View lineView;

		public StoreCategoryHolder(View view) {
			adImage = (ImageView) view.findViewById(R.id.iv_active_pic);
			lineView = view.findViewById(R.id.view_line_left);
		}
	}
}
