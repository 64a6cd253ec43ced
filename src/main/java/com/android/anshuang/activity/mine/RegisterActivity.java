/*
 * Screen for phone registration and for forgotten-password reset, sharing one layout; the "from"
 * intent extra selects the mode. onCreate reads the extra, sets up the views and a 60-second SMS
 * countdown, and in register mode requests the agreement link. The send-code button validates the
 * phone and posts an auth-code request whose authType depends on the mode. The submit button
 * checks phone, code and password, then either registers (this needs the agreement checkbox) or
 * resets the password (this needs backPwd). Replies go to RegisterResultHandler, AuthCodeHandler,
 * RegisterSuccessHandler and ResetPasswordHandler.
 */
package com.android.anshuang.activity.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.bean.BackPwd;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SmsCountDownTimer;
import com.android.anshuang.util.ToastUtil;

/**
 * 手机号登录注册
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backLayout;
	private Button sendCodeButton;
	private Button postRegisterButton;
	private CheckBox agreeCheckBox;
	private TextView titleView7;
	private TextView agreementView;// 用户协议
	/**
	 * Read when the agreement text is tapped. Nothing in this class assigns it, and its package
	 * visibility lets other classes in this package set it.
	 */
	String agreementUrl;

	private EditText phoneEdit;
	private EditText checkCodeEdit;
	private EditText passwordEdit;

	/**
	 * Created in onCreate with a 60000 ms total and a 1000 ms tick on the send-code button, which
	 * gives 60 one-second ticks.
	 */
	private SmsCountDownTimer countDownTimer;
	protected static final String TAG = "RegisterActivity";
	private String unknownErrorMessage = "遇到未知错误,请稍后重试!";
	/**
	 * Value of the "from" extra. It also becomes the title. If the extra is absent it is null, and
	 * null takes the register branch in every mode check.
	 */
	private String fromType;

	/**
	 * Must be non-null before a password reset is posted; nothing in this class assigns it.
	 */
	BackPwd backPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_register_or_find_my_pwd);
		fromType = getIntent().getStringExtra("from");
		initViews();
		// Built after initViews because it needs the send-code button found there.
		countDownTimer = new SmsCountDownTimer(sendCodeButton, 60000, 1000);
		/**
		 * 如果from是空，则是忘记密码
		 */
		if (!"".equals(fromType)) {
			// Only register mode fetches the agreement link.
			fetchAgreement();
		}
	}

	/**
	 * Posts redirectType 9 with redirectTypeId 0 and the configured district as customerId.
	 * RegisterResultHandler receives the reply along with this activity.
	 */
	private void fetchAgreement() {// 请求用户协议
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("redirectType", "9");// 9：注册协议
		params.put("redirectTypeId", "0");
		params.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(url, params, new RegisterResultHandler(this, this));
	}

	// 初始化
	private void initViews() {
		titleView7 = (TextView) findView(R.id.tv_title_1);
		agreementView = (TextView) findView(R.id.tv_user_agreement);
		backLayout = (LinearLayout) findView(R.id.ll_back);
		phoneEdit = (EditText) findView(R.id.et_phone_num);
		checkCodeEdit = (EditText) findView(R.id.et_check_code);
		passwordEdit = (EditText) findView(R.id.et_mine_pwd);
		sendCodeButton = (Button) findView(R.id.bt_send_check_code);
		postRegisterButton = (Button) findView(R.id.bt_post_register);
		agreeCheckBox = (CheckBox) findView(R.id.cb_i_agree);
		titleView7.setText(fromType);
		// In forgot-password mode the agreement link and checkbox are hidden and the submit button
		// gets other text.
		if ("".equals(fromType)) {
			agreementView.setVisibility(View.GONE);
			agreeCheckBox.setVisibility(View.GONE);
			postRegisterButton.setText("");
		}
		agreementView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		postRegisterButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.bt_send_check_code:
			sendCheckCode();
			break;
		case R.id.bt_post_register:
			submitRegister();
			break;
		case R.id.cb_i_agree:
			// Checking the box enables the submit button and shows the checked icon; unchecking
			// greys the button out and makes it unclickable. The bounds must be set because
			// setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
			// them.
			if (agreeCheckBox.isChecked()) {
				postRegisterButton
						.setBackgroundResource(R.drawable.logout_selector);
				postRegisterButton.setClickable(true);
				android.graphics.Bitmap bm = BitmapFactory.decodeResource(
						getResources(), R.drawable.checked);
				BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
				bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
				agreeCheckBox.setCompoundDrawables(bd, null, null, null);
			} else {
				postRegisterButton.setBackgroundResource(R.drawable.bg_cirlce_gray);
				postRegisterButton.setClickable(false);
				android.graphics.Bitmap bm = BitmapFactory.decodeResource(
						getResources(), R.drawable.un_checked);
				BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
				bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
				agreeCheckBox.setCompoundDrawables(bd, null, null, null);
			}
			break;
		case R.id.tv_user_agreement:
			// agreementUrl is passed on as it is, even when null.
			Intent intent9 = new Intent(this, ShowHtmlActivity.class);
			intent9.putExtra("adValue", agreementUrl);
			intent9.putExtra("adTitle", "悦享用户协议");
			startActivity(intent9);
			break;
		}
	}

	// 发送验证码
	private void sendCheckCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (!phone.matches("")) {
			ToastUtil.show(this, "请输入正确的手机号码");
		} else {
			// The countdown starts on the button before the request is posted, whether or not the
			// request later succeeds.
			countDownTimer.start(); // 开始倒计时
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("customerId", "0");
			params.put("telephone", phone);
			// authType 3 is sent in forgot-password mode and 1 when registering.
			if ("".equals(fromType)) {
				params.put("authType", 3);
			} else {
				params.put("authType", 1);
			}
			HttpManager.getHttpClient().post(url, params, new AuthCodeHandler(this, this));
		}
	}

	// 提交注册信息
	private void submitRegister() {
		String authCode = checkCodeEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String pwd = passwordEdit.getText().toString().trim();
		boolean isChecked = agreeCheckBox.isChecked();
		// The checks run in order and stop at the first failure: empty phone, phone format, empty
		// code, empty password, then password length.
		if (CommonUtil.isEmpty(phone)) {
			ToastUtil.show(this, "手机号码不能为空");
		} else if (!phone.matches("")) {
			ToastUtil.show(this, "请输入正确格式的手机号码");
		} else if (CommonUtil.isEmpty(authCode)) {
			ToastUtil.show(this, "");
		} else if (CommonUtil.isEmpty(pwd)) {
			ToastUtil.show(this, "登录密码不能为空");
		} else if (!(pwd.length() < 6 || pwd.length() > 18)) {
			if (!"".equals(fromType)) {// 注册
				if (!isChecked) {
					ToastUtil.show(this, "请阅读并同意<乐途用户协议>");
				} else {
					registerByPhone(authCode, phone, pwd);// 手机普通注册登录
				}
			} else {// 忘记密码
				resetPassword(authCode, phone, pwd);
			}
		} else {
			ToastUtil.show(this, "请输入6-18位的密码");
		}
	}

	/**
	 * Sends updateType 7 with the new password MD5-hashed as updateTypeValue, the auth code and an
	 * oldPassword field. backPwd is checked and its customer id is logged, but the id is not sent.
	 */
	private void resetPassword(String authCode, String phone, String pwd) {
		if (backPwd == null) {
			ToastUtil.show(this, "");
		} else {
			String url = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("customerId", "0");
			params.put("updateType", 7);// 7:根据手机找回密码
			params.put("telephone", phoneEdit.getText().toString());
			params.put("updateTypeValue", CommonUtil.md5(pwd));
			params.put("authCode", authCode);
			params.put("oldPassword", "");
			LogUtil.info("RegisterActivity", "userid = "+backPwd.getCustomerId());
			HttpManager.getHttpClient().post(url, params,
					new ResetPasswordHandler(this, this, true, "", phone));
		}
	}

	// 手机普通注册登录
	private void registerByPhone(String authCode, String phone, String pwd) {
		// Posts loginType 3 with the phone, the MD5 of the password and the auth code.
		// RegisterSuccessHandler handles the reply.
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("loginType", "3");
		params.put("telephone", phone);
		params.put("password", CommonUtil.md5(pwd));
		params.put("authCode", authCode);

		HttpManager.getHttpClient().post(url, params, new RegisterSuccessHandler(this, this));
	}
}
