/*
 * Handles the reply to the customer-info request posted by MineFragment.loadCustomerInfo. The body
 * is parsed as a Response envelope and, on code "1", its result is parsed as a Customer. Other
 * codes, unparsable bodies and a null Customer leave the stored data and the screen unchanged.
 */
package com.android.anshuang.fragment.mine;

import android.content.Context;

import com.android.anshuang.bean.Customer;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.config.AppConfig;

import org.apache.http.Header;

class CustomerResponseHandler extends BaseResponseHandler {
    CustomerResponseHandler(MineFragment mineFragment, Context context, boolean needProgress, String message) {
        super(context, needProgress, message);
        this.fragment = mineFragment;
    }

	final MineFragment fragment;

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		LogUtil.info(MineFragment.TAG, content);
		Response response = JsonUtil.parseJson(fragment.context,content,Response.class);
		if(response!=null){
			if("1".equals(response.getCode())){
				Customer c = JsonUtil.parseJson(fragment.context,response.getResult(),Customer.class);
				if(c!=null){
					AppConfig.district = c.getCustomerId();
					// Saving comes before updateUserInfo because that method reads only the stored
					// values, never this Customer object.
					fragment.saveCustomer(c);
					fragment.updateUserInfo();
				}
			}else if("2".equals(response.getCode())){
				
			}
		}
	}
}
