/*
 * Tests the service-address screens under Robolectric. Server answers go through an Answers
 * dispatcher keyed by form field, since a screen may send several requests at once. The intent
 * action decides how the list screen behaves: with "MineFragment" a tapped row only manages the
 * address, and with no action the tapped Address is handed back and the screen finishes. The
 * add/edit form saves with a request carrying addressName and closes with RESULT_OK only after a
 * code "1" answer; a code "2" answer shows its tips as a toast and leaves the form open.
 * AppConfig.district "77" is sent as customerId with the list request and with a new address's
 * save.
 */
package com.android.anshuang.activity.todoor;

import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.OK;
import static com.android.anshuang.activity.todoor.BodyRunnerDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.adapter2.PoiAddressAdapter;
import com.android.anshuang.bean.Address;
import com.android.anshuang.config.AppConfig;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job: the service addresses: list, pick, add (typed with suggestions or picked on the map), edit, delete, default. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * Two addresses: a1 is marked default and has a doorplate; a2 has neither field.
	 */
	static final String ADDRESSES = "{\"code\":\"1\",\"result\":[{\"addressId\":\"a1\",\"addressName\":\"Road 1\",\"doorplate\":\"8-2\",\"contactName\":\"Li\","
			+ "\"telephone\":\"138\",\"isDefault\":\"1\"},{\"addressId\":\"a2\",\"addressName\":\"Road 2\",\"contactName\":\"Wu\",\"telephone\":\"139\"}]}";

	private Backend backend;
	private Answers answers;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		// Installs the dispatcher on the backend's server; each test then registers the bodies it
		// needs with when.
		answers = Answers.on(backend);
		AppConfig.district = "77";
	}

	@After
	public void tearDown() throws Exception {
		// The mock location is static, so it is cleared here so that it does not carry into later
		// tests.
		LocationClient.setMockLocation(null);
		backend.shutdown();
	}

	/**
	 * Queues the list for the request carrying customerId, opens the list screen with the given
	 * action, checks that district 77 was sent, and waits for the adapter, which is set only after
	 * the answer arrives.
	 */
	private SettingAddressActivity addresses(String action) {
		answers.when("customerId", ADDRESSES);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingAddressActivity.class).setAction(action);
		SettingAddressActivity a = Robolectric.buildActivity(SettingAddressActivity.class, intent).setup().get();
		assertEquals("77", answers.sent("customerId").get("customerId"));
		Backend.idleUntil(() -> a.adapter != null);
		return a;
	}

	@Test
	public void fromTheMinePageTheListIsShownAndAnAddressCanBeAdded() {
		SettingAddressActivity a = addresses("MineFragment");
		ListView list = (ListView) a.findViewById(R.id.lv_address);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// A row shows the place name and the doorplate joined by one space.
		assertEquals("Road 1 8-2", ((android.widget.TextView) row.findViewById(R.id.tv_address)).getText().toString());
		// Under the "MineFragment" action a tap does not pick, so the screen stays open.
		list.performItemClick(null, 1, 1);
		assertFalse("managing, not picking", a.isFinishing());

		a.findViewById(R.id.tv_add_address).performClick();
		assertEquals(AddOrModifyAddressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forABookingTheTappedAddressIsHandedBack() {
		// With no action the list is used for picking: tapping row 1 returns RESULT_OK with a2
		// under "address".
		SettingAddressActivity a = addresses(null);
		((ListView) a.findViewById(R.id.lv_address)).performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("a2", ((Address) shadowOf(a).getResultIntent().getSerializableExtra("address")).getAddressId());
		assertTrue(a.isFinishing());
	}

	@Test
	public void editOpensTheFormWithTheAddressAndSavingSendsIt() {
		SettingAddressActivity a = addresses("MineFragment");
		ListView list = (ListView) a.findViewById(R.id.lv_address);
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_address_edit).performClick();
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(AddOrModifyAddressActivity.class.getName(), edit.getComponent().getClassName());
		// The form is built from the intent the list started, so it receives the same extras and
		// shows a1's fields.
		AddOrModifyAddressActivity form = Robolectric.buildActivity(AddOrModifyAddressActivity.class, edit).setup().get();
		assertEquals("Li", text(form, R.id.et_contact));
		assertEquals("Road 1", text(form, R.id.tv_village_name));
		((EditText) form.findViewById(R.id.et_doorplate)).setText("9-1");

		// Save requests carry addressName, so the OK answer is queued under that field just before
		// the tap.
		answers.when("addressName", OK);
		form.findViewById(R.id.tv_save).performClick();
		Map<String, String> sent = answers.sent("addressName");
		// The save keeps the id a1, so it updates that address, and carries the edited doorplate
		// and the unchanged telephone.
		assertEquals("a1", sent.get("addressId"));
		assertEquals("9-1", sent.get("doorplate"));
		assertEquals("138", sent.get("telephone"));
		Backend.idleUntil(form::isFinishing);
	}

	@Test
	public void deleteAndDefaultSendTheAddressAndTheListReloads() {
		// This queue is registered before addresses() adds customerId, and Answers tries fields in
		// the order they were registered, so a delete or default form is answered here even if it
		// also carries customerId. The first delete fails with tips "bad", and the second delete
		// and the default both succeed.
		answers.when("addressId", "{\"code\":\"2\",\"tips\":\"bad\"}", OK, OK);
		SettingAddressActivity a = addresses("MineFragment");
		String a2 = "{\"addressId\":\"a2\",\"addressName\":\"Road 2\",\"contactName\":\"Wu\",\"telephone\":\"139\"";
		// After the first ADDRESSES answer, the two reloads return a2 alone without a default
		// flag, then a2 marked default.
		answers.when("customerId", "{\"code\":\"1\",\"result\":[" + a2 + "}]}", "{\"code\":\"1\",\"result\":[" + a2 + ",\"isDefault\":\"1\"}]}");
		ListView list = (ListView) a.findViewById(R.id.lv_address);
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_address_del).performClick();
		// The first delete sends a1 and gets the failing answer, so the toast shows "bad".
		assertEquals("a1", answers.sent("addressId").get("addressId"));
		Backend.idleUntil(() -> "bad".equals(ShadowToast.getTextOfLatestToast()));

		// Row 0 is still a1; this delete succeeds and the reload leaves the single a2 row.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_address_del).performClick();
		Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll_address_default).performClick();
		// The third form carrying addressId, after the failed and the successful delete, is the
		// default request for a2.
		assertEquals("a2", answers.sent("addressId", 3).get("addressId"));
		Backend.idleUntil(() -> "1".equals(((Address) list.getAdapter().getItem(0)).getIsDefault()));
	}

	@Test
	public void aNewAddressTakesThePlaceFromTheMapAndIsSaved() {
		// Built without extras, so the form is for a new address.
		AddOrModifyAddressActivity a = Robolectric.buildActivity(AddOrModifyAddressActivity.class).setup().get();
		// Tapping the place name opens SelectInputAddressActivity for a result, and the
		// villageName it returns fills the field.
		a.findViewById(R.id.tv_village_name).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SelectInputAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("villageName", "Road 9"));
		assertEquals("Road 9", text(a, R.id.tv_village_name));
		((EditText) a.findViewById(R.id.et_contact)).setText("Li");
		((EditText) a.findViewById(R.id.et_telephone_num)).setText("138");
		((EditText) a.findViewById(R.id.et_doorplate)).setText("8-2");

		// The first save gets code "2" and must leave the form open; the repeated save gets OK.
		answers.when("addressName", "{\"code\":\"2\",\"tips\":\"bad\"}", OK);
		a.findViewById(R.id.tv_save).performClick();
		Map<String, String> form = answers.sent("addressName");
		assertEquals("Road 9", form.get("addressName"));
		assertEquals("8-2", form.get("doorplate"));
		assertEquals("Li", form.get("contactName"));
		assertEquals("138", form.get("telephone"));
		// A new address is saved with district 77 as customerId.
		assertEquals("77", form.get("customerId"));
		Backend.idleUntil(() -> "bad".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		a.findViewById(R.id.tv_save).performClick();
		Backend.idleUntil(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void aTypedAddressGetsSuggestionsAndTheChosenOneIsHandedBack() {
		// The "address" extra prefills the field, and since the field is not empty the clear icon
		// shows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputAddressActivity.class).putExtra("address", "Road");
		InputAddressActivity a = Robolectric.buildActivity(InputAddressActivity.class, intent).setup().get();
		assertEquals("Road", text(a, R.id.et_village_name));
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_clear_key_word).getVisibility());
		((EditText) a.findViewById(R.id.et_village_name)).setText("Road 5");
		// Typing "Road 5" makes the suggestion list appear with one entry once its adapter is set.
		Backend.idleUntil(() -> a.addressList.getAdapter() != null);
		assertEquals(View.VISIBLE, a.addressList.getVisibility());
		assertEquals(1, a.addressList.getAdapter().getCount());

		// Picking returns "Road 5" under key and, under villageName, AppConfig.DEFAULT_CITY
		// followed by "Road 5" with no separator.
		a.addressList.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("Road 5", shadowOf(a).getResultIntent().getStringExtra("key"));
		assertEquals(AppConfig.DEFAULT_CITY + "Road 5", shadowOf(a).getResultIntent().getStringExtra("villageName"));

		// Clearing empties the field at once; the list is hidden (GONE) later, so the test waits
		// for it.
		a.findViewById(R.id.iv_clear_key_word).performClick();
		assertEquals("", text(a, R.id.et_village_name));
		Backend.idleUntil(() -> a.addressList.getVisibility() == View.GONE);
	}

	@Test
	public void aNearbyPlaceWithoutCityOrAddressIsStillListed() {
		// Each place lacks either its city or its address, and the row text is exactly the one
		// that is present.
		PoiInfo noCity = new PoiInfo();
		noCity.address = "Road 3";
		PoiInfo noAddress = new PoiInfo();
		noAddress.city = "杭州市";
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		PoiAddressAdapter adapter = new PoiAddressAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(noCity, noAddress));
		assertEquals("Road 3", ((TextView) adapter.getView(0, null, list).findViewById(R.id.tv_city_village)).getText().toString());
		assertEquals("杭州市", ((TextView) adapter.getView(1, null, list).findViewById(R.id.tv_city_village)).getText().toString());
	}

	@Test
	public void theMapScreenFollowsTheLocationAndHandsBackAChosenSuggestion() {
		// The fix is set before the screen is built; the test then waits until its street appears
		// in AppConfig.locationDescription and checks currentLatLng against latitude 40.1.
		BDLocation fix = new BDLocation();
		fix.setLatitude(40.1);
		fix.setLongitude(116.5);
		fix.setStreet("Main St");
		LocationClient.setMockLocation(fix);
		SelectInputAddressActivity a = Robolectric.buildActivity(SelectInputAddressActivity.class).setup().get();
		Backend.idleUntil(() -> "Main St".equals(AppConfig.locationDescription));
		assertEquals(40.1, a.currentLatLng.latitude, 0.0001);

		((EditText) a.findViewById(R.id.et_village_name)).setText("Park");
		Backend.idleUntil(() -> a.searchList.getAdapter() != null);
		assertEquals(View.VISIBLE, a.searchList.getVisibility());
		// Back first hides the open suggestions and leaves the screen running.
		a.findViewById(R.id.ll_back).performClick();
		assertEquals("back first closes the suggestions", View.GONE, a.searchList.getVisibility());
		assertFalse(a.isFinishing());

		// Keeps the old adapter so the test can wait for the "Park Rd" results to replace it; a
		// tap before that would pick from the "Park" results.
		Object closed = a.searchList.getAdapter();
		((EditText) a.findViewById(R.id.et_village_name)).setText("Park Rd");
		Backend.idleUntil(() -> a.searchList.getAdapter() != closed);
		a.searchList.performItemClick(null, 0, 0);
		// Picking a suggestion returns the typed text under key and finishes the screen.
		assertEquals("Park Rd", shadowOf(a).getResultIntent().getStringExtra("key"));
		assertTrue(a.isFinishing());
	}
}
