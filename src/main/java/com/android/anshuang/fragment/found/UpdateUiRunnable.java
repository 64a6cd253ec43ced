package com.android.anshuang.fragment.found;

import com.android.anshuang.adapter.found.FoundListAdapter;
import com.android.anshuang.util.ListViewUtil;

class UpdateUiRunnable implements Runnable {
    final LoadDataRunnable loader;

    UpdateUiRunnable(LoadDataRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The adapter is built when either list was found; with both null the list view gets no
        // adapter.
        if (loader.fragment.bannerList != null || loader.fragment.articleList != null) {
            // 数据库中已经有了数据
            if (loader.fragment.articleList != null) {
                ListViewUtil.updateLoadMore(loader.fragment.listView, loader.fragment.articleList.size());
            }
            loader.fragment.adapter = new FoundListAdapter(
                    loader.fragment.hostActivity, loader.fragment.bannerList,
                    loader.fragment.articleList, loader.fragment.listView,
                    loader.fragment.autoScrollTimer, loader.fragment.autoScrollTask);
            loader.fragment.listView.setAdapter(loader.fragment.adapter);
            loader.fragment.initViewPager();
        }
    }
}
