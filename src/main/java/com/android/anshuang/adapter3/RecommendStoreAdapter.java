/*
 * Binds a list of recommended stores to reusable row views. Each row shows an image, name,
 * distance, order count, lowest price and a block of activity labels. `getView` looks up the
 * `StoreViewHolder` cached in each row's tag, then fills it from the `Store` at that position.
 * Label rows are reused or inflated inside the row. When a store has more than two labels, the
 * row's activity area is tagged with the label container and the label count, and `onClick` reads
 * those tags to show or hide every label after the second.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Replaced by the constructor argument, which may be null; `getCount` then reports zero rows,
     * so no other method is called for a position.
     */
    private List<Store> stores = new ArrayList<Store>();
    private LayoutInflater inflater;
    private Context context;
    private ListView listView;
    private static final String TAG = "RecommendStoreAdapter";

    /**
     * 推荐店铺列表
     */
    public RecommendStoreAdapter(Context context, List<Store> stores) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list index doubles as the row id, so ids are only stable while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder = null;

        // A recycled view is reused only when it already carries a holder; otherwise a fresh row
        // is inflated and its holder is stored in the tag for the next reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.to_store_list_item, null);
            holder = new StoreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        Store store = stores.get(position);
        // A null entry skips all binding for this row.
        if (store != null) {
            // 列表图片
            ImageLoader.getInstance().displayImage(store.getListImageUrl(), holder.showImage,
                    AppConfig.STORE_IMAGE_OPTIONS);
            holder.storeName.setText(store.getShopName());
            // 店铺距离 location+" "+longth
            if ("".equals(store.getLocation())) {
                holder.distance.setText(store.getLongth().trim());
            } else {
                holder.distance.setText(store.getLocation().concat(" ").concat(store.getLongth()).trim());
            }
            // 已售
            if (CommonUtil.isBlank(store.getOrderCount())) {
                holder.orderCountIcon.setVisibility(View.GONE);
                holder.orderNum.setText("");
            } else {
                holder.orderCountIcon.setVisibility(View.VISIBLE);
                holder.orderNum.setText(String.valueOf(store.getOrderCount()));
            }
            if (CommonUtil.isBlank(store.getLowestItemPrice())) {
                holder.startStatus.setVisibility(View.GONE);
                holder.leastPrice.setVisibility(View.GONE);
            } else {
                // 起
                holder.startStatus.setVisibility(View.VISIBLE);
                holder.leastPrice.setVisibility(View.VISIBLE);
                // 起步价
                holder.leastPrice.setText(store.getLowestItemPrice().replace(".00",""));
            }

            // Label views live as children of `allActiveLayout` and are matched to labels by
            // index, each carrying an `ActiveLabelHolder` in its tag.
            if (store.getActivityLabelDataList() != null) {
                int size = store.getActivityLabelDataList().size();
                for (int i = 0; i < size; i++) {
                    View view = null;
                    ActiveLabelHolder viewHolder = null;
                    // Children left from an earlier binding are reused and made visible again
                    // before being refilled.
                    if (i < holder.allActiveLayout.getChildCount()) {
                        view = holder.allActiveLayout.getChildAt(i);
                        view.setVisibility(View.VISIBLE);
                        viewHolder = (ActiveLabelHolder) view.getTag();
                    } else {
                        // Once the existing children run out, a new label view is appended so that
                        // child index i always matches label i.
                        view = inflater.inflate(R.layout.item_store_active, null);
                        holder.allActiveLayout.addView(view);
                        viewHolder = new ActiveLabelHolder(view);
                        view.setTag(viewHolder);
                    }
                    viewHolder.activeType.setText(store.getActivityLabelDataList().get(i).getLabelName() + "");
                    viewHolder.activeContent.setText(store.getActivityLabelDataList().get(i).getLabelDesc() + "");
                    // A colour string that Color.parseColor cannot read throws. The exception is
                    // printed, and the label falls back to the default background.
                    try {
                        // `mutate()` gives this label its own drawable state, so setting its
                        // colour does not recolour other labels that load the same resource.
                        GradientDrawable myGrad = (GradientDrawable) context.getResources()
                                .getDrawable(R.drawable.bg_cirlce_card_1).mutate();
                        myGrad.setColor(Color.parseColor(store.getActivityLabelDataList().get(i).getLabelColor()));
                        viewHolder.activeType.setBackgroundDrawable(myGrad);
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewHolder.activeType.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_cirlce_card_1));
                    }
                    // Only labels 0 and 1 start visible; from the third on they stay hidden until
                    // the activity area is tapped.
                    if (i > 1) {
                        view.setVisibility(View.GONE);
                    }
                }
                // Hides children inflated for a store with more labels; e.g. 4 children left from
                // before and 2 labels now hides children 2 and 3.
                for (int i = size; i < holder.allActiveLayout.getChildCount(); i++) {
                    holder.allActiveLayout.getChildAt(i).setVisibility(View.GONE);
                }
                if (size > 0) {
                    holder.activeStoreLayout.setVisibility(View.VISIBLE);
                    // With more than two labels, the row shows a count such as "5个活动" plus an
                    // arrow, and becomes tappable.
                    if (size > 2) {
                        holder.activeNum.setVisibility(View.VISIBLE);
                        holder.activeNum.setText(size + "个活动");
                        holder.arrowImage.setVisibility(View.VISIBLE);
                        holder.activeStoreLayout.setOnClickListener(this);
                        // The untagged slot holds the container and the `item_section` slot holds
                        // the label count; `onClick` needs both.
                        holder.activeStoreLayout.setTag(holder.allActiveLayout);
                        holder.activeStoreLayout.setTag(R.id.item_section, size);
                    } else {
                        // Clearing the container tag makes `onClick` return early, even though a
                        // listener set during an earlier binding may remain.
                        holder.activeStoreLayout.setTag(null);
                        holder.activeNum.setVisibility(View.GONE);
                        holder.arrowImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.activeStoreLayout.setVisibility(View.GONE);
                }

            } else {
                holder.activeStoreLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        LinearLayout layout;
        // A tap without a container tag, as on rows with two or fewer labels, does nothing.
        if (v.getTag() != null && v.getTag() instanceof LinearLayout) {
            layout = (LinearLayout) v.getTag();
        } else {
            return;
        }

        int size = 0;
        // The stored label count limits the toggle to real labels, skipping hidden leftovers;
        // without it, every child is toggled. Example: 5 labels means children 2 to 4 flip between
        // shown and hidden on each tap.
        if (v.getTag(R.id.item_section) != null && v.getTag(R.id.item_section) instanceof Integer) {
            size = (Integer) v.getTag(R.id.item_section);
        } else {
            size = layout.getChildCount();
        }
        // 展开或收起第三个及之后的活动
        for (int i = 2; i < size; i++) {
            layout.getChildAt(i).setVisibility(layout.getChildAt(i).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Caches the two text views of one label view; it is kept in that view's tag.
     */
    class ActiveLabelHolder {
        /**
         * 活动类型
         */
        TextView activeType;
        /**
         * 活动内容
         */
        TextView activeContent;


        public ActiveLabelHolder(View view) {
            activeType = (TextView) view.findViewById(R.id.tv_active_type);
            activeContent = (TextView) view.findViewById(R.id.tv_active_content);
        }
    }

    /**
     * Caches every view of one store row so that binding avoids repeated `findViewById` calls; it
     * is kept in the row's tag.
     */
    class StoreViewHolder {

        ImageView showImage;
        TextView storeName;
        TextView distance;
        TextView leastPrice;
        ImageView orderCountIcon;
        TextView orderNum;
        TextView startStatus;
        LinearLayout activeStoreLayout;
        LinearLayout allActiveLayout;
        TextView activeNum;
        ImageView arrowImage;

        public StoreViewHolder(View view) {
            showImage = (ImageView) view.findViewById(R.id.iv_store_show);
            storeName = (TextView) view.findViewById(R.id.tv_store_name);
            distance = (TextView) view.findViewById(R.id.tv_distance);
            leastPrice = (TextView) view.findViewById(R.id.tv_store_least_price);
            orderCountIcon = (ImageView) view.findViewById(R.id.iv_order_count);
            orderNum = (TextView) view.findViewById(R.id.tv_order_num);
            startStatus = (TextView) view.findViewById(R.id.tv_start_status);
            activeStoreLayout = (LinearLayout) view.findViewById(R.id.ll_store_active);
            allActiveLayout = (LinearLayout) view.findViewById(R.id.ll_all_active);
            activeNum = (TextView) view.findViewById(R.id.tv_active_num);
            arrowImage = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }


    /**
     * Holds whatever list was passed to `setListView`; nothing else in this class reads it.
     */
    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }


}
