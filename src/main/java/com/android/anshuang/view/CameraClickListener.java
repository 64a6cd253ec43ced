/*
 * Forwards clicks on the camera button to the owning PhotoSourcePopup's abstract onCameraClick
 * handler.
 */
package com.android.anshuang.view;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final PhotoSourcePopup sheet;

    CameraClickListener(PhotoSourcePopup sheet) {
        this.sheet = sheet;
    }

    public void onClick(View v) {
        sheet.onCameraClick(v);
    }

}
