/*
 * Closes the payment activity; it is posted one second after a WeChat pay request is sent.
 */
package com.android.anshuang.activity.tostore;

class WxPayFinishTask implements Runnable {

    final WxPayResponseHandler2 owner;

    WxPayFinishTask(WxPayResponseHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
