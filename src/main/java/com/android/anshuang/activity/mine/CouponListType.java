/*
 * Fastjson TypeReference capturing List<CunponBean>, so that CouponResponseHandler parses coupon
 * results into a typed list.
 */
package com.android.anshuang.activity.mine;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.CunponBean;

import java.util.List;

class CouponListType extends TypeReference<List<CunponBean>> {
    final CouponResponseHandler handler;
    CouponListType(CouponResponseHandler handler) {
        this.handler = handler;
    }
}
