/*
 * Posts an operation type, object id and description to the URL from SignUtil.getInterfaceUrl
 * through the shared HTTP client. It returns at once, and LogUploadHandler only logs the reply.
 */
package com.android.anshuang.util.applog;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;

/**
 * 上传用户操作日志
 */
public class AppLogUploader {

	public static void uploadOperationLog(Context context, String operationType, String objectId, String description) {
		RequestParams params = new RequestParams();
		params.put("appSecret", "");
		params.put("operationType", operationType);
		params.put("objectId", objectId);
		params.put("description", description);
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new LogUploadHandler(context));
	}
}
