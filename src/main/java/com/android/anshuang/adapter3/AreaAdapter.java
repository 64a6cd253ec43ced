/*
 * Supplies one text row per area to a list view. Each row shows the area name, and the row layout
 * is inflated only when no recycled view is passed in.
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
import com.android.anshuang.bean.Area;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

	private java.util.List<Area> areas;
	private Context context;
	
	public AreaAdapter(List<Area> areas, Context context) {
		super();
		this.areas = areas;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem and getView index the list directly, so they rely
		// on being called only for positions below this count.
		return areas == null ? 0:areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id stays tied to a row slot rather than to a particular
		// area.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are filled again from scratch, because the text and background below are
		// set on every call.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.area_tv_layout, null);
		}
		
		((TextView)convertView.findViewById(R.id.tv_area_name)).setText(areas.get(position).getAreaName());
		RelativeLayout rl=(RelativeLayout) convertView.findViewById(R.id.rl_area_pop);
		// Only the first area gets the #F2F2F2 background. Every other position is cleared, as its
		// view may be the first area's, reused.
		if(position == 0)
		{
			rl.setBackgroundColor(Color.parseColor("#F2F2F2"));
		}
		else
		{
			rl.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

}
