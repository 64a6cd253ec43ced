/*
 * Shows one order's details and lets the user act on it. onCreate binds the views through
 * initData, and onResume posts a request for the order whose id came in the "orderId" intent
 * extra. showOrderDetail copies the orderDetail field into the views and rebuilds the
 * status-process rows, the service-item rows and the operation buttons. Every tappable row or
 * button carries a bean as its tag, and onClick routes on that tag's type. Order operations use
 * the numeric operation type: 1 cancels, 2 opens payment, 3 opens a review screen and 4 goes
 * through a confirmation dialog.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.activity.todoor.ServiceDetailActivity;
import com.android.anshuang.activity.todoor.ToDoorPayOrderActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.activity.tostore.ToStorePayOrderActivity;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.bean.OrderOperateBean;
import com.android.anshuang.bean.OrderProcessBean;
import com.android.anshuang.bean.OrderServiceItemBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.bean.StoreOrderDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MineOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Filled from the order's auth code on each showOrderDetail.
	 */
	private TextView asAuthCodeText;
	/** 商铺名称 */
	private TextView storeNameText;
	/** 商铺地址 */
	private TextView storeAddressText;
	/** 商铺距离 */
	private TextView storeDistanceText;
	/**
	 * Shows the phone_consult_use drawable when the first store has a business phone, otherwise
	 * the phone_consult_not_use drawable.
	 */
	private ImageView callStoreImage;
	/** 服务名称 */
	private TextView itemNameText;
	/** 服务数量 */
	private TextView itemMultiplierText;
	/** 服务价格 */
	private TextView itemPriceText;
	/** 服务总额 */
	private TextView totalPriceText;
	/** 服务时间 */
	private TextView timeText;
	/** 服务地址 */
	private TextView addressText;
	/** 订单编号 */
	private TextView orderNumText;
	/** 下单时间 */
	private TextView makeTimeText;
	/** 上门时间 */
	private TextView serviceTimeText;
	/** 服务地址 */
	private TextView serviceAddressText;
	/** 支付方式 */
	private TextView payTypeText;
	/** 联系人 */
	private TextView contactNameText;
	/** 联系方式 */
	private TextView contactNumText;
	/** 服务数量 */
	private TextView itemNumText;
	/** 应付金额 */
	private TextView shouldPayText;
	/** 优惠金额 */
	private TextView discountText;
	/** 支付金额 */
	private TextView payMoneyText;
	/** 客户留言 */
	private TextView remarkText;

	/** 操作按钮 */
	private LinearLayout operateButtonsLayout;

	/**
	 * Only set when the order's auth status is non-empty; otherwise it keeps whatever text it
	 * already had.
	 */
	private TextView authStatusText;

	/** 订单ID */
	private String orderId;

	/** 订单详情 */
	StoreOrderDetailBean orderDetail;

	// 左右按钮的间隔
	private int buttonMargin;

	/**
	 * Receives the order's status name, concatenated with "" so a null name shows as the text
	 * "null".
	 */
	private TextView statusText;
	private TextView statusNotifyText;
	/**
	 * Cleared and refilled with one inflated row per non-null process entry on every
	 * showOrderDetail.
	 */
	private LinearLayout processLayout;
	private LinearLayout storeHeadLayout;
	private LinearLayout serviceItemLayout;
	
	/**
	 * Hidden at the start of each button rebuild and shown only when an operation of type "2" is
	 * present.
	 */
	private FrameLayout toPayFrame;
	
	//取消或删除的提示语
	String resultMessage = null;

	/** 日志标识 */
	protected static final String TAG = "MineOrderDetailActivity";

	/**
	 * The layout must be set before initData, because every findView lookup there needs the
	 * inflated content; the network load happens in onResume, not here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_to_store);
		initData();
	}

	/**
	 * Posts the customer id (AppConfig.district) and this screen's orderId; the response goes to
	 * MineOrderDetailHandler, which is given this activity.
	 */
	private void loadOrderDetail() {
		String appSecret = "";
		String requestDataSign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		LogUtil.info(TAG, params.toString());
		HttpManager.getHttpClient().post(requestDataSign, params,
				new MineOrderDetailHandler(this, this, true));
	}

	/**
	 * Does nothing while orderDetail is null; otherwise it overwrites every bound view from the
	 * current orderDetail.
	 */
	public void showOrderDetail() {
		if (orderDetail == null) {
			return;
		}
		// 订单状态头部可见
		storeHeadLayout.setVisibility(View.VISIBLE);
		// 订单流程信息
		statusText.setText(orderDetail.getStatusName() + "");
		// 订单状态信息提示
		statusNotifyText.setText(orderDetail.getStatusNotify() + "");
		// Cleared first so a repeated call doesn't append a second copy of the process rows.
		processLayout.removeAllViews();
		if (orderDetail.getOrderProcessDataList() != null) {
			List<OrderProcessBean> observerListDataList = orderDetail
					.getOrderProcessDataList();
			// The last index gets item_order_last_status and earlier ones item_order_status; with
			// 3 entries, indices 0 and 1 use the normal row and index 2 the last row. A null entry
			// is skipped, so a null last entry means no row uses the last layout.
			for (int i = 0; i < observerListDataList.size(); i++) {
				OrderProcessBean operateBean = observerListDataList.get(i);
				if (operateBean != null) {
					View statusView;
					// 最后一行单独处理
					if (i == observerListDataList.size() - 1) {
						statusView = this.getLayoutInflater().inflate(
								R.layout.item_order_last_status, null);
					} else {
						statusView = this.getLayoutInflater().inflate(
								R.layout.item_order_status, null);
					}
					ImageView iconView = (ImageView) statusView
							.findViewById(R.id.iv_order_status);
					TextView tipView = (TextView) statusView
							.findViewById(R.id.tv_order_status_tip);
					tipView.setText(operateBean.getProcessName() + "");
					// Rows are freshly inflated, so only the "0" status needs a colour change; any
					// other status keeps the layout's text colour.
					if("0".equals(operateBean.getProcessStatus())){
						tipView.setTextColor(Color.GRAY);
					}
					// The icon is loaded asynchronously by ImageLoader with the shared
					// AppConfig.displayOptions.
					ImageLoader.getInstance().displayImage(operateBean.getProcessImageUrl(),
							iconView, AppConfig.displayOptions);
					processLayout.addView(statusView);
				}
			}
		}
		

		//我到你家预约信息
		asAuthCodeText.setText(orderDetail.getAsAuthCode()+"");
		
		//判断认证状态
		if(!CommonUtil.isEmpty(orderDetail.getAsAuthStatus())){
			authStatusText.setText(orderDetail.getAuthStatusName()+"");
		}
				
		// These two fields are blanked here and not filled anywhere in this class.
		timeText.setText("");
		addressText.setText("");
		// 服务门店信息
		if (orderDetail != null
				&& orderDetail.getShopListDataList() != null && !orderDetail.getShopListDataList().isEmpty()) {
			// Only the first store of the list is shown, and the call button later uses the same
			// first store.
			Store store=orderDetail.getShopListDataList().get(0);
			storeNameText
					.setText(store.getShopName()
							+ "");
			storeAddressText
					.setText(store.getShopAddress()
							+ "");
			// Distance text is the store's location followed directly by its length value, with no
			// separator.
			storeDistanceText.setText(store.getLocation()
					+ store.getLongth());
			// 联系商铺
			if (CommonUtil.isEmpty(store.getBusinessPhone())) {
				callStoreImage
						.setImageResource(R.drawable.phone_consult_not_use);
			} else {
				callStoreImage.setImageResource(R.drawable.phone_consult_use);
			}
		}
		// 服务项目
		if (orderDetail.getOrderItemDataList() != null 
				&& orderDetail.getOrderItemDataList()
								.size() > 0) {
			serviceItemLayout.removeAllViews();
			for (OrderServiceItemBean orders : orderDetail
					.getOrderItemDataList()) {
				View view = View.inflate(getApplicationContext(),
						R.layout.layout_to_store_order_item, null);
				// These fields are reassigned for each row, so after the loop they point at the
				// views of the last item row.
				itemNameText = (TextView) view
						.findViewById(R.id.tv_item_name);
				itemMultiplierText = (TextView) view
						.findViewById(R.id.tv_order_multiplier);
				itemPriceText = (TextView) view
						.findViewById(R.id.tv_item_price);
				itemNameText.setText(String.valueOf(orders.getItemName()).trim());
				itemMultiplierText.setText(orders.getBuyNum() + "");
				itemPriceText.setText(orders.getTimePrice()
						+ "");
				// The bean tag is what makes onClick open ServiceDetailActivity with this item's
				// id.
				view.setTag(orders);
				view.setOnClickListener(this);
				serviceItemLayout.addView(view);
			}
		}
		// The total is turned into a string, parsed with a default of 0 and then formatted through
		// CommonUtil.
		totalPriceText.setText(CommonUtil.formatDouble(CommonUtil.parseDoubleOrDefault(
				orderDetail.getTotalItemPrice() + "", 0))
				+ "");

		// 显示订单详情
		orderNumText.setText(orderDetail.getOrderNo() + "");
		// Each value is concatenated with "", so a null field shows as the text "null" rather than
		// failing.
		makeTimeText.setText(orderDetail.getCreateTime() + "");
		serviceTimeText.setText(orderDetail.getServiceTime() + "");
		serviceAddressText.setText(orderDetail.getShopAddress() + "");
		payTypeText.setText(orderDetail.getPayTypeName() + "");
		contactNameText.setText(orderDetail.getContactName() + "");
		contactNumText.setText(orderDetail.getContactPhone() + "");
		itemNumText.setText(orderDetail.getTotalItemNum()
				+ "");
		shouldPayText.setText(orderDetail.getShouldPaymentStr() + "");
		discountText.setText(orderDetail.getDiscountPriceStr() + "");
		payMoneyText.setText(orderDetail.getActualPayment()
				+ "");
		remarkText.setText(orderDetail.getRemark() + "");
		// 处理状态按钮
		operateButtonsLayout.removeAllViews();
		// Hidden before the loop so that an order without a pay operation doesn't keep the frame
		// from an earlier call.
		toPayFrame.setVisibility(View.GONE);
		if (orderDetail.getOrderOperationDataList() != null) {
			for (OrderOperateBean operateBean : orderDetail
					.getOrderOperationDataList()) {
				// The type "2" (pay) operation gets no button; the pay frame carries its bean
				// instead, so tapping the frame reaches case 2 in onClick.
				if ("2".equals(operateBean.getOperationType())) {
					//去支付
					toPayFrame.setVisibility(View.VISIBLE);
					toPayFrame.setTag(operateBean);
					toPayFrame.setOnClickListener(this);
				}else{
				// Every other operation gets its own btn_order TextView, tagged with its bean.
				TextView statusButton = (TextView) View.inflate(this,
						R.layout.btn_order, null);
				statusButton.setText(operateBean.getOperationName());
				operateButtonsLayout.addView(statusButton);
				statusButton.setTag(operateBean);
				statusButton.setOnClickListener(this);
				// The layout params are read after addView, because a view inflated with a null
				// root has none until the LinearLayout assigns them. Each button then gets a left
				// margin of buttonMargin.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusButton
						.getLayoutParams();
				lp.setMargins(buttonMargin, 0, 0, 0);
				}
			}
		}
	}

	/**
	 * Reads the order id from the intent, converts 10 dp to pixels for the button gap, binds the
	 * views and then calls initView.
	 */
	@Override
	public void initData() {
		// 获取订单 id
		orderId = getIntent().getStringExtra("orderId");
		buttonMargin = DisplayUtil.dpToPx(getWindowManager(), 10);
		titleView = (TextView) findView(R.id.tv_title);
		statusText = (TextView) findView(R.id.tv_order_status);
		statusNotifyText = (TextView) findView(R.id.tv_order_nofity);
		processLayout = (LinearLayout) findView(R.id.ll_order_process);
		storeHeadLayout = (LinearLayout) findView(R.id.ll_to_store_head);
		serviceItemLayout = (LinearLayout) findView(R.id.ll_to_store_item);
		asAuthCodeText = (TextView) findView(R.id.tv_as_code);
		authStatusText = (TextView) findView(R.id.tv_check_status);
		storeNameText = (TextView) findView(R.id.tv_store_name);
		storeAddressText = (TextView) findView(R.id.tv_store_address);
		storeDistanceText = (TextView) findView(R.id.tv_store_distance);
		callStoreImage = (ImageView) findView(R.id.iv_call_store);
		totalPriceText = (TextView) findView(R.id.tv_total_price);
		timeText = (TextView) findView(R.id.tv_time);
		addressText = (TextView) findView(R.id.tv_address);
		orderNumText = (TextView) findView(R.id.tv_order_num);
		makeTimeText = (TextView) findView(R.id.tv_order_make_time);
		serviceTimeText = (TextView) findView(R.id.tv_service_time_info);
		serviceAddressText = (TextView) findView(R.id.tb_service_address);
		payTypeText = (TextView) findView(R.id.tv_pay_Type);
		contactNameText = (TextView) findView(R.id.tv_contact);
		contactNumText = (TextView) findView(R.id.tv_contact_num);
		itemNumText = (TextView) findView(R.id.tv_num);
		shouldPayText = (TextView) findView(R.id.tv_should_pay_money);
		discountText = (TextView) findView(R.id.tv_discount);
		payMoneyText = (TextView) findView(R.id.tv_pay_money);
		remarkText = (TextView) findView(R.id.tv_remark);
		operateButtonsLayout = (LinearLayout) findView(R.id.ll_ope_btn);
		toPayFrame=(FrameLayout)findView(R.id.fl_to_pay);
		initView();
	}

	@Override
	public void initView() {
		// Clears the title text.
		titleView.setText("");
	}

	/**
	 * Dispatches by view id. Each intent reuses this activity's own intent, so its extras
	 * (including orderId) travel along to the next screen.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.tv_regular_detail:
			// 抢购规则详情
			if (orderDetail != null) {
				// Sends rule type "2" with the order's shop id, which MineOrderRegularActivity
				// reads to load the rules.
				Intent intent = getIntent();
				intent.setClass(getApplicationContext(),
						MineOrderRegularActivity.class);
				intent.putExtra("ruleDetailType", "2");
				intent.putExtra("ruleDetailTypeId", orderDetail.getShopId());
				startActivity(intent);
			}
			break;
		case R.id.ll_store_address:
			// 门店详情
			Intent storeDetailIntent = getIntent();
			storeDetailIntent.setClass(getApplicationContext(),
					StoreDetailActivity.class);
			storeDetailIntent.putExtra("shopId",
					orderDetail.getShopId());
			startActivity(storeDetailIntent);
			break;
		case R.id.iv_call_store:
			if (orderDetail != null && orderDetail.getShopListDataList() != null
					&& orderDetail
							.getShopListDataList().size() > 0) {
				// Passes the first store's business phone; showCallDialog opens nothing when that
				// phone is empty.
				showCallDialog(orderDetail
						.getShopListDataList().get(0)
						.getBusinessPhone());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 项目点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getTag() instanceof OrderServiceItemBean) {
			OrderServiceItemBean item = (OrderServiceItemBean) view.getTag();
			Intent mineServiceItem = getIntent();
			mineServiceItem.setClass(getApplicationContext(),
					ServiceDetailActivity.class);
			mineServiceItem.putExtra("ItemId", item.getItemId());
			startActivity(mineServiceItem);
		} else if (view.getTag() instanceof BodyRunnerBean) {
			BodyRunnerBean runner = (BodyRunnerBean) view.getTag();
			Intent intent2 = getIntent();
			intent2.setClass(getApplicationContext(),
					BodyRunnerDetailActivity.class);
			intent2.putExtra("MasseurId", runner.getMasseurId());
			startActivity(intent2);
		} else if (view.getTag() instanceof OrderOperateBean) {
			OrderOperateBean operateBean = (OrderOperateBean) view.getTag();
			// Both the operation type and the order id are parsed as numbers, so non-numeric
			// values throw NumberFormatException.
			int operateType = Integer.parseInt(operateBean.getOperationType());
			long orderId = Long.parseLong(orderDetail.getOrderId());
			LogUtil.info("MineOrderDetailActivity", operateType + "");

			switch (operateType) {
			case 1:// 取消订单

				// Cancelling posts the request at once, without a confirmation dialog.
				cancelOrder(operateBean, orderId);
				break;
			case 2:// 立即支付
				
				if ("1".equals("2")) {// 下单类型：1、到店预约 2、我到你家
					Intent toPayIntent = new Intent(this,ToDoorPayOrderActivity.class);
					toPayIntent.putExtra("orderId", orderId + "");
					startActivity(toPayIntent);
				}else{
					Intent toStorePayIntent = new Intent(this,ToStorePayOrderActivity.class);
					toStorePayIntent.putExtra("orderId", orderId + "");
					startActivity(toStorePayIntent);
				}
				break;
			case 3:// 评论
				
				String shopId = orderDetail.getShopId();
				Intent assessIntent = new Intent(this,
						FillOrderAssessmentActivity.class);
				// Starts the review screen with FLAG_ACTIVITY_NEW_TASK, comment type "2", the shop
				// id, the order status and the order id.
				assessIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				assessIntent.putExtra("commentType", "2");
				assessIntent.putExtra("commentTypeId", shopId);
				assessIntent.putExtra("orderStatus", orderDetail.getStatus());
				assessIntent.putExtra("orderId", orderId + "");
				startActivity(assessIntent);
				break;
			case 4:// 删除
				
				// Deleting goes through showConfirmDialog with flag 4 and this order id instead of
				// posting at once.
				showConfirmDialog(4, "", "", orderId);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 收藏门店
	 * 
	 * @param handleTypeId
	 */
	private void handleOrder(String handleTypeId) {
		// Posts type "1", handleType "1", the given id and the customer id, and hands the response
		// to FavoriteStoreHandler.
		String appSecret = "";
		String requestDataSign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		params.put("type", "1");
		params.put("handleType", "1");
		params.put("handleTypeId", handleTypeId);
		params.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(requestDataSign, params,
				new FavoriteStoreHandler(this, this));
	}

	/**
	 * 取消订单
	 * 
	 * @param orderId
	 */
	private void cancelOrder(OrderOperateBean operateBean, long orderId) {
		// Posts the customer and order id; CancelOrderHandler receives the numeric order id as
		// well.
		String appSecret = "";
		String requestDataSign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		HttpManager.getHttpClient().post(requestDataSign, params,
				new CancelOrderHandler(this, this, true, orderId));
	}

	/**
	 * The dialog is shown before its window is resized and given content. Its width is 70% of
	 * AppConfig.screenWidth, so a width of "1080" gives 756 px.
	 */
	final void showConfirmDialog(final int flag, String message,
			String okButtonText, final long orderId) {

		final AlertDialog alertDialog = new android.app.AlertDialog.Builder(
				this).create();
		alertDialog.show();

		Window window = alertDialog.getWindow();
		int width = (int) (Integer.parseInt(AppConfig.screenWidth) * 0.7);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.alert_dialog_layout);

		// Flag 1 shows the message in the separate message view, which is made visible; any other
		// flag puts the message in the title view.
		if (flag == 1) {
			// 显示提示消息
			TextView tipMessageView = ((TextView) window
					.findViewById(R.id.tv_dialog_msg));
			tipMessageView.setVisibility(View.VISIBLE);
			tipMessageView.setText(message);
		} else {
			// 显示消息标题
			TextView titleView = ((TextView) window
					.findViewById(R.id.tv_dialog_title));
			titleView.setText(message);
		}

		Button cancleButton = (Button) window
				.findViewById(R.id.bt_dialog_cancle);
		Button okButton = (Button) window.findViewById(R.id.bt_dialog_ok);
		okButton.setText(okButtonText);

		OnClickListener cancleListener = new CancelDialogClickListener(this,
				alertDialog);
		// The confirm listener keeps the flag and order id so the chosen operation can be carried
		// out after the user confirms.
		OnClickListener confirmListener = new ConfirmCancelClickListener(this,alertDialog,flag,orderId);

		cancleButton.setOnClickListener(cancleListener);
		okButton.setOnClickListener(confirmListener);

	}

	/**
	 * 操作订单
	 * 
	 * @param operateType
	 * @param orderId
	 */
	void operateOrder(final int operateType, final long orderId) {
		// Only types 1 and 4 set resultMessage; any other type leaves the previous message in
		// place. The type is also sent to the server as handleType.
		switch (operateType) {
		case 1:// 取消订单
			resultMessage = "取消订单成功!";
			break;
		case 4:// 删除订单
			resultMessage = "删除订单成功!";
			break;
		default:
			break;
		}
		String appSecret = "";
		String requestDataSign = SignUtil.getInterfaceUrl(appSecret);
		RequestParams params = new RequestParams();
		params.put("appSecret", appSecret);
		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		params.put("handleType", operateType);
		LogUtil.info(TAG, params.toString());
		// OrderDeleteHandler gets this activity, so it can read resultMessage.
		HttpManager.getHttpClient().post(requestDataSign, params,
				new OrderDeleteHandler(this, this));
	}

	/**
	 * Reloads the order each time the screen returns to the foreground, so the details refresh
	 * after a visit to the pay, review or detail screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.loadOrderDetail();
	}

	/**
	 * 提示用户拨打电话弹窗
	 */
	private void showCallDialog(String shopPhone) {
		// Does nothing for an empty phone. Otherwise it shows the phone as the dialog title in a
		// dialog 70% of the screen wide, and the confirm listener keeps the number for calling.
		if (!CommonUtil.isEmpty(shopPhone)) {
			final AlertDialog alertDialog = new android.app.AlertDialog.Builder(
					this).create();
			alertDialog.show();

			Window window = alertDialog.getWindow();

			int width = (int) (Integer.parseInt(AppConfig.screenWidth) * 0.7);
			window.setLayout(width, LayoutParams.WRAP_CONTENT);
			window.setContentView(R.layout.alert_dialog_layout);
			TextView titleView = ((TextView) window
					.findViewById(R.id.tv_dialog_title));
			titleView.setText(shopPhone);

			Button cancleButton = (Button) window
					.findViewById(R.id.bt_dialog_cancle);
			Button okButton = (Button) window.findViewById(R.id.bt_dialog_ok);
			okButton.setText("");

			OnClickListener cancleListener = new DialogCancelClickListener(
					this, alertDialog);
			OnClickListener confirmListener = new CallConfirmClickListener(this,alertDialog,shopPhone);
			
			cancleButton.setOnClickListener(cancleListener);
			okButton.setOnClickListener(confirmListener);
		}

	}
}
