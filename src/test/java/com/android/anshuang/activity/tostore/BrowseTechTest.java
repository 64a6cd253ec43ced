/*
 * Checks, in one test, the technician page and the service page opened from its service list. Both
 * answers are queued up front: the technician detail, then the service detail that the row tap
 * will request. Robolectric only records the started intent, so the service page is built from it
 * by hand. shown() reads the text of a TextView on an activity.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BrowseKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the technician page and the service page it opens (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTechTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		BrowseKit.resetConfig();
	}

	private static String shown(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theTechnicianPageShowsItsDetailAndOpensAService() throws Exception {
		// The technician has one service, with jltItemId "40".
		backend.answer(BrowseKit.ok("{\"jltMasseurId\":\"7\",\"masseurName\":\"Wang\",\"countNum\":\"12\",\"professionalDesc\":\"Back\","
				+ "\"personIntro\":\"Ten years\",\"jltItemList\":[{\"jltItemId\":\"40\",\"itemName\":\"Foot\",\"specialPrice\":\"98\"}]}"),
				BrowseKit.ok("{\"jltItemId\":\"40\",\"itemName\":\"Foot\",\"specialPrice\":\"98\",\"rackRate\":\"120\",\"fitPeople\":\"All\"}"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechDetailActivity.class).putExtra("MasseurId", "7");
		final TechDetailActivity tech = Robolectric.buildActivity(TechDetailActivity.class, intent).setup().get();
		// The form's masseurId comes from the "MasseurId" extra.
		assertEquals("7", backend.request().get("masseurId"));
		Backend.idleUntil(() -> tech.techDetail != null);
		assertEquals("Wang", shown(tech, R.id.tv_tech_name));
		assertEquals("12", shown(tech, R.id.tv_tech_focus_num));
		assertEquals("Ten years", shown(tech, R.id.tv_tech_item_detail2));
		ListView servs = (ListView) tech.findViewById(R.id.lv_servs);
		assertEquals("Foot", text(servs, 0, R.id.tv_ser_name));

		TextView intro = (TextView) tech.findViewById(R.id.tv_tech_item_detail2);
		// open_more toggles the intro between no line limit and two lines.
		tech.findViewById(R.id.open_more).performClick();
		assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
		tech.findViewById(R.id.open_more).performClick();
		assertEquals(2, intro.getMaxLines());

		// Tapping service row 0 opens the service page.
		servs.performItemClick(null, 0, 0);
		Intent next = shadowOf(tech).getNextStartedActivity();
		assertEquals(ServDetailActivity.class.getName(), next.getComponent().getClassName());
		final ServDetailActivity service = Robolectric.buildActivity(ServDetailActivity.class, next).setup().get();
		// The service page requests itemId "40", the jltItemId of that row.
		assertEquals("40", backend.request().get("itemId"));
		Backend.idleUntil(() -> service.serviceDetail != null);
		assertEquals("Foot", shown(service, R.id.tv_ser_name));
		assertEquals("98", shown(service, R.id.tv_serv_price));
		// The fitPeople value is shown after a "【适用人群】" label.
		assertEquals("【适用人群】All", shown(service, R.id.tv_serv_desti));
		service.findViewById(R.id.ll_back).performClick();
		// The back row finishes the service page.
		assertTrue(service.isFinishing());
	}
}
