/*
 * Robolectric test for AppointmentImmediatelyActivity, built without extras. The people count
 * starts at 1 and is held between 1 and 100 by the minus and plus views, with a toast at each
 * bound; emptying the count field also toasts. The time row opens a picker whose confirm button
 * writes a yyyy-MM-dd HH:mm time, and the back row finishes the screen.
 */
package com.android.anshuang.activity.tostore;

import static com.android.anshuang.activity.tostore.BookConfirmOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.android.anshuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: quick booking (nothing in the app opens this screen; it is opened as declared). */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {

	@Test
	public void countsPeopleWithinItsBoundsAndTakesATimeFromThePicker() {
		AppointmentImmediatelyActivity a = Robolectric.buildActivity(AppointmentImmediatelyActivity.class).setup().get();
		EditText count = (EditText) a.findViewById(R.id.et_order_nums);

		// At 1, minus is refused with the minimum toast; two pluses then give 3.
		a.findViewById(R.id.iv_decrease).performClick();
		assertEquals("最少预约人数为1", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.iv_increase).performClick();
		a.findViewById(R.id.iv_increase).performClick();
		assertEquals("3", count.getText().toString());
		a.findViewById(R.id.iv_decrease).performClick();
		assertEquals("2", count.getText().toString());
		// A typed 100 is the top of the range, so plus is refused.
		count.setText("100");
		a.findViewById(R.id.iv_increase).performClick();
		assertEquals("最多预约人数为100", ShadowToast.getTextOfLatestToast());
		// Clearing the field toasts at once, without any tap.
		count.setText("");
		assertEquals("人数不能为空", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.ll_select_time).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		// Confirm writes the picked time once the main looper runs its queued work. Only the
		// format is checked, since the time depends on the clock.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(a, R.id.tv_ser_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

		a.findViewById(R.id.ll_back).performClick();
		assertTrue(a.isFinishing());
	}
}
