/*
 * Tests that a newly registered account can save a training-class subscription and a position
 * subscription, see each restored when its screen is built again, and cancel it. Each test
 * registers a fresh account first, so the screens start empty. The open helpers build the activity
 * and wait until it shows either the empty state or a saved value. pickDate and chooseItem work
 * through the dialog Robolectric last recorded, so each must follow the click that shows that
 * dialog.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.Screens.text;
import static com.galberel.zsclient.Screens.toasted;
import static com.galberel.zsclient.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The training-class and position subscriptions of a new account. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

	/**
	 * Waits until the title's right (cancel) button is GONE, which is the state expected with
	 * nothing saved, or until the keyword field has text, which is a saved subscription. Either
	 * way no assertion runs on a screen that is still between the two.
	 */
	static CustomPositionActivity openClasses() {
		CustomPositionActivity screen = Robolectric.buildActivity(CustomPositionActivity.class).setup().get();
		Screens.until(() -> screen.findViewById(R.id.title_right_btn).getVisibility() == View.GONE
				|| text(screen, R.id.gjz_edyid).length() > 0);
		return screen;
	}

	/**
	 * The month is zero-based, as DatePicker.updateDate takes it, so (2025, 0, 10) shows
	 * "2025-01-10". Idling the main looper runs the work the OK click posted before the caller
	 * reads the date text.
	 */
	static void pickDate(View row, int year, int month, int day) {
		row.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void trainingClassSubscriptionIsSavedShownAndCancelled() {
		// nanoTime in the name gives every run a new account, so no subscription saved by an
		// earlier run is present.
		AccountTest.register("c" + System.nanoTime(), "pw");
		CustomPositionActivity screen = openClasses();
		View cancel = screen.findViewById(R.id.title_right_btn);
		assertEquals(View.GONE, cancel.getVisibility());
		// Submitting with no dates must be refused with the empty-start-time toast.
		screen.findViewById(R.id.jsumit_bt).performClick();
		assertTrue(toasted("开始时间不能为空！"));

		type(screen, R.id.gjz_edyid, "焊工");
		pickDate(screen.findViewById(R.id.ly_startDate), 2025, 0, 10);
		// Month 2 is March, which is why the end date reads 2025-03-31 after the screen is
		// reopened.
		pickDate(screen.findViewById(R.id.ly_endDate), 2025, 2, 31);
		assertEquals("2025-01-10", text(screen, R.id.tv_startDate));
		screen.findViewById(R.id.jsumit_bt).performClick();
		assertTrue(toasted("定制成功"));
		// Saving reveals the cancel button on the same screen, without a reopen.
		assertEquals(View.VISIBLE, cancel.getVisibility());

		// A freshly built activity must read the subscription back, which proves it was stored and
		// not only shown.
		screen = openClasses();
		assertEquals("焊工", text(screen, R.id.gjz_edyid));
		assertEquals("2025-01-10", text(screen, R.id.tv_startDate));
		assertEquals("2025-03-31", text(screen, R.id.tv_endDate));
		screen.findViewById(R.id.title_right_btn).performClick();
		assertTrue(toasted("已取消定制"));
		// Cancelling also closes the screen; the new screen's empty keyword then shows the
		// subscription is gone.
		assertTrue(screen.isFinishing());
		assertEquals("", text(openClasses(), R.id.gjz_edyid));
	}

	/**
	 * Items are matched with String.equals, so only adapter items that are equal strings match.
	 * Every matching row is clicked, and no match clicks nothing, leaving later assertions to
	 * fail.
	 */
	static void chooseItem(String item) {
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (item.equals(items.getAdapter().getItem(i))) {
				items.performItemClick(null, i, i);
			}
		}
	}

	static MyCustomActivity openPositions() {
		MyCustomActivity screen = Robolectric.buildActivity(MyCustomActivity.class).setup().get();
		// "所有行业" is the industry text shown when no subscription is saved, so any other text means
		// a saved one has loaded.
		Screens.until(() -> screen.findViewById(R.id.title_right_btn).getVisibility() == View.GONE
				|| !text(screen, R.id.tv_industry_category).equals("所有行业"));
		return screen;
	}

	@Test
	public void positionSubscriptionIsSavedShownAndCancelled() {
		AccountTest.register("m" + System.nanoTime(), "pw");
		MyCustomActivity screen = openPositions();
		// Searching before any position is chosen must be refused rather than saved.
		screen.findViewById(R.id.iv_search_button).performClick();
		assertTrue(toasted("请选择职位信息"));

		screen.findViewById(R.id.ly_industry_category).performClick();
		chooseItem("计算机/互联网");
		screen.findViewById(R.id.ly_salary).performClick();
		chooseItem("5000--8000");
		screen.findViewById(R.id.ly_postion_name).performClick();
		// The position name comes from a picker started for a result. The test checks which class
		// was started and then delivers the answer itself, using request code 222 and a Bundle
		// under "bundlese".
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(PositionCategoryListActivity.class.getName(), picker.getComponent().getClassName());
		Bundle position = new Bundle();
		position.putString("position_name", "软件工程师");
		position.putString("position_item_id", "3101");
		shadowOf(screen).receiveResult(picker, 222, new Intent().putExtra("bundlese", position));
		screen.findViewById(R.id.ly_workspace).performClick();
		// The workspace row starts a city picker with broadcast_type "1". Its answer arrives as a
		// broadcast rather than an activity result, so the test sends that broadcast itself.
		assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("broadcast_type"));
		// the city picker's answer
		screen.sendBroadcast(new Intent("com.galberel.search.boradcast").putExtra("city_name", "武汉市").putExtra("city_id", "0101"));
		// Idling lets the registered receiver take the city before the search click saves.
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.iv_search_button).performClick();
		assertTrue(toasted("定制成功"));

		screen = openPositions();
		assertEquals("计算机/互联网", text(screen, R.id.tv_industry_category));
		assertEquals("软件工程师", text(screen, R.id.tv_position_name));
		assertEquals("武汉市", text(screen, R.id.tv_workspace));
		assertEquals("5000--8000", text(screen, R.id.tv_salary));
		screen.findViewById(R.id.title_right_btn).performClick();
		assertTrue(toasted("已取消定制"));
		assertTrue(screen.isFinishing());
		// After cancelling, a new screen falls back to the default industry text.
		assertEquals("所有行业", text(openPositions(), R.id.tv_industry_category));
	}
}
