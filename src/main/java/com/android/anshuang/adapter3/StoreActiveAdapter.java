/*
 * Shows store activity ads as rows of an image and a name, loading images through the shared
 * ImageLoader with DOCTOR_IMAGE_OPTIONS. Each row's views are cached in an ActiveHolder tag on
 * first inflate and reused when the row is recycled.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ItemMenuAdBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreActiveAdapter extends BaseAdapter {
	
	private Context context;
	private List<ItemMenuAdBean> ads;
	
	public StoreActiveAdapter(Context context, List<ItemMenuAdBean> ads) {
		super();
		this.context = context;
		this.ads = ads;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		int count = 0;
		if (ads==null) {
			count=0;
		}else{
			count = ads.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_store_top_active, null);
			holder = new ActiveHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ActiveHolder) convertView.getTag();
		}
		
		ItemMenuAdBean ad = ads.get(position);
		// Null entries are skipped, and a null name shows as the text null because of the appended
		// empty string.
		if (ad!=null) {
			ImageLoader.getInstance().displayImage(ad.getAdImgUrl(), holder.picView, AppConfig.DOCTOR_IMAGE_OPTIONS);
			holder.nameView.setText(ad.getAdName()+"");
		}
		
		return convertView;
	}
	
	
	
	class ActiveHolder{
		ImageView picView;
		TextView nameView;
		public ActiveHolder(View v) {
			picView = (ImageView) v.findViewById(R.id.iv_active_pic);
			nameView = (TextView) v.findViewById(R.id.tv_active_name);
		}
	}

}
