/*
 * Edits the user's nickname. The field is prefilled from the stored "nickName" value and watched
 * by NicknameTextWatcher. Submitting posts the trimmed text as an update of type "1" with the
 * stored telephone, and NicknameSaveHandler receives the reply along with the nickname.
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
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.android.anshuang.util.SpUtil;
import com.loopj.android.http.RequestParams;

// 修改昵称
public class ModifyNicknameActivity extends BaseActivity implements View.OnClickListener
{

	private LinearLayout backLayout;
	private TextView titleText;
	/**
	 * Left package-visible, unlike the other views, so code outside this class in the package can
	 * reach it.
	 */
	TextView tipsText;
	private Button submitButton;
	EditText nicknameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_modify_nickname);
		initViews();
	}
	
	private void initViews()
	{
		backLayout = (LinearLayout) findView(R.id.ll_back);

		submitButton = (Button) findView(R.id.bt_post_nickname);
		nicknameEdit = (EditText) findView(R.id.et_nickname_content);
		titleText = (TextView) findView(R.id.tv_title_1);
		tipsText = (TextView) findView(R.id.tv_nickname_tips);
		titleText.setText("");

		// The watcher is attached before setText, so it also runs for the prefilled stored
		// nickname.
		nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
		nicknameEdit.setText((String) SpUtil.get(this, "nickName", ""));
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
		case R.id.bt_post_nickname:
			submitNickname();
			break;
		}
	}

	private void submitNickname()
	{
		// The text is trimmed but not validated, so an empty nickname is still sent.
		final String nickname = nicknameEdit.getText().toString().trim();
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("customerId", AppConfig.district);
		// updateType "1" selects the nickname update; the password and auth-code fields of the
		// same request are sent empty.
		params.put("updateType", "1");
		params.put("telephone", SpUtil.get(activity, "telephone", ""));
		params.put("updateTypeValue", nickname);
		params.put("authCode", "");
		params.put("oldPassword", "");
		HttpManager.getHttpClient().post(url, params, new NicknameSaveHandler(this,this,nickname));
	}
}
