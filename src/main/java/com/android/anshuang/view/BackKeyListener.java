/*
 * Closes the zoom popup when the back key reaches its layout, returning false so the key event
 * still passes on unconsumed.
 */
package com.android.anshuang.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final ImageZoomPopup popup;

    BackKeyListener(ImageZoomPopup popup) {
        this.popup = popup;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.popupWindow.dismiss();
        }
        return false;
    }

}
