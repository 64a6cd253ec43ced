/*
 * When the zoom popup closes, puts the saved background drawable back on the anchor view that
 * showZoomed cleared.
 */
package com.android.anshuang.view;

import android.widget.PopupWindow;

/**
 * Restore the state when closed.
 */
class DismissRestoreListener implements PopupWindow.OnDismissListener {
    final ImageZoomPopup popup;

    DismissRestoreListener(ImageZoomPopup popup) {
        this.popup = popup;
    }

    public void onDismiss() {
        popup.anchorView.setBackgroundDrawable(popup.background);
    }

}
