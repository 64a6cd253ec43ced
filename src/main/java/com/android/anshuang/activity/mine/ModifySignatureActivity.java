/*
 * Edits the user's personal signature. The field is prefilled from the stored "userSignature"
 * value and watched by SignatureTextWatcher. Submitting posts the trimmed text as an update of
 * type "4", and SignatureSaveHandler receives the reply along with the signature.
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

// 修改个性签名
public class ModifySignatureActivity extends BaseActivity implements
		View.OnClickListener {

	protected static final String TAG = "ModifySignatureActivity";
	private LinearLayout backLayout;
	private TextView titleText;
	private Button submitButton;
	/**
	 * Package-visible so code outside this class in the package can update the tip text.
	 */
	TextView tipsText;
	EditText signatureEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_modify_signature);
		initViews();
	}

	private void initViews() {
		backLayout = (LinearLayout) findView(R.id.ll_back);

		submitButton = (Button) findView(R.id.bt_post_signature);
		signatureEdit = (EditText) findView(R.id.et_signature_content);
		titleText = (TextView) findView(R.id.tv_title);
		tipsText = (TextView) findView(R.id.tv_signature_tips);
		// Unlike the other edit screens, this one looks up tv_title and sets a fixed title.
		titleText.setText("修改个性签名");

		// The watcher is attached before the stored signature is filled in, so it runs for that
		// initial text too.
		signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
		signatureEdit.setText((String) SpUtil.get(this, "userSignature", ""));
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.bt_post_signature:
			submitSignature();
			break;
		}
	}

	private void submitSignature() {
		// The text is trimmed and sent without validation; an empty signature is posted as is.
		final String signature = signatureEdit.getText().toString().trim();
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("signature", signature);
		// updateType "4" selects the signature update. The signature goes in its own "signature"
		// field, not in updateTypeValue as in the nickname and password requests.
		params.put("updateType", "4");
		params.put("", AppConfig.district);
		HttpManager.getHttpClient().post(url, params,
				new SignatureSaveHandler(this, this, signature));
	}
}
