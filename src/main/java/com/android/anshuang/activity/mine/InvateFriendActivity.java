/*
 * Shares an invite link, taken from the launching intent's "url" extra, by SMS or by WeChat
 * through the Umeng social SDK. onCreate registers both platform handlers with the SDK before it
 * wires the back button and the two invite buttons to onClick. onClick builds the matching share
 * content and posts it with its own result listener.
 */
package com.android.anshuang.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 邀请好友：短信或微信
 */
public class InvateFriendActivity extends BaseActivity implements View.OnClickListener {

	final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private String inviteUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_invate_friend_layout);
		inviteUrl = getIntent().getStringExtra("url");
		// Both platforms are added to the SDK here, before any share can be posted from onClick.
		new SmsHandler().addToSocialSDK();
		new UMWXHandler(this, "", "").addToSocialSDK();
		findView(R.id.ll_back).setOnClickListener(this);
		findView(R.id.bt_sms_invite).setOnClickListener(this);
		findView(R.id.bt_wechat_invite).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(this);
			break;
		case R.id.bt_sms_invite:
			// SMS carries the link as the message text, while WeChat carries it as the share's
			// target url.
			SmsShareContent smsContent = new SmsShareContent();
			smsContent.setShareContent(inviteUrl);
			socialService.setShareMedia(smsContent);
			socialService.postShare(this, SHARE_MEDIA.SMS, new SmsShareListener(this));
			break;
		case R.id.bt_wechat_invite:
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setTargetUrl(inviteUrl);
			socialService.setShareMedia(weixinContent);
			socialService.postShare(this, SHARE_MEDIA.WEIXIN, new WeChatShareListener(this));
			break;
		default:
			break;
		}
	}
}
