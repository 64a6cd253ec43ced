/*
 * Shows a to-door service order for payment and lets the user pick one discount (a coupon or an
 * activity), optionally the account balance, and a payment channel before submitting. The order
 * comes either as a serialized bean in the intent or, when an order id is passed, from an
 * order-detail request. fillOrderDetail fills the views, applies any discount already on the order
 * to payPrice, and then asks for the rule details. payPrice, originalPrice, sUseBalance,
 * selectedPayType, discountType and discountTypeId are shared state that the click handlers, the
 * coupon result and the activity rows each rewrite. pay() reads that state to derive payType and
 * hands off to balance, WeChat, Alipay or card payment.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.mine.SelectUseCunponActivtiy;
import com.android.anshuang.activity.tostore.YeePayActivity;
import com.android.anshuang.bean.ActiveLabelBean;
import com.android.anshuang.bean.Address;
import com.android.anshuang.bean.AlipayBean;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.bean.OrderServiceItemBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.ToDoorOrderDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.util.sign.RsaSigner;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 到家服务订单支付界面
 */
public class ToDoorPayOrderActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ToDoorPayOrderActivity";

	/** 微信支付 **/
	private static final int WX_PAY_TYPE = 1;

	/** 身体小妹名称 **/
	private TextView bodyRunnerNameView;
	/** 服务项目容器 **/
	private LinearLayout serviceItemContainer;
	/** 预约时间 */
	private TextView orderTimeView;
	/** 地址 */
	private TextView addressView;
	/** 联系人 */
	private TextView contactView;
	/** 联系人电话 */
	private TextView telephoneView;
	/** 备注 */
	private TextView remarkView;
	/** 优惠券 */
	private TextView cunponView;
	/** 优惠活动容器 */
	private LinearLayout activeContainer;
	/** 账户余额 */
	private TextView accountBalanceView;
	/** 合计价格 */
	private TextView totalPriceView;
	/** 数量 */
	private TextView selectNumView;
	/** 勾选账户余额 */
	private ImageView balanceCheckIcon;
	/** 规则 **/
	TextView regularView;
	/** 微信支付方式 */
	private ImageView wxPaySelectIcon;
	/** 阿里支付方式 */
	private ImageView aliPaySelectIcon;
	/** 银行卡支付方式 */
	private ImageView cardPaySelectIcon;
	/** 立即下单 */
	private TextView orderNowButton;

	/** 到家服务订单 */
	ToDoorOrderDetailBean orderDetail;

	/** 微信接口 **/
	IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	/** 服务项目id集合 **/
	private String itemIds = "";
	/** 服务时间 **/
	private String serviceTime;
	/** 总数量 **/
	private int totalNum;
	/** 活动集合 **/
	private List<ActiveLabelBean> activeLabels;
	/** 是否选中活动 **/
	private boolean activeChecked;

	/** 支付价钱 **/
	double payPrice;
	/** 原始价格 **/
	private double originalPrice;

	/** 价格提示 **/
	private TextView priceTipView;

	/** 选择的支付方式(0:未选择 1微信 2阿里 3银行卡) **/
	private int selectedPayType;

	/** 选择的优惠券 **/
	CunponBean selectedCoupon;
	/** 是否使用余额 **/
	boolean sUseBalance;

	/** 折扣方式id **/
	private String discountTypeId;

	/** 提交的支付方式(使用余额时加3, 只用余额时为8) **/
	private int payType;

	/** 身体小妹 **/
	private BodyRunnerDetailBean bodyRunner;
	/** 服务项目 **/
	private ServiceItemDetailBean serviceItem;
	/** 地址 **/
	private Address address;
	/** 备注 **/
	private String remark;
	/** 订单id */
	private String orderId;
	/** 是否带有订单id */
	private boolean hasOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData looks up its views, or every lookup would return
		// null.
		setContentView(R.layout.activity_todoor_pay_order);
		initData();
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		// A blank order id means the order is built from the serialized bean instead of being
		// fetched; initView branches on this flag.
		hasOrderId = !CommonUtil.isBlank(orderId);
		orderDetail = (ToDoorOrderDetailBean) intent.getSerializableExtra("orderDetail");

		titleView = (TextView) findView(R.id.tv_title);

		bodyRunnerNameView = (TextView) findView(R.id.tv_body_runner_name);
		serviceItemContainer = (LinearLayout) findView(R.id.ll_to_door_service_item);
		orderTimeView = (TextView) findView(R.id.tv_order_time);
		addressView = (TextView) findView(R.id.tv_address);
		contactView = (TextView) findView(R.id.tv_contact);
		telephoneView = (TextView) findView(R.id.tv_telephone);
		remarkView = (TextView) findView(R.id.tv_remark);
		cunponView = (TextView) findView(R.id.tv_cunpon);
		activeContainer = (LinearLayout) findView(R.id.ll_active);
		accountBalanceView = (TextView) findView(R.id.tv_account_balance);
		totalPriceView = (TextView) findView(R.id.tv_total_price);
		selectNumView = (TextView) findView(R.id.tv_select_num);
		balanceCheckIcon = (ImageView) findView(R.id.iv_accout_balance);
		regularView = (TextView) findView(R.id.tv_regular);

		wxPaySelectIcon = (ImageView) findViewById(R.id.iv_wx_pay_select_status);
		aliPaySelectIcon = (ImageView) findViewById(R.id.iv_ali_pay_select_status);
		cardPaySelectIcon = (ImageView) findViewById(R.id.iv_card_pay_select_status);
		orderNowButton = (TextView) findView(R.id.tv_order_now);
		priceTipView = (TextView) findView(R.id.tv_price_tip);

		// initView relies on the views found above, so it has to run after the lookups.
		initView();
	}

	/** 获取规则详情 **/
	private void requestRuleDetail() {
		RequestParams params = new RequestParams();
		String appSecret = "";
		String sign = SignUtil.getInterfaceUrl(appSecret);
		params.put("appSecret", appSecret);
		params.put("ruleDetailType", "1");
		// bodyRunner must already be set; fillOrderDetail assigns it before calling this method.
		params.put("ruleDetailTypeId", bodyRunner.getMasseurId());
		params.put("orderId", "");
		params.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(sign, params, new RuleResponseHandler(this, this, true));
	}

	@Override
	public void initView() {
		titleView.setText("");
		orderNowButton.setText("");
		priceTipView.setText("");
		orderNowButton.setOnClickListener(this);

		// With an order id the details come from the server; otherwise the bean from the intent is
		// rendered right away.
		if (!hasOrderId) {
			fillOrderDetail();
		} else {
			requestOrderDetail();
		}
	}

	/** 请求订单详情 */
	private void requestOrderDetail() {
		String appSecret = "";
		String sign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		LogUtil.debug(TAG, params.toString());
		// The response goes to OrderDetailHandler, which is given this activity.
		HttpManager.getHttpClient().post(sign, params, new OrderDetailHandler(this, this, true));
	}

	/**
	 * Renders the order and sets the starting price and discount state. It returns silently,
	 * leaving the views blank, when the bean or its item list is null. Both the item list and the
	 * masseur list must be non-empty, because their first elements are read directly.
	 */
	final void fillOrderDetail() {
		if (orderDetail == null || orderDetail.getOrderItemDataList() == null) {
			return;
		}
		activeLabels = orderDetail.getActivityLabelDataList();
		totalItemNum = orderDetail.getTotalItemNum();
		serviceTime = orderDetail.getServiceTime();
		// 填充服务项目
		serviceItem = new ServiceItemDetailBean(orderDetail.getOrderItemDataList().get(0).getItemId(), orderDetail.getOrderItemDataList().get(0).getItemName(), orderDetail.getOrderItemDataList().get(0).getTimePrice());
		// 填充身体小妹
		bodyRunner = new BodyRunnerDetailBean(orderDetail.getMasseurListDataList().get(0).getMasseurId(), orderDetail.getMasseurListDataList().get(0).getMasseurName());
		// 填充地址信息
		address = new Address(orderDetail.getContactPhone(), orderDetail.getContactName(), orderDetail.getCustomerAddress());
		// 填充备注
		remark = orderDetail.getRemark();

		bodyRunnerNameView.setText(bodyRunner.getMasseurName());

		if (orderDetail.getOrderItemDataList() != null) {
			for (OrderServiceItemBean item : orderDetail.getOrderItemDataList()) {
				// A buyNum that cannot be parsed counts as 0. For example, items with counts "2"
				// and "1" give totalNum 3.
				totalNum += CommonUtil.parseIntOrDefault(item.getBuyNum(), 0);

				// This local view hides the serviceItem field. It is inflated without a parent and
				// then added to the container.
				View serviceItem = getLayoutInflater().inflate(R.layout.layout_service_item, null);
				TextView serviceItemView = (TextView) serviceItem.findViewById(R.id.tv_service_pro);
				TextView orderMultiplierView = (TextView) serviceItem.findViewById(R.id.tv_order_multiplier);
				TextView itemPriceView = (TextView) serviceItem.findViewById(R.id.tv_item_price);

				serviceItemContainer.addView(serviceItem);

				serviceItemView.setText(item.getItemName() + "");
				orderMultiplierView.setText(item.getBuyNum() + "");
				itemPriceView.setText(item.getTimePrice() + "");

				// Item ids collect with a trailing comma, for example "12,15,", which is trimmed
				// to "12,15" below.
				itemIds += item.getItemId() + ",";
			}

			selectNumView.setText(String.valueOf(totalNum));
		}

		// 去掉最后一个逗号
		if (itemIds.length() > 0 && ',' == itemIds.charAt(itemIds.length() - 1)) {
			itemIds = itemIds.substring(0, itemIds.length() - 1);
		}

		orderTimeView.setText((serviceTime + "").replace("", ""));
		addressView.setText((address.getAddressName() + "").replace("", ""));
		contactView.setText(address.getContactName() + "");
		telephoneView.setText(address.getTelephone() + "");

		if (!CommonUtil.isBlank(remark)) {
			remarkView.setText(remark);
		}

		try {
			// If parsing fails, payPrice becomes 0 and originalPrice keeps its earlier value.
			payPrice = Double.parseDouble(orderDetail.getShouldPayment().replace("", ""));
			originalPrice = payPrice;
		} catch (NumberFormatException e) {
			payPrice = 0;
		}
		// A discount type of "1" is a coupon and "2" is an activity. Anything else, or a missing
		// id, resets both fields to "0", meaning no discount.
		if ("1".equals(orderDetail.getDiscountType())) {
			// 优惠券
			if (!CommonUtil.isBlank(orderDetail.getDiscountTypeId())) {
				discountType = "1";
				discountTypeId = orderDetail.getDiscountTypeId();
				cunponView.setText(orderDetail.getDiscountPriceStr());
				// The coupon amount is taken off and the result is clamped at zero. For example,
				// 100 minus 30 gives 70, while 100 minus 120 gives 0.
				double afterDiscount = payPrice - CommonUtil.parseDoubleOrDefault(String.valueOf(orderDetail.getDiscountPrice()), 0);
				payPrice = afterDiscount > 0 ? afterDiscount : 0;
			} else {
				discountType = "0";
				discountTypeId = "0";
				// When no coupon is applied, the label shows how many coupons the customer can
				// use.
				cunponView.setText(String.valueOf(orderDetail.getCustomerCouponNum()).concat("张优惠券可用"));
			}
		} else if ("2".equals(orderDetail.getDiscountType())) {
			// 活动
			if (!CommonUtil.isBlank(orderDetail.getDiscountTypeId()) && activeLabels != null) {
				activeContainer.setVisibility(View.VISIBLE);
				discountType = "2";
				discountTypeId = orderDetail.getDiscountTypeId();
				// This lookup relies on ActiveLabelBean's equals. When nothing matches, checkItem
				// is -1 and no row starts checked.
				int checkItem = activeLabels.indexOf(new ActiveLabelBean(discountTypeId));
				int count = activeLabels.size();
				// 填充活动选择项
				for (int i = 0; i < count; i++) {
					View item = getLayoutInflater().inflate(R.layout.item_select_active, null);
					TextView activeTypeView = (TextView) item.findViewById(R.id.tv_active_type);
					TextView activeContentView = (TextView) item.findViewById(R.id.tv_active_content);
					CheckBox activeCheckBox = (CheckBox) item.findViewById(R.id.cb_active);

					activeTypeView.setText(activeLabels.get(i).getLabelName() + "");
					activeContentView.setText(activeLabels.get(i).getLabelDesc() + "");
					try {
						// An unparsable color string is caught, and the label keeps its default
						// background.
						activeTypeView.setBackgroundColor(Color.parseColor(activeLabels.get(i).getLabelColor()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (i == checkItem) {
						activeChecked = true;
						activeCheckBox.setChecked(activeChecked);
						// Only the row that matches the order's existing activity is checked, and
						// its discount is applied immediately.
						applyActiveDiscount(i);
					}

					// The row index is stored as the tag so onClick can send a tapped row to
					// setActiveChecked and applyActiveDiscount.
					item.setTag(i);
					item.setOnClickListener(this);
					activeContainer.addView(item);
				}

			} else {
				discountType = "0";
				discountTypeId = "0";
				
				activeContainer.setVisibility(View.GONE);
			}
		} else {
			discountType = "0";
			discountTypeId = "0";
		}

		totalPriceView.setText(CommonUtil.formatDouble(payPrice));
		// The balance case in click() later parses this text back into a number.
		accountBalanceView.setText("".concat(orderDetail.getAccountBalance() + "").concat(""));
		
		// 设置规则详情
		requestRuleDetail();
	}
	
	/** 应用优惠活动价格 */
	private void applyActiveDiscount(int position) {
		// Only one discount kind is kept in discountType. Choosing an activity therefore blanks
		// the stored coupon's id and resets the coupon label to the available count.
		if (selectedCoupon != null) {
			selectedCoupon.setCustomerCouponId("");
		}
		cunponView.setText(orderDetail.getCustomerCouponNum() + "张优惠券可用");
		// Each calculation restarts from originalPrice, so activities never stack. For example,
		// with an original of 100, a 20 activity gives 80, and switching to a 30 activity gives
		// 70, not 50.
		payPrice = originalPrice;
		double afterDiscount = 0;
		if (activeChecked) {
			afterDiscount = payPrice - activeLabels.get(position).getDiscountAmount();
			discountType = "2";
			discountTypeId = activeLabels.get(position).getActivityLabelId();
			payPrice = afterDiscount > 0 ? afterDiscount : 0;
			totalPriceView.setText(CommonUtil.formatDouble(payPrice));
			// Once the activity covers the whole price, the balance tick and the payment channel
			// are cleared, because nothing is left to pay.
			if (payPrice <= 0) {
				balanceCheckIcon.setImageResource(R.drawable.gouxk);
				resetPaySelection();
			}
		} else {
			// Unchecking the activity leaves payPrice at originalPrice with no discount recorded.
			discountType = "0";
			discountTypeId = "0";
		}

		totalPriceView.setText(CommonUtil.formatDouble(payPrice));

	}

	/**
	 * 选中自己，取消其他。
	 */
	private void setActiveChecked(int position) {
		// This does nothing unless activity rows were built and are visible.
		if (activeLabels != null && activeContainer.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < activeContainer.getChildCount(); i++) {
				CheckBox checkBox = (CheckBox) activeContainer.getChildAt(i).findViewById(R.id.cb_active);
				if (checkBox != null) {
					// An out-of-range position, such as the -1 sent after a coupon is chosen,
					// unchecks every row and clears activeChecked.
					if (position > -1 && position < activeLabels.size()) {
						if (i == position) {
							// 点击自己
							activeChecked = !checkBox.isChecked();
						}
						// The tapped row toggles and every other row is unchecked, so at most one
						// activity is selected at a time.
						checkBox.setChecked(i == position ? activeChecked : false);
					} else {
						activeChecked = false;
						checkBox.setChecked(false);
					}
				}
			}
		}
	}

	/**
	 * Handles taps on the payment channel rows, the coupon row and the balance row, by view id.
	 */
	public void click(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ll_wx_pay:
			// Each channel case first clears every selection. A channel is only recorded while
			// something remains to pay; otherwise selectedPayType stays 0 and pay() falls through
			// to balance payment.
			resetPaySelection();
			if (payPrice > 0) {
				wxPaySelectIcon.setBackgroundResource(R.drawable.bg_service_select);
				selectedPayType = WX_PAY_TYPE;
			}
			break;
		case R.id.ll_ali_pay:
			resetPaySelection();
			if (payPrice > 0) {
				aliPaySelectIcon.setBackgroundResource(R.drawable.bg_service_select);
				selectedPayType = 2;
			}
			break;
		case R.id.ll_card_pay:
			resetPaySelection();
			if (payPrice > 0) {
				cardPaySelectIcon.setBackgroundResource(R.drawable.bg_service_select);
				selectedPayType = 3;
			}
			break;
		case R.id.ll_use_cunpon:
			if (orderDetail.getOrderItemDataList() != null && orderDetail.getOrderItemDataList().size() > 0) {
				// 点击进入优惠券列表
				intent = new Intent(getApplicationContext(), SelectUseCunponActivtiy.class);
				// 传入服务项目id
				intent.putExtra("itemId", itemIds);
				// onActivityResult checks only RESULT_OK and not this request code 100.
				startActivityForResult(intent, 100);
			}
			break;
		case R.id.ll_account_balance: {
			// The balance is read back from the displayed text. Text that cannot be parsed counts
			// as 0 and triggers the toast.
			double balance = CommonUtil.parseDoubleOrDefault(accountBalanceView.getText().toString().replace("", "").replace("", ""), 0);
			if(balance <= 0){
				ToastUtil.show(this, "账户余额不足,无法使用!");
				break;
			}
			if (payPrice > 0) {
				if (sUseBalance) {
					// 不使用余额
					payPrice = CommonUtil.parseDoubleOrDefault(totalPriceView.getText().toString(), originalPrice);
					balanceCheckIcon.setImageResource(R.drawable.gouxk);
				} else {
					double money = balance - payPrice;
					// For example, a balance of 30 against 100 leaves 70 to pay. A balance of 150
					// leaves 0, and the channel selection is then cleared.
					payPrice = money < 0 ? payPrice - balance : 0;
					balanceCheckIcon.setImageResource(R.drawable.gouxk_check);
					if (payPrice <= 0) {
						resetPaySelection();
					}
				}
			} else {
				// When the balance already covered everything, unticking recomputes the price as
				// originalPrice minus the selected coupon's amount.
				if (sUseBalance) {
					if (selectedCoupon != null) {
						payPrice = originalPrice - CommonUtil.parseDoubleOrDefault(selectedCoupon.getCouponPrice().replace("", ""), 0);
					} else {
						payPrice = originalPrice;
					}
					balanceCheckIcon.setImageResource(R.drawable.gouxk);
				}
			}

			// The flag flips on every path that gets past the balance check, including when the
			// price is already 0 and the balance was off.
			sUseBalance = !sUseBalance;
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This receives the coupon chosen on SelectUseCunponActivtiy. The data intent is assumed
		// to be present whenever the result is RESULT_OK.
		if (resultCode == RESULT_OK) {
			// 获取选择的优惠券项目
			selectedCoupon = (CunponBean) data.getSerializableExtra("cunponBean");
			if (selectedCoupon != null) {
				// 清除活动选择
				activeChecked = false;
				// Clearing the activity rows means only the coupon discount applies.
				setActiveChecked(-1);
				
				String customerCouponId = selectedCoupon.getCustomerCouponId();
				if (!CommonUtil.isBlank(customerCouponId)) {
					discountType = "1";
					discountTypeId = customerCouponId;

					// 填写优惠券面额
					cunponView.setText("" + selectedCoupon.getCouponPrice() + "");
					payPrice = originalPrice;
					// The price is recomputed from the original and clamped at zero. For example,
					// 100 with a coupon of "15" gives 85. A coupon with a blank id changes only
					// the activity rows.
					double afterDiscount = payPrice - CommonUtil.parseDoubleOrDefault(selectedCoupon.getCouponPrice().replace("", ""), 0);
					payPrice = afterDiscount > 0 ? afterDiscount : 0;

					totalPriceView.setText(CommonUtil.formatDouble(payPrice));
					if (payPrice <= 0) {
						balanceCheckIcon.setImageResource(R.drawable.gouxk);
						resetPaySelection();
					}
				}
			}
		}
	}

	/** 支付 */
	private void pay() {
		// A channel is required only when an amount is left after discounts and balance.
		if (payPrice > 0) {
			if (selectedPayType == 0) {
				ToastUtil.show(this, "请选择支付方式！");
				return;
			}
		}
		if (CommonUtil.isBlank(totalPriceView.getText().toString())) {
			ToastUtil.show(getApplicationContext(), "");
		}

		// Combined payment adds 3 to the channel code. For example, WeChat 1 becomes 4, Alipay 2
		// becomes 5 and card 3 becomes 6.
		if (sUseBalance) {
			// 联合支付
			payType = selectedPayType + 3;
		} else {
			payType = selectedPayType;
		}

		if (selectedPayType == 0) {
			// With no channel selected, the order is paid from the balance alone and payType
			// becomes 8.
			payType = 8;
		}
		// Dispatching uses selectedPayType; payType only travels inside the requests.
		switch (selectedPayType) {
		case 0:
			payByBalance();
			break;
		case 1:
			payByWeChat(orderId);
			break;
		case 2:
			payByAlipay();
			break;
		case 3:
			goYeePay();
			break;
		default:
			break;
		}
	}

	/** 选择余额支付 */
	private void payByBalance() {
		// This returns without any feedback when no order bean was loaded, as do the other payment
		// methods.
		if (orderDetail == null)
			return;	
		String appSecret = "";
		String sign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();

		params.put("appSecret", appSecret);
		params.put("orderId", orderId);
		params.put("customerId", AppConfig.district);
		// This sends the fixed code 8 rather than the payType field.
		params.put("payType", 8);
		params.put("discountType", discountType);
		params.put("discountTypeId", discountTypeId);

		LogUtil.debug(TAG, params.toString());
		HttpManager.getHttpClient().post(sign, params, new PayResultHandler(this, this, true));
	}

	/** 银行卡支付 */
	private void goYeePay() {
		if (orderDetail == null)
			return;	
		// The incoming intent is reused and redirected, so its original extras travel to
		// YeePayActivity along with the payment fields. This screen then finishes.
		Intent intent = getIntent();
		intent.setClass(this, YeePayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("payType", payType + "");
		intent.putExtra("customerId", AppConfig.district + "");
		intent.putExtra("discountType", discountType);
		intent.putExtra("discountTypeId", discountTypeId);
		
		startActivity(intent);
		finish();
	}

	/** 微信支付 */
	private void payByWeChat(String orderNo) {
		if (orderDetail == null)
			return;	
		String appSecret = "";
		String sign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();

		params.put("appSecret", appSecret);
		params.put("orderId", orderNo);
		params.put("customerId", AppConfig.district);
		params.put("payType", payType);
		params.put("discountType", discountType);
		params.put("discountTypeId", discountTypeId);

		LogUtil.debug(TAG, params.toString());
		// WxPayHandler receives the server's reply to this WeChat payment request.
		HttpManager.getHttpClient().post(sign, params, new WxPayHandler(this, this, true));
	}

	/** 阿里支付 */
	private void payByAlipay() {
		if (orderDetail == null) {
			return;	
		}
		String appSecret = "";
		String sign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		params.put("orderId", orderId);
		params.put("customerId", AppConfig.district);
		params.put("payType", payType);
		params.put("discountType", discountType);
		params.put("discountTypeId", discountTypeId);

		LogUtil.debug(TAG, params.toString());
		// AlipayHandler receives the server's reply to this Alipay payment request.
		HttpManager.getHttpClient().post(sign, params, new AlipayHandler(this, this, true));
	}

	/**
	 * create the order info. 创建订单信息
	 *
	 */
	public String buildAlipayOrderInfo(AlipayBean bean) {

		// Builds the unsigned Alipay request as key="value" pairs joined by "&", with the values
		// inserted as they are. The signature and sign type are supplied separately by signContent
		// and getSignType.
		String orderInfo = "partner=" + "\"" + bean.getAlipay_partner() + "\"";

		// 商户收款账号
		orderInfo += "&seller_id=\"" + bean.getSeller_account_name() + "\"";

		orderInfo += "&out_trade_no=\"" + bean.getOut_trade_no() + "\"";

		orderInfo += "&subject=\"" + bean.getSubject() + "\"";

		orderInfo += "&body=\"" + bean.getBody() + "\"";

		orderInfo += "&total_fee=\"" + bean.getTotal_fee() + "\"";

		orderInfo += "&notify_url=\"" + bean.getNotify_url() + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后跳转的页面
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号
	 *
	 */
	public String generateOutTradeNo() {

		SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		// A random int, which may be negative, is appended to the formatted time. The combined
		// string must be at least 15 characters long, or substring throws.
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 *
	 * @param content
	 *            待签名订单信息
	 * @param privateKey
	 *            签名私钥
	 */
	String signContent(String content, String privateKey) {
		// Delegates to RsaSigner with the given private key.
		return RsaSigner.sign(content, privateKey);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 *
	 */
	final String getSignType() {
		// Returns the sign type pair in the same quoted key="value" form that buildAlipayOrderInfo
		// uses.
		return "sign_type=\"RSA\"";
	}

	private void resetPaySelection() {
		// If the balance alone covered the price, balance use is undone. The price is restored
		// from the displayed total, or from originalPrice if that text cannot be parsed, before
		// all channel icons are cleared.
		if (payPrice <= 0 && sUseBalance) {
			payPrice = CommonUtil.parseDoubleOrDefault(totalPriceView.getText().toString(), originalPrice);
			balanceCheckIcon.setImageResource(R.drawable.gouxk);
			sUseBalance = !sUseBalance;
		}
		selectedPayType = 0;
		wxPaySelectIcon.setBackgroundResource(R.drawable.bg_service_normal);
		aliPaySelectIcon.setBackgroundResource(R.drawable.bg_service_normal);
		cardPaySelectIcon.setBackgroundResource(R.drawable.bg_service_normal);
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The order button submits the payment. Any other click carrying an Integer tag comes from
		// an activity row.
		case R.id.tv_order_now:
			pay();
			break;
		default:
			// 活动选择项
			if (v.getTag() instanceof Integer) {
				int index = (Integer) v.getTag();
				// setActiveChecked must run first, because it updates activeChecked, which
				// applyActiveDiscount then reads.
				setActiveChecked(index);
				applyActiveDiscount(index);
			}
			break;
		}
	}
	
	/** 支付完成的handler */
	Handler handler = new PayOrderResultHandler(this);

	/** 服务项目总数 **/
	private String totalItemNum;
	/** 折扣方式 **/
	private String discountType = "0";
}
