/*
 * Lists recharge records, filling each row's name, amount, time and payment-type views from a
 * RechargeBean. Row views are found once and kept in a RechargeHolder tag for reuse, and a null
 * list shows no rows.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.RechargeBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {
	
	private Context context;
	private List<RechargeBean> records;
	
	public RechargeRecordAdapter(Context context, List<RechargeBean> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records==null ? 0: records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeHolder holder = null;
		if (convertView==null) {
			convertView = View.inflate(context, R.layout.recharge_record_list_item, null);
			holder = new RechargeHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (RechargeHolder) convertView.getTag();
		}
		
		RechargeBean record = records.get(position);
		// Null entries are not bound; appending "" turns each value into text, so a null field
		// shows as the word null.
		if (record!=null) {
			holder.nameView.setText(record.getRecordName()+"");
			holder.amountView.setText(record.getPrice()+"");
			holder.timeView.setText(record.getRecordTime()+"");
			holder.statusView.setText(record.getPayType()+"");
		}
		
		
		return convertView;
	}
	
	
	
	class RechargeHolder{
		/**
		 * statusView shows the payment type, and amountView is the tv_recharge_add_num view.
		 */
		TextView nameView,timeView,amountView,statusView;
		public RechargeHolder(View v) {
			nameView = (TextView) v.findViewById(R.id.tv_recharge_name);
			timeView = (TextView) v.findViewById(R.id.tv_recharge_time);
			amountView = (TextView) v.findViewById(R.id.tv_recharge_add_num);
			statusView = (TextView) v.findViewById(R.id.tv_recharge_status);
		}
	}

}
