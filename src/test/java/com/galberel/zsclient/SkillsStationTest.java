/*
 * Tests of the skills station and party-member screens reached from the main page through
 * PortalTest's fromMainPage and tap. Each test clicks and types, then uses the Screens helpers to
 * wait for the toasts, dialogs or texts that server replies produce. Tests that need an account
 * write the login preferences first with logIn. signUp submits the shared form and returns the
 * answer dialog's message, so one form intent can be submitted twice. Server state persists within
 * a test, so a score count or a sign-up count goes from 0 to 1.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.PortalTest.fromMainPage;
import static com.galberel.zsclient.Screens.logIn;
import static com.galberel.zsclient.Screens.shows;
import static com.galberel.zsclient.PortalTest.tap;
import static com.galberel.zsclient.Screens.toasted;
import static com.galberel.zsclient.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The skills station (技能加油站) and the party-member service (党员服务), from the main page. */
@RunWith(RobolectricTestRunner.class)
public class SkillsStationTest {

	static String started(Intent intent) {
		// Throws on an intent with no explicit component.
		return intent.getComponent().getClassName();
	}

	/** Submits the sign-up form; the dialog's message. */
	static String signUp(Intent form, String card, String address, String phone) {
		ToSignUpActivity signUp = Screens.open(form);
		type(signUp, R.id.tv_certificate_no, card);
		type(signUp, R.id.tv_address, address);
		type(signUp, R.id.tv_phone, phone);
		// Clearing earlier dialogs means the wait below sees only dialogs shown by this
		// submission.
		ShadowAlertDialog.reset();
		signUp.findViewById(R.id.title_right_btn).performClick();
		// the loading dialog is an AlertDialog too: wait for the answer's
		Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// If no answer dialog arrives within the limit, the message is null and no button is
		// pressed.
		String message = dialog == null ? null : shadowOf(dialog).getMessage().toString();
		if (dialog != null) {
			// The idle runs whatever the button posts. The form finishes only on success, so a
			// refusal leaves it open.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("报名成功！".equals(message), signUp.isFinishing());
		}
		return message;
	}

	@Test
	public void trainingNewsPolicyGuideAndTheActivitySearch() {
		JlzxActivity jlzx = fromMainPage(R.id.iv_jlzx);
		Intent news = tap(jlzx, R.id.jlzx_view_list1, "技能等级认定考试安排", 1);
		// The list's title is passed on as the headtitle extra.
		assertEquals("培训信息", news.getStringExtra("headtitle"));
		// its picture's width is the tag's last attribute: the text after the tag stays
		PortalTest.opensInFull(news, "技能等级认定考试安排", "请考生按时参加");
		jlzx.findViewById(R.id.text3).performClick();
		PortalTest.opensInFull(tap(jlzx, R.id.jlzx_view_list3, "技能提升补贴政策解读", 1), "技能提升补贴政策解读", "一千元");
		jlzx.findViewById(R.id.text2).performClick();
		assertTrue(shows(jlzx.findViewById(R.id.jlzx_view_list2), "家政服务员培训班"));
		assertTrue(PortalTest.ownRows(jlzx, R.id.jlzx_view_list1, R.id.jlzx_view_list2, R.id.jlzx_view_list3));
		type(jlzx, R.id.search_editer, "焊工");
		jlzx.findViewById(R.id.search_btn).performClick();
		// Both conditions must hold in one round: the matching row appears and the earlier
		// unrelated row has gone.
		assertTrue(Screens.until(() -> Screens.texts(jlzx.findViewById(R.id.jlzx_view_list2)).contains("焊工技能提升培训")
				&& !Screens.texts(jlzx.findViewById(R.id.jlzx_view_list2)).contains("家政服务员培训班")));
		// the next page keeps the search: the station's eleventh activity is no welder's
		Screens.pull(jlzx.findViewById(R.id.jlzx_view_list2));
		assertTrue(Screens.until(() -> Screens.texts(jlzx.findViewById(R.id.jlzx_view_list2)).contains("最近更新")));
		// The loaded page still leaves out an activity that does not match the search.
		assertFalse(Screens.texts(jlzx.findViewById(R.id.jlzx_view_list2)).contains("养老护理员培训班"));
	}

	@Test
	public void anInstitutionShowsItsScoreAndAnAccountRatesItOnce() {
		logIn("1001", "zhangsan", "123456");
		JlzxActivity jlzx = fromMainPage(R.id.iv_jlzx);
		jlzx.findViewById(R.id.text4).performClick();
		// The seeded institution already carries one score of four: box four is checked and box
		// five is not.
		Intent seeded = tap(jlzx, R.id.jlzx_view_list4, "市职业技能实训中心", 3);
		Activity rated = Screens.open(seeded);
		assertTrue(shows(rated, "1已评分"));
		assertTrue(((CheckBox) rated.findViewById(R.id.comment_pub_zone_ck4)).isChecked());
		assertFalse(((CheckBox) rated.findViewById(R.id.comment_pub_zone_ck5)).isChecked());
		Intent institution = tap(jlzx, R.id.jlzx_view_list4, "江城技工学校", 1);
		assertEquals(JlzxgoInstitutionsContentActivity.class.getName(), started(institution));
		Activity page = Screens.open(institution);
		assertTrue(shows(page, "0已评分"));
		page.findViewById(R.id.bt_pingfen).performClick();
		// With no score chosen, rating is refused and the count stays at 0.
		assertTrue(toasted("请选择分数"));
		((CheckBox) page.findViewById(R.id.comment_pub_zone3)).performClick();
		page.findViewById(R.id.bt_pingfen).performClick();
		assertTrue(toasted("评分成功！"));
		assertTrue(shows(page, "1已评分"));
		assertTrue(((CheckBox) page.findViewById(R.id.comment_pub_zone_ck3)).isChecked());
		// A second rating by the same account is refused.
		page.findViewById(R.id.bt_pingfen).performClick();
		assertTrue(toasted("您已经评过分了！"));
		assertTrue(Screens.settled());
	}

	@Test
	public void aLoggedInAccountSignsUpForAnActivityOnce() {
		logIn("1001", "zhangsan", "123456");
		JlzxActivity jlzx = fromMainPage(R.id.iv_jlzx);
		jlzx.findViewById(R.id.text2).performClick();
		Intent detail = tap(jlzx, R.id.jlzx_view_list2, "家政服务员培训班", 2);
		// The activity's id is passed as the string extra jlzxid.
		assertEquals("3", detail.getStringExtra("jlzxid"));
		Activity activity = Screens.open(detail);
		assertTrue(shows(activity, "当前报名人数：0"));
		activity.findViewById(R.id.jlzxtosignup_detail_baoming_bt).performClick();
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(ToSignUpActivity.class.getName(), started(form));
		// The form receives the logged-in account's number as userId.
		assertEquals("1001", form.getStringExtra("userId"));
		assertEquals("报名成功！", signUp(form, "11010519491231002X", "武汉市江岸区", "13800000001"));
		// The same intent opens a new form. The server refuses the repeat, and signUp checks that
		// this form stays open.
		assertEquals("您已经报名过该活动！", signUp(form, "11010519491231002X", "武汉市江岸区", "13800000001"));
		// Opening the detail intent again reads the count afresh, now including the sign-up.
		assertTrue(shows(Screens.open(detail), "当前报名人数：1"));
	}

	@Test
	public void theSignUpFormChecksTheIdNumberPlaceAndPhone() {
		// Built directly with an activity id and an account, so neither login nor a detail screen
		// is needed.
		ToSignUpActivity form = Robolectric.buildActivity(ToSignUpActivity.class,
				new Intent().putExtra("jlzxid", "4").putExtra("userId", "1001")).setup().get();
		// Each case breaks one field: an ID number that differs from the valid one only in its
		// last character, an empty place, or a ten-digit phone. The fourth element is the expected
		// toast.
		String[][] cases = { { "110105194912310021", "武汉市", "13800000001", "请输入正确的身份证号码" },
				{ "11010519491231002X", "", "13800000001", "户口所在地不能为空！" },
				{ "11010519491231002X", "武汉市", "1380000000", "请输入正确的手机号码" } };
		for (String[] c : cases) {
			type(form, R.id.tv_certificate_no, c[0]);
			type(form, R.id.tv_address, c[1]);
			type(form, R.id.tv_phone, c[2]);
			form.findViewById(R.id.title_right_btn).performClick();
			assertTrue(c[3], toasted(c[3]));
		}
		// The loading dialog is an AlertDialog too, so null here means none of the invalid forms
		// was sent.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutAnAccountSigningUpRatingAndAskingOpenTheLogin() {
		// Screens, buttons and ids are paired by index.
		Class<?>[] screens = { JlzxToSignUpDetailActivity.class, DyfwATTtrainoDetailActivity.class,
				JlzxgoInstitutionsContentActivity.class, AskQuestionsActiity.class };
		int[] buttons = { R.id.jlzxtosignup_detail_baoming_bt, R.id.dyfwatttraino_detail_baoming_bt, R.id.bt_pingfen,
				R.id.title_right_btn };
		String[] ids = { "1", "5", "721", "1" };
		for (int i = 0; i < screens.length; i++) {
			// No login is written in this test, so each button must lead to LoginActivity instead
			// of acting.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class),
					new Intent().putExtra("jlzxid", ids[i]).putExtra("headtitle", "t")).setup().get();
			screen.findViewById(buttons[i]).performClick();
			assertEquals(LoginActivity.class.getName(), started(Screens.nextStarted(screen)));
		}
	}

	@Test
	public void partyNewsActivitiesAndDelegates() {
		logIn("1001", "zhangsan", "123456");
		DyfwActivity dyfw = fromMainPage(R.id.iv_index_dyfw);
		assertTrue(shows(dyfw.findViewById(R.id.title_bar_content), "我要提问"));
		Intent news = tap(dyfw, R.id.dyfw_view_list1, "党员干部下基层帮扶就业", 1);
		PortalTest.opensInFull(news, "党员干部下基层帮扶就业", "一对一帮扶");
		dyfw.findViewById(R.id.dyfw_text2).performClick();
		Activity activity = Screens.open(tap(dyfw, R.id.dyfw_view_list2, "党员志愿服务进社区", 1));
		assertTrue(shows(activity, "开始时间：2025-04-12 09:00:00"));
		activity.findViewById(R.id.dyfwatttraino_detail_baoming_bt).performClick();
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(ToSignUpActivity.class.getName(), started(form));
		// The party activity uses the same sign-up form, with its own id and header title.
		assertEquals("6", form.getStringExtra("jlzxid"));
		assertEquals("活动直通车", form.getStringExtra("headtitle"));
		dyfw.findViewById(R.id.dyfw_text3).performClick();
		Intent delegatePage = tap(dyfw, R.id.dyfw_view_list3, "王建国", 1);
		assertTrue(PortalTest.ownRows(dyfw, R.id.dyfw_view_list1, R.id.dyfw_view_list2, R.id.dyfw_view_list3));
		Activity delegate = Screens.open(delegatePage);
		assertTrue(shows(delegate, "代表团:市直机关代表团"));
		assertTrue(shows(delegate, "市人社局党组书记"));
	}

	@Test
	public void aQuestionToADelegateNeedsTheDelegateTheSituationAndTheContent() {
		logIn("1002", "lisi", "654321");
		DyfwActivity dyfw = fromMainPage(R.id.iv_index_dyfw);
		// The title bar's button opens a question form with no delegate chosen, and submitting
		// that form is refused.
		dyfw.findViewById(R.id.title_right_btn).performClick();
		Activity anyone = Screens.open(Screens.nextStarted(dyfw));
		anyone.findViewById(R.id.title_right_btn).performClick();
		assertTrue(toasted("你选择党代表"));
		dyfw.findViewById(R.id.dyfw_text3).performClick();
		// A form opened from a delegate's page already names that delegate.
		Activity delegate = Screens.open(tap(dyfw, R.id.dyfw_view_list3, "李秀英", 2));
		delegate.findViewById(R.id.hrpartiers_tiwen_bt).performClick();
		Activity ask = Screens.open(Screens.nextStarted(delegate));
		assertTrue(shows(ask, "李秀英"));
		type(ask, R.id.et_content, "社区有没有适合中年人的培训？");
		ask.findViewById(R.id.title_right_btn).performClick();
		// The fields are checked in order. With content but no situation, the situation is
		// reported; with a situation but empty content, the content is reported.
		assertTrue(toasted("基本情况不能为空！"));
		type(ask, R.id.et_basic_situation, "失业半年，四十五岁");
		type(ask, R.id.et_content, "");
		ask.findViewById(R.id.title_right_btn).performClick();
		assertTrue(toasted("内容不能为空！"));
		type(ask, R.id.et_content, "社区有没有适合中年人的培训？");
		ask.findViewById(R.id.title_right_btn).performClick();
		// On success the form finishes, and the question appears unanswered on the account's own
		// list.
		assertTrue(toasted("提问成功，请等待党代表回复！"));
		assertTrue(ask.isFinishing());
		// A fresh screen loads the account's questions, including the one just asked.
		Activity mine = Robolectric.buildActivity(PartyJieFangActivity.class).setup().get();
		assertTrue(shows(mine, "社区有没有适合中年人的培训？"));
		assertTrue(shows(mine, "未回复"));
	}
}
