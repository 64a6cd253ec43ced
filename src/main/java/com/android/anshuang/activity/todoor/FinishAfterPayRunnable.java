/*
 * Closes the payment activity; WxPayHandler posts it with a one-second delay after sending the pay
 * request.
 */
package com.android.anshuang.activity.todoor;

class FinishAfterPayRunnable implements Runnable
{
    final WxPayHandler wxPayHandler;
    
    FinishAfterPayRunnable(WxPayHandler wxPayHandler)
    {
        this.wxPayHandler = wxPayHandler;
    }
    
    @Override
    public void run()
    {
        wxPayHandler.activity.finish();
    }
}
