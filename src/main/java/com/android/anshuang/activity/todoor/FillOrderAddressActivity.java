/*
 * Collects the service address and a remark before the user picks a time. The address is chosen in
 * SettingAddressActivity and returned through onActivityResult. Ordering then forwards the
 * incoming intent, plus the address and remark, to TimeTableActivity under the action
 * "FillOrderAddressActivity".
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.tostore.TimeTableActivity;
import com.android.anshuang.bean.Address;

//填写预约信息（到门推拿）
public class FillOrderAddressActivity extends BaseActivity{
	private static final int REQUEST_CODE_ADDRESS = 1;
	private TextView addressView;
	private EditText remarkEdit;
	/**
	 * Null until an address is returned; while null, every click opens the address picker.
	 */
	private Address address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_order_address);
		titleView = (TextView) findView(R.id.tv_title);
		titleView.setText("");
		addressView = (TextView) findView(R.id.tv_address);
		remarkEdit = (EditText) findView(R.id.ed_remark);
	}

	public void click(View view) {
		// 未选地址时先选地址，再去选上门时间
		if (view.getId() == R.id.tv_address || address == null) {
			startActivityForResult(new Intent(this, SettingAddressActivity.class), REQUEST_CODE_ADDRESS);
		} else if (view.getId() == R.id.tv_order_now) {
			Intent intent = getIntent();
			intent.setClass(this, TimeTableActivity.class);
			intent.setAction("FillOrderAddressActivity");
			intent.putExtra("address", address);
			intent.putExtra("remark", remarkEdit.getText().toString());
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply replaces the address; it shows as contact and phone on one line,
		// then area and doorplate on the next.
		if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
			address = (Address) data.getSerializableExtra("address");
			addressView.setText(address.getContactName() + " " + address.getTelephone() + "\n"
					+ address.getAddressName() + " " + address.getDoorplate());
		}
	}
}
