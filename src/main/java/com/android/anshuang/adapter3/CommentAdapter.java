/*
 * Lists Comment items and binds each row's action button to one of three screens:
 * FillItemAssessmentActivity, FillAppendItemAssessmentActivity or ItemAssessmentDetailActivity.
 * The comment's status picks the button label in getView and is stored on the button, where
 * onClick reads it back to choose the activity to start. When the list is null or empty a single
 * placeholder row is shown instead, its tip text chosen by emptyType.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.mine.FillAppendItemAssessmentActivity;
import com.android.anshuang.activity.mine.FillItemAssessmentActivity;
import com.android.anshuang.activity.mine.ItemAssessmentDetailActivity;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentAdapter extends BaseAdapter implements View.OnClickListener {

	private List items;
	private Context context;
	/**
	 * Holder of the row most recently bound; being a field, it is overwritten by each getView
	 * call.
	 */
	private CommentHolder holder;
	/**
	 * Selects the placeholder tip: values 0 to 3 each set a message, and any other value leaves
	 * the layout's own text.
	 */
	private int emptyType;

	public CommentAdapter(Context context, List items, int emptyType) {
		super();
		this.context = context;
		this.items = items;
		this.emptyType = emptyType;
	}
	@Override
	public int getCount() {
		int count = 0;
		if (items!=null && items.size() !=0) {
			count = items.size();
		}else{
			// One row is reported for a null or empty list so the placeholder can be drawn.
			count = 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (items!=null && items.size() != 0) {
			// A recycled placeholder row carries no CommentHolder tag, so it is inflated anew
			// rather than cast.
			if (view == null || !(view.getTag() instanceof CommentHolder)) {
				view = View.inflate(context, R.layout.assessment_list_item, null);
				holder = new CommentHolder(view);
				view.setTag(holder);
			}else{
				holder = (CommentHolder) view.getTag();
			}

			Comment comment = null;
			if (items.get(position) instanceof Comment) {
				comment = (Comment)items.get(position);
			}
			if (comment!=null) {
				ImageLoader.getInstance().displayImage(comment.getListImageUrl(), holder.picView,AppConfig.DOCTOR_IMAGE_OPTIONS);
				int commentStatus = CommonUtil.parseIntOrDefault(comment.getCommentStatus(), 1);
				holder.nameView.setText(comment.getItemName()+"");
				holder.introView.setText(comment.getItemListDesc()+"");
				holder.typeView.setText(comment.getOrderTypeName()+"");

				holder.opeView.setOnClickListener(this);
				// The section key holds the zero-based action and the default tag holds the
				// Comment, so onClick gets both from the button; status "2", for example, stores
				// 1, shows 追加晒单 and opens FillAppendItemAssessmentActivity.
				holder.opeView.setTag(R.id.section, commentStatus - 1);
				holder.opeView.setTag(comment);
				switch (commentStatus - 1 ) {
					case 0:
						holder.opeView.setText("评价晒单");
						break;
					case 1:
						holder.opeView.setText("追加晒单");
						break;
					case 2:
						holder.opeView.setText("查看评价");
						break;
					default:
						break;
				}

			}
		}else{
			// The placeholder is inflated fresh on each call, and its store and door links are
			// hidden.
			LinearLayout v = (LinearLayout) View.inflate(context, R.layout.layout_order_empty, null);
			v.setPadding(0, 200, 0,0);
			view=v;
			TextView textView = (TextView) v.findViewById(R.id.tv_empty_tip);
			TextView storeview = (TextView) v.findViewById(R.id.tv_to_store);
			TextView doorview = (TextView) v.findViewById(R.id.tv_to_door);

			switch (emptyType) {
				case 0:
					textView.setText("您还没有订单");
					break;
				case 1:
					textView.setText("您还没有待评价的订单");
					break;
				case 2:
					textView.setText("您还没有待追加评价的订单");
					break;
				case 3:
					textView.setText("您还没有已完成评价的订单");
					break;
				default:
					break;
			}

			storeview.setVisibility(View.GONE);
			doorview.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		// Clicks whose section tag is absent or not an Integer are ignored, and values outside 0
		// to 2 do nothing.
		if (v.getTag(R.id.section)!=null && v.getTag(R.id.section) instanceof Integer) {
			int flag = (Integer)v.getTag(R.id.section);
			switch (flag) {
				case 0:
					//去评价
					Intent intent = new Intent(context, FillItemAssessmentActivity.class);
					intent.putExtra("commentItem", (Comment)v.getTag());
					// FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an
					// Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case 1:
					Intent intent2 = new Intent(context, FillAppendItemAssessmentActivity.class);
					intent2.putExtra("commentItem", (Comment)v.getTag());
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent2);
					break;
				case 2:
					Intent intent3 = new Intent(context, ItemAssessmentDetailActivity.class);
					intent3.putExtra("commentItem", (Comment)v.getTag());
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent3);
					break;

				default:
					break;
			}
		}
	}

	class CommentHolder {
		ImageView picView;
		TextView nameView, typeView,opeView ,introView;
		public CommentHolder(View v) {
			picView = (ImageView) v.findViewById(R.id.iv_serivce_header);
			nameView = (TextView) v.findViewById(R.id.tv_item_name);
			typeView = (TextView) v.findViewById(R.id.tv_type_name);
			opeView = (TextView) v.findViewById(R.id.tv_ope);
			introView = (TextView) v.findViewById(R.id.tv_service_introduce);
		}
	}
}
