/*
 * Robolectric tests that drive ServiceDetailActivity against a local Backend. Canned JSON replies
 * are registered through Answers, keyed by a field name in the form sent. Each test builds the
 * activity through open, which checks the detail request and waits for the service name. The tests
 * then click views and compare both the texts shown and the forms captured. The replies set up in
 * setUp serve the first two tests; the third replaces them with an empty Answers.
 */
package com.android.anshuang.activity.todoor;

import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.OK;
import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.LoginQuickActivity;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: a service's page, where its quantity is set for the masseur's cart. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailTest {

	/**
	 * Detail reply for item 1. open waits for the name Foot, and lowestItemPrice 90.00 is expected
	 * to show as 90 and to be added to the total on each plus click (250.50 + 90 = 340.50).
	 */
	static final String DETAIL = "{\"code\":\"1\",\"result\":{\"itemId\":\"1\",\"itemName\":\"Foot\",\"itemTime\":\"60\",\"itemPrice\":\"120.00\","
			+ "\"lowestItemPrice\":\"90.00\",\"isCollect\":\"0\",\"commentLevel\":\"4\",\"commentCount\":\"3\",\"orderCount\":\"8\"}}";
	/**
	 * Two image URLs, so the pager should end up with two image views.
	 */
	static final String IMAGES = "{\"code\":\"1\",\"result\":[{\"imageUrl\":\"http://img/1.png\"},{\"imageUrl\":\"http://img/2.png\"}]}";

	private Backend backend;
	private Answers answers;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// shoppingCartType gets two OK replies, one for the plus request and one for the minus
		// request in the first test. All replies are registered before any activity is built,
		// because open sends the detail request during setup.
		answers = Answers.on(backend).when("shoppingCartType", OK, OK).when("handleTypeId", OK).when("listType", IMAGES).when("itemId", DETAIL);
	}

	@After
	public void tearDown() throws Exception {
		// Stops the local server after each test so the next test starts with a new Backend.
		backend.shutdown();
	}

	/**
	 * Builds the activity as if opened from a masseur's page. The extras give masseur 5, item 1
	 * under the key ItemId, the quantity already in the cart and that cart's total. It then waits
	 * until the detail reply has been rendered.
	 */
	private ServiceDetailActivity open(String action, int selectNum) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class);
		intent.setAction(action);
		intent.putExtra("masseurId", "5");
		intent.putExtra("ItemId", "1");
		intent.putExtra("selectNum", selectNum);
		intent.putExtra("totalPrice", 250.5);
		ServiceDetailActivity a = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
		// The detail request must carry the item id taken from the ItemId extra.
		assertEquals("1", answers.sent("itemId").get("itemId"));
		Backend.idleUntil(() -> "Foot".equals(text(a, R.id.tv_service_name)));
		return a;
	}

	@Test
	public void theServiceIsShownItsQuantityGoesToTheCartAndOrderingReturnsToTheMasseur() {
		// With district set, ordering a non-zero quantity finishes the page. The second test
		// clears it and gets the login screen instead.
		AppConfig.district = "77";
		ServiceDetailActivity a = open("BodyRunnerDetailActivity", 2);
		assertEquals("90", text(a, R.id.tv_jlt_price));
		assertEquals("2", text(a, R.id.tv_goods_list_item_size));
		// The totalPrice extra 250.5 is shown with two decimals.
		assertEquals("250.50", text(a, R.id.tv_total_price));
		Backend.idleUntil(() -> a.imageViews != null && a.imageViews.size() == 2);
		// Page index 1 reads 2 because the image counter is one-based.
		a.viewPager.setCurrentItem(1);
		assertEquals("2", text(a, R.id.tv_img_curr_num));

		// One plus raises the quantity from 2 to 3 and the total by the lowest price 90, to
		// 340.50. It also sends a cart request with handleType 1 and the masseur id 5 as
		// shoppingCartTypeId.
		a.findViewById(R.id.tv_goods_list_item_add).performClick();
		assertEquals("3", text(a, R.id.tv_goods_list_item_size));
		assertEquals("340.50", text(a, R.id.tv_total_price));
		Map<String, String> add = answers.sent("shoppingCartType");
		assertEquals("1", add.get("handleType"));
		assertEquals("5", add.get("shoppingCartTypeId"));
		// Minus sends the second cart request, with handleType 2, and brings the total back to
		// 250.50.
		a.findViewById(R.id.tv_goods_list_item_minus).performClick();
		assertEquals("2", answers.sent("shoppingCartType", 2).get("handleType"));
		assertEquals("250.50", text(a, R.id.tv_total_price));

		// The collect view sends handleType 3, answered under handleTypeId, and the OK reply leads
		// to the success toast.
		a.findViewById(R.id.tv_usual_address).performClick();
		assertEquals("3", answers.sent("handleTypeId").get("handleType"));
		Backend.idleUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));

		a.findViewById(R.id.tv_order_now).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void withNothingChosenOrderingDoesNothingAndLoggedOutItAsksForALogin() {
		AppConfig.district = null;
		// Quantity 0: tapping order is ignored and the page stays open.
		ServiceDetailActivity a = open("BodyRunnerDetailActivity", 0);
		a.findViewById(R.id.tv_order_now).performClick();
		assertFalse(a.isFinishing());

		// After one plus the quantity is 1, so ordering proceeds. With no district it starts the
		// quick login screen and leaves this page open.
		a.findViewById(R.id.tv_goods_list_item_add).performClick();
		a.findViewById(R.id.tv_order_now).performClick();
		assertEquals(LoginQuickActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aDetailTheServerRefusesStopsLoading() {
		// A fresh Answers with nothing registered, so the detail request gets no usable reply. The
		// test passes only once the loading dialog is no longer showing.
		answers = Answers.on(backend);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("ItemId", "1");
		Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup();
		// Requires the detail request to have gone out before waiting on the dialog.
		answers.sent("itemId");
		Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
