/*
 * Background job that replaces the cached active ads. It deletes every ActiveAdBean row, then
 * saves the given list unless it is null, so a null list leaves the table empty. Database errors
 * are printed and dropped.
 */
package com.android.anshuang.fragment.tostore;

import com.android.anshuang.bean.ActiveAdBean;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SaveActiveAdsTask implements Runnable {

	final ToStoreFragment fragment;
	private final List activeAds;

	SaveActiveAdsTask(ToStoreFragment fragment, List activeAds) {
		this.fragment = fragment;
		this.activeAds = activeAds;
	}

	@Override
	public void run() {
		DbUtils db = DbHelper.getDbUtils(fragment.hostActivity);

		try {
			db.configAllowTransaction(true);
			db.deleteAll(ActiveAdBean.class);
			if (activeAds != null) {
				db.saveAll(activeAds);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
