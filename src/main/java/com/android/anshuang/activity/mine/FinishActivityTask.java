/*
 * Runnable that finishes a WeChatPayHandler's ConfirmRechargeActivity; the handler posts it with a
 * one-second delay.
 */
package com.android.anshuang.activity.mine;

class FinishActivityTask
  implements Runnable
{
  final WeChatPayHandler handler;

  FinishActivityTask(WeChatPayHandler paramWeChatPayHandler)
  {
    this.handler = paramWeChatPayHandler;
  }

  @Override
  public void run()
  {
    this.handler.activity.finish();
  }
}
