package com.android.anshuang.util.applog;

import android.content.Context;

import com.a.a.a.ak;
import com.android.anshuang.util.HttpManager;
import com.android.anshuang.util.SignUtil;

/**
 * 上传用户操作日志
 */
public class AppLogUploader {

	public static void uploadOperationLog(Context context, String operationType, String objectId, String description) {
		ak params = new ak();
		params.a("appSecret", "");
		params.a("operationType", operationType);
		params.a("objectId", objectId);
		params.a("description", description);
		HttpManager.getHttpClient().post(SignUtil.getInterfaceUrl(""), params, new LogUploadHandler(context));
	}
}
