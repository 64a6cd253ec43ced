/*
 * Lets a user sign in with a phone number and an SMS verification code. Taps on the four clickable
 * views all arrive at onClick, which routes them to closing the screen, switching to the password
 * login screen, requesting a code or submitting the login. Requesting a code starts a 60-second
 * countdown on the send button and then posts the phone number. Submitting checks both fields
 * before login posts them. The response handlers receive this activity, and saveCustomer and
 * addShoppingCartItem are package-visible, so code in this package can store a returned customer
 * in preferences or post a cart change.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.bean.BackPwd;
import com.android.anshuang.bean.Customer;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SmsCountDownTimer;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;
import com.android.anshuang.util.applog.AppLogUploader;

/**
 * 登录注册界面
 */

public class LoginQuickActivity extends BaseActivity implements View.OnClickListener{

	protected static final String TAG = "LoginQuickActivity";
	private Button registerButton;// 注册按钮
	private Button sendCodeButton;// 发送验证码
	
	private TextView loginLinkView;
	
	private EditText phoneEdit;// 手机号码编辑框
	private EditText checkCodeEdit;// 验证码编辑
	
	private TextView titleView3;
	private LinearLayout backLayout;
	/**
	 * Read from the launching intent's "shopId" extra in initViews.
	 */
	String loginSource;
	private String emptyText = "";
	private SmsCountDownTimer codeCountDownTimer;
	String masseurId;
	BackPwd backPwd;
	private String savedText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_quick_login);
		initViews();
		// Built after initViews because it needs sendCodeButton, which is still null before that
		// call; 60*1000 ms in total with 1000 ms ticks gives a 60-second countdown that updates
		// once a second.
		codeCountDownTimer = new SmsCountDownTimer(sendCodeButton, 60*1000, 1000);
	}

	private void initViews() {
		loginSource = getIntent().getStringExtra("shopId");
		masseurId = getIntent().getStringExtra("masseurId");
		titleView3 = (TextView) findView(R.id.tv_title_1);
		backLayout = (LinearLayout) findView(R.id.ll_back);
		
		phoneEdit = (EditText) findView(R.id.et_phone_num);
		checkCodeEdit = (EditText) findView(R.id.et_check_code);
		sendCodeButton = (Button) findView(R.id.bt_send_check_code);
		
		registerButton = (Button) findView(R.id.bt_post_register);
		
		loginLinkView = (TextView) findView(R.id.tv_login);
	
		titleView3.setText("");// 设置顶部文字
		ImageView backIcon = (ImageView) findView(R.id.iv_back);
		backIcon.setImageResource(R.drawable.btn_close);
	
		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginLinkView.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.tv_login:
			// The launching intent is reused, so its extras such as shopId and masseurId travel on
			// to LoginActivity; finish then removes this screen, so back does not return here.
			Intent intent = getIntent();
			intent.setClass(getApplicationContext(), LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bt_send_check_code:
			sendCheckCode();
			break;
		case R.id.bt_post_register:
			submitQuickLogin();
			break;
		default:
			break;
		}
	}

	private void sendCheckCode() {
		String phone = phoneEdit.getText().toString().trim();
		if(phone.matches("")) {
		} else {
			ToastUtil.show(this, "请输入正确的手机号码");
			return;
		}
		// The countdown starts before the request is posted, so the button is already counting
		// down while the request is in flight.
		codeCountDownTimer.start();
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", "0");
		params.put("telephone", phone);
		// authType is sent as the integer 4 in the code request.
		params.put("authType", 4);
		HttpManager.getHttpClient().post(url, params, new SendAuthCodeHandler(LoginQuickActivity.this, this));
	}

	
	private void submitQuickLogin() {
		String phoneCode = checkCodeEdit.getText().toString().trim();
		String telephone = phoneEdit.getText().toString().trim();
		// Checks run in order: blank phone, then phone format, then blank code; the first failure
		// shows a toast and returns without sending any request.
		if(CommonUtil.isBlank(telephone)) {
			ToastUtil.show(this, "手机号码不能为空");
			return ;
		}
		if(!CommonUtil.isPhoneNumber(telephone)) {
			ToastUtil.show(this, "请输入正确格式的手机号码");
			return ;
		}
		if(CommonUtil.isBlank(phoneCode)) {
			ToastUtil.show(this, "");
			return ;
		}
		
		login(phoneCode, telephone);
	}
	
	private void login(final String phoneCode, String telephone) {
		// An operation log is uploaded before the login request is posted.
		AppLogUploader.uploadOperationLog(getApplicationContext(), "", AppConfig.district,
				"");
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// The loginType "1" sent here matches the "1" that saveCustomer stores under the loginType
		// key.
		params.put("loginType", "1");
		params.put("telephone", telephone);
		params.put("authCode", phoneCode);
		params.put("password", "");
		// 请求参数含验证码，不写入日志
        LogUtil.info("LoginQuickActivity", "quick login request");
		HttpManager.getHttpClient().post(url, params, new QuickLoginHandler(this, this, true));
	}
	
	/**
	 * Writes each customer field into preferences through SpUtil, one key per field; nothing in
	 * this class reads them back.
	 */
	void saveCustomer(Customer customer) {
		// 保存用户id
		SpUtil.put(this, "", customer.getCustomerId());
		// 保存手机号码
		SpUtil.put(this, "telephone", customer.getTelephone());
		// 保存用户头像
		SpUtil.put(this, "userHeadImg", customer.getHeadImage());
		// 保存用户昵称
		SpUtil.put(this, "nickName", customer.getCustomerName());
		// 保存用户余额
		SpUtil.put(this, "accountBalance", customer.getAccountBalance());
		SpUtil.put(this, "couponNum", customer.getCouponNum());
		SpUtil.put(this, "userpwd", customer.getPassword());
		SpUtil.put(this, "loginType", "1");
	}
	
	final void addShoppingCartItem(String shoppingCartType, String shoppingCartTypeId,
			String handleType, String itemId, String itemNum) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		// AppConfig.district supplies the customerId value for the cart request.
		params.put("customerId", AppConfig.district);
		params.put("shoppingCartType", shoppingCartType);
		params.put("shoppingCartTypeId", shoppingCartTypeId);
		params.put("handleType", handleType);
		params.put("itemId", itemId);
		params.put("itemNum", itemNum);
		String url = SignUtil.getInterfaceUrl("");
		HttpManager.getHttpClient().post(url, params, new LoginQuickResponseHandler(this, this));
	}

}
