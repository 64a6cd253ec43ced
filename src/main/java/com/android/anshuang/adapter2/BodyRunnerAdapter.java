/*
 * Feeds masseur entries (BodyRunnerBean) to a list view in one of three shapes: a single
 * empty-collection placeholder, a recommendation tip row followed by entries, or plain entries.
 * The first constructor sets keyword and searchMode, the second sets emptyCollectMode, and the
 * remaining flags keep their defaults. getCount and getView must agree on the tip-row offset: when
 * the keyword is non-blank and searchMode is false, row 0 is the tip and bean i sits at row i+1.
 * Each entry row also fills a nested list of activity labels, showing two until onClick toggles
 * the rest.
 */
package com.android.anshuang.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.mine.MineCollectActivity;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BodyRunnerAdapter extends BaseAdapter implements View.OnClickListener {
    
    private Context context;
    private List<BodyRunnerBean> beans;
    /**
     * Set only by the first constructor. With the second constructor it stays null.
     */
    private String keyword;
    private LayoutInflater inflater;
    /**
     * When true, the tip row is never added, even with a keyword.
     */
    private boolean searchMode;
    /**
     * Only takes effect when beans is null. A non-null list, even an empty one, shows no
     * placeholder.
     */
    private boolean emptyCollectMode;

    /**
     * Search constructor. emptyCollectMode stays false, so a null list shows no rows.
     */
    public BodyRunnerAdapter(Context context, List<BodyRunnerBean> beans, String keyword, boolean searchMode) {
        super();
        this.beans = beans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.keyword = keyword;
        this.searchMode = searchMode;
    }
    
    /**
     * Collect constructor. keyword stays null and searchMode stays false.
     */
    public BodyRunnerAdapter(List<BodyRunnerBean> beans, Context context, boolean emptyCollectMode) {
        super();
        this.beans = beans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.emptyCollectMode = emptyCollectMode;
    }

    /**
     * Example: three beans with keyword "foot" outside search mode give four rows, while the same
     * beans in search mode give three.
     */
    @Override
    public int getCount() {
        // A null list yields one row, the placeholder, only in empty collect mode. Otherwise it
        // yields zero. A keyword outside search mode adds the tip row.
        return beans == null ? emptyCollectMode ? 1 : 0
                : beans.size() + (!CommonUtil.isBlank(keyword) && !searchMode ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a keyword outside search mode, the first row is a recommendation tip
        if (!CommonUtil.isBlank(keyword) && !searchMode && position == 0) {
            // The tip row is built fresh each time and does not reuse convertView.
            convertView = buildSearchTip();
            
        } else if (beans == null && emptyCollectMode) {
            convertView = inflater.inflate(R.layout.layout_collect_empty, null);
            // setPadding takes raw pixels, not dp, so this spacing varies with screen density.
            convertView.setPadding(0, 200, 0, 450);
            TextView tipView = (TextView) convertView.findViewById(R.id.tv_collect_tip);
            TextView lookView = (TextView) convertView.findViewById(R.id.tv_to_see);
            tipView.setText("您还没有收藏推拿师");
            // INVISIBLE rather than GONE keeps the space the link would take up.
            lookView.setVisibility(View.INVISIBLE);
        } else {
            BodyRunnerHolder holder = null;
            // A recycled view is reused only in search mode, where every row is an entry. Outside
            // it, convertView could be a tip view whose tag is not a BodyRunnerHolder, so a new
            // row is inflated each time.
            if (convertView != null && searchMode) {
                holder = (BodyRunnerHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.body_runner_item_layout, null);
                holder = new BodyRunnerHolder(convertView);
                convertView.setTag(holder);
            }
            
            BodyRunnerBean bean = null;
            if (!CommonUtil.isBlank(keyword) && !searchMode) {
                // Shifts back one for the tip row, so row 1 shows beans.get(0).
                bean = beans.get(position - 1);
            } else {
                bean = beans.get(position);
            }
            
            if (bean != null) {
                
                ImageLoader.getInstance().displayImage(bean.getListImageUrl(), holder.headerImage,
                        AppConfig.DOCTOR_IMAGE_OPTIONS);
                holder.distanceView.setText(bean.getLocation() + "" + " " + bean.getLongth() + "");
                // String.valueOf turns a null name into "null" before trim, so this line does not
                // throw on a null name.
                holder.nameView.setText(String.valueOf(bean.getMasseurName()).trim());
                holder.lowPriceView.setText((bean.getLowestItemPrice() + ""));
                holder.descView.setText((bean.getMasseurListDesc()) + "");
                holder.levelView.setText(bean.getLevelDesc() + "");
                // Only the price-status label is hidden for a blank price. The price text itself
                // is still set above.
                if (CommonUtil.isBlank(bean.getLowestItemPrice())) {
                    holder.priceStatusView.setVisibility(View.INVISIBLE);
                    
                } else {
                    holder.priceStatusView.setVisibility(View.VISIBLE);
                    
                }
                holder.ordersView.setText(bean.getOrderCount() + "");
                // With a null label list the whole activity block is hidden, and any label views
                // already inside it stay in place under it.
                if (bean.getActivityLabelDataList() != null) {
                    int size = bean.getActivityLabelDataList().size();
                    
                    for (int i = 0; i < size; i++) {
                        View view;
                        
                        ActiveLabelHolder mHolder;
                        // Children of allActiveLayout are reused by index and carry their
                        // ActiveLabelHolder as a tag. Only the children still missing are
                        // inflated.
                        if (holder.allActiveLayout.getChildCount() > i) {
                            view = holder.allActiveLayout.getChildAt(i);
                            mHolder = (ActiveLabelHolder) view.getTag();
                            
                        } else {
                            view = inflater.inflate(R.layout.item_store_active, null);
                            holder.allActiveLayout.addView(view);
                            mHolder = new ActiveLabelHolder(view);
                            view.setTag(mHolder);
                            
                        }
                        mHolder.typeView.setText(bean.getActivityLabelDataList().get(i).getLabelName() + "");
                        mHolder.contentView.setText(bean.getActivityLabelDataList().get(i).getLabelDesc() + "");
                        // Color.parseColor throws on a colour string it cannot parse. The
                        // exception is logged and the label keeps its previous background.
                        try {
                            mHolder.typeView.setBackgroundColor(Color.parseColor(bean
                                    .getActivityLabelDataList().get(i).getLabelColor()));
                            
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the first two activities are shown until expanded
                        if (i > 1)
                            view.setVisibility(View.GONE);
                    }
                    // Drops children left over from a bean with more labels. For example, 5
                    // children and size 3 removes 2 views starting at index 3.
                    if (holder.allActiveLayout.getChildCount() > size) {
                        holder.allActiveLayout.removeViews(size, holder.allActiveLayout.getChildCount() - size);
                    }
                    
                    if (size > 0) {
                        holder.storeActiveLayout.setVisibility(View.VISIBLE);
                        // Above two labels, a count such as "4个活动" and an arrow appear, and the
                        // block becomes the tap target. The inner layout is stored as its tag so
                        // onClick can reach it.
                        if (size > 2) {
                            holder.activeNumView.setVisibility(View.VISIBLE);
                            holder.activeNumView.setText(new StringBuilder().append(size).append("个活动").toString());
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.storeActiveLayout.setOnClickListener(this);
                            holder.storeActiveLayout.setTag(holder.allActiveLayout);
                            
                        } else {
                            holder.activeNumView.setVisibility(View.GONE);
                            holder.arrowView.setVisibility(View.GONE);
                        }
                        
                    } else {
                        holder.storeActiveLayout.setVisibility(View.GONE);
                        
                    }
                    
                } else {
                    holder.storeActiveLayout.setVisibility(View.GONE);
                    
                }
            }
        }
        
        return convertView;
    }
    
    /**
     * Inflates a new view on each call. The text includes the keyword only outside search mode,
     * which is the only case in which getView calls this method.
     */
    private View buildSearchTip() {
        View convertView = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_tip_layout, null);
        }
        
        TextView tipView = (TextView) convertView.findViewById(R.id.tv_notice_tip);
        if (!searchMode) {
            String tipStr = "为您推荐与\"" + keyword + "\"相关的其他信息";
            tipView.setText(tipStr);
        }
        
        return convertView;
    }
    
    /**
     * Caches an entry row's views so that a reused row in search mode skips the findViewById
     * lookups.
     */
    class BodyRunnerHolder {
        
        ImageView headerImage;
        TextView nameView;
        TextView lowPriceView;
        TextView levelView;
        TextView ordersView;
        TextView priceStatusView;
        TextView descView;
        TextView distanceView;
        LinearLayout storeActiveLayout;
        LinearLayout allActiveLayout;
        TextView activeNumView;
        ImageView arrowView;
        
        public BodyRunnerHolder(View view) {
            headerImage = (ImageView) view.findViewById(R.id.iv_body_runner_header);
            nameView = (TextView) view.findViewById(R.id.tv_body_runner_name);
            lowPriceView = (TextView) view.findViewById(R.id.tv_low_item_price);
            levelView = (TextView) view.findViewById(R.id.tv_body_runner_level);
            ordersView = (TextView) view.findViewById(R.id.tv_body_runner_orders);
            priceStatusView = (TextView) view.findViewById(R.id.tv_low_price_status);
            descView = (TextView) view.findViewById(R.id.tv_masseur_desc);
            distanceView = (TextView) view.findViewById(R.id.tv_body_runner_distance);
            storeActiveLayout = (LinearLayout) view.findViewById(R.id.ll_store_active);
            allActiveLayout = (LinearLayout) view.findViewById(R.id.ll_all_active);
            activeNumView = (TextView) view.findViewById(R.id.tv_active_num);
            arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }
    
    /**
     * Stored as the tag of each label view, so rebinding a row can update the label's two texts in
     * place.
     */
    class ActiveLabelHolder {
        
        TextView typeView;
        TextView contentView;
        
        public ActiveLabelHolder(View view) {
            typeView = (TextView) view.findViewById(R.id.tv_active_type);
            contentView = (TextView) view.findViewById(R.id.tv_active_content);
            
        }
    }
    
    @Override
    public void onClick(View v) {
        // getView registers this listener on storeActiveLayout, tagged with the inner label
        // layout, so those taps land in this branch.
        if (v.getTag() instanceof LinearLayout) {
            // Toggle the activities beyond the first two
            LinearLayout activeLayout = (LinearLayout) v.getTag();
            // Starts at index 2 so the first two labels stay visible. Each later label flips
            // between VISIBLE and GONE on its own.
            for (int i = 2; i < activeLayout.getChildCount(); i++) {
                activeLayout.getChildAt(i).setVisibility(
                        activeLayout.getChildAt(i).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            
        } else {
            // Acts only in empty-collect mode. It casts the first stored activity to MainActivity,
            // switches it to the to-door tab, and closes the hosting MineCollectActivity.
            if (emptyCollectMode) {
                ((MainActivity) MyApplication.getInstance().getActivity(0)).checkTab(R.id.rb_to_door);
                ((MineCollectActivity)context).finish();
            }
        }
        
    }
    
}
