/*
 * fastjson TypeReference that keeps List<RechargeBean> at runtime for the first recharge history
 * reply.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RechargeBean;

import java.util.List;

class RechargeListTypeRef extends TypeReference<List<RechargeBean>> {
  final RechargeHistoryHandler owner;

  RechargeListTypeRef(RechargeHistoryHandler paramRechargeHistoryHandler)
  {
    this.owner = paramRechargeHistoryHandler;
  }
}
