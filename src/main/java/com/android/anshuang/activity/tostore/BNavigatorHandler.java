/*
 * Handler on a given looper that reacts to two message codes: 1 shows the route start marker and 2
 * hides the Baidu guide's customized layer. Other codes are ignored.
 */
package com.android.anshuang.activity.tostore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class BNavigatorHandler extends Handler {

    final BNavigatorActivity activity;

    BNavigatorHandler(BNavigatorActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.showRouteStartMarker();
        } else if (message.what == 2) {
            //隐藏自定义图层
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        }
    }

}
