/*
 * Shows FilterLabelBean names as area_tv_layout rows, shading the first row grey and leaving the
 * others transparent; a null list gives no rows.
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
import com.android.anshuang.bean.FilterLabelBean;

import java.util.List;

public class FilterLabelAdapter extends BaseAdapter {

	private List<FilterLabelBean> areas;
	private Context context;

	public FilterLabelAdapter(List<FilterLabelBean> areas, Context context) {
		super();
		this.areas = areas;
		this.context = context;
	}
	@Override
	public int getCount() {
		return areas==null? 0: areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused without a holder, so the text and layout views are found again
		// on each call.
		View view = convertView;

		if (view == null) {
			view = View.inflate(context, R.layout.area_tv_layout, null);
		}
		
		TextView tvArea = (TextView) view.findViewById(R.id.tv_area_name);
		tvArea.setText(areas.get(position).getName());
		
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_area_pop);
		// Both branches set the colour because a recycled view may have been row 0 before and
		// still be grey.
		if (position == 0) {
			layout.setBackgroundColor(Color.parseColor("#F2F2F2"));
		} else {
			layout.setBackgroundColor(Color.TRANSPARENT);
		}
		return view;
	}
	
	

}
