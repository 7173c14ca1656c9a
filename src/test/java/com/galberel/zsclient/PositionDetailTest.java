/*
 * Checks the position detail screen. detail() builds it for a recruitment number and waits until
 * the detail view becomes visible, which happens once the data has loaded. Collect, apply,
 * recommend and company are then clicked in turn, and clickAndToast clears earlier toasts before
 * each click. The collected state is read from the collect icon's view id, which the screen
 * switches between the two collect drawable ids, and it is checked again on a fresh screen to show
 * that it lasts. A guest, and an account with a wrong password, are refused.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galberel.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Position detail. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailTest {

	/** What row i of the list shows. */
	static String row(ListView list, int i) {
		// Asks the adapter for row i with no view to reuse, so the row is built afresh even when
		// it is not laid out, and returns the texts it holds.
		return Screens.texts(list.getAdapter().getView(i, null, list));
	}

	private static PositionDetailActivity detail(String recruitNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
				.putExtra("recruit_no", recruitNo).putExtra("company_position_flag", "0");
		PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
		// The detail view stays hidden until the loaded data is shown, so waiting for it to become
		// visible means the fields are filled.
		Screens.until(() -> activity.findViewById(R.id.sv_position_detail).getVisibility() == View.VISIBLE);
		return activity;
	}

	private static void clickAndToast(Activity activity, int id, String toast) {
		// Clears earlier toasts so the assertion can only match a toast raised by this click.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		assertTrue(Screens.toasted(toast));
	}

	@Test
	public void detailCollectsAppliesRecommendsAndOpensTheCompany() {
		Screens.logIn("1001", "zhangsan", "123456");
		PositionDetailActivity first = detail("30041");
		String shown = Screens.texts(first.getWindow().getDecorView());
		assertTrue(shown, shown.contains("行政专员") && shown.contains("新东湖培训学校") && shown.contains("不限")
				&& shown.contains("027-87650008"));
		// The collect icon's id is switched between the two collect drawable ids to mark its
		// state, so looking it up by the plain drawable finds it while the position is not
		// collected.
		View icon = first.findViewById(R.drawable.collect);
		clickAndToast(first, R.id.iv_collect, "收藏成功");
		assertEquals(R.drawable.collect_hover, icon.getId());

		// A second screen for the same position opens already collected, so the state outlives the
		// first screen.
		PositionDetailActivity again = detail("30041");
		View icon2 = again.findViewById(R.drawable.collect_hover);
		clickAndToast(again, R.id.iv_collect, "已取消收藏");
		assertEquals(R.drawable.collect, icon2.getId());

		clickAndToast(again, R.id.iv_send, "申请成功");
		again.findViewById(R.id.iv_recommend).performClick();
		// Recommend starts an SMS compose intent whose body names the position.
		Intent sms = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("职位：行政专员"));
		again.findViewById(R.id.ly_company).performClick();
		Intent company = shadowOf(again).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		// The company screen receives the company number taken from the position's data.
		assertEquals("2008", company.getStringExtra("company_no"));
	}

	@Test
	public void collectAndApplyNeedAValidLogin() {
		PositionDetailActivity guest = detail("30036");
		// Without a login, both collect and apply stop at the same login prompt.
		clickAndToast(guest, R.id.iv_collect, "您还没有登录,请先登录");
		clickAndToast(guest, R.id.iv_send, "您还没有登录,请先登录");

		Screens.logIn("1002", "lisi", "wrong");
		PositionDetailActivity activity = detail("30036");
		// With a wrong password the request fails with the load-failure message and the icon keeps
		// its not-collected id.
		clickAndToast(activity, R.id.iv_collect, Constant.LOADED_FAILED);
		assertTrue(activity.findViewById(R.drawable.collect) != null);
		clickAndToast(activity, R.id.iv_send, Constant.LOADED_FAILED);
	}
}
