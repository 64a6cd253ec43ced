/*
 * Background job that replaces the cached stores. It deletes every Store row and saves the list;
 * the only callers pass lists already checked as non-null. Errors are only printed.
 */
package com.android.anshuang.fragment.tostore;

import com.android.anshuang.bean.Store;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SaveStoresTask implements Runnable {

	final ToStoreFragment fragment;
	private final List stores;

	SaveStoresTask(ToStoreFragment fragment, List stores) {
		this.fragment = fragment;
		this.stores = stores;
	}

	@Override
	public void run() {
		DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);

		try {
			db.configAllowTransaction(true);
			db.deleteAll(Store.class);
			db.saveAll(stores);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
