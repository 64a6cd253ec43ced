/*
 * Updates the account balance shown on MineRemianMoneyActivity. A code-1 result is parsed as a
 * Customer. Its balance and coupon count are saved through SpUtil under "accountBalance" and
 * "couponNum", and the balance is written into remainMoneyView. A null parse, a null customer or
 * code 2 leaves both the stored values and the view unchanged.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Customer;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;

import org.apache.http.Header;

class RemainMoneyHandler extends BaseResponseHandler {
  final MineRemianMoneyActivity activity;

  RemainMoneyHandler(MineRemianMoneyActivity paramMineRemianMoneyActivity, Context paramContext, boolean paramBoolean, String paramString) {
    // The string argument goes straight to the base handler; this class does not read it.
    super(paramContext, paramBoolean, paramString);
    this.activity = paramMineRemianMoneyActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
	    LogUtil.debug("MineRemianMoneyActivity", paramString);
	    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
	    if (localResponse != null) {
	      if ("1".equals(localResponse.getCode())) {
	        Customer localCustomer = JsonUtil.parseJson(activity, localResponse.getResult(), Customer.class);
	        if (localCustomer != null) {
	          // The values are stored before the view is updated, so other screens reading these
	          // keys get the same figures.
	          SpUtil.put(activity, "accountBalance", localCustomer.getAccountBalance());
	          SpUtil.put(activity, "couponNum", localCustomer.getCouponNum());
	          activity.remainMoneyView.setText(String.valueOf(localCustomer.getAccountBalance()));
	        }
	      }
	      else if ("2".equals(localResponse.getCode())) {
	      }
	    }
	  }
}
