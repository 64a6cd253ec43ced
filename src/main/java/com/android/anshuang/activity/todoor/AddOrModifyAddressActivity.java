/*
 * Lets the user type or edit a delivery address (contact, phone, residential area, doorplate) and
 * posts it to the server through HttpManager, with SaveAddressHandler handling the reply. An
 * Address passed as the "address" extra prefills every field and adds its id to the request;
 * without one, no addressId is sent. The area name is not typed here: it comes back from
 * SelectInputAddressActivity through onActivityResult.
 */
package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.Address;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;

//新增或修改地址
public class AddOrModifyAddressActivity extends BaseActivity{
	private static final int REQUEST_CODE_VILLAGE = 1;
	private EditText contactEdit;
	private EditText telephoneEdit;
	private TextView villageNameView;
	private EditText doorplateEdit;
	/**
	 * Null when the screen opens without an "address" extra; it decides whether saveAddress sends
	 * an addressId.
	 */
	private Address address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_or_modify_address);
		titleView = (TextView) findView(R.id.tv_title);
		titleView.setText("");
		contactEdit = (EditText) findView(R.id.et_contact);
		telephoneEdit = (EditText) findView(R.id.et_telephone_num);
		villageNameView = (TextView) findView(R.id.tv_village_name);
		doorplateEdit = (EditText) findView(R.id.et_doorplate);
		// 修改时带入原地址
		address = (Address) getIntent().getSerializableExtra("address");
		if (address != null) {
			contactEdit.setText(address.getContactName());
			telephoneEdit.setText(address.getTelephone());
			villageNameView.setText(address.getAddressName());
			doorplateEdit.setText(address.getDoorplate());
		}
	}

	/**
	 * Handles clicks by view id; ids other than the area field and the save button are ignored.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.tv_village_name:
			// 在地图上选择或输入小区
			startActivityForResult(new Intent(this, SelectInputAddressActivity.class), REQUEST_CODE_VILLAGE);
			break;
		case R.id.tv_save:
			saveAddress();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads each field's current text at the moment of saving and sends it as typed, with no
	 * checks for empty values.
	 */
	private void saveAddress() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// The customer is identified by AppConfig.district.
		params.put("customerId", AppConfig.district);
		if (address != null) {
			params.put("addressId", address.getAddressId());
		}
		params.put("contactName", contactEdit.getText().toString());
		params.put("telephone", telephoneEdit.getText().toString());
		params.put("addressName", villageNameView.getText().toString());
		params.put("doorplate", doorplateEdit.getText().toString());
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new SaveAddressHandler(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply from the area picker updates the field; a cancelled pick leaves
		// the previous text in place.
		if (requestCode == REQUEST_CODE_VILLAGE && resultCode == RESULT_OK) {
			villageNameView.setText(data.getStringExtra("villageName"));
		}
	}
}
