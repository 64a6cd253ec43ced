package com.android.anshuang.fragment.more;

import com.android.anshuang.util.DbHelper;
import com.b.a.b.d_2;

class CacheClearThread extends Thread {
    CacheClearThread(DialogConfirmListener dialogConfirmListener) {
        listener = dialogConfirmListener;
    }

	final DialogConfirmListener listener;
	public void run() {
		d_2.a().f();
		d_2.a().d();
		try {
			DbHelper.getDbUtils(listener.fragment.getActivity()).c();
		} catch (com.lidroid.xutils.c.b e) {
			e.printStackTrace();
			return;
		}
		listener.fragment.handler.post(new CacheClearDoneRunnable(this));
	}
}
