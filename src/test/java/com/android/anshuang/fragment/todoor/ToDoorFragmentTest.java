/*
 * Tests the to-door tab's list of masseurs. Answers match requests by a form fragment such as
 * "listType=1" and reply 300 ms late, which leaves the tab time to read its database cache first.
 * The list request carries the stored coordinates, or those of a location fix, which also updates
 * the location header. Load more sends loadedNum equal to the rows already shown, and the last
 * list received is stored in the database and shown again when a later open gets no list from the
 * server.
 */
package com.android.anshuang.fragment.todoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.todoor.Answers;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.bean.BodyRunnerBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: browse masseurs on the to-door tab (location, list, load more, database cache). */
@RunWith(RobolectricTestRunner.class)
public class ToDoorFragmentTest {

	private Backend backend;
	/**
	 * Replies to matching requests with queued answers in order, and records each request it
	 * receives.
	 */
	private Answers answers;

	/** A list answer of n masseurs, m{from}.. */
	public static String list(int from, int n) {
		StringBuilder s = new StringBuilder("{\"code\":\"1\",\"result\":[");
		for (int i = from; i < from + n; i++) {
			s.append(i > from ? "," : "").append("{\"masseurId\":\"m").append(i).append("\",\"masseurName\":\"Name").append(i).append("\"}");
		}
		return s.append("]}").toString();
	}

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// the list cached by an earlier test goes, and answers come after the cache is read
		DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).deleteAll(BodyRunnerBean.class);
		answers = Answers.on(backend).delay(300);
		// With no mock fix, the request carries these coordinates, which the first test checks as
		// 39.9.
		AppConfig.district = null;
		AppConfig.latitude = "39.9";
		AppConfig.longitude = "116.4";
		LocationClient.setMockLocation(null);
	}

	@After
	public void tearDown() throws Exception {
		LocationClient.setMockLocation(null);
		// the home tab chains its requests: they end before the server does
		Backend.idleUntil(answers::quiet);
		backend.shutdown();
	}

	/**
	 * Builds the main activity directly and switches to the to-door tab, returning that tab's
	 * fragment.
	 */
	private ToDoorFragment open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_to_door).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.toDoorFragment;
	}

	/**
	 * Builds the row from the adapter and reads its name, so the check does not depend on which
	 * rows are laid out.
	 */
	private static String name(ToDoorFragment f, int row) {
		return ((TextView) f.adapter.getView(row, null, f.listView).findViewById(R.id.tv_body_runner_name)).getText().toString();
	}

	@Test
	public void theTabListsMasseursAndARowOpensTheMasseur() {
		answers.when("listType=1", list(0, 2));
		ToDoorFragment f = open();
		Map<String, String> form = answers.sent("listType=1");
		assertEquals("1", form.get("listType"));
		assertEquals("39.9", form.get("customerLatitude"));
		Backend.idleUntil(() -> f.adapter != null && f.adapter.getCount() == 2);
		assertEquals("Name1", name(f, 1));

		// rows follow the list's own header and the location header
		f.listView.performItemClick(null, 3, 3);
		Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(BodyRunnerDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("m1", next.getStringExtra("MasseurId"));
		// the location header opens nothing
		f.listView.performItemClick(null, 1, 1);
		assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
	}

	@Test
	public void aLocationFixShowsThePlaceAndReloadsTheListThere() {
		BDLocation fix = new BDLocation();
		fix.setAddrStr("Street 1");
		fix.setLatitude(40.1);
		fix.setLongitude(116.5);
		fix.setLocationDescribe("park");
		LocationClient.setMockLocation(fix);
		answers.when("listType=1", list(0, 2), list(0, 2));
		ToDoorFragment f = open();

		assertEquals("116.5", answers.sentWith("customerLatitude", "40.1").get("customerLongitude"));
		assertEquals("Street 1", ((TextView) f.getActivity().findViewById(R.id.tv_curr_location)).getText().toString());
		// The fix's description is kept in the global AppConfig.
		assertEquals("park", AppConfig.locationDescription);
		Backend.idleUntil(() -> f.adapter != null && f.adapter.getCount() == 2);
	}

	@Test
	public void loadMoreAppendsTheNextPageUntilTheServerHasNoMore() {
		// A first page of 10, then 1 more, then an answer with no masseurs.
		answers.when("listType=1", list(0, 10), list(10, 1), Answers.NONE);
		ToDoorFragment f = open();
		Backend.idleUntil(() -> f.adapter != null && f.adapter.getCount() == 10);

		f.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The second page's request reports the 10 rows already loaded.
		answers.sentWith("loadedNum", "10");
		Backend.idleUntil(() -> f.adapter.getCount() == 11);
		assertEquals("Name10", name(f, 10));

		f.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The third request reports 11 rows; the empty answer that follows brings the "all data
		// loaded" toast and adds no rows.
		answers.sentWith("loadedNum", "11");
		Backend.idleUntil(() -> "全部数据加载完成!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(11, f.adapter.getCount());
	}

	@Test
	public void theLastListIsStoredAndShownWhenTheServerHasNone() throws Exception {
		// Only one answer is queued, so the second open gets no list from the server and must show
		// the two stored rows.
		answers.when("listType=1", list(0, 2));
		ToDoorFragment first = open();
		Backend.idleUntil(() -> first.adapter != null && first.adapter.getCount() == 2);
		// Storing the list happens after the list is shown, so the test waits for both rows to
		// reach the database before it opens the tab again.
		Backend.idleUntil(() -> stored() == 2);

		ToDoorFragment again = open();
		Backend.idleUntil(() -> again.adapter != null && again.adapter.getCount() == 2);
		assertEquals("Name0", name(again, 0));
	}

	/**
	 * Returns 0 when findAll gives null, as it may before the table exists.
	 */
	private static int stored() {
		try {
			List<BodyRunnerBean> rows = DbHelper.getDbUtils(RuntimeEnvironment.getApplication()).findAll(BodyRunnerBean.class);
			return rows == null ? 0 : rows.size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
