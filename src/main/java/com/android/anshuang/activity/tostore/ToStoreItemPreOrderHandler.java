/*
 * Fills the item confirm-order screen from the pre-order reply. It stores the parsed PreOrderBean
 * on the activity and shows the coupon count, the balance and the amount due. It then builds one
 * checkable row per activity label and finally calls loadRules. Row clicks go to the activity,
 * which is the OnClickListener, and each row carries its index as a tag. Code "2" is only logged,
 * and an unparsable reply or payload leaves the screen untouched.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class ToStoreItemPreOrderHandler extends BaseResponseHandler {
	final ToStoreItemConfirmOrderActivity activity;
	ToStoreItemPreOrderHandler(ToStoreItemConfirmOrderActivity activity, Context baseContext, boolean hasSuccessTip) {
		super(baseContext, hasSuccessTip);
		this.activity = activity;
	}
	@Override
	public void onSuccess(int arg0, Header[] arg1, String result) {
		Response response;
		LogUtil.info("ToStoreItemConfirmOrderActivity", result);
		response = JsonUtil.parseJson(activity, result, Response.class);
		if(response == null) {
			return;
		}
		if ("1".equals(response.getCode())) {
			activity.preOrder = JsonUtil.parseJson(activity, response.getResult(), PreOrderBean.class);
			if(activity.preOrder != null) {
				activity.cunponNumView.setText(String.valueOf(activity.preOrder.getCouponNum()).concat("张优惠券可用"));
				activity.remainMoneyView.setText("账户余额:".concat(activity.preOrder.getAccountBalanceStr()));
				try {
					// A missing or malformed amount falls back to 0 through parseDoubleOrDefault.
					// originalPrice keeps the starting amount due next to totalPrice, while the
					// catch branch resets only totalPrice.
					activity.totalPrice = CommonUtil.parseDoubleOrDefault(activity.preOrder.getShouldPayment(), 0);
					activity.originalPrice = activity.totalPrice;
				} catch (NumberFormatException e) {
					activity.totalPrice = 0;
				}
				activity.totalPriceView.setText(CommonUtil.formatDouble(activity.totalPrice));

				if (activity.preOrder.getActivityLabelDataList() != null) {
					// activeLabels refers to the bean's own list, and the loop below indexes it by
					// row position.
					activity.activeLabels = activity.preOrder.getActivityLabelDataList();
					int size = activity.preOrder.getActivityLabelDataList().size();
					for(int i = 0; i < size; i++) {
						View view = activity.getLayoutInflater().inflate(R.layout.item_select_active, null);
						TextView tvActiveType = (TextView) view.findViewById(R.id.tv_active_type);
						TextView tvActiveContent = (TextView) view.findViewById(R.id.tv_active_content);
						CheckBox cbActive = (CheckBox) view.findViewById(R.id.cb_active);
						tvActiveType.setText(String.valueOf(activity.activeLabels.get(i).getLabelName()));
						tvActiveContent.setText(String.valueOf(activity.activeLabels.get(i).getLabelDesc()));
						try {
							// mutate gives this row its own drawable state, so setting one label's
							// colour does not recolour other rows that share the resource. An
							// unparsable colour string is caught, and the text view then keeps its
							// layout background.
							GradientDrawable gd = (GradientDrawable) activity.getResources().getDrawable(
									R.drawable.bg_cirlce_card_1).mutate();
							gd.setColor(Color.parseColor(activity.activeLabels.get(i).getLabelColor()));
							tvActiveType.setBackgroundDrawable(gd);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Only row 0 is checked here and passed to selectActiveLabel, so the first
						// label is selected by default.
						if (i == 0) {
							activity.activeChecked = true;
							cbActive.setChecked(activity.activeChecked);
							activity.selectActiveLabel(i);
						}

						// Stores the row index as a tag under the R.id.btn_next key, so any reader
						// of the click must use that same key.
						view.setTag(R.id.btn_next, i);
						view.setOnClickListener(activity);

						activity.activeLayout.addView(view);
					}
				} else {
					// With no label list, the whole activity section is hidden.
					activity.activeLayout.setVisibility(View.GONE);
				}

				// Rules are requested only after a pre-order bean has parsed successfully.
				activity.loadRules();
			}
		}
		if ("2".equals(response.getCode())) {
			LogUtil.info("ToStoreItemConfirmOrderActivity", response.getTips());
		}
	}
}
