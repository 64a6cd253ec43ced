/*
 * Sets up a focusable popup that fills the width and wraps its content height; focus lets the back
 * key close it, and touches outside close it too.
 */
package com.android.anshuang.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从屏幕底部弹出的窗口，点击窗口外或返回键关闭
 */
public class BottomPopupWindow extends PopupWindow {

    public BottomPopupWindow(Activity activity, View contentView) {
        super(activity);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Translucent black with alpha 0xB0 of 0xFF, about 69 percent opaque.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }
}
