/*
 * Checks which screen WXPayEntryActivity opens after a WeChat pay answer. answer() sends a PayReq
 * from a bare activity, fixing the next errCode through the SDK's answerNextPayWith hook when one
 * is given, and takes the intent that request started. receive() launches the entry screen with
 * that intent. The static AppConfig.EMPTY_TOKEN picks the case under test, and tearDown empties it
 * so no value carries into the next test.
 */
package com.android.anshuang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.config.AppConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the return from WeChat pay (the store order case runs in BookConfirmOrderTest). */
@RunWith(RobolectricTestRunner.class)
public class BookWXPayEntryTest {

	@After
	public void tearDown() {
		AppConfig.EMPTY_TOKEN = "";
	}

	/** The answer WeChat sends back, with the given errCode (null: the stand-in's own, cancelled). */
	private static Intent answer(Integer errCode) {
		Activity payer = Robolectric.buildActivity(Activity.class).setup().get();
		if (errCode != null) {
			WXAPIFactory.answerNextPayWith(errCode);
		}
		WXAPIFactory.createWXAPI(payer, null).sendReq(new PayReq());
		// The answer comes back as the next activity that payer started, or null if it started
		// none.
		return shadowOf(payer).getNextStartedActivity();
	}

	private static WXPayEntryActivity receive(Intent answer) {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
		// The entry screen must already be finishing right after setup, before any queued work
		// runs.
		assertTrue(entry.isFinishing());
		// Runs main-looper tasks due within a second, so anything the entry screen posted has
		// started before callers look.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return entry;
	}

	@Test
	public void aCancelledOrPaidDoorOrderOpensTheToDoorOrders() {
		// An empty token must send both a cancelled answer and a paid one (errCode 0) to
		// MineToDoorOrderActivity.
		AppConfig.EMPTY_TOKEN = "";
		WXPayEntryActivity cancelled = receive(answer(null));
		assertEquals(MineToDoorOrderActivity.class.getName(), shadowOf(cancelled).getNextStartedActivity().getComponent().getClassName());
		WXPayEntryActivity paid = receive(answer(0));
		assertEquals(MineToDoorOrderActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCardPaymentOrADeniedPaymentOpensNothing() {
		// With WXCardPay even errCode 0 opens no screen, and FromStore with -4 opens none either.
		AppConfig.EMPTY_TOKEN = "WXCardPay";
		assertNull(shadowOf(receive(answer(0))).getNextStartedActivity());
		AppConfig.EMPTY_TOKEN = "FromStore";
		assertNull(shadowOf(receive(answer(-4))).getNextStartedActivity());
	}
}
