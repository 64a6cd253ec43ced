/*
 * Renders one group's brands as grid cells of icon and name, loading icons through the shared
 * ImageLoader and attaching a BrandClickListener to each cell. The context and popupWindow fields
 * are package-visible because that listener reads them to dismiss the popup and call back into the
 * activity. BrandListAdapter creates one of these for each group row.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.Brand;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter {
    private List<Brand> brands;
    Context context;
    PopupWindow popupWindow;
    public BrandGridAdapter(Context context , List<Brand> brands, PopupWindow popupWindow){
        this.context = context;
        this.brands = brands;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandHolder holder;
        // First use inflates the cell and caches its three views in a BrandHolder tag; recycled
        // cells take the holder back instead of searching again.
        if(convertView == null){
            holder = new BrandHolder();
            convertView = View.inflate(context, R.layout.found_store_brand_imageview_layout, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_brand_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_brand_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(holder);
        }else {
            holder = (BrandHolder) convertView.getTag();
        }

        Brand brand = brands.get(position);
        String url = brand.getImgUrl();
        // The synthetic all-brands entry built by BrandListAdapter carries the url "local", so no
        // image load is started for it.
        if(!"local".equals(url)){
            ImageLoader.getInstance().displayImage(url, holder.icon, AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
        }

        holder.name.setText(brand.getBrandName());
        // A new listener is attached on each bind so a recycled cell reports the brand it now
        // shows, not the one it showed before.
        holder.container.setOnClickListener(new BrandClickListener(this, brand));
        return convertView;
    }

    private class BrandHolder {
        LinearLayout container;
        ImageView icon;
        TextView name;
    }
}
