/*
 * Orders coupons by their use type, highest first, through a raw Comparator that casts both
 * arguments to CunponBean.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.bean.CunponBean;

import java.util.Comparator;

class CouponUseTypeComparator implements Comparator {

	final CouponResponseHandler handler;

	CouponUseTypeComparator(CouponResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareUseType((CunponBean) o1, (CunponBean) o2);
	}

	public int compareUseType(CunponBean arg0, CunponBean arg1) {
		// The arguments are swapped, so a coupon whose use type compares greater sorts earlier;
		// arg1's use type must be non-null.
		return arg1.getCouponUseType().compareTo(arg0.getCouponUseType());
	}
}
