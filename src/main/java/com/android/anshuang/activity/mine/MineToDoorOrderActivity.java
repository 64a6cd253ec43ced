/*
 * Shows at-home orders in four tabs: a RadioGroup of tab buttons, a ViewPager with one XListView
 * per tab and a sliding indicator that follows the pager. State for each tab is kept in parallel
 * arrays indexed by tabIndex, 0 to 3 in tabIds order: order lists, adapters and loaded counts. A
 * tab click sets tabIndex and moves the pager; a page change checks the matching tab and may call
 * loadOrders, which sends a request only when that tab has no orders yet or a reload is forced. A
 * pull-down refresh waits 2000 ms and then runs MineToDoorOrderRefreshTask. Load-more calls
 * requestOrders straight away, which ends the loading state on all four lists once the request is
 * posted.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter.ToDoorOrderAdapter;
import com.android.anshuang.bean.ToDoorOrderBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 我的订单 - 到家订单
 */
public class MineToDoorOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {
    protected static final String TAG = "MineToDoorOrderActivity";

    /**
     * Index of the selected tab, taken from its position in tabIds; it picks the slot in every
     * per-tab array and in listViews.
     */
    int tabIndex;
    private boolean loading;

    /**
     * Filled in the same order as tabIds, so index i here, in the arrays and in the pager all mean
     * the same tab.
     */
    List<XListView> listViews;
    private XListView listAll;
    private XListView listDoing;
    private XListView listWaitAssessment;
    private XListView listCancel;

    private Handler handler;

    RadioGroup tabGroup;
    //标签下面的滚动平移条
    TextView indicator;
    private float indicatorMargin;
    private ViewPager pager;

    /**
     * A tab's position in this array is both its page number and its slot in the per-tab arrays.
     */
    private Integer[] tabIds = new Integer[]{R.id.rb_all_orders, R.id.rb_doing_orders, R.id.rb_wait_assessment_orders,
            R.id.rb_cancel_orders};

    ToDoorOrderAdapter[] pageAdapters = new ToDoorOrderAdapter[4];

    /**
     * One slot per tab; every slot starts null until a list is assigned to it.
     */
    List<ToDoorOrderBean>[] orderLists = new ArrayList[4];
    int[] loadedNums = new int[4];
    /**
     * Last selected page, starting at 0, so onPageSelected can tell whether the page really
     * changed.
     */
    private int prevTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initData();
    }


    public void loadOrders(final boolean createUI) {
        // For example, with 5 orders already held for tab 1 and createUI false, no request is
        // sent; a null or empty list, or createUI true, sends one.
        if (orderLists[tabIndex] == null || orderLists[tabIndex].size() <= 0 || createUI) {
            // A forced reload restarts the tab's offset at 0; a tab that was never loaded keeps
            // its count, which starts at 0.
            if (createUI && orderLists[tabIndex] != null) {
                loadedNums[tabIndex] = 0;
            }
            // 加载订单列表
            String orderListUrl = SignUtil.getInterfaceUrl("");
            // 网络请求参数
            RequestParams param = new RequestParams();
            param.put("appSecret", "");
            param.put("customerId", AppConfig.district);
            if (tabIndex > 0) {
                param.put("listType", tabIndex);
            } else {
                param.put("listType", tabIndex);
            }
            param.put("loadedNum", loadedNums[tabIndex]);
            LogUtil.debug(TAG, param.toString());
            HttpManager.getHttpClient().post(orderListUrl, param,
                    new ToDoorOrderHandler(this, MineToDoorOrderActivity.this, !createUI, false));
        }
    }

    @Override
    public void initData() {
        handler = new Handler();
        titleView = (TextView) findView(R.id.tv_title);
        tabGroup = (RadioGroup) findView(R.id.rg_order_category);
        pager = (ViewPager) findView(R.id.vp_order_category);
        indicator = (TextView) findView(R.id.tv_scroll_bg);
        // Each page gets its own list inflated from the same layout, without a parent, for the
        // pager adapter to place.
        listAll = (XListView) this.getLayoutInflater().inflate(R.layout.xlistview_high_divide, null);
        listDoing = (XListView) this.getLayoutInflater().inflate(R.layout.xlistview_high_divide, null);
        listWaitAssessment = (XListView) this.getLayoutInflater().inflate(R.layout.xlistview_high_divide, null);
        listCancel = (XListView) this.getLayoutInflater().inflate(R.layout.xlistview_high_divide, null);

        indicatorMargin = DisplayUtil.dpToPx(getWindowManager(), 15);
        initPager();
    }

    public void initPager() {
        titleView.setText("");

        listViews = new ArrayList<XListView>();
        listViews.add(listAll);
        listViews.add(listDoing);
        listViews.add(listWaitAssessment);
        listViews.add(listCancel);
        // All four lists share this activity as their listener, so the callbacks use tabIndex to
        // know which tab they act on.
        for (XListView item : listViews) {
            item.setOnItemClickListener(this);
            item.setPullLoadEnable(false);
            item.setPullRefreshEnable(true);
            item.setXListViewListener(this);
        }

        pager.setAdapter(new MineToDoorOrderPagerAdapter(MineToDoorOrderActivity.this));

        tabGroup.setOnCheckedChangeListener(this);
        pager.setOnPageChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to its tab; for example rb_doing_orders gives 1.
        tabIndex = Arrays.asList(tabIds).indexOf(checkedId);
        pager.setCurrentItem(tabIndex);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int page, float percent, int move) {
        // Centres the indicator under the current tab, using tab 0's width for every tab. For
        // example, with 200 px tabs and a 40 px indicator at page 1, 0.5 of the way across: 100 -
        // 20 + 200 × 1.5 = 380 px.
        ViewCompat.setTranslationX(indicator, tabGroup.getChildAt(0).getWidth() / 2 - indicator.getWidth() / 2
                + tabGroup.getChildAt(0).getWidth() * (page + percent));
    }

    @Override
    public void onPageSelected(int page) {
        // Checking the tab keeps the buttons in step when the page was swiped; after a tab click
        // the button is already checked.
        tabGroup.check(tabIds[page]);
        // A load is attempted only when the page changed; loadOrders(false) then sends a request
        // only if that tab has no orders yet.
        if (prevTab != page && prevTab != tabIndex) {
            loadOrders(false);
        }
        prevTab = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The rows count one leading row before the orders, so row 1 is order 0; that row and an
        // empty or missing list are ignored.
        if (position == 0 || orderLists[tabIndex] == null || orderLists[tabIndex].size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MineToDoorOrderDetailActivity.class);
        // The id is turned into a string by appending it to "" before it is passed on.
        intent.putExtra("orderId", orderLists[tabIndex].get(position - 1).getOrderId() + "");
        startActivity(intent);
    }

    /** 订单listView下拉刷新时使用 */
    @Override
    public void onRefresh() {
        // The refresh is deferred 2000 ms and carried out by MineToDoorOrderRefreshTask.
        handler.postDelayed(new MineToDoorOrderRefreshTask(this), 2000);
    }



   /** 实现加载订单列表网络请求的方法 */
   final void requestOrders(final boolean refresh) {
		String url = SignUtil.getInterfaceUrl("");
		// 网络请求参数
		RequestParams param = new RequestParams();
		param.put("appSecret", "");
		param.put("customerId", AppConfig.district);//客戶使用ID
		if (tabIndex > 0) {
			param.put("listType", tabIndex);
		} else {
			param.put("listType", tabIndex);
		}
		if (refresh) {
			// A refresh asks from 0, sent as a string; otherwise the tab's current count is sent.
			param.put("loadedNum", "0");//加载订单数目
		} else {
			param.put("loadedNum", loadedNums[tabIndex]);//加载订单数目
		}
		
		HttpManager.getHttpClient().post(url, param,
				new MineToDoorOrderListHandler(MineToDoorOrderActivity.this, MineToDoorOrderActivity.this, refresh));
		// This runs right after the request is posted, before any response arrives.
		finishLoading();
	}

    /** 结束刷新与加载状态，并记录刷新时间 */
    final void finishLoading() {
        // pageAdapters has 4 slots, the same as listViews, so every tab's list stops refreshing
        // and loading.
        for (int i = 0; i < pageAdapters.length; i++) {
            listViews.get(i).stopRefresh();
            listViews.get(i).stopLoadMore();
        }
        SpUtil.put(MineToDoorOrderActivity.this, "order_last_refresh_time",
                CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
        // One stored time serves all tabs, but only the current tab's label is updated here.
        listViews.get(tabIndex).setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
    }


    @Override
    public void onLoadMore() {
        requestOrders(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // TabIndicatorUpdater runs 50 ms after each resume instead of straight away.
        handler.postDelayed(new TabIndicatorUpdater(this), 50);
    }

}
