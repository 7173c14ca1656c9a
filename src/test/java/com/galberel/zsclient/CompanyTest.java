/*
 * Robolectric tests of the company and hot-position screens. They cover searching positions by
 * district and words, paging lists as they are scrolled to the end, and narrowing companies by
 * city through the picker. They also check company details, with contacts hidden from guests, and
 * each company's positions. scrollToEnd stands in for a finger reaching the last row.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.PositionDetailTest.row;
import static com.galberel.zsclient.SearchTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galberel.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Hot positions (SearchCompanyActivity) and the companies (CompanyListActivity). */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	/** Scrolls the list to its end and lets it rest there, as a finger would. */
	static void scrollToEnd(ListView list, int count) {
		// Waits for the expected row count first, so that a page still loading is not scrolled
		// past.
		Screens.until(() -> list.getCount() == count);
		list.setSelection(count - 1);
		Screens.until(() -> list.getLastVisiblePosition() == count - 1);
		// Delivers the idle state to the list's own scroll listener, the event a finger lifting at
		// the end would produce.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void hotPositionsListMatchingStationsPagingOnScroll() {
		MainActivity_start main = Robolectric.buildActivity(MainActivity_start.class).setup().get();
		main.findViewById(R.id.iv_index_hotposition).performClick();
		// The first search screen only chooses the district; picking item 4 starts a second search
		// screen that carries it.
		SearchCompanyActivity first = Screens.open(shadowOf(main).getNextStartedActivity());
		SearchCompanyActivity form = Screens.open(Screens.nextStarted(
				pick(first, R.id.sc_workspace, R.id.lv_district_items_list, 4)));
		assertEquals("东湖高新区", Screens.text(form, R.id.scy_workspace));
		Screens.type(form, R.id.scy_position_name, "软件工程师");
		Screens.type(form, R.id.scy_keyword, "楚天");
		form.findViewById(R.id.scy_search_button).performClick();
		SCpnPositionListActivity result = Screens.open(Screens.nextStarted(form));
		ListView list = result.findViewById(R.id.lv_company_position_list);
		assertTrue(Screens.until(() -> list.getAdapter() != null));
		// The first page of results holds 7 positions.
		assertEquals(7, list.getCount());
		assertTrue(row(list, 0).startsWith("Java软件工程师\n楚天软件有限公司\n东湖高新区"));
		// Reaching row 7 loads 5 more. Reaching row 12 loads nothing and shows the last-record
		// toast, leaving 12 rows.
		scrollToEnd(list, 7);
		scrollToEnd(list, 12);
		assertTrue(Screens.toasted("已经是最后一条记录"));
		assertEquals(12, list.getCount());
		list.performItemClick(null, 11, 11);
		Intent detail = shadowOf(result).getNextStartedActivity();
		// The last row's position number is passed to the detail screen.
		assertEquals("30012", detail.getStringExtra("recruit_no"));
	}

	@Test
	public void companiesPageNarrowByCityAndShowDetailContactsAndPositions() {
		CompanyListActivity companies = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
		ListView list = companies.findViewById(R.id.lv_company_list);
		// Companies load 10 per page and there are 13 in all, so the second scroll finds no more.
		scrollToEnd(list, 10);
		scrollToEnd(list, 13);
		assertTrue(Screens.toasted("已经是最后一条记录"));
		assertEquals(13, list.getCount());
		assertEquals("楚天软件有限公司\n武汉市东湖高新区光谷大道1号\n", row(list, 0));
		assertTrue(row(list, 12).startsWith("黄石钢铁有限公司"));
		// Choosing province 3, city 0 narrows the list to 2 companies.
		pick(companies, R.id.iv_search, R.id.lv_province_list, 3, 0);
		assertTrue(Screens.until(() -> list.getCount() == 2));
		assertTrue(row(list, 1).startsWith("宜昌港物流有限公司"));

		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(companies).getNextStartedActivity();
		CompanyDetailActivity guest = Screens.open(intent);
		Screens.until(() -> guest.findViewById(R.id.sv_company_detail).getVisibility() == View.VISIBLE);
		// A guest does not see the company's contact phone.
		assertFalse(Screens.texts(guest.getWindow().getDecorView()).contains("0717-6650012"));

		// After logging in, the same intent opens a detail that shows the phone, and tapping the
		// phone opens the dialer with that number.
		Screens.logIn("1001", "zhangsan", "123456");
		CompanyDetailActivity activity = Screens.open(intent);
		Screens.until(() -> activity.findViewById(R.id.sv_company_detail).getVisibility() == View.VISIBLE);
		String shown = Screens.texts(activity.getWindow().getDecorView());
		assertTrue(shown, shown.contains("宜昌港物流有限公司") && shown.contains("0717-6650012"));
		activity.findViewById(R.id.ly_call_phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0717-6650012", dial.getDataString());
		activity.findViewById(R.id.ly_all_position).performClick();
		CompanyPositionListActivity positions = Screens.open(shadowOf(activity).getNextStartedActivity());
		ListView jobs = positions.findViewById(R.id.lv_company_position_list);
		assertTrue(Screens.until(() -> jobs.getAdapter() != null));
		assertEquals(2, jobs.getAdapter().getCount());
		assertTrue(row(jobs, 0).contains("货车司机"));
		jobs.performItemClick(null, 1, 1);
		PositionDetailActivity detail = Screens.open(shadowOf(positions).getNextStartedActivity());
		Screens.until(() -> detail.findViewById(R.id.sv_position_detail).getVisibility() == View.VISIBLE);
		assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("财务经理"));
		// When opened from a company, the position detail hides its company section and starts
		// nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(View.GONE, detail.findViewById(R.id.ly_company).getVisibility());
	}

	@Test
	public void eachCitySearchKeepsItsOwnList() {
		ActivityController<CompanyListActivity> visit = Robolectric.buildActivity(CompanyListActivity.class).setup();
		CompanyListActivity companies = visit.get();
		ListView list = companies.findViewById(R.id.lv_company_list);
		Screens.until(() -> list.getCount() == 10);
		pick(companies, R.id.iv_search, R.id.lv_province_list, 3, 0);
		assertTrue(Screens.until(() -> list.getCount() == 2));
		// the picker opened again and left with no city keeps this search
		companies.findViewById(R.id.iv_search).performClick();
		// Paging at the end keeps the city filter: no rows are added, and only the toast appears.
		scrollToEnd(list, 2);
		assertTrue(Screens.toasted("已经是最后一条记录"));
		assertEquals(2, list.getCount());
		// Choosing province 0, city 0 brings back the full first page.
		pick(companies, R.id.iv_search, R.id.lv_province_list, 0, 0);
		assertTrue(Screens.until(() -> row(list, 0).startsWith("楚天软件有限公司")));
		assertEquals(10, list.getCount());
		// Destroying the screen must unregister its search receiver, leaving none for the company
		// search action.
		visit.destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication())
				.hasReceiverForIntent(new Intent(Constant.COMPANY_SEARCH_ACTION_NAME)));
	}
}
