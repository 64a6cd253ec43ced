/*
 * Shows ActiveAdBean entries as rows with an ad image loaded through ImageLoader and a title,
 * recycling each row through a holder stored as its tag.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ActiveAdBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreTopActiveAdapter extends BaseAdapter {

	private Context context;
	private List<ActiveAdBean> adList;

	public StoreTopActiveAdapter(Context context, List<ActiveAdBean> adList) {
		this.context = context;
		this.adList = adList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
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
		TopActiveHolder holder = null;
			if(convertView == null){
				// View.inflate with a null parent builds the row without attaching it, and the
				// list view adds it itself.
				convertView = View.inflate(context, R.layout.item_store_top_active, null);
				holder = new TopActiveHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (TopActiveHolder) convertView.getTag();
			}
			ActiveAdBean activeAdBean = adList.get(position);
			// A null bean leaves a recycled row with its former image and title.
			if(activeAdBean != null){
				ImageLoader.getInstance().displayImage(activeAdBean.getAdImageUrl(),holder.adImage,AppConfig.DOCTOR_IMAGE_OPTIONS);
				// Concatenating with an empty string turns a null title into the text "null"
				// instead of throwing.
				holder.titleText.setText(""+activeAdBean.getAdTitle());
			}
		return convertView;
	}

	class TopActiveHolder {
		ImageView adImage;
		TextView titleText;

		public TopActiveHolder(View view) {
			adImage = (ImageView) view.findViewById(R.id.iv_active_pic);
			titleText = (TextView) view.findViewById(R.id.tv_active_name);
		}
	}
}
