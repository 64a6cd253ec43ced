/*
 * Feeds a list of BodyRunnerBean rows into recycled item views, showing each entry's image,
 * comment count, location and distance, name, order count and description. Rows are cached in a
 * view holder kept in the row's tag. Each row's header image and right-hand layout carry their
 * position as a tag and share this adapter as click listener. A selected index is stored, and
 * setting it triggers a redraw.
 */
package com.android.anshuang.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *  按摩师列表适配器
 *
 */
public class BodyRunnerAdapter2 extends BaseAdapter implements View.OnClickListener{
	
	/**
	 * Backing data; may be null, which yields an empty list.
	 */
	private List<BodyRunnerBean> beans;
	private Context context;
	/**
	 * Starts at 0 and is not range-checked against beans.
	 */
	private int selectedIndex;
	

	/**
	 * 构造函数
	 * @param beans 按摩师信息数据集合
	 * @param context 上下文对象
	 */
	public BodyRunnerAdapter2(List<BodyRunnerBean> beans, Context context) {
		super();
		this.beans = beans;
		this.context = context;
	}

	/**
	 *  设置被选中的position的值
	 * @param index 选中的角标
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		// Redraws the rows so they pick up the new selection.
		notifyDataSetChanged();
	}
	
	public int getSelectedIndex() {
		// With no data the stored index is meaningless, so -1 is returned even though
		// selectedIndex keeps its last value.
		if (beans == null || beans.size() == 0) {
			return -1;
		}
		return selectedIndex;
	}

	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes beans is non-null and position is in range.
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BodyRunnerViewHolder holder;
		// A recycled row already holds a BodyRunnerViewHolder in its tag, so the findViewById
		// lookups run only once per inflated row.
		if (convertView != null) {
			holder = (BodyRunnerViewHolder) convertView.getTag();
		} else {
			holder = new BodyRunnerViewHolder();
			convertView = View.inflate(context, R.layout.body_runner_item_layout2, null);
			holder.serviceRightLayout = (LinearLayout) convertView.findViewById(R.id.ll_service_item_right);
			holder.headerView = (ImageView) convertView.findViewById(R.id.iv_serivce_header);
			holder.assessmentView = (TextView) convertView.findViewById(R.id.tv_body_runner_assessment);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_body_runner_distance);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_body_runner_name);
			holder.ordersView = (TextView) convertView.findViewById(R.id.tv_body_runner_orders);
			holder.serviceDescView = (TextView) convertView.findViewById(R.id.tv_service_describle);
			convertView.setTag(holder);
		} 
		
		//服务详情点击事件
		holder.serviceRightLayout.setTag(position);
		holder.headerView.setTag(position);
		holder.headerView.setOnClickListener(this);
		holder.serviceRightLayout.setOnClickListener(this);
        
		BodyRunnerBean bean = beans.get(position);
        // The image loader is given the target view, so a recycled row receives the image for its
        // current bean.
        ImageLoader.getInstance().displayImage(bean.getListImageUrl(),holder.headerView,AppConfig.DOCTOR_IMAGE_OPTIONS);
        // Concatenation with a string turns the comment count into text.
        holder.assessmentView.setText("" + bean.getCommentCount());
        // Location and distance share one view, separated by a space.
        holder.distanceView.setText(bean.getLocation() + " " + bean.getLongth());
        holder.nameView.setText(bean.getMasseurName());
        holder.ordersView.setText(bean.getOrderCount());
        holder.serviceDescView.setText(bean.getMasseurListDesc());
        
        return convertView;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Per-row cache of child views, filled once when the row is inflated.
	 */
	class BodyRunnerViewHolder {
		LinearLayout serviceRightLayout;//按摩师信息布局
		ImageView headerView;//按摩师头像
		TextView nameView;//按摩师姓名
		TextView distanceView;//按摩师距离用户距离视图
		TextView assessmentView;//按摩师评价数量
		TextView ordersView;//按摩师下单数量
		TextView serviceDescView;//按摩师描述信息
	}

}
