/*
 * UI-thread step after LoadDataRunnable: shows the cached lists first, then sends the feed request
 * with a BannerCallback.
 */
package com.android.anshuang.fragment.found;

class UpdateUiRunnable implements Runnable {
    final LoadDataRunnable loader;

    UpdateUiRunnable(LoadDataRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.fragment.showLists();
        loader.fragment.loadFeed(new BannerCallback(loader.fragment, loader.fragment.hostActivity, false));
    }
}
