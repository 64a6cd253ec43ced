package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CardBean;

import java.util.List;

// Carries the generic card list type for JSON parsing.
class CardListType extends TypeReference<List<CardBean>>
{
  final RechargeCardsHandler handler;

  CardListType(RechargeCardsHandler paramRechargeCardsHandler)
  {
    this.handler = paramRechargeCardsHandler;
  }
}
