/*
 * Background job that replaces the cached banners. It deletes every AdBean row and then saves the
 * given list when it is not null, so null clears the cache. Errors are only printed.
 */
package com.android.anshuang.fragment.tostore;

import com.android.anshuang.bean.AdBean;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SaveAdsTask implements Runnable {

	final ToStoreFragment fragment;
	private final List ads;

	SaveAdsTask(ToStoreFragment fragment, List ads) {
		this.fragment = fragment;
		this.ads = ads;
	}

	@Override
	public void run() {
		DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);

		try {
			db.configAllowTransaction(true);
			db.deleteAll(AdBean.class);
			if (ads != null) {
				db.saveAll(ads);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
