/*
 * Forwards clicks on the quit button to the owning PhotoSourcePopup's abstract onQuitClick
 * handler.
 */
package com.android.anshuang.view;

import android.view.View;

class QuitClickListener implements View.OnClickListener {

    final PhotoSourcePopup sheet;

    QuitClickListener(PhotoSourcePopup sheet) {
        this.sheet = sheet;
    }

    public void onClick(View v) {
        sheet.onQuitClick(v);
    }

}
