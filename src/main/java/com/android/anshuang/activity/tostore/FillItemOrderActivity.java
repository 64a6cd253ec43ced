/*
 * Lets the user adjust one to-store service item before ordering. initData reads the item detail,
 * count and order time from the launching Intent and computes a starting total. addItemView adds a
 * row with add, remove and delete icons, and loadRuleDetail posts a rule request for the item's
 * shop. onClick keeps itemNum, totalPrice and their labels in step as the icons are tapped. The
 * order button passes the item, count, time and the typed contact, telephone and remark to
 * ToStoreItemConfirmOrderActivity, then finishes; onCreate's call order matters because
 * addItemView and loadRuleDetail use views and storeId set in initData.
 */
package com.android.anshuang.activity.tostore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

public class FillItemOrderActivity extends BaseActivity implements
		View.OnClickListener
{
	private ServiceItemDetailBean itemDetail;
	private LinearLayout itemContainer;
	private TextView storeNameView;
	private TextView totalPriceView;
	private EditText contactEdit;
	private EditText telephoneEdit;
	private EditText remarkEdit;
	TextView regularView;
	private TextView orderNowView;
	private TextView selectNumView;
	private TextView priceTipView;
	/**
	 * Count of the single item; it is 0 when the Intent has no itemNum, and no onClick case sets
	 * it below 0.
	 */
	private int itemNum;
	/**
	 * Running total shown in totalPriceView: it starts as unit price times itemNum, moves by one
	 * unit price per add or remove tap, and is reset to 0 on delete.
	 */
	private double totalPrice;
	private String storeId;
	private String storeName;
	private String itemId;
	private String orderTime;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_order);
		initData();
		addItemView();
		loadRuleDetail();
	}

	/**
	 * Requests rule detail for the shop, sending ruleDetailType 2 with storeId as
	 * ruleDetailTypeId. storeId comes from initData and is still null when the item had no shop
	 * data. The reply goes to FillItemRuleResponseHandler, which is given this activity.
	 */
	private void loadRuleDetail()
	{
		RequestParams params = new RequestParams();
		String appSecret = "";
		params.put("appSecret", appSecret);
		params.put("ruleDetailType", "2");
		params.put("ruleDetailTypeId", storeId);
		params.put("orderId", "");
		params.put("customerId", AppConfig.district);
		String url = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(url, params,
				new FillItemRuleResponseHandler(this, this, true));
	}

	@Override
	public void initData()
	{
		Intent intent = getIntent();
		itemDetail = (ServiceItemDetailBean) intent
				.getSerializableExtra("serviceItemDetail");
		itemNum = intent.getIntExtra("itemNum", 0);
		orderTime = intent.getStringExtra("orderTime");
		if (itemDetail != null)
		{
			// The starting total is the default price, parsed by CommonUtil.parseDoubleOrDefault
			// with 0 passed as the default, times itemNum; for example, a price parsing to 30 with
			// itemNum 2 gives 60.
			totalPrice = CommonUtil.parseDoubleOrDefault(itemDetail.getDefaultASPrice(), 0) * itemNum;
			itemId = itemDetail.getItemId();
			if (itemDetail.getShopListData() != null)
			{
				storeName = itemDetail.getShopListData().getShopName();
				storeId = itemDetail.getShopListData().getShopId();
			}
		}
		titleView = (TextView) findView(R.id.tv_title);
		storeNameView = (TextView) findView(R.id.tv_store_name);
		itemContainer = (LinearLayout) findView(R.id.ll_to_store_service_item);
		totalPriceView = (TextView) findView(R.id.tv_total_price);
		contactEdit = (EditText) findView(R.id.et_contact);
		telephoneEdit = (EditText) findView(R.id.et_telephone_num);
		remarkEdit = (EditText) findView(R.id.ed_remark);
		regularView = (TextView) findView(R.id.tv_regular);
		orderNowView = (TextView) findView(R.id.tv_order_now);
		selectNumView = (TextView) findView(R.id.tv_select_num);
		priceTipView = (TextView) findView(R.id.tv_price_tip);
		// initView runs last because it writes to the views found just above and to storeName
		// taken from the item detail.
		initView();
	}

	/**
	 * Builds the item row only when itemDetail is non-null. The add and remove icons both get the
	 * row's count TextView as their tag, so onClick can update it. The row shows
	 * getLowestItemPrice, while the totals use the default price. Without an item no row exists,
	 * and the summary labels show itemNum and a total of 0.
	 */
	private void addItemView()
	{
		if (itemDetail != null)
		{
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.layout_service_item_ope, null);
			TextView serviceProView = (TextView) view
					.findViewById(R.id.tv_service_pro);
			TextView orderNumView = (TextView) view
					.findViewById(R.id.tv_order_multiplier);
			TextView serviceItemPriceView = (TextView) view
					.findViewById(R.id.tv_item_price);
			ImageView oderRemoveView = (ImageView) view
					.findViewById(R.id.iv_order_multiplier_remove);
			ImageView delView = (ImageView) view.findViewById(R.id.iv_del);
			ImageView oderMultiplierAdd = (ImageView) view
					.findViewById(R.id.iv_order_multiplier_add);
			itemContainer.addView(view);
			serviceProView.setText(String.valueOf(itemDetail.getItemName()));
			orderNumView.setText(itemNum + "");
			serviceItemPriceView.setText(String.valueOf(itemDetail
					.getLowestItemPrice()));
			oderMultiplierAdd.setTag(orderNumView);
			oderRemoveView.setTag(orderNumView);
			delView.setOnClickListener(this);
			oderMultiplierAdd.setOnClickListener(this);
			oderRemoveView.setOnClickListener(this);
		}
		selectNumView.setText(String.valueOf(itemNum));
		totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
	}

	@Override
	public void initView()
	{
		titleView.setText("");
		// Prefills the telephone field with the value SpUtil has stored under the key telephone.
		telephoneEdit.setText(String.valueOf(SpUtil.get(
				getApplicationContext(), "telephone", "")));
		storeNameView.setText(storeName);
		priceTipView.setText("");
		orderNowView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		int groupIndex = view.getTag(R.id.item_section) == null
				? 0 : (Integer) view.getTag(R.id.item_section);
		int childIndex = view.getTag(R.id.item_position) == null
				? 0 : (Integer) view.getTag(R.id.item_position);
		switch (view.getId())
		{
		// The delete, remove and add cases use itemDetail without a null check. They are reached
		// only from icons that addItemView wires up when itemDetail is non-null. Delete zeroes the
		// count and total and removes the view two levels above the icon, so the icon's nesting in
		// layout_service_item_ope decides what disappears.
		case R.id.iv_del:// 删除订单项
			double itemPrice = 0;
			double priceTitle = 0;
			String replace = String.valueOf(itemDetail.getDefaultASPrice()).replace(
					"", "");
			int num = 0;
			itemNum = num;
			selectNumView.setText(String.valueOf(num));
			totalPrice = priceTitle;
			totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
			itemContainer.removeView((View) view.getParent().getParent());
			break;
		case R.id.iv_order_multiplier_remove:// 订单相乘删减
			// If the count is 1 or less before the tap, this zeroes the count and total and
			// removes the view three levels above the icon. Otherwise one unit price is
			// subtracted: with unit price 30, count 3 and total 90, the result is count 2 and
			// total 60.
			num = itemNum - 1;
			if (num <= 0)
			{
				replace = String.valueOf(itemDetail.getDefaultASPrice()).replace(
						"", "");
				priceTitle = 0;
				itemNum = 0;
				selectNumView.setText(String.valueOf(itemNum));
				totalPrice = priceTitle;
				totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
				itemContainer.removeView((View) view.getParent().getParent()
						.getParent());
			} else
			{
				replace = String.valueOf(itemDetail.getDefaultASPrice()).replace(
						"", "");
				itemNum--;
				selectNumView.setText(String.valueOf(itemNum));
				// The unit price is parsed as a double when its text contains a dot and as an int
				// otherwise, with 0 passed as the default in both cases.
				itemPrice = replace.contains(".")
						? CommonUtil.parseDoubleOrDefault(replace, 0)
						: CommonUtil.parseIntOrDefault(replace, 0);
				totalPrice = totalPrice - itemPrice;
				totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
				// The tag is the row's count TextView set in addItemView; the instanceof check
				// skips the update when no such tag is present.
				if (view.getTag() instanceof TextView)
				{
					((TextView) view.getTag()).setText(itemNum + "");
				}
			}
			break;
		case R.id.iv_order_multiplier_add:// 订单相乘添加
			replace = String.valueOf(itemDetail.getDefaultASPrice()).replace(
					"", "");
			// Adds one unit: the count rises by 1 and the total by one unit price, so count 2,
			// total 60 and price 30 become count 3 and total 90.
			itemNum++;
			selectNumView.setText(String.valueOf(itemNum));
			itemPrice = replace.contains(".") ? CommonUtil.parseDoubleOrDefault(replace, 0)
					: CommonUtil.parseIntOrDefault(replace, 0);
			totalPrice = totalPrice + itemPrice;
			totalPriceView.setText(CommonUtil.formatDouble(totalPrice));
			if (view.getTag() instanceof TextView)
			{
				((TextView) view.getTag()).setText(itemNum + "");
			}
			break;
		case R.id.tv_order_now: // 下单
			// Ordering is blocked while the total is 0 or less. That covers a deleted or zeroed
			// item, a missing item detail and a price that parses to 0.
			if (totalPrice <= 0)
			{
				ToastUtil.show(getApplicationContext(), "当前没有选择服务项目，请返回选择!");
			} else
			{
				Intent intent = new Intent(getApplicationContext(),
						ToStoreItemConfirmOrderActivity.class);
				intent.putExtra("serviceItemDetail", itemDetail);
				intent.putExtra("orderTime", orderTime);
				intent.putExtra("itemNum", itemNum);
				intent.putExtra("contact", contactEdit.getText().toString());
				intent.putExtra("telephone", telephoneEdit.getText().toString());
				intent.putExtra("remark", remarkEdit.getText().toString());
				startActivity(intent);
				// finish takes this screen off the back stack, so going back from the confirmation
				// skips it.
				finish();
			}
			break;
		}
	}

}
