/*
 * Reports the result of a "favourite this store" request from the order detail screen. Code 1
 * shows a fixed success toast, code 2 shows the server's tips, and a null parse or any other code
 * shows nothing.
 */
package com.android.anshuang.activity.mine;

import android.content.Context;

import com.android.anshuang.bean.Response;
import com.android.anshuang.util.BaseResponseHandler;
import com.android.anshuang.util.JsonUtil;
import com.android.anshuang.util.LogUtil;
import com.android.anshuang.util.ToastUtil;

import org.apache.http.Header;

class FavoriteStoreHandler extends BaseResponseHandler {
  final MineOrderDetailActivity activity;

  FavoriteStoreHandler(MineOrderDetailActivity paramMineOrderDetailActivity, Context paramContext)
  {
    // Uses the single-argument base constructor, unlike the handlers that also pass a boolean
    // flag.
    super(paramContext);
    this.activity = paramMineOrderDetailActivity;
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
    LogUtil.debug("MineOrderDetailActivity", paramString);
    Response localResponse = JsonUtil.parseJson(activity, paramString, Response.class);
    if (localResponse != null)
      if ("1".equals(localResponse.getCode()))
        ToastUtil.show(activity, "店铺收藏成功!");
      else if ("2".equals(localResponse.getCode()))
        ToastUtil.show(activity, localResponse.getTips());
  }
}
