package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.ToDoorOrderBean;

import java.util.List;

/**
 * 订单列表的类型引用
 */
class ToDoorOrderListTypeToken extends TypeReference<List<ToDoorOrderBean>> {

    final MineToDoorOrderListHandler handler;

    /**
     * The handler has no effect on the captured type, which comes only from the superclass's type
     * argument.
     */
    ToDoorOrderListTypeToken(MineToDoorOrderListHandler handler) {
        this.handler = handler;
    }
}
