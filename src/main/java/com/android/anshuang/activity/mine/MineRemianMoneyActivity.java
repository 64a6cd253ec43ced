/*
 * Shows the account balance and a pull-to-refresh list of recharge records, and lets the user
 * activate a physical card by its password. onCreate binds the views, and initView picks the
 * balance header from the cached "accountBalance" preference. Each onResume posts an account
 * request and a first-page records request; each request gets a handler object built with this
 * activity. A pull-down refresh waits 2000 ms and then goes through a runnable. refreshRecords
 * sends the request and ends the list's refresh state straight away. showRecords shows
 * rechargeList by wrapping it in a new RechargeRecordAdapter each time it is called.
 */
package com.android.anshuang.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.RechargeRecordAdapter;
import com.android.anshuang.bean.RechargeBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * 我的账户 - 我的余额：显示账户余额与充值记录，可激活实物卡
 */
public class MineRemianMoneyActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.XListViewListener {
    protected static final String TAG = "MineRemianMoneyActivity";
    /**
     * 充值记录列表
     */
    XListView listView;
    List<RechargeBean> rechargeList;
    RechargeRecordAdapter adapter;
    private TextView emptyView;

    private LinearLayout backLayout;
    /** 无余额时的表头 */
    private LinearLayout noRemainLayout;
    /** 有余额时的表头 */
    private LinearLayout haveRemainLayout;
    /** 账户余额TextView */
    TextView remainMoneyView;
    /** 卡密码editText */
    EditText cardPasswordInput;
    /** 激活卡按钮 */
    private TextView activeCardView;
    /**
     * 加载充值记录数目
     */
    int loadedNum = 0;
    /**
     * 标记正在分批加载记录
     */
    boolean loadingMore = false;
    /**
     * Created when the activity is constructed on the main thread, so the runnables posted by
     * onRefresh and onLoadMore run there after their 2000 ms delay.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findView looks its ids up in it.
        setContentView(R.layout.activity_vip_remain_money);
        bindViews();
    }


    /** 根据手机号码和客戶使用ID刷新账户信息 */
    private void refreshAccount() {
        String phone = (String) SpUtil.get(MineRemianMoneyActivity.this, "telephone", "");//手机号码
        // If either the stored phone number or AppConfig.district is blank, no request is sent and
        // the header keeps what initView chose from the cached balance.
        if (!CommonUtil.isBlank(phone) && !CommonUtil.isBlank(AppConfig.district)) {
            String accountUrl = SignUtil.getInterfaceUrl("");
            // 网络请求参数
            RequestParams param = new RequestParams();
            param.put("appSecret", "");
            param.put("telephone", phone);//手机号码
            param.put("customerId", AppConfig.district);//客戶使用ID
            HttpManager.getHttpClient().post(accountUrl, param,
                    new RemainMoneyHandler(MineRemianMoneyActivity.this, MineRemianMoneyActivity.this, false, "正在更新数据..."));
        }
    }

    /** 根据自己的客戶使用ID，加载充值记录 */
    private void loadRecords() {
        // Resets the offset, so this request always asks for records from position 0, the same as
        // requestRecords(true).
        loadedNum = 0;
        String recordsUrl = SignUtil.getInterfaceUrl("");
        // 网络请求参数
        RequestParams recordParam = new RequestParams();
        recordParam.put("appSecret", "");
        recordParam.put("customerId", AppConfig.district);//客戶使用ID
        recordParam.put("loadedNum", loadedNum);//加载充值记录数目
        LogUtil.debug(TAG, recordParam.toString());
        HttpManager.getHttpClient().post(recordsUrl, recordParam, new RechargeHistoryHandler(this, MineRemianMoneyActivity.this, true));
    }


    /** 实现显示充值记录的adapter */
    final void showRecords() {
        // A new adapter is built on each call instead of reusing the old one, so the list is
        // rebound to whatever rechargeList holds now.
        adapter = new RechargeRecordAdapter(getApplicationContext(), rechargeList);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }


    /** 每次回到页面时刷新账户信息和充值记录 */
    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out every time the screen comes back, including right after onCreate,
        // and their responses can arrive in either order.
        refreshAccount();
        loadRecords();
    }


    private void bindViews() {
        backLayout = (LinearLayout) findView(R.id.ll_back);
        titleView = (TextView) findView(R.id.tv_title);
        noRemainLayout = (LinearLayout) findView(R.id.ll_no_remain_head);
        haveRemainLayout = (LinearLayout) findView(R.id.ll_have_remain_head);
        remainMoneyView = (TextView) findView(R.id.tv_remain_money);
        cardPasswordInput = (EditText) findView(R.id.et_card_pass);
        activeCardView = (TextView) findView(R.id.tv_active_card);
        listView = (XListView) findView(R.id.lv_recharge_record);
        // initView uses every field bound above, so it must run after these lookups.
        initView();
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        backLayout.setOnClickListener(this);
        titleView.setText("");
        // The balance is read as a string from preferences, and "0" is the default when nothing is
        // stored.
        String showRemainMoney = (String) SpUtil.get(getApplicationContext(), "accountBalance", "0");//账号余额
        //余额不为0且不为空时显示余额
        if (!"0".equals(showRemainMoney) && !CommonUtil.isBlank(showRemainMoney)) {
            noRemainLayout.setVisibility(View.GONE);
            haveRemainLayout.setVisibility(View.VISIBLE);
            remainMoneyView.setText(showRemainMoney);
        } else {
            haveRemainLayout.setVisibility(View.GONE);
            noRemainLayout.setVisibility(View.VISIBLE);
        }

        // Pull-up paging is off, so this list only refreshes by pulling down.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime((String) SpUtil.get(MineRemianMoneyActivity.this, "mine_recharge_refresh_time", "您还没有刷新过呢"));
        // The empty view is added to the list's parent rather than to the list, so setEmptyView
        // can swap between them; it starts GONE.
        emptyView = new TextView(getApplicationContext());
        emptyView.setText("当前没有充值记录");
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setGravity(Gravity.CENTER);
        // Any exception from the colour parsing is printed and swallowed, so the empty view is
        // still added and registered below.
        try {
            emptyView.setTextColor(Color.parseColor(""));
            emptyView.setBackgroundColor(Color.parseColor(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    /** 实现OnClickListener重载的方法 */
    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.ll_back:
                back(MineRemianMoneyActivity.this);
                break;
        }
    }

    /** 充值记录listView下拉刷新时使用 */
    @Override
    public void onRefresh() {
        // The refresh is deferred 2000 ms and carried out by RemainMoneyRefreshRunnable.
        handler.postDelayed(new RemainMoneyRefreshRunnable(this), 2000);
    }

    /** 请求充值记录并结束刷新状态 */
    void refreshRecords(boolean clearCache) {
        requestRecords(clearCache);
        // finishLoading runs as soon as the request is posted, not when its response arrives, so
        // the refresh indicator stops before new data is shown.
        finishLoading();
    }

    /** 实现加载充值记录网络请求的方法 */
    private void requestRecords(final boolean clearCache) {
        String url = SignUtil.getInterfaceUrl("");
        // 网络请求参数
        RequestParams param = new RequestParams();
        param.put("appSecret", "");
        param.put("customerId", AppConfig.district);//客戶使用ID
        // clearCache true asks for records from 0; false continues from the current loadedNum.
        if (clearCache) {
            param.put("loadedNum", 0);//加载充值记录数目
        } else {
            param.put("loadedNum", loadedNum);//加载充值记录数目
        }
        HttpManager.getHttpClient().post(url, param,
                new RechargeRecordHandler(MineRemianMoneyActivity.this, MineRemianMoneyActivity.this, clearCache));
    }

    /** 结束刷新与加载状态，并记录刷新时间 */
    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The stored time is the label that initView shows on the next visit; the line below shows
        // the same time now.
        SpUtil.put(MineRemianMoneyActivity.this, "mine_recharge_refresh_time",
                CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
        listView.setRefreshTime(CommonUtil.formatDateTime(new Date(System.currentTimeMillis())));
    }


    @Override
    public void onLoadMore() {
        // Load-more events are ignored while loadingMore is set. The flag is set before the
        // delayed runnable is posted, so a second pull within the 2000 ms does not queue another
        // one.
        if (!loadingMore) {
            loadingMore = true;
            // 延迟2秒后执行
            handler.postDelayed(new RemainMoneyStopRunnable(this), 2000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /** [立即充值]或[激活卡]点击事件 */
    public void click(View v) {
        // Handles the recharge entry and card activation; any other view id is ignored.
        switch (v.getId()) {
            case R.id.ll_recharge_now:
                startActivity(new Intent(getApplicationContext(), RechargeActivity.class));
                break;
            case R.id.tv_active_card:
                activateCard();
                break;
        }
    }

    /** [激活卡] 点击方法事件 , 调用激活卡接口 */
    private void activateCard() {
        String cardPass = cardPasswordInput.getText().toString();
        // Checks run in order: blank first, then 6 to 20 digits only. For example "12345" fails on
        // length, "12ab5678" fails on letters, and "123456" passes and is sent.
        if (CommonUtil.isBlank(cardPass)) {
            cardPasswordInput.setError(Html.fromHtml("<font color='#CBCCC7'>实物卡密码不能为空！</font>"));
        } else if (!cardPass.matches("^[0-9]{6,20}$")) {
            cardPasswordInput.setError(Html.fromHtml("<font color='#CBCCC7'>输入卡密码格式不对,至少6位数字，且不包含字母!</font>"));
        } else {
            String passActiveUrl = SignUtil.getInterfaceUrl("");
            // 网络请求参数
            RequestParams passParam = new RequestParams();
            passParam.put("appSecret", "");
            passParam.put("customerId", AppConfig.district);//客戶使用ID
            // The phone number comes from preferences again and is sent as stored, even when it is
            // empty.
            passParam.put("telephone", SpUtil.get(getApplicationContext(), "telephone", ""));//手机号码
            passParam.put("cardPassword", cardPasswordInput.getText().toString());//卡密码
            HttpManager.getHttpClient().post(passActiveUrl, passParam, new ActivateCardHandler(this, MineRemianMoneyActivity.this, true));
        }
    }

}
