/*
 * Click handler for one brand cell: it closes the adapter's popup if it is open, then hands the
 * brand to the MainActivity held as the adapter's context.
 */
package com.android.anshuang.adapter3;

import android.view.View;

import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.bean.Brand;

class BrandClickListener implements View.OnClickListener {
    final BrandGridAdapter adapter;
    private final Brand brand;

    BrandClickListener(BrandGridAdapter adapter,Brand brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    /**
     * Requires adapter.context to be a MainActivity; any other Context makes the cast below throw
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        if(adapter.popupWindow != null && adapter.popupWindow.isShowing()){
            adapter.popupWindow.dismiss();
        }
        ((MainActivity) adapter.context).onBrandSelected(brand);
    }
}
