/*
 * Tests the mine tab of MainActivity in both login states. With a telephone and a customer id
 * stored through SpUtil, opening the tab sends a customer request after the three start-up
 * requests. The reply then fills the summary, saves the balance and sets AppConfig.district to the
 * customer id. With nothing stored, only the start-up requests are made, and each tile tried leads
 * to LoginQuickActivity.
 */
package com.android.anshuang.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.MainScreen;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.activity.mine.MineCollectActivity;
import com.android.anshuang.activity.mine.MineCunponActivtiy;
import com.android.anshuang.activity.mine.MineOrderActivity;
import com.android.anshuang.activity.mine.MineRemianMoneyActivity;
import com.android.anshuang.activity.mine.MineToDoorOrderActivity;
import com.android.anshuang.activity.mine.PersonInfoActivity;
import com.android.anshuang.activity.todoor.SettingAddressActivity;
import com.android.anshuang.activity.tostore.AssessmentActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: see the account summary and open its tiles. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

	static final String CUSTOMER = "{\"code\":\"1\",\"result\":{\"customerId\":\"C1\",\"customerName\":\"小安\",\"telephone\":\"13800000000\","
			+ "\"accountBalance\":\"120.5\",\"couponNum\":\"3\",\"collectNum\":\"4\",\"shopOrderNeedCommentNum\":\"2\","
			+ "\"masseurOrderNeedCommentNum\":\"1\",\"masseurOrderNum\":\"5\"}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	private String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The tab is chosen by clicking its radio button, and the looper is then idled so the
	 * fragment's views exist before they are looked up.
	 */
	private void openMine(MainActivity main) {
		main.findViewById(R.id.rb_mine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * This expects the click to start an activity; a tile that starts none fails with a
	 * NullPointerException.
	 */
	private String opens(MainActivity main, int tile) {
		main.findViewById(tile).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loggedInCustomerIsLoadedShownAndStored() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SpUtil.put(app, "telephone", "13800000000");
		SpUtil.put(app, "", "C1");
		MainActivity main = MainScreen.start(backend);
		backend.answer(CUSTOMER);
		openMine(main);
		// The first three recorded requests come from start-up and are skipped; the fourth is the
		// customer request, which carries the stored telephone and id.
		for (int i = 0; i < 3; i++) {
			backend.request();
		}
		Map<String, String> form = backend.request();
		assertEquals("13800000000", form.get("telephone"));
		assertEquals("C1", form.get("customerId"));

		// Waiting on the balance text waits for the reply to be applied, after which the other
		// fields are read directly.
		Backend.idleUntil(() -> "120.5".equals(text(main, R.id.tv_remain_money_num)));
		assertEquals("13800000000", text(main, R.id.tv_login));
		assertEquals("小安", text(main, R.id.tv_sign));
		assertEquals("3", text(main, R.id.tv_youhui_num));
		assertEquals("4", text(main, R.id.tv_shoucang_num));
		assertEquals("2", text(main, R.id.tv_to_store_assessment));
		// With this reply, the to-door order tile is shown and its review badge is visible.
		assertTrue(main.findViewById(R.id.rl_mine_todoor_order).isShown());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_to_door_assessment).getVisibility());
		assertEquals("120.5", SpUtil.get(app, "accountBalance", ""));
		// The reply's customer id is also copied into AppConfig.district, which the assessment
		// screen sends as customerId.
		assertEquals("C1", AppConfig.district);

		assertEquals(PersonInfoActivity.class.getName(), opens(main, R.id.rl_head));
		assertEquals(MineCunponActivtiy.class.getName(), opens(main, R.id.rl_mine_youhuiquan));
		assertEquals(MineCollectActivity.class.getName(), opens(main, R.id.rl_mine_shoucang));
		assertEquals(MineOrderActivity.class.getName(), opens(main, R.id.rl_mine_order));
		assertEquals(MineToDoorOrderActivity.class.getName(), opens(main, R.id.rl_mine_todoor_order));
		assertEquals(MineRemianMoneyActivity.class.getName(), opens(main, R.id.rl_mine_remain_money));
		assertEquals(AssessmentActivity.class.getName(), opens(main, R.id.rl_mine_assessment));
		assertEquals(SettingAddressActivity.class.getName(), opens(main, R.id.rl_mine_address_manager));
	}

	@Test
	public void loggedOutTilesLeadToLoginAndNothingIsLoaded() throws Exception {
		MainActivity main = MainScreen.start(backend);
		openMine(main);
		shadowOf(Looper.getMainLooper()).idle();
		// Only the three start-up requests are counted, so logged out, no customer request is
		// made.
		assertEquals(3, backend.server.getRequestCount());
		assertEquals("0", text(main, R.id.tv_remain_money_num));
		assertFalse(main.findViewById(R.id.rl_mine_todoor_order).isShown());

		assertEquals(LoginQuickActivity.class.getName(), opens(main, R.id.rl_head));
		// The orders tile also asks the login screen to come back, with isNeedBack set to true;
		// the other tiles are checked only for their target.
		main.findViewById(R.id.rl_mine_order).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginQuickActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isNeedBack", false));
		assertEquals(LoginQuickActivity.class.getName(), opens(main, R.id.rl_mine_remain_money));
		assertEquals(LoginQuickActivity.class.getName(), opens(main, R.id.rl_mine_address_manager));
	}
}
