/*
 * Backs the "my orders" list. Each row shows the shop, price, item count, service time, status and
 * image, plus one button per entry in the order's operation list. Tapping a button reads the row
 * position and operation back from the button's tags and then opens the payment or review screen,
 * shows a delete dialog, or asks the server whether cancelling is allowed. The confirm button from
 * showDialog calls submitOrderOperation, which sets message and posts the request;
 * OrderActionHandler shows that message on success.
 */
package com.android.anshuang.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.mine.FillOrderAssessmentActivity;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.tostore.ToStorePayOrderActivity;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.OrderBean;
import com.android.anshuang.bean.OrderOperateBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 *          我的订单列表界面的 适配器。<br>
 * 
 */
public class OrderAdapter extends BaseAdapter implements OnClickListener {
	
	private static final String TAG = "OrderAdapter";
	private OrderViewHolder holder;
	private List<OrderBean> orders;

	//订单类型：未消费订单=1,待评价订单=2,退款订单=3
	public int orderType;
	/**
	 * Package-visible so the response handlers and dialog listeners in this package can show
	 * toasts and dialogs against it.
	 */
	Context context;
	/**
	 * Success text for the last submitted operation, read by OrderActionHandler when the reply
	 * arrives.
	 */
	String message = null;

	/**
	 * Left margin in pixels between operation buttons, converted from 10dp, e.g. 20px at a density
	 * of 2.
	 */
	private int itemMargin;

	public OrderAdapter(Context context, List<OrderBean> orders, int orderType) {
		this.context = context;
		this.orders = orders;
		this.orderType = orderType;

		// A null context skips the conversion and leaves itemMargin at 0; a non-null context must
		// be an Activity or the cast fails.
		if (context != null)
			itemMargin = DisplayUtil.dpToPx(((Activity) context).getWindowManager(),
					10);
	}

	@Override
	public int getCount() {
		// An empty or null list still reports one row, so the list shows the placeholder built in
		// getView instead of nothing.
		return (null == orders || orders.size() == 0) ? 1 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The placeholder text follows orderType; types outside 1 to 3 keep the layout's own text,
		// and both shortcut links are hidden.
		if (orders == null || orders.size() == 0) {
			LinearLayout layout = (LinearLayout) View.inflate(context,
					R.layout.layout_order_empty, null);
			layout.setPadding(0, 200, 0, 0);
			TextView textView = (TextView) layout
					.findViewById(R.id.tv_empty_tip);
			TextView goToOrder = (TextView) layout
					.findViewById(R.id.tv_to_store);
			TextView goToBuy = (TextView) layout.findViewById(R.id.tv_to_door);

			// 订单类型：未消费订单=1,待评价订单=2,退款订单=3
			switch (orderType) {
			case 1:
				textView.setText("您还没有未消费的订单");
				break;
			case 2:
				textView.setText("您还没有待评价的订单");
				break;
			case 3:
				textView.setText("您还没有退款的订单");
				break;
			default:
				break;
			}

			goToOrder.setVisibility(View.GONE);
			goToBuy.setVisibility(View.GONE);
			return layout;
		}

		// A recycled view may be the placeholder, which carries no OrderViewHolder tag, so it is
		// re-inflated rather than cast.
		if (convertView == null || !(convertView.getTag() instanceof OrderViewHolder)) {
			convertView = View.inflate(context, R.layout.order_item, null);
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		OrderBean order = orders.get(position);
		if (null != order) {
			// 设置数据
			holder.storeName.setText(order.getShopName() + "");
			holder.totalPrice.setText(order.getTotalShouldPayment() + "");
			holder.itemCount.setText(order.getTotalItemNum() + "");
			holder.serviceTime.setText(order.getServiceTime() + "");
			holder.orderStatus.setText(order.getStatusName() + "");

			// 从网络获取缩略图片
			ImageLoader.getInstance().displayImage(order.getListImageUrl(), holder.storeImage,
					AppConfig.STORE_IMAGE_OPTIONS);

			// 动态添加 订单操作按钮
			holder.operateButtons.removeAllViews();
			// The button container was cleared just above because a recycled row still holds the
			// previous order's buttons.
			List<OrderOperateBean> operations = order
					.getOrderOperationDataList();
			for (OrderOperateBean operation : operations) {
				TextView view = (TextView) View.inflate(context,
						R.layout.btn_order, null);
				view.setText(operation.getOperationName());
				holder.operateButtons.addView(view);
				// Each button carries its row position and OrderOperateBean as tags, and the
				// single onClick reads both back.
				view.setTag(R.id.parent, position);
				view.setTag(R.id.open_more, operation);
				view.setOnClickListener(this);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
						.getLayoutParams();
				// The params exist only after addView, which gives the child default LinearLayout
				// params, so the margin must be set after adding.
				params.setMargins(itemMargin, 0, 0, 0);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (orders == null) {// 无订单
			MainActivity mainActivity = (MainActivity) MyApplication
					.getInstance().getActivity(0);
			switch (v.getId()) {
			case R.id.tv_to_store:
				mainActivity.checkTab(R.id.rb_to_store);
				((MineOrderActivity) context).finish();
				break;
			case R.id.tv_to_door:
				mainActivity.checkTab(R.id.rb_to_door);
				((MineOrderActivity) context).finish();
				break;
			default:
				break;
			}
			return;
		}
		// Views lacking either tag are not operation buttons and are ignored.
		if (v.getTag(R.id.parent) == null || v.getTag(R.id.open_more) == null) {
			return;
		}
		int index = (Integer) v.getTag(R.id.parent);
		OrderOperateBean operation = (OrderOperateBean) v
				.getTag(R.id.open_more);
		// The operation type and order id arrive as strings; a non-numeric value throws
		// NumberFormatException here.
		int opType = Integer.parseInt(operation.getOperationType());
		long orderId = Long.parseLong(orders.get(index).getOrderId());

		LogUtil.info(TAG, opType + "");
		switch (opType) {// 订单操作类型：取消订单=1,去支付=2,去评价=3,删除订单=4
		case 1:
			// Cancel is not sent directly: the server is asked first, and only on code "1" does
			// CancelOrderHandler open the confirm dialog.
			requestCancelOrder(index, operation, orderId);
			break;

		case 2:
			Intent payIntent = new Intent(context,
					ToStorePayOrderActivity.class);
			payIntent.putExtra("orderId", orderId + "");
			payIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(payIntent);
			break;
		case 3:
			String shopId = orders.get(index).getShopId();
			Intent intent = new Intent(context,
					FillOrderAssessmentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The review screen gets the adapter's orderType as commentType and the shop id as
			// commentTypeId.
			intent.putExtra("commentType", orderType);
			intent.putExtra("commentTypeId", shopId);
			intent.putExtra("orderStatus", orders.get(index).getStatus());
			intent.putExtra("orderId", orderId + "");
			context.startActivity(intent);
			break;
		case 4:
			// Delete asks for confirmation first; type 4 puts the empty text in the title view,
			// and confirming posts a delete.
			showDialog(4, "", "", orderId);
			break;
		default:
			break;
		}

	}

	/**
	 * Posts a store-collect request for the given shop id with type 1 and handleType 1;
	 * StoreCollectHandler reports the outcome.
	 */
	private void collectStore(String id) {
		String signMd5 = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("type", "1");
		params.put("handleType", "1");

		params.put("handleTypeId", id);// 操 作对象 id

		params.put("customerId", AppConfig.district);

		HttpManager.getHttpClient().post(signMd5, params, new StoreCollectHandler(this, context));

	}
	private void requestCancelOrder(int index, OrderOperateBean operation,
			long orderId) {
		String signMd5 = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");

		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		AsyncHttpClient cleint = HttpManager.getHttpClient();
		cleint.post(signMd5, params, new CancelOrderHandler(this, context, true, orderId));
	}
	final void showDialog(int type, String title, String btnMsg, long orderId) {

		AlertDialog sdialog = new AlertDialog.Builder(context).create();
		sdialog.show();
		Window window = sdialog.getWindow();
		// 对话框宽度取 0.7 倍
		int width = (int) (Integer.parseInt(AppConfig.EMPTY_AREA) * 0.7);
		window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.alert_dialog_layout);

		// Type 1 (cancel confirmation) shows the message view with the text; other types put the
		// text in the centered title view.
		if (type == 1) {// 状态是确定框
			TextView msg = (TextView) window.findViewById(R.id.tv_dialog_msg);
			msg.setVisibility(View.VISIBLE);
			msg.setText(title);
		} else {
			TextView tvaler = (TextView) window.findViewById(R.id.tv_dialog_title);
			tvaler.setText(title);
			tvaler.setGravity(Gravity.CENTER);
		}
		Button cancel = (Button) window.findViewById(R.id.bt_dialog_cancle);
		Button ok = (Button) window.findViewById(R.id.bt_dialog_ok);
		ok.setText(btnMsg);

		// Cancel only dismisses the dialog; confirm dismisses it and then calls
		// submitOrderOperation with this type and orderId.
		cancel.setOnClickListener(new CancelDialogClickListener(this, sdialog));
		ok.setOnClickListener(new ConfirmDialogClickListener( this, sdialog, type, orderId));
	}
	

	/**
	 * 提交订单操作（取消或删除订单）
	 * 
	 * @param actionType
	 * @param orderId
	 */
	final void submitOrderOperation(int actionType, long orderId) {
		// message is set before the request so OrderActionHandler can read it; other action types
		// leave the previous message in place.
		switch (actionType) {
		case 1:// 操作类型：取消订单=1,去支付=2,去评价=3,删除订单=4
			 message = "取消订单成功!";
			break;
		case 4:
			 message = "删除订单成功!";
			break;
		default:
			break;
		}

		String signMd5 = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("orderId", orderId);
		// handleType is the operation type itself, so the same request serves both cancel (1) and
		// delete (4).
		params.put("handleType", actionType);
		LogUtil.info(TAG, params.toString());
		AsyncHttpClient cleint = HttpManager.getHttpClient();
		cleint.post(signMd5, params, new OrderActionHandler(this, context));
	}


	class OrderViewHolder {
		private ImageView storeImage;
		private LinearLayout operateButtons;
		TextView storeName;
		TextView totalPrice;
		TextView itemCount;
		TextView orderStatus;
		TextView serviceTime;

		public OrderViewHolder(View view) {
			storeImage = (ImageView) view.findViewById(R.id.iv_store_show);
			storeName = (TextView) view.findViewById(R.id.tv_store_name);
			totalPrice = (TextView) view.findViewById(R.id.tv_total_price);
			itemCount = (TextView) view.findViewById(R.id.tv_item_num);
			orderStatus = (TextView) view.findViewById(R.id.tv_order_status);
			serviceTime = (TextView) view.findViewById(R.id.tv_service_time);
			operateButtons = (LinearLayout) view.findViewById(R.id.ll_ope_btn);
		}
	}

}
