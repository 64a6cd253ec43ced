package com.android.anshuang.activity.todoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;

//服务时间（填写预约信息）
public class FillOrderTimeActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_order_time);
		titleView = (TextView) findView(R.id.tv_title);
		titleView.setText("");
		((TextView) findView(R.id.tv_service_time)).setText(getIntent().getStringExtra("serviceTime"));
	}

	public void click(View view) {
		if (view.getId() == R.id.tv_order_now) {
			Intent intent = getIntent();
			intent.setClass(this, ToDoorConfirmOrderActivity.class);
			intent.setAction("FillOrderTimeActivity");
			startActivity(intent);
			// Finishing removes this screen, so backing out of the confirmation screen does not
			// return here.
			finish();
		}
	}
}
