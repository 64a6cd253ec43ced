/*
 * Tests the to-door order list and detail screens against the test backend. LIST and DETAIL are
 * canned answers holding one order. Its operation list drives the buttons in the row or in the
 * detail by position, and its masseur entries feed the runner rows. setUp sets the static district
 * and EMPTY_AREA, and tearDown restores them. Each test follows actions to the activity they start
 * or the request they send: pay, review, delete, cancel, runner detail and the rules page.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.activity.todoor.ToDoorPayOrderActivity;
import com.android.anshuang.config.AppConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: my to-door orders and a to-door order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderToDoorTest {

	/**
	 * The operations come in the order pay, review, delete, and the row's ll_ope_btn children
	 * follow it: child 0 opens payment, child 1 the review, child 2 the delete dialog.
	 */
	static final String LIST = "{\"code\":\"1\",\"result\":[{\"orderId\":\"201\",\"masseurId\":\"m1\",\"masseurName\":\"王师傅\",\"status\":\"3\","
			+ "\"orderOperationDataList\":[{\"operationType\":\"2\",\"operationName\":\"支付\"},{\"operationType\":\"3\",\"operationName\":\"评价\"},"
			+ "{\"operationType\":\"4\",\"operationName\":\"删除\"}]}]}";

	/**
	 * Here the operations are cancel, pay, review, so in ll_ope_btn child 0 cancels and child 1
	 * reviews; payment also has its own fl_to_pay button.
	 */
	static final String DETAIL = "{\"code\":\"1\",\"result\":{\"orderId\":\"201\",\"orderNo\":\"NO201\",\"status\":\"3\",\"statusName\":\"待评价\","
			+ "\"customerAddress\":\"二路2号\",\"totalItemPrice\":\"120\","
			+ "\"orderItemDataList\":[{\"itemId\":\"i2\",\"itemName\":\"推拿\",\"buyNum\":\"1\",\"timePrice\":\"120\"}],"
			+ "\"masseurListDataList\":[{\"masseurId\":\"m1\",\"masseurName\":\"王师傅\",\"orderCount\":\"30\"}],"
			+ "\"orderOperationDataList\":[{\"operationType\":\"1\",\"operationName\":\"取消\"},{\"operationType\":\"2\",\"operationName\":\"支付\"},"
			+ "{\"operationType\":\"3\",\"operationName\":\"评价\"}]}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
		// EMPTY_AREA is static and is set to a non-empty value here; tearDown puts back the empty
		// string.
		AppConfig.EMPTY_AREA = "480";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
		AppConfig.EMPTY_AREA = "";
	}

	@Test
	public void toDoorOrdersShowAndTheirActionsWork() throws Exception {
		backend.answer(LIST);
		MineToDoorOrderActivity screen = Robolectric.buildActivity(MineToDoorOrderActivity.class).setup().get();
		// The main looper is advanced 60 ms before the request is read, so work posted with a
		// delay during setup can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		Map<String, String> form = backend.request();
		assertEquals("0", form.get("listType"));
		assertEquals("42", form.get("customerId"));
		// pageAdapters[0] belongs to the first tab, which requested listType "0".
		Backend.idleUntil(() -> screen.pageAdapters[0] != null);
		View row = screen.pageAdapters[0].getView(0, null, screen.listViews.get(0));
		assertEquals("王师傅", ((TextView) row.findViewById(R.id.tv_masseur_name)).getText().toString());

		// Position 1 is the first order, because the list view's position 0 is its header.
		screen.listViews.get(0).performItemClick(null, 1, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(MineToDoorOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("201", detail.getStringExtra("orderId"));

		LinearLayout buttons = (LinearLayout) row.findViewById(R.id.ll_ope_btn);
		buttons.getChildAt(0).performClick();
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(ToDoorPayOrderActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("201", pay.getStringExtra("orderId"));

		buttons.getChildAt(1).performClick();
		Intent review = shadowOf(screen).getNextStartedActivity();
		assertEquals(FillOrderAssessmentActivity.class.getName(), review.getComponent().getClassName());
		// The list's review button passes the masseur id as commentTypeId.
		assertEquals("m1", review.getStringExtra("commentTypeId"));

		// Two answers: the first for the delete request, the second for the first tab's reload
		// that follows a successful delete.
		backend.answer("{\"code\":\"1\"}", "{\"code\":\"2\"}");
		buttons.getChildAt(2).performClick();
		// Delete asks for confirmation in a dialog; only OK sends the request with handleType "4".
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		form = backend.request();
		assertEquals("4", form.get("handleType"));
		assertEquals("201", form.get("orderId"));
		Backend.idleUntil(() -> "删除订单成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", backend.request().get("listType"));
	}

	@Test
	public void toDoorDetailShowsTheMasseurAndCancelsAfterTheServersQuestion() throws Exception {
		backend.answer(DETAIL);
		MineToDoorOrderDetailActivity screen = Robolectric.buildActivity(MineToDoorOrderDetailActivity.class,
				new Intent().putExtra("orderId", "201")).setup().get();
		assertEquals("201", backend.request().get("orderId"));
		TextView orderNo = (TextView) screen.findViewById(R.id.tv_order_num);
		Backend.idleUntil(() -> "NO201".equals(orderNo.getText().toString()));
		assertEquals("二路2号", ((TextView) screen.findViewById(R.id.tb_service_address)).getText().toString());
		LinearLayout runners = (LinearLayout) screen.findViewById(R.id.ll_body_runner_info);
		assertEquals("王师傅", ((TextView) runners.getChildAt(0).findViewById(R.id.tv_body_runner_name)).getText().toString());
		runners.getChildAt(0).performClick();
		Intent runner = shadowOf(screen).getNextStartedActivity();
		assertEquals(BodyRunnerDetailActivity.class.getName(), runner.getComponent().getClassName());
		assertEquals("m1", runner.getStringExtra("MasseurId"));

		screen.findViewById(R.id.fl_to_pay).performClick();
		assertEquals(ToDoorPayOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		LinearLayout buttons = (LinearLayout) screen.findViewById(R.id.ll_ope_btn);
		buttons.getChildAt(1).performClick();
		Intent review = shadowOf(screen).getNextStartedActivity();
		// In the detail the review goes out with commentType "1" and the masseur id.
		assertEquals("1", review.getStringExtra("commentType"));
		assertEquals("m1", review.getStringExtra("commentTypeId"));

		// Cancel takes two requests. The first has no handleType, and its result text becomes the
		// dialog message. OK then sends handleType "1", and the second answer's success finishes
		// the screen.
		backend.answer("{\"code\":\"1\",\"result\":\"要取消吗\"}", "{\"code\":\"1\"}");
		buttons.getChildAt(0).performClick();
		assertEquals(null, backend.request().get("handleType"));
		Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null);
		assertEquals("要取消吗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
		assertEquals("1", backend.request().get("handleType"));
		Backend.idleUntil(screen::isFinishing);
		assertEquals("取消订单成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReloadWithoutPayOrMasseurHidesPayAndTheRulesStillOpen() throws Exception {
		backend.answer(DETAIL);
		ActivityController<MineToDoorOrderDetailActivity> controller = Robolectric.buildActivity(MineToDoorOrderDetailActivity.class,
				new Intent().putExtra("orderId", "201")).setup();
		View pay = controller.get().findViewById(R.id.fl_to_pay);
		backend.request();
		Backend.idleUntil(() -> pay.getVisibility() == View.VISIBLE);
		// The second answer drops the pay operation and empties the masseur list. Pausing and
		// resuming loads the detail again, and the pay button then turns GONE.
		backend.answer(DETAIL.replace("{\"operationType\":\"2\",\"operationName\":\"支付\"},", "")
				.replace("[{\"masseurId\":\"m1\",\"masseurName\":\"王师傅\",\"orderCount\":\"30\"}]", "[]"));
		controller.pause().resume();
		backend.request();
		Backend.idleUntil(() -> pay.getVisibility() == View.GONE);

		controller.get().findViewById(R.id.tv_regular_detail).performClick();
		Intent rules = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(MineOrderRegularActivity.class.getName(), rules.getComponent().getClassName());
		// The rules page still opens after that reload, with an empty ruleDetailTypeId.
		assertEquals("", rules.getStringExtra("ruleDetailTypeId"));
	}
}
