/*
 * fastjson TypeReference that keeps List<OrderBean> at runtime for parsing a full order list
 * reply.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.OrderBean;

import java.util.List;

class MineOrderListTypeRef extends TypeReference<List<OrderBean>> {
  final MineOrderListHandler owner;

  MineOrderListTypeRef(MineOrderListHandler paramMineOrderListHandler)
  {
    this.owner = paramMineOrderListHandler;
  }
}
