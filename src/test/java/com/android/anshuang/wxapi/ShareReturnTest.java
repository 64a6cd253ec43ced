package com.android.anshuang.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: WeChat hands a share's answer back to WXEntryActivity, which closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareReturnTest {

	/** Starts the screen as the WeChat app does after a share, with its answer. */
	private static WXEntryActivity answer(int errCode) {
		Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", errCode);
		return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
	}

	@Test
	public void aSentOrCancelledShareAnswerClosesTheScreen() {
		assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
		assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
	}
}
