/*
 * Confirms a to-store service order: it reads the item, time and contact details from the
 * launching intent, shows them, and posts a pre-order request for the payable amount. The user may
 * pick one discount, either a coupon returned by SelectUseCunponActivtiy or an activity-label
 * checkbox, and may add the account balance; each change recomputes totalPrice from originalPrice.
 * The fields totalPrice, payMethod, balanceSelected, cunponId and activityLabelId are the shared
 * state that every click and request reads. Every request sends the same discount fields, and a
 * coupon id wins over an activity label. The order button submits the order with a payType built
 * from the payment row and the balance choice, and the non-private payment methods further down
 * are there for callers outside this class.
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
import com.android.anshuang.bean.ServiceItemDetailBean;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ToStoreItemConfirmOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ToStoreItemConfirmOrderActivity";

	private ServiceItemDetailBean serviceItemDetail;

	/**
	 * 对商品的描述
	 */
	private String itemTitle = "";
	private String shopId;
	private String shopName;
	private String itemId = "";
	private String itemName;
	private int itemNum;
	/**
	 * Activity labels indexed in the same order as the child rows of activeLayout;
	 * selectActiveLabel and applyActiveLabel both use a row's index into this list.
	 */
	List<ActiveLabelBean> activeLabels;

	/**
	 * 使用何种优惠
	 */
	private String activityLabelId = "";
	private String selectTime;
	private String contactName;
	private String contactPhone;
	private String remark;
	private TextView storeNameView;
	private TextView serviceProView;
	private TextView orderTimeView;
	private TextView contactView;
	private TextView phoneView;
	private TextView remarkView;
	TextView cunponNumView;
	LinearLayout activeLayout;
	TextView remainMoneyView;
	TextView totalPriceView;
	/**
	 * Amount still to pay after the chosen discount and balance. A discount change rebuilds it
	 * from originalPrice, and it is never allowed below 0.
	 */
	double totalPrice;
	private TextView selectNumView;
	private TextView orderNowView;
	private ImageView wxPaySelectView;
	private ImageView aliPaySelectView;
	private ImageView cardPaySelectView;

	/** 0代表没有选，1代表微信,2代表支付宝, 3银行卡 */
	int payMethod;
	PreOrderBean preOrder;
	String orderId;

	/**
	 * 记录使用哪种方式进行抵值
	 */
	String cunponId = "0";
	double originalPrice;
	/**
	 * When this is true, totalPrice already has the balance taken off, but totalPriceView still
	 * shows the amount before the balance.
	 */
	boolean balanceSelected; // 是否点击了使用账户余额
	private ImageView balanceCheckView;

	/**
	 * 使用微信支付的实例
	 */
	IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	private TextView priceTipView;
	/**
	 * Code sent to the server: payMethod, plus 3 when the balance is also used, or 8 when no
	 * payment row is chosen; submitOrder sets it.
	 */
	private int payType;

	private static final int REQUEST_CODE_CUNPON = 1;

	CunponBean cunponBean;
	boolean activeChecked; // 选择的标志活动

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before showItemTitle because it looks up the views. requestPreOrder
		// comes last because it sends itemId, selectTime and itemNum, which initData reads from
		// the intent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_tostore_order);

		initData();
		showItemTitle();
		requestPreOrder();
	}

	Handler handler = new ToStoreItemPayResultHandler(this);

	// 此API接口可用于预先获取订单支付费用
	private void requestPreOrder() {
		String url = SignUtil.getInterfaceUrl("");
		LogUtil.info(TAG, url);

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("itemId", itemId);
		params.put("customerId", AppConfig.district);
		params.put("selectTime", selectTime);
		params.put("itemNum", itemNum);

		// Discount priority, repeated in every request below: a non-empty coupon id gives type 1,
		// otherwise a non-empty label id gives type 2, otherwise type 0 with id "0".
		if (!CommonUtil.isEmpty(cunponId)) {
			params.put("discountType", "1");
			params.put("discountTypeId", cunponId);
		} else if (!CommonUtil.isEmpty(activityLabelId)) {
			params.put("discountType", "2");
			params.put("discountTypeId", activityLabelId);
		} else {
			params.put("discountType", "0");
			params.put("discountTypeId", "0");
		}
		LogUtil.info(TAG, params.toString());
		// The reply is handled by ToStoreItemPreOrderHandler. The payment methods below do nothing
		// while preOrder is null.
		HttpManager.getHttpClient().post(url, params,
				new ToStoreItemPreOrderHandler(this, this, true));
	}

	/**
	 * 应用选择的活动优惠
	 * 
	 * @param position
	 */
	private void applyActiveLabel(int position) {
		// Coupon and activity label exclude each other, so applying a label drops any coupon and
		// resets the coupon text to the available count.
		cunponId = "";
		cunponNumView.setText(new StringBuilder().append(
				preOrder.getCouponNum()).append("张优惠券可用").toString());

		// Starting again from originalPrice means an earlier coupon or balance deduction is not
		// counted twice.
		totalPrice = originalPrice;

		if (activeChecked) {

			double price = totalPrice
					- activeLabels.get(position).getDiscountAmount();
			activityLabelId = activeLabels.get(position).getActivityLabelId();

			// Clamped at zero. Example: originalPrice 50 with a discount of 60 gives -10, so the
			// total becomes 0.
			totalPrice = price > 0 ? price : 0;
			if (totalPrice <= 0) {
				balanceCheckView.setImageResource(R.drawable.gouxk);
				// balanceSelected is set false first, so clearBalanceSelection skips its restore
				// branch and only resets the payment rows.
				balanceSelected = false;
				clearBalanceSelection();
			}
		} else {
			activityLabelId = "";
		}

		totalPriceView.setText(CommonUtil.formatDouble(totalPrice));

	}

	/**
	 * 选择活动标签
	 * 
	 * @param selectIndex
	 */
	void selectActiveLabel(int selectIndex) {
		// Runs only when labels are loaded and their layout is visible. Child rows without a
		// cb_active checkbox are skipped.
		if (activeLabels != null
				&& activeLayout.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < activeLayout.getChildCount(); i++) {
				CheckBox cb = (CheckBox) activeLayout.getChildAt(i)
						.findViewById(R.id.cb_active);
				if (cb != null) {
					if (selectIndex > -1 && selectIndex < activeLabels.size()) {

						if (i == selectIndex) {
							// Tapping the selected row again toggles it. activeChecked becomes the
							// opposite of that box's current state, and every other box is
							// unchecked.
							activeChecked = !cb.isChecked();
						}
						cb.setChecked(i == selectIndex && activeChecked);
					} else {
						// An index of -1, or any out-of-range index, unchecks every box and clears
						// activeChecked; onActivityResult uses this to drop the label when a
						// coupon is chosen.
						activeChecked = false;
						cb.setChecked(false);
					}
				}
			}
		}
	}

	/**
	 * 应用使用帐户余额
	 */
	private void applyBalance() {
		// A total already at zero cannot use the balance, so the tick is removed and the payment
		// rows are reset.
		if (totalPrice <= 0) {
			balanceCheckView.setImageResource(R.drawable.gouxk);
			clearBalanceSelection();
		} else {
			if (balanceSelected) {
				double remainMoney = CommonUtil.parseDoubleOrDefault(remainMoneyView
						.getText().toString().replace("", "")
						.replace("", ""), 0);
				if (remainMoney > 0) {
					// The balance only matters here when it covers the whole total. Example:
					// remainder 30 against a total of 20 gives 0. A remainder of 10 leaves the
					// total unchanged in this method.
					if (totalPrice - remainMoney <= 0) {
						totalPrice = 0;
						clearPaySelection();
					}

				}
			}
		}
	}

	@Override
	public void initData() {

		Intent intent = getIntent();
		serviceItemDetail = (ServiceItemDetailBean) intent
				.getSerializableExtra("serviceItemDetail");
		if (serviceItemDetail != null) {
			shopId = serviceItemDetail.getShopListData()
					.getShopId();

			itemId = serviceItemDetail.getItemId();
			shopName = serviceItemDetail
					.getShopListData().getShopName();
			itemName = serviceItemDetail.getItemName();
		}
		// itemNum defaults to 0 when the extra is missing. The shop and item fields stay null when
		// serviceItemDetail is absent.
		itemNum = intent.getIntExtra("itemNum", 0);
		selectTime = intent.getStringExtra("orderTime");
		contactName = intent.getStringExtra("contact");
		contactPhone = intent.getStringExtra("telephone");
		remark = intent.getStringExtra("remark");

		titleView = (TextView) findView(R.id.tv_title);
		titleView.setText("");

		storeNameView = (TextView) findView(R.id.tv_store_name);
		serviceProView = (TextView) findView(R.id.tv_service_pro);
		orderTimeView = (TextView) findView(R.id.tv_order_time);
		contactView = (TextView) findView(R.id.tv_contact);
		phoneView = (TextView) findView(R.id.tv_telephone);
		remarkView = (TextView) findView(R.id.tv_remark);
		cunponNumView = (TextView) findView(R.id.tv_cunpon_num);
		activeLayout = (LinearLayout) findView(R.id.ll_active);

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

		// initView fills the views looked up above, so it has to come after them.
		initView();
	}

	TextView regularView;

	@Override
	public void initView() {

		storeNameView.setText(shopName);
		serviceProView.setText(itemName);
		orderTimeView.setText(selectTime);
		contactView.setText(contactName);
		phoneView.setText(contactPhone);
		remarkView.setText(remark);
		orderNowView.setText("");
		priceTipView.setText("");
		orderNowView.setOnClickListener(this);
	}

	/**
	 * 加载跟活动有关的规则信息
	 */
	final void loadRules() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// Asks for rules of detail type "2" for this shop. The reply goes to
		// ToStoreItemRuleHandler.
		params.put("ruleDetailType", "2");
		params.put("ruleDetailTypeId", shopId);
		params.put("orderId", "");
		params.put("customerId",
				AppConfig.district);

		String url = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(url, params, new ToStoreItemRuleHandler(this, this, true));
	}

	/**
	 * 显示服务项目的标题和数量
	 */
	private void showItemTitle() {
		if (serviceItemDetail != null) {
			// String.valueOf keeps a null item name from throwing; it becomes the text "null".
			itemTitle = new StringBuilder(String.valueOf(serviceItemDetail.getItemName()))
					.append("").append(itemNum).toString();
			serviceProView.setText(itemTitle);
			selectNumView.setText(String.valueOf(itemNum));
		}
	}

	public void click(View v) {
		switch (v.getId()) {

		case R.id.ll_wx_pay:
			// Each payment row first undoes a balance choice that brought the total to zero and
			// clears all rows. The row is marked only if something is still left to pay.
			clearBalanceSelection();
			if (totalPrice > 0) {
				wxPaySelectView.setBackgroundResource(R.drawable.bg_service_select);
				payMethod = 1;
			}
			break;
		case R.id.ll_ali_pay:
			clearBalanceSelection();
			if (totalPrice > 0) {
				aliPaySelectView.setBackgroundResource(R.drawable.bg_service_select);

				payMethod = 2;
			}

			break;
		case R.id.ll_card_pay:
			clearBalanceSelection();

			if (totalPrice > 0) {
				cardPaySelectView.setBackgroundResource(R.drawable.bg_service_select);

				payMethod = 3;
			}

			break;

		case R.id.ll_use_cunpon:
			// The activity's own intent is reused, so all of its original extras go along to the
			// coupon screen. The result returns to onActivityResult.
			Intent itemIntent = getIntent();
			itemIntent.setClass(getApplicationContext(),
					SelectUseCunponActivtiy.class);
			itemIntent.putExtra("isFromStore", true);
			itemIntent.putExtra("itemId", itemId);
			startActivityForResult(itemIntent, 100);
			break;
		case R.id.ll_account_balance:
			String remainMoney = remainMoneyView.getText().toString().replace("", "")
					.replace("", "");
			double remainMony = CommonUtil.parseDoubleOrDefault(remainMoney, 0);
			// A balance that is zero, or whose text cannot be parsed, stops here, and
			// balanceSelected is not toggled.
			if (remainMony <= 0) {
				ToastUtil.show(this, "账户余额不足,无法使用!");
				return;
			}

			if (totalPrice > 0) {
				if (balanceSelected) {
					// Deselecting restores the amount shown in totalPriceView, which does not
					// include the balance deduction.
					totalPrice = CommonUtil.parseDoubleOrDefault(totalPriceView.getText().toString(), originalPrice);
					balanceCheckView.setImageResource(R.drawable.gouxk);
				} else {
					clearBalanceSelection();
					// 当帐户余额小于商品价，表示无法抵去商品价,需要选择其它的支付方式
					double tempPrice = remainMony - totalPrice;
					if (tempPrice < 0) {
						totalPrice = totalPrice - remainMony;
					} else {
						totalPrice = 0;
					}
					balanceCheckView.setImageResource(R.drawable.gouxk_check);
				}
			} else {
				if (balanceSelected) {
					// With the total already at zero and the balance ticked, the total is rebuilt
					// from originalPrice minus any coupon's price.
					if (cunponBean != null) {
						double price = CommonUtil.parseDoubleOrDefault(cunponBean.getCouponPrice()
								.replace("", ""), 0);
						totalPrice = originalPrice - price;
					} else {
						totalPrice = originalPrice;
					}
					balanceCheckView.setImageResource(R.drawable.gouxk);
				}
			}

			// Flipped on every path that passes the balance check, including a zero total with the
			// balance not selected.
			balanceSelected = !balanceSelected;

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any request code is accepted as long as the result is RESULT_OK.
		if (resultCode == RESULT_OK) {

			cunponBean = (CunponBean) data
					.getSerializableExtra("cunponBean");
			if (cunponBean != null) {
				String customerCouponId = cunponBean.getCustomerCouponId();

				if (!CommonUtil.isEmpty(customerCouponId)) {
					// Choosing a coupon unchecks every activity label. activityLabelId keeps its
					// value, but the non-empty cunponId wins in every request.
					selectActiveLabel(-1);
					activeChecked = false;

					cunponId = customerCouponId;
					cunponNumView.setText("" + cunponBean.getCouponPrice()
							+ "");
					totalPrice = originalPrice;

					// A trailing ".0" is removed from the coupon price before parsing; text that
					// cannot be parsed deducts nothing.
					double price = totalPrice
							- CommonUtil.parseDoubleOrDefault(cunponBean.getCouponPrice().replaceAll(
									"\\.0$", "").replace("", ""), 0);

					totalPrice = price > 0 ? price : 0;
					totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
					// The balance is applied again to the new discounted total.
					applyBalance();
				}
			}
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// A payment row is required only while money is still owed. A balance covering the full
		// amount can submit with payMethod 0.
		if (totalPrice > 0 && payMethod == 0) {
			ToastUtil.show(this, "请选择支付方式！");
			return;
		} else if (preOrder == null
				|| CommonUtil.isEmpty(totalPriceView.getText().toString()) ||
				CommonUtil.isEmpty(preOrder.getShouldPayment())) {
			ToastUtil.show(getApplicationContext(),
					"");
			return;
		}

		if (balanceSelected) {
			// Example: card (3) plus balance gives 6, and WeChat (1) plus balance gives 4.
			payType = payMethod + 3;
		} else {
			payType = payMethod;
		}

		if (payMethod == 0) {
			// With no row chosen, this overrides the branch above and gives 8, the same code
			// payByBalance sends.
			payType = 8;
		}

		String url = SignUtil.getInterfaceUrl("");

		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("itemId", itemId);
		params.put("customerId",
				AppConfig.district);
		params.put("selectTime", selectTime);
		params.put("contactName", contactName);
		// The contact phone comes from stored preferences under "telephone", not from the intent
		// value shown on screen.
		params.put("contactPhone", SpUtil.get(getApplicationContext(), "telephone", ""));
		params.put("payType", payType);
		params.put("remark", remark);
		params.put("itemNum", itemNum);
		if (!CommonUtil.isEmpty(cunponId)) {
			params.put("discountType", "1");
			params.put("discountTypeId", cunponId);
		} else if (!CommonUtil.isEmpty(activityLabelId)) {
			params.put("discountType", "2");
			params.put("discountTypeId", activityLabelId);
		} else {
			params.put("discountType", "0");
			params.put("discountTypeId", "0");
		}

		LogUtil.info(TAG, url);
		LogUtil.info(TAG, params.toString());

		HttpManager.getHttpClient().post(url, params, new ToStoreItemSubmitHandler(this, activity, true));
	}

	/**
	 * 使用帐户余额支付
	 */
	final void payByBalance() {
		if (preOrder != null) {
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("orderId", orderId);
			params.put("customerId",
					AppConfig.district);
			// payType is fixed at 8 here and is not taken from the payType field. orderId must be
			// set before this is called.
			params.put("payType", 8);
			if (!CommonUtil.isEmpty(cunponId)) {
				params.put("discountType", "1");
				params.put("discountTypeId", cunponId);
			} else if (!CommonUtil.isEmpty(activityLabelId)) {
				params.put("discountType", "2");
				params.put("discountTypeId", activityLabelId);
			} else {
				params.put("discountType", "0");
				params.put("discountTypeId", "0");
			}
			LogUtil.info(TAG, params.toString());
			HttpManager.getHttpClient().post(url, params, new ToStoreItemPaySuccessHandler(this, this, true));
		}
	}

	/**
	 * 跳转到 YeePay 支付界面
	 */
	final void launchYeePay() {
		if (preOrder != null) {
			// The current intent is reused, so its original extras go along with the order and
			// discount fields. finish() takes this screen off the back stack.
			Intent itemIntent = getIntent();
			itemIntent.setClass(this, YeePayActivity.class);
			itemIntent.putExtra("isFromStore", true);
			itemIntent.putExtra("orderId", orderId);
			itemIntent.putExtra("payType", "" + payType);
			itemIntent.putExtra("customerId",
					"" + AppConfig.district);
			if (!CommonUtil.isEmpty(cunponId)) {
				itemIntent.putExtra("discountType", "1");
				itemIntent.putExtra("discountTypeId", cunponId);
			} else if (!CommonUtil.isEmpty(activityLabelId)) {
				itemIntent.putExtra("discountType", "2");
				itemIntent.putExtra("discountTypeId", activityLabelId);
			} else {
				itemIntent.putExtra("discountType", "0");
				itemIntent.putExtra("discountTypeId", "0");
			}
			startActivity(itemIntent);
			finish();
		}
	}

	/**
	 * 支付订单，支付方式有微信支付和支付宝支付, 1为微信支付   2为支付宝支付
	 */
	void requestPayOrder(String orderId) {
		if (preOrder != null) {
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("orderId", orderId);
			params.put("customerId",
					AppConfig.district);
			params.put("payType", payType);
			if (!CommonUtil.isEmpty(cunponId)) {
				params.put("discountType", "1");
				params.put("discountTypeId", cunponId);
			} else if (!CommonUtil.isEmpty(activityLabelId)) {
				params.put("discountType", "2");
				params.put("discountTypeId", activityLabelId);
			} else {
				params.put("discountType", "0");
				params.put("discountTypeId", "0");
			}

			LogUtil.info(TAG, params.toString());

			HttpManager.getHttpClient().post(url, params, new ToStoreItemWxPayHandler(this,
					this, true));

		}
	}

	/**
	 * 微信支付
	 */
	final void requestWxPay() {
		// Unlike requestPayOrder, this uses the orderId field, and responses go to
		// ToStoreItemAlipayHandler.
		if (preOrder != null) {
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("orderId", orderId);
			params.put("customerId",
					AppConfig.district);
			params.put("payType", payType);
			if (!CommonUtil.isEmpty(cunponId)) {
				params.put("discountType", "1");
				params.put("discountTypeId", cunponId);
			} else if (!CommonUtil.isEmpty(activityLabelId)) {
				params.put("discountType", "2");
				params.put("discountTypeId", activityLabelId);
			} else {
				params.put("discountType", "0");
				params.put("discountTypeId", "0");
			}

			LogUtil.info(TAG, params.toString());

			HttpManager.getHttpClient().post(url, params, new ToStoreItemAlipayHandler(this,
					this, true));
		}
	}

	/**
	 * Builds key="value" pairs joined by "&", inserting the bean's values as they are. The fixed
	 * keys at the end set the service, payment type, charset, a 30m timeout and the return URL.
	 */
	public String buildAlipayOrderInfo(AlipayBean data) {

		String orderInfo = "partner=" + "\"" + data.getAlipay_partner()
				+ "\"";
		orderInfo += "&seller_id=" + "\"" + data.getSeller_account_name()
				+ "\"";
		orderInfo += "&out_trade_no=" + "\"" + data.getOut_trade_no() + "\"";
		orderInfo += "&subject=" + "\"" + data.getSubject() + "\"";
		orderInfo += "&body=" + "\"" + data.getBody() + "\"";
		orderInfo += "&total_fee=" + "\"" + data.getTotal_fee() + "\"";
		orderInfo += "&notify_url=" + "\"" + data.getNotify_url() + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	public String generateOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);
		Random r = new Random();
		// nextInt may be negative and so can add a minus sign. substring throws
		// StringIndexOutOfBoundsException if the joined string is shorter than 15 characters.
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	String signContent(String content, String privateKey) {
		// Signs with RsaSigner, and getSignType gives the matching sign_type fragment to append.
		String sign = RsaSigner.sign(content, privateKey);
		return sign;
	}

	final String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * 清除对帐户余额的选择
	 */
	private void clearBalanceSelection() {
		// The balance is undone only when it had brought the total to zero. The amount before the
		// balance is read back from totalPriceView.
		if (totalPrice <= 0 && balanceSelected) {
			totalPrice = CommonUtil.parseDoubleOrDefault(totalPriceView.getText().toString(), originalPrice);
			balanceCheckView.setImageResource(R.drawable.gouxk);
			balanceSelected = !balanceSelected;
		}
		clearPaySelection();

	}

	/**
	 * 清除选择的支付方式
	 */
	private void clearPaySelection() {

		// Resets the chosen method to none and shows every payment row as unselected.
		payMethod = 0;
		wxPaySelectView.setBackgroundResource(R.drawable.bg_service_normal);
		aliPaySelectView.setBackgroundResource(R.drawable.bg_service_normal);
		cardPaySelectView.setBackgroundResource(R.drawable.bg_service_normal);
	}

	@Override
	public void onClick(View v) {
		// Activity-label rows carry their index as an Integer tag under R.id.btn_next. The order
		// matters: selectActiveLabel sets activeChecked, applyActiveLabel reads it, then
		// applyBalance reapplies the balance to the new total.
		if (v.getTag(R.id.btn_next) != null
				&& v.getTag(R.id.btn_next) instanceof Integer) {
			int selectIndex = (Integer) v.getTag(R.id.btn_next);
			selectActiveLabel(selectIndex);
			applyActiveLabel(selectIndex);
			applyBalance();
			return;
		}
		switch (v.getId()) {
		case R.id.tv_order_now:
			submitOrder();
			break;
		}
	}

}
