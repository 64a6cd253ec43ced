/*
 * Lets the user pick a gender from a two-item list and sends the choice to the server. Tapping an
 * item posts a gender value based on its position with updateType 2, and GenderUpdateHandler
 * receives the chosen label. The back row is handled by EditGenderBackListener.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;

public class EditGenderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * The order matters: an item's index plus one is the gender code sent, so the first entry
	 * sends 1 and the second sends 2.
	 */
	private final String[] genderOptions = { "", "" };
	private ListView genderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_edit_gender_layout);
		initViews();
	}

	private void initViews() {
		((LinearLayout) findView(R.id.ll_back))
				.setOnClickListener(new EditGenderBackListener(this));
		genderList = (ListView) findView(R.id.lv_edit_gender);
		((TextView) findView(R.id.tv_title)).setText("");
		genderList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, genderOptions));

		genderList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes genderOptions directly, because the adapter shows exactly this array.
		String selectedGender = genderOptions[position];
		String sign = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("gender", position + 1);
		params.put("updateType", "2");
		params.put("", AppConfig.district);
		HttpManager.getHttpClient().post(sign, params,
				new GenderUpdateHandler(this, this, selectedGender));

	}
}
