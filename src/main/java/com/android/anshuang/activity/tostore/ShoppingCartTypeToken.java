/*
 * Captures ArrayList<CustomerShoppingCartBean> as a fastjson TypeReference so ShoppingCartHandler
 * can parse the cart result into a typed list.
 */
package com.android.anshuang.activity.tostore;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CustomerShoppingCartBean;

import java.util.ArrayList;

/**
 * 顾客购物车
 * 
 *
 */
class ShoppingCartTypeToken extends TypeReference<ArrayList<CustomerShoppingCartBean>> {

	final ShoppingCartHandler parent;

	ShoppingCartTypeToken(ShoppingCartHandler parent) {
		this.parent = parent;
	}
}
