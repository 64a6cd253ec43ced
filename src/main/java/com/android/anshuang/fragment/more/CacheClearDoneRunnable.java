/*
 * Runs on MoreFragment's handler once CacheClearThread has cleared the caches. It recomputes the
 * cache-size label through SignUtil.getCacheSizeText and shows a success toast, reaching the
 * fragment through the thread's DialogConfirmListener.
 */
package com.android.anshuang.fragment.more;

import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;

class CacheClearDoneRunnable implements Runnable {
    CacheClearDoneRunnable(CacheClearThread cacheClearThread) {
        thread = cacheClearThread;
    }

	final CacheClearThread thread;

	@Override
	public void run() {
		thread.listener.fragment.cacheSizeText.setText(SignUtil.getCacheSizeText(thread.listener.fragment.getActivity()));
		ToastUtil.show(thread.listener.fragment.getActivity(), "缓存清理成功!");
	}
}
