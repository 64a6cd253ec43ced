/*
 * Feeds collected-article rows to an Android list view. Each row is inflated from the article
 * collect layout, and its status, service name, service time and image views are cached in a
 * holder stored in the row's tag.
 */
package com.android.anshuang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;

public class ArticleCollectAdapter extends BaseAdapter {

    private Context context;
    private ArticleCollectViewHolder holder;

    public ArticleCollectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at four, and getItem yields null for every position.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the holder from their tag. Either way the row is returned with its
        // layout's default content, since nothing is written into the holder views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.artical_collect_item, null);
            holder = new ArticleCollectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ArticleCollectViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ArticleCollectViewHolder {
        TextView status;
        TextView serviceName;
        TextView serviceTime;
        ImageView image;

        public ArticleCollectViewHolder(View convertView) {
            status = (TextView) convertView.findViewById(R.id.tv_order_status);
            serviceName = (TextView) convertView.findViewById(R.id.tv_service_name);
            serviceTime = (TextView) convertView.findViewById(R.id.tv_service_time);
            image = (ImageView) convertView.findViewById(R.id.iv_actical_show);
        }
    }
}
