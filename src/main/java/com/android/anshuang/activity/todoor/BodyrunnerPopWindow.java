/*
 * Shows a booking popup for one service item that lets the user pick a count from 1 to 5. Each
 * change recomputes the total time and total price from the item time and the displayed unit
 * price. Commit copies the item into a ServiceItemDetailBean and forwards it, with the chosen
 * count, to FillOrderAddressActivity on the incoming intent.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.util.CommonUtil;

//推拿师服务项目预约弹窗
public class BodyrunnerPopWindow extends BaseActivity{
	private TextView multiplierView;
	private TextView timeView;
	private TextView unitPriceView;
	private TextView sumPriceView;
	/**
	 * Both the starting count and the lowest count allowed.
	 */
	private int multiplier = 1;
	/**
	 * Re-parsed from the displayed count at the start of every click, so the TextView is the real
	 * store of the count; committing without pressing plus or minus sends 1.
	 */
	private int orderNum;
	private BodyRunnerServiceItemBean serviceItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_commit_popup);
		initData();
	}

	@Override
	public void initData() {
		// Read from the "serviceItemDetail" extra; initView dereferences it at once, so the extra
		// must be present.
		serviceItem = (BodyRunnerServiceItemBean) getIntent().getSerializableExtra("serviceItemDetail");
		multiplierView = (TextView) findViewById(R.id.tv_order_multiplier);
		timeView = (TextView) findView(R.id.tv_time);
		unitPriceView = (TextView) findView(R.id.tv_unit_price);
		sumPriceView = (TextView) findView(R.id.tv_sum_price);
		initView();
	}

	@Override
	public void initView() {
		// Drops ".00" so 128.00 shows as "128"; the price is later parsed back from this text.
		unitPriceView.setText(String.valueOf(serviceItem.getDefaultASPrice()).replace(".00", ""));
		multiplierView.setText(String.valueOf(multiplier));
		// Total time is the count times the item time, e.g. 1 × 60 = 60; the item time must parse
		// as an integer or this throws.
		timeView.setText(String.valueOf(multiplier * Integer.parseInt(serviceItem.getItemTime().replace("", ""))).concat(""));
		// Total price is the unit price parsed from its view times the count, e.g. 128 × 1 = 128.
		sumPriceView.setText(CommonUtil.formatDouble(Double.parseDouble((unitPriceView.getText().toString().trim().replace("", ""))) * (multiplier)).replace(".00", "").concat(""));
	}

	public void click(View v) {
		orderNum = Integer.parseInt(multiplierView.getText().toString());
		switch (v.getId()) {
		case R.id.top:
		case R.id.tv_cancel:
			back(this);
			break;
		case R.id.iv_order_multiplier_remove:
			// At the minimum the count stays at 1; the time and price lines below still run.
			if(orderNum <= multiplier){
				multiplierView.setText(String.valueOf(orderNum));
			}else{
				orderNum--;
				multiplierView.setText(String.valueOf(orderNum));
			}
			timeView.setText(String.valueOf(orderNum * Integer.parseInt(serviceItem.getItemTime().replace("", ""))).concat(""));
			sumPriceView.setText(CommonUtil.formatDouble(Double.parseDouble((unitPriceView.getText().toString().trim().replace("", ""))) * orderNum).replace(".00", "").concat(""));
			break;
		case R.id.iv_order_multiplier_add:
			// The count stops at 5.
			if(orderNum < 5){
				orderNum++;
				multiplierView.setText(String.valueOf(orderNum));
				timeView.setText(String.valueOf(orderNum * Integer.parseInt(serviceItem.getItemTime().replace("", ""))).concat(""));
				sumPriceView.setText(CommonUtil.formatDouble(Double.parseDouble((unitPriceView.getText().toString().trim().replace("", ""))) * orderNum).replace(".00", "").concat(""));
			}
			break;
		case R.id.commitOrder:
			// Reuses the incoming intent so its extras reach FillOrderAddressActivity together
			// with the new ones.
			Intent intent = getIntent();
			intent.setClass(BodyrunnerPopWindow.this, FillOrderAddressActivity.class);
			ServiceItemDetailBean serviceItemDetail = new ServiceItemDetailBean(
					serviceItem.getItemId(), serviceItem.getItemName(),
					serviceItem.getServiceType(), serviceItem.getItemTime(),
					serviceItem.getItemPrice(), serviceItem.getDefaultASPrice());
			intent.putExtra("serviceItemDetail", serviceItemDetail);
			intent.putExtra("orderNum", String.valueOf(orderNum));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
