/*
 * Forwards clicks on the picture button to the owning PhotoSourcePopup's abstract onPicClick
 * handler.
 */
package com.android.anshuang.view;

import android.view.View;

class PicClickListener implements View.OnClickListener {
    final PhotoSourcePopup sheet;

    PicClickListener(PhotoSourcePopup sheet) {
        this.sheet = sheet;
    }

    public void onClick(View v) {
        sheet.onPicClick(v);
    }

}
