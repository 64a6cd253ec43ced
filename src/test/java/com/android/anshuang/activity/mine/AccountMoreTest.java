/*
 * Drives the more-settings screen under Robolectric against a scripted backend. Building the
 * activity sends a redirect request, so setUp queues the about-page URL reply first and then
 * checks that request's redirectType. One test waits for that URL to reach adValue, opens the
 * about page with it and checks for updates. The other walks the clear-cache dialog through cancel
 * and then confirm, and proves the shop cart table was emptied.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.ShowHtmlActivity;
import com.android.anshuang.bean.ShopCartBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.DbHelper;
import com.android.anshuang.util.SignUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: more settings (about page, update check, clear cache). */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {

	private Backend backend;
	private MoreActivity more;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// AppConfig fields are static and outlive a single test, so each test resets the ones the
		// screen may read.
		AppConfig.mainConfig = null;
		AppConfig.district = "42";
		AppConfig.EMPTY_AREA = "480";
		// This must be queued before buildActivity, because setup() runs onCreate, which sends the
		// request this reply answers.
		backend.answer("{\"code\":\"1\",\"result\":\"http://app.example/about\"}");
		more = Robolectric.buildActivity(MoreActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
		assertEquals("5", backend.request().get("redirectType"));
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
	}

	@Test
	public void opensTheAboutPageAndChecksForUpdates() {
		// The about link passes adValue as an extra, so tapping before the async reply lands would
		// hand over null; waiting on the field avoids that race.
		Backend.idleUntil(() -> more.adValue != null);
		more.findViewById(R.id.rl_about_anshuang).performClick();
		Intent about = shadowOf(more).getNextStartedActivity();
		assertEquals(ShowHtmlActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("http://app.example/about", about.getStringExtra("adValue"));

		more.findViewById(R.id.rl_check_update).performClick();
		// The update check answers asynchronously, so the toast is polled for rather than asserted
		// at once.
		Backend.idleUntil(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void clearsTheCacheAfterConfirming() throws Exception {
		// The expected label comes from the same SignUtil call on the same context, so no cache
		// size is hard-coded.
		assertEquals(SignUtil.getCacheSizeText(more), ((TextView) more.findViewById(R.id.tv_cache_size)).getText().toString());
		// Saving a cart row gives clearing something to delete; findAll returning null at the end
		// proves the table was emptied, not just the label reset.
		DbHelper.getDbUtils(more).save(new ShopCartBean(2, 7, 1, 55));
		more.findViewById(R.id.rl_clear_cache).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel only has to close the dialog; the next tap opens a fresh dialog, which is why the
		// latest one is fetched again below.
		dialog.getWindow().findViewById(R.id.bt_dialog_cancle).performClick();
		assertFalse(dialog.isShowing());

		more.findViewById(R.id.rl_clear_cache).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getWindow().findViewById(R.id.bt_dialog_ok).performClick();
		// Clearing reports through a toast that arrives later, so the test polls for it before
		// checking the dialog and the table.
		Backend.idleUntil(() -> "缓存清理成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(confirm.isShowing());
		assertNull(DbHelper.getDbUtils(more).findAll(ShopCartBean.class));
	}
}
