/*
 * Receives the result of the update check started by MoreFragment.checkUpdate and reacts on the
 * fragment's activity. Status 0 opens the update agent's dialog with the returned info, and
 * statuses 1 and 2 show short toasts. A status outside 0 to 3 does nothing.
 */
package com.android.anshuang.fragment.more;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
    AppUpdateListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

	final MoreFragment fragment;

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
			break;
		case 1: // has no update
			Toast.makeText(fragment.getActivity(), "当前为最新版本", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2: // none wifi
			Toast.makeText(fragment.getActivity(), "没有wifi连接， 只在wifi下更新",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
