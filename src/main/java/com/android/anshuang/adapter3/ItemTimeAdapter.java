/*
 * Shows time slots in a grid of square cells and tracks which positions are selected.
 * toggleSelection flips a position and redraws the grid. getView colors each cell by slot status
 * and shows its price unless the price is "0". While nothing is selected, every cell plays a
 * grow-in animation as it is drawn.
 */
package com.android.anshuang.adapter3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.TimeBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ItemTimeAdapter extends BaseAdapter{

	private List<TimeBean> timeList;
	private Context context;

	public ItemTimeAdapter() {

	}

	//用于记录被选中的位置
	private List<Integer> selectedPositions;

	public ItemTimeAdapter(Context context, List<TimeBean> timeList) {
		this.context = context;
		this.timeList = timeList;
		
		selectedPositions = new ArrayList<Integer>();
	}
	
	public void toggleSelection(int position){
		if(selectedPositions.contains(position)){
			// Boxing makes remove match by value; remove(int) would remove by index instead.
			selectedPositions.remove(new Integer(position));
		}else{
			selectedPositions.add(position);
		}
		notifyDataSetChanged();
	}
	
	public void clearSelection(){
		// Does not call notifyDataSetChanged, so this call alone does not redraw the grid.
		selectedPositions.clear();
	}	

	@Override
	public int getCount() {

		return null == timeList ? 0 : timeList.size();
	}

	@Override
	public Object getItem(int position) {

		return timeList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TimeViewHolder holder = null;
		
		if(null == convertView){
			
			convertView = LayoutInflater.from(context).inflate(R.layout.time_grid_item, parent, false);
			//设置单元格的宽高
			convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth()/4-20, parent.getWidth()/4-20));
			holder = new TimeViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder = (TimeViewHolder) convertView.getTag();		
		
		TimeBean timeBean = timeList.get(position);
		
		
		// Only status "0" gets the click background and white text; any other value, including
		// null, gets the unclick background and gray text.
		if(!"0".equals(timeBean.getTimeStatus())){
			holder.container.setBackgroundResource(R.drawable.bg_time_table_unclick);
			holder.startTimeText.setTextColor(Color.parseColor("#C8C6C0"));
			holder.priceText.setTextColor(Color.parseColor("#C8C6C0"));
		}else{
			holder.container.setBackgroundResource(R.drawable.bg_time_table_click);
        	holder.startTimeText.setTextColor(Color.WHITE);
			holder.priceText.setTextColor(Color.WHITE);
		}
		
		holder.startTimeText.setText(timeBean.getScheduleTime());
		
		// A price of exactly "0" hides the price text; any other value is shown as is.
		if(!"0".equals(timeBean.getTimePrice())){
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(timeBean.getTimePrice());
		}else{
			holder.priceText.setVisibility(View.GONE);
		}
		
		// Once any position is selected, redraws such as the one after toggleSelection no longer
		// replay the animation.
		if(selectedPositions.size()==0){
			// Scales from zero to full size about the cell's center over 500 ms.
			ScaleAnimation anim = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(500);
			convertView.startAnimation(anim);
		}
		
		return convertView;
	}
	
	class TimeViewHolder{
		
		@ViewInject(android.R.id.text1)
		private LinearLayout container;
		private TextView startTimeText;
		private TextView priceText;
		
		/**
		 * Looks up the container and the two text views once per inflated cell.
		 */
		public TimeViewHolder(View view){
			container = (LinearLayout) view.findViewById(R.id.ll_grid_item);
			startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
			priceText = (TextView) view.findViewById(R.id.tv_service_price);
		}
	}
}
