/*
 * Drives the to-store order confirmation screen: it reads the booking and the chosen services from
 * the launching Intent, shows them, and posts a pre-order request for pricing. Coupon,
 * activity-label and balance choices all change the shared fields payAmount, couponId,
 * activeLabelId, useBalance and selectedPayMethod, and each recomputation starts from
 * originalAmount. Every request and the YeePay hand-off derive discountType with the same
 * precedence: a non-empty couponId wins, then a non-empty activeLabelId, otherwise none.
 * Submitting posts the order, and the payment methods below then continue with the stored orderId,
 * preOrder and payType.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.SelectUseCunponActivtiy;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.bean.ServiceItem;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SpUtil;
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
 * 确认订单(到店)
 */
@SuppressWarnings("deprecation")
public class ToStoreConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ToStoreConfirmOrderActivity";

    //店铺名称
    private TextView storeNameView;
    //服务项目
    private TextView serviceProView;
    //预约时间
    private TextView orderTimeView;
    //联系人
    private TextView contactView;
    //电话
    private TextView telephoneView;
    //备注
    private TextView remarkView;

    private String shopId;
    private String shopName;
    private String telephone;
    private String contact;
    private String orderTime;
    private String remark;
    private String servicePrice;
    private String serviceName;
    /**
     * Services grouped in nested lists; only entries whose selectNum is above zero count as chosen
     * in bindSelectedServices.
     */
    private ArrayList<ArrayList<ServiceItem>> serviceItems;

    //余额使用状态
    private ImageView balanceCheckView;
    //剩余金额
    TextView remainMoneyView;
    //合计 (总金额)
    TextView totalPriceView;
    //选中服务数量
    private TextView selectNumView;
    //立即下单
    private TextView orderNowView;
    //价格提示
    private TextView priceTipView;
    //优惠券数量
    TextView couponNumView;
    //活动容器
    LinearLayout activeContainer;

    //微信支付状态
    private ImageView wxPaySelectView;
    //支付宝支付状态
    private ImageView aliPaySelectView;
    //刷卡支付状态
    private ImageView cardPaySelectView;
    TextView regularView;
    //订单支付金额
    double payAmount;
    //原有金额
    double originalAmount;
    //优惠券
    CunponBean selectedCoupon;
    private static final int REQUEST_CODE_COUPON = 1;

    /**
     * Sum of selectNum over every chosen service, e.g. 2 of one item plus 1 of another gives 3.
     */
    private int selectedTotalNum;

    //已选服务名称
    private String serviceNames = "";
    /**
     * Comma-joined ids of the chosen services, sent to the coupon picker as "itemId".
     */
    private String itemIds = "";
    /**
     * Id of the checked activity label; empty when no label applies.
     */
    private String activeLabelId = "";

    boolean useBalance;
    //是否使用活动标签
    boolean activeLabelChecked;

    /**
     * 0 means no method chosen, 1 WeChat, 2 Alipay, 3 card, as set in click().
     */
    int selectedPayMethod;
    /**
     * The payment methods do nothing while this is null, and submitOrder refuses to post without
     * it.
     */
    PreOrderBean preOrder;
    String orderId;

    List<ActiveLabelBean> activeLabels;
    /**
     * Starts as "0", which is non-empty, so the first pre-order request goes out with discountType
     * 1 and id "0"; applyCoupon empties it when a label is toggled.
     */
    String couponId = "0";
    /**
     * Set in submitOrder and reused by the later payment calls: selectedPayMethod, plus 3 when
     * balance is used, or 8 when no method is chosen, e.g. Alipay with balance gives 2 + 3 = 5.
     */
    private int payType;

    /**
     * Created during field initialisation, with this activity as its context.
     */
    IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    Handler uiHandler = new PayResultHandler(this);

    /**
     * initData must run first because it finds the views that bindSelectedServices writes to; the
     * pre-order request comes last, after the selection is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_tostore_order);
        initData();
        bindSelectedServices();
        loadPreOrder();
    }

    /**
     * 下单接口访问
     */
    private void loadPreOrder() {
        // Sends the shop, the booking time and the current discount choice so the response handler
        // can fill in pricing.
        String url = SignUtil.getInterfaceUrl("");
        LogUtil.debug(TAG, url);
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("shopId", shopId);
        params.put("selectTime", orderTime);
        // Coupon takes precedence over activity label, matching the same branch in submitOrder and
        // the payment calls.
        if (!CommonUtil.isEmpty(couponId)) {
            params.put("discountType", "1");
            params.put("discountTypeId", couponId);
        } else if (!CommonUtil.isEmpty(activeLabelId)) {
            params.put("discountType", "2");
            params.put("discountTypeId", activeLabelId);
        } else {
            params.put("discountType", "0");
            params.put("discountTypeId", "");
        }
        LogUtil.debug(TAG, params.toString());
        HttpManager.getHttpClient().post(url, params, new ConfirmOrderInfoResponseHandler(this, this, true));
    }

    /**
     * Applies the activity label at position and drops any coupon: payAmount restarts from
     * originalAmount and, when the label is checked, loses that label's discount, floored at zero.
     * Example: original 100 and discount 30 give 70, while a discount of 120 gives -20, so 0.
     * Unchecking it empties activeLabelId so requests fall back to no discount.
     */
    private void applyCoupon(int position) {
        couponId = "";
        // Restores the available-coupon count text, since the previously shown coupon no longer
        // applies.
        couponNumView.setText(preOrder.getCouponNum() + "\u5f20\u4f18\u60e0\u5238\u53ef\u7528");
        payAmount = originalAmount;
        if (activeLabelChecked) {
            double tmp = payAmount - activeLabels.get(position).getDiscountAmount();
            activeLabelId = activeLabels.get(position).getActivityLabelId();
            payAmount = tmp > 0 ? tmp : 0;
            // Once the label alone covers the price, the balance is turned off and the pay method
            // cleared, as nothing is left to pay.
            if (payAmount <= 0) {
                balanceCheckView.setImageResource(R.drawable.gouxk);
                useBalance = false;
                resetBalanceSelection();
            }
        } else {
            activeLabelId = "";
        }
        totalPriceView.setText(CommonUtil.formatDouble(payAmount));
    }

    /**
     * Makes the label checkboxes act like a radio group that can also be unchecked: an in-range
     * position toggles that row and unchecks every other, and any other position (e.g. -1)
     * unchecks all and clears activeLabelChecked. Nothing happens when labels are absent or the
     * container is hidden.
     */
    void updateActiveLabels(int position) {
        if (activeLabels != null && activeContainer.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < activeContainer.getChildCount(); i++) {
                // Children without a cb_active checkbox are skipped and keep their state.
                CheckBox childCheckBox = (CheckBox) activeContainer.getChildAt(i).findViewById(R.id.cb_active);
                if (childCheckBox != null) {
                    if (position > -1 && position < activeLabels.size()) {
                        if (i == position) {
                            // The new state is the opposite of the clicked row's current one, so
                            // clicking a checked label unchecks it.
                            activeLabelChecked = !childCheckBox.isChecked();
                        }
                        childCheckBox.setChecked(i == position && activeLabelChecked);
                    } else {
                        activeLabelChecked = false;
                        childCheckBox.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Re-applies the balance after a discount change. With nothing to pay, the balance choice is
     * reset; otherwise, if the balance is in use and covers the amount, payAmount becomes 0 and
     * the pay method is cleared. Example: payAmount 50 with balance 80 gives 0, while with balance
     * 20 payAmount stays at 50.
     */
    private void refreshTotalPrice() {
        if (payAmount <= 0) {
            balanceCheckView.setImageResource(R.drawable.gouxk);
            resetBalanceSelection();
        } else {
            if (useBalance) {
                double remainMoney = CommonUtil.parseDoubleOrDefault(remainMoneyView.getText().toString().replace("", "").replace("", ""), 0);
                if (remainMoney > 0) {
                    double tmp = payAmount - remainMoney;
                    if (tmp <= 0) {
                        payAmount = 0;
                        clearPaySelection();
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Unchecked cast; a missing extra leaves serviceItems null, and bindSelectedServices then
        // does nothing.
        serviceItems = (ArrayList<ArrayList<ServiceItem>>) intent.getSerializableExtra("serviceTypeItemLists");
        shopName = intent.getStringExtra("shopName");
        shopId = intent.getStringExtra("shopId");
        serviceName = intent.getStringExtra("serviceName");
        servicePrice = intent.getStringExtra("servicePrice");
        orderTime = intent.getStringExtra("orderTime");
        contact = intent.getStringExtra("contact");
        telephone = intent.getStringExtra("telephone");
        remark = intent.getStringExtra("remark");

        titleView = (TextView) findView(R.id.tv_title);
        titleView.setText("");

        storeNameView = (TextView) findView(R.id.tv_store_name);
        serviceProView = (TextView) findView(R.id.tv_service_pro);
        orderTimeView = (TextView) findView(R.id.tv_order_time);
        contactView = (TextView) findView(R.id.tv_contact);
        telephoneView = (TextView) findView(R.id.tv_telephone);
        remarkView = (TextView) findView(R.id.tv_remark);
        couponNumView = (TextView) findView(R.id.tv_cunpon_num);
        activeContainer = (LinearLayout) findView(R.id.ll_active);
        remainMoneyView = (TextView) findView(R.id.tv_remain_money);
        totalPriceView = (TextView) findView(R.id.tv_total_price);
        selectNumView = (TextView) findView(R.id.tv_select_num);
        orderNowView = (TextView) findView(R.id.tv_order_now);
        balanceCheckView = (ImageView) findView(R.id.iv_accout_balance);
        wxPaySelectView = (ImageView) findViewById(R.id.iv_wx_pay_select_status);
        aliPaySelectView = (ImageView) findViewById(R.id.iv_ali_pay_select_status);
        cardPaySelectView = (ImageView) findViewById(R.id.iv_card_pay_select_status);
        regularView = (TextView) findView(R.id.tv_regular);
        priceTipView = (TextView) findView(R.id.tv_price_tip);
        initView();
    }

    @Override
    public void initView() {
        storeNameView.setText(shopName);
        serviceProView.setText(serviceName);
        orderTimeView.setText(orderTime);
        contactView.setText(contact);
        telephoneView.setText(telephone);
        remarkView.setText(remark);
        orderNowView.setText("");
        priceTipView.setText("");
        orderNowView.setOnClickListener(this);
    }

    /**
     * Posts a rule query for this shop (ruleDetailType 2) without an order id; RuleResponseHandler
     * receives the result.
     */
    final void loadDiscountRules() {
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("ruleDetailType", "2");
        params.put("ruleDetailTypeId", shopId);
        params.put("orderId", "");
        params.put("customerId", AppConfig.district);
        String url = SignUtil.getInterfaceUrl("");
        HttpManager.getHttpClient().post(url, params, new RuleResponseHandler(this, this, true));
    }

    /**
     * Walks every chosen service once, building a display line of name and count per service, the
     * total count and the comma-joined ids. Example: ids 7 (count 2) and 9 (count 1) give itemIds
     * "7,9," trimmed to "7,9" and a total of 3.
     */
    private void bindSelectedServices() {
        if (serviceItems != null) {
            for (int i = 0; i < serviceItems.size(); i++) {
                ArrayList<ServiceItem> items = serviceItems.get(i);
                for (int j = 0; j < items.size(); j++) {
                    if (serviceItems.get(i).get(j).getSelectNum() > 0) {
                        serviceNames += serviceItems.get(i).get(j).getItemName() + "" + serviceItems.get(i).get(j).getSelectNum() + "\n";
                        selectedTotalNum += serviceItems.get(i).get(j).getSelectNum();
                        itemIds += serviceItems.get(i).get(j).getItemId() + ",";
                    }
                }
            }
            // Drops the final newline, but only when the text is longer than three characters.
            if (serviceNames.length() > 3) {
                serviceNames = serviceNames.substring(0, serviceNames.length() - 1);
            }
            serviceProView.setText(serviceNames);
            // Removes the trailing comma left by the loop; an empty string is left unchanged.
            if (itemIds.length() > 0 && ',' == itemIds.charAt(itemIds.length() - 1)) {
                itemIds = itemIds.substring(0, itemIds.length() - 1);
            }
            selectNumView.setText(String.valueOf(selectedTotalNum));
        }
    }

    /**
     * Each pay-method row first resets the balance and clears every method's highlight, then
     * selects its own method only while there is something to pay.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_wx_pay:
                resetBalanceSelection();
                if (payAmount > 0) {
                    wxPaySelectView.setBackgroundResource(R.drawable.bg_service_select);
                    selectedPayMethod = 1;
                }
                break;
            case R.id.ll_ali_pay:
                resetBalanceSelection();
                if (payAmount > 0) {
                    aliPaySelectView.setBackgroundResource(R.drawable.bg_service_select);
                    selectedPayMethod = 2;
                }
                break;
            case R.id.ll_card_pay:
                resetBalanceSelection();
                if (payAmount > 0) {
                    cardPaySelectView.setBackgroundResource(R.drawable.bg_service_select);
                    selectedPayMethod = 3;
                }
                break;

            // Reuses the launching Intent, so every booking extra travels to the coupon picker
            // along with the flag and item ids; onActivityResult handles the result.
            case R.id.ll_use_cunpon:
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SelectUseCunponActivtiy.class);
                intent.putExtra("isFromStore", true);
                intent.putExtra("itemId", itemIds);
                startActivityForResult(intent, 100);
                break;

            // Toggles the balance. Turning it on subtracts the balance, floored at zero: payAmount
            // 100 with balance 30 gives 70, and with balance 150 gives 0. Turning it off restores
            // the displayed total, or originalAmount when that text does not parse.
            case R.id.ll_account_balance:
                double remainMoney = CommonUtil.parseDoubleOrDefault(remainMoneyView.getText().toString().replace("", "").replace("", ""), 0);
                if (remainMoney <= 0) {
                    ToastUtil.show(this, "\u8d26\u6237\u4f59\u989d\u4e0d\u8db3,\u65e0\u6cd5\u4f7f\u7528!");
                    return;
                }
                if (payAmount > 0) {
                    if (useBalance) {
                        payAmount = CommonUtil.parseDoubleOrDefault(totalPriceView.getText().toString(), originalAmount);
                        balanceCheckView.setImageResource(R.drawable.gouxk);
                    } else {
                        // Clears the pay method before applying the balance; because useBalance is
                        // still false here, payAmount is left as is.
                        resetBalanceSelection();
                        double tmp = remainMoney - payAmount;
                        payAmount = tmp < 0 ? payAmount - remainMoney : 0;
                        balanceCheckView.setImageResource(R.drawable.gouxk_check);
                    }
                } else if (useBalance) {
                    if (selectedCoupon != null) {
                        payAmount = originalAmount - CommonUtil.parseDoubleOrDefault(selectedCoupon.getCouponPrice().replace("", ""), 0);
                    } else {
                        payAmount = originalAmount;
                    }
                    balanceCheckView.setImageResource(R.drawable.gouxk);
                }
                // Flips the flag on every path that reaches here, including when nothing was owed
                // and the balance was off.
                useBalance = !useBalance;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            selectedCoupon = (CunponBean) data.getSerializableExtra("cunponBean");
            if (selectedCoupon != null) {
                String id = selectedCoupon.getCustomerCouponId();
                if (!CommonUtil.isEmpty(id)) {
                    updateActiveLabels(-1);
                    activeLabelChecked = false;
                    couponId = id;
                    couponNumView.setText("" + selectedCoupon.getCouponPrice() + "");
                    payAmount = originalAmount;
                    double tmp = payAmount - CommonUtil.parseDoubleOrDefault(selectedCoupon.getCouponPrice().replaceAll("\\.0$", "").replace("", ""), 0);
                    payAmount = tmp > 0 ? tmp : 0;
                    totalPriceView.setText(CommonUtil.formatDouble(payAmount));
                    refreshTotalPrice();
                }
            }
        }
    }

    /**
     * Posts the order only when a method is chosen or nothing is owed, and when a pre-order with a
     * should-pay amount and a displayed total exists; SubmitOrderResponseHandler receives the
     * result.
     */
    private void submitOrder() {
        LogUtil.debug("TAG", payAmount + "," + selectedPayMethod);
        if (payAmount > 0 && selectedPayMethod == 0) {
            ToastUtil.show(this, "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f\uff01");
        } else {
            if (preOrder == null || CommonUtil.isEmpty(totalPriceView.getText().toString()) || CommonUtil.isEmpty(preOrder.getShouldPayment())) {
                ToastUtil.show(getApplicationContext(), "");
                return;
            }
            //使用余额时支付方式编号加3
            if (useBalance) {
                payType = selectedPayMethod + 3;
            } else {
                payType = selectedPayMethod;
            }
            // With no method chosen, which here means nothing is owed, payType is fixed to 8,
            // overriding the +3 rule.
            if (selectedPayMethod == 0) {
                payType = 8;
            }
            String url = SignUtil.getInterfaceUrl("");
            RequestParams param = new RequestParams();
            param.put("appSecret", "");
            param.put("shopId", shopId);
            param.put("payType", payType);
            param.put("customerId", AppConfig.district);
            param.put("selectTime", orderTime);
            param.put("customerCouponId", couponId);
            param.put("contactName", contact);
            // The contact phone comes from SpUtil's stored "telephone", not from the Intent extra
            // shown on screen.
            param.put("contactPhone", SpUtil.get(getApplicationContext(), "telephone", ""));
            param.put("remark", remark);
            if (!CommonUtil.isEmpty(couponId)) {
                param.put("discountType", "1");
                param.put("discountTypeId", couponId);
            } else if (!CommonUtil.isEmpty(activeLabelId)) {
                param.put("discountType", "2");
                param.put("discountTypeId", activeLabelId);
            } else {
                param.put("discountType", "0");
                param.put("discountTypeId", "");
            }
            LogUtil.debug(TAG, url);
            LogUtil.debug(TAG, param.toString());
            HttpManager.getHttpClient().post(url, param, new SubmitOrderResponseHandler(this, this, true));
        }
    }

    /**
     * Pays the stored orderId with payType 8 and the current discount; PayResponseHandler receives
     * the result.
     */
    final void payByBalance() {
        if (preOrder != null) {
            String url = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            params.put("orderId", orderId);
            params.put("customerId", AppConfig.district);
            params.put("payType", 8);
            if (!CommonUtil.isEmpty(couponId)) {
                params.put("discountType", "1");
                params.put("discountTypeId", couponId);
            } else if (!CommonUtil.isEmpty(activeLabelId)) {
                params.put("discountType", "2");
                params.put("discountTypeId", activeLabelId);
            } else {
                params.put("discountType", "0");
                params.put("discountTypeId", "");
            }
            LogUtil.debug(TAG, params.toString());
            HttpManager.getHttpClient().post(url, params, new PayResponseHandler(ToStoreConfirmOrderActivity.this, ToStoreConfirmOrderActivity.this, true));
        }
    }

    /**
     * Hands payment to YeePayActivity with the launching Intent's extras plus the order and
     * discount fields, then finishes so Back does not return here.
     */
    final void startYeePay() {
        if (preOrder != null) {
            Intent intent = getIntent();
            intent.setClass(this, YeePayActivity.class);
            intent.putExtra("isFromStore", true);
            intent.putExtra("orderId", orderId);
            intent.putExtra("payType", "" + payType);
            intent.putExtra("customerId", "" + AppConfig.district);
            if (!CommonUtil.isEmpty(couponId)) {
                intent.putExtra("discountType", "1");
                intent.putExtra("discountTypeId", couponId);
            } else if (!CommonUtil.isEmpty(activeLabelId)) {
                intent.putExtra("discountType", "2");
                intent.putExtra("discountTypeId", activeLabelId);
            } else {
                intent.putExtra("discountType", "0");
                intent.putExtra("discountTypeId", "");
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Like payOrder, but it uses the orderId argument instead of the field and sends the result to
     * WxPayResponseHandler.
     */
    void confirmPayment(String orderId) {
        if (preOrder != null) {
            String url = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            params.put("orderId", orderId);
            params.put("customerId", AppConfig.district);
            params.put("payType", payType);
            if (!CommonUtil.isEmpty(couponId)) {
                params.put("discountType", "1");
                params.put("discountTypeId", couponId);
            } else if (!CommonUtil.isEmpty(activeLabelId)) {
                params.put("discountType", "2");
                params.put("discountTypeId", activeLabelId);
            } else {
                params.put("discountType", "0");
                params.put("discountTypeId", "");
            }
            LogUtil.debug(TAG, params.toString());
            HttpManager.getHttpClient().post(url, params, new WxPayResponseHandler(ToStoreConfirmOrderActivity.this, this, true));
        }
    }

    /**
     * Posts the stored orderId, payType and discount; ConfirmAlipayResponseHandler receives the
     * result.
     */
    final void payOrder() {
        if (preOrder != null) {
            String url = SignUtil.getInterfaceUrl("");
            RequestParams params = new RequestParams();
            params.put("appSecret", "");
            params.put("orderId", orderId);
            params.put("customerId", AppConfig.district);
            params.put("payType", payType);
            if (!CommonUtil.isEmpty(couponId)) {
                params.put("discountType", "1");
                params.put("discountTypeId", couponId);
            } else if (!CommonUtil.isEmpty(activeLabelId)) {
                params.put("discountType", "2");
                params.put("discountTypeId", activeLabelId);
            } else {
                params.put("discountType", "0");
                params.put("discountTypeId", "");
            }
            LogUtil.debug(TAG, params.toString());
            HttpManager.getHttpClient().post(url, params, new ConfirmAlipayResponseHandler(this, this, true));
        }
    }

    /**
     * Joins the bean's values as key="value" pairs separated by "&", then appends fixed service,
     * payment-type, charset, timeout and return parameters.
     */
    public String buildAlipayOrderInfo(AlipayBean alipayBean) {
        String orderInfo = "partner=" + "\"" + alipayBean.getAlipay_partner() + "\"";
        orderInfo += "&seller_id=" + "\"" + alipayBean.getSeller_account_name() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + alipayBean.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + alipayBean.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + alipayBean.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + alipayBean.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + alipayBean.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    /**
     * Appends a random int to the formatted current time and keeps the first 15 characters.
     */
    public String generateOutTradeNo() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.getDefault());
        String key = simpleDateFormat.format(new Date());
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * Delegates to RsaSigner with the given content and key.
     */
    String signContent(String content, String key) {
        String sign = RsaSigner.sign(content, key);
        return sign;
    }

    /**
     * Returns the signature type in the same key="value" form as buildAlipayOrderInfo.
     */
    final String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * If the balance had brought payAmount to zero, the balance is switched off and payAmount is
     * restored from the displayed total, or originalAmount when that text does not parse; the
     * pay-method selection is cleared in every case.
     */
    private void resetBalanceSelection() {
        if (payAmount <= 0 && useBalance) {
            payAmount = CommonUtil.parseDoubleOrDefault(totalPriceView.getText().toString(), originalAmount);
            balanceCheckView.setImageResource(R.drawable.gouxk);
            useBalance = !useBalance;
        }
        clearPaySelection();
    }

    /**
     * Resets the chosen method to 0 and un-highlights all three method icons.
     */
    private void clearPaySelection() {
        selectedPayMethod = 0;
        wxPaySelectView.setBackgroundResource(R.drawable.bg_service_normal);
        aliPaySelectView.setBackgroundResource(R.drawable.bg_service_normal);
        cardPaySelectView.setBackgroundResource(R.drawable.bg_service_normal);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.btn_next) != null && v.getTag(R.id.btn_next) instanceof Integer) {
            int position = (Integer) v.getTag(R.id.btn_next);
            updateActiveLabels(position);
            applyCoupon(position);
            refreshTotalPrice();
        } else {
            switch (v.getId()) {
                case R.id.tv_order_now:
                    submitOrder();
                    break;
            }
        }
    }
}
