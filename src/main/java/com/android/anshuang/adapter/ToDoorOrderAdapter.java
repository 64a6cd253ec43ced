/*
 * Shows a customer's at-home service orders as list rows and carries out the actions each order
 * allows. getView fills a ViewHolder-backed row per order and adds one button per entry in the
 * order's operation list; each button carries its row position and operation bean as view tags,
 * which onClick reads to pick pay, review, cancel or delete. Cancel and delete go through a
 * confirm dialog; its OK button calls operateOrder, whose callback shows the toast text held in
 * the shared message field and reloads the hosting MineToDoorOrderActivity's orders. When the list
 * is null or empty, a single placeholder row is shown instead.
 */
package com.android.anshuang.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.mine.FillOrderAssessmentActivity;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.activity.todoor.ToDoorPayOrderActivity;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.bean.OrderOperateBean;
import com.android.anshuang.bean.Response;
import com.android.anshuang.bean.ToDoorOrderBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.DisplayUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

import java.util.List;

public class ToDoorOrderAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;
    private List<ToDoorOrderBean> orders;
    private static final String TAG = "ToDoorOrderAdapter";

    public int orderType;
    private int itemMargin;
    String message = null;

    /**
     * orderType picks the empty-list tip in getView and is passed on as the review's commentType.
     * When context is null, itemMargin stays 0 and the operation buttons get no left margin.
     */
    public ToDoorOrderAdapter(Context context, List<ToDoorOrderBean> orders, int orderType) {
        this.context = context;
        this.orders = orders;
        this.orderType = orderType;
//        按钮左边距
        if(context!=null) {

            // Converts 10 dp to pixels with the host activity's window manager. The cast requires
            // the context to be a MineToDoorOrderActivity.
            itemMargin = DisplayUtil.dpToPx(((MineToDoorOrderActivity) context).getWindowManager(), 10);
        }
    }

    @Override
    public int getCount() {
        // Reports one row when there are no orders, so the list can show the empty placeholder
        // view built in getView.
        return orders != null && orders.size() != 0 ? orders.size() : 1;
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
    public View getView(int position, View converView, ViewGroup parent) {
        if (orders != null && orders.size() != 0) {
            // The empty placeholder has no ViewHolder tag, so the instanceof check makes a
            // recycled placeholder be replaced with a freshly inflated order row instead of being
            // miscast.
            if (converView == null || !(converView.getTag() instanceof ViewHolder)) {
                converView = View.inflate(context, R.layout.to_door_order_item, null);
                holder = new ViewHolder(converView);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }

            ToDoorOrderBean order = orders.get(position);
            if (order != null) {
                // Appending an empty string turns each value into text; a null value is shown as
                // the word null.
                holder.nameView.setText(order.getMasseurName() + "");
                holder.priceView.setText(order.getTotalShouldPayment() + "");

                holder.itemNumView.setText(order.getTotalItemNum() + "");
                holder.timeView.setText(order.getServiceTime() + "");
                holder.statusView.setText(order.getStatusName() + "");

                ImageLoader.getInstance().displayImage(order.getListImageUrl(), holder.headerImage, AppConfig.DOCTOR_IMAGE_OPTIONS);
                //            设置操作按钮
                holder.operationLayout.removeAllViews();

                // One button is added per operation, in list order; the list must not be null or
                // the loop throws.
                for (OrderOperateBean operateBean : order.getOrderOperationDataList()) {
                    TextView textView = (TextView) View.inflate(context, R.layout.btn_order, null);
                    textView.setText(operateBean.getOperationName());
                    holder.operationLayout.addView(textView);

//                绑定数据
                    textView.setTag(R.id.parent, position);
                    textView.setTag(R.id.open_more, operateBean);
                    textView.setOnClickListener(this);

                    // The button was inflated without a parent, so its LinearLayout params exist
                    // only after addView; mutating that same object sets the margin at the next
                    // layout pass.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.setMargins(itemMargin, 0, 0, 0);
                }
            }
        } else {
            LinearLayout emptyLayout = (LinearLayout) View.inflate(context, R.layout.layout_order_empty, null);
            // The top padding is in raw pixels, not dp.
            emptyLayout.setPadding(0, 200, 0, 0);
            TextView tipView = (TextView) emptyLayout.findViewById(R.id.tv_empty_tip);
            TextView toStoreView = (TextView) emptyLayout.findViewById(R.id.tv_to_store);
            TextView toDoorView = (TextView) emptyLayout.findViewById(R.id.tv_to_door);

            // Types 1, 2 and 3 each get their own tip; any other type keeps the layout's default
            // tip text.
            switch (orderType) {
                case 1:
                    tipView.setText("您还没有未消费的订单");
                    break;
                case 2:
                    tipView.setText("您还没有待评价的订单");
                    break;
                case 3:
                    tipView.setText("您还没有退款的订单");
                    break;
            }

            // Both shortcut links are hidden, so the placeholder shows only the tip.
            toStoreView.setVisibility(View.GONE);
            toDoorView.setVisibility(View.GONE);

            converView = emptyLayout;
        }
        return converView;
    }

    /**
     * A single holder field is reused by every getView call; it only points at the row currently
     * being bound.
     */
    private ViewHolder holder;

    /**
     * Caches the row's child views so each recycled row does its lookups once, when it is
     * inflated.
     */
    class ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView itemNumView;
        TextView timeView;
        TextView statusView;
        private LinearLayout operationLayout;
        private ImageView headerImage;

        public ViewHolder(View itemView) {
            headerImage = (ImageView) itemView.findViewById(R.id.iv_masseur_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_masseur_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_total_price);
            itemNumView = (TextView) itemView.findViewById(R.id.tv_item_num);
            statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
            timeView = (TextView) itemView.findViewById(R.id.tv_service_time);
            operationLayout = (LinearLayout) itemView.findViewById(R.id.ll_ope_btn);
        }
    }

    @Override
    public void onClick(View v) {
//            去预约按钮
        if (orders == null) {
            // Takes the activity stored at index 0 by the application and casts it to
            // MainActivity.
            MainActivity activity = (MainActivity) MyApplication.getInstance().getActivity(0);

            // Switches the main screen to the store or at-home tab matching the tapped link, then
            // closes the current screen.
            switch (v.getId()) {
                case R.id.tv_to_store:
                    activity.checkTab(R.id.rb_to_store);
                    ((MineOrderActivity)context).finish();
                    break;
                case R.id.tv_to_door:
                    activity.checkTab(R.id.rb_to_door);
                    ((MineOrderActivity)context).finish();
                    break;
            }

        } else {
            // Views lacking either tag are not operation buttons set up in getView, so the click
            // is ignored.
            if(v.getTag(R.id.parent)==null||v.getTag(R.id.open_more)==null){
                return;
            }
            int position = (Integer) v.getTag(R.id.parent);
            OrderOperateBean operateBean = (OrderOperateBean) v.getTag(R.id.open_more);
            // Operation type and order id arrive as strings; a non-numeric value makes these
            // parses throw NumberFormatException.
            int type = Integer.parseInt(operateBean.getOperationType());
            long orderId = Long.parseLong(orders.get(position).getOrderId());
            LogUtil.info(TAG, type + "");
            Intent intent;
            switch (type) {
                //                删除订单
                case 4:
                    showConfirmDialog(4, "", "", orderId);
                    break;
                //                评价
                case 3:
                    String masseurId = orders.get(position).getMasseurId();

                    intent = new Intent(context, FillOrderAssessmentActivity.class);
                    // NEW_TASK lets the activity be started from this context even when it is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("commentType", orderType);
                    intent.putExtra("commentTypeId", masseurId);
                    intent.putExtra("orderStatus", orders.get(position).getStatus());
                    intent.putExtra("orderId", orderId + "");
                    context.startActivity(intent);
                    break;
                //                取消订单
                case 1:
                    cancelOrder(position, operateBean, orderId);

                    break;
                //                支付
                case 2:
                    intent = new Intent(context, ToDoorPayOrderActivity.class);

                    intent.putExtra("orderId", orderId + "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    private void favoriteMasseur(String masseurId) {
        // Posts a request whose handleTypeId is the masseur id; FavoriteMasseurCallback reports
        // the outcome as a toast.
        String url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("type", "1");
        params.put("handleType", "2");
        params.put("handleTypeId", String.valueOf(masseurId));
        params.put("customerId", AppConfig.district);
        HttpManager.getHttpClient().post(url, params, new FavoriteMasseurCallback(context));
    }

    private void cancelOrder(int position, OrderOperateBean operateBean, long orderId) {
        String url;
        url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderId);

        // orderId is kept in the callback so the confirm dialog it opens can act on the same
        // order.
        HttpManager.getHttpClient().post(url, params, new CancelOrderCallback(context, true, orderId));
    }


    /**
     * operationType selects the dialog layout: 1 puts the text in the message view, any other type
     * puts it in the centered title view. The same value is handed to DialogOkListener and on to
     * operateOrder.
     */
    final void showConfirmDialog(int operationType, String title, String buttonText, final long orderId) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // The dialog is shown first, so the size and content view set next apply to its live
        // window.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的大小和内容页面
        int width = (int) (Integer.parseInt(AppConfig.EMPTY_AREA) * .7);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.alert_dialog_layout);

        if (operationType == 1) {
            TextView textContent = (TextView) window.findViewById(R.id.tv_dialog_msg);
            textContent.setVisibility(View.VISIBLE);
            textContent.setText(title);
        } else {
            TextView textTitle = (TextView) window.findViewById(R.id.tv_dialog_title);
            textTitle.setText(title);
            textTitle.setGravity(Gravity.CENTER);
        }

        Button noBtn = (Button) window.findViewById(R.id.bt_dialog_cancle);
        Button yesBtn = (Button) window.findViewById(R.id.bt_dialog_ok);
        yesBtn.setText(buttonText);

        noBtn.setOnClickListener(new DialogCancelListener(dlg));
        yesBtn.setOnClickListener(new DialogOkListener(dlg, operationType, orderId));
    }

    /**
     * Sets the shared message before posting, so OperateOrderCallback can toast text that matches
     * this operation; types other than 1 and 4 leave the previous message in place.
     */
    final void operateOrder(int operationType, long orderId) {
        switch (operationType) {
            case 1:
                message = "取消订单成功!";
                break;
            case 4:
                message = "删除订单成功!";
                break;
        }

        String url;
        url = SignUtil.getInterfaceUrl("");
        RequestParams params = new RequestParams();
        params.put("appSecret", "");
        params.put("customerId", AppConfig.district);
        params.put("orderId", orderId);
        // handleType tells the server which operation to apply, using the same numbers as the
        // dialog's operation type (1 cancel, 4 delete).
        params.put("handleType", operationType);
        LogUtil.info(TAG, params.toString());

        HttpManager.getHttpClient().post(url, params, new OperateOrderCallback(context));

    }

    /**
     * Closes the dialog without sending any request.
     */
    private class DialogCancelListener implements View.OnClickListener {
        private final AlertDialog dlg;

        public DialogCancelListener(AlertDialog dlg) {
            this.dlg = dlg;
        }

        @Override
        public void onClick(View v) {
            dlg.cancel();

        }
    }

    /**
     * Captures the dialog, operation type and order id when the dialog is built, so OK acts on the
     * order that opened it.
     */
    private class DialogOkListener implements View.OnClickListener {
        private final long orderId;
        private final int operationType;
        private final AlertDialog dlg;

        public DialogOkListener(AlertDialog dlg, int operationType, long orderId) {
            this.dlg = dlg;
            this.operationType = operationType;
            this.orderId = orderId;

        }

        @Override
        public void onClick(View v) {
            // The dialog is closed before the request is sent, so it cannot be pressed twice for
            // the same order.
            dlg.cancel();
            operateOrder(operationType, orderId);

        }
    }

    private class FavoriteMasseurCallback extends BaseResponseHandler {


        FavoriteMasseurCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LogUtil.info(TAG, responseString);
            Response response = JsonUtil.parseJson(context, responseString, Response.class);
            if (response != null) {
                // Code 1 shows a fixed success text, code 2 shows the server's tips, and any other
                // code shows nothing.
                if ("1".equals(response.getCode())) {
                    ToastUtil.show(context, "推拿师收藏成功!");
                } else if ("2".equals(response.getCode())) {
                    ToastUtil.show(context, response.getTips());
                }
            }
        }

    }

    private class CancelOrderCallback extends BaseResponseHandler {

        private final long orderId;

        CancelOrderCallback(Context context, boolean isShow, long orderId) {

            super(context, isShow);
            this.orderId = orderId;
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            LogUtil.info(TAG, s);
            // A blank body is ignored without any toast.
            if (!CommonUtil.isBlank(s)) {
                Response response = JsonUtil.parseJson(context, s, Response.class);
                if (response != null && "1".equals(response.getCode())) {
                    // The server's result text becomes the confirm dialog's message, and operation
                    // type 1 routes OK to the cancel request.
                    showConfirmDialog(1, response.getResult(), "", orderId);
                } else {
                    // Any unparsable reply or code other than 1 is reported with the same fixed
                    // "cannot cancel" text.
                    ToastUtil.show(context, "当前订单不能取消!");
                }

            }
        }
    }

    private class OperateOrderCallback extends BaseResponseHandler {


        OperateOrderCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            LogUtil.info(TAG, s);
            if (!CommonUtil.isBlank(s)) {
                Response response = JsonUtil.parseJson(context, s, Response.class);
                if (response != null) {
                    if ("1".equals(response.getCode())
                            ) {
                        // message was set by the operateOrder call that posted this request.
                        ToastUtil.show(context, message);

                        //                    刷新数据
                        ((MineToDoorOrderActivity) context).loadOrders(true);
                    } else if ("2".equals(response.getCode())) {
                        // Code 2 shows the server's tips; any other code gets no feedback.
                        ToastUtil.show(context, response.getTips());
                    }
                }

            }
        }

    }

}
