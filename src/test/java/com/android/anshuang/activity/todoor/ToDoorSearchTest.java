package com.android.anshuang.activity.todoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.fragment.todoor.ToDoorFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: search masseurs, with the keyword history kept in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ToDoorSearchTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = null;
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * Pops the next started intent, requires it to target the result screen, and returns the named
	 * extra.
	 */
	private static String opened(Activity a, String extra) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TooDoorSearchResultActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra(extra);
	}

	@Test
	public void aSearchIsKeptInTheHistoryWhichReopensOrIsCleared() {
		ToDoorSearchActivity a = Robolectric.buildActivity(ToDoorSearchActivity.class).setup().get();
		// A new screen with an empty history shows the no-history view.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_not_have_search).getVisibility());
		EditText edit = (EditText) a.findViewById(R.id.et_search_key_word);
		edit.setText("Wang");
		// The clear icon appears once the box has text.
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_clear_key_word).getVisibility());
		a.findViewById(R.id.tv_go_search).performClick();
		assertEquals("Wang", opened(a, "search_key_word"));
		// After searching, the box is emptied.
		assertEquals("", edit.getText().toString());

		ToDoorSearchActivity b = Robolectric.buildActivity(ToDoorSearchActivity.class).setup().get();
		ListView history = (ListView) b.findViewById(R.id.lv_search_keys);
		assertEquals(View.VISIBLE, history.getVisibility());
		// One saved keyword plus one extra row; tapping that row at position 1 clears the history.
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("Wang", history.getAdapter().getItem(0));
		history.performItemClick(null, 0, 0);
		assertEquals("Wang", opened(b, "search_key_word"));

		history.performItemClick(null, 1, 1);
		assertEquals("清除历史记录成功!", ShadowToast.getTextOfLatestToast());
		// Clearing hides the list, and a screen built afterwards finds the history empty again.
		assertEquals(View.GONE, history.getVisibility());
		ToDoorSearchActivity c = Robolectric.buildActivity(ToDoorSearchActivity.class).setup().get();
		assertEquals(View.VISIBLE, c.findViewById(R.id.ll_not_have_search).getVisibility());
	}

	@Test
	public void anEmptyKeywordIsNotSearched() {
		ToDoorSearchActivity a = Robolectric.buildActivity(ToDoorSearchActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_search_key_word)).setText("  ");
		a.findViewById(R.id.tv_go_search).performClick();
		assertEquals("请输入搜索的关键字!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/**
	 * The searchKey reply is registered before the build because the request is sent during setup.
	 * The request must carry the keyword from the extra.
	 */
	private TooDoorSearchResultActivity results(String answer) {
		Answers answers = Answers.on(backend).when("searchKey", answer);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TooDoorSearchResultActivity.class);
		intent.putExtra("search_key_word", "Wang");
		TooDoorSearchResultActivity a = Robolectric.buildActivity(TooDoorSearchResultActivity.class, intent).setup().get();
		assertEquals("Wang", answers.sent("searchKey").get("searchKey"));
		Backend.idleUntil(() -> a.adapter != null);
		return a;
	}

	@Test
	public void resultsListTheMatchesOrRecommendationsAndOpenAMasseur() {
		// Code 1 lists the two matches. List positions run one ahead of the adapter items, so
		// position 2 opens m1.
		TooDoorSearchResultActivity a = results(ToDoorFragmentTest.list(0, 2));
		assertEquals(2, a.adapter.getCount());
		a.listView.performItemClick(null, 2, 2);
		assertEquals("m1", shadowOf(a).getNextStartedActivity().getStringExtra("MasseurId"));

		// no match: recommendations follow a tip row
		TooDoorSearchResultActivity b = results(ToDoorFragmentTest.list(0, 2).replace("\"code\":\"1\"", "\"code\":\"3\""));
		// Three items: the tip row and two masseurs. With positions one ahead, 2 opens m0 and 3
		// opens m1.
		assertEquals(3, b.adapter.getCount());
		b.listView.performItemClick(null, 2, 2);
		assertEquals("m0", shadowOf(b).getNextStartedActivity().getStringExtra("MasseurId"));
		b.listView.performItemClick(null, 3, 3);
		assertEquals("m1", shadowOf(b).getNextStartedActivity().getStringExtra("MasseurId"));
	}
}
