/*
 * Fills a list of recharge cards. Each row gets a background tinted with the card's color, the
 * price text and one inflated line per coupon of the card. Rows are reused through a
 * CardViewHolder kept in the view's tag.
 */
package com.android.anshuang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.CardBean;
import com.android.anshuang.bean.CunponBean;

import java.util.List;

/**
 * 
 *          充值适配器。<br>
 * 
 */
public class CardAdapter extends BaseAdapter {

	private Context context;
	private List<CardBean> cards;

	public CardAdapter(Context context, List<CardBean> cards) {
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount() {

		// A null list shows zero rows rather than failing.
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		// Fresh rows are inflated and their child views looked up once; recycled rows get the
		// holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.card_item, null);

			holder = new CardViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		CardBean card = cards.get(position);
		if (card != null) {
			// 设置数据

			GradientDrawable myGrad = (GradientDrawable) context.getResources()
					.getDrawable(R.drawable.bg_cirlce_card_1).mutate();
			// 设置背景颜色
			try {
				// mutate() above gives this row its own drawable state, so setting the color does
				// not tint other rows built from the same drawable resource.
				myGrad.setColor(Color.parseColor(card.getCardColor()));
			} catch (Exception e) {
				myGrad.setColor(Color.parseColor(""));
				
			}

			holder.cardBackground.setBackgroundDrawable(myGrad);

			// 充值金额+赠送金额
			holder.rechargeMoney.setText(card.getCardPrice()
					+ card.getBackPrice());
			
			try {
				//现在充值按钮
				holder.rechargeNow.setTextColor(Color.parseColor(card
						.getCardColor()));
			} catch (Exception e) {
				holder.rechargeNow.setTextColor(Color.parseColor(""));
			}

			// 礼券区域
			holder.presentedContainer.removeAllViews();
			// The container is emptied just above because a recycled row still holds the coupon
			// views of the card it showed last; without that, coupons would pile up.
			List<CunponBean> cuponLists = card.getCouponList();
			for (CunponBean cunponBean : cuponLists) {

				LinearLayout cunponView = (LinearLayout) View.inflate(context,
						R.layout.card_cunpon, null);
				// 设置礼券名
				TextView cunponName = (TextView) cunponView
						.findViewById(R.id.tv_cunpon_name);
				// Appending "" turns the name into a String, so a null name shows as the word
				// null.
				cunponName.setText(cunponBean.getCouponName() + "");

				holder.presentedContainer.addView(cunponView);

				//设置上边距
				cunponView.setPadding(0, 10, 0, 0);
			}

		}

		return convertView;
	}

	/**
	 * Caches the four child views of a card_item row so that getView does not search the layout
	 * each time the row is reused.
	 */
	class CardViewHolder {
		RelativeLayout cardBackground;
		// 赠送区域
		LinearLayout presentedContainer;
		TextView rechargeMoney;
		//现在充值
		TextView rechargeNow;

		public CardViewHolder(View item) {
			cardBackground = (RelativeLayout) item.findViewById(R.id.rl_card_bg);
			presentedContainer = (LinearLayout) item.findViewById(R.id.ll_presented);
			rechargeMoney = (TextView) item.findViewById(R.id.tv_recharge_money);
			rechargeNow = (TextView) item.findViewById(R.id.tv_recharge_now);
		}
	}

}
