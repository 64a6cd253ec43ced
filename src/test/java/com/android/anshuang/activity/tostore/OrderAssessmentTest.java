/*
 * Runs AssessmentActivity against the Backend helper, checking the form it posts for each review
 * tab and which screen each row and its action button opens. The first tab asks the backend twice,
 * once on create and again shortly after, so open queues both answers in order and waits until the
 * first tab's adapter is replaced by the second reply. comment builds one JSON row whose
 * commentStatus decides the action, and COMMENTS holds rows i1 to i3 with statuses 1, 2 and 3.
 */
package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.mine.FillAppendItemAssessmentActivity;
import com.android.anshuang.activity.mine.FillItemAssessmentActivity;
import com.android.anshuang.activity.mine.ItemAssessmentDetailActivity;
import com.android.anshuang.activity.todoor.ServiceDetailActivity;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the items to review, by review state. */
@RunWith(RobolectricTestRunner.class)
public class OrderAssessmentTest {

	static String comment(String itemId, String commentStatus) {
		return "{\"orderId\":\"101\",\"itemId\":\"" + itemId + "\",\"itemName\":\"项目" + itemId + "\",\"orderTypeName\":\"到店\","
				+ "\"itemStatus\":\"1\",\"commentStatus\":\"" + commentStatus + "\"}";
	}

	static final String COMMENTS = "{\"code\":\"1\",\"result\":[" + comment("i1", "1") + "," + comment("i2", "2") + ","
			+ comment("i3", "3") + "]}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// The asserts in open show AppConfig.district going out as customerId, and mainConfig is
		// reset so no value from an earlier test carries in.
		AppConfig.district = "42";
		AppConfig.mainConfig = null;
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
	}

	/** Opens the screen; it asks once on create and once more when it shows. */
	private AssessmentActivity open(String first, String second) throws Exception {
		// The answer is queued before the activity is built because the first request goes out
		// during setup.
		backend.answer(first);
		AssessmentActivity screen = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("0", form.get("commentType"));
		assertEquals("42", form.get("customerId"));
		assertEquals("0", form.get("loadedNum"));
		Backend.idleUntil(() -> screen.listAdapters[0] != null);
		Object before = screen.listAdapters[0];
		backend.answer(second);
		// Advancing the looper by 60 ms lets the screen send its second request for the same tab.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals("0", backend.request().get("commentType"));
		// This waits for a different adapter object rather than a non-null one, which shows that
		// the second reply was applied.
		Backend.idleUntil(() -> screen.listAdapters[0] != before);
		return screen;
	}

	private String opens(AssessmentActivity screen, int row) {
		View view = screen.listAdapters[0].getView(row, null, screen.listViews.get(0));
		view.findViewById(R.id.tv_ope).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Row r carries item i(r+1) in the commentItem extra; for example, row 2 carries i3.
		assertEquals("i" + (row + 1), ((Comment) next.getSerializableExtra("commentItem")).getItemId());
		return next.getComponent().getClassName();
	}

	@Test
	public void eachReviewStateOpensItsScreen() throws Exception {
		AssessmentActivity screen = open(COMMENTS, COMMENTS);
		assertEquals(3, screen.listAdapters[0].getCount());
		View first = screen.listAdapters[0].getView(0, null, screen.listViews.get(0));
		assertEquals("项目i1", ((TextView) first.findViewById(R.id.tv_item_name)).getText().toString());
		assertEquals("评价晒单", ((TextView) first.findViewById(R.id.tv_ope)).getText().toString());

		// Status 1 opens the fill screen, status 2 the append screen and status 3 the detail
		// screen.
		assertEquals(FillItemAssessmentActivity.class.getName(), opens(screen, 0));
		assertEquals(FillAppendItemAssessmentActivity.class.getName(), opens(screen, 1));
		assertEquals(ItemAssessmentDetailActivity.class.getName(), opens(screen, 2));

		// 第0行是下拉刷新头
		screen.listViews.get(0).performItemClick(null, 1, 0);
		// List position 1 is therefore the first data row, i1, which opens as a service detail
		// with its id in ItemId.
		Intent item = shadowOf(screen).getNextStartedActivity();
		assertEquals(ServiceDetailActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("i1", item.getStringExtra("ItemId"));
	}

	@Test
	public void anotherTabAsksForItsStateAndShowsItsEmptyMessage() throws Exception {
		// Code 2 gives an empty list, and the adapter then returns a single placeholder row
		// holding the tab's empty tip.
		AssessmentActivity screen = open("{\"code\":\"2\"}", "{\"code\":\"2\"}");
		View empty = screen.listAdapters[0].getView(0, null, screen.listViews.get(0));
		assertEquals("您还没有订单", ((TextView) empty.findViewById(R.id.tv_empty_tip)).getText().toString());

		// Checking the radio button alone sends commentType 1, and a failed reply still shows that
		// tab's own empty tip, so failure looks the same as no data.
		backend.fail();
		((RadioGroup) screen.findViewById(R.id.rg_assessment_order)).check(R.id.rb_wait_assessment);
		assertEquals("1", backend.request().get("commentType"));
		Backend.idleUntil(() -> screen.listAdapters[1] != null);
		empty = screen.listAdapters[1].getView(0, null, screen.listViews.get(1));
		assertEquals("您还没有待评价的订单", ((TextView) empty.findViewById(R.id.tv_empty_tip)).getText().toString());
	}
}
