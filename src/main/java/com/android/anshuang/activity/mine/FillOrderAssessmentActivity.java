/*
 * Lets the customer rate an order. onCreate inflates the layout and calls initData, which reads
 * the order id, comment type, type id and order status from the launching intent, binds the views,
 * and then calls initView. Every onResume reloads the order's comment list through
 * OrderCommentListHandler, and the commit button posts a score and text through
 * FillOrderCommentHandler. Both requests send the same customerId and orderId, so initData must
 * run before either of them.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter3.CommentAdapter;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 评价订单：订单的服务项目列表和对门店/技师的评价
 */
public class FillOrderAssessmentActivity extends BaseActivity {

    private String orderId;
    private String commentType;
    private String commentTypeId;
    /** 订单状态，"6" 为已完成评价 */
    String searchMode;
    View statusLayout;
    TextView statusView;
    ListView listView;
    List<Comment> comments;
    CommentAdapter commentAdapter;
    private RatingBar ratingBar;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order_assessment);
        initData();
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // 订单列表传的是整数，订单详情传的是字符串
        commentType = String.valueOf(getIntent().getExtras().get("commentType"));
        commentTypeId = getIntent().getStringExtra("commentTypeId");
        searchMode = getIntent().getStringExtra("orderStatus");
        titleView = (TextView) findView(R.id.tv_title);
        statusLayout = findView(R.id.ll_order_assessment);
        statusView = (TextView) findView(R.id.tv_order_status);
        listView = (ListView) findView(R.id.lv_order_items);
        ratingBar = (RatingBar) findView(R.id.rbar_comment);
        contentEdit = (EditText) findView(R.id.et_assessment_content);
        initView();
    }

    @Override
    public void initView() {
        titleView.setText("评价");
        // Status "6" hides the assessment layout and sets the status label to completed. Any other
        // status keeps the layout visible.
        if ("6".equals(searchMode)) {
            statusLayout.setVisibility(View.GONE);
            statusView.setText("已完成");
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate on first launch, so the list's first load
        // happens here as well.
        super.onResume();
        // 从项目评价返回时刷新项目的评价状态
        loadComments();
    }

    /**
     * Posts customerId and orderId. OrderCommentListHandler receives this activity both as its
     * owner and as its context, with the boolean flag set to true.
     */
    private void loadComments() {
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderId);
        HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new OrderCommentListHandler(this, this, true));
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_assesssment:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // getRating returns a float. Anything below one star, including the zero of an untouched
        // bar, stops the submit with a toast.
        if (ratingBar.getRating() < 1.0) {
            ToastUtil.show(this, "评分不能小于1");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderId);
        params.put("commentType", commentType);
        params.put("commentTypeId", commentTypeId);
        // The float rating is truncated, so a rating of 3.5 is sent as score 3.
        params.put("commentScore", (int) ratingBar.getRating());
        params.put("commentText", contentEdit.getText().toString());
        HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new FillOrderCommentHandler(this, this, true));
    }
}
