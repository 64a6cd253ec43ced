/*
 * Drives an article list and, when ad data is given, a carousel header at row 0 that pages through
 * ad images. Article rows are bound from listBeans, offset by one when the header is present. The
 * header's pager reports page changes back here. Each change updates the dots and title and
 * schedules a five-second one-shot Timer whose AdTimerTask posts a SwitchPageTask to the UI
 * thread, which advances the pager and so triggers the next change. Detaching the pager cancels
 * the timer, and reattaching restarts the cycle. In collect mode with no data, a single
 * empty-state row is shown instead.
 */
package com.android.anshuang.adapter.found;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.activity.mine.MineCollectActivity;
import com.android.anshuang.adapter3.ImagePagerAdapter;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.ArticleImgBean;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.view.MyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发现列表界面的listView对应的adapter
 */
public class FoundListAdapter extends BaseAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "FoundListViewAdapter";
    /**
     * Package-private, like viewPager and adBeans, because AdTimerTask and SwitchPageTask read
     * them directly.
     */
    Context context;
    private List<ArticleListBean> listBeans;
    private View headerView;
    MyViewPager viewPager;// 轮播图
    private List<View> adViews;// 要显示的ImageView
    private List<View> dotViews;// 要显示的小圆点
    private LinearLayout dotsLayout;// 存放小圆点的布局
    List<ArticleImgBean> adBeans;// 轮播图的数据
    private TextView adTitle;
    /**
     * Timer and task are replaced on every page change and cleared when the pager detaches; the
     * six-argument constructor may seed them.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Set when detachment cancelled the timer, so reattachment knows to restart the carousel.
     */
    private boolean adTimerPaused;
    /**
     * Index of the dot currently drawn as focused; starts at the first ad.
     */
    private int currentPosition = 0;
    /**
     * Enables the empty-collection placeholder and its click handling when listBeans is null.
     */
    private boolean collectMode;

    public FoundListAdapter(Context context, List<ArticleImgBean> adBeans,
            List<ArticleListBean> listBeans, View headerView) {
        this.context = context;
        this.listBeans = listBeans;
        this.headerView = headerView;
        this.adBeans = adBeans;
        // Ad image views are built eagerly so the header can hand them to its pager as soon as it
        // is inflated.
        if (adBeans != null) {
            initAdViews();
        }
    }

    public FoundListAdapter(Context context, List<ArticleImgBean> adBeans,
            List<ArticleListBean> listBeans, View headerView, Timer timer, TimerTask task) {
        this.context = context;
        this.listBeans = listBeans;
        this.headerView = headerView;
        this.adBeans = adBeans;
        if (adBeans != null) {
            initAdViews();
        }
        this.timer = timer;
        this.task = task;
    }

    /**
     * Collect-mode constructor: there are no ads, so there is no header row and no carousel.
     */
    public FoundListAdapter(Context context, List<ArticleListBean> listBeans, boolean collectMode) {
        this.context = context;
        this.listBeans = listBeans;
        this.collectMode = collectMode;
    }

    // 构造轮播图的图片
    private void initAdViews() {
        adViews = new ArrayList<View>();
        if (adBeans != null) {
            for (ArticleImgBean advBean : adBeans) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each image carries its ad bean as its tag and routes clicks to this adapter's
                // onClick.
                imageView.setOnClickListener(this);
                imageView.setTag(advBean);
                // 展示广告图片信息
                ImageLoader.getInstance().displayImage(advBean.getShowImageUrl(), imageView,
                        AppConfig.STORE_DETAIL_IMAGE_OPTIONS);
                adViews.add(imageView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With ads, row 0 reports type 1 (the carousel) and every later row reports type 0. This
        // matches the two types from getViewTypeCount, so a recycled header is never offered to an
        // article row.
        return adBeans != null ? (position > 0 ? 0 : 1) : position;
    }

    @Override
    public int getViewTypeCount() {
        return adBeans != null ? 2 : 1;
    }

    @Override
    public int getCount() {
        // Example: ads plus three articles gives 4 rows, and ads with a null list gives only the
        // header. Without ads, a null list gives 1 placeholder row in collect mode and 0
        // otherwise.
        int count = 1;
        if (adBeans != null) {
            count = listBeans == null ? 1 : listBeans.size() + 1;
        } else {
            if(listBeans == null ){
              count = collectMode ? 1 :0 ;
            }else{
                count = listBeans.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh each time with the follow-up link hidden, so no holder
        // tag is set on it.
        if (listBeans == null && collectMode) {
            convertView = View.inflate(context, R.layout.layout_collect_empty, null);
            convertView.setPadding(0, 200, 0 , 450);
            TextView top= (TextView) convertView.findViewById(R.id.tv_collect_tip);
            TextView toSee = (TextView) convertView.findViewById(R.id.tv_to_see);
            top.setText("您还没有收藏文章");
            toSee.setVisibility(View.INVISIBLE);
        } else {
            // 处理头
            boolean isHeader = adBeans != null;
            if (isHeader && position == 0) {
                convertView = createAdHeader(convertView);
            } else {
                // 处理listView
                ItemViewHolder holder;
                // Recycled article rows reuse their holder; new rows are inflated and their views
                // looked up once via bindItemViews.
                if (convertView != null) {
                    holder = (ItemViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.found_list_item, null);
                    holder = new ItemViewHolder();
                    bindItemViews(holder, convertView);
                    convertView.setTag(holder);
                }

                ArticleListBean contentBean;
                // Skips the header slot: with ads, position 3 reads listBeans.get(2).
                if (isHeader) {
                    contentBean = listBeans.get(position - 1);
                } else {
                    contentBean = listBeans.get(position);
                }

                // A null entry leaves the row showing whatever it held before.
                if (contentBean != null) {
                    ImageLoader.getInstance().displayImage(contentBean.getShowImageUrl(), holder.image,
                            AppConfig.ARTICLE_IMAGE_OPTIONS);
                    holder.title.setText(contentBean.getShortTitle());
                    holder.summary.setText(contentBean.getSummary());
                    holder.itemName.setText(contentBean.getArticleItemName());
                    holder.date.setText(contentBean.getPublishedTime());
                    holder.hotCount.setText(contentBean.getHeatCount());
                }
            }
        }

        return convertView;
    }

    private void bindItemViews(ItemViewHolder holder, View convertView) {
        holder.image = (ImageView) convertView.findViewById(R.id.iv_article_img);
        holder.title = (TextView) convertView.findViewById(R.id.tv_article_title);
        holder.summary = (TextView) convertView.findViewById(R.id.tv_article_sum);
        holder.itemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        holder.date = (TextView) convertView.findViewById(R.id.tv_article_date);
        holder.hotCount = (TextView) convertView.findViewById(R.id.tv_article_hot);
    }

    // 处理头
    private View createAdHeader(View convertView) {
        // The pager, dots and title are built only on first inflation. A recycled header view is
        // returned untouched, which keeps the pager and its listeners from being set up twice.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.found_ad_layout, null);
            viewPager = (MyViewPager) convertView.findViewById(R.id.vp_adViewPager);
            RelativeLayout.LayoutParams layoutParams = null;
            // The pager height is half the screen width, cached as a string in
            // AppConfig.EMPTY_AREA after the first measurement; a 1080 px wide screen gives 540
            // px.
            if (CommonUtil.isBlank(AppConfig.EMPTY_AREA)) {
                int width = DisplayUtil.getScreenWidth(((Activity) context).getWindowManager());// 屏幕宽度
                AppConfig.EMPTY_AREA = String.valueOf(width);
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        width / 2);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        Integer.parseInt(AppConfig.EMPTY_AREA) / 2);
            }
            viewPager.setLayoutParams(layoutParams);
            dotsLayout = (LinearLayout) convertView.findViewById(R.id.ll_found_dots);
            adTitle = (TextView) convertView.findViewById(R.id.tv_img_article_title);
            ImagePagerAdapter adapter = new ImagePagerAdapter(adViews);
            viewPager.setAdapter(adapter);
            // Dots are created before any page change so onPageSelected can index them; with one
            // ad, none are created.
            createDots(adViews.size());
            if (adBeans != null && !adBeans.isEmpty()) {
                adTitle.setText(adBeans.get(0).getShortTitle());
            }
            viewPager.setOnPageChangeListener(this);
            // Ties the auto-advance timer to the pager being on screen. Detaching stops it, and
            // reattaching selects the current page again, which reschedules it. The dotViews check
            // skips the restart when there are no dots.
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (adTimerPaused && dotViews != null) {
                        adTimerPaused = false;
                        onPageSelected(viewPager.getCurrentItem());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        task = null;
                        adTimerPaused = true;
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 设置轮播图中的圆点，第一个点为选中状态
     * 
     * @param number 点的数量
     */
    private void createDots(int number) {
        if (number > 1) {
            dotViews = new ArrayList<View>();
            for (int i = 0; i < number; i++) {
                View dotView = new View(context);
                // Each dot is 8 dp square with 3 dp margins on the left and right, converted to
                // pixels.
                int width = DisplayUtil.dpToPx(((Activity) context).getWindowManager(), 8);
                int height = DisplayUtil.dpToPx(((Activity) context).getWindowManager(), 8);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                        height);
                layoutParams.setMargins(DisplayUtil.dpToPx(((Activity) context).getWindowManager(), 3), 0,
                        DisplayUtil.dpToPx(((Activity) context).getWindowManager(), 3), 0);
                dotView.setLayoutParams(layoutParams);
                // Only the first dot starts focused, matching a currentPosition of 0.
                if (i == 0) {
                    dotView.setBackgroundResource(R.drawable.dot_focused);
                } else {
                    dotView.setBackgroundResource(R.drawable.dot_unfocused);
                }
                dotViews.add(dotView);
                dotsLayout.setGravity(Gravity.CENTER);
                dotsLayout.addView(dotView);
            }
        }
    }

    public MyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Focuses the new dot, unfocuses the previous one only when it differs, and shows the ad's
        // title.
        dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
        if (currentPosition != position) {
            dotViews.get(currentPosition).setBackgroundResource(R.drawable.dot_unfocused);
            currentPosition = position;
        }
        adTitle.setText(adBeans.get(position).getShortTitle());

        // 重新计时
        if (timer != null) {
            timer.cancel();
        }
        task = null;
        timer = null;

        timer = new Timer();
        task = new AdTimerTask(this);
        // One-shot schedule: the next page change, caused by the switch itself, schedules the
        // following one.
        timer.schedule(task, 5 * 1000);
    }

    /**
     * In the empty collect state, a click moves the application's activity at index 0, cast to
     * MainActivity, to its find tab and finishes the context, which must be a MineCollectActivity.
     * Otherwise, the clicked view's tag supplies the id, image URL and summary passed to the
     * article detail screen.
     */
    @Override
    public void onClick(View v) {
        // 文章详情 articleShowImgUrl
        if (listBeans == null && collectMode) {
                ((MainActivity)MyApplication.getInstance().getActivity(0)).checkTab(R.id.rb_find);
                ((MineCollectActivity)context).finish();
        } else {
            ArticleListBean advBean = (ArticleListBean) v.getTag();
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleId", advBean.getArticleId());
            intent.putExtra("articleShowImgUrl", advBean.getShowImageUrl());
            intent.putExtra("summary", advBean.getSummary());
            context.startActivity(intent);
        }
    }

    class ItemViewHolder {
        ImageView image;
        TextView title;
        TextView summary;
        TextView itemName;
        TextView date;
        TextView hotCount;
    }
}
