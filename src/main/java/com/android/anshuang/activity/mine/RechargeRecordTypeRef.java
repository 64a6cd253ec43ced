/*
 * fastjson TypeReference that keeps List<RechargeBean> at runtime for paged recharge record
 * replies.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.RechargeBean;

import java.util.List;

class RechargeRecordTypeRef extends TypeReference<List<RechargeBean>> {
  final RechargeRecordHandler owner;

  RechargeRecordTypeRef(RechargeRecordHandler paramRechargeRecordHandler)
  {
    this.owner = paramRechargeRecordHandler;
  }
}
