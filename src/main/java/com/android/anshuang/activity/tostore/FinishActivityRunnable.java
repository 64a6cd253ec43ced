/*
 * Delayed task that finishes the ToStoreConfirmOrderActivity reached through its
 * WxPayResponseHandler parent.
 */
package com.android.anshuang.activity.tostore;

class FinishActivityRunnable implements Runnable {
    final WxPayResponseHandler parent;

    FinishActivityRunnable(WxPayResponseHandler wxpayresponsehandler) {
        parent = wxpayresponsehandler;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
