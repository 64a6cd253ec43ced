/*
 * A fastjson type token so the cart reply parses as an ArrayList of cart item beans with the
 * element type kept.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CustomerShoppingCartBean;

import java.util.ArrayList;

class CartItemListType extends
    TypeReference<ArrayList<CustomerShoppingCartBean>>
{
    final CartHandler handler;
    
    CartItemListType(CartHandler handler)
    {
        this.handler = handler;
    }
}
