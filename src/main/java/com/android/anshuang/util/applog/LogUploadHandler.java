/*
 * Logs the upload reply body under the AppLogUploader tag; failures go to BaseResponseHandler's
 * own handling, built here with its one-argument constructor.
 */
package com.android.anshuang.util.applog;

import android.content.Context;

import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.LogUtil;

import org.apache.http.Header;

class LogUploadHandler extends BaseResponseHandler {

	LogUploadHandler(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		LogUtil.info("AppLogUploader", response);
	}
}
