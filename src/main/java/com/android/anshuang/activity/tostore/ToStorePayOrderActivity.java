/*
 * Shows a store order's shop, items, time, contact, price and account balance. It lets the user
 * pick one discount, either a coupon or an activity label, and optionally the account balance and
 * a pay method, then submits payment. The order comes either from an Intent extra bean rendered by
 * fillOrderDetail, or from a server request made by loadOrderDetail when an orderId extra is
 * present. Label clicks in onClick, the coupon result in onActivityResult and the pay-method
 * clicks in click all rewrite the shared fields originalAmount, payAmount, balanceUsed,
 * selectedPayMode, discountType and discountTypeId. submitPayment then reads those fields to
 * choose which payment request to send.
 */
package com.android.anshuang.activity.tostore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.android.anshuang.bean.OrderServiceItemBean;
import com.android.anshuang.bean.StoreOrderDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.util.sign.RsaSigner;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class ToStorePayOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private static final int defaultFlag = 1;

	private static final String TAG = "ToStorePayOrderActivity";
	
	/**
	 * Created when the activity instance is constructed, which happens before onCreate runs.
	 */
	IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
	Handler handler = new ToStorePayResultHandler(this);
	private int payType;//支付方式
	/**
	 * Set to "1" when a coupon is applied, to "2" when an activity label is applied, and back to
	 * "0" when no discount applies; it is sent with every payment request.
	 */
	private String discountType = "0";//优惠类型
	/**
	 * Holds the customer coupon id or the activity label id that matches discountType, and "0"
	 * when no discount applies.
	 */
	private String discountTypeId = "0";//优惠id
	private int totalBuyNum;//总共购买服务数量
	/**
	 * Taken from the order's shouldPayment before any discount, and used as the base that every
	 * discount or balance change recomputes payAmount from.
	 */
	private double originalAmount;//没有优惠时的总价
	/**
	 * The amount still to pay, which reads zero when the balance or a discount covers everything;
	 * each selection change rewrites it and shows it in totalPriceView.
	 */
	double payAmount;//最总支付金额
	/**
	 * True while the account balance is ticked; submitPayment then adds 3 to the pay mode to form
	 * payType.
	 */
	boolean balanceUsed;
	private boolean activeSelected;
	CunponBean selectedCoupon;

	StoreOrderDetailBean orderDetail;
	private String orderId;
	private boolean hasOrderId;
	private List<ActiveLabelBean> activeLabels;

	/**
	 * 0 means no gateway is chosen (balance path), 1 means WeChat, 2 means Alipay and 3 means card
	 * payment, matching the cases in submitPayment.
	 */
	private int selectedPayMode;
	private String timePrice;
	private String itemNames = "";
	/**
	 * A comma-separated list of item ids, passed to the coupon picker so it can offer coupons for
	 * these items.
	 */
	private String itemIds = "";
	private String shopName;
	private String serviceTime;
	private String contactName;
	private String remark;

	private TextView storeNameView;// 门店名称

	private TextView serviceProView;// 服务项目

	private TextView orderTimeView;// 预约时间

	private TextView contactView;// 联系人
	
	TextView regularView;// 规则
	
	private TextView telephoneView;// 手机号

	private LinearLayout activeLayout;//优惠活动布局
	
	private TextView remarkView;// 留言

	private TextView cunponNumView;// 优惠券
	
	private TextView priceTipView;// 支付金额

	private TextView remainMoneyView;// 剩余金额

	private TextView totalPriceView;// 总共支付的价格数目

	private TextView selectNumView;// 选择的服务数目

	private TextView orderNowView;// 立即下单

	private ImageView wxPayIcon;

	private ImageView aliPayIcon;

	private ImageView cardPayIcon;

	private ImageView balanceCheckIcon;//账户余额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tostore_pay_order);
		initData();
	}

	@Override
	public void initData() {
		// The extras are read before any view is bound because initView branches on hasOrderId,
		// and fillOrderDetail writes into the views bound below.
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		hasOrderId = !CommonUtil.isBlank(orderId);
		orderDetail = (StoreOrderDetailBean) intent.getSerializableExtra("orderDetail");
		titleView = (TextView) findView(R.id.tv_title);
		storeNameView = (TextView) findView(R.id.tv_store_name);
		serviceProView = (TextView) findView(R.id.tv_service_pro);
		orderTimeView = (TextView) findView(R.id.tv_order_time);
		contactView = (TextView) findView(R.id.tv_contact);
		telephoneView = (TextView) findView(R.id.tv_telephone);
		remarkView = (TextView) findView(R.id.tv_remark);
		cunponNumView = (TextView) findView(R.id.tv_cunpon_num);
		activeLayout = (LinearLayout) findView(R.id.ll_active);
		remainMoneyView = (TextView) findView(R.id.tv_remain_money);
		totalPriceView = (TextView) findView(R.id.tv_total_price);
		selectNumView = (TextView) findView(R.id.tv_select_num);
		orderNowView = (TextView) findView(R.id.tv_order_now);
		priceTipView = (TextView) findView(R.id.tv_price_tip);
		balanceCheckIcon = (ImageView) findView(R.id.iv_accout_balance);
		wxPayIcon = (ImageView) findViewById(R.id.iv_wx_pay_select_status);
		aliPayIcon = (ImageView) findViewById(R.id.iv_ali_pay_select_status);
		cardPayIcon = (ImageView) findViewById(R.id.iv_card_pay_select_status);
		regularView = (TextView) findView(R.id.tv_regular);
		initView();
	}

	@Override
	public void initView() {
		titleView.setText("");
		orderNowView.setText("");
		priceTipView.setText("");
		// Without an orderId the bean passed in the Intent is rendered at once; with one, the
		// details are fetched from the server instead.
		if (!hasOrderId) {
			fillOrderDetail();
		} else {
			loadOrderDetail();
		}
		orderNowView.setOnClickListener(new ToStorePayClickListener(this));
	}
	
	/**
	 * 规则显示接口
	 */
	private void loadRuleDetail(){
		// Posts a rule-detail request; the reply goes to ToStorePayRuleHandler, which is given
		// this activity. It is only started at the end of fillOrderDetail, after the order has
		// been rendered.
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("ruleDetailType", "2");
		params.put("ruleDetailTypeId", "");
		params.put("orderId", "");
		params.put("customerId", AppConfig.district);
		String url = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(url, params, new ToStorePayRuleHandler(this, this, true));
	}

	/**
	 * Posts the orderId with AppConfig.district as the customer id, and the reply goes to
	 * ToStorePayDetailHandler, which is given this activity.
	 */
	private void loadOrderDetail() {
		String baseUrl = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		LogUtil.info(TAG, params.toString());
		HttpManager.getHttpClient().post(baseUrl, params, new ToStorePayDetailHandler(this, this, true));
	}

	/**
	 * Does nothing when the bean or its item list is null. It appends to itemNames, itemIds and
	 * totalBuyNum rather than resetting them. For example, items A with buyNum "2" and B with
	 * buyNum "1" give itemNames "A2\nB1", itemIds "idA,idB" and totalBuyNum 3.
	 */
	final void fillOrderDetail() {
		if (orderDetail!= null && orderDetail.getOrderItemDataList() != null) {
			if (orderDetail.getShopListDataList() != null
					&& orderDetail.getShopListDataList().size()>0) {
				shopName = orderDetail.getShopListDataList().get(0).getShopName();
			}
			if (orderDetail.getOrderItemDataList() != null) {
				for (OrderServiceItemBean item : orderDetail
						.getOrderItemDataList()) {
					itemNames += item.getItemName() + "" +item.getBuyNum()+ "\n";
					//用于选择提交优惠券使用到的orderItemId
					itemIds += item.getItemId() + ",";
					// A buyNum that cannot be parsed counts as 0 toward the total.
					totalBuyNum += CommonUtil.parseIntOrDefault(item.getBuyNum(), 0);
				}
			}
			// Removes the trailing newline, but only when the text is longer than three
			// characters.
			if (itemNames.length() > 3) {
				itemNames = itemNames.substring(0, itemNames.length() - 1);
			}
			serviceProView.setText(itemNames);
			// Strips the trailing comma; an empty list stays empty.
			if (itemIds.length() > 0 && ',' == itemIds.charAt(itemIds.length()-1)) {
				itemIds = itemIds.substring(0, itemIds.length() - 1);
			}
			// Only the first item's time price is kept.
			timePrice = orderDetail.getOrderItemDataList().get(0).getTimePrice();
			serviceTime = orderDetail.getServiceTime();
			contactName = orderDetail.getContactName();
			remark = orderDetail.getRemark();
			storeNameView.setText(shopName);
			serviceProView.setText(itemNames);
			orderTimeView.setText((serviceTime + "").replace("", ""));
			contactView.setText(contactName);
			telephoneView.setText(String.valueOf(SpUtil.get(
					getApplicationContext(), "telephone", "")));// 手机号
			remarkView.setText(remark);
			String shouldPayment = orderDetail.getShouldPayment();
			try {
				// Unparseable input falls back to 0, so originalAmount and payAmount both start at
				// 0 in that case.
				payAmount = CommonUtil.parseDoubleOrDefault(shouldPayment,0);
				originalAmount = payAmount;
			} catch (NumberFormatException e) {
				payAmount = 0.00;
			}
			//显示优惠活动
			activeLabels = orderDetail.getActivityLabelDataList();
			// A preset coupon with an id is applied at once. For example, shouldPayment "100" and
			// discountPrice 30 leave 70, and a discount of 120 clamps the amount to 0. With no id,
			// only the number of available coupons is shown.
			if ("1".equals(orderDetail.getDiscountType())) {
				if (!CommonUtil.isBlank(orderDetail.getDiscountTypeId())) {
					discountType = "1";
					discountTypeId = orderDetail.getDiscountTypeId();
					cunponNumView.setText(orderDetail.getDiscountPriceStr());
					double _a = payAmount - CommonUtil.parseDoubleOrDefault( String.valueOf(orderDetail.getDiscountPrice()), 0);
					payAmount = _a > 0 ? _a : 0;
				}else {
					discountType = "0";
					discountTypeId = "0";
					cunponNumView.setText(String.valueOf(orderDetail.getCustomerCouponNum()).concat("张优惠券可用"));
				}
			}else if ("2".equals( orderDetail.getDiscountType())) {
				// A preset activity label adds one row per label. indexOf finds the row whose bean
				// equals a new ActiveLabelBean built from the id, as ActiveLabelBean decides
				// equality, and -1 leaves every row unchecked.
				if (!CommonUtil.isBlank(orderDetail.getDiscountTypeId()) && activeLabels != null) {
					activeLayout.setVisibility(View.VISIBLE);
					discountType = "2";
					discountTypeId = orderDetail.getDiscountTypeId();
					int selectedIndex = activeLabels.indexOf(new ActiveLabelBean(discountTypeId));
					for (int i = 0,len = activeLabels.size(); i < len; i++) {
						View activeItem = getLayoutInflater().inflate(R.layout.item_select_active, null);
						TextView activeType = (TextView) activeItem.findViewById(R.id.tv_active_type);
						TextView activeContent = (TextView) activeItem.findViewById(R.id.tv_active_content);
						CheckBox checkBox = (CheckBox) activeItem.findViewById(R.id.cb_active);
						activeType.setText(String.valueOf(activeLabels.get(i).getLabelName()));
						activeContent.setText(String.valueOf(activeLabels.get(i).getLabelDesc()));
						try {
							// mutate gives this row its own drawable state, so setting the colour
							// does not recolour other views that use the same resource. A colour
							// string that cannot be parsed throws, which is caught here and leaves
							// the default background.
							GradientDrawable bgItem = (GradientDrawable) getResources().getDrawable(R.drawable.bg_cirlce_card_1).mutate();
							bgItem.setColor(Color.parseColor(activeLabels.get(i).getLabelColor()));
							activeType.setBackgroundDrawable(bgItem);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The preselected row is checked and its discount is applied through
						// selectActiveLabel, which recomputes payAmount from originalAmount.
						if (i == selectedIndex) {
							activeSelected = true;
							checkBox.setChecked(activeSelected);
							selectActiveLabel(i);
						}
						// onClick reads the row index back from this tag to know which label was
						// tapped.
						activeItem.setTag(i);
						activeItem.setOnClickListener(this);
						activeLayout.addView(activeItem);
					}
				}else {
					discountType = "0";
					discountTypeId = "0";
					activeLayout.setVisibility(View.GONE);
				}
			}else {
				discountType = "0";
				discountTypeId = "0";
			}
			selectNumView.setText(String.valueOf(totalBuyNum));
			totalPriceView.setText((CommonUtil.formatDouble(payAmount)));
			// Trims ".00" and a trailing ".0" from the balance, so 25.00 shows as "25" and 12.5
			// stays as it is. click and refreshPaymentState later parse this same text as the
			// balance amount.
			remainMoneyView.setText("".concat("" + orderDetail.getAccountBalance())
					.replace(".00", "").replaceAll("\\.0$", "")
					.concat(""));
			loadRuleDetail();
		}
	}
	/**
	 * 选择活动
	 * @param selectedIndex
	 */
	private void selectActiveLabel(int selectedIndex){
		// Clears the coupon id so that a coupon and an activity label never both apply, and shows
		// the coupon count again.
		if (selectedCoupon != null) {
			selectedCoupon.setCustomerCouponId("");
		}
		cunponNumView.setText(new StringBuilder(String.valueOf(orderDetail.getCustomerCouponNum())).append("张优惠券可用").toString());
		// Any coupon or balance deduction is dropped at this point. For example, originalAmount 80
		// with a label discount of 20 gives 60, and an unticked label gives back 80 with no
		// discount.
		payAmount = originalAmount;
		if (activeSelected) {
			double _a = payAmount - activeLabels.get(selectedIndex).getDiscountAmount();
			discountType = "2";
			discountTypeId = activeLabels.get(selectedIndex).getActivityLabelId();
			payAmount = _a > 0 ? _a : 0;
			totalPriceView.setText((CommonUtil.formatDouble(payAmount)));
			// When nothing is left to pay, the balance is unticked and the pay method is cleared.
			if (payAmount <= 0) {
				balanceCheckIcon.setImageResource(R.drawable.gouxk);
				clearBalanceSelection();
			}
		}else {
			discountType = "0";
			discountTypeId = "0";
		}
		totalPriceView.setText((CommonUtil.formatDouble(payAmount)));
	}
	/**
	 * 更新单选按钮状态
	 */
	private void updateActiveChecks(int position) {
		// Returns early unless the labels exist and their layout is showing.
		if (activeLabels == null || activeLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		for (int i = 0,len = activeLayout.getChildCount(); i < len; i++) {
			CheckBox checkBox = (CheckBox) activeLayout.getChildAt(i).findViewById(R.id.cb_active);
			if (checkBox != null) {
				// Tapping the checked row unchecks it and sets activeSelected to false. Tapping
				// another row checks it and unchecks every other row. A position of -1, or any
				// position out of range, unchecks all rows.
				if (position > -1 && position < activeLabels.size()) {
					if (i== position) {
						activeSelected = !checkBox.isChecked();
					}
					checkBox.setChecked(i == position && activeSelected);
				}else {
					activeSelected = false;
					checkBox.setChecked(false);
				}
			}
		}
	}
	
	/**
	 * 重新计算金额以及重置支付方式
	 */
	private void refreshPaymentState() {
		// Runs after a discount changes. With nothing to pay, the balance and the pay method are
		// cleared. With the balance ticked, the amount becomes 0 only when the balance covers it:
		// a balance of 50 against 40 gives 0, while a balance of 30 leaves 40 as it is, because no
		// partial deduction is made here.
		if (payAmount <= 0) {
			balanceCheckIcon.setImageResource(R.drawable.gouxk);
			clearBalanceSelection();
		} else if(balanceUsed){
			String _p = remainMoneyView.getText().toString().replace("", "").replace("", "");
			double _a = CommonUtil.parseDoubleOrDefault(_p, 0);
			if (_a > 0 && (payAmount - _a) <= 0) {
				payAmount = 0;
				resetPayModeSelection();
			}
		}
	}
	
	public void click(View v) {
		switch (v.getId()) {
		case R.id.ll_wx_pay:
			// clearBalanceSelection first resets all three icons and the mode. The chosen method
			// is highlighted only when something is left to pay, so at zero the mode stays 0 and
			// payment goes through the balance path.
			clearBalanceSelection();
			if (payAmount > 0) {
				wxPayIcon.setBackgroundResource(R.drawable.bg_service_select);
				selectedPayMode = 1;
			}
			break;
		case R.id.ll_ali_pay:
			clearBalanceSelection();
			if (payAmount > 0) {
				aliPayIcon.setBackgroundResource(R.drawable.bg_service_select);
				selectedPayMode = 2;
			}
			break;
		case R.id.ll_card_pay:
			clearBalanceSelection();
			if (payAmount > 0) {
				cardPayIcon.setBackgroundResource(R.drawable.bg_service_select);
				selectedPayMode = 3;
			}
			break;
		case R.id.ll_use_cunpon:
			// The picker is started with request code 100, and its result arrives in
			// onActivityResult.
			Intent intent = new Intent (getApplicationContext(), SelectUseCunponActivtiy.class);
			intent.putExtra("isFromStore", true);
			intent.putExtra("itemId", itemIds);
			startActivityForResult(intent, 100);
			break;
		// Ticks or unticks the account balance. A balance that parses to 0 or less only shows a
		// toast.
		case R.id.ll_account_balance:// 使用账户余额
			String remainMoney = remainMoneyView.getText().toString()
					.replace("", "").replace("", "");
			double reaminMoney = CommonUtil.parseDoubleOrDefault(remainMoney, 0);
			if (reaminMoney <=0) {
				ToastUtil.show(this, "账户余额不足,无法使用!");
				break;
			} else {
				LogUtil.info(TAG, "============reaminMoney=============="
						+ reaminMoney + "," + payAmount);
				
				if (payAmount > 0) {
					if (balanceUsed) {
						payAmount = originalAmount;
						balanceCheckIcon.setImageResource(R.drawable.gouxk);
					} else {
						// Turning the balance on also clears the chosen pay method, so a method
						// for any remainder must be picked again.
						clearBalanceSelection();
						
						// A balance of 30 against 100 leaves 70 to pay, while a balance of 150
						// leaves 0.
						payAmount = ((reaminMoney - payAmount) < 0) ? (payAmount - reaminMoney) : 0;
						balanceCheckIcon.setImageResource(R.drawable.gouxk_check);
					}
				} else {
					// When nothing was left to pay and the balance is turned off, the amount goes
					// back to originalAmount, minus the coupon price if a coupon is selected.
					if (balanceUsed) {
						if (selectedCoupon != null) {
							payAmount = originalAmount - CommonUtil.parseDoubleOrDefault(
									selectedCoupon.getCouponPrice().replace("", ""), 0);
						}else {
							payAmount = originalAmount;
						}
						balanceCheckIcon.setImageResource(R.drawable.gouxk);
					}
				}
				balanceUsed = !balanceUsed;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every RESULT_OK is treated as a coupon result, whatever the request code. A coupon
		// replaces any activity label: the label rows are unchecked before the coupon is applied.
		if (resultCode == Activity.RESULT_OK) {
			selectedCoupon = (CunponBean) data.getSerializableExtra("cunponBean");
			if (selectedCoupon != null) {
				activeSelected = false;
				updateActiveChecks(-1);
				String _customerCouponId = selectedCoupon.getCustomerCouponId();
				if (!CommonUtil.isBlank(_customerCouponId)) {
					discountType = "1";
					discountTypeId = _customerCouponId;
					orderDetail.setDiscountTypeId(_customerCouponId);
					cunponNumView.setText(""+ selectedCoupon.getCouponPrice()+ "");
					payAmount = originalAmount;
					// The coupon price is taken from originalAmount and the result is clamped at
					// 0. For example, 100 with a coupon of "15" gives 85. refreshPaymentState then
					// re-checks the balance against the new amount.
					double _a = payAmount- CommonUtil.parseDoubleOrDefault(selectedCoupon.getCouponPrice().replace("", ""), 0);
					payAmount = _a > 0 ? _a : 0;
					totalPriceView.setText(CommonUtil.formatDouble(payAmount));
					refreshPaymentState();
				}
			}
		}
	}

	final void submitPayment() {
		// A pay method is required only while something is left to pay.
		if (payAmount > 0 && selectedPayMode == 0) {
			ToastUtil.show(this, "请选择支付方式！");
			return;
		}
		
		if (CommonUtil.isBlank(totalPriceView.getText().toString())) {
			ToastUtil.show(getApplicationContext(),"");
		}
		// payType is the mode alone when paying by gateway only (1 to 3), the mode plus 3 when the
		// balance is also used (WeChat with balance gives 4), and 8 when no gateway is chosen.
		if (balanceUsed) {
			payType = selectedPayMode + 3;
		}else {
			payType = selectedPayMode;
		}
		if (selectedPayMode == 0) {
			payType = 8;
		}
		switch (selectedPayMode) {
		case 0://余额支付
			payWithBalance();
			break;
		case 1://微信支付
			payWithWeixin(orderId);
			break;
		case 2://支付宝支付
			payWithAlipay();
			break;
		case 3://易宝支付
			openYeePay();
		default:
			break;
		}
	}

	/**
	 * Sends payType 8 whatever the balance flag. The reply goes to ToStorePayCompleteHandler. Like
	 * the other pay methods, it does nothing while orderDetail is null.
	 */
	private void payWithBalance() {
		if (orderDetail != null) {
			String wxPayUrl = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("orderId", orderId);
			params.put("customerId", AppConfig.district);
			params.put("payType", 8);
			params.put("discountType", discountType);
			params.put("discountTypeId", discountTypeId);
			LogUtil.info(TAG, params.toString());
			HttpManager.getHttpClient().post(wxPayUrl, params,	new ToStorePayCompleteHandler(this, this, true));
		}
	}
	
	private void openYeePay(){
		if(orderDetail != null){
			// Reuses the incoming Intent, so its original extras travel to YeePayActivity together
			// with the ones added here. payType is sent as a string because YeePayActivity reads
			// it with getStringExtra. This screen is then closed.
			Intent intent = getIntent();
			intent.setClass(this, YeePayActivity.class);
			intent.putExtra("isFromStore", true);
			intent.putExtra("orderId", orderId);
			intent.putExtra("payType", payType + "");
			intent.putExtra("customerId", AppConfig.district + "");
			intent.putExtra("discountType", discountType);
			intent.putExtra("discountTypeId", discountTypeId);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * The orderId parameter shadows the field. The request has the same shape as the balance
	 * payment, but carries the computed payType, and its reply goes to WxPayResponseHandler2.
	 */
	private void payWithWeixin(String orderId){
		if (orderDetail != null) {
			String wxPayUrl = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("orderId", orderId);
			params.put("customerId", AppConfig.district);
			params.put("payType", payType);
			params.put("discountType", discountType);
			params.put("discountTypeId", discountTypeId);
			LogUtil.info(TAG, params.toString());
			HttpManager.getHttpClient().post(wxPayUrl, params,
					new WxPayResponseHandler2(this, this, true));
		}
	}

	/**
	 * Has the same request shape as the WeChat payment, with the reply handled by
	 * AlipayResponseHandler.
	 */
	private void payWithAlipay(){
		if (orderDetail != null) {
			String baseUrl = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("orderId", orderId);
			params.put("customerId", AppConfig.district);
			params.put("payType", payType);
			params.put("discountType", discountType);
			params.put("discountTypeId", discountTypeId);
			LogUtil.info(TAG, params.toString());
			HttpManager.getHttpClient().post(baseUrl, params,
					new AlipayResponseHandler(this, this, true));
		}
	}

	/**
	 * Joins key="value" pairs with '&', taking each value from the bean as it is, so a null value
	 * is written as the text "null". The service, payment type, charset, 30-minute timeout and
	 * return_url are fixed.
	 */
	public String buildAlipayOrder(AlipayBean bean) {
		LogUtil.info(TAG, "========" + bean.getNotify_url());
		String orderInfo = "partner=\"" + bean.getAlipay_partner() + "\"";
		orderInfo += "&seller_id=\"" + bean.getSeller_account_name() + "\"";
		orderInfo += "&out_trade_no=\"" + bean.getOut_trade_no() + "\"";
		orderInfo += "&subject=\"" + bean.getSubject() + "\"";
		orderInfo += "&body=\"" + bean.getBody() + "\"";
		orderInfo += "&total_fee=\"" + bean.getTotal_fee() + "\"";
		orderInfo += "&notify_url=\"" + bean.getNotify_url() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	/**
	 * Passes the order text and the partner's private key to RsaSigner.sign; getSignType gives the
	 * matching sign_type pair.
	 */
	String signContent(String content, String partnerPrivKey) {
		return RsaSigner.sign(content, partnerPrivKey);
	}

	final String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	/**
	 * 清除余额支付
	 */
	private void clearBalanceSelection(){
		// Unticks the balance only when it is ticked and nothing is left to pay, restoring
		// originalAmount. The pay-method reset that follows runs on every call.
		if (payAmount <= 0 && balanceUsed) {
			payAmount = originalAmount;
			balanceCheckIcon.setImageResource(R.drawable.gouxk);
			balanceUsed = !balanceUsed;
		}
		resetPayModeSelection();
	}
	
	private void resetPayModeSelection(){
		// Mode 0 sends submitPayment down the balance-only path unless a gateway is chosen again.
		selectedPayMode = 0;
		wxPayIcon.setBackgroundResource(R.drawable.bg_service_normal);
		aliPayIcon.setBackgroundResource(R.drawable.bg_service_normal);
		cardPayIcon.setBackgroundResource(R.drawable.bg_service_normal);
	}

	@Override
	public void onClick(View v) {
		// Only activity-label rows carry an Integer tag. The check boxes are toggled first so that
		// activeSelected is current before the discount is recomputed and the balance is
		// re-checked.
		if (v.getTag() != null && (v.getTag() instanceof Integer)) {
			int index = (Integer)v.getTag();
			updateActiveChecks(index);
			selectActiveLabel(index);
			refreshPaymentState();
		}
	}
	
}
