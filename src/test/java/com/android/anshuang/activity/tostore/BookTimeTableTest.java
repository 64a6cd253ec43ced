/*
 * Drives the store and item time-table screens with Robolectric against the local server wrapped
 * by Backend. Each test checks the form fields of every request and what the screen then shows or
 * starts. Each test builds the activity from an Intent and gives backend.answer its JSON answers
 * in the order the requests are expected. It then reads the sent forms back one by one with
 * backend.request and waits with Backend.idleUntil before asserting on the views. The store flow
 * ends in FillOrderActivity and the item flow in FillItemOrderActivity, each given the chosen
 * slot's realTime as orderTime.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.ServiceItemDetailBean;
import com.android.anshuang.bean.Store;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: pick a date and a free time at a store, or for one item. The dates are answered once
 * the screen is resumed, as on a device, where onResume comes before any answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTimeTableTest {

	/**
	 * Two dates: each radio button shows dateDesc and scheduleDate on two lines, as "D1\n05-01",
	 * and the first date's realDate is what goes out as selectDate.
	 */
	static final String DATES = "{\"code\":\"1\",\"result\":[{\"dateDesc\":\"D1\",\"scheduleDate\":\"05-01\",\"realDate\":\"2030-05-01\"},"
			+ "{\"dateDesc\":\"D2\",\"scheduleDate\":\"05-02\",\"realDate\":\"2030-05-02\"}]}";
	/**
	 * Slots for the first date: the first has timeStatus "1" and a tap on it must start nothing;
	 * the second has "0" and a tap books it with realTime "2030-05-01 11:00".
	 */
	static final String TIMES = "{\"code\":\"1\",\"result\":[{\"scheduleTime\":\"10:00\",\"timeStatus\":\"1\",\"timePrice\":\"0\",\"realTime\":\"2030-05-01 10:00\"},"
			+ "{\"scheduleTime\":\"11:00\",\"timeStatus\":\"0\",\"timePrice\":\"0\",\"realTime\":\"2030-05-01 11:00\"}]}";
	/**
	 * A single slot, so a grid count of 1 tells that this answer, and not TIMES, is shown.
	 */
	static final String TIMES2 = "{\"code\":\"1\",\"result\":[{\"scheduleTime\":\"09:00\",\"timeStatus\":\"0\",\"timePrice\":\"0\",\"realTime\":\"2030-05-02 09:00\"}]}";

	/**
	 * Made fresh for each test and shut down after it, so answers and recorded requests do not
	 * carry over between tests.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// A non-empty district is sent as customerId in the store's slot request, where the test
		// checks for "77".
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	@Test
	public void storeTimeTableShowsDatesAndSlotsAndAFreeSlotLeadsToTheOrderForm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class);
		// The store flow is opened with this action; its date request then carries dateType "2"
		// and the dateTypeId extra.
		intent.setAction("StoreDetailActivity");
		intent.putExtra("shopName", "Shop");
		intent.putExtra("serviceTypeLists", new ArrayList<Object>());
		intent.putExtra("dateTypeId", "s1");
		TimeTableActivity a = Robolectric.buildActivity(TimeTableActivity.class, intent).setup().get();
		// Order matters: the first answer goes to the date request, and the second to the slot
		// request that follows it for the first date.
		backend.answer(DATES, TIMES);

		Map<String, String> dates = backend.request();
		assertEquals("2", dates.get("dateType"));
		assertEquals("s1", dates.get("dateTypeId"));
		// The slot request repeats the same id as shoppingCartTypeId and sends the first date's
		// realDate.
		Map<String, String> slots = backend.request();
		assertEquals("2", slots.get("timeType"));
		assertEquals("s1", slots.get("shoppingCartTypeId"));
		assertEquals("77", slots.get("customerId"));
		assertEquals("2030-05-01", slots.get("selectDate"));
		GridView grid = (GridView) a.findViewById(R.id.gv_time_grid);
		// The adapter is only set once the slots arrive, so once it is set both answers have been
		// handled.
		Backend.idleUntil(() -> grid.getAdapter() != null);
		RadioGroup group = (RadioGroup) a.findViewById(R.id.rg_select_date);
		assertEquals(2, group.getChildCount());
		assertEquals("D1\n05-01", ((RadioButton) group.getChildAt(0)).getText().toString());
		assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
		assertEquals(2, grid.getAdapter().getCount());

		// another date loads its own slots
		backend.answer(TIMES2);
		// Clicking the second date sends a new slot request with its realDate, and TIMES2 is
		// already waiting to answer it.
		group.getChildAt(1).performClick();
		assertEquals("2030-05-02", backend.request().get("selectDate"));
		Backend.idleUntil(() -> grid.getAdapter().getCount() == 1);

		// Going back to the first date fetches its slots again instead of reusing them, so TIMES
		// is given again and that request is drained.
		backend.answer(TIMES);
		group.getChildAt(0).performClick();
		backend.request();
		Backend.idleUntil(() -> grid.getAdapter().getCount() == 2);
		// Position 0 is the booked 10:00 slot.
		grid.performItemClick(null, 0, 0);
		assertNull("a booked slot is not taken", shadowOf(a).getNextStartedActivity());
		// Position 1 is free: the order form gets its realTime and the store id, and the time
		// table finishes itself.
		grid.performItemClick(null, 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FillOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2030-05-01 11:00", next.getStringExtra("orderTime"));
		assertEquals("s1", next.getStringExtra("dateTypeId"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void noDatesShowsTheServersTip() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class);
		intent.setAction("StoreDetailActivity");
		TimeTableActivity a = Robolectric.buildActivity(TimeTableActivity.class, intent).setup().get();
		// A code other than "1" leaves the date row empty, and its tips text is shown as a toast.
		backend.answer("{\"code\":\"2\",\"tips\":\"closed\"}");
		backend.request();
		Backend.idleUntil(() -> "closed".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((RadioGroup) a.findViewById(R.id.rg_select_date)).getChildCount());
		// The loading dialog is closed on failure too.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void itemTimeTableLeadsToTheItemOrderForm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemTimeTableActivity.class);
		intent.putExtra("serviceItemDetail", itemDetail());
		// itemNum goes into the slot request and on to the order form unchanged.
		intent.putExtra("itemNum", 2);
		ItemTimeTableActivity a = Robolectric.buildActivity(ItemTimeTableActivity.class, intent).setup().get();
		backend.answer(DATES, TIMES);

		// The item's date request uses the id of its shopListData store, s1, as dateTypeId.
		assertEquals("s1", backend.request().get("dateTypeId"));
		Map<String, String> slots = backend.request();
		// An item's slot request names itemId, itemNum and timeTypeId instead of the store's
		// fields.
		assertEquals("i1", slots.get("itemId"));
		assertEquals("2", slots.get("itemNum"));
		assertEquals("s1", slots.get("timeTypeId"));
		assertEquals("2030-05-01", slots.get("selectDate"));
		GridView grid = (GridView) a.findViewById(R.id.gv_time_grid);
		Backend.idleUntil(() -> grid.getAdapter() != null);
		assertEquals(2, ((RadioGroup) a.findViewById(R.id.rg_select_date)).getChildCount());

		grid.performItemClick(null, 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FillItemOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2030-05-01 11:00", next.getStringExtra("orderTime"));
		assertEquals(2, next.getIntExtra("itemNum", 0));
	}

	@Test
	public void itemTimeTableWithoutDatesShowsTheTipAndStopsLoading() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemTimeTableActivity.class);
		intent.putExtra("serviceItemDetail", itemDetail());
		// Here the failing answer is given before setup instead of after it.
		backend.answer("{\"code\":\"2\",\"tips\":\"closed\"}");
		Robolectric.buildActivity(ItemTimeTableActivity.class, intent).setup();
		backend.request();
		Backend.idleUntil(() -> "closed".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * A minimal item whose id i1 and store id s1 are what the requests are checked against.
	 */
	static ServiceItemDetailBean itemDetail() {
		ServiceItemDetailBean detail = new ServiceItemDetailBean();
		detail.setItemId("i1");
		detail.setItemName("Foot");
		detail.setDefaultASPrice("50");
		detail.setLowestItemPrice("50");
		Store store = new Store();
		store.setShopId("s1");
		store.setShopName("Shop");
		detail.setShopListData(store);
		return detail;
	}
}
