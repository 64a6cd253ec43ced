package com.android.anshuang.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: WeChat hands a share's answer back to WXEntryActivity, which closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareReturnTest {

	@Test
	public void theShareAnswerClosesTheScreen() {
		WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertFalse(screen.isFinishing());

		BaseResp answer = new BaseResp() {
			@Override
			public int getType() {
				return 2;
			}
		};
		answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		screen.onResp(answer);
		assertTrue(screen.isFinishing());
	}
}
