/*
 * Checks the job-fair list and the fair detail screen. open() builds the list screen, and shows()
 * waits on the adapter's count before it reads the laid-out text, because loading happens after
 * creation. A first visit loads ten fairs. A pull, or a later visit, asks only for fairs above the
 * cached ones and puts them on top. Tapping a row passes the fair number to the detail screen,
 * which stays hidden when the fair cannot be loaded.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galberel.bean.JobFair;
import com.galberel.db.JobFairDao;
import com.galberel.util.Constant;
import com.jietong.ui.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentActivityTest {

	private RecruitmentActivity open() {
		return Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
	}

	private static RefreshListView list(RecruitmentActivity activity) {
		return (RefreshListView) activity.findViewById(R.id.specstationlist__view_list);
	}

	/** Waits until the list holds that many fairs, then lays it out again. */
	private static String shows(RecruitmentActivity activity, int fairs) {
		// Screens.until returns whether the condition came true, so a count that never reaches the
		// number fails here rather than giving a partial text.
		assertTrue(Screens.until(() -> activity.recruitmentAdapter.getCount() == fairs));
		return Screens.laidOut(activity);
	}

	@Test
	public void listShowsTheFairsAndAPullLoadsTheNewerOnes() {
		RecruitmentActivity activity = open();
		// The first load brings ten fairs; the fair checked as absent next arrives only with the
		// pull.
		String texts = shows(activity, 10);
		assertTrue(texts.contains("春季大型综合人才招聘会\n武汉国际博览中心A馆"));
		assertFalse(texts.contains("物流与电商专场招聘会"));
		Screens.pull(list(activity));
		// the newer fairs come on top, newest first, and none of the ten already shown comes again
		assertTrue(shows(activity, 13).matches("(?s).*物流与电商专场招聘会\n.*\n秋季高层次人才洽谈会\n.*\n女性就业专场招聘会\n.*\n医药健康行业招聘会.*"));
	}

	@Test
	public void tappingAFairShowsItsDetail() {
		RecruitmentActivity activity = open();
		shows(activity, 10);
		RefreshListView list = list(activity);
		// Position 2 of the laid-out list carries fair 3009.
		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent next = Screens.nextStarted(activity);
		assertEquals(3009, next.getIntExtra("jobfair_no", 0));
		RecruitmentDetailActivity detail = Screens.open(next);
		View page = detail.findViewById(R.id.sv_recruitment_detail);
		assertTrue(Screens.until(() -> page.getVisibility() == View.VISIBLE));
		String texts = Screens.texts(page);
		// The detail text is name, type, organiser, a date range of the form
		// yyyy-mm-dd~yyyy-mm-dd, place and description, in that order.
		assertTrue(texts, texts.matches("(?s)现代服务业招聘会\n服务业专场\n武汉市人才服务中心\n"
				+ "\\d{4}-\\d\\d-\\d\\d~\\d{4}-\\d\\d-\\d\\d\n武汉市人才市场一楼大厅\n本次现代服务业招聘会.*求职者请携带身份证和简历入场。.*"));
	}

	@Test
	public void fairsStayCachedWithTheirPlaceForTheNextVisit() {
		// The first visit fills the cache with fairs 3001..3010 and their place.
		shows(open(), 10);
		// the next visit asks only for fairs above the cached ones (3011..3013): 3001..3010 come from the cache
		assertTrue(shows(open(), 13).contains("医药健康行业招聘会\n黄石市会展中心"));
	}

	@Test
	public void aFairCachedAloneGivesItsRow() {
		JobFair fair = new JobFair();
		fair.setJobfair_no(9001);
		fair.setJobfair_name("秋季校园招聘会");
		// Inserting one fair gives back its fair number, 9001, as the returned id.
		assertEquals(9001, new JobFairDao(open()).insert(fair));
	}

	@Test
	public void anUnknownFairLeavesTheDetailHidden() {
		// Fair 9999 is not known, so loading it fails with the load-failure toast and the detail
		// view is never made visible.
		Intent intent = new Intent().putExtra("jobfair_no", 9999)
				.setClassName("com.galberel.zsclient", RecruitmentDetailActivity.class.getName());
		RecruitmentDetailActivity detail = Screens.open(intent);
		assertTrue(Screens.toasted(Constant.LOADED_FAILED));
		assertEquals(View.GONE, detail.findViewById(R.id.sv_recruitment_detail).getVisibility());
	}
}
