/*
 * Callback that receives a rectangle's four edges as left, top, right and bottom ints.
 */
package com.android.anshuang.listener;

public interface BoundsListener {
    void onBoundsChanged(int left, int top, int right, int bottom);
}
