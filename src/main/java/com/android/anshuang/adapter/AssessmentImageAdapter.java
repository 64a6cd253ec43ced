/*
 * Backs an image grid from a list of assessment image beans. Each cell is inflated from the
 * add-picture grid item, and its ImageView is cached in a holder kept in the view's tag. The cell
 * shows the bean's bitmap when one is present.
 */
package com.android.anshuang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.anshuang.R;
import com.android.anshuang.bean.AssessmentImageBean;

import java.util.List;

public class AssessmentImageAdapter extends BaseAdapter {
    public static final int MAX_IMAGES = 6;// 最大的图片数量

    private Context context;
    private List<AssessmentImageBean> images;

    public AssessmentImageAdapter(Context context, List<AssessmentImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid rather than failing.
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
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.griditem_addpic, null);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        AssessmentImageBean imgBean = images.get(position);
        // A null entry, or one without a bitmap, shows the add-picture drawable instead. The else
        // branch also replaces a bitmap left behind by a recycled cell.
        if (imgBean != null && imgBean.getBitmap() != null) {
            holder.image.setImageBitmap(imgBean.getBitmap());
        } else {
            holder.image.setImageResource(R.drawable.iv_gridview_addpic);

        }

        return convertView;

    }

    class ImageViewHolder {
        ImageView image;

        public ImageViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.iv_add_pic);
        }
    }
}
