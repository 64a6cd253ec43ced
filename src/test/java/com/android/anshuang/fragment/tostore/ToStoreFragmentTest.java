/*
 * Tests the to-store tab, which lists nearby stores under banner, activity and category header
 * rows. It sends three requests in order: stores with listType 1, banners with adShowType 2 and
 * activities with adShowType 3. The backend's answers are queued in that order. Each part is saved
 * to the database, and saved rows are shown before the server answers. The activity grid is a
 * header row only while activities exist, so the stores start at adapter row 3 with activities and
 * at row 2 without them.
 */
package com.android.anshuang.fragment.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.MainScreen;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.bean.ActiveAdBean;
import com.android.anshuang.bean.AdBean;
import com.android.anshuang.bean.Store;
import com.android.anshuang.util.DbHelper;
import com.lidroid.xutils.DbUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: browse nearby stores with banners, cached in the database. */
@RunWith(RobolectricTestRunner.class)
public class ToStoreFragmentTest {

	/**
	 * Two stores, the second with an empty location.
	 */
	static final String STORES = "{\"code\":\"1\",\"result\":[{\"shopId\":\"S1\",\"shopName\":\"一号店\",\"location\":\"朝阳\",\"longth\":\"1km\"},"
			+ "{\"shopId\":\"S2\",\"shopName\":\"二号店\",\"location\":\"\",\"longth\":\"2km\"}]}";
	/**
	 * A banner of type 1 whose value is the store id it opens, and a banner of type 4.
	 */
	static final String BANNERS = "{\"code\":\"1\",\"result\":[{\"adType\":\"1\",\"adValue\":\"S1\"},{\"adType\":\"4\",\"adValue\":\"x\"}]}";
	static final String ACTIVE = "{\"code\":\"1\",\"result\":[{\"adValue\":\"http://page.example/a\"},{\"adValue\":\"http://page.example/b\"},"
			+ "{\"adValue\":\"http://page.example/c\"}]}";

	private Backend backend;
	private DbUtils db;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		db = DbHelper.getDbUtils(RuntimeEnvironment.getApplication());
		// Every test starts from an empty database, so the only cached rows are those a test saves
		// itself.
		db.dropDb();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * The tab's fragment is the one placed in the main content container.
	 */
	private ToStoreFragment fragment(MainActivity main) {
		return (ToStoreFragment) main.getFragmentManager().findFragmentById(R.id.content);
	}

	private String storeName(ToStoreFragment fragment, int row) {
		return ((TextView) fragment.adapter.getView(row, null, fragment.listView).findViewById(R.id.tv_store_name)).getText().toString();
	}

	@Test
	public void storesBannersAndActivitiesAreLoadedShownAndCached() throws Exception {
		backend.answer(STORES, BANNERS, ACTIVE);
		MainActivity main = MainScreen.startOnToStoreTab(backend);
		ToStoreFragment fragment = fragment(main);
		Backend.idleUntil(() -> fragment.activeAds != null && fragment.adapter != null);
		assertEquals("1", backend.request().get("listType"));
		assertEquals("2", backend.request().get("adShowType"));
		assertEquals("3", backend.request().get("adShowType"));

		// banner pager, activity grid and category bar, then the stores
		assertEquals(5, fragment.adapter.getCount());
		Backend.idleUntil(() -> fragment.adapter.getViewPager() != null);
		assertEquals(2, fragment.adapter.getViewPager().getAdapter().getCount());
		// The first banner has type 1, so it opens the store named by its value, S1.
		fragment.adapter.getViewPager().getChildAt(0).performClick();
		Intent banner = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("S1", banner.getStringExtra("shopId"));
		assertEquals("一号店", storeName(fragment, 3));
		assertEquals("二号店", storeName(fragment, 4));
		// The database holds 2 stores, 2 banners and 3 activities once saving has finished.
		Backend.idleUntil(() -> count(Store.class) == 2 && count(AdBean.class) == 2 && count(ActiveAdBean.class) == 3);

		ListAdapter rows = fragment.listView.getAdapter();
		// The list adds one header of its own before the adapter's rows, so list position 4 is
		// adapter row 3, which is store S1.
		fragment.listView.performItemClick(null, 4, rows.getItemId(4));
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("S1", store.getStringExtra("shopId"));
	}

	@Test
	public void withBannersButNoActivitiesEveryStoreShowsAndOpens() throws Exception {
		backend.answer(STORES, BANNERS, MainScreen.NONE);
		MainActivity main = MainScreen.startOnToStoreTab(backend);
		ToStoreFragment fragment = fragment(main);
		// banner pager and category bar, then the stores
		Backend.idleUntil(() -> fragment.ads != null && fragment.adapter != null && fragment.adapter.getCount() == 4);
		assertEquals("二号店", storeName(fragment, 3));
		fragment.listView.performItemClick(null, 4, 4);
		assertEquals("S2", shadowOf(main).getNextStartedActivity().getStringExtra("shopId"));
	}

	@Test
	public void anAppOpenedAgainBuildsItsOwnCategoryBar() throws Exception {
		backend.answer(STORES, BANNERS, MainScreen.NONE);
		MainActivity left = MainScreen.startOnToStoreTab(backend);
		Backend.idleUntil(() -> fragment(left).listView.getChildCount() > 2);
		// leaving the app destroys its page
		left.getFragmentManager().beginTransaction().remove(fragment(left)).commitNow();

		backend.answer(STORES, BANNERS, MainScreen.NONE);
		MainActivity main = MainScreen.startOnToStoreTab(backend);
		ToStoreFragment fragment = fragment(main);
		Backend.idleUntil(() -> fragment.listView.getChildCount() > 2);
		assertSame(main, fragment.adapter.getView(1, null, fragment.listView).getContext());
	}

	@Test
	public void cachedStoresShowBeforeTheServerAnswers() throws Exception {
		Store store = new Store();
		store.setShopId("S7");
		store.setShopName("缓存店");
		store.setLocation("");
		store.setLongth("3km");
		db.save(store);
		AdBean ad = new AdBean();
		ad.setAdType("1");
		db.save(ad);
		db.save(new ActiveAdBean());

		backend.answer(MainScreen.NONE);
		MainActivity main = MainScreen.startOnToStoreTab(backend);
		ToStoreFragment fragment = fragment(main);
		Backend.idleUntil(() -> fragment.adapter != null);
		// 3 header rows + 1 cached store = 4 rows.
		assertEquals(4, fragment.adapter.getCount());
		assertEquals("缓存店", storeName(fragment, 3));
	}

	/**
	 * Returns -1 when findAll gives null, so a wait for an exact count cannot pass before the
	 * table exists.
	 */
	private int count(Class<?> type) {
		try {
			List<?> rows = db.findAll(type);
			return rows == null ? -1 : rows.size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
