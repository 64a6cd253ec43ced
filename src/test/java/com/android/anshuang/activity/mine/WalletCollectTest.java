/*
 * Tests the favourites screen on its stores tab: the list request, the count label, opening a
 * store, and removing a favourite by long press. setUp sets the static district and EMPTY_AREA;
 * tearDown resets them and stops the backend.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.StoreDetailActivity;
import com.android.anshuang.config.AppConfig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: my favourites (the stores tab); a long press removes one. */
@RunWith(RobolectricTestRunner.class)
public class WalletCollectTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
		AppConfig.EMPTY_AREA = "480";
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
		AppConfig.EMPTY_AREA = "";
	}

	@Test
	public void favouriteStoresShowOpenAndALongPressRemovesOne() throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":[{\"shopId\":\"s1\",\"shopName\":\"一号店\",\"location\":\"朝阳\",\"longth\":\"1.2km\"}]}");
		MineCollectActivity screen = Robolectric.buildActivity(MineCollectActivity.class).setup().get();

		Map<String, String> form = backend.request();
		// The stores tab asks for listType "2".
		assertEquals("2", form.get("listType"));
		assertEquals("42", form.get("customerId"));
		Backend.idleUntil(() -> screen.storeAdapter != null);
		// The count label shows the number of stores in brackets, here one.
		assertEquals("(1)", screen.storeNumView.getText().toString());
		assertEquals(1, screen.storeAdapter.getCount());

		// 第0行是下拉刷新头
		screen.storeList.performItemClick(null, 1, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("s1", detail.getStringExtra("shopId"));

		// Two answers: the removal succeeds, then the reload returns code 2, which leaves the list
		// empty and the label at "(0)".
		backend.answer("{\"code\":\"1\",\"result\":\"\"}", "{\"code\":\"2\",\"tips\":\"没有收藏\"}");
		// The long-click listener is invoked directly at position 1, the first store after the
		// header.
		screen.storeList.getOnItemLongClickListener().onItemLongClick(screen.storeList, null, 1, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming sends type "1" and handleType "1", with the store's shopId as handleTypeId.
		dialog.getWindow().findViewById(R.id.bt_dialog_ok).performClick();
		form = backend.request();
		assertEquals("1", form.get("type"));
		assertEquals("1", form.get("handleType"));
		assertEquals("s1", form.get("handleTypeId"));
		assertEquals("42", form.get("customerId"));
		// Three requests in all: the list, the removal, and the reload whose form is read next.
		Backend.idleUntil(() -> backend.server.getRequestCount() == 3);
		assertEquals("2", backend.request().get("listType"));
		Backend.idleUntil(() -> "(0)".equals(screen.storeNumView.getText().toString()));
		assertEquals(0, screen.storeAdapter.getCount());
	}
}
