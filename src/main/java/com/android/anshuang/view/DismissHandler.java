package com.android.anshuang.view;

import android.os.Handler;
import android.os.Message;

/*
 * A handler dismissing the ImageZoomPopup
 * */
class DismissHandler extends Handler {
    /**
     * Handler built without a Looper, so it runs on the thread that created it.
     */
    final ImageZoomPopup popup;

    DismissHandler(ImageZoomPopup popup) {
        this.popup = popup;
    }

    /**
     * Any other message code is ignored here.
     */
    public void handleMessage(Message msg) {
        // 9999: dismiss request sent after the zoom-out animation
        if (msg.what == 9999) {
            popup.popupWindow.dismiss();
        }
    }
}
