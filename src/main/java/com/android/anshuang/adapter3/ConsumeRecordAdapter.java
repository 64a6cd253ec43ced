/*
 * Supplies rows from consume_record_list_item, reusing recycled rows through a ConsumeHolder tag
 * that caches their name and time views.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.Tech;
import com.android.anshuang.view.XListView;

import java.util.List;

public class ConsumeRecordAdapter extends BaseAdapter {
	
	public ConsumeRecordAdapter(Context context, List<Tech> items){
		super();
		this.context = context;
	}
	
	public ConsumeRecordAdapter(Context context, List<Tech> items,
			boolean canIndex) {
		this.context = context;
	}

	public ConsumeRecordAdapter(Context context, List<Tech> items,
								boolean canIndex, XListView mListView, FrameLayout framelayout,
								TextView tvFiles) {
		this.context = context;
	}

	/**
	 * Used to inflate each row.
	 */
	private Context context;

	@Override
	public int getCount() {
		// The row count is fixed at two and does not depend on any list.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and tagged with their holder; the views are not filled here, so
		// each row shows the layout's own text.
		ConsumeHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.consume_record_list_item, null);
			holder = new ConsumeHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ConsumeHolder) convertView.getTag();
		}
		
		return convertView;
	}
	
	class ConsumeHolder{
		TextView nameView,timeView;
		public ConsumeHolder(View view){
			nameView = (TextView) view.findViewById(R.id.tv_consume_name);
			timeView = (TextView) view.findViewById(R.id.tv_consume_time);
		}
	}
}
