/*
 * Tests the coupon picker opened from a store order and the rules screen it links to. Both screens
 * request their data while being built, so each test queues the reply first, then reads the posted
 * form, waits for the async reply to render, and checks what the screen hands back or shows.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.CunponBean;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: choose a coupon for an order; read the rules. */
@RunWith(RobolectricTestRunner.class)
public class BookCouponAndRulesTest {

	/**
	 * Two usable coupons with use types 1 and 3; the picker returns cc2 for list position 1 in the
	 * test below.
	 */
	static final String COUPONS = "{\"code\":\"1\",\"result\":[{\"customerCouponId\":\"cc1\",\"couponName\":\"A\",\"couponPrice\":\"20\",\"couponUseType\":\"1\"},"
			+ "{\"customerCouponId\":\"cc2\",\"couponName\":\"B\",\"couponPrice\":\"30\",\"couponUseType\":\"3\"}]}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// District is sent as the customerId of the coupon request.
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	@Test
	public void listsTheUsableCouponsAndHandsThePickedOneBack() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectUseCunponActivtiy.class);
		intent.putExtra("isFromStore", true);
		// Item ids arrive as one comma-joined string and are posted unchanged as itemIds, with
		// listType 4 for this from-store case.
		intent.putExtra("itemId", "a1,c1");
		backend.answer(COUPONS);
		SelectUseCunponActivtiy a = Robolectric.buildActivity(SelectUseCunponActivtiy.class, intent).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("4", form.get("listType"));
		assertEquals("a1,c1", form.get("itemIds"));
		assertEquals("77", form.get("customerId"));

		// The list is the pager's first child rather than a view with its own id, and its adapter
		// appears only after the reply, hence the wait.
		ListView list = (ListView) ((ViewPager) a.findViewById(R.id.vp_cunpon_use_status_category)).getChildAt(0);
		Backend.idleUntil(() -> list.getAdapter() != null);
		// The usable count is shown in brackets, here "(2)" for both coupons.
		assertEquals("(2)", ((TextView) a.findViewById(R.id.tv_can_use_cunpon_num)).getText().toString());

		// This view opens the rules screen with ruleDetailType 3.
		a.findViewById(R.id.tv_usual_address).performClick();
		Intent rules = shadowOf(a).getNextStartedActivity();
		assertEquals(MineOrderRegularActivity.class.getName(), rules.getComponent().getClassName());
		assertEquals("3", rules.getStringExtra("ruleDetailType"));

		// Tapping a coupon sets RESULT_OK with the chosen bean as a serializable cunponBean extra
		// and finishes the picker.
		list.performItemClick(null, 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		CunponBean picked = (CunponBean) shadowOf(a).getResultIntent().getSerializableExtra("cunponBean");
		assertEquals("store coupons sort first", "cc2", picked.getCustomerCouponId());
		assertTrue(a.isFinishing());
	}

	@Test
	public void rulesScreenShowsTheFirstRuleAndClosesOnATap() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderRegularActivity.class);
		intent.putExtra("ruleDetailType", "3");
		intent.putExtra("ruleDetailTypeId", "0");
		// Two rules are served; only the first is shown, and its detail holds an escaped newline.
		backend.answer("{\"code\":\"1\",\"result\":[{\"ruleName\":\"R\",\"ruleDetail\":\"a\\nb\"},{\"ruleName\":\"S\",\"ruleDetail\":\"c\"}]}");
		MineOrderRegularActivity a = Robolectric.buildActivity(MineOrderRegularActivity.class, intent).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("3", form.get("ruleDetailType"));
		assertEquals("0", form.get("ruleDetailTypeId"));

		TextView text = (TextView) a.findViewById(R.id.tv_regular);
		Backend.idleUntil(() -> text.length() > 0);
		// The first rule's name comes first, then each line of its detail on its own line,
		// indented by two full-width spaces; the second rule never appears.
		assertEquals("R\n　　a\n　　b", text.getText().toString());
		text.performClick();
		assertTrue(a.isFinishing());
	}
}
