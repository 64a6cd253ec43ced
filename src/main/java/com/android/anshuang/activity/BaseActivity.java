/*
 * Common base for the app's activities. onCreate registers the instance with MyApplication and
 * onDestroy removes it, while onResume and onPause report the page to analytics under a title
 * looked up from the class's simple name. It also offers a loading dialog through DialogUtil,
 * which onStop always dismisses.
 */
package com.android.anshuang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.application.MyApplication;
import com.android.anshuang.util.DialogUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.PageTitleHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends FragmentActivity {

	/**
	 * Static, so on every create it is overwritten with that subclass's simple name and is shared
	 * by all instances.
	 */
	public static String TAG = "BaseActivity";

	public Activity activity;

	public TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(this).onAppStart();

		TAG = getClass().getSimpleName();

		activity = this;
	}

	public void initData() {

	}

	public void initView() {

	}

	/**
	 * The generic return lets callers assign the view to any View subtype without a cast, and a
	 * wrong type fails with ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	protected <A extends View> A findView(int id) {
		return (A) findViewById(id);
	}

	public void showLoading(boolean isCancelable) {
		DialogUtil.showDialogCancelable(activity, isCancelable);
	}

	public void hideLoading() {
		DialogUtil.dismissDialog();
	}
	
	@Override
	protected void onStop() {
		DialogUtil.dismissDialog();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		MyApplication.getInstance().removeActivity(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 返回上一个Activity
	 */
	public void back(Activity obj) {
		obj.finish();
	}

	public void back(View view) {
		// Only the two back-button ids finish the activity, and any other view id is ignored.
		switch (view.getId()) {
		case R.id.ll_back:
		case R.id.ll_store_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = this.getClass().getSimpleName();
		LogUtil.info(TAG, "simpleName = " + simpleName);
		MobclickAgent.onPageStart(PageTitleHelper.getPageTitle(simpleName));
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		String simpleName = this.getClass().getSimpleName();
		LogUtil.info(TAG, "simpleName = " + simpleName);
		MobclickAgent.onPageEnd(PageTitleHelper.getPageTitle(simpleName));
		MobclickAgent.onPause(this);
	}
}
