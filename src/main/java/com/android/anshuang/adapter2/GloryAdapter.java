/*
 * Shows store images, each loaded by ImageLoader into a freshly inflated row, followed by one
 * trailing placeholder row. getCount adds that extra row only when the image list is non-null, and
 * getView picks the placeholder layout for the last position and the image layout for every other
 * position.
 */
package com.android.anshuang.adapter2;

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

public class GloryAdapter extends BaseAdapter {
    
    private Context context;
    private List<StoreImgBean> images;

    public GloryAdapter(Context context, List<StoreImgBean> images) {
        super();
        this.context = context;
        this.images = images;
    }

    /** One extra trailing item is shown as an empty placeholder. */
    @Override
    public int getCount() {
    	return  images == null ?0 :images.size()+1;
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
    	
        // With 3 images getCount is 4, so position 3 gets the placeholder and positions 0 to 2 map
        // directly to images.
        if(position == getCount()-1){
        	convertView = View.inflate(context, R.layout.layout_glory_empty, null);
        }else{
        	 // convertView is never reused. Each call inflates a new row, so a placeholder view is
        	 // never rebound as an image row.
        	 convertView = View.inflate(context, R.layout.layout_body_runner_glory, null);
             ImageView image = (ImageView) convertView.findViewById(R.id.iv_body_runner_glory);
             ImageLoader.getInstance().displayImage(images.get(position).getImageUrl(),image,  AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
        }
        
        return convertView;
    }

}
