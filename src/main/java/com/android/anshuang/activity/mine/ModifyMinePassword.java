/*
 * Changes the user's password. submitPassword checks the three inputs in order and stops with a
 * toast at the first failure. It then hashes the current and new passwords with CommonUtil.md5 and
 * posts them as an update of type "5", together with the stored telephone. ModifyPasswordHandler
 * handles the reply and also receives the plain confirm password.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.android.anshuang.util.ToastUtil;
import com.loopj.android.http.RequestParams;

// 修改密码
public class ModifyMinePassword extends BaseActivity implements View.OnClickListener
{
	private LinearLayout backLayout;
	private TextView titleText;
	private Button submitButton;
	/**
	 * Current, new and repeated new password inputs, read only in submitPassword.
	 */
	private EditText currentPwdEdit, newPwdEdit, conifrmPwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_modify_pwd);
		// initViews must run after setContentView, because it finds its views in mine_modify_pwd.
		initViews();
	}

	private void initViews()
	{
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleText = (TextView) findView(R.id.tv_title_1);
		titleText.setText("");

		submitButton = (Button) findView(R.id.bt_post_newpwd);
		currentPwdEdit = (EditText) findView(R.id.et_current_pwd);
		newPwdEdit = (EditText) findView(R.id.et_modify_pwd1);
		conifrmPwdEdit = (EditText) findView(R.id.et_modify_pwd2);

		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_back:
			back(this);
			break;
		case R.id.bt_post_newpwd:
			submitPassword();
			break;

		default:
			break;
		}
	}

	/**
	 * All three inputs are trimmed before any check, so leading and trailing spaces never count as
	 * part of a password.
	 */
	private void submitPassword()
	{
		String currentPwd = currentPwdEdit.getText().toString().trim();
		String newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = conifrmPwdEdit.getText().toString().trim();
		if (CommonUtil.isBlank(currentPwd))
		{
			ToastUtil.show(this, "当前密码不能为空!");
			return;
		}
		// Length is checked after trimming and the range is 6 to 18 inclusive: "abc12" (5 chars)
		// is rejected and "abc123" is accepted.
		if (CommonUtil.isBlank(newPwd) || newPwd.length() < 6
				|| newPwd.length() > 18)
		{
			ToastUtil.show(this, "请输入6-18为的密码!");
			return;
		}
		// The comparison is exact and case-sensitive, on the trimmed values.
		if (!newPwd.equals(confirmPwd))
		{
			ToastUtil.show(this, "两次密码不一致!");
			return;
		}
		// Only the MD5 hashes of both passwords go into the request, never the plain text.
		String older = CommonUtil.md5(currentPwd);
		String newPwdMd5 = CommonUtil.md5(newPwd);
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		params.put("updateType", "5");
		params.put("updateTypeValue", newPwdMd5);
		params.put("oldPassword", older);
		params.put("authCode", "");
		// Telephone comes from stored preferences, with an empty string as the default when none
		// is saved.
		params.put("telephone", SpUtil.get(activity, "telephone", ""));
		HttpManager.getHttpClient().post(url, params,
				new ModifyPasswordHandler(this, this, true, "", confirmPwd));
	}
}
