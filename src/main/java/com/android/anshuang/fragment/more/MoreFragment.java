/*
 * Settings screen that shows the cache size and offers cache clearing, an update check, feedback,
 * and pages for inviting friends, payment help, order rules, coupon rules and about. The page URLs
 * come from a MoreBean that onResume fetches and MoreResponseHandler stores; until it arrives,
 * those rows do nothing when tapped. Cache clearing runs from the dialog to DialogConfirmListener,
 * then to CacheClearThread on a background thread, and finally to CacheClearDoneRunnable, posted
 * to handler, which refreshes the size label.
 */
package com.android.anshuang.fragment.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.bean.MoreBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.BaseFragment;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.SignUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class MoreFragment extends BaseFragment implements OnClickListener {

	protected static final String TAG = "MoreFragment";
	private RelativeLayout inviteLayout;
	private RelativeLayout clearCacheLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout checkUpdateLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout payHelpLayout;
	private RelativeLayout orderRulesLayout;
	private RelativeLayout couponRulesLayout;
	private TextView versionText;
	/**
	 * Package-private so that CacheClearDoneRunnable can refresh it after clearing.
	 */
	TextView cacheSizeText;
	/**
	 * Set by MoreResponseHandler and null until a reply with code "1" is parsed; both onResume and
	 * onClick check it.
	 */
	MoreBean moreBean;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
	   return inflater.inflate(R.layout.more_layout, container,false);
    }

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		clearCacheLayout = (RelativeLayout) findView(R.id.rl_clear_cache);
		checkUpdateLayout = (RelativeLayout) findView(R.id.rl_check_update);
		aboutLayout = (RelativeLayout) findView(R.id.rl_about_anshuang);
		inviteLayout = (RelativeLayout) findView(R.id.rl_invite_friends);
		orderRulesLayout = (RelativeLayout) findView(R.id.rl_order_regular);
		couponRulesLayout = (RelativeLayout) findView(R.id.rl_coupon_regular);
		payHelpLayout = (RelativeLayout) findView(R.id.rl_pay_help);
		feedbackLayout = (RelativeLayout) findView(R.id.rl_user_feedback);
		cacheSizeText = (TextView) findView(R.id.tv_cache_size);
		versionText = (TextView) findView(R.id.tv_current_version);
	}

	@Override
	public void onResume() {
		super.onResume();
		cacheSizeText.setText(SignUtil.getCacheSizeText(getActivity())+"");
		cacheSizeText.setText(SignUtil.getCacheSizeText(getActivity()));
		// Listeners are bound here rather than in onViewCreated, so they are set again on each
		// resume; setting the same listener again has no extra effect.
		bindClickListeners();
		// Only a missing MoreBean triggers a request, so a failed or unparsable reply is retried
		// on the next resume, and a loaded MoreBean is never refreshed.
		if (moreBean == null) {
			loadMoreInfo();
		}
	}

	private void loadMoreInfo() {
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		LogUtil.debug(TAG, url + "," + params.toString());
		HttpManager.getHttpClient().post(url, params, new MoreResponseHandler(this, getActivity()));
	}

	private void bindClickListeners() {
		clearCacheLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		orderRulesLayout.setOnClickListener(this);
		couponRulesLayout.setOnClickListener(this);
		payHelpLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_invite_friends:
			// The Intent is built even without moreBean but is started only when moreBean exists.
			Intent it1 = new Intent(getActivity(), ShowHtmlActivity.class);
			if (moreBean != null) {
				it1.putExtra("adValue", moreBean.getShareToFriendsUrl());
				it1.putExtra("adTitle", "");
				startActivity(it1);
			}
			break;
		case R.id.rl_clear_cache:
			showClearCacheDialog();
			break;
		case R.id.rl_check_update:
			checkUpdate();
			break;
		case R.id.rl_user_feedback:
			new FeedbackAgent(getActivity()).startFeedbackActivity();
			break;
		case R.id.rl_pay_help:
			if (moreBean != null) {
				Intent it = new Intent(getActivity(), ShowHtmlActivity.class);
				it.putExtra("adValue", moreBean.getPayNotifyUrl());
				it.putExtra("adTitle", "");
				startActivity(it);
			}
			break;
		case R.id.rl_order_regular:
			if (moreBean != null) {
				Intent it = new Intent(getActivity(), ShowHtmlActivity.class);
				it.putExtra("adValue", moreBean.getOrderRulesUrl());
				it.putExtra("adTitle", "");
				startActivity(it);
			}
			break;
		case R.id.rl_coupon_regular:
			if (moreBean != null) {
				Intent it = new Intent(getActivity(), ShowHtmlActivity.class);
				it.putExtra("adValue", moreBean.getCouponRulesUrl());
				it.putExtra("adTitle", "优惠券使用规则");
				startActivity(it);
			}
			break;
		case R.id.rl_about_anshuang:
			if (moreBean != null) {
				Intent it = new Intent(getActivity(), ShowHtmlActivity.class);
				it.putExtra("adValue", moreBean.getAboutAsUrl());
				it.putExtra("adTitle", "");
				startActivity(it);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created when the fragment is constructed, so it is bound to that thread's looper, and
	 * runnables posted from CacheClearThread run there.
	 */
	Handler handler = new Handler();

	/**
	 * Builds the confirmation dialog by hand. show() must come before window.setContentView,
	 * because the dialog installs its own content when first shown and would replace the custom
	 * layout. The width is 70% of the integer parsed from AppConfig.EMPTY_AREA, truncated toward
	 * zero, so 1000 gives 700. parseInt throws NumberFormatException if that text is not an
	 * integer.
	 */
	private void showClearCacheDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setLayout(
				(int) (0.7 * (Integer.parseInt(AppConfig.EMPTY_AREA))),
				WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.alert_dialog_layout);
		View msgText = window.findViewById(R.id.tv_dialog_msg);
		msgText.setVisibility(View.VISIBLE);
		Button cancleButton = (Button) window
				.findViewById(R.id.bt_dialog_cancle);
		Button okButton = (Button) window.findViewById(R.id.bt_dialog_ok);
		OnClickListener cancleListener = new DialogCancelListener(this, dialog);
		OnClickListener okListener = new DialogConfirmListener(this, dialog);
		cancleButton.setOnClickListener(cancleListener);
		okButton.setOnClickListener(okListener);
	}

	/**
	 * Starts a manual update check through the update agent, allows it on any network, and routes
	 * its result to AppUpdateListener.
	 */
	private void checkUpdate() {
		UmengUpdateAgent.forceUpdate(getActivity());
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
	}
}
