/*
 * Runnable posted by onRefresh that asks for the newest orders from offset 0.
 */
package com.android.anshuang.fragment.order;

class RefreshTask implements Runnable {
	final OrderFragment fragment;

	RefreshTask(OrderFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		this.fragment.fetchOrders(true);
	}
}
