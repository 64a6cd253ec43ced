/*
 * Backs an image grid with store pictures loaded from URLs. Each cell is inflated from the
 * add-picture grid item, and its ImageView is cached in a holder in the view's tag. Universal
 * Image Loader then fetches each bean's image URL into it asynchronously with the shared doctor
 * image options.
 */
package com.android.anshuang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.anshuang.R;
import com.android.anshuang.bean.StoreImgBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreImageAdapter extends BaseAdapter {
    public static final int MAX_IMAGES = 6;

    private Context context;
    private List<StoreImgBean> images;

    public StoreImageAdapter(Context context, List<StoreImgBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.griditem_addpic, null);
            holder = new StoreImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreImageViewHolder) convertView.getTag();
        }
        StoreImgBean imgBean = images.get(position);
        // A null entry skips loading, so the cell keeps whatever the inflated or recycled view
        // already displays.
        if (imgBean != null) {
            ImageLoader.getInstance().displayImage(imgBean.getImageUrl(), holder.image,AppConfig.DOCTOR_IMAGE_OPTIONS);
        }
        return convertView;

    }

    class StoreImageViewHolder {
        ImageView image;

        public StoreImageViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.iv_add_pic);
        }
    }
}
