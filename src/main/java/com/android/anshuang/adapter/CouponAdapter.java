/*
 * Renders coupon rows for a list view, or a single empty-state row when the list is empty and the
 * caller asked for one. The type passed at construction selects the empty-state wording and
 * whether rows get the has-use background. For each coupon use type the adapter remembers the
 * first position it rendered, and only that row shows the use-type icon, so only one row per use
 * type carries it. These remembered positions last for the adapter's lifetime and are never reset
 * here.
 */
package com.android.anshuang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.bean.CunponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<CunponBean> coupons;
    private boolean showEmpty;// 是否显示空白页面
    /**
     * Read on every getView call, so changing it after construction affects rows drawn later.
     */
    public int type;
    /**
     * These three fields hold the position of the first row rendered with use type 1, 2 or 3
     * respectively; -1 means no such row has been drawn yet.
     */
    private int usualPosition = -1;
    private int doorPosition = -1;
    private int storePosition = -1;

    public CouponAdapter(Context context, List<CunponBean> coupons, int type) {
        this.context = context;
        this.coupons = coupons;
        this.type = type;
    }

    /**
     * Only this constructor can enable the empty-state row; the three-argument form leaves
     * showEmpty false.
     */
    public CouponAdapter(Context context, List<CunponBean> coupons, int type, boolean showEmpty) {
        this.context = context;
        this.coupons = coupons;
        this.type = type;
        this.showEmpty = showEmpty;
    }

    @Override
    public int getCount() {
        // Example: an empty or null list gives 1 row with showEmpty set and 0 without it; three
        // coupons give 3.
        return coupons == null || coupons.size() == 0 ? (showEmpty ? 1 : 0) : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ((coupons == null || coupons.size() == 0) && showEmpty) {
            // The empty-state view is inflated fresh on each call and given no tag. That is why
            // the branch below refuses to recycle a view whose tag is not a coupon holder.
            convertView = View.inflate(context, R.layout.layout_cunpon_empty, null);
            convertView.setPadding(0,200,0,400);
            TextView tip = (TextView) convertView.findViewById(R.id.tv_empty_tip);
            // Types other than 1, 2 and 3 leave the layout's own tip text in place.
            switch (type) {
                case 1:// 可使用的优惠券
                    tip.setText("您还没有可使用的优惠券");
                    break;

                case 2:// 已经使用的优惠券
                    tip.setText("您还没有已使用的优惠券");
                    break;

                case 3:// 过期的优惠券
                    tip.setText("您还没有已过期的优惠券");
                    break;
            }
        } else {
            CouponViewHolder holder;
            if (convertView == null || !(convertView.getTag() instanceof CouponViewHolder)) {
                convertView = View.inflate(context, R.layout.cunpon_item, null);
                holder = new CouponViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }
            CunponBean bean = coupons.get(position);
            if (bean != null) {
                // 设置优惠券图标
                String couponType = bean.getCouponUseType();
                // An unknown use type keeps whatever icon visibility and background the recycled
                // row already had.
                if ("1".equals(couponType)) {// 通用优惠券
                    // Example: two type 1 coupons sit at positions 0 and 1. Drawing position 0
                    // first records it and shows the icon, then position 1 hides it. Redrawing
                    // position 0 after scrolling still shows the icon because the stored position
                    // matches.
                    if (usualPosition != -1 && usualPosition != position) {
                        holder.typeIcon.setVisibility(View.GONE);
                    } else {
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        holder.typeIcon.setImageResource(R.drawable.iv_cunpon_usual);
                        holder.typeIcon.setTag(bean);
                        usualPosition = position;
                    }
                    holder.bottomLayout.setBackgroundResource(R.drawable.bg_cunpon_to_usual);
                } else if ("2".equals(couponType)) {// 到家有效
                    if (doorPosition != -1 && doorPosition != position) {
                        holder.typeIcon.setVisibility(View.GONE);
                    } else {
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        holder.typeIcon.setImageResource(R.drawable.iv_cupon_todoor);
                        holder.typeIcon.setTag(bean);
                        doorPosition = position;
                    }
                    holder.bottomLayout.setBackgroundResource(R.drawable.bg_cunpon_to_door);

                } else if ("3".equals(couponType)) {// 到店有效
                    if (storePosition != -1 && storePosition != position) {
                        holder.typeIcon.setVisibility(View.GONE);
                    } else {
                        holder.typeIcon.setVisibility(View.VISIBLE);
                        holder.typeIcon.setImageResource(R.drawable.iv_cupon_tostore);
                        holder.typeIcon.setTag(bean);
                        storePosition = position;
                    }
                    holder.bottomLayout.setBackgroundResource(R.drawable.bg_cunpon_to_store);
                }

                // String.valueOf turns a null name, description or expiry into the text "null"
                // instead of throwing.
                holder.category.setText(String.valueOf(bean.getCouponName()));
                holder.price.setText("￥" + bean.getCouponPrice());
                holder.description.setText(String.valueOf(bean.getScopeDesc()));
                holder.remainDays.setText(String.valueOf(bean.getExpiresTime()));
            }

            // Runs after the use-type background so that types 2, 3 and 5 replace it with the
            // has-use background; any other type keeps the use-type one.
            switch (type) {
                case 2:// 已经使用的优惠券
                    holder.bottomLayout.setBackgroundResource(R.drawable.bg_cunpon_has_use);
                    break;

                case 3:// 过期的优惠券
                    holder.bottomLayout.setBackgroundResource(R.drawable.bg_cunpon_has_use);
                    break;

                case 5:
                    holder.bottomLayout.setBackgroundResource(R.drawable.bg_cunpon_has_use);
                    break;

            }
        }
        return convertView;

    }

    class CouponViewHolder {
        public ImageView typeIcon;// 优惠券消费方式图标
        public TextView category;// 优惠券类型
        public LinearLayout bottomLayout;// 优惠券底部布局
        public TextView price;// 优惠券价格
        public TextView description;// 优惠券说明
        public TextView remainDays;// 优惠券过期时间

        public CouponViewHolder(View convertView) {
            typeIcon = (ImageView) convertView.findViewById(R.id.iv_cunpon_type);
            bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_cunpon_bottom);
            category = (TextView) convertView.findViewById(R.id.tv_cunpon_category);
            price = (TextView) convertView.findViewById(R.id.tv_cunpon_price);
            description = (TextView) convertView.findViewById(R.id.tv_cunpon_descrip);
            remainDays = (TextView) convertView.findViewById(R.id.tv_remain_day);
        }
    }
}
