/*
 * Background job that reads the cached banners, stores and active ads from the local database into
 * the fragment's fields. It then hands display over to ShowStoresTask on the UI thread.
 */
package com.android.anshuang.fragment.tostore;

import com.android.anshuang.bean.ActiveAdBean;
import com.android.anshuang.bean.AdBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 从数据库加载数据
 *
 */
class LoadFromDatabaseTask implements Runnable {

	final ToStoreFragment fragment;

	LoadFromDatabaseTask(ToStoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);

		try {
			fragment.ads = db.findAll(AdBean.class);
			fragment.stores = db.findAll(Store.class);
			fragment.activeAds = db.findAll(ActiveAdBean.class);

			// getActivity() returns null once the fragment is detached, and then nothing is shown;
			// a database error also skips display and is only printed.
			if (fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new ShowStoresTask(this));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
