/*
 * Lists the customer's saved addresses and lets the user add one, delete one or set a default. The
 * list is requested again on every resume, so changes made on the add screen show on return.
 * Tapping a row marks it in the adapter. Unless the page was opened with action "MineFragment",
 * the tap also returns the chosen Address to the caller as RESULT_OK and closes the page.
 * onItemClick reads addresses and adapter, which this class never assigns.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.adapter2.AddressAdapter;
import com.android.anshuang.bean.Address;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;

import java.util.List;

// 常用地址
public class SettingAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView addressListView;
	List<Address> addresses;
	AddressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_address);
		titleView = (TextView) findView(R.id.tv_title);
		titleView.setText("");
		addressListView = (ListView) findView(R.id.lv_address);
		addressListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		// Reloading here refreshes the list after returning from the add/modify screen.
		super.onResume();
		requestAddresses();
	}

	void requestAddresses() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new AddressListHandler(this, this));
	}

	/**
	 * Sends the address id with the customer id. Delete and set-default both use
	 * AddressChangedHandler.
	 */
	public void deleteAddress(Address address) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("addressId", address.getAddressId());
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new AddressChangedHandler(this, this));
	}

	public void setDefaultAddress(Address address) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("addressId", address.getAddressId());
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new AddressChangedHandler(this, this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Marks the row even when the page will close right after.
		adapter.setSelectedPosition(position);
		// 从我的页面进入时只管理地址，否则选中的地址返回给调用者
		if (!"MineFragment".equals(getIntent().getAction())) {
			// Reuses the launching intent as the result, carrying the tapped Address under
			// "address".
			Intent intent = getIntent();
			intent.putExtra("address", addresses.get(position));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public void click(View view) {
		if (view.getId() == R.id.tv_add_address) {
			// The new address appears through the reload in onResume when this screen returns.
			startActivity(new Intent(this, AddOrModifyAddressActivity.class));
		}
	}
}
