/*
 * Runs on the UI thread after LoadFromDatabaseTask. It shows the cached data by building a new
 * list adapter from the fragment's banners, active ads and stores.
 */
package com.android.anshuang.fragment.tostore;

import com.android.anshuang.adapter3.StoreListAdapter;
import com.android.anshuang.util.ListViewUtil;

/**
 * 将从数据库中加载的数据显示在页面上
 *
 */
class ShowStoresTask implements Runnable {

	final LoadFromDatabaseTask loadTask;

	ShowStoresTask(LoadFromDatabaseTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		// Nothing is shown only when both banners and stores are null; a cache holding either one
		// still builds the adapter.
		if (!(null == loadTask.fragment.ads && null == loadTask.fragment.stores)) {
			if (loadTask.fragment.stores != null) {
				// The footer follows the number of cached stores, since no page has been loaded
				// yet.
				ListViewUtil.updateLoadMore(loadTask.fragment.listView, loadTask.fragment.stores.size());
			}

			loadTask.fragment.adapter = new StoreListAdapter(loadTask.fragment.hostActivity, loadTask.fragment.ads,
					loadTask.fragment.activeAds, loadTask.fragment.stores, null, loadTask.fragment.adTimer, loadTask.fragment.adTimerTask);
			loadTask.fragment.listView.setAdapter(loadTask.fragment.adapter);
		}
	}
}
