/*
 * Confirms the user's current phone number or binds a new one, using an SMS code. The phone extra
 * sets the mode. A valid number fills and locks the phone field and sends authType 4; otherwise
 * the user types a number and authType 2 is sent. sendCode starts a 60-second countdown on the
 * button and asks the server for a code. In confirm mode submitCheck compares the entered code
 * with backPwd's auth code, and in bind mode it posts the number and code to the server.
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
import com.android.anshuang.bean.BackPwd;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SmsCountDownTimer;
import com.android.anshuang.util.ToastUtil;

public class BindPhoneNumActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "BindPhoneNumActivity";
	private String phone;
	private LinearLayout backLayout;
	private TextView titleView2;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button sendCodeButton;
	private Button postCheckButton;
	/**
	 * True when the phone passed in passes the format check; it selects the confirm layout and the
	 * authType that is sent.
	 */
	private boolean isBound;
	private SmsCountDownTimer timer;
	/**
	 * submitCheck reads the expected code from this object in confirm mode; it is not assigned in
	 * this class.
	 */
	BackPwd backPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_safety_verification_or_bind_phone);
		phone = getIntent().getStringExtra("phone");
		initViews();
		// 60000 ms in total with 1000 ms ticks, so the send button counts down for one minute. It
		// is created after initViews because it needs sendCodeButton.
		timer = new SmsCountDownTimer(sendCodeButton, 60000, 1000);
	}

	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleView2 = (TextView) findView(R.id.tv_title_1);
		phoneEdit = (EditText) findView(R.id.et_phone_num);
		codeEdit = (EditText) findView(R.id.et_check_code);
		sendCodeButton = (Button) findView(R.id.bt_sendCode);
		postCheckButton = (Button) findView(R.id.bt_post_check);

		// A valid phone extra switches the screen to confirm mode: the field is prefilled and
		// disabled, so only that number can be used.
		isBound = CommonUtil.isPhoneNumber(phone);
		if (isBound) {
			titleView2.setText("");
			phoneEdit.setText(phone);
			phoneEdit.setEnabled(false);
			postCheckButton.setText("");
		} else {
			titleView2.setText("绑定手机号码");
			postCheckButton.setText("");
		}
		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		postCheckButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				back(this);
				break;
			case R.id.bt_sendCode:
				sendCode();
				break;
			case R.id.bt_post_check:
				submitCheck();
				break;
			default:
				break;
		}
	}

	/**
	 * The number and the code are both checked before anything else. The mode is then read back
	 * from the title text set in initViews, not from isBound.
	 */
	private void submitCheck() {
		String enteredPhone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();

		if (!CommonUtil.isPhoneNumber(enteredPhone)) {
			ToastUtil.show(this, "请输入正确的手机号码");
			return;
		}

		if (CommonUtil.isBlank(code)) {
			ToastUtil.show(this, "");
			return;
		}
		String correctCode = "";
		if (backPwd != null) {
			correctCode = backPwd.getAuthCode();// 正确的验证码
		}

		// Compares with the title literal set in the confirm branch of initViews, which differs
		// from the bind title, so this picks confirm mode.
		if ("".equals(titleView2.getText())) {
			// 确认当前
			if (code.equals(correctCode)) {
				ToastUtil.show(this, "");

				// On a match the screen starts a fresh instance of itself and finishes this one;
				// the new intent carries no phone extra.
				Intent intent = new Intent(BindPhoneNumActivity.this,
						BindPhoneNumActivity.class);
				startActivity(intent);
				finish();
			} else {
				ToastUtil.show(this, "");
			}
		} else {
			// 绑定手机

			String sign = SignUtil.getInterfaceUrl("");
			RequestParams params = new RequestParams();
			params.put("appSecret", "");
			params.put("customerId", AppConfig.district);
			// updateType 3, with updateTypeValue and telephone both set to the entered number; the
			// callback also receives that number.
			params.put("updateType", "3");
			params.put("updateTypeValue", enteredPhone);
			params.put("authCode", code);
			params.put("telephone", enteredPhone);
			params.put("oldPassword", "");
			HttpManager.getHttpClient().post(sign, params,
					new BindPhoneCallback(this, this, true, "", enteredPhone));
		}
	}

	private void sendCode() {
		String enteredPhone = phoneEdit.getText().toString().trim();
		if (!CommonUtil.isPhoneNumber(enteredPhone)) {
			ToastUtil.show(this, "请输入正确的手机号码");
			return;
		}
		// The countdown starts as soon as the number passes the check, before the request is sent.
		timer.start();
		String sign = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("telephone", enteredPhone);
		if (isBound) {
			params.put("authType", 4);// 确认原手机号
		} else {
			params.put("authType", 2);// 绑定新手机号
		}
		params.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(sign, params, new BindPhoneResponseHandler(
				this, this));
	}

}
