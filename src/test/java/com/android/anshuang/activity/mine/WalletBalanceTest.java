/*
 * Tests the balance screen: the balance cached under accountBalance, the account and
 * recharge-record requests it sends together, the recharge button, and card activation. setUp sets
 * the district and stores a telephone in shared preferences. The account request carries that
 * telephone, and the dispatcher uses it to tell the two requests apart. The balance test holds
 * both answers on a latch, so it can check the cached value before the fresh one arrives.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Job: the balance, its recharge records, activating a card, and on to buying one. */
@RunWith(RobolectricTestRunner.class)
public class WalletBalanceTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
		SpUtil.put(RuntimeEnvironment.getApplication(), "telephone", "13800000000");
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
	}

	@Test
	public void balanceAndRecordsShowAndRechargeOpensTheCards() throws Exception {
		SpUtil.put(RuntimeEnvironment.getApplication(), "accountBalance", "50");
		// 两个请求同时发出：按表单内容作答，先看存下的余额
		CountDownLatch shown = new CountDownLatch(1);
		// The dispatcher runs on the server's thread and blocks every request on the latch, so the
		// screen keeps showing the cached "50" until countDown releases both answers.
		backend.server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
				// The body is read before waiting, and a telephone field in it picks the account
				// answer; any other request gets the records list.
				String form = request.getBody().clone().readUtf8();
				shown.await();
				return new MockResponse().setBody(form.contains("telephone")
						? "{\"code\":\"1\",\"result\":{\"accountBalance\":\"88\",\"couponNum\":\"2\"}}"
						: "{\"code\":\"1\",\"result\":[{\"recordName\":\"充值卡\",\"price\":\"100\",\"recordTime\":\"2016-05-01\",\"payType\":\"1\"}]}");
			}
		});
		MineRemianMoneyActivity screen = Robolectric.buildActivity(MineRemianMoneyActivity.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_have_remain_head).getVisibility());
		assertEquals("50", screen.remainMoneyView.getText().toString());
		shown.countDown();
		// Both answers must be handled: the records adapter exists and the shown balance has moved
		// from 50 to 88.
		Backend.idleUntil(() -> screen.adapter != null && "88".equals(screen.remainMoneyView.getText().toString()));

		Map<String, String> first = backend.request();
		Map<String, String> second = backend.request();
		// The two requests can arrive in either order, so they are sorted by whether they carry
		// telephone.
		Map<String, String> account = first.containsKey("telephone") ? first : second;
		Map<String, String> records = first.containsKey("telephone") ? second : first;
		assertEquals("13800000000", account.get("telephone"));
		assertEquals("42", account.get("customerId"));
		assertEquals("0", records.get("loadedNum"));
		// The fresh balance from the answer is also saved back to preferences.
		assertEquals("88", SpUtil.get(screen, "accountBalance", ""));
		assertEquals(1, screen.adapter.getCount());
		View row = screen.adapter.getView(0, null, screen.listView);
		assertEquals("充值卡", ((TextView) row.findViewById(R.id.tv_recharge_name)).getText().toString());

		screen.findViewById(R.id.ll_recharge_now).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void activatingACardChecksThePasswordThenSendsIt() throws Exception {
		// Both startup requests fail with code 2, and both are drained before activation so the
		// count stays at 2.
		backend.answer("{\"code\":\"2\",\"tips\":\"\"}", "{\"code\":\"2\",\"tips\":\"\"}");
		MineRemianMoneyActivity screen = Robolectric.buildActivity(MineRemianMoneyActivity.class).setup().get();
		backend.request();
		backend.request();
		View activate = screen.findViewById(R.id.tv_active_card);

		activate.performClick();
		// An empty password sets an error and sends nothing.
		assertNotNull(screen.cardPasswordInput.getError());
		screen.cardPasswordInput.setText("12ab56");
		// The error is cleared by hand, so a non-null error after the next click must come from
		// the "12ab56" check.
		screen.cardPasswordInput.setError(null);
		activate.performClick();
		assertNotNull(screen.cardPasswordInput.getError());
		assertEquals(2, backend.server.getRequestCount());

		backend.answer("{\"code\":\"1\",\"result\":\"\"}");
		screen.cardPasswordInput.setText("123456");
		activate.performClick();
		Map<String, String> form = backend.request();
		assertEquals("123456", form.get("cardPassword"));
		assertEquals("42", form.get("customerId"));
		Backend.idleUntil(() -> "实物卡激活成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A successful activation empties the password input.
		assertEquals("", screen.cardPasswordInput.getText().toString());
	}
}
