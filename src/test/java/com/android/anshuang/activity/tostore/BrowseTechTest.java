package com.android.anshuang.activity.tostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anshuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the technician page and the service page it opens (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTechTest {

	@Test
	public void theTechnicianPageExpandsItsIntroAndOpensAService() {
		TechDetailActivity tech = Robolectric.buildActivity(TechDetailActivity.class).setup().get();
		TextView intro = (TextView) tech.findViewById(R.id.tv_tech_item_detail2);
		tech.findViewById(R.id.open_more).performClick();
		assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
		tech.findViewById(R.id.open_more).performClick();
		assertEquals(2, intro.getMaxLines());

		((ListView) tech.findViewById(R.id.lv_servs)).performItemClick(null, 0, 0);
		Intent next = shadowOf(tech).getNextStartedActivity();
		assertEquals(ServDetailActivity.class.getName(), next.getComponent().getClassName());
		ServDetailActivity service = Robolectric.buildActivity(ServDetailActivity.class, next).setup().get();
		service.findViewById(R.id.ll_back).performClick();
		assertTrue(service.isFinishing());
	}
}
