/*
 * Lists store comments in two tabs, each an XListView page in a ViewPager kept in step with a
 * RadioGroup. Per-tab state lives in two-slot arrays indexed by tabIndex: itemLists holds loaded
 * comments, loadedNums the paging offset and checkViews the adapters. loadComments fetches a first
 * page only for a tab whose list is still empty, and requestComments serves refresh and load-more.
 * Comments come from the shop when the activity is launched with action "StoreDetailActivity",
 * otherwise from the "commentTypeId" extra.
 */
package com.android.anshuang.activity.tostore;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;
import com.android.anshuang.view.imageCheck.StoreCommentAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class StoreAssessmentActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
		XListView.XListViewListener {
	private final static String TAG = "StoreAssessmentActivity";
	private double score;
    private boolean isLoading = false;
	private TextView scoreView;
	private RatingBar ratingBar;
	// 视图滑动
	ViewPager pager;
	private RadioGroup typeGroup;// 评论分类
    private int commentType;
	private Handler handler;
    private boolean fromStoreDetail;
    private Integer[] tabIds = { R.id.rb_all_assessment,R.id.rb_check };// 各界面对应的id
    private String shopId;
	List<XListView> listViews = new ArrayList<XListView>();

	/**
	 * Slot i of checkViews, itemLists and loadedNums belongs to the tab whose radio id is
	 * tabIds[i]. All three must keep the same two slots as tabIds.
	 */
	StoreCommentAdapter[] checkViews = new StoreCommentAdapter[2];
    List[] itemLists = new ArrayList[2];
    int tabIndex;
	int[] loadedNums = new int[2];
	/**
	 * Page shown before the latest onPageSelected, used to skip reloading when the same page is
	 * selected again.
	 */
	private int lastPage = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_store_assessment);
		initData();
		loadComments();
	}

    private void loadComments() {
        // A tab that already holds comments keeps them. Its first page is requested only while its
        // list is null or empty.
        if (itemLists[tabIndex] == null || itemLists[tabIndex].size() <= 0) {
            String signValue = SignUtil.getInterfaceUrl("");
            RequestParams requestParams = new RequestParams();
            if (fromStoreDetail) {
                requestParams.put("listType", "2");
                requestParams.put("listTypeId", shopId);
            } else {
                requestParams.put("listType", "1");
                requestParams.put("listTypeId", getIntent().getStringExtra("commentTypeId"));
            }
            requestParams.put("appSecret", "");
            requestParams.put("customerId", AppConfig.district);
            requestParams.put("commentType", commentType);
            // The first load always starts at offset 0, sent here as a string.
            requestParams.put("loadedNum", "0");
            LogUtil.debug(TAG, requestParams.toString());
            HttpManager.getHttpClient().post(signValue, requestParams, new StoreAssessmentLoadHandler(this, this, true));
        }
    }

    @Override
	public void initData() {
        handler = new Handler();
        shopId = getIntent().getStringExtra("shopId");
        // The launching intent's action picks the comment source. "StoreDetailActivity" selects
        // listType 2 keyed by the shopId extra, and any other action selects listType 1.
        fromStoreDetail = "StoreDetailActivity".equals(getIntent().getAction());
        score = CommonUtil.parseDoubleOrDefault(getIntent().getStringExtra("ratingScore"), 0);
		ratingBar = (RatingBar) findView(R.id.rbar_comment);
		scoreView = (TextView) findView(R.id.tv_store_score);
		typeGroup = (RadioGroup) findView(R.id.rg_assessment_type);
		pager = (ViewPager) findView(R.id.vp_store_assessment_category);
        // One list is inflated per tab id, so listViews.get(i) lines up with tabIds[i]. Load-more
        // starts disabled, and the last refresh time is read from SpUtil, with a fixed message
        // when none was stored.
        for (int mTabId : tabIds) {
            XListView rl = (XListView) getLayoutInflater().inflate(
					R.layout.xlistview, null);
			rl.setPullLoadEnable(false);
            rl.setRefreshTime((String) SpUtil.get(this, "assessment_last_refresh_time", "您还没有刷新过呢"));
			rl.setXListViewListener(this);
			listViews.add(rl);
		}
		initView();
	}

	@Override
	public void initView() {
		pager.setAdapter(new StoreAssessmentPagerAdapter(this));
		typeGroup.setOnCheckedChangeListener(this);
		pager.setOnPageChangeListener(this);
		updateScore();
	}

	// 更新评分
	private void updateScore() {
		ratingBar.setRating((float)score);
		scoreView.setText(String.valueOf(score) + "");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked radio id to its tab position and to the server's comment type. Tab 0
		// sends commentType 0 and tab 1 sends 2, then the pager is moved to match.
		tabIndex = Arrays.asList(tabIds).indexOf(checkedId);
		switch (tabIndex) {
		case 0:
			commentType = 0;
			break;
		case 1:
			commentType = 2;
			break;
		}
		pager.setCurrentItem(tabIndex);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Checking the radio button for a swiped page normally re-enters onCheckedChanged. That
		// call sets tabIndex and commentType before the load decision below.
		typeGroup.check(tabIds[arg0]);
		// Loads only when the page really changed, and loadComments itself skips tabs that are
		// already filled.
		if (lastPage != arg0 && lastPage != tabIndex) {
			loadComments();
		}
		lastPage = arg0;
	}

	@Override
	public void onRefresh() {
		// 刷新评价
		handler.postDelayed(new StoreAssessmentRefreshTask(this), 2000);
	}

	void requestComments(boolean refresh) {
        String signValue = SignUtil.getInterfaceUrl("");
        RequestParams requestParams = new RequestParams();
        if (fromStoreDetail) {
            requestParams.put("listType", "2");
            requestParams.put("listTypeId", shopId);
        } else {
            requestParams.put("listType", "1");
            requestParams.put("listTypeId", getIntent().getStringExtra("commentTypeId"));
        }
        requestParams.put("appSecret", "");
        requestParams.put("commentType", commentType);
        requestParams.put("customerId", AppConfig.district);
        // A refresh restarts from offset 0. Load-more continues from the count already loaded for
        // the current tab.
        if (refresh) {
            requestParams.put("loadedNum", 0);
        } else {
            requestParams.put("loadedNum", loadedNums[tabIndex]);
        }
        HttpManager.getHttpClient().post(signValue, requestParams, new StoreCommentListHandler(this, this, refresh));
	}

	/**
	 * Acts only on the current tab's list, so tabIndex must not change between the request and
	 * this call. The timestamp is saved under the same key initData reads, so lists created later
	 * show it.
	 */
	final void finishRefresh() {
		listViews.get(tabIndex).stopRefresh();// 刷新完毕
		listViews.get(tabIndex).stopLoadMore();// 加载完毕
        SpUtil.put(this,
               "assessment_last_refresh_time",
               CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
		listViews.get(tabIndex).setRefreshTime(
				CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
	}

	@Override
	public void onLoadMore() {
		requestComments(false);
	}

}
