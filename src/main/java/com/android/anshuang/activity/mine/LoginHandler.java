/*
 * Completes a password login for LoginActivity. On code "1" the result is parsed into a Customer,
 * whose id goes into AppConfig.district before the activity saves it, and a PushAliasThread2
 * registers a push alias off the main thread. Cart rows stored locally before login are then
 * replayed into the user's cart through addShoppingCartItem and deleted, first for loginSource and
 * then for masseurId, and the activity finishes. Code "2" shows the server's tips.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Customer;
import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;
import com.umeng.message.PushAgent;

import java.util.List;

import org.apache.http.Header;

class LoginHandler extends BaseResponseHandler {
	
	final LoginActivity activity;

	LoginHandler(LoginActivity activity,
			Context context, boolean showProgressbar, String failureTip) {
		super(context, showProgressbar, failureTip);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		LogUtil.info("LoginActivity", arg2);
		Response response = JsonUtil.parseJson(activity, arg2, Response.class);
		if (response != null) {
			if ("1".equals(response.getCode())) {
				Customer cutomer = JsonUtil.parseJson(activity, response.getResult(), Customer.class);
				if (cutomer != null) {
					AppConfig.district = cutomer.getCustomerId();
					activity.saveCustomer(cutomer);
					// The thread is given this handler rather than the activity, and it reaches
					// the activity through the handler's activity field.
					PushAgent pushAgent = PushAgent.getInstance(activity);
					/**使用异步启动线程设置别名**/
					new PushAliasThread2(LoginHandler.this, pushAgent).start();
					/**用户登陆成功后,将未登陆时加入购物车的数据加入到用户对应的购物车商品中*/
					if(!CommonUtil.isBlank(activity.loginSource)){
						// Rows are matched only on shopCartId equal to loginSource, of any
						// shopCardType.
						com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(ShopCartBean.class).where("shopCartId","=",activity.loginSource);
						List<ShopCartBean> tempShopCartList = null;
						try {
							tempShopCartList = DbHelper.getDbUtils(activity).findAll(selector);
						} catch (com.lidroid.xutils.exception.DbException e) {
							e.printStackTrace();
						}
						// If the query threw, the list stays null, so nothing is replayed or
						// deleted and the rows remain in the local table.
						if(tempShopCartList != null){
							for(ShopCartBean shopCart : tempShopCartList){
								activity.addShoppingCartItem("2", activity.loginSource, "1", String.valueOf(shopCart.getItemId()), String.valueOf(shopCart.getNum()));
							}
							// Rows are deleted only after each has been passed to
							// addShoppingCartItem. If deleteAll fails they stay, and the same
							// query would find them again.
							try {
								DbHelper.getDbUtils(activity).deleteAll(tempShopCartList);
							} catch (com.lidroid.xutils.exception.DbException e) {
								e.printStackTrace();
							}
						}
					}
					
					if(!CommonUtil.isBlank(activity.masseurId)){
						// This pass keeps only rows of shopCardType 1 for masseurId and replays
						// them with first argument "1" instead of "2".
						com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(ShopCartBean.class).where("shopCartId","=",activity.masseurId).and("shopCardType","=",1);
						List<ShopCartBean> tempShopCartList = null;
						try {
							tempShopCartList = DbHelper.getDbUtils(activity).findAll(selector);
						} catch (com.lidroid.xutils.exception.DbException e) {
							e.printStackTrace();
						}
						if(tempShopCartList != null){
							for(ShopCartBean shopCart : tempShopCartList){
								activity.addShoppingCartItem("1", activity.masseurId, "1", String.valueOf(shopCart.getItemId()), String.valueOf(shopCart.getNum()));
							}
							try {
								DbHelper.getDbUtils(activity).deleteAll(tempShopCartList);
							} catch (com.lidroid.xutils.exception.DbException e) {
								e.printStackTrace();
							}
						}
					}
					
					// The activity closes only when the Customer parsed. A code "1" reply whose
					// result fails to parse leaves it open.
					activity.finish();
				}
			} else if ("2".equals(response.getCode())) {
				ToastUtil.show(activity, response.getTips());
			}
		}
	}
}
