/*
 * Logs a customer in by phone number and password. initViews reads the "shopId" and "masseurId"
 * extras into package fields and wires four clickable views to onClick. Login posts to the server
 * with LoginHandler. Registering and password recovery both open RegisterActivity under one
 * request code, and onActivityResult copies the returned phone number back into the phone field.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.Customer;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;

/**
 * 手机号密码登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * One request code serves both the register launch and the forgot-password launch, so
	 * onActivityResult treats them the same way.
	 */
	private static final int REQUEST_REGISTER = 1;// 注册或找回密码
	private LinearLayout backLayout;
	private EditText phoneEdit;
	private EditText pwdEdit;
	private Button loginButton;
	private TextView registerView;
	private TextView forgetPwdView;
	/**
	 * loginSource holds the "shopId" extra. Both fields are null when the launcher passes no such
	 * extra.
	 */
	String loginSource;
	String masseurId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_login);
		initViews();
	}

	private void initViews() {
		loginSource = getIntent().getStringExtra("shopId");
		masseurId = getIntent().getStringExtra("masseurId");
		backLayout = (LinearLayout) findView(R.id.ll_back);
		phoneEdit = (EditText) findView(R.id.et_phone_num);
		pwdEdit = (EditText) findView(R.id.et_mine_pwd);
		loginButton = (Button) findView(R.id.bt_login);
		registerView = (TextView) findView(R.id.tv_register);
		forgetPwdView = (TextView) findView(R.id.tv_forget_pwd);

		backLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.bt_login:
			submitLogin();
			break;
		case R.id.tv_register:
			Intent register = new Intent(this, RegisterActivity.class);
			// Register sends its link's visible label as "from", which differs from the empty
			// value that recovery sends below.
			register.putExtra("from", registerView.getText().toString());
			startActivityForResult(register, REQUEST_REGISTER);
			break;
		case R.id.tv_forget_pwd:
			// from为空即找回密码
			Intent forget = new Intent(this, RegisterActivity.class);
			forget.putExtra("from", "");
			startActivityForResult(forget, REQUEST_REGISTER);
			break;
		default:
			break;
		}
	}

	private void submitLogin() {
		// Both inputs are trimmed, so input of only spaces counts as blank, and edge spaces never
		// become part of the password.
		String telephone = phoneEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString().trim();
		// The checks run in order and stop at the first failure with a toast: empty phone, then
		// malformed phone, then empty password.
		if (CommonUtil.isBlank(telephone)) {
			ToastUtil.show(this, "手机号码不能为空");
			return;
		}
		if (!CommonUtil.isPhoneNumber(telephone)) {
			ToastUtil.show(this, "请输入正确格式的手机号码");
			return;
		}
		if (CommonUtil.isBlank(pwd)) {
			ToastUtil.show(this, "登录密码不能为空");
			return;
		}
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// Login type "3" is the same value that saveCustomer writes under "loginType".
		params.put("loginType", "3");
		params.put("telephone", telephone);
		// The password goes through CommonUtil.md5 before it is posted, and the plain text is not
		// put in the request.
		params.put("password", CommonUtil.md5(pwd));
		params.put("authCode", "");
		HttpManager.getHttpClient().post(url, params, new LoginHandler(this, this, true, ""));
	}

	/**
	 * Writes the customer's profile through SpUtil one key at a time, with loginType fixed at "3".
	 * A later call overwrites the same keys.
	 */
	void saveCustomer(Customer customer) {
		SpUtil.put(this, "", customer.getCustomerId());
		SpUtil.put(this, "telephone", customer.getTelephone());
		SpUtil.put(this, "userHeadImg", customer.getHeadImage());
		SpUtil.put(this, "nickName", customer.getCustomerName());
		SpUtil.put(this, "accountBalance", customer.getAccountBalance());
		SpUtil.put(this, "couponNum", customer.getCouponNum());
		SpUtil.put(this, "userpwd", customer.getPassword());
		SpUtil.put(this, "loginType", "3");
	}

	/**
	 * Posts one shopping cart change for the given cart type, item and count, with
	 * AppConfig.district as customerId. The reply goes to LoginErrorHandler.
	 */
	final void addShoppingCartItem(String shoppingCartType, String shoppingCartTypeId,
			String handleType, String itemId, String itemNum) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("shoppingCartType", shoppingCartType);
		params.put("shoppingCartTypeId", shoppingCartTypeId);
		params.put("handleType", handleType);
		params.put("itemId", itemId);
		params.put("itemNum", itemNum);
		String url = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(url, params, new LoginErrorHandler(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册成功或找回密码后带回手机号
		if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
			phoneEdit.setText(data.getStringExtra("regPhoneNum"));
		}
	}
}
