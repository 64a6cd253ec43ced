package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.activity.todoor.ToDoorPayOrderActivity;
import com.android.anshuang.activity.tostore.ToStorePayOrderActivity;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.OrderOperateBean;
import com.android.anshuang.bean.OrderProcessBean;
import com.android.anshuang.bean.OrderServiceItemBean;
import com.android.anshuang.bean.ToDoorOrderDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 到家服务订单详情
public class MineToDoorOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the LogUtil calls that print request parameters and the chosen operation type.
     */
    protected static final String TAG = "MineToDoorOrderDetailActivity";
    private TextView statusText;
    private TextView statusNotifyText;
    private LinearLayout processLayout;
    private LinearLayout headLayout;
    private LinearLayout itemInfoLayout;
    private LinearLayout bodyRunnerLayout;
    private TextView totalPriceText;

    private TextView bodyRunnerNameText;
    private TextView bodyRunnerOrdersText;
    private TextView bodyRunnerDescText;
    private TextView bodyRunnerDistanceText;
    private TextView bodyRunnerAssessmentText;
    private TextView timeText;
    private TextView addressText;
    private TextView orderNumText;
    private TextView orderMakeTimeText;
    private TextView serviceTimeText;
    private TextView serviceAddressText;
    private TextView payTypeText;
    private TextView contactText;
    private TextView contactNumText;
    private TextView totalNumText;
    private TextView shouldPayText;
    private TextView discountText;
    private TextView payMoneyText;
    private TextView remarkText;
    private LinearLayout operateButtonLayout;
    private FrameLayout toPayLayout;
    /**
     * Order id from the launching intent's "orderId" extra, used only to load the detail; the
     * action handlers read the id from orderDetail instead.
     */
    private String orderIdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initData looks every view up in it.
        setContentView(R.layout.activity_order_detail_to_door);
        initData();
    }

    /**
     * Posts the order id and customer id to the detail interface; the handler gets this activity
     * as two arguments. The call is asynchronous, so this method returns before any detail
     * arrives.
     */
    private void loadOrderDetail() {
        String url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderIdStr);
        LogUtil.info(TAG, params.toString());
        HttpManager.getHttpClient().post(url, params,
                new ToDoorOrderDetailHandler(this, this, true));
    }

    /**
     * 10 dp converted to pixels in initData; it is used as the gap below each staff card and to
     * the left of each operation button.
     */
    private int itemMargin;

    /**
     * Latest order detail, null until it is assigned. showOrderDetail, click and onClick all read
     * it.
     */
    ToDoorOrderDetailBean orderDetail;

    /**
     * Requires orderDetail and its operation list to be non-null, because both are dereferenced
     * without a check. Each section is cleared and refilled, so the method can run again after
     * every reload.
     */
    public void showOrderDetail() {
        headLayout.setVisibility(View.VISIBLE);
        statusText.setText("" + orderDetail.getStatusName());
        statusNotifyText.setText("" + orderDetail.getStatusNotify());

        // 配置提示线
        processLayout.removeAllViews();
        // A null process list leaves processLayout empty, because it was cleared just before.
        if (orderDetail.getOrderProcessDataList() != null) {
            List<OrderProcessBean> list = orderDetail.getOrderProcessDataList();
            for (int i = 0; i < list.size(); i++) {
                OrderProcessBean bean = list.get(i);
                if (bean != null) {
                    View view = null;
                    // The last entry uses a different layout: with 3 entries, indices 0 and 1
                    // inflate item_order_status and index 2 inflates item_order_last_status. Null
                    // beans are skipped but still count toward the index, so if the last bean is
                    // null, no row gets the last-status layout.
                    if (i == list.size() - 1) {
                        view = getLayoutInflater().inflate(
                                R.layout.item_order_last_status, null);

                    } else {
                        view = getLayoutInflater().inflate(
                                R.layout.item_order_status, null);
                    }
                    ImageView imageView = (ImageView) view
                            .findViewById(R.id.iv_order_status);
                    TextView tv_order_status_tip = (TextView) view
                            .findViewById(R.id.tv_order_status_tip);
                    // The "" + prefix turns a null process name into the text "null" instead of
                    // throwing.
                    tv_order_status_tip.setText("" + bean.getProcessName());
                    String url = bean.getProcessImageUrl();
                    ImageLoader.getInstance().displayImage(url, imageView,
                            AppConfig.DOCTOR_IMAGE_OPTIONS);
                    processLayout.addView(view);
                }
            }
        }
        // The time and address lines are blanked on every render.
        timeText.setText("");
        addressText.setText("");

        // 服务项目
        if (orderDetail.getOrderItemDataList() != null && orderDetail.getOrderItemDataList().size() > 0) {
            // The rows are cleared only when the new list is non-empty, so a null or empty list
            // leaves the previously shown rows in place.
            itemInfoLayout.removeAllViews();
            List<OrderServiceItemBean> list = orderDetail.getOrderItemDataList();
            for (OrderServiceItemBean bean : list) {
                View item = View.inflate(getApplicationContext(),
                        R.layout.layout_to_store_order_item, null);
                TextView tv_item_name = (TextView) item
                        .findViewById(R.id.tv_item_name);
                TextView tv_order_multiplier = (TextView) item
                        .findViewById(R.id.tv_order_multiplier);
                // 单价
                TextView tv_item_price = (TextView) item
                        .findViewById(R.id.tv_item_price);
                // String.valueOf turns a null name into "null", so trim never sees a null.
                tv_item_name.setText("" + String.valueOf(bean.getItemName()).trim());
                // 购买数量
                tv_order_multiplier.setText("" + bean.getBuyNum());
                tv_item_price.setText("" + bean.getTimePrice());
                itemInfoLayout.addView(item);
            }
        }

        // 配置技师
        if (orderDetail.getMasseurListDataList() != null
                && orderDetail.getMasseurListDataList().size() > 0) {
            // As with the items, staff cards are cleared only when the new list has entries.
            bodyRunnerLayout.removeAllViews();
            List<BodyRunnerBean> list = orderDetail.getMasseurListDataList();
            for (BodyRunnerBean bean : list) {
                View item = View.inflate(getApplicationContext(),
                        R.layout.layout_to_door_body_runner, null);
                // These fields are overwritten on each pass, so after the loop they point at the
                // last card's views.
                bodyRunnerNameText = (TextView) item.findViewById(R.id.tv_body_runner_name);// 体跑小二姓名
                bodyRunnerOrdersText = (TextView) item.findViewById(R.id.tv_body_runner_orders);// 体跑小二接单量
                bodyRunnerDescText = (TextView) item.findViewById(R.id.tv_body_runner_describle);// 简单描述
                bodyRunnerDistanceText = (TextView) item.findViewById(R.id.tv_body_runner_distance);// 距离
                bodyRunnerAssessmentText = (TextView) item.findViewById(R.id.tv_body_runner_assessment);// 评价
                // 设置姓名
                bodyRunnerNameText.setText("" + bean.getMasseurName());
                // 订单量
                bodyRunnerOrdersText.setText("" + bean.getOrderCount());
                // 简单描述
                bodyRunnerDescText.setText("" + bean.getMasseurListDesc());
                // 位置和距离
                bodyRunnerDistanceText.setText(bean.getLocation() + " " + bean.getLongth());
                // The tag lets onClick recognise a staff card and read its MasseurId.
                item.setTag(bean);
                item.setOnClickListener(this);
                // The view is added before its layout params are cast on the next line. A view
                // inflated with a null root has no params until addView gives it LinearLayout
                // params.
                bodyRunnerLayout.addView(item);
                ((LinearLayout.LayoutParams) item.getLayoutParams()).bottomMargin = itemMargin;
            }
        }
        // The total is turned into a string, parsed with a default of 0 and then formatted. Going
        // through a string lets a null total reach the parser as the text "null" rather than
        // throwing.
        totalPriceText.setText(CommonUtil.formatDouble(CommonUtil.parseDoubleOrDefault(
                "" + orderDetail.getTotalItemPrice(), 0)) + "");
        // 订单编号
        orderNumText.setText("" + orderDetail.getOrderNo());
        // 下单时间
        orderMakeTimeText.setText("" + orderDetail.getCreateTime());
        // 服务时间
        serviceTimeText.setText("" + orderDetail.getServiceTime());
        // 服务地址
        serviceAddressText.setText("" + orderDetail.getCustomerAddress());
        // 联系人
        contactText.setText("" + orderDetail.getContactName());
        // 联系人手机
        contactNumText.setText("" + orderDetail.getContactPhone());
        // 总件数
        totalNumText.setText("" + orderDetail.getTotalItemNum());
        // 应付款
        shouldPayText.setText(orderDetail.getShouldPaymentStr() + "");
        // 优惠
        discountText.setText(orderDetail.getDiscountPriceStr() + "");
        // 实付款
        payMoneyText.setText(orderDetail.getActualPayment() + "");
        // 备注
        remarkText.setText(orderDetail.getRemark() + "");
        // 配置按钮
        operateButtonLayout.removeAllViews();
        // The pay area is hidden by default and shown again only if an operation of type "2" is
        // present.
        toPayLayout.setVisibility(View.GONE);
        for (OrderOperateBean bean : orderDetail.getOrderOperationDataList()) {
            // Type "2" is the pay operation, which matches case 2 in onClick. It goes to the
            // separate pay area instead of the button row, and its bean is tagged so a click
            // routes the same way.
            if ("2".equals(bean.getOperationType())) {
                toPayLayout.setVisibility(View.VISIBLE);
                toPayLayout.setTag(bean);
                toPayLayout.setOnClickListener(this);
            } else {
                TextView btn = (TextView) View.inflate(this,
                        R.layout.btn_order, null);
                btn.setText(bean.getOperationName());
                // As with the staff cards, the button is added first so that the cast to
                // LinearLayout.LayoutParams finds params.
                operateButtonLayout.addView(btn);
                btn.setTag(bean);
                btn.setOnClickListener(this);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn
                        .getLayoutParams();
                // Only a left margin is set, so buttons are spaced itemMargin apart and from the
                // row's start.
                lp.setMargins(itemMargin, 0, 0, 0);
            }
        }
    }

    /**
     * Reads the order id, computes the margin and looks up every view, then calls initView last
     * because initView writes to titleView, which is assigned here.
     */
    @Override
    public void initData() {
        orderIdStr = getIntent().getStringExtra("orderId");
        itemMargin = DisplayUtil.dpToPx(getWindowManager(), 10);
        titleView = (TextView) findView(R.id.tv_title);
        statusText = (TextView) findView(R.id.tv_order_status); // 订单状态描述
        statusNotifyText = (TextView) findView(R.id.tv_order_nofity); // 订单状态详情描述
        processLayout = (LinearLayout) findView(R.id.ll_order_process); // 动作
        totalPriceText = (TextView) findView(R.id.tv_to_door_total_price); // 价格合计
        headLayout = (LinearLayout) findView(R.id.ll_to_door_head);
        itemInfoLayout = (LinearLayout) findView(R.id.ll_todoor_item_info);
        bodyRunnerLayout = (LinearLayout) findView(R.id.ll_body_runner_info);
        timeText = (TextView) findView(R.id.tv_time);
        addressText = (TextView) findView(R.id.tv_address);
        orderNumText = (TextView) findView(R.id.tv_order_num); // 订单单号
        orderMakeTimeText = (TextView) findView(R.id.tv_order_make_time); // 下单时间
        serviceTimeText = (TextView) findView(R.id.tv_service_time_info); // 服务时间
        serviceAddressText = (TextView) findView(R.id.tb_service_address); // 服务地址
        payTypeText = (TextView) findView(R.id.tv_pay_Type); // 支付方式
        contactText = (TextView) findView(R.id.tv_contact); // 联系人
        contactNumText = (TextView) findView(R.id.tv_contact_num); // 联系人电话
        totalNumText = (TextView) findView(R.id.tv_num); // 总件数
        shouldPayText = (TextView) findView(R.id.tv_should_pay_money); // 应付款
        discountText = (TextView) findView(R.id.tv_discount); // 优惠
        payMoneyText = (TextView) findView(R.id.tv_pay_money); // 实付款
        remarkText = (TextView) findView(R.id.tv_remark); // 备注
        operateButtonLayout = (LinearLayout) findView(R.id.ll_ope_btn); // 操作
        toPayLayout = (FrameLayout) findView(R.id.fl_to_pay); // 立即支付
        initView();
    }

    @Override
    public void initView() {
        titleView.setText("");

    }

    /**
     * Opens the order rules page for tv_regular_detail, and does nothing until the detail is
     * loaded. The launching intent is reused, so its extras, including orderId, travel along to
     * MineOrderRegularActivity.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_regular_detail:
                if (orderDetail != null) {
                    Intent intent = getIntent();
                    // 订单服务规则
                    intent.setClass(getApplicationContext(),
                            MineOrderRegularActivity.class);
                    intent.putExtra("ruleDetailType", "1");
                    // The first staff member's id is used as the rule id, and an empty string is
                    // used when the order has no staff.
                    if (orderDetail.getMasseurListDataList() != null && !orderDetail.getMasseurListDataList().isEmpty()) {
                        intent.putExtra("ruleDetailTypeId",
                                orderDetail.getMasseurListDataList().get(0)
                                        .getMasseurId());
                    } else {
                        intent.putExtra("ruleDetailTypeId", "");
                    }
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Dispatches on the tag type, so plain views with no tag or another tag type are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof BodyRunnerBean) {
            BodyRunnerBean bean = (BodyRunnerBean) view.getTag();
            // Reusing the launching intent keeps its orderId extra next to the added MasseurId.
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(),
                    BodyRunnerDetailActivity.class);
            intent.putExtra("MasseurId", bean.getMasseurId());
            startActivity(intent);
        } else if (view.getTag() instanceof OrderOperateBean) {
            OrderOperateBean bean = (OrderOperateBean) view.getTag();
            // The operation type must be a numeric string and the order id must parse as a long,
            // or Integer.parseInt and Long.parseLong throw NumberFormatException.
            int type = Integer.parseInt((bean.getOperationType()));
            long orderId = Long.parseLong(orderDetail.getOrderId());
            LogUtil.info(TAG, "" + type);
            switch (type) {
                case 1:
                    // Cancel goes through cancelOrder and its CancelOrderCheckHandler, not
                    // straight to handleOrder.
                    cancelOrder(bean, orderId);
                    break;
                case 2:
                    if ("1".equals("1")) {
                        // 到家
                        Intent intent1 = new Intent(this, ToDoorPayOrderActivity.class);
                        // The long id is passed on as a string extra, the same form the detail was
                        // loaded with.
                        intent1.putExtra("orderId", "" + orderId);
                        startActivity(intent1);
                    } else {
                        // 到店
                        Intent intent1 = new Intent(this, ToStorePayOrderActivity.class);
                        intent1.putExtra("orderId", "" + orderId);
                        startActivity(intent1);
                    }
                    break;
                case 3:
                    // A review needs at least one staff member, since element 0 is read without a
                    // size check.
                    String masseurId = orderDetail.getMasseurListDataList().get(0).getMasseurId();
                    Intent assment_intent = new Intent(this, FillOrderAssessmentActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK starts the review screen as a new task.
                    assment_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    assment_intent.putExtra("commentType", "1");
                    assment_intent.putExtra("commentTypeId", masseurId);
                    assment_intent.putExtra("orderStatus", orderDetail.getStatus());
                    assment_intent.putExtra("orderId", orderId + "");
                    startActivity(assment_intent);
                    break;
                case 4:
                    // Delete asks for confirmation first. The dialog's OK listener gets type 4 and
                    // the order id, and handleOrder sets the delete success text for type 4.
                    showConfirmDialog(4, "", "", orderId);
                    break;
                default:
                    break;
            }
        }
    }

    // 确认收货
    private void confirmOrder(String orderid) {
        String url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("type", "1");
        params.put("handleType", "2");
        params.put("handleTypeId", String.valueOf(orderid));
        params.put("customerId", AppConfig.district);
        HttpManager.getHttpClient().post(url, params,
                new FavoriteCollectHandler(this, this));
    }

    // 取消
    private void cancelOrder(OrderOperateBean bean, long orderid) {
        String url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderid);
        HttpManager.getHttpClient().post(url, params,
                new CancelOrderCheckHandler(this, this, true, orderid));
    }

    // 弹窗
    final void showConfirmDialog(int type, String msg, String btnName,
            long orderid) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout((int) (Integer.parseInt(AppConfig.EMPTY_AREA) * 0.7),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.alert_dialog_layout);
        // Type 1 puts msg in the message view, which is made visible; any other type puts msg in
        // the title instead.
        if (type == 1) {
            TextView tv = (TextView) window.findViewById(R.id.tv_dialog_msg);
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        } else {
            TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
            title.setText(msg);
        }
        Button btnCancle = (Button) window.findViewById(R.id.bt_dialog_cancle);
        Button btnOk = (Button) window.findViewById(R.id.bt_dialog_ok);
        btnOk.setText(btnName);
        btnCancle.setOnClickListener(new DetailDismissDialogListener(this,
                dialog));
        // The cancel button only dismisses the dialog, while the OK listener receives type and
        // orderid to act on the order.
        btnOk.setOnClickListener(new ConfirmCancelClickListener2(this, dialog,
                type, orderid));
    }

    /**
     * Success text chosen by the last handleOrder call; types other than 1 and 4 leave the
     * previous value unchanged.
     */
    String resultMessage = null;

    /**
     * Sets the success text for the type, then posts the order id with handleType equal to type (1
     * cancels, 4 deletes) and lets CancelOrderResultHandler handle the reply.
     */
    protected void handleOrder(int type, long orderid) {
        switch (type) {
            case 1:
                resultMessage = "取消订单成功!";
                break;
            case 4:
                resultMessage = "删除订单成功!";
                break;
            default:
                break;
        }
        String url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderid);
        params.put("handleType", type);
        LogUtil.info(TAG, params.toString());
        HttpManager.getHttpClient().post(url, params,
                new CancelOrderResultHandler(this, this));
    }

    /**
     * The detail is reloaded each time the screen returns to the foreground, for example after
     * paying or leaving a review.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }
}
