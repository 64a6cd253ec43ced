/*
 * Shows a store list, with banner and active-ad rows above it, for the user's location. When the
 * view is created it looks up its views, shows data cached in the local database, and sets up the
 * location client, starting it when no location description is known yet. onResume requests the
 * first page when no stores are held. Replies go through StoreListCallback, AdListCallback and
 * ActiveAdCallback, which write into this class's package-private fields and rebuild the adapter.
 * A location fix triggers a refresh from offset 0, and load-more sends loadedCount as the offset.
 * Sort, filter, area and reset choices drop the stores and request again, and a timer moves the ad
 * pager through AdHandler.
 */
package com.android.anshuang.fragment.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.adapter3.StoreListAdapter;
import com.android.anshuang.bean.ActiveAdBean;
import com.android.anshuang.bean.AdBean;
import com.android.anshuang.bean.Area;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.MyViewPager;
import com.android.anshuang.view.XListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ToStoreFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, MainActivity.AreaSelectListener,
        XListView.XListViewListener, BDLocationListener {

    private static final String TAG = "ToStoreFragment";

    /**
     * Created in onViewCreated; started by the view setup, by a click on the location row and by
     * LocationRetryTask, and stopped after each fix.
     */
    LocationClient locationClient;
    private LinearLayout ll_catagary;
    XListView listView;
    /**
     * Built by ShowStoresTask, StoreListCallback or ActiveAdCallback; it stays null until one of
     * them runs, which AdRotateTask checks.
     */
    StoreListAdapter adapter;

    private View locationView;

    private LinearLayout locationLayout;
    private TextView locationText;
    private TextView refreshText;
    private Animation refreshAnimation;

    /**
     * Fetched from the adapter by AdRotateTask on the timer thread and read by AdHandler.
     */
    MyViewPager vpAds;
    /**
     * Replaced on every startAdTimer call; the adapter receives whichever timer and task existed
     * when it was built.
     */
    Timer adTimer;
    TimerTask adTimerTask;

    /**
     * Written by the callbacks and database tasks in this package; whether activeAds is null
     * changes the row offsets in onItemClick.
     */
    List<Store> stores;
    List<AdBean> ads;
    List<ActiveAdBean> activeAds;
    /**
     * True after a store reply with code "3"; adds one header row before the stores.
     */
    boolean alternateMode;
    /**
     * 10dp converted to pixels in onResume; onScroll uses it as the threshold for showing the
     * category bar.
     */
    private int banH;
    private boolean loaded = false;
    /**
     * Number of stores held, sent as the offset for the next page; reset to 0 whenever the
     * selection changes.
     */
    int loadedCount = 0;
    /**
     * Sort, filter and area values sent with every list request; set by the selection callbacks
     * and cleared by onReset.
     */
    private String autoSearchType = "";
    private String filterValue = "";
    private String areaValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to_store_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) hostActivity).setAreaCallback(this);
        // lazyLoad runs first because it finds listView and locationText, which the database
        // display and the lines below use.
        lazyLoad();

        // 先从数据库加载数据显示在页面上
        loadFromDatabase();

        // 初始化百度定位
        locationClient = new LocationClient(getActivity());
        // initLocation registers the listener and options before any start call below.
        initLocation();


        // A description kept from an earlier fix is shown without a new fix; otherwise location
        // starts, and onReceiveLocation fills in the text and requests the stores.
        if (!TextUtils.isEmpty(AppConfig.locationDescription)) {
            locationText.setText(AppConfig.locationDescription);
        } else {
            locationText.setText("");

            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    public void initLocation() {
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("");
        int span = 300000;
        // 300000 ms is five minutes between fixes, but onReceiveLocation stops the client after
        // each fix it receives.
        option.setScanSpan(span);
        // 设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        // 设置是否需要地址信息,默认为无地址
        locationClient.setLocOption(option);
    }

    @Override
    public void lazyLoad() {
        // Spins the refresh icon around its centre, one turn every 300 ms, until onReceiveLocation
        // clears the animation.
        refreshAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setRepeatMode(Animation.INFINITE);
        refreshAnimation.setFillAfter(false);
        refreshAnimation.setDuration(300);
        refreshAnimation.setInterpolator(new LinearInterpolator());

        ll_catagary = (LinearLayout) findView(R.id.ll_catagary_top);
        listView = (XListView) findView(R.id.mXListView);

        // The location row comes from its own inflated layout, so its views are looked up there
        // and not in the fragment's view.
        locationView = View.inflate(getActivity(), R.layout.layout_curr_loaction, null);
        locationLayout = (LinearLayout) locationView.findViewById(R.id.ll_get_location);
        locationText = (TextView) locationLayout.findViewById(R.id.tv_curr_location);
        refreshText = (TextView) locationLayout.findViewById(R.id.tv_refresh);

        reload();
    }

    @Override
    public void reload() {
        listView.setPullLoadEnable(false);

        // Shows the saved last refresh time, or a default message before the first refresh;
        // onRefreshComplete writes this key.
        listView.setRefreshTime((String) SpUtil.get(hostActivity, "to_store_last_refresh_time", "您还没有刷新过呢"));
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);

        locationLayout.setOnClickListener(this);
        listView.setOnScrollListener(this);
    }

    private void requestStoreList() {
        // Only the first page is requested, and only when no stores are held, so resuming with
        // cached or loaded stores sends nothing; the selection callbacks null stores to force a
        // request.
        if (stores == null || stores.size() <= 0) {
            String key = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", ""); // appSecret
            params.put("listType", "1"); // 首页传1
            params.put("autoSort", autoSearchType); // 排序方式
            params.put("filterType", filterValue); // 筛选类型
            params.put("areaId", areaValue); // 地区ID
            params.put("searchKey", ""); // 搜索关键词
            params.put("customerLongitude", AppConfig.longitude); // 经度
            params.put("customerLatitude", AppConfig.latitude); // 纬度
            params.put("customerId", AppConfig.district); // 用户ID
            params.put("loadedNum", ""); // 已加载数量
            LogUtil.info(TAG, params.toString());

            HttpManager.getHttpClient().post(key, params,
                    new StoreListCallback(this, hostActivity, true));
        }
    }

    /**
     * 从数据库加载数据
     */
    private void loadFromDatabase() {
        // The database reads run off the UI thread; ShowStoresTask posts the result back to it.
        new Thread(new LoadFromDatabaseTask(this)).start();
    }

    /**
     * 保存轮播广告
     */
    void saveAds(List<AdBean> banners) {
        // Each save starts its own thread, so the delete-and-save runs off the UI thread and its
        // errors are only printed.
        new Thread(new SaveAdsTask(this, banners)).start();
    }

    /**
     * 保存活动广告
     */
    void saveActiveAds(List<ActiveAdBean> activeAds) {
        new Thread(new SaveActiveAdsTask(this, activeAds)).start();
    }

    /**
     * 保存店铺列表
     */
    void saveStores(List<Store> stores) {
        new Thread(new SaveStoresTask(this, stores)).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Converted on every resume and used by onScroll as the distance the filter row must
        // scroll up.
        banH = DisplayUtil.dpToPx(getActivity().getWindowManager(), 10);

        // Sends a request only when stores is null or empty.
        requestStoreList();
    }

    /**
     * Cancels any running timer and creates a new Timer and AdRotateTask, because a cancelled
     * Timer cannot be scheduled again and a TimerTask can be scheduled only once.
     */
    final void startAdTimer() {
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
            adTimerTask = null;
        }

        if (adTimer == null) {
            adTimer = new Timer();

            if (adTimerTask == null) {
                adTimerTask = new AdRotateTask();
            }
        }

        // A schedule with a single delay runs the task once, 5 s later, so each startAdTimer call
        // moves the pager by one page.
        adTimer.schedule(adTimerTask, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // filterView is a static field on the adapter class, so it is cleared here to release the
        // view when the fragment is destroyed.
        StoreListAdapter.filterView = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 2 s and then runs LocationRetryTask; the fix that follows calls
        // requestStoreListPage(true).
        adHandler.postDelayed(new LocationRetryTask(this), 2000L);
    }

    /**
     * Initialized with the instance, so it already exists before onRefresh or the timer can use
     * it.
     */
    private Handler adHandler = new AdHandler(this);

    private void requestStoreListPage(boolean refresh) {
        String key = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", ""); // appSecret
        params.put("listType", "1"); // 首页传1
        params.put("autoSort", autoSearchType); // 排序方式
        params.put("filterType", filterValue); // 筛选类型
        params.put("areaId", areaValue); // 地区ID
        params.put("searchKey", ""); // 搜索关键词
        params.put("customerLongitude", AppConfig.longitude); // 经度
        params.put("customerLatitude", AppConfig.latitude); // 纬度
        params.put("customerId", AppConfig.district); // 用户ID
        // A refresh asks from offset 0 so LoadMoreCallback replaces the list; load-more sends
        // loadedCount, for example 30 after pages of 20 and 10.
        if (refresh) {
            params.put("loadedNum", 0); // 已加载数量
        } else {
            params.put("loadedNum", loadedCount); // 已加载数量
        }
        LogUtil.info(TAG, params.toString());

        HttpManager.getHttpClient().post(key, params,
                new LoadMoreCallback(this, hostActivity, refresh));
    }

    /**
     * 停止加载
     */
    final void onRefreshComplete() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The same current time is saved for the next launch and shown in the list header.
        SpUtil.put(hostActivity, "to_store_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
        listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onLoadMore() {
        requestStoreListPage(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        LogUtil.info(TAG, "pos=" + pos);

        // Positions 0 and 2, and also 3 when active ads exist, are header rows and open nothing;
        // in alternate mode position 4 is also skipped.
        if (!(activeAds == null && (pos == 0 || pos == 2))) {
            if (!(activeAds != null && (pos == 0 || pos == 2 || pos == 3))) {
                if (!(alternateMode && pos == 4)) {
                    Store store = null;
                    if (stores != null) {
                        // The store row offset is 3 without active ads, 4 with them, and 5 with
                        // active ads in alternate mode; for example, pos 7 with active ads in
                        // normal mode opens stores[3]. Without active ads in alternate mode no
                        // store is chosen.
                        if (activeAds == null && !alternateMode) {
                            store = stores.get(pos - 3);
                        } else if (activeAds != null && alternateMode) {
                            store = stores.get(pos - 5);
                        } else if (activeAds != null && !alternateMode) {
                            store = stores.get(pos - 4);
                        }
                    }
                    if (store != null) {
                        Intent intent = new Intent(hostActivity, StoreDetailActivity.class);
                        intent.putExtra("shopId", store.getShopId());
                        intent.putExtra("shopType", store.getShopType());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_get_location:
                // A click while location is running does nothing; otherwise it clears the text,
                // spins the icon and starts a new fix.
                if (!locationClient.isStarted()) {
                    locationText.setText("");
                    refreshText.startAnimation(refreshAnimation);

                    locationClient.start();
                }
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only a fix with an address updates AppConfig and refreshes the list from offset 0; in
        // every case the spinner stops and the client is stopped.
        if (!TextUtils.isEmpty(location.getAddrStr())) {
            locationText.setText(location.getAddrStr());

            // The coordinates are kept as strings in AppConfig and sent with every later list
            // request.
            AppConfig.locationDescription = location.getLocationDescribe();
            AppConfig.longitude = String.valueOf(location.getLongitude());
            AppConfig.latitude = String.valueOf(location.getLatitude());

            requestStoreListPage(true);
        } else {
            locationText.setText("");
        }

        refreshText.clearAnimation();

        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * Runs on the timer thread, so it only fetches the pager and posts a message; AdHandler
     * changes the page on the handler's own thread.
     */
    public class AdRotateTask extends TimerTask {

        @Override
        public void run() {
            if (adapter != null) {
                vpAds = adapter.getViewPager();

                if (vpAds != null) {
                    adHandler.obtainMessage().sendToTarget();
                }
            }
        }
    }

    @Override
    public void onSelectText(String text) {
        this.filterValue = text;
        LogUtil.info(TAG, "filterValue = " + text);

        // Resetting the offset and dropping the stores makes requestStoreList fetch page one with
        // the new filter.
        loadedCount = 0;
        stores = null;
        requestStoreList();
    }

    @Override
    public void onAreaSelected(Area area) {
        areaValue = area.getAreaId();
        LogUtil.info(TAG, "areaValue = " + areaValue);

        // Same reset as for the filter, so the first page is fetched for the chosen area.
        loadedCount = 0;
        stores = null;
        requestStoreList();
    }

    @Override
    public void onSelectValue(String value) {
        this.autoSearchType = value;
        LogUtil.info(TAG, "autoSearchType = " + autoSearchType);

        // Same reset again, so the first page comes back in the new sort order.
        loadedCount = 0;
        stores = null;
        requestStoreList();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // The category bar appears once the adapter's filter row has scrolled at least banH pixels
        // above the top, for example getTop -12 with banH 10; otherwise it is hidden.
        if (StoreListAdapter.filterView != null && StoreListAdapter.filterView.getTop() <= -banH) {
            ll_catagary.setVisibility(View.VISIBLE);
        } else {
            ll_catagary.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReset() {
        // Clears every selection and the loaded stores, then requests page one with default
        // values.
        loadedCount = 0;
        autoSearchType = "";
        areaValue = "";
        filterValue = "";
        stores = null;
        requestStoreList();
    }
}
