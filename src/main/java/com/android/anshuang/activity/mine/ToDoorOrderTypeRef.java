package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ToDoorOrderBean;

import java.util.List;

class ToDoorOrderTypeRef extends TypeReference<List<ToDoorOrderBean>> {
  final ToDoorOrderHandler owner;

  ToDoorOrderTypeRef(ToDoorOrderHandler paramToDoorOrderHandler)
  {
    this.owner = paramToDoorOrderHandler;
  }
}
