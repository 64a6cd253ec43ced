/*
 * Tests the More tab against a local backend that serves queued JSON answers. The tab fills each
 * info row from the config answer, and each row opens ShowHtmlActivity with that row's page URL.
 * The cache row shows the image cache size and asks for confirmation before it clears. It then
 * empties both the image cache and the database. Each test queues the tab's config answer before
 * clicking the tab, and idles the main looper so the answer's handling runs before any checks.
 */
package com.android.anshuang.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.MainActivity;
import com.android.anshuang.activity.MainScreen;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.bean.Store;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.SignUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: the More tab's info pages, cache clearing, update check and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

	/**
	 * Config answer with one distinct URL for each of the five pages, so each row's check can tell
	 * which URL it received.
	 */
	static final String MORE = "{\"code\":\"1\",\"result\":{\"aboutAsUrl\":\"http://page.example/about\","
			+ "\"couponRulesUrl\":\"http://page.example/coupon\",\"orderRulesUrl\":\"http://page.example/order\","
			+ "\"payNotifyUrl\":\"http://page.example/pay\",\"shareToFriendsUrl\":\"http://page.example/share\"}}";

	/**
	 * Created fresh for every test and shut down after it, so answers queued in one test never
	 * reach another.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// the screen width as the screens that measure it leave it
		AppConfig.EMPTY_AREA = "480";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	/**
	 * Queues MORE before the tab click, because opening the tab is what sends the config request
	 * that consumes the answer.
	 */
	private MainActivity openMore() throws Exception {
		MainActivity main = MainScreen.start(backend);
		backend.answer(MORE);
		main.findViewById(R.id.rb_more).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls each see only the
	 * activity the latest click started.
	 */
	private Intent page(MainActivity main, int row) {
		main.findViewById(row).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowHtmlActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void infoRowsOpenTheirPages() throws Exception {
		MainActivity main = openMore();
		// The URLs arrive asynchronously, so early clicks may start nothing; the loop clicks until
		// an activity is queued, and peek leaves it for the next line to take.
		Backend.idleUntil(() -> {
			main.findViewById(R.id.rl_about_anshuang).performClick();
			return shadowOf(main).peekNextStartedActivity() != null;
		});
		assertEquals("http://page.example/about", shadowOf(main).getNextStartedActivity().getStringExtra("adValue"));
		Intent coupon = page(main, R.id.rl_coupon_regular);
		assertEquals("http://page.example/coupon", coupon.getStringExtra("adValue"));
		// The title extra carries the row's heading, which the HTML screen shows in its title bar.
		assertEquals("优惠券使用规则", coupon.getStringExtra("adTitle"));
		assertEquals("http://page.example/order", page(main, R.id.rl_order_regular).getStringExtra("adValue"));
		assertEquals("http://page.example/pay", page(main, R.id.rl_pay_help).getStringExtra("adValue"));
		assertEquals("http://page.example/share", page(main, R.id.rl_invite_friends).getStringExtra("adValue"));

		// Feeds the coupon row's own intent into ShowHtmlActivity to check that the screen loads
		// adValue into its web view and shows adTitle as its title.
		ShowHtmlActivity html = Robolectric.buildActivity(ShowHtmlActivity.class, coupon).setup().get();
		assertEquals("http://page.example/coupon", shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("优惠券使用规则", ((TextView) html.findViewById(R.id.tv_title_1)).getText().toString());
	}

	@Test
	public void clearCacheShowsTheSizeAsksThenEmptiesImageCacheAndDatabase() throws Exception {
		// the image loader is one per process: set up again in this test's storage, as the app does
		ImageLoader.getInstance().destroy();
		// Running the application's onCreate again rebuilds the image loader against this test's
		// storage.
		RuntimeEnvironment.getApplication().onCreate();
		MainActivity main = MainScreen.start(backend);
		// The file written here is the only content of the cache directory, so its 2048 bytes
		// become the size the tab shows: 2048 / 1024 = "2KB".
		File cache = SignUtil.getStorageFile("anshuang/cache", main);
		cache.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(cache, "img"));
		out.write(new byte[2048]);
		out.close();
		Store store = new Store();
		store.setShopId("S1");
		// Saving one Store creates its table, which lets the check at the end prove that clearing
		// removed the table itself.
		DbHelper.getDbUtils(main).save(store);

		// The tab is opened by hand here, instead of through openMore, because the cache and the
		// database had to be filled after the activity started.
		backend.answer(MORE);
		main.findViewById(R.id.rb_more).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView size = (TextView) main.findViewById(R.id.tv_cache_size);
		assertEquals("2KB", size.getText().toString());

		main.findViewById(R.id.rl_clear_cache).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling must close the dialog and leave both the cached file and the size label
		// untouched.
		dialog.getWindow().findViewById(R.id.bt_dialog_cancle).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("2KB", size.getText().toString());

		main.findViewById(R.id.rl_clear_cache).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getWindow().findViewById(R.id.bt_dialog_ok).performClick();
		// Clearing finishes off the main thread, so the test waits for the success toast before it
		// reads the size label.
		Backend.idleUntil(() -> "缓存清理成功!".equals(ShadowToast.getTextOfLatestToast()));
		// After clearing, the label reads "0KB" and the Store table no longer exists.
		assertEquals("0KB", size.getText().toString());
		assertFalse(DbHelper.getDbUtils(main).tableIsExist(Store.class));
	}

	@Test
	public void updateCheckReportsTheLatestVersionAndFeedbackOpensNothing() throws Exception {
		// The update check shows its "already the latest version" toast once the looper idles.
		MainActivity main = openMore();

		main.findViewById(R.id.rl_check_update).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.rl_user_feedback).performClick();
		// Feedback starts no activity, and its row stays on screen after the click.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.findViewById(R.id.rl_user_feedback).isShown());
	}
}
