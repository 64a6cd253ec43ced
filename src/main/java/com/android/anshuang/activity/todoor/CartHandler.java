/*
 * Handles the shopping cart reply for the masseur page and replays the server's cart into the
 * activity's cart adapter, then refreshes the selected-count and total-price views. Nothing is
 * updated unless the cart list parsed and the adapter already exists.
 */
package com.android.anshuang.activity.todoor;

import android.content.Context;

import com.android.anshuang.bean.CustomerShoppingCartBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class CartHandler extends BaseResponseHandler
{
    final BodyRunnerDetailActivity activity;
    
    CartHandler(BodyRunnerDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content)
    {
        Response response = JsonUtil.parseJson(activity, content, Response.class);
        if (response != null)
        {
            LogUtil.info("BodyRunnerDetailActivity", content);
            String code = response.getCode();
            if ("1".equals(code))
            {
                // Parsing goes through CartItemListType so fastjson keeps the list's generic
                // element type.
                activity.cartItems = JsonUtil.parseJson(activity,
                    response.getResult(),
                    new CartItemListType(this));
                if (activity.cartItems != null && activity.cartAdapter != null)
                {
                    // Zeroes the adapter's total before each item's count is added back by item
                    // id, so the total and count read afterwards come from this reply's items.
                    activity.cartAdapter.setTotalPrice(0.0D);
                    for (CustomerShoppingCartBean item : activity.cartItems)
                    {
                        // The numeric item id is turned into a String key and passed with its
                        // quantity.
                        activity.cartAdapter.addItemCount(item.getItemId() + "", item.getItemNum());
                    }
                    // 更新选择数量
                    activity.selectNumView.setText(String.valueOf(activity.cartAdapter.getCartCount()));
                    // 更新底部总价显示
                    activity.totalPriceView.setText(CommonUtil.formatDouble(activity.cartAdapter.getTotalPrice()));
                    // 更新购物车项目显示状态
                    activity.cartAdapter.notifyDataSetChanged();
                }
            }
            else if ("2".equals(code))
            {
                
            }
        }
    }
}
