package com.android.anshuang.activity.todoor;

import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.TimeTableActivity;
import com.android.anshuang.bean.Address;
import com.android.anshuang.bean.BodyRunnerDetailBean;
import com.android.anshuang.bean.BodyRunnerServiceItemBean;
import com.android.anshuang.bean.PreOrderBean;
import com.android.anshuang.config.AppConfig;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job: book a visit: address, then time (or the masseur's time table), on to the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class BookVisitTest {

	/**
	 * Two dates; each date's realDate is what gets sent as selectDate.
	 */
	static final String DATES = "{\"code\":\"1\",\"result\":[{\"dateDesc\":\"D1\",\"scheduleDate\":\"05-01\",\"realDate\":\"2030-05-01\"},"
			+ "{\"dateDesc\":\"D2\",\"scheduleDate\":\"05-02\",\"realDate\":\"2030-05-02\"}]}";
	/**
	 * Two slots; realTime is sent as selectTime. The main test taps the second slot, 11:00, whose
	 * timeStatus is "0".
	 */
	static final String TIMES = "{\"code\":\"1\",\"result\":[{\"scheduleTime\":\"10:00\",\"timeStatus\":\"1\",\"timePrice\":\"0\",\"realTime\":\"2030-05-01 10:00\"},"
			+ "{\"scheduleTime\":\"11:00\",\"timeStatus\":\"0\",\"timePrice\":\"0\",\"realTime\":\"2030-05-01 11:00\"}]}";
	/**
	 * The pre-order result; shouldPayment "250.50" is read back from the extra given to the
	 * confirm screen.
	 */
	static final String PRE_ORDER = "{\"code\":\"1\",\"result\":{\"couponNum\":\"2\",\"accountBalanceStr\":\"300\",\"shouldPayment\":\"250.50\"}}";

	private Backend backend;
	private Answers answers;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		answers = Answers.on(backend);
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * The address the list screen hands back: id a1, contact Li, telephone 138, place Road 1,
	 * doorplate 8-2.
	 */
	static Address address() {
		Address address = new Address("138", "Li", "Road 1");
		address.setAddressId("a1");
		address.setDoorplate("8-2");
		return address;
	}

	/** The extras the masseur's page hands on when booking. */
	static Intent booking(Class<? extends Activity> screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("bodyRunnerDetail", JSON.parseObject(BodyRunnerDetailTest.DETAIL).getObject("result", BodyRunnerDetailBean.class));
		// Copied into an ArrayList so that putExtra takes it as a Serializable; parseArray's
		// declared List type is not one.
		intent.putExtra("bodyRunnerServiceItemList", new ArrayList<BodyRunnerServiceItemBean>(
				JSON.parseArray(BodyRunnerDetailTest.ITEMS_LIST, BodyRunnerServiceItemBean.class)));
		// Quantities follow ITEMS_LIST, two Foot and one Back, so the total is 2 × 100 + 50.5 =
		// 250.5.
		intent.putExtra("mGoodsNum", new int[] {2, 1});
		intent.putExtra("totalPrice", 250.5);
		return intent;
	}

	@Test
	public void anAddressThenAFreeTimeLeadToTheConfirmScreen() {
		FillOrderAddressActivity a = Robolectric.buildActivity(FillOrderAddressActivity.class, booking(FillOrderAddressActivity.class)).setup().get();
		// Without an address, the first tap opens the address list for a result instead of going
		// on.
		a.findViewById(R.id.tv_order_now).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("without an address the address list opens first", SettingAddressActivity.class.getName(),
				pick.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("address", address()));
		// The chosen address shows as contact and telephone, then a new line with place and
		// doorplate.
		assertEquals("Li 138\nRoad 1 8-2", text(a, R.id.tv_address));
		((EditText) a.findViewById(R.id.ed_remark)).setText("quiet");
		a.findViewById(R.id.tv_order_now).performClick();
		Intent times = shadowOf(a).getNextStartedActivity();
		assertEquals(TimeTableActivity.class.getName(), times.getComponent().getClassName());
		// The intent action names the calling screen, and the typed remark is passed on.
		assertEquals("FillOrderAddressActivity", times.getAction());
		assertEquals("quiet", times.getStringExtra("remark"));

		// Registered before TimeTableActivity is built, because it asks for dates and times while
		// starting; the pre-order request is the one carrying selectTime.
		answers.when("dateType", DATES).when("timeType", TIMES).when("selectTime", PRE_ORDER);
		TimeTableActivity t = Robolectric.buildActivity(TimeTableActivity.class, times).setup().get();
		// This caller sends dateType "1", and times are requested for the chosen address id.
		assertEquals("1", answers.sent("dateType").get("dateType"));
		assertEquals("a1", answers.sent("timeType").get("addressId"));
		GridView grid = (GridView) t.findViewById(R.id.gv_time_grid);
		Backend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// Index 1 is the 11:00 slot, whose realTime is sent together with masseurId 5.
		grid.performItemClick(null, 1, 1);
		Map<String, String> pre = answers.sent("selectTime");
		assertEquals("2030-05-01 11:00", pre.get("selectTime"));
		assertEquals("5", pre.get("masseurId"));
		// The confirm screen opens only after the pre-order answer, so the test waits for a
		// started activity.
		Backend.idleUntil(() -> shadowOf(t).peekNextStartedActivity() != null);
		Intent confirm = shadowOf(t).getNextStartedActivity();
		assertEquals(ToDoorConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("250.50", ((PreOrderBean) confirm.getSerializableExtra("preOrderBean")).getShouldPayment());
		assertEquals("a1", ((Address) confirm.getSerializableExtra("address")).getAddressId());
		assertEquals("quiet", confirm.getStringExtra("remark"));
	}

	@Test
	public void theMasseursTimeTableShowsEachDatesTimes() {
		// Times are queued twice: once for the first date while the screen starts, once after the
		// second date is tapped.
		answers.when("dateType", DATES).when("timeType", TIMES, TIMES);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopTimeTableActivity.class);
		intent.putExtra("dateType", "2");
		intent.putExtra("dateTypeId", "5");
		PopTimeTableActivity a = Robolectric.buildActivity(PopTimeTableActivity.class, intent).setup().get();
		// The masseur id goes out as dateTypeId; the first times request uses the first date's
		// realDate and the masseur id as timeTypeId.
		assertEquals("5", answers.sent("dateType").get("dateTypeId"));
		Map<String, String> first = answers.sent("timeType");
		assertEquals("2030-05-01", first.get("selectDate"));
		assertEquals("5", first.get("timeTypeId"));
		RadioGroup dates = (RadioGroup) a.findViewById(R.id.rg_select_date);
		// One radio button per date.
		assertEquals(2, dates.getChildCount());
		Backend.idleUntil(() -> a.timeGrid.getAdapter() != null && a.timeGrid.getAdapter().getCount() == 2);

		// Tapping the second date sends a second times request for 2030-05-02.
		dates.getChildAt(1).performClick();
		assertEquals("2030-05-02", answers.sent("timeType", 2).get("selectDate"));
	}

	@Test
	public void aChosenTimeGoesOnToTheConfirmScreen() {
		// The chosen time arrives as serviceTime, which is shown, and orderTime, which is passed
		// on.
		Intent intent = booking(FillOrderTimeActivity.class);
		intent.putExtra("serviceTime", "D1 11:00-12:00");
		intent.putExtra("orderTime", "2030-05-01 11:00");
		FillOrderTimeActivity a = Robolectric.buildActivity(FillOrderTimeActivity.class, intent).setup().get();
		assertEquals("D1 11:00-12:00", text(a, R.id.tv_service_time));
		// No request is waited on: the confirm screen starts right away with this screen's name as
		// its action and orderTime passed through, and this screen finishes.
		a.findViewById(R.id.tv_order_now).performClick();
		Intent confirm = shadowOf(a).getNextStartedActivity();
		assertEquals(ToDoorConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("FillOrderTimeActivity", confirm.getAction());
		assertEquals("2030-05-01 11:00", confirm.getStringExtra("orderTime"));
		assertTrue(a.isFinishing());
	}
}
