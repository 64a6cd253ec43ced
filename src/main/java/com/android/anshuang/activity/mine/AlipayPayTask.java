package com.android.anshuang.activity.mine;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

// Runs the Alipay payment off the main thread and posts the result to the activity's handler.
class AlipayPayTask
  implements Runnable
{
  final AlipayPayHandler handler;
  private final String payInfo;

  AlipayPayTask(AlipayPayHandler paramAlipayPayHandler, String paramString)
  {
    this.handler = paramAlipayPayHandler;
    this.payInfo = paramString;
  }

  @Override
  public void run()
  {
    String str = new PayTask(this.handler.activity).pay(this.payInfo);
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.obj = str;
    this.handler.activity.handler.sendMessage(localMessage);
  }
}
