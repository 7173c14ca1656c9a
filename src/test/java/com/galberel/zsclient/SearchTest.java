/*
 * End-to-end tests of the search screens. A test builds a form and fills it through the picker
 * screens that pick and choosePosition walk. It then presses search and uses results to wait for
 * the first page. Afterwards it checks row counts, pulls the list to load another page and
 * inspects the history the form keeps. The spec tests reach their form from the main page's icons.
 * The shake tests register an accelerometer and a last known GPS location, send one sensor event
 * and follow the intent the shake screen starts.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.PositionDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.galberel.util.Constant;
import com.jietong.ui.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/** Position search, the blue-collar and graduate searches of the main page, and shake. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Clicks the view, then item `position` of the list on each screen that opens in turn. */
	static Activity pick(Activity from, int viewId, int listId, int... positions) {
		// The click starts the first picker. Each later position is chosen on the screen that the
		// previous click started.
		from.findViewById(viewId).performClick();
		Activity screen = from;
		for (int position : positions) {
			screen = Screens.open(Screens.nextStarted(screen));
			// Only the first screen uses the given list id. After that, listId is 0 and the city
			// list is used, so picking positions 0, 0 clicks the province list and then the city
			// list.
			ListView list = screen.findViewById(listId == 0 ? R.id.lv_city_list : listId);
			// Passing a null view gives position as both the position and the id the item handler
			// receives.
			list.performItemClick(null, position, position);
			listId = 0;
		}
		// A single drain, so whatever the last pick posted to the main looper has run before the
		// caller reads the form.
		Screens.until(() -> true);
		return screen;
	}

	/** The result screen the search button opens, once its first page is shown. */
	static <T extends Activity> T results(Activity form, int buttonId, int listId) {
		form.findViewById(buttonId).performClick();
		T result = Screens.open(Screens.nextStarted(form));
		ListView list = result.findViewById(listId);
		// The wait ends on either a first page of rows or a visible no-result panel, so an empty
		// search also returns without running out the limit.
		Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				|| result.findViewById(R.id.ly_search_result).getVisibility() == View.VISIBLE);
		return result;
	}

	/** The search form once row of the first category's list is chosen (row 0 is the category itself). */
	static SearchActivity choosePosition(int row) {
		SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// pick stops at the category screen it clicked, so the names screen that this click starts
		// is opened here separately.
		Activity names = Screens.open(Screens.nextStarted(pick(first, R.id.ly_postion_name, R.id.lv_position_category_list, 0)));
		((ListView) names.findViewById(R.id.lv_position_name_list)).performItemClick(null, row, row);
		// The chosen name comes back as a new start of the search form, so the form returned is a
		// new instance, not `first`.
		return Screens.open(Screens.nextStarted(names));
	}

	@Test
	public void searchPagesAndIsKeptForReplay() {
		SearchActivity search = choosePosition(1);
		assertEquals("软件工程师", Screens.text(search, R.id.tv_position_name));
		search.findViewById(R.id.ly_industry_category).performClick();
		// Item 1 of the industry dialog is chosen; the history row later shows that industry.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		pick(search, R.id.ly_workspace, R.id.lv_province_list, 0, 0);
		assertEquals("武汉市", Screens.text(search, R.id.tv_workspace));
		Screens.type(search, R.id.et_keyword, "工程师");

		SearchResultActivity result = results(search, R.id.iv_search_button, R.id.allstationlist__view_list);
		RefreshListView list = result.findViewById(R.id.allstationlist__view_list);
		// Stations are read from index 1 because index 0 of this list holds no station row; the
		// blue-collar test shows this with a count of 3 for two stations.
		assertEquals(21, list.getAdapter().getCount());
		String first = row(list, 1);
		assertTrue(first, first.contains("软件工程师") && first.contains("楚天软件有限公司"));
		Screens.pull(list);
		// The pull adds two more entries, 23 in all.
		assertTrue(Screens.until(() -> list.getAdapter().getCount() == 23));
		// the next page goes after the first, as the server orders them
		assertEquals(first, row(list, 1));

		ListView history = search.findViewById(R.id.lv_search_history);
		// The finished search was recorded in the history as keyword, position, industry and
		// workplace, one per line, with the newest at index 0.
		assertEquals(View.VISIBLE, search.findViewById(R.id.ly_search_history).getVisibility());
		assertEquals("工程师\n软件工程师\n计算机/互联网\n武汉市\n", row(history, 0));
		// Clicking a history row starts the search again from the stored criteria, and the result
		// is the same 21-entry first page.
		history.performItemClick(null, 0, 0);
		SearchResultActivity replay = Screens.open(Screens.nextStarted(search));
		ListView again = replay.findViewById(R.id.allstationlist__view_list);
		assertTrue(Screens.until(() -> again.getAdapter() != null && again.getAdapter().getCount() == 21));

		// These five distinct searches follow the first, six entries in all, yet only five remain.
		// So the history keeps at most five, newest first. The result screens these clicks start
		// are never opened.
		for (String keyword : new String[] { "a", "b", "c", "d", "e" }) {
			Screens.type(search, R.id.et_keyword, keyword);
			search.findViewById(R.id.iv_search_button).performClick();
		}
		assertEquals(5, history.getAdapter().getCount());
		assertTrue(row(history, 0).startsWith("e\n") && row(history, 4).startsWith("a\n"));
	}

	@Test
	public void aWholePositionCategoryFindsTheStationsOfItsPositions() {
		// Row 0 of the names list chooses the whole category, which then fills the position field.
		SearchActivity search = choosePosition(0);
		assertEquals("计算机/IT", Screens.text(search, R.id.tv_position_name));
		RefreshListView list = results(search, R.id.iv_search_button, R.id.allstationlist__view_list)
				.findViewById(R.id.allstationlist__view_list);
		assertEquals(21, list.getAdapter().getCount());
		Screens.pull(list);
		// 23 stations of 3101 and one each of 3102, 3103 and 3104
		assertTrue(Screens.until(() -> list.getAdapter().getCount() == 27));
	}

	/** The blue-collar or graduate search of the main page, in Wuhan, with that keyword. */
	private static SearchResultActivity spec(int entry, String title, String keyword) {
		// A fresh main page and form are built on every call, so the three searches in the test
		// share no form state.
		MainActivity_start main = Robolectric.buildActivity(MainActivity_start.class).setup().get();
		main.findViewById(entry).performClick();
		// The intent is read once without waiting, because the click records the start at once.
		SearchSpecActivity form = Screens.open(shadowOf(main).getNextStartedActivity());
		assertEquals(title, form.title_middle_message.getText().toString());
		pick(form, R.id.ssly_workspace, R.id.lv_province_list, 0, 0);
		assertEquals("武汉市", Screens.text(form, R.id.sstv_workspace));
		Screens.type(form, R.id.sset_keyword, keyword);
		return results(form, R.id.ssiv_search_button, R.id.allstationlist__view_list);
	}

	@Test
	public void blueCollarAndGraduateSearchGiveThatTypesPositions() {
		ListView blue = spec(R.id.iv_index_bluecollar, "蓝领求职", "保安").findViewById(R.id.allstationlist__view_list);
		assertEquals(3, blue.getAdapter().getCount());
		assertTrue(row(blue, 1).contains("保安") && row(blue, 2).contains("酒店保安"));
		// The same keyword under the graduate entry finds nothing, so the no-result panel shows.
		SearchResultActivity none = spec(R.id.iv_index_graduate, "大学生求职", "保安");
		assertEquals(View.VISIBLE, none.findViewById(R.id.ly_search_result).getVisibility());
		ListView graduate = spec(R.id.iv_index_graduate, "大学生求职", "会计").findViewById(R.id.allstationlist__view_list);
		assertEquals(2, graduate.getAdapter().getCount());
		assertTrue(row(graduate, 1).contains("汉阳置业有限公司"));
	}

	@Test
	public void theSpecFormOpenedWithNoTypeSearchesBlueCollarPositions() {
		// Built with no extras, the form falls back to the blue-collar type, and the result title
		// shows that the type was passed on.
		SearchSpecActivity form = Robolectric.buildActivity(SearchSpecActivity.class).setup().get();
		SearchResultActivity result = results(form, R.id.ssiv_search_button, R.id.allstationlist__view_list);
		assertEquals("蓝领求职", form.title_middle_message.getText().toString());
		assertEquals("蓝领职位", result.title_middle_message.getText().toString());
	}

	@Test
	public void closedSearchFormsNoLongerListenForTheWorkplace() {
		Robolectric.buildActivity(SearchActivity.class).setup().destroy();
		Robolectric.buildActivity(SearchSpecActivity.class).setup().destroy();
		// Once the forms are destroyed, no receiver for either workplace action stays registered,
		// so a later workplace pick reaches no closed form.
		for (String action : new String[] { Constant.SEARCH_ACTION_NAME, Constant.SEARCH_SPEC_ACTION_NAME }) {
			assertFalse(action, shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(action)));
		}
	}

	/** Shakes the phone on the shake screen, the position known being (latitude, longitude) or none. */
	private static ActivityController<ShakeActivity> shake(Location known) {
		Context context = RuntimeEnvironment.getApplication();
		// The sensor and the location must be set before setup, so the shake screen finds them
		// when it starts. A null location leaves no last known GPS fix.
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
		ActivityController<ShakeActivity> visit = Robolectric.buildActivity(ShakeActivity.class).setup();
		// The one reading, with a strong x component, goes to every listener registered during
		// setup.
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 25, 3, 9.8f }).build());
		return visit;
	}

	@Test
	public void shakeListsTheStationsNearTheDeviceNearestFirst() throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.49);
		here.setLongitude(114.42);
		ActivityController<ShakeActivity> visit = shake(here);
		Intent next = Screens.nextStarted(visit.get());
		// The latitude is passed on as the pointX string extra.
		assertEquals("30.49", next.getStringExtra("pointX"));
		ShakeResultActivity result = Screens.open(next);
		ListView list = result.findViewById(R.id.allstationlist__view_list);
		assertTrue(Screens.until(() -> list.getAdapter() != null));
		assertEquals(21, list.getAdapter().getCount());
		assertTrue(row(list, 1), row(list, 1).startsWith("前端软件工程师\n楚天软件有限公司"));
		// None of the first-page rows mentions the city that lies outside the nearby results.
		for (int i = 1; i < 21; i++) {
			assertTrue(!row(list, i).contains("宜昌"));
		}
		String nearest = row(list, 1);
		Screens.pull(list);
		assertTrue(Screens.until(() -> list.getAdapter().getCount() > 21));
		// Loading more leaves the nearest station at the top.
		assertEquals(nearest, row(list, 1));
		visit.destroy(); // the shake screen closed itself when it opened the results
		// A second shake screen starts one screen. After a further wait and drain no second start
		// is recorded, so one shake leads to one start.
		ShakeActivity again = shake(here).get();
		assertTrue(Screens.nextStarted(again) != null);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void shakeWithNoKnownPositionStartsNothing() throws Exception {
		ShakeActivity activity = shake(null).get();
		// With no known fix, the screen starts its location client instead of starting a screen.
		assertTrue(Screens.until(() -> activity.mLocationClient.isStarted()));
		// The sleep and the drain let any late reply arrive before the test checks that nothing
		// started.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
