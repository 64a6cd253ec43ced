/*
 * Builds a settings screen for the signed-in user. onCreate inflates the layout and calls
 * initViews, which finds each row, fills in the cache size, wires the row clicks into onClick and
 * posts a request to the server. That request is answered by MoreResponseHandler, which is passed
 * this activity. onClick picks the action from the clicked view's id: going back, a clear-cache
 * confirmation dialog, an UmengUpdateAgent update check, the About page in ShowHtmlActivity
 * carrying adValue, or the Umeng feedback screen. The dialog's two buttons get listener objects
 * that are given the dialog itself.
 */
package com.android.anshuang.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.BaseActivity;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;
import com.loopj.android.http.RequestParams;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

public class MoreActivity extends BaseActivity implements View.OnClickListener{
	private final String TAG = "MoreActivity";
	//标题
	private TextView titleText;
	//返回键
	private LinearLayout backLayout;
	//清楚缓存
	private RelativeLayout clearCacheLayout;
	//检查更新
	private RelativeLayout checkUpdateLayout;
	//关于
	private RelativeLayout aboutLayout;
	//邀请好友
	private RelativeLayout inviteFriendsLayout;
	//缓存大小
	private TextView cacheSizeText;
	//当前版本号
	private TextView currentVersionText;
	//新手必读
	private RelativeLayout orderRegularLayout;
	//支付帮助
	private RelativeLayout payHelpLayout;
	//用户反馈
	private RelativeLayout userFeedbackLayout;
	
	/**
	 * Package-visible and not assigned in this class. It stays null until something sets it, and
	 * the About click forwards whatever it holds at that moment.
	 */
	String adValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_layout);
		
		initViews();
		
	}

	private void initViews() {
		clearCacheLayout = (RelativeLayout) findView(R.id.rl_clear_cache);
		
		checkUpdateLayout = (RelativeLayout) findView(R.id.rl_check_update);
		aboutLayout = (RelativeLayout) findView(R.id.rl_about_anshuang);
		inviteFriendsLayout = (RelativeLayout) findView(R.id.rl_invite_friends);
		orderRegularLayout = (RelativeLayout) findView(R.id.rl_order_regular);
		payHelpLayout = (RelativeLayout) findView(R.id.rl_pay_help);
		userFeedbackLayout = (RelativeLayout) findView(R.id.rl_user_feedback);
		
		cacheSizeText = (TextView) findView(R.id.tv_cache_size);
		currentVersionText = (TextView) findView(R.id.tv_current_version);
		
		backLayout = (LinearLayout) findView(R.id.ll_back);
		titleText = (TextView) findView(R.id.tv_title_1);
		titleText.setText("");
		//缓存大小
		cacheSizeText.setText(""+SignUtil.getCacheSizeText(getApplicationContext()));
		// The size is fetched again and set a second time. The text left on screen is the value
		// from this call.
		String formattedCacheSize = SignUtil.getCacheSizeText(getApplicationContext());
		cacheSizeText.setText(formattedCacheSize);
		
		// bindClickListeners dereferences every view field found above, so it must run after all
		// the lookups.
		bindClickListeners();
		
		requestAboutInfo();
		
	}

	private void requestAboutInfo() {
		// The request carries redirectType 5 and the customer id from AppConfig.district. The
		// response handler receives this activity in both of its constructor arguments.
		String url = SignUtil.getInterfaceUrl("");
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("redirectType", 5);
		params.put("redirectTypeId", "");
		params.put("customerId", AppConfig.district);
		HttpManager.getHttpClient().post(url, params, new MoreResponseHandler(MoreActivity.this,this));
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void bindClickListeners() {
		clearCacheLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		inviteFriendsLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		userFeedbackLayout.setOnClickListener(this);
		orderRegularLayout.setOnClickListener(this);
		payHelpLayout.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			back(MoreActivity.this);
			break;
		case R.id.rl_clear_cache:
			//清空缓存，弹窗
			showClearCacheDialog();
			break;
		case R.id.rl_check_update:
			//检查更新
			checkForUpdate();
			break;
		case R.id.rl_about_anshuang:
			//关于
			Intent about = new Intent(this, ShowHtmlActivity.class);
			// If adValue was never set, ShowHtmlActivity receives a null "adValue" extra.
			about.putExtra("adValue", adValue);
			about.putExtra("adTitle", "");
			startActivity(about);
			break;
		case R.id.rl_user_feedback:
			FeedbackAgent agent = new FeedbackAgent(this);  
	        agent.startFeedbackActivity();  
			break;
		default:
			break;
			
		}
	}
	//清空缓存，弹窗
	private void showClearCacheDialog(){
		// The dialog is shown before its window is sized and given a layout. The custom content
		// set on the window afterwards replaces the default AlertDialog content.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// The width is 70% of the integer parsed from AppConfig.EMPTY_AREA, truncated: 1080 gives
		// 756. A non-numeric value makes parseInt throw NumberFormatException.
		window.setLayout((int)(Integer.parseInt(AppConfig.EMPTY_AREA)*0.7), LayoutParams.WRAP_CONTENT);		
		//*****为弹出框定义布局****//
		window.setContentView(R.layout.alert_dialog_layout);
		//*****定义控件****//
		View tv_dialog_msg = window.findViewById(R.id.tv_dialog_msg);
		tv_dialog_msg.setVisibility(View.VISIBLE);
		Button btn_cancle = (Button) window.findViewById(R.id.bt_dialog_cancle);
		// Both buttons come from alert_dialog_layout. The cancel and confirm listeners each hold
		// this activity and the dialog.
		Button btn_ok = (Button) window.findViewById(R.id.bt_dialog_ok);
		//*****为弹出框中的btn_cancle按钮设置添加事件监听器*****//
		btn_cancle.setOnClickListener(new MoreDismissDialogListener(this, alertDialog));
		//*****为弹出框中的btn_ok按钮设置添加事件监听器*****//
		btn_ok.setOnClickListener(new ClearCacheClickListener(this, alertDialog));
		
	}
	
	//检查更新
	private void checkForUpdate() {
		//强制获取最新的更新
		UmengUpdateAgent.forceUpdate(this);
		//默认非WIFI模式，都要检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The listener is registered after forceUpdate has been called, and it is built around
		// this activity.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateCheckListener(
				MoreActivity.this));
		
	}
	
	Handler handler = new Handler();
	
	
}
