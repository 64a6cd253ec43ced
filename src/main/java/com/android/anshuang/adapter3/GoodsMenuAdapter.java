/*
 * Drives a menu list in which one position is selected: that row gets a white background, its
 * after-press image and a visible marker, while the others get grey, the before-press image and a
 * hidden marker. An optional counts array supplies a number badge per row, shown only when
 * positive. Callers change the selection with setSelected and a badge with updateCount, and both
 * redraw the list through notifyDataSetChanged.
 */
package com.android.anshuang.adapter3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ItemMenuBean;
import com.android.anshuang.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsMenuAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<ItemMenuBean> items;
    /** 第一个列表点击监听 */
    private SelectListener listener;
    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is selected until setSelected
     * is called.
     */
    private int selected;
    /**
     * Badge numbers indexed by row position; when present it must be at least as long as items,
     * since getView reads counts[position].
     */
    private int[] counts;

    public void setListener(SelectListener listener){
        this.listener = listener;
    }

    /**
     * Leaves items, counts and context null; getCount then reports 0 rows.
     */
    public GoodsMenuAdapter(){

    }

    public GoodsMenuAdapter(Context context, ArrayList<ItemMenuBean> items, int[] counts) {
        super();
        this.context = context;
        this.items = items;
        this.counts = counts;
    }

    /**
     * type is a row index into counts, and nothing happens when no counts array was given. For
     * example updateCount(2, 3) shows 3 on the third row.
     */
    public void updateCount(int type, int ct) {
        if (counts != null) {
            this.counts[type] = ct;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GoodsHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_goods_left_list, null);
            holder = new GoodsHolder(view);
            view.setTag(holder);
        } else {
            holder = (GoodsHolder) view.getTag();
        }

        if (selected == position) {
            //当前项选中时
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (items.get(position) != null) {
                ImageLoader.getInstance().displayImage(items.get(position).getAfterPressImgUrl(), holder.imageView, AppConfig.PLAIN_IMAGE_OPTIONS);
            }

            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            view.setBackgroundColor(Color.parseColor("#F2F2F2"));
            if (items.get(position) != null) {
                ImageLoader.getInstance().displayImage(items.get(position).getBeforePressImgUrl(), holder.imageView, AppConfig.PLAIN_IMAGE_OPTIONS);
            }
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }

        // When counts is null the badge view is not touched.
        if (counts != null) {
            if (counts[position] > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(new StringBuilder().append(
                        counts[position]).toString());
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    class GoodsHolder {
        private ImageView imageView;
        private TextView selectedMark, countView;

        public GoodsHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_service_type);
            selectedMark = (TextView) view.findViewById(R.id.view_item_select);
            countView = (TextView) view.findViewById(R.id.tv_item_num);
        }
    }

    /**
     * Any row index may be passed; the list redraws so the old and new rows swap their highlight.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return this.selected;
    }

    /**
     * Receives the clicked view and the integer type read from it.
     */
    public interface SelectListener{
        void onSelect(View v, int type);
    }

    @Override
    public void onClick(View v) {

        Log.i("TAG", "tag="+v.getTag(R.id.tv_total_price));

        // Only clicks on views tagged with an Integer under the tv_total_price key are forwarded,
        // with that integer as the type.
        if (v.getTag(R.id.tv_total_price) != null){
            Integer position = (Integer) v.getTag(R.id.tv_total_price);
            listener.onSelect(v, position);
        }
    }
}
