/*
 * Base for the app's text HTTP callbacks. Depending on the constructor flags, it shows a loading
 * dialog on start, using cacheKey as the dialog message when it is set. It dismisses that dialog
 * on finish, failure or cancel, and on failure it also shows a toast if no network is connected.
 * Subclasses supply only onSuccess.
 */
package com.android.anshuang.util;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class BaseResponseHandler extends TextHttpResponseHandler {

	private Context context;
	private boolean showLoading;
	private String cacheKey;
	/**
	 * Passed to DialogUtil as the dialog's cancelable flag. It defaults to true, and the
	 * constructors' cancelEnabled argument overwrites it.
	 */
	private boolean cacheEnabled = true;

    /**
     * With this constructor showLoading stays false, so no dialog is ever shown or dismissed.
     */
    public BaseResponseHandler(Context context) {
    	this.context = context;
    }
    
	public BaseResponseHandler(Context context, boolean showLoading) {
		this.context = context;
		this.showLoading = showLoading;
	}

	public BaseResponseHandler(Context context, boolean showLoading, String cacheKey) {
		this.context = context;
		this.showLoading = showLoading;
		this.cacheKey = cacheKey;
	}

	public BaseResponseHandler(Context context, boolean showLoading, String cacheKey, boolean cancelEnabled) {
		this.context = context;
		this.showLoading = showLoading;
		this.cacheKey = cacheKey;
		this.cacheEnabled = cancelEnabled;
	}

	public BaseResponseHandler(Context context, boolean showLoading, boolean cancelEnabled) {
		this.context = context;
		this.showLoading = showLoading;
		this.cacheEnabled = cancelEnabled;
	}

	// 显示加载对话框
	@Override
    public void onStart() {
        if(context != null && showLoading) {
			// A non-blank cacheKey becomes the dialog message; otherwise a dialog without a
			// message is shown.
			if (!CommonUtil.isBlank(this.cacheKey)) {
				DialogUtil.showDialogWithMessageCancelable(context, cacheKey, cacheEnabled);
			} else {
				DialogUtil.showDialogCancelable(context, cacheEnabled);
			}
		}
        super.onStart();
    }

    @Override
    public abstract void onSuccess(int statusCode, Header[] headers, String response);

    // 请求失败：关闭加载框，无网络时提示
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    	if(showLoading) {
    		DialogUtil.dismissDialog();
    	}
    	if(context != null) {
			// The toast appears only when connectivity is absent, so other failures, such as
			// server errors, pass without any message.
			if (!NetworkUtil.isNetworkConnected(context)) {
				ToastUtil.show(context, "当前无网络连接，请检查网络");
			}
		}
    }

    // 关闭加载对话框
    @Override
    public void onFinish() {
    	if(showLoading) {
    		DialogUtil.dismissDialog();
    	}
        super.onFinish();
    }

    // 关闭加载对话框
    @Override
    public void onCancel() {
        if(showLoading) {
			DialogUtil.dismissDialog();
		}
        super.onCancel();
    }
}
