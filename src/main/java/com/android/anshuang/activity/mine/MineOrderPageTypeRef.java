/*
 * fastjson TypeReference that keeps List<OrderBean> at runtime for parsing one page of orders.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.OrderBean;

import java.util.List;

class MineOrderPageTypeRef extends TypeReference<List<OrderBean>> {
  final MineOrderLoadHandler owner;

  MineOrderPageTypeRef(MineOrderLoadHandler paramMineOrderLoadHandler)
  {
    this.owner = paramMineOrderLoadHandler;
  }
}
