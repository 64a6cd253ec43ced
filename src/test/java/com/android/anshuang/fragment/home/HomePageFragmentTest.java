/*
 * Tests the home fragment of MainActivity against a dispatcher that replies according to the
 * posted form fields, so requests may arrive in any order or be repeated. A form with adShowType 3
 * gets ADS, adShowType 4 gets the CATEGORY_TYPES list, listType 3 gets STORES, a single-field form
 * gets menuAnswer, and any other form gets code 2. A Baidu mock location is set before start-up
 * and removed in tearDown; the page copies it into AppConfig and sends it with the store request.
 * Every form is recorded in forms under that list's lock, because the dispatcher runs on the
 * server's thread.
 */
package com.android.anshuang.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.found.ArticleDetailActivity;
import com.android.anshuang.activity.mine.MineCunponActivtiy;
import com.android.anshuang.activity.mine.RechargeActivity;
import com.android.anshuang.activity.todoor.BodyRunnerDetailActivity;
import com.android.anshuang.activity.tostore.ItemDetailActivity;
import com.android.anshuang.activity.tostore.SearchResultActivity;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.activity.tostore.StoreItemListActivity;
import com.android.anshuang.activity.tostore.StoreListActivity;
import com.android.anshuang.bean.ItemMenuAdBean;
import com.android.anshuang.config.AppConfig;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs: browse the home page; follow an ad. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

	static final String MENU = "{\"code\":\"1\",\"result\":[{\"adName\":\"足疗\",\"adValue\":\"1\"},{\"adName\":\"推拿\",\"adValue\":\"2\"},"
			+ "{\"adName\":\"SPA\",\"adValue\":\"3\"},{\"adName\":\"理疗\",\"adValue\":\"4\"}]}";
	static final String ADS = "{\"code\":\"1\",\"result\":[{\"adType\":\"1\",\"adValue\":\"S1\"},{\"adType\":\"3\",\"adValue\":\"I1\"},"
			+ "{\"adType\":\"5\",\"adValue\":\"M1\"},{\"adType\":\"10\",\"adValue\":\"http://page.example/a\",\"adTitle\":\"活动\"}]}";
	/**
	 * Order matters here: grid position i shows CATEGORY_TYPES[i], and eachAdTypeOpensItsScreen
	 * pairs the first ten entries with screens by index.
	 */
	static final String[] CATEGORY_TYPES = { "2", "4", "7", "8", "11", "12", "13", "14", "15", "16", "0", "6", "9" };
	static final String STORES = "{\"code\":\"1\",\"result\":[{\"shopId\":\"S9\",\"shopName\":\"好店\",\"shopType\":\"1\",\"location\":\"朝阳\",\"longth\":\"1.2km\"}]}";

	private Backend backend;
	/**
	 * The dispatcher thread writes this list and the test reads it, so every access synchronizes
	 * on it.
	 */
	private final List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
	/**
	 * This field is volatile so that a value a test sets before start-up is seen by the dispatcher
	 * thread.
	 */
	private volatile String menuAnswer = MENU;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// Clearing the static position and district leaves the mock location as the only source of
		// coordinates.
		AppConfig.latitude = null;
		AppConfig.longitude = null;
		AppConfig.district = null;
		StringBuilder cats = new StringBuilder("{\"code\":\"1\",\"result\":[");
		for (int i = 0; i < CATEGORY_TYPES.length; i++) {
			// Each entry gets the adValue v plus its index; for example, type 13 at index 6 gets
			// v6.
			cats.append(i == 0 ? "" : ",").append("{\"adType\":\"").append(CATEGORY_TYPES[i]).append("\",\"adValue\":\"v").append(i).append("\"}");
		}
		final String categories = cats.append("]}").toString();
		// The location makes the page ask again for what it has not got yet, so answers go by request.
		backend.server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// The body is cloned before it is read, so the recorded request keeps its own
				// buffer.
				Map<String, String> form = Backend.form(request.getBody().clone().readUtf8());
				synchronized (forms) {
					forms.add(form);
				}
				String body = "{\"code\":\"2\"}";
				if ("3".equals(form.get("adShowType"))) {
					body = ADS;
				} else if ("4".equals(form.get("adShowType"))) {
					body = categories;
				} else if ("3".equals(form.get("listType"))) {
					body = STORES;
				} else if (form.size() == 1) {
					body = menuAnswer;
				}
				return new MockResponse().setBody(body);
			}
		});
		BDLocation location = new BDLocation();
		location.setAddrStr("北京市朝阳区");
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		// The mock location is set before the activity is built, so the page's first fix already
		// has these coordinates.
		LocationClient.setMockLocation(location);
	}

	@After
	public void tearDown() throws Exception {
		LocationClient.setMockLocation(null);
		backend.shutdown();
	}

	private MainActivity startHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView stores = (ListView) main.findViewById(R.id.lv_recommend_store);
		// Start-up waits only for the recommended-store adapter, and the other sections are
		// checked afterwards.
		Backend.idleUntil(() -> stores.getAdapter() != null);
		return main;
	}

	private String next(MainActivity main) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void homeShowsMenuAdsCategoriesAndStoresNearTheLocation() {
		MainActivity main = startHome();
		assertEquals("116.4", AppConfig.longitude);
		synchronized (forms) {
			Map<String, String> storeRequest = null;
			// The last matching form is kept, because the page may send the store request more
			// than once.
			for (Map<String, String> form : forms) {
				if ("3".equals(form.get("listType"))) {
					storeRequest = form;
				}
			}
			// The coordinates are sent as the strings 116.4 and 39.9, taken from the mock
			// location's doubles.
			assertEquals("116.4", storeRequest.get("customerLongitude"));
			assertEquals("39.9", storeRequest.get("customerLatitude"));
		}

		GridView menu = (GridView) main.findViewById(R.id.gv_item_category);
		assertEquals(4, menu.getAdapter().getCount());
		assertEquals(4, menu.getNumColumns());
		assertTrue(main.findViewById(R.id.ll_ads).isShown());
		assertEquals(CATEGORY_TYPES.length, ((GridView) main.findViewById(R.id.gv_store_category)).getAdapter().getCount());
		ListView stores = (ListView) main.findViewById(R.id.lv_recommend_store);
		assertEquals(1, stores.getAdapter().getCount());
		TextView name = (TextView) stores.getAdapter().getView(0, null, stores).findViewById(R.id.tv_store_name);
		assertEquals("好店", name.getText().toString());

		// Position 1 is the second menu entry, and it is passed whole as an ItemMenuAdBean.
		menu.performItemClick(null, 1, 1);
		Intent item = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreItemListActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("推拿", ((ItemMenuAdBean) item.getSerializableExtra("itemMenuAdBean")).getAdName());
		stores.performItemClick(null, 0, 0);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("S9", store.getStringExtra("shopId"));
		main.findViewById(R.id.tv_look_more).performClick();
		assertEquals(StoreListActivity.class.getName(), next(main));
	}

	@Test
	public void aMenuThatDoesNotParseStillLetsTheAdsLoad() {
		// A result that is not an array hides the menu grid, but the ads section must still show.
		menuAnswer = "{\"code\":\"1\",\"result\":\"not a list\"}";
		MainActivity main = startHome();
		assertFalse(main.findViewById(R.id.gv_item_category).isShown());
		assertTrue(main.findViewById(R.id.ll_ads).isShown());
	}

	@Test
	public void eachAdTypeOpensItsScreen() {
		MainActivity main = startHome();
		// The ads follow the order of ADS: adType 1 opens a store, 3 an item, 5 a masseur and 10 a
		// web page, each receiving its adValue as the id or URL.
		main.findViewById(R.id.iv_ad0).performClick();
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("S1", shop.getStringExtra("shopId"));
		main.findViewById(R.id.iv_ad1).performClick();
		Intent item = shadowOf(main).getNextStartedActivity();
		assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("I1", item.getStringExtra("ItemId"));
		main.findViewById(R.id.iv_ad2).performClick();
		Intent masseur = shadowOf(main).getNextStartedActivity();
		assertEquals(BodyRunnerDetailActivity.class.getName(), masseur.getComponent().getClassName());
		assertEquals("M1", masseur.getStringExtra("MasseurId"));
		main.findViewById(R.id.iv_ad3).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowHtmlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://page.example/a", page.getStringExtra("adValue"));

		GridView categories = (GridView) main.findViewById(R.id.gv_store_category);
		Class<?>[] screens = { StoreListActivity.class, StoreItemListActivity.class, SearchResultActivity.class,
				ArticleDetailActivity.class, RechargeActivity.class, MineCunponActivtiy.class, StoreListActivity.class,
				StoreListActivity.class, StoreItemListActivity.class, StoreItemListActivity.class };
		// The type code is used as the assert message, so a failure names the category that went
		// wrong.
		for (int i = 0; i < screens.length; i++) {
			categories.performItemClick(null, i, i);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(CATEGORY_TYPES[i], screens[i].getName(), intent.getComponent().getClassName());
		}
		// 13 and 14 list stores by offer or booking, 15 and 16 list items the same way
		categories.performItemClick(null, 6, 6);
		Intent offers = shadowOf(main).getNextStartedActivity();
		assertEquals("4", offers.getStringExtra("listType"));
		assertEquals("v6", offers.getStringExtra("searchKey"));
		categories.performItemClick(null, 2, 2);
		assertEquals("v2", shadowOf(main).getNextStartedActivity().getStringExtra("search_key_word"));

		// Type 0 starts nothing, while types 6 and 9 switch MainActivity's tab; idling the looper
		// lets the switch finish before the masseur list or the found list is checked for
		// visibility.
		categories.performItemClick(null, 10, 10);
		assertNull(shadowOf(main).getNextStartedActivity());
		categories.performItemClick(null, 11, 11);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.lv_body_runner).isShown());
		categories.performItemClick(null, 12, 12);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.foundXListView).isShown());
	}
}
