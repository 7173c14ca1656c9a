package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galberel.util.Constant;
import com.galberel.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Position detail, and a company's detail and positions. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailTest {

	/** The preferences a login of that stand-in account writes. */
	static void login(String userId, String name, String password) {
		PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
		prefs.putValue("hasLogin", "1");
		prefs.putValue("userId", userId);
		prefs.putValue("userName", name);
		prefs.putValue("password", password);
	}

	/** What row i of the list shows. */
	static String row(ListView list, int i) {
		return Screens.texts(list.getAdapter().getView(i, null, list));
	}

	private static PositionDetailActivity detail(String recruitNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
				.putExtra("recruit_no", recruitNo).putExtra("company_position_flag", "0");
		PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
		Screens.until(() -> activity.findViewById(R.id.sv_position_detail).getVisibility() == View.VISIBLE);
		return activity;
	}

	private static void clickAndToast(Activity activity, int id, String toast) {
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		assertTrue(Screens.until(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void detailCollectsAppliesRecommendsAndOpensTheCompany() {
		login("1001", "zhangsan", "123456");
		PositionDetailActivity first = detail("30041");
		String shown = Screens.texts(first.getWindow().getDecorView());
		assertTrue(shown, shown.contains("行政专员") && shown.contains("新东湖培训学校") && shown.contains("不限")
				&& shown.contains("027-87650008"));
		View icon = first.findViewById(R.drawable.collect);
		clickAndToast(first, R.id.iv_collect, "收藏成功");
		assertEquals(R.drawable.collect_hover, icon.getId());

		PositionDetailActivity again = detail("30041");
		View icon2 = again.findViewById(R.drawable.collect_hover);
		clickAndToast(again, R.id.iv_collect, "已取消收藏");
		assertEquals(R.drawable.collect, icon2.getId());

		clickAndToast(again, R.id.iv_send, "申请成功");
		again.findViewById(R.id.iv_recommend).performClick();
		Intent sms = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("职位：行政专员"));
		again.findViewById(R.id.ly_company).performClick();
		Intent company = shadowOf(again).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("2008", company.getStringExtra("company_no"));
	}

	@Test
	public void collectAndApplyNeedAValidLogin() {
		PositionDetailActivity guest = detail("30036");
		clickAndToast(guest, R.id.iv_collect, "您还没有登录,请先登录");
		clickAndToast(guest, R.id.iv_send, "您还没有登录,请先登录");

		login("1002", "lisi", "wrong");
		PositionDetailActivity activity = detail("30036");
		clickAndToast(activity, R.id.iv_collect, Constant.LOADED_FAILED);
		assertTrue(activity.findViewById(R.drawable.collect) != null);
		clickAndToast(activity, R.id.iv_send, Constant.LOADED_FAILED);
	}

	@Test
	public void companyShowsContactsToAUserDialsAndListsItsPositions() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, CompanyDetailActivity.class).putExtra("company_no", "2012");
		CompanyDetailActivity guest = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
		Screens.until(() -> guest.findViewById(R.id.sv_company_detail).getVisibility() == View.VISIBLE);
		assertFalse(Screens.texts(guest.getWindow().getDecorView()).contains("0717-6650012"));

		login("1001", "zhangsan", "123456");
		CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
		Screens.until(() -> activity.findViewById(R.id.sv_company_detail).getVisibility() == View.VISIBLE);
		String shown = Screens.texts(activity.getWindow().getDecorView());
		assertTrue(shown, shown.contains("宜昌港物流有限公司") && shown.contains("0717-6650012"));
		activity.findViewById(R.id.ly_call_phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0717-6650012", dial.getDataString());

		activity.findViewById(R.id.ly_all_position).performClick();
		CompanyPositionListActivity positions = Screens.open(shadowOf(activity).getNextStartedActivity());
		ListView list = positions.findViewById(R.id.lv_company_position_list);
		assertTrue(Screens.until(() -> list.getAdapter() != null));
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row(list, 0).contains("货车司机"));
		list.performItemClick(null, 1, 1);
		PositionDetailActivity detail = Screens.open(shadowOf(positions).getNextStartedActivity());
		Screens.until(() -> detail.findViewById(R.id.sv_position_detail).getVisibility() == View.VISIBLE);
		assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("财务经理"));
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(View.GONE, detail.findViewById(R.id.ly_company).getVisibility());
	}
}
