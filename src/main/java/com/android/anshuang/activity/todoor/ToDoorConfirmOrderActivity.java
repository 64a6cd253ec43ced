/*
 * Drives the confirm-order screen for an at-home service. It reads the chosen masseur, service
 * counts, time, address, remark and pre-order totals from the launching intent and renders them.
 * If no pre-order arrived, it requests one instead. The fields payAmount, originalAmount,
 * useBalance, selectedPayType, customerCouponId and activityLabelId are shared by every handler:
 * activity, coupon and balance taps each recompute payAmount from originalAmount, and submitOrder
 * turns the choices into a payType code. Each payment request sends the same discount precedence:
 * coupon first, then activity, then none.
 */
package com.android.anshuang.activity.todoor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.SelectUseCunponActivtiy;
import com.android.anshuang.activity.tostore.YeePayActivity;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.Address;
import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.util.sign.RsaSigner;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 确认订单界面
 * 
 */
public class ToDoorConfirmOrderActivity extends BaseActivity implements OnClickListener {

    private static final String TAG = "ToDoorConfirmOrderActivity";

    private static final int REQUEST_CODE_ONE = 1;

    // 身体管家名称
    private TextView bodyRunnerNameView;
    // 服务列表容器
    private LinearLayout serviceItemContainer;
    // 订单时间
    private TextView orderTimeView;
    // 地址
    private TextView addressView;
    // 联系人
    private TextView contactView;
    // 电话
    private TextView telephoneView;
    // 备注
    private TextView remarkView;
    // 优惠券
    private TextView couponView;
    // 活动容器
    private LinearLayout activeContainer;

    // 账户余额
    private TextView accountBalanceView;
    // 应付金额
    private TextView totalPriceView;
    // 选择数
    private TextView selectNumView;

    /**
     * Shows gouxk while the account balance is not applied and gouxk_check while it is; the click
     * and reset paths swap it together with useBalance.
     */
    private ImageView balanceCheckImage;

    /**
     * True while the account balance is deducted from payAmount. It is flipped at the end of the
     * balance branch of click and cleared by resetPayMethodSelection when the balance covered the
     * whole amount.
     */
    boolean useBalance;

    // 预下单
    PreOrderBean preOrder;

    // 微信支付图片
    private ImageView wxPayStatusImage;

    // 支付宝支付图片
    private ImageView aliPayStatusImage;

    private ImageView cardPayStatusImage;

    // 立即下单按钮
    private TextView orderNowView;

    // 价格提示
    private TextView priceTipView;

    // 服务规则
    TextView regularView;

    /**
     * Amount still due after the activity, coupon or balance is applied, never below 0. It is
     * shown in totalPriceView, and a value above 0 forces a payment method before submitting.
     */
    double payAmount;
    // 原始支付数量
    private double originalAmount;

    /**
     * Code sent to the server, built in submitOrder from selectedPayType: 1 to 3 alone, plus 3
     * when the balance is used, or 8 when no method is chosen. WeChat with balance gives 4.
     */
    private int payType;

    // 1.微信,2.支付宝,3.银行卡
    int selectedPayType;

    // 选择优惠券
    CunponBean selectedCoupon;

    private String orderNum;

    private String orderTime;

    private ArrayList<BodyRunnerServiceItemBean> serviceItems;

    private ServiceItemDetailBean serviceItemDetail;

    private BodyRunnerDetailBean bodyRunnerDetail;

    /**
     * Created at field initialisation with this activity as context.
     */
    IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * Comma-joined ids of items whose count is above 0, with the trailing comma trimmed in
     * initView; passed to the coupon selector as itemId.
     */
    private String itemIds = "";

    private Address address;

    private String remark;

    /**
     * Per-item counts indexed in step with serviceItems, so goodsNums[i] is the quantity of
     * serviceItems.get(i).
     */
    private int[] goodsNums;

    /**
     * Summed only inside initView and never reset, so initView must run once per screen or the
     * count would double.
     */
    private int totalCount;

    private List<ActiveLabelBean> activeLabels;

    // 活动是否选中
    private boolean activeChecked;
    // 在选择时间时进入
    private boolean fromFillOrderTime;
    // 活动标签ID
    private String activityLabelId = "";

    /**
     * Handler bound to this activity for pay-related messages.
     */
    Handler handler = new ConfirmOrderPayHandler(this);

    // 订单Id
    String orderId = "";

    // 优惠券ID
    String customerCouponId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_todoor_order);
        // initData must run before requestRuleDetail, because the rule request reads
        // bodyRunnerDetail, which initData loads from the intent.
        initData();
        requestRuleDetail();
    }

    /**
     * 预下单请求
     */
    public void requestPreOrder() {
        // Only called from initView when no preOrderBean extra was passed, and only after
        // bodyRunnerDetail and address were checked non-null. The discount fields are fixed to 0
        // here, so the pre-order is priced without any activity or coupon.
        String signData = SignUtil.getInterfaceUrl("");
        LogUtil.debug(TAG, signData);
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("masseurId", bodyRunnerDetail.getMasseurId());
        // 传递客户Id
        params.put("customerId", AppConfig.district);
        // 传递服务时间
        params.put("selectTime", orderTime);
        // 传递地址信息
        params.put("addressId", address.getAddressId());
        // 折扣类型
        params.put("discountType", "0");
        // 折扣类型ID
        params.put("discountTypeId", "0");
        // The reply is handled by ConfirmOrderPreOrderCallback, which receives this activity.
        HttpManager.getHttpClient().post(signData, params,
                new ConfirmOrderPreOrderCallback(this, this, true));
    }

    // 提示弹窗
    private void showPaymentNoticeDialog() {
        // The dialog is shown before its window is sized and given content, since the window
        // layout is set on the live dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // Integer.parseInt throws NumberFormatException if AppConfig.EMPTY_AREA is not numeric.
        // The dialog width is 70 percent of the parsed value: 1080 gives 756.
        int width = Integer.parseInt(AppConfig.EMPTY_AREA);
        window.setLayout((int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.alert_dialog_layout);
        TextView messageTextView = (TextView) window.findViewById(R.id.tv_dialog_msg);
        messageTextView.setVisibility(View.VISIBLE);
        // Requires preOrder to be non-null; String.valueOf turns a null notice into the text
        // "null".
        messageTextView.setText(String.valueOf(preOrder.getOrderPaymentNotify()));

        Button buttonCancle = (Button) window.findViewById(R.id.bt_dialog_cancle);
        Button buttonOk = (Button) window.findViewById(R.id.bt_dialog_ok);
        buttonCancle.setText("");
        buttonOk.setText("");
        buttonCancle.setOnClickListener(new ConfirmDialogOkListener(this, dialog));
        buttonOk.setOnClickListener(new ConfirmDialogCancelListener(this, dialog));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // 从填写服务时间进入该界面
        fromFillOrderTime = "FillOrderTimeActivity".equals(action);
        // Missing extras come back as null; initView guards bodyRunnerDetail, address, goodsNums,
        // serviceItems and preOrder before using them.
        orderNum = intent.getStringExtra("orderNum");
        orderTime = intent.getStringExtra("orderTime");
        preOrder = (PreOrderBean) intent.getSerializableExtra("preOrderBean");
        serviceItemDetail = (ServiceItemDetailBean) intent.getSerializableExtra("serviceItemDetail");
        bodyRunnerDetail = (BodyRunnerDetailBean) intent.getSerializableExtra("bodyRunnerDetail");
        // Unchecked cast of the serialized list; a wrong element type would only fail later in
        // initView when items are read.
        serviceItems = (ArrayList<BodyRunnerServiceItemBean>) intent
                .getSerializableExtra("bodyRunnerServiceItemList");
        goodsNums = intent.getIntArrayExtra("mGoodsNum");
        address = (Address) intent.getSerializableExtra("address");
        remark = intent.getStringExtra("remark");

        // All views are looked up before initView, which writes to them immediately.
        titleView = (TextView) findView(R.id.tv_title);
        bodyRunnerNameView = (TextView) findView(R.id.tv_body_runner_name);
        serviceItemContainer = (LinearLayout) findView(R.id.ll_to_door_service_item);
        orderTimeView = (TextView) findView(R.id.tv_order_time);
        addressView = (TextView) findView(R.id.tv_address);
        contactView = (TextView) findView(R.id.tv_contact);
        telephoneView = (TextView) findView(R.id.tv_telephone);
        remarkView = (TextView) findView(R.id.tv_remark);
        couponView = (TextView) findView(R.id.tv_cunpon);
        activeContainer = (LinearLayout) findView(R.id.ll_active);
        accountBalanceView = (TextView) findView(R.id.tv_account_balance);
        totalPriceView = (TextView) findView(R.id.tv_total_price);
        selectNumView = (TextView) findView(R.id.tv_select_num);
        balanceCheckImage = (ImageView) findView(R.id.iv_accout_balance);
        wxPayStatusImage = (ImageView) findViewById(R.id.iv_wx_pay_select_status);
        aliPayStatusImage = (ImageView) findViewById(R.id.iv_ali_pay_select_status);
        cardPayStatusImage = (ImageView) findViewById(R.id.iv_card_pay_select_status);
        regularView = (TextView) findView(R.id.tv_regular);
        orderNowView = (TextView) findView(R.id.tv_order_now);
        priceTipView = (TextView) findView(R.id.tv_price_tip);
        initView();
    }

    @Override
    public void initView() {
        titleView.setText("");
        orderNowView.setText("");
        priceTipView.setText("");
        orderNowView.setOnClickListener(this);
        // 身体管家和订单地址不能为空
        if (bodyRunnerDetail != null && address != null) {
            bodyRunnerNameView.setText(bodyRunnerDetail.getMasseurName());

            // 遍历选择的服务
            if (goodsNums != null && serviceItems != null) {

                // Walks goodsNums and reads serviceItems at the same index, so serviceItems must
                // be at least as long as goodsNums. Counts {2,0,1} give totalCount 3, two rows,
                // and ids of items 0 and 2.
                for (int i = 0; i < goodsNums.length; i++) {
                    // 服务个数大于0
                    if (goodsNums[i] > 0) {
                        // 当前个数累加到总数
                        totalCount += goodsNums[i];

                        View convertView = getLayoutInflater().inflate(
                                R.layout.layout_service_item, null);
                        TextView serviceItemNameView = (TextView) convertView
                                .findViewById(R.id.tv_service_pro);
                        TextView countView = (TextView) convertView
                                .findViewById(R.id.tv_order_multiplier);
                        TextView priceView = (TextView) convertView
                                .findViewById(R.id.tv_item_price);
                        serviceItemContainer.addView(convertView);
                        serviceItemNameView.setText(String.valueOf(serviceItems.get(i).getItemName()));
                        // 服务个数
                        countView.setText(goodsNums[i] + "");
                        // 服务单价
                        priceView.setText(String.valueOf(serviceItems.get(i).getLowestItemPrice()));
                        // 服务ID
                        itemIds += serviceItems.get(i).getItemId() + ",";
                    }
                }
            }

            // Drops the single trailing comma left by the loop: "12,15," becomes "12,15". An empty
            // string is left unchanged.
            if (itemIds.length() > 0 && (',' == itemIds.charAt(itemIds.length() - 1))) {
                itemIds = itemIds.substring(0, itemIds.length() - 1);
            }

            orderTimeView.setText(orderTime);
            addressView.setText(String.valueOf(address.getAddressName()));
            contactView.setText(String.valueOf(address.getContactName()));
            telephoneView.setText(String.valueOf(address.getTelephone()));
            // 备注为空不显示
            if (!CommonUtil.isEmpty(remark)) {
                remarkView.setText(remark);
            }

            if (preOrder != null) {
                try {
                    // If shouldPayment is not a number, payAmount becomes 0 while originalAmount
                    // keeps its earlier value (0 on a fresh screen).
                    payAmount = Double.parseDouble(preOrder.getShouldPayment());
                    originalAmount = payAmount;
                } catch (NumberFormatException e) {
                    payAmount = 0;
                }
                // 应付金额
                totalPriceView.setText(CommonUtil.formatDouble(payAmount));
                // 商品数量
                selectNumView.setText(String.valueOf(totalCount));
                // 优惠券信息
                couponView.setText(String.valueOf(preOrder.getCouponNum()).concat("张优惠券可用"));
                // 账户余额
                accountBalanceView.setText(String.valueOf(preOrder.getAccountBalanceStr()));
                // 活动信息
                if (preOrder.getActivityLabelDataList() != null) {
                    // activeLabels is assigned only here; toggleActiveSelection returns early
                    // while it is null.
                    activeLabels = preOrder.getActivityLabelDataList();
                    int size = preOrder.getActivityLabelDataList().size();
                    for (int i = 0; i < size; i++) {
                        View activeConvertView = getLayoutInflater().inflate(
                                R.layout.item_select_active, null);
                        TextView activeTypeView = (TextView) activeConvertView
                                .findViewById(R.id.tv_active_type);
                        TextView activeContentView = (TextView) activeConvertView
                                .findViewById(R.id.tv_active_content);
                        CheckBox activeSelectBox = (CheckBox) activeConvertView
                                .findViewById(R.id.cb_active);
                        activeTypeView.setText(String.valueOf(activeLabels.get(i).getLabelName()));
                        activeContentView
                                .setText(String.valueOf(activeLabels.get(i).getLabelDesc()));
                        // An unparsable or null colour is caught and logged, so the label keeps
                        // its layout background.
                        try {
                            activeTypeView.setBackgroundColor(Color.parseColor(activeLabels.get(i)
                                    .getLabelColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 默认选择第一个活动
                        if (i == 0) {
                            // The first activity is pre-selected and its discount applied at once,
                            // so the displayed total already includes it.
                            activeChecked = true;
                            activeSelectBox.setChecked(activeChecked);
                            applyActiveDiscount(i);
                        }
                        // The Integer tag is how onClick tells an activity row from other views,
                        // and it doubles as the index into activeLabels.
                        activeConvertView.setTag(i);
                        activeConvertView.setOnClickListener(this);
                        activeContainer.addView(activeConvertView);
                    }
                } else {
                    // Hiding the container also makes toggleActiveSelection ignore any clicks.
                    activeContainer.setVisibility(View.GONE);
                }
            } else {
                // 重新提交预下单
                requestPreOrder();
            }
        }

    }

    /**
     * Activity and coupon are exclusive. Each call clears customerCouponId and restores payAmount
     * to originalAmount, then subtracts the checked label's discount, clamped at 0. With original
     * 120 and discount 30 the total is 90. With discount 150 it is 0, and the balance mark and
     * method choice are reset. Any balance deduction made earlier is not re-applied here.
     */
    private void applyActiveDiscount(int activeTag) {
        // 首先恢复优惠卷信息
        customerCouponId = "";
        // Restores the coupon hint text; selectedCoupon itself is left as it was.
        couponView.setText(preOrder.getCouponNum() + "张优惠券可用");
        // 先恢复原始代付金额
        payAmount = originalAmount;
        // 如果活动被选中,减去活动金额
        if (activeChecked) {
            double noDiscountAmount = payAmount - activeLabels.get(activeTag).getDiscountAmount();
            // 活动ID
            activityLabelId = activeLabels.get(activeTag).getActivityLabelId();
            payAmount = noDiscountAmount > 0 ? noDiscountAmount : 0;
            totalPriceView.setText(CommonUtil.formatDouble(payAmount));
            // 如果支付金额为0设置余额不使用
            if (payAmount <= 0) {
                balanceCheckImage.setImageResource(R.drawable.gouxk);
                // 恢复支付方式
                resetPayMethodSelection();
            }
        } else {
            activityLabelId = "";
        }
        // 应付金额
        totalPriceView.setText(CommonUtil.formatDouble(payAmount));
    }

    // 选择活动
    private void toggleActiveSelection(int activeTag) {
        // 活动数据为空或没有显示活动容器时,点击活动不做任何处理
        if (activeLabels == null || activeContainer.getVisibility() != View.VISIBLE) {
            // No activity data or a hidden container means there is nothing to toggle.
            return;
        }

        // Rows were added in label order, so child index i matches label index i. At most one row
        // ends up checked. Tapping the checked row unchecks it (activeChecked false). Tapping
        // another row checks only that one. An out-of-range tag such as -1 unchecks every row.
        for (int i = 0; i < activeContainer.getChildCount(); i++) {
            View childView = activeContainer.getChildAt(i);
            CheckBox activeSelectBox = (CheckBox) childView.findViewById(R.id.cb_active);
            if (activeSelectBox != null) {
                // 如果标签合法
                if (activeTag > -1 && activeTag < activeLabels.size()) {
                    // 设置活动标签状态
                    if (i == activeTag) {
                        activeChecked = !activeSelectBox.isChecked();
                    }
                    activeSelectBox.setChecked(i == activeTag && activeChecked);
                } else {
                    activeChecked = false;
                    activeSelectBox.setChecked(false);
                }
            }
        }
    }

    // 请求规则内容
    private void requestRuleDetail() {
        // This local shadows the orderId field, so the rule request always sends an empty orderId.
        String orderId = "";
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        // 传递规则类型
        params.put("ruleDetailType", "1");
        // 传递按摩师Id
        params.put("ruleDetailTypeId", bodyRunnerDetail.getMasseurId());
        // 传递订单Id
        params.put("orderId", orderId);
        // 传递客户Id
        params.put("customerId", AppConfig.district);

        String signData = SignUtil.getInterfaceUrl("");
        // The reply goes to RegularRuleCallback with this activity.
        HttpManager.getHttpClient().post(signData, params,
                new RegularRuleCallback(this, this, true));
    }

    /**
     * Handles taps on the payment, coupon and balance rows by view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_wx_pay: {
                // 恢复支付方式选择
                resetPayMethodSelection();
                // When payAmount is 0, the method rows cannot be selected; selectedPayType stays 0
                // after the reset, which submitOrder later maps to payType 8.
                if (payAmount > 0) {
                    wxPayStatusImage.setBackgroundResource(R.drawable.bg_service_select);
                    // 微信支付方式
                    selectedPayType = 1;
                }
                break;
            }
            case R.id.ll_ali_pay:
                resetPayMethodSelection();
                if (payAmount > 0) {
                    aliPayStatusImage.setBackgroundResource(R.drawable.bg_service_select);
                    selectedPayType = 2;
                }
                break;
            case R.id.ll_card_pay:
                resetPayMethodSelection();
                if (payAmount > 0) {
                    cardPayStatusImage.setBackgroundResource(R.drawable.bg_service_select);
                    selectedPayType = 3;
                }
                break;

            case R.id.ll_use_cunpon: {
                // 优惠券
                Intent intent = getIntent();
                // Reuses the launching intent, so all original extras travel to the coupon screen
                // along with itemId.
                intent.setClass(getApplicationContext(), SelectUseCunponActivtiy.class);
                intent.putExtra("itemId", itemIds);
                // Request code 100; onActivityResult switches only on the result code, not on this
                // value.
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.ll_account_balance:
                // 余额
                String balanceString = accountBalanceView.getText().toString().replace("", "");
                // Text that does not parse falls back to 0, which takes the insufficient-balance
                // branch and skips the flag flip below.
                double balance = CommonUtil.parseDoubleOrDefault(balanceString, 0);
                // 如果余额为0
                if (balance <= 0) {
                    ToastUtil.show(this, "账户余额不足,无法使用!");
                    break;
                }
                // 还有待支付金额
                if (payAmount > 0) {
                    // 如果已经使用
                    if (useBalance) {
                        // Tapping again while the balance is in use restores the full amount. In
                        // every path except the early break above, useBalance is flipped after the
                        // branches.
                        payAmount = originalAmount;
                        balanceCheckImage.setImageResource(R.drawable.gouxk);
                    } else {
                        // 恢复支付方式选择
                        resetPayMethodSelection();
                        // 余额支付后是否还剩下现金
                        if (balance - payAmount < 0) {
                            // Partial cover: payAmount 100 with balance 30 leaves 70. Balance 150
                            // covers it all and leaves 0, which later disables method selection.
                            payAmount = payAmount - balance;
                        } else {
                            payAmount = 0;
                        }
                        balanceCheckImage.setImageResource(R.drawable.gouxk_check);
                    }
                } else {
                    // 是否已经使用余额支付
                    if (useBalance) {
                        // 如果已经优惠金额
                        if (selectedCoupon != null) {
                            // Only runs when nothing is due and the balance is in use. The due
                            // amount is rebuilt from originalAmount minus the coupon price,
                            // reusing the local balance variable for that price. When payAmount is
                            // 0 and the balance is not in use, only the flag flips.
                            String couponPriceString = selectedCoupon.getCouponPrice().replace("", "");
                            // 减去优惠券金额
                            balance = CommonUtil.parseDoubleOrDefault(couponPriceString, 0);
                            // Original 100 with a coupon of 20 gives 80; this path does not clamp
                            // at 0.
                            payAmount = originalAmount - balance;
                        } else {
                            payAmount = originalAmount;
                        }
                        balanceCheckImage.setImageResource(R.drawable.gouxk);
                    }

                }
                // 改变使用状态
                useBalance = !useBalance;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the result code is checked, and the intent is read only on RESULT_OK, so a
        // cancelled selection changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                selectedCoupon = (CunponBean) intent.getSerializableExtra("cunponBean");
                // A coupon without an id is ignored, leaving the activity and totals as they were.
                if (selectedCoupon != null && !CommonUtil.isEmpty(selectedCoupon.getCouponId())) {
                    // 禁用选择的活动
                    activeChecked = false;
                    // Passing -1 unchecks every activity row. activityLabelId is not cleared here,
                    // but the payment requests check customerCouponId first, so the coupon wins.
                    toggleActiveSelection(-1);
                    // 重新设置优惠券ID
                    customerCouponId = selectedCoupon.getCustomerCouponId();
                    // The coupon price replaces the "coupons available" hint.
                    couponView.setText("" + selectedCoupon.getCouponPrice() + "");
                    // 重新设置订单总额
                    payAmount = originalAmount;
                    // Recomputed from originalAmount, so an activity or balance deduction is
                    // dropped. Original 100 with coupon price "25" gives 75, and a price of 120
                    // clamps to 0.
                    payAmount = payAmount
                            - CommonUtil.parseDoubleOrDefault(selectedCoupon.getCouponPrice().replace("", ""), 0);
                    payAmount = payAmount > 0 ? payAmount : 0;
                    totalPriceView.setText(CommonUtil.formatDouble(payAmount));
                    // 如果支付金额为0设置余额不使用
                    if (payAmount <= 0) {
                        balanceCheckImage.setImageResource(R.drawable.gouxk);
                        // 恢复支付方式
                        resetPayMethodSelection();
                    }
                    // Logs the coupon price next to the undiscounted amount.
                    LogUtil.debug(TAG,
                            selectedCoupon.getCouponPrice() + "," + originalAmount);
                }
                break;
            default:
                break;
        }
    }

    // 确认支付
    private void submitOrder() {
        // 需要支付时必须选择支付方式
        if (payAmount > 0 && selectedPayType == 0) {
            // A positive amount with no method chosen stops here; a zero amount may proceed
            // without a method.
            ToastUtil.show(this, "请选择支付方式！");
        } else {
            // 付款金额
            String moneyS = totalPriceView.getText().toString();
            // 折后金额
            String srr2 = preOrder.getShouldPayment();
            // Only shows a toast; the submission continues either way.
            if (CommonUtil.isEmpty(moneyS) || CommonUtil.isEmpty(srr2)) {
                ToastUtil.show(getApplicationContext(),"");
            }
            // Mapping: 1 WeChat, 2 Alipay, 3 card; with the balance these become 4, 5, 6; no
            // method at all gives 8 whatever useBalance is. Card alone gives 3, and a fully
            // covered order gives 8.
            int payTypeTemp = selectedPayType;
            // 如果选择了余额,支付方式加上3
            if (useBalance) {
                payType = payTypeTemp + 3;
            } else {
                payType = payTypeTemp;
            }
            // 如果用户没有选择支付方式
            if (selectedPayType == 0) {
                // 使用余额支付
                payType = 8;
            }
            String signData = SignUtil.getInterfaceUrl("");
            if (fromFillOrderTime) {
            } else {
            }
            // The discount block below uses the same coupon, then activity, then none order as
            // every payment request in this class.
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            // 传递按摩师Id
            params.put("masseurId", bodyRunnerDetail.getMasseurId());
            // 传递优惠券Id
            params.put("customerCouponId", customerCouponId);
            // 传递客户Id
            params.put("customerId", AppConfig.district);
            // 传递服务时间
            params.put("selectTime", orderTime);
            // 传递联系人
            params.put("contactName", address.getContactName());
            // 传递联系电话
            params.put("contactPhone", address.getTelephone());
            // 传递支付方式
            params.put("payType", payType);
            // 传递备注
            params.put("remark", remark);
            // 传递地址信息
            params.put("addressId", address.getAddressId());
            // 是否使用优惠卷
            if (!CommonUtil.isEmpty(customerCouponId)) {
                // 折扣类型
                params.put("discountType", "1");
                // 折扣类型ID
                params.put("discountTypeId", customerCouponId);
            } else if (!CommonUtil.isEmpty(activityLabelId)) {
                // 使用活动
                params.put("discountType", "2");
                // 折扣类型ID
                params.put("discountTypeId", activityLabelId);
            } else {
                // 折扣类型
                params.put("discountType", "0");
                // 折扣类型ID
                params.put("discountTypeId", "0");
            }

            // Logs the endpoint and full parameter set before posting.
            LogUtil.debug(TAG, signData);
            LogUtil.debug(TAG, params.toString());
            // ConfirmOrderSubmitCallback receives the server's reply for the created order.
            HttpManager.getHttpClient().post(signData,
                    params, new ConfirmOrderSubmitCallback(this, this, true));
        }
    }

    /**
     * 使用余额支付
     */
    final void payWithBalance() {
        // Does nothing without a pre-order. It pays orderId with the fixed code 8 and sends the
        // current discount choice.
        if (preOrder != null) {
            String signData = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            params.put("orderId", orderId);
            params.put("customerId", AppConfig.district);
            params.put("payType", 8);

            // 是否使用优惠卷
            if (!CommonUtil.isEmpty(customerCouponId)) {
                // 折扣类型
                params.put("discountType", "1");
                // 折扣类型ID
                params.put("discountTypeId", customerCouponId);
            } else if (!CommonUtil.isEmpty(activityLabelId)) {
                // 使用活动
                params.put("discountType", "2");
                // 折扣类型ID
                params.put("discountTypeId", activityLabelId);
            } else {
                // 折扣类型
                params.put("discountType", "0");
                // 折扣类型ID
                params.put("discountTypeId", "0");
            }
            LogUtil.debug(TAG, params.toString());
            // The reply goes to OrderPayCallback.
            HttpManager.getHttpClient().post(signData, params,
                    new OrderPayCallback(this, this, true));
        }
    }

    final void startYeePay() {
        if (preOrder != null) {
            // Reuses the launching intent, so the earlier extras reach YeePayActivity along with
            // the order id and codes as strings.
            Intent intent = getIntent();
            intent.setClass(this, YeePayActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("payType", payType + "");
            intent.putExtra("customerId", AppConfig.district + "");
            // 是否使用优惠卷
            if (!CommonUtil.isEmpty(customerCouponId)) {
                // 折扣类型
                intent.putExtra("discountType", "1");
                // 折扣类型ID
                intent.putExtra("discountTypeId", customerCouponId);
            } else if (!CommonUtil.isEmpty(activityLabelId)) {
                // 使用活动
                intent.putExtra("discountType", "2");
                // 折扣类型ID
                intent.putExtra("discountTypeId", activityLabelId);
            } else {
                // 折扣类型
                intent.putExtra("discountType", "0");
                // 折扣类型ID
                intent.putExtra("discountTypeId", "0");
            }

            startActivity(intent);
            // The screen is finished after starting the payment page, so going back does not
            // return here.
            this.finish();
        }
    }

    /**
     * 对指定订单发起支付
     * 
     * @param orderId
     */
    void payExistingOrder(String orderId) {

        // Does nothing without a pre-order. The orderId parameter shadows the field, so the given
        // id is paid, not the stored one.
        if (preOrder != null) {

            String signData = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            params.put("orderId", orderId);
            params.put("customerId", AppConfig.district);
            // Sends the payType that submitOrder last computed.
            params.put("payType", this.payType);
            // 是否使用优惠卷
            if (!CommonUtil.isEmpty(customerCouponId)) {
                // 折扣类型
                params.put("discountType", "1");
                // 折扣类型ID
                params.put("discountTypeId", customerCouponId);
            } else if (!CommonUtil.isEmpty(activityLabelId)) {
                // 使用活动
                params.put("discountType", "2");
                // 折扣类型ID
                params.put("discountTypeId", activityLabelId);
            } else {
                // 折扣类型
                params.put("discountType", "0");
                // 折扣类型ID
                params.put("discountTypeId", "0");
            }
            LogUtil.debug(TAG, params.toString());
            // The reply goes to WeChatPayCallback.
            HttpManager.getHttpClient().post(signData, params,
                    new WeChatPayCallback(this, this, true));
        }
    }

    /**
     * 提交支付
     */

    final void submitPayment() {
        // Same request as payExistingOrder but uses the orderId field and routes the reply to
        // AlipayOrderCallback.
        if (preOrder != null) {

            String signData = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            params.put("orderId", orderId);
            params.put("customerId", AppConfig.district);
            params.put("payType", payType);
            // 是否使用优惠卷
            if (!CommonUtil.isEmpty(customerCouponId)) {
                // 折扣类型
                params.put("discountType", "1");
                // 折扣类型ID
                params.put("discountTypeId", customerCouponId);
            } else if (!CommonUtil.isEmpty(activityLabelId)) {
                // 使用活动
                params.put("discountType", "2");
                // 折扣类型ID
                params.put("discountTypeId", activityLabelId);
            } else {
                // 折扣类型
                params.put("discountType", "0");
                // 折扣类型ID
                params.put("discountTypeId", "0");
            }
            LogUtil.debug(TAG, params.toString());
            HttpManager.getHttpClient().post(signData, params,
                    new AlipayOrderCallback(this, this, true));
        }
    }

    /**
     * create the order info. 创建订单信息
     * 
     * @param alipayBean
     * 
     */
    public String buildAlipayOrderInfo(AlipayBean alipayBean) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + alipayBean.getAlipay_partner() + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + alipayBean.getSeller_account_name() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + alipayBean.getOut_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + alipayBean.getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + alipayBean.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + alipayBean.getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + alipayBean.getNotify_url() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付完成后跳转的页面路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each value is wrapped in double quotes and joined with "&", followed by fixed service,
        // payment type, charset, a 30-minute unpaid timeout and a return URL; values are inserted
        // as is, without escaping.
        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号
     * 
     */
    public String generateOutTradeNo() {
        // The formatted current time plus Random.nextInt, which may add a minus sign, is cut to
        // its first 15 characters. substring throws if the joined text is shorter than 15.
        SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String key = format.format(date);
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     * 
     * @param content
     *            待签名订单信息
     */
    String signOrderInfo(String content, String privateKey) {
        // Signs the content with RsaSigner using the given private key.
        return RsaSigner.sign(content, privateKey);
    }

    /**
     * get the sign type we use. 获取签名方式
     * 
     */
    final String getSignTypeParam() {
        // Returned in the same quoted key="value" form that buildAlipayOrderInfo produces.
        return "sign_type=\"RSA\"";
    }

    /**
     * 开启余额支付以后,恢复支付方式
     */
    private void resetPayMethodSelection() {
        // 若使用余额,先将余额支付去除
        if (payAmount <= 0 && useBalance) {
            payAmount = originalAmount;
            balanceCheckImage.setImageResource(R.drawable.gouxk);
            // 恢复使用余额支付状态
            useBalance = !useBalance;
        }

        // Clears the method choice so only one of the three indicators can be selected after a new
        // tap.
        selectedPayType = 0;
        wxPayStatusImage.setBackgroundResource(R.drawable.bg_service_normal);
        aliPayStatusImage.setBackgroundResource(R.drawable.bg_service_normal);
        cardPayStatusImage.setBackgroundResource(R.drawable.bg_service_normal);
    }

    @Override
    public void onClick(View view) {
        // 点击活动
        if (view.getTag() != null && (view.getTag() instanceof Integer)) {
            int activeTag = (Integer) view.getTag();
            // 选择活动
            toggleActiveSelection(activeTag);
            // 活动折扣
            applyActiveDiscount(activeTag);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_order_now:// 立即下单
                // Submits the order with the current amount, method and discount.
                submitOrder();
                break;
            default:
                break;
        }
    }
}
