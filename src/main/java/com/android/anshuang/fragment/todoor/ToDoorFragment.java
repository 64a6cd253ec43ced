/*
 * Shows a list of BodyRunnerBean entries queried from the server by current location, district,
 * filter, sort and search key, under a header that displays the device address and can ask for a
 * new fix. On view creation it wires the list and the shared location client and loads the DB
 * cache on a background thread; onResume then requests the server list, handled by
 * RefreshResponseHandler. Pull-to-refresh, load-more and each location fix with an address go
 * through requestRefresh, whose replies LoadMoreResponseHandler replaces or appends into the
 * shared bodyRunners list. Full lists are written back to the DB through saveToDb, and the
 * selection callbacks reset paging state before requesting again.
 */
package com.android.anshuang.fragment.todoor;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.adapter2.BodyRunnerAdapter;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.Date;
import java.util.List;

public class ToDoorFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, MainActivity.BrandSelectListener, XListView.XListViewListener, BDLocationListener {
    protected static final String TAG = "ToDoorFragment";
    private LocationClient locationClient;
    XListView listView;
    private View headerView;
    private LinearLayout locationLayout;
    private TextView currLocationText;
    private TextView refreshText;
    private Animation rotateAnimation;
    /**
     * Shared with this package's handlers and runnables: replaced by RefreshResponseHandler and
     * the DB loader, cleared and refilled in place by LoadMoreResponseHandler, and set to null by
     * the selection callbacks.
     */
    List<BodyRunnerBean> bodyRunners;
    BodyRunnerAdapter adapter;
    /**
     * Items received so far, sent as loadedNum for the next page; requestList sends 0 as an empty
     * string.
     */
    int loadedNum = 0;
    /**
     * Set by onLoadMore and cleared two seconds later by ResetLoadingRunnable, so repeated
     * load-more gestures in that window post only one fetch.
     */
    boolean loadingMore;
    /**
     * Set to 1 once RefreshResponseHandler has installed a server list; requestList uses it to
     * skip repeat requests.
     */
    int loadedFlag;
    private String autoSortType = "";
    private String filterType = "0";
    private String searchKey = "";

    @Override
    public void lazyLoad() {
        // Spins the refresh icon about its own centre, one turn per 300 ms at constant speed,
        // until onReceiveLocation cancels it.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setDuration(300);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        listView = (XListView) findView(R.id.lv_body_runner);
        headerView = View.inflate(getActivity(), R.layout.layout_curr_loaction, null);
        // Adding the location header ahead of the data rows shifts item positions; see
        // onItemClick.
        listView.addHeaderView(headerView);
        locationClient = ((MyApplication) getActivity().getApplication()).locationClient;
        locationLayout = (LinearLayout) headerView.findViewById(R.id.ll_get_location);
        currLocationText = (TextView) locationLayout.findViewById(R.id.tv_curr_location);
        refreshText = (TextView) locationLayout.findViewById(R.id.tv_refresh);
        if (!TextUtils.isEmpty(AppConfig.locationDescription)) {
            currLocationText.setText(AppConfig.locationDescription);
        } else {
            currLocationText.setText("");
        }

        reload();
    }

    @Override
    public void reload() {
        // Registers for location updates and starts the application-wide client only if it is not
        // already running.
        locationClient.registerLocationListener(this);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationLayout.setOnClickListener(this);

        listView.setPullLoadEnable(false);
        // Shows the last stored refresh time, or a fixed placeholder text when none has been saved
        // yet.
        listView.setRefreshTime((String) SpUtil.get(hostActivity, "todoor_last_refresh_time", "您还没有刷新过呢"));
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    private void loadFromDb() {
        new Thread(new LoadFromDbRunnable (this)).start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.todoor_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) hostActivity).setBrandCallback(ToDoorFragment.this);
        // Views are built before the DB load starts because SetAdapterRunnable needs listView to
        // exist.
        lazyLoad();
        loadFromDb();
    }

    @Override
    public void onResume() {
        // Runs on every resume, but requestList's guard makes it a no-op once a server list is
        // shown.
        requestList();
        super.onResume();
    }

    private void requestList() {
        // request only when nothing is cached yet or no server list has been received
        if (bodyRunners == null || bodyRunners.size() <= 0 || loadedFlag <= 0) {
            String secret = "";
            String sign = SignUtil.getInterfaceUrl(secret);
            RequestParams params = new RequestParams();
            params.put("appSecret", secret);
            params.put("listType", 1);
            params.put("listTypeId", AppConfig.district);
            params.put("customerLongitude", AppConfig.longitude);
            params.put("customerLatitude", AppConfig.latitude);
            params.put("filterType", filterType);
            params.put("autoSort", autoSortType);
            params.put("searchKey", searchKey);
            // An empty loadedNum asks for the list from the start, as after a selection callback
            // resets the count to 0.
            params.put("loadedNum", loadedNum == 0 ? "" : (Object) Integer.valueOf(loadedNum));
            LogUtil.debug(TAG, params.toString());
            // Replies go to RefreshResponseHandler, which installs a new adapter rather than
            // appending.
            HttpManager.getHttpClient().post(sign, params, new RefreshResponseHandler(this, hostActivity, true));
        }
    }

    void saveToDb(List<BodyRunnerBean> items) {
        new Thread(new SaveToDbRunnable (this, items)).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_get_location:
                currLocationText.setText("");
                refreshText.startAnimation(rotateAnimation);
                // Restarting the client asks for a fresh fix; onReceiveLocation stops it again
                // after each result.
                locationClient.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only a fix with an address updates the shared coordinates and triggers a refresh; either
        // way the spinner stops and the client is stopped.
        if (!TextUtils.isEmpty(location.getAddrStr())) {
            currLocationText.setText(location.getAddrStr());
            AppConfig.longitude = String.valueOf(location.getLongitude());
            AppConfig.latitude = String.valueOf(location.getLatitude());
            AppConfig.locationDescription = location.getLocationDescribe();

            requestRefresh(true);
        } else {
            currLocationText.setText("");
        }
        rotateAnimation.cancel();
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }







    @Override
    public void onReset() {

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh waits two seconds on the handler before RefreshDelayRunnable sends the
        // full refresh.
        handler.postDelayed (new RefreshDelayRunnable(this), 2000);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed runnables run
     * on that thread.
     */
    private Handler handler = new Handler();

    void requestRefresh(boolean isRefresh) {

        String secret = "";
        String sign = SignUtil.getInterfaceUrl(secret);
        RequestParams params = new RequestParams();
        params.put("appSecret", secret);
        params.put("listType", 1);
        params.put("listTypeId", AppConfig.district);
        params.put("customerLongitude", AppConfig.longitude);
        params.put("customerLatitude", AppConfig.latitude);
        params.put("filterType", filterType);
        params.put("autoSort", autoSortType);
        params.put("searchKey", searchKey);
        // A refresh sends an empty loadedNum so the list starts from the top; otherwise the
        // current count asks for the items after it.
        if (isRefresh) {
            params.put("loadedNum", "");
        } else {
            params.put("loadedNum", loadedNum);
        }
        LogUtil.debug(TAG, params.toString());
        HttpManager.getHttpClient().post(sign, params, new LoadMoreResponseHandler(this, hostActivity, isRefresh));

        // The post is asynchronous, so the refresh and load-more indicators stop and the refresh
        // time is stored as soon as the request is sent, not when the reply arrives.
        finishRefresh();
    }

    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The stored time is read back by reload the next time the fragment starts.
        SpUtil.put(hostActivity, "todoor_last_refresh_time", CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
        listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onLoadMore() {
        if (!loadingMore) {
            loadingMore = true;
            handler.postDelayed (new ResetLoadingRunnable (this), 2000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are not data rows, so position 2 maps to bodyRunners index 0.
        if (position > 1) {
            LogUtil.debug(TAG, "pos=" + position);
            if (bodyRunners != null) {
                Intent intent = new Intent(getActivity(), BodyRunnerDetailActivity.class);
                intent.putExtra("MasseurId", bodyRunners.get(position - 2).getMasseurId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSelectText(String text) {
        // Each selection callback resets the paging count and drops the list so requestList's
        // guard passes and the new criteria fetch from the start.
        filterType = text;
        LogUtil.debug(TAG, "filterValue = " + filterType);
        loadedNum = 0;
        bodyRunners = null;
        requestList();
    }

    @Override
    public void onSelectValue(String textValue) {
        // Same reset as onSelectText, applied to the search key.
        searchKey = textValue;
        loadedNum = 0;
        bodyRunners = null;
        requestList();
    }

    @Override
    public void onSelectExtra(String autoSearchType) {
        // Same reset as onSelectText, applied to the sort type.
        this.autoSortType = autoSearchType;
        LogUtil.debug(TAG, "autoSearchType = " + this.autoSortType);
        loadedNum = 0;
        bodyRunners = null;
        requestList();
    }
}
