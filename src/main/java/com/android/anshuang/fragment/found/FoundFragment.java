/*
 * Shows the discovery screen: a pull-to-refresh list whose header holds an auto-scrolling banner
 * ViewPager and whose rows are articles. When the view is created, LoadDataRunnable reads the
 * cached banners and articles on a worker thread. It then hands off to UpdateUiRunnable on the UI
 * thread, which builds the adapter and sends the feed request. bannerList, articleList, viewPager
 * and loadingMore are package fields shared with those helper classes. A Timer scheduled in each
 * onResume fires AutoScrollTask, which messages SlideHandler to advance the banner; pull-down and
 * load-more go through runnables posted with a delay on that same handler.
 */
package com.android.anshuang.fragment.found;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.adapter.found.FoundListAdapter;
import com.android.anshuang.bean.ArticleImgBean;
import com.android.anshuang.bean.ArticleListBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.ListViewUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.MyViewPager;
import com.android.anshuang.view.XListView;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FoundFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        XListView.XListViewListener {

    protected static final String TAG = "FoundFragment";

    protected MyViewPager viewPager;
    XListView listView;
    FoundListAdapter adapter;
    List<ArticleImgBean> bannerList;
    List<ArticleListBean> articleList;

    /**
     * Created in onResume and cancelled and nulled in onPause; the current timer and task are also
     * passed into each new FoundListAdapter.
     */
    Timer autoScrollTimer;
    TimerTask autoScrollTask;
    private int pageIndex = 0;
    /**
     * Blocks onLoadMore until StopRefreshRunnable resets it, so repeated pull-ups post only one
     * delayed stop.
     */
    boolean loadingMore = false;

    /**
     * 进行广告切换的Handler
     */
    private Handler scrollHandler = new SlideHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.found_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initListView must run first, because the load's UI step calls showLists, which sets the
        // adapter on listView.
        initListView();
        loadData();

    }

    private void loadData() {
        // 加载数据耗时，放到子线程中处理
        new Thread(new LoadDataRunnable(this)).start();
    }

    // 缓存显示后请求轮播图（BannerCallback），返回后再请求文章列表（ArticleListCallback）
    final void loadFeed(BaseResponseHandler callback) {
        String sign = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        // The response goes only to the given callback; this method does not touch the lists
        // itself.
        HttpManager.getHttpClient().post(sign, params, callback);
    }

    final void showLists() {
        // Nothing is shown when both cached lists are null. Each call builds a new adapter, so a
        // reload replaces the earlier one.
        if (bannerList != null || articleList != null) {
            // 数据库中已经有了数据
            if (articleList != null) {
                ListViewUtil.updateLoadMore(listView, articleList.size());
            }
            adapter = new FoundListAdapter(hostActivity, bannerList, articleList, listView,
                    autoScrollTimer, autoScrollTask);
            listView.setAdapter(adapter);
            // Must follow adapter creation, since initViewPager reads the ViewPager from the
            // adapter.
            initViewPager();
        }
    }

    private void prepareResume() {

    }

    /**
     * SaveDataRunnable clears both cached tables and then writes these lists, on a new thread.
     */
    void saveToDatabase(List<ArticleImgBean> bannerList, List<ArticleListBean> articleList) {
        new Thread(new SaveDataRunnable(this, bannerList, articleList)).start();
    }

    @Override
    public void onPause() {
        // Stops auto-scroll while paused. The fields are nulled so onResume builds fresh ones,
        // because a cancelled Timer cannot schedule again.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
            autoScrollTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        prepareResume();
        // Drops any timer still left, so exactly one new Timer and task are made below.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
            autoScrollTask = null;
        }
        if (autoScrollTimer == null) {
            autoScrollTimer = new Timer();

            if (autoScrollTask == null) {
                autoScrollTask = new AutoScrollTask();
            }
        }

        // No period is given, so the task runs once, 5000 ms after resume; a new task is needed
        // for each resume because a TimerTask can be scheduled only once.
        autoScrollTimer.schedule(autoScrollTask, 5000);

        super.onResume();
    }

    /**
     * Runs on the Timer's background thread. It does not move the page itself; it sends an empty
     * message, and SlideHandler changes the page on the handler's thread.
     */
    class AutoScrollTask extends TimerTask {

        @Override
        public void run() {

            if (adapter != null) {
                viewPager = adapter.getViewPager();
                if (viewPager != null) {
                    scrollHandler.obtainMessage().sendToTarget();
                }
            }
        }

    }


    /**
     * Only registers the listener; the page callbacks at the end of the class are empty.
     */
    protected void initViewPager() {
        viewPager = adapter.getViewPager();
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(this);
        }
    }

    private void initListView() {

        listView = findView(R.id.foundXListView);
        // The load-more footer starts disabled.
        listView.setPullLoadEnable(false);
        // Shows the stored last refresh time, or the given default text when nothing has been
        // saved under found_last_refresh_time.
        listView.setRefreshTime((String) SpUtil.get(hostActivity, "found_last_refresh_time", "您还没有刷新过呢"));
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        // After 2000 ms, RefreshRunnable runs on scrollHandler's thread.
        scrollHandler.postDelayed(new RefreshRunnable(this), 2000);
    }

    /**
     * Only true does anything: it reloads the cache and ends the refresh. The false passed by
     * StopRefreshRunnable does nothing.
     */
    void setRefreshing(boolean refreshing) {
        // 下拉刷新：重新读取缓存并结束刷新
        if (refreshing) {
            loadData();
            finishRefresh();
        }
    }

    /**
     * Stops both the header and footer indicators, then stores the current formatted time in
     * preferences and shows it on the header.
     */
    protected void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        SpUtil.put(hostActivity, "found_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
        listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onLoadMore() {
        if (!loadingMore) {
            // 处理上拉加载数据
            loadingMore = true;
            // Nothing is fetched here; after 2000 ms StopRefreshRunnable just ends the indicators
            // and clears loadingMore.
            scrollHandler.postDelayed(new StopRefreshRunnable(this), 2000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 下拉刷新头占一项，有轮播图时再占一项
        Intent intent = new Intent(hostActivity, ArticleDetailActivity.class);
        ArticleListBean bean;
        int offset;
        // Example: with banners, position 0 is the refresh header, 1 is the banner and 2 maps to
        // article index 0; without banners, position 1 maps to index 0. Positions below offset are
        // headers and are ignored.
        if (bannerList == null) {
            offset = 1;
        } else {
            offset = 2;
        }
        if (position < offset) {
            return;
        }
        bean = articleList.get(position - offset);

        intent.putExtra("articleId", bean.getArticleId());
        intent.putExtra("articleShowImgUrl", bean.getShowImageUrl());
        intent.putExtra("summary", bean.getSummary());
        startActivity(intent);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                                int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
