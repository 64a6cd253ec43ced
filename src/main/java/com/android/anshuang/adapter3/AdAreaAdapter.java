/*
 * Adapts a list of ItemMenuAdBean into single-line area_tv_layout rows that show each ad's name,
 * with the first row shaded grey and the rest transparent; a null list gives no rows.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ItemMenuAdBean;

import java.util.List;

public class AdAreaAdapter extends BaseAdapter {

	private List<ItemMenuAdBean> ads;
	private Context context;

	public AdAreaAdapter(List<ItemMenuAdBean> ads, Context context) {
		super();
		this.ads = ads;
		this.context = context;
	}
	@Override
	public int getCount() {
		return ads==null? 0: ads.size();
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
		View view = convertView;

		// A recycled row is reused as it is, with no holder kept, so both views are looked up
		// again on every bind.
		if (view == null) {
			view = View.inflate(context, R.layout.area_tv_layout, null);
		}
		
		TextView tvArea = (TextView) view.findViewById(R.id.tv_area_name);
		tvArea.setText(ads.get(position).getAdName());
		
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_area_pop);
		// The background is set on every bind, not only at inflate, because a recycled view that
		// was once position 0 would otherwise keep its grey shade.
		if (position == 0) {
			layout.setBackgroundColor(Color.parseColor("#F2F2F2"));
		} else {
			layout.setBackgroundColor(Color.TRANSPARENT);
		}
		return view;
	}
	
	

}
