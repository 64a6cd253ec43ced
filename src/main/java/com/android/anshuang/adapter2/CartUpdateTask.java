/*
 * Applies one cart change for ShopCartAdapter off the UI thread: type 1 adds one unit of an item
 * and type 2 removes one. It matches the incoming bean against the adapter's shared cartItems list
 * and changes both the in-memory entry and its database row through DbHelper. Any other type value
 * does nothing. Database errors are printed and the in-memory change is kept.
 */
package com.android.anshuang.adapter2;

import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.util.DbHelper;

class CartUpdateTask implements Runnable {
	/**
	 * 1 means add one unit; 2 means remove one unit.
	 */
	private final int type;
	private final ShopCartBean cartBean;
	/**
	 * Its cartItems list and activity are read and changed from the executor thread that runs this
	 * task.
	 */
	final ShopCartAdapter adapter;

	CartUpdateTask(ShopCartAdapter adapter, int type, ShopCartBean cartBean) {
		this.adapter = adapter;
		this.type = type;
		this.cartBean = cartBean;
	}

	@Override
	public void run() {
		switch (type) {
		case 1:
			// contains and indexOf depend on ShopCartBean.equals to find the stored entry matching
			// the new bean.
			if (adapter.cartItems.contains(cartBean)) {
				ShopCartBean shopCartBean = adapter.cartItems.get
						(adapter.cartItems.indexOf(cartBean));
				// Only the num column is written back, so other stored fields stay as first saved.
				shopCartBean.setNum(shopCartBean.getNum() + 1);
				try {
					DbHelper.getDbUtils(adapter.activity).update
							(shopCartBean, "num");
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}

			} else {
				// A new entry always starts at quantity 1, whatever num the caller put into the
				// bean.
				cartBean.setNum(1);
				adapter.cartItems.add(cartBean);
				try {
					DbHelper.getDbUtils(adapter.activity).save(cartBean);
				} catch (com.lidroid.xutils.exception.DbException e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			if (adapter.cartItems.contains(cartBean)) {
				ShopCartBean shopCartBean = adapter.cartItems.get
						(adapter.cartItems.indexOf(cartBean));
				// At a quantity of 1 or less, the row is deleted instead of dropping to 0.
				if (shopCartBean.getNum() > 1) {
					shopCartBean.setNum(shopCartBean.getNum() - 1);
					try {
						DbHelper.getDbUtils(adapter.activity).update
								(shopCartBean, "num");
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}
				} else {
					try {
						DbHelper.getDbUtils(adapter.activity).delete(shopCartBean);
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}
					// The stored instance, not the incoming bean, is removed from the list after
					// the database delete.
					adapter.cartItems.remove(shopCartBean);
				}

			}
			break;
		}
	}
}
