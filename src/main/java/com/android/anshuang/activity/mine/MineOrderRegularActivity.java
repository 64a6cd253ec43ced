/*
 * Shows the rule text for the rule type and id passed in as intent extras, such as rule type "2"
 * and a shop id sent from the order detail screen. onCreate binds the views first and then posts
 * the request; RegularRuleHandler takes the response with this activity, and tapping the rule text
 * is handled by RegularBackClickListener.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.loopj.android.http.RequestParams;

/**
 * 门店规则
 */
public class MineOrderRegularActivity extends BaseActivity {

	private String ruleDetailType;
	private String ruleDetailTypeId;
	TextView regularText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regula_detail);
		initData();
		// Runs after initData, since the request needs the two extras read there.
		loadRegularRule();
	}

	@Override
	public void initData() {
		ruleDetailType = getIntent().getStringExtra("ruleDetailType");
		ruleDetailTypeId = getIntent().getStringExtra("ruleDetailTypeId");
		regularText = (TextView) findView(R.id.tv_regular);
		initView();
		// Called after this class's own view setup, so the base initData runs last.
		super.initData();
	}

	@Override
	public void initView() {
		regularText.setOnClickListener(new RegularBackClickListener(this));
	}

	/**
	 * 获取规则详情
	 */
	private void loadRegularRule() {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("ruleDetailType", ruleDetailType);
		params.put("ruleDetailTypeId", ruleDetailTypeId);
		// The order id is sent as a fixed "0"; rules are looked up only by type and type id.
		params.put("orderId", "0");
		params.put("customerId", AppConfig.district);
		String requestDataSign = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(requestDataSign, params,
				new RegularRuleHandler(this, this, true));
	}

}
