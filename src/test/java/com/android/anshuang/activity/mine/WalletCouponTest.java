/*
 * Tests the coupon screen's usable tab and its redeem box against the test backend. On start the
 * screen requests listType "1" and fills adapters[0], listViews[0] and tabCounts[0]. text reads
 * the string of a TextView inside a row. The cases are a two-coupon answer, an empty answer, and
 * redeeming an empty code.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: my coupons (the usable tab) and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class WalletCouponTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void usableCouponsShowWithTheirCount() throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":[{\"couponName\":\"十元券\",\"couponPrice\":\"10\",\"couponUseType\":\"1\","
				+ "\"scopeDesc\":\"全场\",\"expiresTime\":\"3\"},{\"couponName\":\"到家券\",\"couponPrice\":\"5\",\"couponUseType\":\"2\"}]}");
		MineCunponActivtiy screen = Robolectric.buildActivity(MineCunponActivtiy.class).setup().get();

		Map<String, String> form = backend.request();
		assertEquals("1", form.get("listType"));
		assertEquals("42", form.get("customerId"));
		Backend.idleUntil(() -> screen.adapters[0] != null);
		// The tab label shows the coupon count in brackets, here 2.
		assertEquals("(2)", screen.tabCounts[0].getText().toString());
		// 按使用方式倒序排列：到家券在通用券之前
		assertEquals("到家券", text(screen.adapters[0].getView(0, null, screen.listViews[0]), R.id.tv_cunpon_category));
		// The second row is the coupon with couponUseType "1"; its price "10" is shown with a "￥"
		// prefix.
		View row = screen.adapters[0].getView(1, null, screen.listViews[0]);
		assertEquals("十元券", text(row, R.id.tv_cunpon_category));
		assertEquals("￥10", text(row, R.id.tv_cunpon_price));
		assertEquals("全场", text(row, R.id.tv_cunpon_descrip));
	}

	@Test
	public void noCouponsShowsTheEmptyTip() throws Exception {
		backend.answer("{\"code\":\"2\",\"tips\":\"没有数据\"}");
		MineCunponActivtiy screen = Robolectric.buildActivity(MineCunponActivtiy.class).setup().get();

		backend.request();
		Backend.idleUntil(() -> screen.adapters[0] != null);
		// With code 2 the adapter still holds one row, the empty tip, while the tab label reads
		// "(0)".
		assertEquals(1, screen.adapters[0].getCount());
		assertEquals("您还没有可使用的优惠券", text(screen.adapters[0].getView(0, null, screen.listViews[0]), R.id.tv_empty_tip));
		assertEquals("(0)", screen.tabCounts[0].getText().toString());
	}

	@Test
	public void redeemingAnEmptyCodeIsRefusedOnTheSpot() throws Exception {
		backend.answer("{\"code\":\"2\",\"tips\":\"\"}");
		MineCunponActivtiy screen = Robolectric.buildActivity(MineCunponActivtiy.class).setup().get();
		backend.request();

		// No error before the tap; an empty code sets one on the spot, and the request count stays
		// at 1, the list load.
		assertNull(screen.codeInput.getError());
		screen.findViewById(R.id.tv_exchange_cunpon).performClick();
		assertNotNull(screen.codeInput.getError());
		assertEquals(1, backend.server.getRequestCount());
	}
}
