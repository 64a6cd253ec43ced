/*
 * Checks choosing a city from CityListActivity, which MainActivity opens for a result from its
 * city selector. openCityList clicks the selector, queues CITIES and builds the list screen from
 * the pending intent. The first test picks a hot city, feeds the result back into MainActivity and
 * checks the static AppConfig, the stored preference, the title and the refetched config request.
 * It then starts SplashActivity to check that the stored city is sent. The second test picks the
 * located city when it is not in the list.
 */
package com.android.anshuang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.CityListActivity;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.SpUtil;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: choose a city from the A–Z list; the choice is stored, the main config fetched again, and the next start takes it. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

	/**
	 * A list answer with one city in the "Hot" group and one in the "B" group.
	 */
	static final String CITIES = "{\"code\":\"1\",\"result\":{\"cityList\":{\"Hot\":[{\"cityCode\":\"上海市\",\"cityName\":\"上海市\"}],"
			+ "\"B\":[{\"cityCode\":\"北京市\",\"cityName\":\"北京市\"}]}}}";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// Clears the default city so the value asserted later can only come from the choice made
		// here. The located city is set to one that appears in CITIES.
		AppConfig.DEFAULT_CITY = "";
		AppConfig.city = "北京市";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	private CityListActivity openCityList(MainActivity main) throws Exception {
		main.findViewById(R.id.ll_city_select).performClick();
		// Only peeks, so the same entry is still queued when the first test later takes it to
		// deliver the result.
		Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals(CityListActivity.class.getName(), open.getComponent().getClassName());
		backend.answer(CITIES);
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, open).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// The adapter is set only once the queued CITIES answer has been handled.
		Backend.idleUntil(() -> list.getAdapter() != null);
		return cities;
	}

	@Test
	public void chosenCityComesBackIsStoredAndTheConfigIsFetchedAgainAndTheNextStartTakesIt() throws Exception {
		MainActivity main = MainScreen.start(backend);
		CityListActivity cities = openCityList(main);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// "#" header, the current city, the hot header and city, the B header and city
		assertEquals(6, list.getAdapter().getCount());
		// Row 0 is a header and cannot be clicked.
		assertFalse(list.getAdapter().isEnabled(0));
		assertEquals("定位当前所在城市", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_city_name)).getText().toString());
		assertEquals("上海市", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_city_name)).getText().toString());

		// Position 3 is the hot city row.
		list.performItemClick(null, 3, 3);
		assertTrue(cities.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		Intent chosen = shadowOf(cities).getResultIntent();
		assertEquals("上海市", chosen.getStringExtra("cityCode"));

		// takeRequest without a timeout blocks; draining the four requests already recorded makes
		// the next take the config request.
		for (int i = 0; i < 4; i++) {
			backend.server.takeRequest();
		}
		backend.answer(StartTest.CONFIG);
		// Cleared so the wait at the end of this block can tell when the refetched config has
		// arrived.
		AppConfig.mainConfig = null;
		// Delivers the result against the same intent that the selector started, which reaches
		// MainActivity's onActivityResult.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
		assertEquals("上海市", AppConfig.DEFAULT_CITY);
		assertEquals("上海市", SpUtil.get(main, AppConfig.SELECTED_CITY_KEY, ""));
		assertEquals("上海", ((TextView) main.findViewById(R.id.tv_myselect_city)).getText().toString());
		RecordedRequest config = backend.server.takeRequest();
		assertEquals("POST http://app.example/icode/mainConfig HTTP/1.1", config.getRequestLine());
		assertEquals("上海市", Backend.form(config.getBody().clone().readUtf8()).get("cityCode"));
		Backend.idleUntil(() -> AppConfig.mainConfig != null);

		// the next start: splash reads the stored city and sends it; MainActivity's title shows AppConfig.city
		AppConfig.city = null;
		backend.answer(StartTest.CONFIG);
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals("上海市", backend.request().get("cityCode"));
		assertEquals("上海市", AppConfig.city);
	}

	@Test
	public void currentCityOutsideTheListIsNotTaken() throws Exception {
		MainActivity main = MainScreen.start(backend);
		AppConfig.city = "拉萨市";
		CityListActivity cities = openCityList(main);
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// Position 1 is the located-city row; the city set just above is not in CITIES.
		list.performItemClick(null, 1, 1);
		assertEquals("暂不支持该城市!", ShadowToast.getTextOfLatestToast());
		assertFalse(cities.isFinishing());

	}
}
