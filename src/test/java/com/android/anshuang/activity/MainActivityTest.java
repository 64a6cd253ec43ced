/*
 * Drives MainActivity through MainScreen.start with a fresh local server per test. The tests cover
 * which views each bottom tab shows, where the search view leads and the two-press back exit. They
 * also check the form fields the to-door list sends as the label, sort and filter popups are used,
 * and what happens when the label request fails. Clicks are followed by idling the main looper.
 * Requests are checked in order through backend.request(), so each test queues an answer before
 * the action that sends its request.
 */
package com.android.anshuang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.todoor.ToDoorSearchActivity;
import com.android.anshuang.activity.tostore.SearchActivity;
import com.android.anshuang.activity.tostore.StoreMapModeActivity;
import com.android.anshuang.bean.FilterLabelBean;
import com.android.anshuang.config.AppConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: the city splash read in the title; switch the main tabs and leave the app; narrow the list with the category bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void tearDown() throws Exception {
		// AppConfig is static, so the district set in the category test would otherwise carry into
		// later tests in the same process.
		AppConfig.district = null;
		backend.shutdown();
	}

	private void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// Runs work the click posted to the main looper before the visibility checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsHomeThenEachTabShowsItsPageAndSearchFollowsTheTab() {
		// Set before the start so the title is built from it.
		AppConfig.city = "杭州市";
		MainActivity main = MainScreen.start(backend);
		assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_myselect_city)).getText().toString());
		assertTrue(main.findViewById(R.id.pull_sv).isShown());
		assertTrue(main.findViewById(R.id.tv_search).isShown());

		main.findViewById(R.id.tv_search).performClick();
		// getNextStartedActivity removes the entry it returns, so each check sees only the
		// activity started by the click just before it.
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.bt_map_mode).performClick();
		assertEquals(StoreMapModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		tab(main, R.id.rb_mine);
		assertTrue(main.findViewById(R.id.rl_mine_order).isShown());
		assertFalse(main.findViewById(R.id.pull_sv).isShown());
		assertFalse(main.findViewById(R.id.tv_search).isShown());
		assertFalse(main.findViewById(R.id.tv_myselect_city).isShown());

		tab(main, R.id.rb_more);
		assertTrue(main.findViewById(R.id.rl_clear_cache).isShown());
		assertFalse(main.findViewById(R.id.rl_mine_order).isShown());

		tab(main, R.id.rb_find);
		assertTrue(main.findViewById(R.id.foundXListView).isShown());

		tab(main, R.id.rb_order);
		assertTrue(main.findViewById(R.id.vp_order_category).isShown());

		tab(main, R.id.rb_to_door);
		assertTrue(main.findViewById(R.id.lv_body_runner).isShown());
		// After the tab switch, the same search view leads to the to-door search screen instead.
		main.findViewById(R.id.tv_search).performClick();
		assertEquals(ToDoorSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		tab(main, R.id.rb_to_store);
		assertTrue(main.findViewById(R.id.pull_sv).isShown());
		assertFalse(main.findViewById(R.id.lv_body_runner).isShown());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainActivity main = MainScreen.start(backend);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The key is consumed both times; only the second press finishes the activity.
		assertTrue(main.dispatchKeyEvent(back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		assertTrue(main.dispatchKeyEvent(back));
		assertTrue(main.isFinishing());
	}

	@Test
	public void categoryBarOpensLabelSortAndFilterPopups() throws Exception {
		MainActivity main = MainScreen.start(backend);
		backend.answer(MainScreen.NONE);
		tab(main, R.id.rb_to_door);
		// The app has sent four requests by this point; consuming them makes the next request()
		// return the label request.
		backend.request();
		backend.request();
		backend.request();
		backend.request();

		// Two labels; the grid shows three entries because an extra entry comes first.
		String labels = "{\"code\":\"1\",\"result\":[{\"name\":\"足疗\",\"value\":\"7\"},{\"name\":\"推拿\",\"value\":\"8\"}]}";
		backend.answer(labels);
		main.findViewById(R.id.ll_area).performClick();
		Map<String, String> form = backend.request();
		assertEquals("1", form.get("type"));
		Backend.idleUntil(() -> main.areaPopup.isShowing());
		GridView grid = (GridView) main.areaPopup.getContentView().findViewById(R.id.gv_area);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("全部", ((FilterLabelBean) grid.getAdapter().getItem(0)).getName());
		assertEquals("足疗", ((FilterLabelBean) grid.getAdapter().getItem(1)).getName());

		// a chosen label closes its popup, names the bar and reloads the list with it
		backend.answer(MainScreen.NONE);
		// Position 1 is the first label, whose value 7 is then sent as filterType.
		grid.performItemClick(null, 1, 1);
		assertFalse(main.areaPopup.isShowing());
		assertEquals("足疗", ((TextView) main.findViewById(R.id.tv_area)).getText().toString());
		assertEquals("7", backend.request().get("filterType"));
		assertNull(shadowOf(main).getNextStartedActivity());
		backend.answer(labels);
		main.findViewById(R.id.ll_area).performClick();
		backend.request();
		Backend.idleUntil(() -> main.areaPopup.isShowing());
		// The empty area closes the popup without a choice and without sending a request.
		main.areaPopup.getContentView().findViewById(R.id.ll_empty).performClick();
		assertFalse(main.areaPopup.isShowing());

		main.findViewById(R.id.ll_order).performClick();
		assertTrue(main.orderPopup.isShowing());
		ListView orders = (ListView) main.orderPopup.getContentView().findViewById(R.id.listView);
		assertEquals(4, orders.getAdapter().getCount());
		backend.answer(MainScreen.NONE);
		// Position 2 of the four sort options is sent as autoSort 2, and the label chosen earlier
		// is still sent.
		orders.performItemClick(null, 2, 2);
		assertFalse(main.orderPopup.isShowing());
		Map<String, String> sorted = backend.request();
		assertEquals("2", sorted.get("autoSort"));
		assertEquals("7", sorted.get("filterType"));

		main.findViewById(R.id.ll_filter).performClick();
		assertTrue(main.filterPopup.isShowing());
		assertEquals(4, main.filterListView.getAdapter().getCount());
		backend.answer(MainScreen.NONE);
		// Position 1 is sent as searchKey 1, and the earlier sort is kept.
		main.filterListView.performItemClick(null, 1, 1);
		assertFalse(main.filterPopup.isShowing());
		Map<String, String> filtered = backend.request();
		assertEquals("2", filtered.get("autoSort"));
		assertEquals("1", filtered.get("searchKey"));
		// the next page keeps the chosen filter and names the customer as the first page does
		AppConfig.district = "77";
		backend.answer(MainScreen.NONE);
		main.toDoorFragment.onLoadMore();
		// Advances the looper clock by 2 s so that work onLoadMore posted with a delay runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Map<String, String> next = backend.request();
		assertEquals("1", next.get("searchKey"));
		assertEquals("77", next.get("listTypeId"));
	}

	@Test
	public void labelErrorsOpenNoPopupAndShowTheServerTips() throws Exception {
		MainActivity main = MainScreen.start(backend);
		backend.answer(MainScreen.NONE);
		tab(main, R.id.rb_to_door);
		Backend.idleUntil(() -> backend.server.getRequestCount() == 4);

		// Remembers the latest dialog so the wait can tell that a new one has appeared and then
		// been dismissed.
		Dialog before = ShadowDialog.getLatestDialog();
		// A success code whose result is not a list.
		backend.answer("{\"code\":\"1\",\"result\":\"not a list\"}");
		main.findViewById(R.id.ll_area).performClick();
		Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(main.areaPopup.isShowing());

		// An error code; the tips text is expected to appear as a toast.
		backend.answer("{\"code\":\"2\",\"tips\":\"暂无分类\"}");
		main.findViewById(R.id.ll_area).performClick();
		Backend.idleUntil(() -> "暂无分类".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(main.areaPopup.isShowing());
	}
}
