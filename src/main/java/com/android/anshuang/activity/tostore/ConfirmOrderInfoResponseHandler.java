/*
 * Handles the pre-order reply for ToStoreConfirmOrderActivity. It parses the Response envelope,
 * and on code "1" it stores the PreOrderBean on the activity, fills the coupon count, balance and
 * total views, and records payAmount and originalAmount. It then inflates one selectable row per
 * activity label into activeContainer, pre-checks the first row, and lets the activity handle row
 * clicks. Finally it asks the activity to load discount rules. Code "2" is only logged. It writes
 * activity fields directly, so the activity's later steps read what is set here.
 */
package com.android.anshuang.activity.tostore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class ConfirmOrderInfoResponseHandler extends BaseResponseHandler {

    final ToStoreConfirmOrderActivity activity;

    ConfirmOrderInfoResponseHandler(ToStoreConfirmOrderActivity tostoreconfirmorderactivity, Context context, boolean flag) {
        super(context, flag);
        this.activity = tostoreconfirmorderactivity;
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        LogUtil.info("ToStoreConfirmOrderActivity", s);
        Response response = JsonUtil.parseJson(activity, s, Response.class);
        if (response != null) {
            if ("1".equals(response.getCode())) {
                activity.preOrder = JsonUtil.parseJson(activity, response.getResult(), PreOrderBean.class);
                if (activity.preOrder != null) {
                    // The count is shown before the fixed suffix, e.g. 3 gives "3张优惠券可用".
                    activity.couponNumView.setText((new StringBuilder(String.valueOf(activity.preOrder.getCouponNum()))).append("张优惠券可用").toString());
                    activity.remainMoneyView.setText("".concat(activity.preOrder.getAccountBalanceStr()));
                    try {
                        // parseDoubleOrDefault falls back to 0 for an unparseable amount.
                        // originalAmount is set only here, to the same value as payAmount. If an
                        // exception is caught, payAmount becomes 0.0 and originalAmount keeps
                        // whatever value it had before.
                        activity.payAmount = CommonUtil.parseDoubleOrDefault(activity.preOrder.getShouldPayment(), 0);
                        activity.originalAmount = activity.payAmount;
                    } catch (NumberFormatException numberformatexception) {
                        activity.payAmount = 0.0D;
                    }
                    activity.totalPriceView.setText(CommonUtil.formatDouble(activity.payAmount));
                    if (activity.preOrder.getActivityLabelDataList() != null) {
                        activity.activeLabels = activity.preOrder.getActivityLabelDataList();
                        // The size is read once, and the loop then indexes activeLabels, which now
                        // refers to this same list.
                        int j = activity.preOrder.getActivityLabelDataList().size();
                        for (int i2 = 0; i2 < j; i2++) {
                            View view = activity.getLayoutInflater().inflate(R.layout.item_select_active, null);
                            TextView textview = (TextView) view.findViewById(R.id.tv_active_type);
                            TextView textview1 = (TextView) view.findViewById(R.id.tv_active_content);
                            CheckBox checkbox = (CheckBox) view.findViewById(R.id.cb_active);
                            textview.setText((new StringBuilder(String.valueOf(((ActiveLabelBean) activity.activeLabels.get(i2)).getLabelName()))).toString());
                            textview1.setText((new StringBuilder(String.valueOf(((ActiveLabelBean) activity.activeLabels.get(i2)).getLabelDesc()))).toString());
                            try {
                                // mutate() gives this row its own drawable state, so recolouring
                                // one label does not recolour other views built from the same
                                // drawable resource.
                                GradientDrawable gradientdrawable1 = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_cirlce_card_1).mutate();
                                // Color.parseColor throws on a malformed colour string. The catch
                                // prints the error, and the row is still added with its default
                                // background.
                                gradientdrawable1.setColor(Color.parseColor(((ActiveLabelBean) activity.activeLabels.get(i2)).getLabelColor()));
                                textview.setBackgroundDrawable(gradientdrawable1);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // Only the first label starts checked. updateActiveLabels(0) is called
                            // so the activity applies that default selection before any click.
                            if (i2 == 0) {
                                activity.activeLabelChecked = true;
                                checkbox.setChecked(activity.activeLabelChecked);
                                activity.updateActiveLabels(i2);
                            }
                            // The row index is stored under the R.id.btn_next tag key, so the
                            // activity's shared click handler can tell which label row was tapped.
                            view.setTag(R.id.btn_next, Integer.valueOf(i2));
                            view.setOnClickListener(activity);
                            activity.activeContainer.addView(view);
                        }

                    } else {
                        // 8 is View.GONE, so with no label list the container takes no space.
                        activity.activeContainer.setVisibility(8);
                    }
                    // Reached only after a non-null PreOrderBean, and after the label rows and the
                    // first-label selection are in place.
                    activity.loadDiscountRules();
                }
            } else if ("2".equals(response.getCode()))
                LogUtil.info("ToStoreConfirmOrderActivity", response.getTips());
        }
    }
}
