/*
 * Clears ImageLoader's memory and disk caches and drops the database on a background thread;
 * DialogConfirmListener starts it.
 */
package com.android.anshuang.fragment.more;

import com.android.anshuang.util.DbHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

class CacheClearThread extends Thread {
    CacheClearThread(DialogConfirmListener dialogConfirmListener) {
        listener = dialogConfirmListener;
    }

	final DialogConfirmListener listener;
	public void run() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		try {
			DbHelper.getDbUtils(listener.fragment.getActivity()).dropDb();
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
			// On a DbException the done runnable is not posted, so no success toast appears and
			// the size label keeps its old value.
			return;
		}
		listener.fragment.handler.post(new CacheClearDoneRunnable(this));
	}
}
