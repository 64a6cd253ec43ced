/*
 * Shows plain string labels as popup rows, shading the first row grey and leaving all others
 * transparent. Rows are built once with an OrderPopHolder tag holding their views and reused when
 * recycled.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;

import java.util.List;

public class OrderPopAdapter extends BaseAdapter {

	private Context context;
	private List<String> labels;

	public OrderPopAdapter(Context context, List<String> labels) {
		super();
		this.context = context;
		this.labels = labels;
	}
	@Override
	public int getCount() {
		return labels == null ? 0 : labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderPopHolder holder = null;

		// A non-null convertView is expected to come from this method, so its tag is taken as an
		// OrderPopHolder.
		if (convertView != null) {
			holder = (OrderPopHolder) convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.order_pop_item, null);
			holder = new OrderPopHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.tv_item);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_order_pop);
			convertView.setTag(holder);
		}

		holder.textView.setText(labels.get(position));
		// The background is reset on every bind so a recycled first row does not stay grey at
		// another position.
		if (position == 0) {
			holder.container.setBackgroundColor(Color.parseColor("#F2F2F2"));
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

	class OrderPopHolder{
		TextView textView;
		ImageView iconView;
		RelativeLayout container;
	}

}
